/*
 * Handles an exchange NPC that turns single items into item 60232: talk() shows a dialog page, and
 * action() picks a recipe from the command. The recipes come in pairs with the same materials. The
 * first of each pair goes through giveItems, which crafts one set at once or sends an S_ItemCount
 * prompt when more can be made. The second goes through giveItemsAmount to craft the requested
 * amount. A true result from either helper makes action() close the dialog.
 */
package com.alvito.data.npc.other2;

import com.alvito.config.ConfigDayReward02;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.utils.BinaryInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_ScrollEnchant extends NpcExecutor {
	private static final Log log;

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BinaryInputStream.decode("")));
		} catch (Exception ex) {
			Npc_ScrollEnchant.log.error(ex.getLocalizedMessage(), ex);
		}
	}

	// Returns true when the dialog should close; asks for a count when more than one set can be made
	private boolean giveItems(final L1PcInstance pc, final L1NpcInstance npc, final int[] itemID, final int[] count,
			final int[] createItemID, final int[] createCount, final String msg) {
		// checkCount is the checkNewItem result for the recipe. A result of 1 crafts one set and
		// closes. A result of 4 sends a prompt carrying 4 and returns false so the window stays
		// open. A result of 0 or less crafts nothing and closes.
		boolean isGive = false;
		final long checkCount;
		if ((checkCount = CreateNewItem.checkNewItem(pc, itemID, count)) == 1L) {
			CreateNewItem.createNewItem(pc, itemID, count, createItemID, 1L, createCount);
			isGive = true;
		} else if (checkCount > 1L) {
			pc.sendPackets(new S_ItemCount(npc.getId(), (int) checkCount, msg));
		} else if (checkCount < 1L) {
			isGive = true;
		}
		return isGive;
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		// Stays false unless a command matches, so an unrecognised command leaves the dialog open.
		boolean b = false;
		if (cmd.equalsIgnoreCase(ConfigDayReward02.decode(""))) {
			// One 40076 per set yields twenty 60232, unlike the other recipes here, which each
			// yield one.
			final int[] itemID = { 40076 };
			final int[] count = { 1 };
			final int[] createItemID = { 60232 };
			final int[] createCount = { 20 };
			b = this.giveItems(pc, npc, itemID, count, createItemID, createCount, BinaryInputStream.decode(""));
		} else if (cmd.equalsIgnoreCase(ConfigDayReward02.decode(""))) {
			final int[] itemID = { 40076 };
			final int[] count = { 1 };
			final int[] createItemID = { 60232 };
			final int[] createCount = { 20 };
			// amount comes from the action call and is passed unchanged as the number of sets to
			// craft.
			b = this.giveItemsAmount(pc, itemID, count, createItemID, createCount, amount);
		} else if (cmd.equalsIgnoreCase(BinaryInputStream.decode(""))) {
			// The recipes for items 17, 18 and 167 below each trade one item for one 60232.
			final int[] itemID2 = { 17 };
			final int[] count2 = { 1 };
			final int[] createItemID2 = { 60232 };
			final int[] createCount2 = { 1 };
			b = this.giveItems(pc, npc, itemID2, count2, createItemID2, createCount2,
					ConfigDayReward02.decode(""));
		} else if (cmd.equalsIgnoreCase(BinaryInputStream.decode(""))) {
			final int[] itemID2 = { 17 };
			final int[] count2 = { 1 };
			final int[] createItemID2 = { 60232 };
			final int[] createCount2 = { 1 };
			b = this.giveItemsAmount(pc, itemID2, count2, createItemID2, createCount2, amount);
		} else if (cmd.equalsIgnoreCase(ConfigDayReward02.decode(""))) {
			final int[] itemID3 = { 18 };
			final int[] count3 = { 1 };
			final int[] createItemID3 = { 60232 };
			final int[] createCount3 = { 1 };
			b = this.giveItems(pc, npc, itemID3, count3, createItemID3, createCount3,
					BinaryInputStream.decode(""));
		} else if (cmd.equalsIgnoreCase(ConfigDayReward02.decode(""))) {
			final int[] itemID3 = { 18 };
			final int[] count3 = { 1 };
			final int[] createItemID3 = { 60232 };
			final int[] createCount3 = { 1 };
			b = this.giveItemsAmount(pc, itemID3, count3, createItemID3, createCount3, amount);
		} else if (cmd.equalsIgnoreCase(BinaryInputStream.decode(""))) {
			final int[] itemID4 = { 167 };
			final int[] count4 = { 1 };
			final int[] createItemID4 = { 60232 };
			final int[] createCount4 = { 1 };
			b = this.giveItems(pc, npc, itemID4, count4, createItemID4, createCount4,
					ConfigDayReward02.decode(""));
		} else if (cmd.equalsIgnoreCase(BinaryInputStream.decode(""))) {
			final int[] itemID4 = { 167 };
			final int[] count4 = { 1 };
			final int[] createItemID4 = { 60232 };
			final int[] createCount4 = { 1 };
			b = this.giveItemsAmount(pc, itemID4, count4, createItemID4, createCount4, amount);
		}
		if (b) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	/**
	 * Returns a fresh executor on every call; the class holds no instance state, only the static
	 * logger.
	 */
	public static NpcExecutor get() {
		return new Npc_ScrollEnchant();
	}

	@Override
	public int type() {
		return 3;
	}

	private boolean giveItemsAmount(final L1PcInstance pc, final int[] itemID, final int[] count,
			final int[] createItemID, final int[] createCount, final long amount) {
		// Always true, so the dialog closes whether or not the checkNewItem result reached amount
		// and anything was crafted.
		final boolean isGive = true;
		if (CreateNewItem.checkNewItem(pc, itemID, count) >= amount) {
			CreateNewItem.createNewItem(pc, itemID, count, createItemID, amount, createCount);
		}
		return isGive;
	}

	static {
		log = LogFactory.getLog(Npc_ScrollEnchant.class);
	}
}
