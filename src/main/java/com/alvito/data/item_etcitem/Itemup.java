/*
 * Upgrades a chosen, unequipped inventory item with the used scroll, following the templates from
 * ItemUpTable. The first template whose scroll id and input id both match decides the whole
 * outcome, and the scroll is spent before a roll in thousandths. On success the input is replaced
 * by the template's product, which carries over the input's enhancement and bonus values. On
 * failure the input is lost only if the template says so. When no template matches, nothing is
 * removed and no message is sent.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.ItemUpTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Fishing;
import com.galvarix.LongItemUp;

import java.util.Random;

public class Itemup extends ItemExecutor {

	public static ItemExecutor get() {
		return new Itemup();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		final int itemobjid = data[0];
		L1ItemInstance l1iteminstance = null;
		// 取得指定人物背包資訊
		l1iteminstance = pc.getInventory().getItem(itemobjid);
		// A missing object id ends quietly, with no message and nothing spent.
		if (l1iteminstance == null) {
			return;
		}
		if (l1iteminstance.isEquipped()) {
			pc.sendPackets(new S_ServerMessage(L1Fishing.Andy("")));
			return;
		}
		if (l1iteminstance.isEquipped() == false) {

			// Templates are scanned in table order, and the return at the end of a match means
			// later entries with the same pair are never reached.
			for (final LongItemUp up : ItemUpTable.getInstance().getTemplate()) {
				// 比對卷軸代碼
				if ((up.getItem() == item.getItemId())
						&& (up.getItemin() == l1iteminstance.getItemId())) {
					// The scroll is removed before the roll below, so it is spent whether or not
					// the upgrade works. getChance is out of 1000, so a chance of 250 succeeds on
					// rolls 0 to 249, one in four.
					pc.getInventory().removeItem(item, 1);
					/** 亂数取出... */
					if (random.nextInt(1000) < up.getChance()) {
						// 成功後刪除原物品
						pc.getInventory().removeItem(l1iteminstance, 1);

						// 建立物件
						final L1ItemInstance item2 = ItemTable.get()
								.createItem(up.getGiveItem());

						// From here each enhancement, elemental and bonus value of the consumed
						// input is copied onto the new instance, so the product keeps what was
						// built up on the old item.
						item2.setIdentified(l1iteminstance.isIdentified());
						item2.setUpdateOtherCount(l1iteminstance
								.getUpdateOtherCount()); // 次數
						item2.setUpdateOtherHp(l1iteminstance.getUpdateOtherHp()); // HP
						item2.setUpdateOtherMp(l1iteminstance.getUpdateOtherMp()); // MP
						item2.setUpdateOtherStr(l1iteminstance.getUpdateOtherStr()); // 力量
						item2.setUpdateOtherDex(l1iteminstance.getUpdateOtherDex()); // 敏捷
						item2.setUpdateOtherInt(l1iteminstance.getUpdateOtherInt()); // 智力
						item2.setUpdateOtherCon(l1iteminstance.getUpdateOtherCon()); // 體質
						item2.setUpdateOtherWis(l1iteminstance.getUpdateOtherWis()); // 精神
						item2.setUpdateOtherCha(l1iteminstance.getUpdateOtherCha()); // 魅力
						item2.setUpdateOtherEarth(l1iteminstance
								.getUpdateOtherEarth()); // 地
						item2.setUpdateOtherWater(l1iteminstance
								.getUpdateOtherWater()); // 水
						item2.setUpdateOtherFire(l1iteminstance
								.getUpdateOtherFire()); // 火
						item2.setUpdateOtherWind(l1iteminstance
								.getUpdateOtherWind()); // 風
						item2.setUpdateOtherStun(l1iteminstance
								.getUpdateOtherStun()); // 昏迷
						item2.setUpdateOtherStone(l1iteminstance
								.getUpdateOtherStone()); // 石化
						item2.setUpdateOtherSleep(l1iteminstance
								.getUpdateOtherSleep()); // 睡眠
						item2.setUpdateOtherFreeze(l1iteminstance
								.getUpdateOtherFreeze()); // 寒冰
						item2.setUpdateOtherSustain(l1iteminstance
								.getUpdateOtherSustain()); // 支撑
						item2.setUpdateOtherBlind(l1iteminstance
								.getUpdateOtherBlind()); // 抗失明
						item2.setUpdateOtherMr(l1iteminstance.getUpdateOtherMr()); // MR
						item2.setUpdateOtherSp(l1iteminstance.getUpdateOtherSp()); // SP
						item2.setUpdateOtherHit(l1iteminstance.getUpdateOtherHit()); // 攻擊命中率
						item2.setUpdateOtherBowHit(l1iteminstance
								.getUpdateOtherBowHit()); // 遠程攻擊命中率
						item2.setUpdateOtherDmg(l1iteminstance.getUpdateOtherDmg()); // 物理攻擊
						item2.setUpdateOtherBowDmg(l1iteminstance
								.getUpdateOtherBowDmg()); // 遠程物理攻擊
						item2.setUpdateOtherReductionDmg(l1iteminstance
								.getUpdateOtherReductionDmg()); // 物理傷害減免
						item2.setUpdateOtherMagiDmg(l1iteminstance
								.getUpdateOtherMagiDmg()); // 魔法傷害
						item2.setUpdateOtherReductionMagiDmg(l1iteminstance
								.getUpdateOtherReductionMagiDmg()); // 魔法傷害減免
						item2.setUpdateOtherCountLimit(l1iteminstance
								.getUpdateOtherCountLimit()); // 次數上限
						item2.setEnchantLevel(l1iteminstance.getEnchantLevel()); // 強化
						item2.setAttrEnchantKind(l1iteminstance
								.getAttrEnchantKind()); // 屬性強化種類
						item2.setAttrEnchantLevel(l1iteminstance
								.getAttrEnchantLevel()); // 屬性強化
						item2.setUpdateOtherBossCrystal(l1iteminstance
								.getUpdateOtherBossCrystal()); // BOSS種族水晶
						item2.setUpdateOtherWeaponSkillRnd(l1iteminstance
								.getUpdateOtherWeaponSkillRnd()); // 武器技能觸發
						item2.setUpdateOtherDmgPercent(l1iteminstance
								.getUpdateOtherDmgPercent()); // 物理攻擊 %




						item2.setUpdateOtherMagiDmgPercent(l1iteminstance
								.getUpdateOtherMagiDmgPercent()); // 魔法攻擊 %
						item2.setUpdateOtherDoubleDmg(l1iteminstance
								.getUpdateOtherDoubleDmg()); // 雙重攻擊 %
						item2.setUpdateOtherHpr(l1iteminstance.getUpdateOtherHpr()); // HP回復
						item2.setUpdateOtherMpr(l1iteminstance.getUpdateOtherMpr()); // MP回復
						item2.setUpdateOtherDrainHp(l1iteminstance
								.getUpdateOtherDrainHp()); // HP吸收
						item2.setUpdateOtherDrainMp(l1iteminstance
								.getUpdateOtherDrainMp()); // MP吸收

						// 強化檔
						item2.set_power_name(l1iteminstance.get_power_name());
						item2.setId(l1iteminstance.getId());

						// Bless data is copied only when present; otherwise the new instance keeps
						// its own value.
						if (l1iteminstance.get_power_bless() != null) {
							item2.set_power_bless(l1iteminstance
									.get_power_bless());
						}
						// 強化檔 end

						item2.setBless(l1iteminstance.getBless());

						pc.getInventory().updateItem(item2, 512);

						// A stackable product goes in as one instance holding the whole count;
						// otherwise one instance is stored per unit.
						if (item2.isStackable()) {
							item2.setCount(up.getGiveItemCount());
							pc.getInventory().storeItem(item2);
						} else { // 不可堆疊的道具
							// With a count of 3, item2 is stored first and two fresh instances
							// follow, and those two get none of the values copied above.
							for (int i = 0; i < up.getGiveItemCount(); i++) {
								pc.getInventory().storeItem(i == 0 ? item2 : ItemTable.get().createItem(up.getGiveItem()));
							}
						}
						pc.sendPackets(new S_SystemMessage(up.getSuccessMsg()));
					} else {
						// A get_removeitem value of 0 or less keeps the input on failure, so only
						// the scroll has been spent.
						if (up.get_removeitem() > 0) {
							pc.getInventory().removeItem(l1iteminstance, 1);
						}
						// 依設置參數進行訊息通告
						pc.sendPackets(new S_SystemMessage(up.getFailMsg()));
					}
					return;
				}
			}
		}
	}

	/**
	 * One generator is shared by every instance and call of this executor.
	 */
	private static final Random random = new Random();
}
