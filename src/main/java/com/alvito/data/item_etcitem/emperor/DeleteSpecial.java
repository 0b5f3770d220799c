/*
 * Strips every bonus stat from an unequipped weapon or armor chosen from the player's inventory,
 * resets its hole count to a configured default, and uses up one of the item that was used.
 * execute finds the target by the object id in data[0], then checks it by type and bless value. If
 * it passes, execute zeroes the bonus fields, runs each changed code through updateItem and then
 * saveItem, and finally removes the used item. Any early return leaves the used item in the
 * inventory.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.c1.C1Executor;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1UserSkillTmp;

public class DeleteSpecial extends ItemExecutor {

	/**
	 * 武器消除附魔系統<BR>
	 * 
	 */
	private DeleteSpecial() {
	}

	/**
	 * Each call returns a new instance; the constructor is private and nothing is cached.
	 */
	public static ItemExecutor get() {
		return new DeleteSpecial();
	}

	/**
	 * 執行道具功能
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {

		// data[0] is the object id of the target; an id not in this inventory gives null, and the
		// method returns without sending a message or using up the item.
		final int itemObj = data[0];
		final L1ItemInstance tgobj = pc.getInventory().getItem(itemObj);

		// タゲのアイテムがなくなった
		if (tgobj == null) {
			return;
		}
		// 装備中
		if (tgobj.isEquipped()) {
			// An equipped target is refused with a message, and nothing on it or in the inventory
			// changes.
			pc.sendPackets(new S_ServerMessage(C1Executor.Andy("")));
			return;
		}

		// 使用不可の判正
		boolean is_check = false;

		// 分類
		final int itemtype2 = tgobj.getItem().getType2();
		// 大分類
		final int itemtype = tgobj.getItem().getType();

		// Only type2 values 1 and 2 can pass this check; any other value marks the target as
		// unusable.
		switch (itemtype2) {
		case 1:// 武器
			break;
		case 2:// 鎧
			// 分類で再判定するため、以下の値には一致しない
			switch (itemtype2) {
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
				is_check = true;
				break;
			}
			break;
		default:
			is_check = true;
			break;
		}

		// 祝福判正
		if (tgobj.getBless() >= 128) {
			// A bless value of 128 or more is refused whatever the type, so a weapon with bless
			// 128 fails even though type2 1 passed above.
			is_check = true;
		}

		if (is_check == true) {
			// Every refusal ends here, before any field is changed, so a rejected target keeps its
			// stats and the used item stays in the inventory.
			pc.sendPackets(new S_ServerMessage(L1UserSkillTmp.Andy("")));
			return;
		}

		// Only types 1 and 2 get this far, so one configured hole count is always applied:
		// HoleCount for type 1 and HoleCount2 for type 2.
		switch (itemtype2) {
		case 1:// 武器
			tgobj.setUpdateOtherCount(ConfigWeaponArmor.HoleCount);// 道具洞数
			break;
		case 2:// 防具
			tgobj.setUpdateOtherCount(ConfigWeaponArmor.HoleCount2);// 道具洞数
			break;
		}

		// The hole count limit and every bonus field below are set to zero, so no earlier bonus is
		// left on the item.
		tgobj.setUpdateOtherCountLimit(0);// 道具洞数限定
		tgobj.setUpdateOtherHp(0);// 生命力
		tgobj.setUpdateOtherMp(0);// 魔量
		tgobj.setUpdateOtherHpr(0);// HP增加
		tgobj.setUpdateOtherMpr(0);// MP增加
		tgobj.setUpdateOtherDrainHp(0);// HP吸收
		tgobj.setUpdateOtherDrainMp(0);// MP吸收

		tgobj.setUpdateOtherStr(0);// 力量
		tgobj.setUpdateOtherDex(0);// 敏捷
		tgobj.setUpdateOtherInt(0);// 智力
		tgobj.setUpdateOtherCon(0);// 体质
		tgobj.setUpdateOtherWis(0);// 精神
		tgobj.setUpdateOtherCha(0);// 魅力

		tgobj.setUpdateOtherEarth(0);// 地屬性
		tgobj.setUpdateOtherWater(0);// 水屬性
		tgobj.setUpdateOtherFire(0);// 火屬性
		tgobj.setUpdateOtherWind(0);// 風屬性

		tgobj.setUpdateOtherStun(0);// 暈絹
		tgobj.setUpdateOtherStone(0);// 石化
		tgobj.setUpdateOtherSleep(0);// 睡眠
		tgobj.setUpdateOtherFreeze(0);// 寒冰
		tgobj.setUpdateOtherSustain(0);// 支撐
		tgobj.setUpdateOtherBlind(0);// 失明
		tgobj.setUpdateOtherMr(0);// 魔防
		tgobj.setUpdateOtherSp(0);// 魔攻
		tgobj.setUpdateOtherHit(0);// 近距離命中
		tgobj.setUpdateOtherBowHit(0);// 遠距離命中
		tgobj.setUpdateOtherDmg(0);// 近距離傷害
		tgobj.setUpdateOtherBowDmg(0);// 遠距離傷害
		tgobj.setUpdateOtherReductionDmg(0);// 傷害減免
		tgobj.setUpdateOtherMagiDmg(0);// 魔法傷害
		tgobj.setUpdateOtherReductionMagiDmg(0);// 魔法傷害減免

		// updateItem gets the codes below, and saveItem then gets the same codes in the same
		// order, so a code added to one list must be added to the other.
		pc.getInventory().updateItem(tgobj, 3002);
		pc.getInventory().updateItem(tgobj, 3001);
		pc.getInventory().updateItem(tgobj, 3009);
		pc.getInventory().updateItem(tgobj, 3010);
		pc.getInventory().updateItem(tgobj, 3034);
		pc.getInventory().updateItem(tgobj, 3035);
		pc.getInventory().updateItem(tgobj, 3036);
		pc.getInventory().updateItem(tgobj, 3037);
		pc.getInventory().updateItem(tgobj, 3003);
		pc.getInventory().updateItem(tgobj, 3004);
		pc.getInventory().updateItem(tgobj, 3005);
		pc.getInventory().updateItem(tgobj, 3006);
		pc.getInventory().updateItem(tgobj, 3007);
		pc.getInventory().updateItem(tgobj, 3008);
		pc.getInventory().updateItem(tgobj, 3011);
		pc.getInventory().updateItem(tgobj, 3012);
		pc.getInventory().updateItem(tgobj, 3013);
		pc.getInventory().updateItem(tgobj, 3014);
		pc.getInventory().updateItem(tgobj, 3015);
		pc.getInventory().updateItem(tgobj, 3016);
		pc.getInventory().updateItem(tgobj, 3017);
		pc.getInventory().updateItem(tgobj, 3018);
		pc.getInventory().updateItem(tgobj, 3019);
		pc.getInventory().updateItem(tgobj, 3020);
		pc.getInventory().updateItem(tgobj, 3021);
		pc.getInventory().updateItem(tgobj, 3022);
		pc.getInventory().updateItem(tgobj, 3023);
		pc.getInventory().updateItem(tgobj, 3024);
		pc.getInventory().updateItem(tgobj, 3025);
		pc.getInventory().updateItem(tgobj, 3029);
		pc.getInventory().updateItem(tgobj, 3026);
		pc.getInventory().updateItem(tgobj, 3027);
		pc.getInventory().updateItem(tgobj, 3028);

		pc.getInventory().saveItem(tgobj, 3002);
		pc.getInventory().saveItem(tgobj, 3001);
		pc.getInventory().saveItem(tgobj, 3009);
		pc.getInventory().saveItem(tgobj, 3010);
		pc.getInventory().saveItem(tgobj, 3034);
		pc.getInventory().saveItem(tgobj, 3035);
		pc.getInventory().saveItem(tgobj, 3036);
		pc.getInventory().saveItem(tgobj, 3037);
		pc.getInventory().saveItem(tgobj, 3003);
		pc.getInventory().saveItem(tgobj, 3004);
		pc.getInventory().saveItem(tgobj, 3005);
		pc.getInventory().saveItem(tgobj, 3006);
		pc.getInventory().saveItem(tgobj, 3007);
		pc.getInventory().saveItem(tgobj, 3008);
		pc.getInventory().saveItem(tgobj, 3011);
		pc.getInventory().saveItem(tgobj, 3012);
		pc.getInventory().saveItem(tgobj, 3013);
		pc.getInventory().saveItem(tgobj, 3014);
		pc.getInventory().saveItem(tgobj, 3015);
		pc.getInventory().saveItem(tgobj, 3016);
		pc.getInventory().saveItem(tgobj, 3017);
		pc.getInventory().saveItem(tgobj, 3018);
		pc.getInventory().saveItem(tgobj, 3019);
		pc.getInventory().saveItem(tgobj, 3020);
		pc.getInventory().saveItem(tgobj, 3021);
		pc.getInventory().saveItem(tgobj, 3022);
		pc.getInventory().saveItem(tgobj, 3023);
		pc.getInventory().saveItem(tgobj, 3024);
		pc.getInventory().saveItem(tgobj, 3025);
		pc.getInventory().saveItem(tgobj, 3029);
		pc.getInventory().saveItem(tgobj, 3026);
		pc.getInventory().saveItem(tgobj, 3027);
		pc.getInventory().saveItem(tgobj, 3028);

		// The confirmation includes the target's log name and is sent before the used item is
		// removed.
		pc.sendPackets(new S_ServerMessage(C1Executor.Andy("") + tgobj.getLogName()
				+ L1UserSkillTmp.Andy("")));
		
		// One unit of the used item is removed only after the target has been reset, updated and
		// saved.
		pc.getInventory().removeItem(item, 1L);

	}

}
