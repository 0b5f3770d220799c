/*
 * Enchants the weapon whose object id is in data[0] with a weapon enchant scroll. Non-weapons,
 * weapons with a negative safe value, item ids 246 to 255, sealed weapons and weapons at the
 * WeaponUp50 cap are refused before the scroll is consumed. EnchantWeapon supplies the planned
 * level change and applies success or failure, L1ItemUpdata gives the success rate above the safe
 * value, and a set UpdateOtherEqSafe flag replaces the normal outcome once and is then cleared to
 * 0.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigMagic_Special;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.cmd.EnchantExecutor;
import com.alvito.data.cmd.EnchantWeapon;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1ItemUpdata;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1House;
import com.alvito.server.templates.L1TeleportLoc;

import java.util.Random;

/**
 * 武器強化卷軸
 *
 */
public class ScrollEnchantWeapon extends ItemExecutor {

	private ScrollEnchantWeapon() {
	}

	/**
	 * 物件執行式
	 *
	 * @return new ScrollEnchantWeapon();
	 */
	public static ItemExecutor get() {
		return new ScrollEnchantWeapon();
	}

	// 物件使用點
	@Override
	public void execute(final int[] data, final L1PcInstance cha, final L1ItemInstance item) {
		final int weaponId = data[0];
		final L1ItemInstance pcItem = cha.getInventory().getItem(weaponId);
		if (pcItem == null) {
			return;
		}
		boolean isErr = false;
		final int safe_enchant = pcItem.getItem().get_safeenchant();
		switch (pcItem.getItem().getUseType()) {
		case 1:
		{
			// 不可強化的武器設置為負數
			if (safe_enchant < 0) {
				isErr = true;
				break;
			}
		}
			break;
		default:
			isErr = true;
			break;
		}
		final int itemId = pcItem.getItem().getItemId();
		if ((itemId >= 246) && (itemId <= 255)) {
			isErr = true;
		}

		if (pcItem.getBless() >= 128) { // 封印的武器
			isErr = true;
		}

		if (isErr) {
			cha.sendPackets(new S_ServerMessage(79));
			return;
		}
		final int enchantLevel = pcItem.getEnchantLevel();// 強化等級
		// 強化上限
		if ((ConfigWeaponArmor.WeaponUp50 > 0) && (enchantLevel >= ConfigWeaponArmor.WeaponUp50)) {
			cha.sendPackets(new S_ServerMessage(79));
			return;
		}

		final EnchantExecutor _enchantExecutor = new EnchantWeapon();
		// The planned change depends on the scroll's bless and is read before the scroll is
		// removed.
		int randomELevel = _enchantExecutor.randomELevel(pcItem, item.getBless());// 取回預計変更強化等級
		cha.getInventory().removeItem(item, 1L);// 消耗物件
		boolean randomELevel2 = true;
		// Levels below -6 fail, levels below the safe value succeed without a roll, and the rest
		// roll 1 to 100 against a rate.
		if (enchantLevel < -6) {
			randomELevel2 = false;

		} else if (enchantLevel < safe_enchant) {
			randomELevel2 = true;

		} else {
			final int aebasebraveChance = new Random().nextInt(100) + 1;
			int rate = 0;
			// Safe value 0 looks the rate up at level+6, e.g. +4 uses enchant_wepon_dn9(10), while
			// the up9/dn9 choice still uses the real level.
			if (safe_enchant == 0) {
				// 特例 安定值0 以等級+6計算
				if (enchantLevel >= 9) { // 9以上
					rate = (int) L1ItemUpdata.enchant_wepon_up9(enchantLevel + 6);

				} else { // 小於9
					rate = (int) L1ItemUpdata.enchant_wepon_dn9(enchantLevel + 6);
				}

			} else {
				if (enchantLevel >= 9) { // 9以上
					rate = (int) L1ItemUpdata.enchant_wepon_up9(enchantLevel);

				} else { // 小於9
					rate = (int) L1ItemUpdata.enchant_wepon_dn9(enchantLevel);
				}
			}
			// The comparison is strict, so a rate of 30 succeeds on rolls 1 to 29.
			if (aebasebraveChance < rate) {
				randomELevel2 = true;

			} else if ((enchantLevel >= 9) && (aebasebraveChance < (rate * 2))) {// 活動值
				// At +9 or more, rolls from the rate up to below twice the rate zero the change;
				// the check below then turns this into a success with no change, so the level is
				// kept.
				randomELevel = 0; // 보존시킨다
				randomELevel2 = false;

			} else {
				randomELevel2 = false;
			}
		}
		// Any non-positive planned change above -6 goes through successEnchant, overriding a
		// failed roll; at exactly -6 it does not.
		if ((randomELevel <= 0) && (enchantLevel > -6)) {// 破壞無法成功
			randomELevel2 = true;
		}

		if (randomELevel2) {// 成功
			// A flag of any positive value is consumed on success and suppresses both broadcast
			// effects.
			if (pcItem.getUpdateOtherEqSafe() >= 1) {// 若會觸發安定
				cha.sendPackets(new S_ServerMessage(L1TeleportLoc.Andy("")));
				pcItem.setUpdateOtherEqSafe(0);
				cha.getInventory().updateItem(pcItem, 3000);
				cha.getInventory().saveItem(pcItem, 3000);

				_enchantExecutor.successEnchant(cha, pcItem, randomELevel);

			} else {// 若不會觸發安定
				_enchantExecutor.successEnchant(cha, pcItem, randomELevel);
				cha.sendPacketsX10(new S_SkillSound(cha.getId(), ConfigMagic_Special.Broadcast_Wepon_GFX1));
				cha.sendPacketsX10(new S_SkillSound(cha.getId(), ConfigMagic_Special.Broadcast_Wepon_GFX2));
			}

		} else {// 失敗
			// On failure, flag 1 resets the level to 0, 2 lowers it by one and 3 keeps it, each
			// skipping failureEnchant; any other value, including 0, gets the normal failure and
			// effect.
			if (pcItem.getUpdateOtherEqSafe() == 1) {// 若會觸發強化安定
				cha.sendPackets(new S_ServerMessage(L1House.Andy("")));
				pcItem.setUpdateOtherEqSafe(0);
				pcItem.setEnchantLevel(0);
				cha.getInventory().updateItem(pcItem, 3000);
				cha.getInventory().saveItem(pcItem, 3000);
				cha.getInventory().updateItem(pcItem, 4);
				cha.getInventory().saveItem(pcItem, 4);

			} else if (pcItem.getUpdateOtherEqSafe() == 2) { // 若会触发强化安定
				cha.sendPackets(new S_ServerMessage(L1TeleportLoc.Andy("")));
				pcItem.setUpdateOtherEqSafe(0);
				pcItem.setEnchantLevel(pcItem.getEnchantLevel() - 1);
				cha.getInventory().updateItem(pcItem, 3000);
				cha.getInventory().saveItem(pcItem, 3000);
				cha.getInventory().updateItem(pcItem, 4);
				cha.getInventory().saveItem(pcItem, 4);

			} else if (pcItem.getUpdateOtherEqSafe() == 3) {// 若會觸發詛咒安定
				cha.sendPackets(new S_ServerMessage(L1House.Andy("")));
				pcItem.setUpdateOtherEqSafe(0);
				cha.getInventory().updateItem(pcItem, 3000);
				cha.getInventory().saveItem(pcItem, 3000);

			} else {// 若不會觸發安定
				_enchantExecutor.failureEnchant(cha, pcItem);
				cha.sendPacketsX10(new S_SkillSound(cha.getId(), ConfigMagic_Special.Broadcast_Wepon_failure_GFX));
			}
		}
	}
}
