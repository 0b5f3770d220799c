package com.alvito.data.cmd;

import com.alvito.server.model.L1PcInventory;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.Random;

/**
 * Enchanting an armour: while worn, its armour class (or an accessory's bonus) follows the enchant level.
 */
public class EnchantArmor implements EnchantExecutor {

	private static final Random _random = new Random();

	/** A worn armour whose armour class counts the enchant level. */
	private static final int AC = 1;

	/** A worn accessory whose bonus (greater) follows the enchant level. */
	private static final int GREATER = 2;

	@Override
	public int randomELevel(final L1ItemInstance item, final int bless) {
		switch (bless & 0x7f) {
		case 0:
			if (item.getEnchantLevel() < 3) {
				return 1 + _random.nextInt(3);
			}
			return 1;
		case 2:
			return -1;
		default:
			return 1;
		}
	}

	@Override
	public void successEnchant(final L1PcInstance pc, final L1ItemInstance item, final int i) {
		if (i == 0) {
			pc.sendPackets(new S_ServerMessage(160, item.getLogName()));
			return;
		}
		pc.sendPackets(new S_ServerMessage(161, item.getLogName()));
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
		pc.getInventory().updateItem(item, L1PcInventory.COL_ENCHANTLVL);
		pc.getInventory().saveItem(item, L1PcInventory.COL_ENCHANTLVL);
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

	@Override
	public void failureEnchant(final L1PcInstance pc, final L1ItemInstance item) {
		pc.sendPackets(new S_ServerMessage(164, item.getLogName()));
		pc.getInventory().removeItem(item, item.getCount());
	}
}
