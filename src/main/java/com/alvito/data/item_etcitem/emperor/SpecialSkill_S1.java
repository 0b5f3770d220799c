/*
 * Consumes a scroll to identify one unequipped weapon or armor piece and give it a random bonus
 * the first time it is identified. The target's object id comes from data[0]. Equipped items,
 * items whose type2 is neither 1 nor 2, and items with bless 128 or more are refused with a
 * message, and the scroll is kept. Both weapons and armor get a weighted draw from one of six
 * configured ranges, and the result is added to the same weapon-skill value.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigClangame;
import com.alvito.config.ConfigWeaponSpecial;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_IdentifyDesc;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.Random;

/**
 * 皇帝武防技能書A
 */
public class SpecialSkill_S1 extends ItemExecutor {

	/**
	 * Each get() builds a new executor, so each instance has its own generator.
	 */
	private Random random = new Random();

	private SpecialSkill_S1() {
	}

	public static ItemExecutor get() {
		return new SpecialSkill_S1();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		// data[0] is the object id of the item the player picked; if no such item is in the
		// inventory, the method returns without a message and the scroll is kept.
		final int itemobj = data[0];
		final L1ItemInstance weapon = pc.getInventory().getItem(itemobj);
		if (weapon == null) {
			return;
		}
		
		if (weapon.isEquipped()) {
			pc.sendPackets(new S_ServerMessage(ConfigClangame.Andy("")));
			return;
		}

		boolean isAppr = false;
		
		// only weapons (type2 1) and armor (type2 2) are accepted
		switch (weapon.getItem().getType2()) {
		case 1:
		case 2:
			break;
		default:
			isAppr = true;
			break;
		}

		// The type check and the bless check both set isAppr, so one refusal message covers either
		// case.
		if (weapon.getBless() >= 128) {
			isAppr = true;
		}

		if (isAppr) {
			pc.sendPackets(new S_ServerMessage(CharItemBlessReading.Andy("")));
			return;
		}
		
		// The bonus is rolled only on first identification; an item that is already identified
		// goes straight to the description and scroll removal and gains nothing.
		if (!weapon.isIdentified()) {
			weapon.setIdentified(true);
			pc.getInventory().updateItem(weapon, 2);
			
			// Both the global weapon switch and type2 1 are required; a weapon with the switch off
			// is still identified and the scroll is still used.
			if (ConfigWeaponSpecial.Open && weapon.getItem().getType2() == 1) {
				// Each value is drawn uniformly from an inclusive range: nextInt(high - low + 1) +
				// low, so Rnd_01 1 and Rnd_02 3 give nextInt(3) + 1, which is 1 to 3. The high
				// bound must not be below the low one, or nextInt gets a bound of zero or less and
				// throws. All six are drawn, but only one is applied.
				final int weapon01 = random
						.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_02 - ConfigWeaponSpecial.WeaponSkillRnd_01 + 1)
						+ ConfigWeaponSpecial.WeaponSkillRnd_01;
				final int weapon02 = random
						.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_04 - ConfigWeaponSpecial.WeaponSkillRnd_03 + 1)
						+ ConfigWeaponSpecial.WeaponSkillRnd_03;
				final int weapon03 = random
						.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_06 - ConfigWeaponSpecial.WeaponSkillRnd_05 + 1)
						+ ConfigWeaponSpecial.WeaponSkillRnd_05;
				final int weapon04 = random
						.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_08 - ConfigWeaponSpecial.WeaponSkillRnd_07 + 1)
						+ ConfigWeaponSpecial.WeaponSkillRnd_07;
				final int weapon05 = random
						.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_10 - ConfigWeaponSpecial.WeaponSkillRnd_09 + 1)
						+ ConfigWeaponSpecial.WeaponSkillRnd_09;
				final int weapon06 = random
						.nextInt(ConfigWeaponSpecial.WeaponSkillRnd_12 - ConfigWeaponSpecial.WeaponSkillRnd_11 + 1)
						+ ConfigWeaponSpecial.WeaponSkillRnd_11;
				// Rnd runs from 1 to 100 and picks a band: 1-40, 41-70, 71-87, 88-96, 97-99 or
				// 100. For example, Rnd 90 falls in the fourth band and adds weapon04.
				final int Rnd = random.nextInt(100) + 1;
				if (Rnd <= 40) { //40%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ weapon01);
				} else if (Rnd > 40 && Rnd <= 70) { //30%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ weapon02);
				} else if (Rnd > 70 && Rnd <= 87) { //17%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ weapon03);
				} else if (Rnd > 87 && Rnd <= 96) { //9%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ weapon04);
				} else if (Rnd > 96 && Rnd <= 99) { //3%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ weapon05);
				} else if (Rnd > 99) { //1%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ weapon06);
				}
				// The new total is pushed to the client and then saved, both with the same code
				// 3030.
				pc.getInventory().updateItem(weapon, 3030);
				pc.getInventory().saveItem(weapon, 3030);
			}

			// Armor uses the ArmorSkillRnd ranges with the same bands, but the result is added to
			// the same weapon-skill value. Only one of the two branches can run, because type2 is
			// either 1 or 2.
			if (ConfigArmorSpecial.Open && weapon.getItem().getType2() == 2) {
				final int armor01 = random
						.nextInt(ConfigArmorSpecial.ArmorSkillRnd_02 - ConfigArmorSpecial.ArmorSkillRnd_01 + 1)
						+ ConfigArmorSpecial.ArmorSkillRnd_01;
				final int armor02 = random
						.nextInt(ConfigArmorSpecial.ArmorSkillRnd_04 - ConfigArmorSpecial.ArmorSkillRnd_03 + 1)
						+ ConfigArmorSpecial.ArmorSkillRnd_03;
				final int armor03 = random
						.nextInt(ConfigArmorSpecial.ArmorSkillRnd_06 - ConfigArmorSpecial.ArmorSkillRnd_05 + 1)
						+ ConfigArmorSpecial.ArmorSkillRnd_05;
				final int armor04 = random
						.nextInt(ConfigArmorSpecial.ArmorSkillRnd_08 - ConfigArmorSpecial.ArmorSkillRnd_07 + 1)
						+ ConfigArmorSpecial.ArmorSkillRnd_07;
				final int armor05 = random
						.nextInt(ConfigArmorSpecial.ArmorSkillRnd_10 - ConfigArmorSpecial.ArmorSkillRnd_09 + 1)
						+ ConfigArmorSpecial.ArmorSkillRnd_09;
				final int armor06 = random
						.nextInt(ConfigArmorSpecial.ArmorSkillRnd_12 - ConfigArmorSpecial.ArmorSkillRnd_11 + 1)
						+ ConfigArmorSpecial.ArmorSkillRnd_11;
				final int Rnd = random.nextInt(100) + 1;
				if (Rnd <= 40) { //40%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ armor01);
				} else if (Rnd > 40 && Rnd <= 70) { //30%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ armor02);
				} else if (Rnd > 70 && Rnd <= 87) { //17%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ armor03);
				} else if (Rnd > 87 && Rnd <= 96) { //9%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ armor04);
				} else if (Rnd > 96 && Rnd <= 99) { //3%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ armor05);
				} else if (Rnd > 99) { //1%機率
					weapon.setUpdateOtherWeaponSkillRnd(weapon.getUpdateOtherWeaponSkillRnd()
							+ armor06);
				}
				pc.getInventory().updateItem(weapon, 3030);
				pc.getInventory().saveItem(weapon, 3030);
			}
		}

		// Reached by both new and already identified items; the scroll is removed only here, so
		// every earlier return keeps it.
		pc.sendPackets(new S_IdentifyDesc(weapon));
		pc.getInventory().removeItem(item, 1);
	}
}
