/*
 * Holds one item-summon rule and runs it. getItemSummon finds the rule in MobSpawn by item id,
 * then checks a required held item, enough current HP and MP, and enough material, in that order.
 * At the first unmet condition it sends a server message and stops. Only when the player stands
 * inside the configured rectangle on the configured map does it take material, HP and MP, spawn
 * the monsters and, if set, use up one of the triggering item. checkItemId uses the same lookup.
 */
package com.galvarix;

import com.alvito.config.ConfigBossCrystal16;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.shop.L1ShopBuyOrderList;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.utils.L1SpawnUtil;

public class L1WizardMobSpawn {
	private int summonId;
	private int randomX;
	private int hpConsume;
	private int summonCount;
	private int itemId;
	private int randomY2;
	private int summonTime;
	private int summonMapid;
	private int material;
	private int materialCount;
	private int randomX2;
	private int removeItem;
	private int checkItem;
	private int mpConsume;
	private int randomY;

	public L1WizardMobSpawn(int item_id, int checkItem, int hpConsume, int mpConsume, int material, int material_count,
			int summon_id, int summonCount, int summon_time, int random_x, int random_y, int random_x2, int random_y2,
			int summon_mapid, int removeItem) {
		this.itemId = item_id;
		this.checkItem = checkItem;
		this.hpConsume = hpConsume;
		this.mpConsume = mpConsume;
		this.material = material;
		this.materialCount = material_count;
		this.summonId = summon_id;
		this.summonCount = summonCount;
		this.summonTime = summon_time;
		this.randomX = random_x;
		this.randomY = random_y;
		this.randomX2 = random_x2;
		this.randomY2 = random_y2;
		this.summonMapid = summon_mapid;
		this.removeItem = removeItem;
	}

	/**
	 * 需要的道具
	 */
	public int getItemId() {
		return this.itemId;
	}

	/**
	 * Returns 0 when MobSpawn has no rule for itemId, otherwise the rule's own item id, so a
	 * non-zero result means a rule exists.
	 */
	public static int checkItemId(int itemId) {
		L1WizardMobSpawn monsterId = MobSpawn.getInstance().getTemplate(itemId);
		if (monsterId == null) {
			return 0;
		}
		return monsterId.getItemId();
	}

	/**
	 * 所需要道具
	 */
	public int getCheckItem() {
		return this.checkItem;
	}

	/**
	 * 消耗的血量
	 */
	public int getHpConsume() {
		return this.hpConsume;
	}

	/**
	 * 消耗的魔力
	 */
	public int getMpConsume() {
		return this.mpConsume;
	}
	
	/**
	 * 消耗材料
	 */
	public int getMaterial() {
		return this.material;
	}
	
	/**
	 * 消耗材料数量
	 */
	public int getMaterialCount() {
		return this.materialCount;
	}
	
	/**
	 * 召唤怪物ID
	 */
	public int getSummonId() {
		return this.summonId;
	}
	
	/**
	 * 召唤数量
	 */
	public int getSummonCount() {
		return this.summonCount;
	}
	
	/**
	 * 召唤时间
	 */
	public int getSummonTime() {
		return this.summonTime;
	}
	
	/**
	 * 召唤范围X 1
	 */
	public int getRandom_X() {
		return this.randomX;
	}
	
	/**
	 * 召唤范围Y 1
	 */
	public int getRandom_Y() {
		return this.randomY;
	}
	
	/**
	 * 召唤范围X 2
	 */
	public int getRandom_X2() {
		return this.randomX2;
	}
	
	/**
	 * 召唤范围Y 2
	 */
	public int getRandom_Y2() {
		return this.randomY2;
	}
	
	/**
	 * 召唤地图条件
	 */
	public int getSummon_mapid() {
		return this.summonMapid;
	}
	
