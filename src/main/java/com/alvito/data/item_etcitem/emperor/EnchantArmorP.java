/*
 * Makes one enchant attempt on an unequipped armor piece chosen by the object id in data[0]. The
 * increment, failure penalty and success percentage come from set_set. execute refuses the target
 * by safe enchant, use type, bless and the configured enchant cap, then uses up one of the used
 * item and rolls 1 to 100 against the percentage. The target's getUpdateOtherEqSafe value decides
 * what a success or failure does, and each change is passed to updateItem and then saveItem.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigGameTeleport_12;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.world.World;

import java.util.Random;

public class EnchantArmorP extends ItemExecutor {

	/**
	 * 防具強化系統
	 */
	private EnchantArmorP() {
	}

	public static ItemExecutor get() {
		return new EnchantArmorP();
	}

	// ●失敗時損失值
	private int failPenalty = 0;

	// 成功機率
	private int successChance = 0;

	// ●成功時增加值
	private int enchantIncrement = 0;

	/**
	 * Reads set[1] as the success increment, set[2] as the failure penalty and set[3] as the
	 * success percentage. A missing or non-numeric entry leaves that value at 0. With no
	 * percentage, every attempt fails, because a roll of 1 to 100 is never at most 0.
	 */
	@Override
	public void set_set(final String[] set) {
		try {
			this.enchantIncrement = Integer.parseInt(set[1]);
		} catch (Exception e) {
		}
		try {
			this.failPenalty = Integer.parseInt(set[2]);
		} catch (Exception e) {
		}
		try {
			this.successChance = Integer.parseInt(set[3]);
		} catch (Exception e) {
		}
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {

		final int itemObj = data[0];
		final L1ItemInstance tgobj = pc.getInventory().getItem(itemObj);

		// タゲのアイテムがなくなった
		if (tgobj == null) {
			return;
		}

		// 装備中
		if (tgobj.isEquipped()) {
			pc.sendPackets(new S_ServerMessage(CharItemBlessReading.Andy("")));
			return;
		}

		// 限定的なものの判正
		boolean is_specialcheck = false;
		final int safeEnchant = tgobj.getItem().get_safeenchant();
		// A negative safe enchant marks the target as not enchantable by this item.
		if (safeEnchant < 0) {
			is_specialcheck = true;
		}

		// 防具
		switch (tgobj.getItem().getUseType()) {
		// Only the use types listed here pass; any other use type is refused.
		case 2: // 長靴
		case 18: // 腰帶
		case 19: // 項鍊
		case 20: // 袖子
		case 21: // 戒指
		case 22:
		case 25: // 披肩
			break;
			default:
				is_specialcheck = true;
				break;
				}

				// 祝福に問題があった
				if (tgobj.getBless() >= 128) {
					is_specialcheck = true;
				}

				// 条件復合
				if (is_specialcheck == true) {
					// Every refusal sends message 79 and returns before the used item is removed.
					pc.sendPackets(new S_ServerMessage(79));
					return;
				}

				// 防具強化上限値
				final int enchant = tgobj.getEnchantLevel();
				// A cap of 0 or less turns the limit off; with a cap of 10, a piece at +10 or
				// higher is refused.
				if (ConfigWeaponArmor.ArmorUp50 > 0) {
					if (enchant >= ConfigWeaponArmor.ArmorUp50) {
						pc.sendPackets(new S_ServerMessage(79));
						return;
					}
				}

				// The used item is removed before the roll, so it is lost whether the attempt
				// succeeds or fails.
				pc.getInventory().removeItem(item, 1L);

				boolean result = false;
				final Random random = new Random();
				// The roll runs from 1 to 100 inclusive, so a success percentage of 30 succeeds on
				// rolls 1 to 30.
				int randomElement = random.nextInt(100) + 1;
				// The distance above safe enchant is taken before the level changes; a +8 piece
				// with safe enchant 4 gives 4. That distance is compared with the configured
				// thresholds to decide whether to broadcast to all players.
				final int diffValue = tgobj.getEnchantLevel()
						- tgobj.getItem().get_safeenchant();

				if (randomElement <= this.successChance) {
					result = true;
				}

				if (result) {
					// ●●●●成功●●●●
					if (tgobj.getUpdateOtherEqSafe() >= 1) {
						pc.sendPackets(new S_SystemMessage(tgobj.getLogName2()
								+ ConfigGameTeleport_12.Andy("")));
						if (ConfigWeaponArmor.SuccessBoard) {
							if (diffValue >= ConfigWeaponArmor.WeaponOverSafeBoard) {
								World.get()
								.broadcastPacketToAll(
										new S_SystemMessage(CharItemBlessReading.Andy("")
												+ pc.getName() + ConfigGameTeleport_12.Andy("")
												+ tgobj.getLogName2()
												+ CharItemBlessReading.Andy("")));
							}
						}
						tgobj.setEnchantLevel(tgobj.getEnchantLevel()
								+ this.enchantIncrement);
						pc.sendPackets(new S_ServerMessage(ConfigGameTeleport_12.Andy("")));
						tgobj.setUpdateOtherEqSafe(0);
						pc.getInventory().updateItem(tgobj,
								3000);
						pc.getInventory().saveItem(tgobj,
								3000);
						pc.getInventory().updateItem(tgobj,
								4);
						pc.getInventory().saveItem(tgobj,
								4);
					} else {
						pc.sendPackets(new S_SystemMessage(tgobj.getLogName2()
								+ CharItemBlessReading.Andy("")));
						if (ConfigWeaponArmor.SuccessBoard) {
							if (diffValue >= ConfigWeaponArmor.WeaponOverSafeBoard) {
								World.get()
								.broadcastPacketToAll(
										new S_SystemMessage(
												ConfigGameTeleport_12.Andy("")
												+ pc.getName()
												+ CharItemBlessReading.Andy("")
												+ tgobj.getLogName2()
												+ ConfigGameTeleport_12.Andy("")));
							}
						}
						tgobj.setEnchantLevel(tgobj.getEnchantLevel()
								+ this.enchantIncrement);
						pc.getInventory().updateItem(tgobj,
								4);
						pc.getInventory().saveItem(tgobj,
								4);
					}
				} else {
					// ●●●●失敗●●●●
					if (tgobj.getUpdateOtherEqSafe() == 1) {
						pc.sendPackets(new S_ServerMessage(CharItemBlessReading.Andy("")));
						tgobj.setUpdateOtherEqSafe(0);
						tgobj.setEnchantLevel(0);
						pc.getInventory().updateItem(tgobj,
								3000);
						pc.getInventory().saveItem(tgobj,
								3000);
						pc.getInventory().updateItem(tgobj,
								4);
						pc.getInventory().saveItem(tgobj,
								4);
					} else if (tgobj.getUpdateOtherEqSafe() == 2) {
						// 強化封印
						pc.sendPackets(new S_ServerMessage(ConfigGameTeleport_12.Andy("")));
						tgobj.setUpdateOtherEqSafe(0);
						tgobj.setEnchantLevel(tgobj.getEnchantLevel() - 1);
						pc.getInventory().updateItem(tgobj,
								3000);
						pc.getInventory().saveItem(tgobj,
								3000);
						pc.getInventory().updateItem(tgobj,
								4);
						pc.getInventory().saveItem(tgobj,
								4);
					} else if (tgobj.getUpdateOtherEqSafe() == 3) {
						pc.sendPackets(new S_ServerMessage(CharItemBlessReading.Andy("")));
						tgobj.setUpdateOtherEqSafe(0);
						pc.getInventory().updateItem(tgobj,
								3000);
						pc.getInventory().saveItem(tgobj,
								3000);
					} else {
						// 下降数值
						pc.sendPackets(new S_SystemMessage(tgobj.getLogName2()
								+ ConfigGameTeleport_12.Andy("") + this.failPenalty + CharItemBlessReading.Andy("")));
						if (ConfigWeaponArmor.FailBoard) {
							if (diffValue >= ConfigWeaponArmor.ArmorFailBoard) {
								World.get()
								.broadcastPacketToAll(
										new S_SystemMessage(ConfigGameTeleport_12.Andy("")
												+ pc.getName()
												+ CharItemBlessReading.Andy("")
												+ tgobj.getLogName2()
												+ ConfigGameTeleport_12.Andy("")
												+ this.failPenalty
												+ CharItemBlessReading.Andy("")));
							}
						}

						// With failPenalty 2, a +7 piece drops to +5.
						tgobj.setEnchantLevel(tgobj.getEnchantLevel()
								- this.failPenalty); // 削減强化数值
						pc.getInventory().updateItem(tgobj,
								3000);
						pc.getInventory().saveItem(tgobj,
								3000);
						pc.getInventory().updateItem(tgobj,
								4);
						pc.getInventory().saveItem(tgobj,
								4);

					}
				}
	}

}
