/*
 * Weapon enchanting uses EnchantItem's shared scroll, message and save flow, and only sets the
 * level here.
 */
package com.alvito.data.cmd;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Enchanting a weapon.
 */
public class EnchantWeapon extends EnchantItem {

	@Override
	void changeLevel(final L1PcInstance pc, final L1ItemInstance item, final int i) {
		// i may be negative, and no player stat is adjusted here, unlike EnchantArmor.
		item.setEnchantLevel(item.getEnchantLevel() + i);
	}
}
