/*
 * Consumes a scroll to identify one unequipped weapon or armor piece and, the first time it is
 * identified, add a random amount to its damage-percent value. The item is found by the object id
 * in data[0]. Equipped items, items whose type2 is not 1 or 2, and items with bless 128 or higher
 * are refused, and the scroll is kept. Weapons draw from the weapon config's DmgPercent ranges and
 * armor from the armor config's, with the same weighted bands.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigWeaponSpecial;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_IdentifyDesc;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Gambling;
import com.alvito.server.types.UChar8;

import java.util.Random;

/**
 * 皇帝武防技能書B
 */
public class SpecialSkill_S2 extends ItemExecutor {

	public static ItemExecutor get() {
		return new SpecialSkill_S2();
	}

	/**
	 * A separate generator for each instance; get() returns a new executor on every call.
	 */
	private Random random = new Random();

	private SpecialSkill_S2() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {

		final int itemobj = data[0];
		// An object id not found in the player's inventory ends the call silently and keeps the
		// scroll.
		final L1ItemInstance armor = pc.getInventory().getItem(itemobj);
		if (armor == null) {
			return;
		}
		
		if (armor.isEquipped()) {
			pc.sendPackets(new S_ServerMessage(UChar8.Andy("")));
			return;
		}

		boolean isAppr = false;
		
		// only weapons (type2 1) and armor (type2 2) are accepted
		switch (armor.getItem().getType2()) {
		case 1:
		case 2:
			break;
		default:
			isAppr = true;
			break;
		}

		// Items with bless 128 or more are refused even if their type is accepted.
		if (armor.getBless() >= 128) {
			isAppr = true;
		}

		if (isAppr) {
			pc.sendPackets(new S_ServerMessage(L1Gambling.Andy("")));
			return;
		}

		// Only an item that is still unidentified gets the roll; using the scroll on an identified
		// item just shows its description and consumes the scroll.
		if (!armor.isIdentified()) {
			armor.setIdentified(true);
			pc.getInventory().updateItem(armor, 2);
			
			// Needs the weapon switch on and type2 1; if the switch is off, the item is identified
			// but its damage percent does not change.
			if (ConfigWeaponSpecial.Open && armor.getItem().getType2() == 1) {
				// Each candidate is uniform over an inclusive range: with DmgPercent_01 2 and
				// DmgPercent_02 5, nextInt(4) + 2 gives 2 to 5. Each high bound must be at least
				// its low bound, or nextInt throws on a bound of zero or less.
				final int safe01 = random.nextInt(ConfigWeaponSpecial.DmgPercent_02 - ConfigWeaponSpecial.DmgPercent_01 + 1)
						+ ConfigWeaponSpecial.DmgPercent_01;
				final int safe02 = random.nextInt(ConfigWeaponSpecial.DmgPercent_04 - ConfigWeaponSpecial.DmgPercent_03 + 1)
						+ ConfigWeaponSpecial.DmgPercent_03;
				final int safe03 = random.nextInt(ConfigWeaponSpecial.DmgPercent_06 - ConfigWeaponSpecial.DmgPercent_05 + 1)
						+ ConfigWeaponSpecial.DmgPercent_05;
				final int safe04 = random.nextInt(ConfigWeaponSpecial.DmgPercent_08 - ConfigWeaponSpecial.DmgPercent_07 + 1)
						+ ConfigWeaponSpecial.DmgPercent_07;
				final int safe05 = random.nextInt(ConfigWeaponSpecial.DmgPercent_10 - ConfigWeaponSpecial.DmgPercent_09 + 1)
						+ ConfigWeaponSpecial.DmgPercent_09;
				final int safe06 = random.nextInt(ConfigWeaponSpecial.DmgPercent_12 - ConfigWeaponSpecial.DmgPercent_11 + 1)
						+ ConfigWeaponSpecial.DmgPercent_11;
				// One draw from 1 to 100 picks which candidate is added. For example, Rnd 75 lands
				// in 71-87 and adds safe03, and only Rnd 100 reaches safe06.
				final int Rnd = random.nextInt(100) + 1;
				if (Rnd <= 40) { //40%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe01);
				} else if (Rnd > 40 && Rnd <= 70) { //30%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe02);
				} else if (Rnd > 70 && Rnd <= 87) { //17%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe03);
				} else if (Rnd > 87 && Rnd <= 96) { //9%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe04);
				} else if (Rnd > 96 && Rnd <= 99) { //3%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe05);
				} else if (Rnd > 99) { //1%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe06);
				}
				// The client is updated and the item is saved, both with 3031, after the new
				// percentage is set.
				pc.getInventory().updateItem(armor, 3031);
				pc.getInventory().saveItem(armor, 3031);
			}

			// Same draw as the weapon branch, but the six ranges come from the armor config.
			// Because type2 has one value, at most one branch runs.
			if (ConfigArmorSpecial.Open && armor.getItem().getType2() == 2) {
				final int safe01 = random.nextInt(ConfigArmorSpecial.DmgPercent_02 - ConfigArmorSpecial.DmgPercent_01 + 1)
						+ ConfigArmorSpecial.DmgPercent_01;
				final int safe02 = random.nextInt(ConfigArmorSpecial.DmgPercent_04 - ConfigArmorSpecial.DmgPercent_03 + 1)
						+ ConfigArmorSpecial.DmgPercent_03;
				final int safe03 = random.nextInt(ConfigArmorSpecial.DmgPercent_06 - ConfigArmorSpecial.DmgPercent_05 + 1)
						+ ConfigArmorSpecial.DmgPercent_05;
				final int safe04 = random.nextInt(ConfigArmorSpecial.DmgPercent_08 - ConfigArmorSpecial.DmgPercent_07 + 1)
						+ ConfigArmorSpecial.DmgPercent_07;
				final int safe05 = random.nextInt(ConfigArmorSpecial.DmgPercent_10 - ConfigArmorSpecial.DmgPercent_09 + 1)
						+ ConfigArmorSpecial.DmgPercent_09;
				final int safe06 = random.nextInt(ConfigArmorSpecial.DmgPercent_12 - ConfigArmorSpecial.DmgPercent_11 + 1)
						+ ConfigArmorSpecial.DmgPercent_11;
				final int Rnd = random.nextInt(100) + 1;
				if (Rnd <= 40) { //40%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe01);
				} else if (Rnd > 40 && Rnd <= 70) { //30%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe02);
				} else if (Rnd > 70 && Rnd <= 87) { //17%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe03);
				} else if (Rnd > 87 && Rnd <= 96) { //9%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe04);
				} else if (Rnd > 96 && Rnd <= 99) { //3%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe05);
				} else if (Rnd > 99) { //1%機率
					armor.setUpdateOtherDmgPercent(armor.getUpdateOtherDmgPercent()
							+ safe06);
				}
				pc.getInventory().updateItem(armor, 3031);
				pc.getInventory().saveItem(armor, 3031);
			}
		}

		// Sent whether or not a bonus was rolled; removing one scroll here is the only place it is
		// consumed.
		pc.sendPackets(new S_IdentifyDesc(armor));
		pc.getInventory().removeItem(item, 1);
	}
}
