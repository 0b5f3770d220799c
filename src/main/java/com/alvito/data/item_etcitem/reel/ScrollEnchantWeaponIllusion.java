/*
 * Enchants the weapon whose object id is in data[0], with the same refusals as ScrollEnchantWeapon
 * except the WeaponUp50 cap, which is not checked here. After one scroll is consumed,
 * EnchantWeapon gives the planned change and L1ItemUpdata the rate. The UpdateOtherEqSafe flag is
 * ignored, so success always calls successEnchant with both broadcast effects and failure always
 * calls failureEnchant with the failure effect.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigMagic_Special;
import com.alvito.data.cmd.EnchantExecutor;
import com.alvito.data.cmd.EnchantWeapon;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1ItemUpdata;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;

import java.util.Random;

/**
 * 變身武器強化捲軸
 *
 */
public class ScrollEnchantWeaponIllusion extends ItemExecutor {

	public static ItemExecutor get() {
		return new ScrollEnchantWeaponIllusion();
	}

	private ScrollEnchantWeaponIllusion() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance cha, final L1ItemInstance item) {
		final int weaponId = data[0];
		final L1ItemInstance pcItem = cha.getInventory().getItem(weaponId);
		if (pcItem == null) {
			return;
		}
		boolean isErr = false;
		final int safe_enchant = pcItem.getItem().get_safeenchant();
		// Non-weapons (use type other than 1) and weapons with a negative safe value are refused.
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

		// Refused uses return before removeItem, so the scroll is kept.
		if (isErr) {
			cha.sendPackets(new S_ServerMessage(79));
			return;
		}

		final int enchantLevel = pcItem.getEnchantLevel();
		final EnchantExecutor _enchantExecutor = new EnchantWeapon();
		// The planned change depends on the scroll's bless and is read before the scroll is
		// removed.
		int randomELevel = _enchantExecutor.randomELevel(pcItem, item.getBless());// 강화등급
		cha.getInventory().removeItem(item, 1L);
		boolean randomELevel2 = true;
		if (enchantLevel < -6) {
			randomELevel2 = false;

		} else if (enchantLevel < safe_enchant) {
			randomELevel2 = true;

		} else {
			final int aebasebraveChance = new Random().nextInt(100) + 1;
			int rate = 0;
			// Safe value 0 looks the rate up at level+6, e.g. +2 uses enchant_wepon_dn9(8).
			if (safe_enchant == 0) {
				// 특례 안전치 0은 +6으로 계산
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
			if (aebasebraveChance < rate) {
				randomELevel2 = true;

			} else if ((enchantLevel >= 9) && (aebasebraveChance < (rate * 2))) {// 이벤트 값
				// At +9 or more, a roll from the rate to below twice the rate zeroes the change,
				// which the next check turns into a success that keeps the level.
				randomELevel = 0; // 보존시킨다
				randomELevel2 = false;

			} else {
				randomELevel2 = false;
			}
		}
		// A non-positive planned change above -6 always ends in successEnchant, whatever the roll.
		if ((randomELevel <= 0) && (enchantLevel > -6)) {// 파괴되지 않고 실패
			randomELevel2 = true;
		}
		if (randomELevel2) {// 성공
			_enchantExecutor.successEnchant(cha, pcItem, randomELevel);
			cha.sendPacketsX10(new S_SkillSound(cha.getId(), ConfigMagic_Special.Broadcast_Wepon_GFX1));
			cha.sendPacketsX10(new S_SkillSound(cha.getId(), ConfigMagic_Special.Broadcast_Wepon_GFX2));

		} else {// 실패
			_enchantExecutor.failureEnchant(cha, pcItem);
			cha.sendPacketsX10(new S_SkillSound(cha.getId(), ConfigMagic_Special.Broadcast_Wepon_failure_GFX));
		}
	}
}
