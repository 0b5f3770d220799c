/*
 * Handles a crafting NPC dialog: talk() shows a dialog page, and action() maps the chosen command
 * to a recipe of four materials at 100 each that yields one item 60219. One path goes through
 * giveItems, which crafts a single set outright or asks the player how many to make. The other
 * path, giveItemsAmount, crafts the number passed in as amount. action() closes the dialog window
 * only when the helper returns true.
 */
package com.alvito.data.npc.other2;

import com.alvito.config.ConfigGameTeleport_03;
import com.alvito.config.ConfigSkillKnight;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_MagicDoll extends NpcExecutor {
	private static final Log log;

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		boolean b = false;
		if (cmd.equalsIgnoreCase(ConfigGameTeleport_03.decode(""))) {
			final int[] itemID = { 40048, 40049, 40050, 40051 };
			final int[] count = { 100, 100, 100, 100 };
			final int[] createItemID = { 60219 };
			final int[] createCount = { 1 };
			b = this.giveItems(pc, npc, itemID, count, createItemID, createCount,
					ConfigSkillKnight.decode(""));
		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_03.decode(""))) {
			final int[] itemID2 = { 40048, 40049, 40050, 40051 };
			final int[] count2 = { 100, 100, 100, 100 };
			final int[] createItemID2 = { 60219 };
			final int[] createCount2 = { 1 };
			b = this.giveItemsAmount(pc, itemID2, count2, createItemID2, createCount2, amount);
		}
		if (b) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	@Override
	public int type() {
		return 3;
	}

	public static NpcExecutor get() {
		return new Npc_MagicDoll();
	}

	// Returns true when the dialog should close; asks for a count when more than one set can be made
	private boolean giveItems(final L1PcInstance pc, final L1NpcInstance npc, final int[] itemID, final int[] count,
			final int[] createItemID, final int[] createCount, final String msg) {
		// checkCount comes from CreateNewItem.checkNewItem for the whole recipe. With 1 it crafts
		// one set and closes. With 3 it sends an S_ItemCount prompt carrying 3 and returns false,
		// so the dialog stays open for the answer. With 0 or less it crafts nothing but still
		// closes.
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
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigSkillKnight.decode("")));
		} catch (Exception ex) {
			Npc_MagicDoll.log.error(ex.getLocalizedMessage(), ex);
		}
	}

	private boolean giveItemsAmount(final L1PcInstance pc, final int[] itemID, final int[] count,
			final int[] createItemID, final int[] createCount, final long amount) {
		// Returns true in every case, so the dialog closes even when the requested amount exceeds
		// what checkNewItem reports and nothing is crafted.
		final boolean isGive = true;
		if (CreateNewItem.checkNewItem(pc, itemID, count) >= amount) {
			CreateNewItem.createNewItem(pc, itemID, count, createItemID, amount, createCount);
		}
		return isGive;
	}

	static {
		log = LogFactory.getLog(Npc_MagicDoll.class);
	}
}
