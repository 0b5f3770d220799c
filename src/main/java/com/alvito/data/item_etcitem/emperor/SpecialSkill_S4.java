/*
 * Spends one consumed item to add a random bonus to the double damage stat of a weapon or armor
 * piece found in the player's inventory by data[0]. Missing, equipped, sealed (bless 128 or more)
 * or non-weapon/armor targets stop execute early without consuming anything. Equipped, sealed and
 * non-weapon/armor targets also get a message. A weapon that is not yet identified is identified
 * and rolled against ConfigWeaponSpecial double damage bounds. Armor is rolled against
 * ConfigArmorSpecial double damage bounds. Each roll draws six tier values and applies one, chosen
 * by a 1..100 draw, before the target is described and one unit is removed.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigDayReward02;
import com.alvito.config.ConfigWeaponSpecial;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_IdentifyDesc;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.utils.IterableElementList;

import java.util.Random;

public class SpecialSkill_S4 extends ItemExecutor {

	/**
	 * Shared by all rolls of this instance; get() creates a new instance, and so a new generator,
	 * each time.
	 */
	private Random random = new Random();

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		// data[0] picks the target equipment; the item argument is the consumed item.
		final int itemId = data[0];

		final L1ItemInstance useItem = pc.getInventory().getItem(itemId);

		// No target means a silent return with nothing consumed.
		if (useItem == null) {
			return;
		}

		// An equipped target is refused with a message before any roll.
		if (useItem.isEquipped()) {
			pc.sendPackets(new S_ServerMessage(ConfigDayReward02
					.decode("")));
			return;
		}

		boolean isClass = false;

		// type2 1 is handled as weapon and 2 as armor below; every other value is refused.
		switch (useItem.getItem().getType2()) {
			case 1:
			case 2:
				break;

			default:
				isClass = true;
				break;
		}
		if (useItem.getBless() >= 128) {// 封印的装备
			isClass = true;
		}
		// Refused targets keep the consumed item, since removal happens only at the end.
		if (isClass) {
			pc.sendPackets(new S_ServerMessage(
					IterableElementList.decode("")
			));
			return;
		}
		// Identification and the weapon roll happen together, so an identified weapon is only
		// described and the item consumed.
		if (!useItem.isIdentified()) {
			useItem.setIdentified(true);
			pc.getInventory().updateItem(useItem, 2);

			if (ConfigWeaponSpecial.Open && useItem.getItem().getType2() == 1) {
				// Each value lies in min..max inclusive, e.g. bounds 2 and 5 give nextInt(4) + 2,
				// that is 2..5. A max below min makes the bound zero or negative and nextInt
				// throws. All six are drawn even though one is used.
				final int ADDA = random.nextInt(
						ConfigWeaponSpecial.DoubleDmg_02
								- ConfigWeaponSpecial.DoubleDmg_01 + 1)
						+ ConfigWeaponSpecial.DoubleDmg_01;
				final int ADDB = random.nextInt(
						ConfigWeaponSpecial.DoubleDmg_04
								- ConfigWeaponSpecial.DoubleDmg_03 + 1)
						+ ConfigWeaponSpecial.DoubleDmg_03;
				final int ADDC = random.nextInt(
						ConfigWeaponSpecial.DoubleDmg_06
								- ConfigWeaponSpecial.DoubleDmg_05 + 1)
						+ ConfigWeaponSpecial.DoubleDmg_05;
				final int ADDD = random.nextInt(
						ConfigWeaponSpecial.DoubleDmg_08
								- ConfigWeaponSpecial.DoubleDmg_07 + 1)
						+ ConfigWeaponSpecial.DoubleDmg_07;
				final int ADDE = random.nextInt(
						ConfigWeaponSpecial.DoubleDmg_10
								- ConfigWeaponSpecial.DoubleDmg_09 + 1)
						+ ConfigWeaponSpecial.DoubleDmg_09;
				final int ADDF = random.nextInt(
						ConfigWeaponSpecial.DoubleDmg_12
								- ConfigWeaponSpecial.DoubleDmg_11 + 1)
						+ ConfigWeaponSpecial.DoubleDmg_11;
				// 1~100: 40% / 30% / 17% / 9% / 3% / 1%
				final int randomNumbs = random.nextInt(100) + 1;
				// For example a draw of 90 skips the first three tests, matches 87 < 90 <= 96, and
				// adds ADDD; 97..99 add ADDE and only 100 adds ADDF.
				if (randomNumbs <= 40) {
					useItem.setUpdateOtherDoubleDmg(useItem
							.getUpdateOtherDoubleDmg() + ADDA);
				} else if ((randomNumbs > 40) && (randomNumbs <= 70)) {
					useItem.setUpdateOtherDoubleDmg(useItem
							.getUpdateOtherDoubleDmg() + ADDB);
				} else if ((randomNumbs > 70) && (randomNumbs <= 87)) {
					useItem.setUpdateOtherDoubleDmg(useItem
							.getUpdateOtherDoubleDmg() + ADDC);
				} else if ((randomNumbs > 87) && (randomNumbs <= 96)) {
					useItem.setUpdateOtherDoubleDmg(useItem
							.getUpdateOtherDoubleDmg() + ADDD);
				} else if ((randomNumbs > 96) && (randomNumbs <= 99)) {
					useItem.setUpdateOtherDoubleDmg(useItem
							.getUpdateOtherDoubleDmg() + ADDE);
				} else if (randomNumbs > 99) {
					useItem.setUpdateOtherDoubleDmg(useItem
							.getUpdateOtherDoubleDmg() + ADDF);
				}
				// The stat is sent to the client and saved, both with the same code.
				pc.getInventory().updateItem(useItem, 3033);
				pc.getInventory().saveItem(useItem, 3033);
			}
		}

		// Armor uses the same six-tier scheme with its own bounds; this check depends only on the
		// flag and type2, not on identification.
		if (ConfigArmorSpecial.Open && useItem.getItem().getType2() == 2) {
			final int ADDA = random.nextInt(ConfigArmorSpecial.DoubleDmg_02
					- ConfigArmorSpecial.DoubleDmg_01 + 1)
					+ ConfigArmorSpecial.DoubleDmg_01;
			final int ADDB = random.nextInt(ConfigArmorSpecial.DoubleDmg_04
					- ConfigArmorSpecial.DoubleDmg_03 + 1)
					+ ConfigArmorSpecial.DoubleDmg_03;
			final int ADDC = random.nextInt(ConfigArmorSpecial.DoubleDmg_06
					- ConfigArmorSpecial.DoubleDmg_05 + 1)
					+ ConfigArmorSpecial.DoubleDmg_05;
			final int ADDD = random.nextInt(ConfigArmorSpecial.DoubleDmg_08
					- ConfigArmorSpecial.DoubleDmg_07 + 1)
					+ ConfigArmorSpecial.DoubleDmg_07;
			final int ADDE = random.nextInt(ConfigArmorSpecial.DoubleDmg_10
					- ConfigArmorSpecial.DoubleDmg_09 + 1)
					+ ConfigArmorSpecial.DoubleDmg_09;
			final int ADDF = random.nextInt(ConfigArmorSpecial.DoubleDmg_12
					- ConfigArmorSpecial.DoubleDmg_11 + 1)
					+ ConfigArmorSpecial.DoubleDmg_11;
			// 1~100: 40% / 30% / 17% / 9% / 3% / 1%
			final int randomNumbs = random.nextInt(100) + 1;
			// Bonuses add to the current double damage value, so repeated use stacks.
			if (randomNumbs <= 40) {
				useItem.setUpdateOtherDoubleDmg(useItem
						.getUpdateOtherDoubleDmg() + ADDA);
			} else if ((randomNumbs > 40) && (randomNumbs <= 70)) {
				useItem.setUpdateOtherDoubleDmg(useItem
						.getUpdateOtherDoubleDmg() + ADDB);
			} else if ((randomNumbs > 70) && (randomNumbs <= 87)) {
				useItem.setUpdateOtherDoubleDmg(useItem
						.getUpdateOtherDoubleDmg() + ADDC);
			} else if ((randomNumbs > 87) && (randomNumbs <= 96)) {
				useItem.setUpdateOtherDoubleDmg(useItem
						.getUpdateOtherDoubleDmg() + ADDD);
			} else if ((randomNumbs > 96) && (randomNumbs <= 99)) {
				useItem.setUpdateOtherDoubleDmg(useItem
						.getUpdateOtherDoubleDmg() + ADDE);
			} else if (randomNumbs > 99) {
				useItem.setUpdateOtherDoubleDmg(useItem
						.getUpdateOtherDoubleDmg() + ADDF);
			}
			pc.getInventory().updateItem(useItem, 3033);
			pc.getInventory().saveItem(useItem, 3033);
		}

		// The target is described with its updated stats, then one unit of the consumed item is
		// removed.
		pc.sendPackets(new S_IdentifyDesc(useItem));
		pc.getInventory().removeItem(item, 1);
	}

	/**
	 * Instances come only from get(), which builds a new one per call.
	 */
	private SpecialSkill_S4() {
	}

	public static ItemExecutor get() {
		return new SpecialSkill_S4();
	}
}