	/**
	 * 移除的道具,非0表移除,0不移除
	 */
	public int getRemoveItem() {
		return this.removeItem;
	}

	
	/**
	 * 召唤道具功能
	 */
	public static void getItemSummon(L1PcInstance pc, L1ItemInstance item, int itemId) {
		L1WizardMobSpawn template = MobSpawn.getInstance().getTemplate(itemId);
		if (template == null) {
			return;
		}
		
		//所需道具
		if (template.getCheckItem() != 0) {
			if (!pc.getInventory().checkItem(template.getCheckItem())) {
				L1Item l1item = ItemTable.get().getTemplate(template.getCheckItem());
				pc.sendPackets(new S_ServerMessage(166, ConfigBossCrystal16.decode("") + l1item.getName() + L1ShopBuyOrderList.decode("")));
				return;
			}
		}
		
		//消血 或者 消魔
		if (template.getHpConsume() != 0 || template.getMpConsume() != 0) {
			//消耗血量自身不足
			if (pc.getCurrentHp() < template.getHpConsume()) {
				pc.sendPackets(new S_ServerMessage(166, ConfigBossCrystal16.decode("")
						, (L1ShopBuyOrderList.decode("")+ template.getHpConsume() + ConfigBossCrystal16.decode(""))));
				return;
			}
			
			//消耗魔量自身不足
			if (pc.getCurrentMp() < template.getMpConsume()) {
				pc.sendPackets(new S_ServerMessage(166, L1ShopBuyOrderList.decode("")
						, (ConfigBossCrystal16.decode("") + template.getMpConsume() + L1ShopBuyOrderList.decode(""))));
				return;
			}
		}
		
		//所需材料
		if (template.getMaterial() != 0 && template.getMaterialCount() != 0) {
			if (!pc.getInventory().checkItem(template.getMaterial(), template.getMaterialCount())) {
				L1Item l1item = ItemTable.get().getTemplate(template.getMaterial());
				pc.sendPackets(new S_ServerMessage(337, l1item.getName() + ConfigBossCrystal16.decode("")
				+ (template.getMaterialCount() - pc.getInventory().countItems(l1item.getItemId())) + (L1ShopBuyOrderList.decode(""))));
				return;
			}
		}
		
		//判断坐标范围和地图ID
		if (pc.getX() >= template.getRandom_X() && pc.getX() <= template.getRandom_X2()
				&& pc.getY() >= template.getRandom_Y() && pc.getY() <= template.getRandom_Y2()
				&& pc.getMapId() == template.getSummon_mapid()) {
			pc.getInventory().consumeItem(template.getMaterial(), template.getMaterialCount());
			// HP and MP were checked above to be at least the non-zero costs. When both costs are
			// 0, these lines subtract nothing.
			pc.setCurrentHp(pc.getCurrentHp() - template.getHpConsume());
			pc.setCurrentMp(pc.getCurrentMp() - template.getMpConsume());
			
			int i = 0;
			// Runs summonCount times, so a count of 0 spawns nothing. Every monster goes to the
			// player's position shifted by (+1, +1), faces the player's heading and gets
			// summonTime.
			while (i < template.getSummonCount()) {	
				L1SpawnUtil.spawnT(
						template.getSummonId(),
						pc.getX() + 1,
						pc.getY() + 1,
						pc.getMapId(),
						pc.getHeading(),
						template.getSummonTime()
						);
				i++;
			}
			
			// Any non-zero removeItem takes one unit of the triggering item after the spawns.
			if (template.getRemoveItem() != 0) {
				pc.getInventory().removeItem(item, 1L);
			}
			// The success message names the summoned NPC, read from NpcTable by summonId.
			L1Npc l1npc = NpcTable.get().getTemplate(template.getSummonId());
			pc.sendPackets(new S_ServerMessage(ConfigBossCrystal16.decode("") + l1npc.get_name() + L1ShopBuyOrderList.decode("")));
		} else {
			// Outside the area or on another map, the player only gets this message.
			pc.sendPackets(new S_ServerMessage(ConfigBossCrystal16.decode("")));
		}
	}
}
