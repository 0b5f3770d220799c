/*
 * Spends one consumed item to add a random bonus to the magic damage percent stat of a weapon or
 * armor piece found in the player's inventory by data[0]. execute rejects a missing, equipped,
 * sealed or non-weapon/armor target, and in those cases the consumed item is kept. An unidentified
 * weapon is identified and rolled against ConfigWeaponSpecial bounds. Armor is rolled against
 * ConfigArmorSpecial bounds. Each roll first draws a value for each of six tiers, then picks one
 * tier by a 1..100 draw. The target is then described to the player and one unit of the consumed
 * item is removed.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigWeaponSpecial;
import com.alvito.data.executor.EventExecutor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_IdentifyDesc;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.galvarix.L1WizardTurnLevelDragon;

import java.util.Random;

public class SpecialSkill_S3 extends ItemExecutor {

	/**
	 * One generator per executor instance, shared by every roll in execute; each get() call builds
	 * a new instance and with it a new generator.
	 */
	private Random random = new Random();

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		// data[0] selects the target equipment, which is distinct from the consumed item passed as
		// item.
		final int itemId = data[0];

		final L1ItemInstance useItem = pc.getInventory().getItem(itemId);

		// A missing target returns without any message and without consuming the item.
		if (useItem == null) {
			return;
		}

		// Equipped targets get a message and return early, so nothing is rolled or consumed.
		if (useItem.isEquipped()) {
			pc.sendPackets(new S_ServerMessage(L1WizardTurnLevelDragon
					.decode("")));
			return;
		}

		boolean isClass = false;

		// Only type2 1 and 2 pass; the rolls below use the weapon config for 1 and the armor
		// config for 2.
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
		// Non-equipment and sealed targets share one message and also leave the consumed item in
		// place.
		if (isClass) {
			pc.sendPackets(new S_ServerMessage(EventExecutor.decode("")));
			return;
		}
		// The weapon roll sits inside this block, so a weapon that is already identified gets no
		// bonus but is still described and the item is still consumed.
		if (!useItem.isIdentified()) {
			useItem.setIdentified(true);
			pc.getInventory().updateItem(useItem, 2);

			if (ConfigWeaponSpecial.Open && useItem.getItem().getType2() == 1) {
				// Each tier value is uniform over min..max inclusive: with min 3 and max 7,
				// nextInt(5) gives 0..4, shifted to 3..7. Max must be at least min, or nextInt
				// throws IllegalArgumentException. All six values are drawn, though only one is
				// applied.
				final int ADDA = random.nextInt(
						ConfigWeaponSpecial.MagiDmgPercent_02
								- ConfigWeaponSpecial.MagiDmgPercent_01 + 1)
						+ ConfigWeaponSpecial.MagiDmgPercent_01;
				final int ADDB = random.nextInt(
						ConfigWeaponSpecial.MagiDmgPercent_04
								- ConfigWeaponSpecial.MagiDmgPercent_03 + 1)
						+ ConfigWeaponSpecial.MagiDmgPercent_03;
				final int ADDC = random.nextInt(
						ConfigWeaponSpecial.MagiDmgPercent_06
								- ConfigWeaponSpecial.MagiDmgPercent_05 + 1)
						+ ConfigWeaponSpecial.MagiDmgPercent_05;
				final int ADDD = random.nextInt(
						ConfigWeaponSpecial.MagiDmgPercent_08
								- ConfigWeaponSpecial.MagiDmgPercent_07 + 1)
						+ ConfigWeaponSpecial.MagiDmgPercent_07;
				final int ADDE = random.nextInt(
						ConfigWeaponSpecial.MagiDmgPercent_10
								- ConfigWeaponSpecial.MagiDmgPercent_09 + 1)
						+ ConfigWeaponSpecial.MagiDmgPercent_09;
				final int ADDF = random.nextInt(
						ConfigWeaponSpecial.MagiDmgPercent_12
								- ConfigWeaponSpecial.MagiDmgPercent_11 + 1)
						+ ConfigWeaponSpecial.MagiDmgPercent_11;
				// 1~100: 40% / 30% / 17% / 9% / 3% / 1%
				final int randomNumbs = random.nextInt(100) + 1;
				// randomNumbs is 1..100; for example 72 fails the first two tests, passes 70 < 72
				// <= 87 and adds ADDC, while only 100 reaches the last branch.
				if (randomNumbs <= 40) {
					useItem.setUpdateOtherMagiDmgPercent(useItem
							.getUpdateOtherMagiDmgPercent() + ADDA);
				} else if ((randomNumbs > 40) && (randomNumbs <= 70)) {
					useItem.setUpdateOtherMagiDmgPercent(useItem
							.getUpdateOtherMagiDmgPercent() + ADDB);
				} else if ((randomNumbs > 70) && (randomNumbs <= 87)) {
					useItem.setUpdateOtherMagiDmgPercent(useItem
							.getUpdateOtherMagiDmgPercent() + ADDC);
				} else if ((randomNumbs > 87) && (randomNumbs <= 96)) {
					useItem.setUpdateOtherMagiDmgPercent(useItem
							.getUpdateOtherMagiDmgPercent() + ADDD);
				} else if ((randomNumbs > 96) && (randomNumbs <= 99)) {
					useItem.setUpdateOtherMagiDmgPercent(useItem
							.getUpdateOtherMagiDmgPercent() + ADDE);
				} else if (randomNumbs > 99) {
					useItem.setUpdateOtherMagiDmgPercent(useItem
							.getUpdateOtherMagiDmgPercent() + ADDF);
				}
				// The new stat is pushed to the client and then persisted, with the same code
				// passed to both calls.
				pc.getInventory().updateItem(useItem, 3032);
				pc.getInventory().saveItem(useItem, 3032);
			}
		}

		// The armor roll uses the same tier layout with ConfigArmorSpecial bounds and is gated
		// only by its own flag and type2, not by the identified check above.
		if (ConfigArmorSpecial.Open && useItem.getItem().getType2() == 2) {
			final int ADDA = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_02
					- ConfigArmorSpecial.MagiDmgPercent_01 + 1)
					+ ConfigArmorSpecial.MagiDmgPercent_01;
			final int ADDB = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_04
					- ConfigArmorSpecial.MagiDmgPercent_03 + 1)
					+ ConfigArmorSpecial.MagiDmgPercent_03;
			final int ADDC = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_06
					- ConfigArmorSpecial.MagiDmgPercent_05 + 1)
					+ ConfigArmorSpecial.MagiDmgPercent_05;
			final int ADDD = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_08
					- ConfigArmorSpecial.MagiDmgPercent_07 + 1)
					+ ConfigArmorSpecial.MagiDmgPercent_07;
			final int ADDE = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_10
					- ConfigArmorSpecial.MagiDmgPercent_09 + 1)
					+ ConfigArmorSpecial.MagiDmgPercent_09;
			final int ADDF = random.nextInt(ConfigArmorSpecial.MagiDmgPercent_12
					- ConfigArmorSpecial.MagiDmgPercent_11 + 1)
					+ ConfigArmorSpecial.MagiDmgPercent_11;
			// 1~100: 40% / 30% / 17% / 9% / 3% / 1%
			final int randomNumbs = random.nextInt(100) + 1;
			// The bonus adds to the existing stat, so repeated rolls accumulate on the same piece.
			if (randomNumbs <= 40) {
				useItem.setUpdateOtherMagiDmgPercent(useItem
						.getUpdateOtherMagiDmgPercent() + ADDA);
			} else if ((randomNumbs > 40) && (randomNumbs <= 70)) {
				useItem.setUpdateOtherMagiDmgPercent(useItem
						.getUpdateOtherMagiDmgPercent() + ADDB);
			} else if ((randomNumbs > 70) && (randomNumbs <= 87)) {
				useItem.setUpdateOtherMagiDmgPercent(useItem
						.getUpdateOtherMagiDmgPercent() + ADDC);
			} else if ((randomNumbs > 87) && (randomNumbs <= 96)) {
				useItem.setUpdateOtherMagiDmgPercent(useItem
						.getUpdateOtherMagiDmgPercent() + ADDD);
			} else if ((randomNumbs > 96) && (randomNumbs <= 99)) {
				useItem.setUpdateOtherMagiDmgPercent(useItem
						.getUpdateOtherMagiDmgPercent() + ADDE);
			} else if (randomNumbs > 99) {
				useItem.setUpdateOtherMagiDmgPercent(useItem
						.getUpdateOtherMagiDmgPercent() + ADDF);
			}
			pc.getInventory().updateItem(useItem, 3032);
			pc.getInventory().saveItem(useItem, 3032);
		}

		// The description reflects any bonus just added; removing one unit of item here is the
		// only path that consumes it.
		pc.sendPackets(new S_IdentifyDesc(useItem));
		pc.getInventory().removeItem(item, 1);
	}

	/**
	 * Private constructor: instances come only from get(), which returns a new one on each call.
	 */
	private SpecialSkill_S3() {
	}

	public static ItemExecutor get() {
		return new SpecialSkill_S3();
	}
}
