/*
 * Handles an armor scroll that has a set success chance. It looks up the target item in the
 * player's inventory. The item is refused if it is not one of the listed armor or accessory use
 * types, if its safe enchant value is negative, or if its bless value is 128 or more. It is also
 * refused at the configured enchant cap or at level 20. Once every check passes, a roll from 1 to
 * 100 is compared against chance. EnchantArmor.successEnchant then gets 1 or 0, and different
 * broadcast effects follow each result.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigMagic_Special;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.cmd.EnchantArmor;
import com.alvito.data.cmd.EnchantExecutor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;

import java.util.Random;

/**
 * 盔甲卷軸-優化(選裝)
 * 
 */
public class ScrollEnchantArmorA extends ItemExecutor {

	// 成功率%
	private int chance = 0;

	private ScrollEnchantArmorA() {
	}

	/**
	 * Reads the success percentage from set[1]. If the array is too short or the text is not an
	 * integer, the exception is swallowed and chance keeps its value, which is 0 by default.
	 */
	@Override
	public void set_set(final String[] set) {
		try {
			// 成功率
			chance = Integer.parseInt(set[1]);
			
		} catch (final Exception e) {
		}
	}

	public static ItemExecutor get() {
		return new ScrollEnchantArmorA();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance citem) {
		final int itemObjectId = data[0];
		L1ItemInstance tgItem = pc.getInventory().getItem(itemObjectId);
		if (tgItem == null) {
			return;
		}

		final int safe_enchant = tgItem.getItem().get_safeenchant();
		boolean isErrorItem = false;
		switch (tgItem.getItem().getUseType()) {
		case 2: // T
		case 18: // S
		case 19: // G
		case 20: // C
		case 21: // 戒指
		case 22: // 項鍊
		case 25: // 腰帶
			if (safe_enchant < 0) { // 不可強化
				isErrorItem = true;
			}
			break;
		default:
			isErrorItem = true;
			break;
		}

		if (tgItem.getBless() >= 128) { // 受祝福或封印的道具
			isErrorItem = true;
		}
		if (isErrorItem) {
			pc.sendPackets(new S_ServerMessage(79));// 沒事情發生。
			return;
		}

		final int enchant_level = tgItem.getEnchantLevel();

		// A positive ArmorUp50 acts as an extra cap; a value of zero or less turns it off, leaving
		// only the fixed limit of 20 below.
		if ((ConfigWeaponArmor.ArmorUp50 > 0) && (enchant_level >= ConfigWeaponArmor.ArmorUp50)) {
			pc.sendPackets(new S_ServerMessage(79));// 沒事情發生。
			return;
		}
		if (enchant_level >= 20) {
			pc.sendPackets(new S_ServerMessage(79));// 沒事情發生。
			return;
		}

		// The scroll is removed only here, after every refusal check. A refused target costs
		// nothing, but a failed roll still uses up the scroll.
		final EnchantExecutor enchanter = new EnchantArmor();

		// 扣除捲軸。
		pc.getInventory().removeItem(citem, 1);

		// 成功率
		boolean isEnchant = false;// 強化結果(真為成功 / 否為失敗)

		// roll runs from 1 to 100, so a chance of 70 succeeds for 70 of the 100 values. A chance
		// of 0 never succeeds, and 100 or more always does.
		final int roll = new Random().nextInt(100) + 1;
		if (roll <= chance) {
			isEnchant = true;
		}

		// 強化判斷
		if (isEnchant) {
			// 成功
			enchanter.successEnchant(pc, tgItem, 1);
			pc.sendPacketsX10(new S_SkillSound(pc.getId(),
					ConfigMagic_Special.Broadcast_Armor_GFX1));
			pc.sendPacketsX10(new S_SkillSound(pc.getId(),
					ConfigMagic_Special.Broadcast_Armor_GFX2));

		} else {
			// 失敗
			enchanter.successEnchant(pc, tgItem, 0);
			pc.sendPacketsX10(new S_SkillSound(pc.getId(),
					ConfigMagic_Special.Broadcast_Armor_failure_GFX));
		}

	}
}
