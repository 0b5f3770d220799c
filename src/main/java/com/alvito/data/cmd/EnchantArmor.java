package com.alvito.data.cmd;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Enchanting an armour: while worn, its armour class (or an accessory's bonus) follows the enchant level.
 */
public class EnchantArmor extends EnchantItem {

	/** A worn armour whose armour class counts the enchant level. */
	private static final int AC = 1;

	/** A worn accessory whose bonus (greater) follows the enchant level. */
	private static final int GREATER = 2;

	@Override
	void changeLevel(final L1PcInstance pc, final L1ItemInstance item, final int i) {
		final int worn = item.isEquipped() && item.getItem().getType2() == 2 ? wornKind(item) : 0;
		if (worn == GREATER) {
			item.greater(pc, false);
		}
		item.setEnchantLevel(item.getEnchantLevel() + i);
		if (worn == AC) {
			pc.addAc(-i);
		} else if (worn == GREATER) {
			item.greater(pc, true);
		}
	}

	/** How the enchant level of a worn armour counts, as L1EquipmentSlot puts it on: AC, GREATER or 0. */
	private static int wornKind(final L1ItemInstance item) {
		switch (item.getItem().getUseType()) {
		case 2:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 25:
			return AC;
		case 23:
		case 24:
		case 37:
		case 40:
			return GREATER;
		default:
			return 0;
		}
	}
}
