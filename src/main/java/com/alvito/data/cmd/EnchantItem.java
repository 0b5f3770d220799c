package com.alvito.data.cmd;

import com.alvito.server.model.L1PcInventory;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.galvarix.GiveBack;

import java.util.Random;

/**
 * What enchanting a weapon and an armour share: the levels a scroll adds, the messages, saving, the failure;
 * the subclass changes the level.
 */
abstract class EnchantItem implements EnchantExecutor {

	private static final Random _random = new Random();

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
		changeLevel(pc, item, i);
		pc.getInventory().updateItem(item, L1PcInventory.COL_ENCHANTLVL);
		pc.getInventory().saveItem(item, L1PcInventory.COL_ENCHANTLVL);
	}

	/** Changes the item's enchant level by i (i not 0), with what depends on it. */
	abstract void changeLevel(L1PcInstance pc, L1ItemInstance item, int i);

	@Override
	public void failureEnchant(final L1PcInstance pc, final L1ItemInstance item) {
		pc.sendPackets(new S_ServerMessage(164, item.getLogName()));
		if (item.getItem().getType2() == 1) { // a lost weapon is kept for its owner to buy back (Npc_GiveBack)
			GiveBack.savepcid.add(pc.getId());
			GiveBack.savename.add(item.getNumberedViewName(1));
			GiveBack.saveweapon.add(item);
		}
		pc.getInventory().removeItem(item, item.getCount());
	}
}
