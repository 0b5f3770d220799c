/*
 * Runs an exchange NPC: talk sends one fixed dialog, and action matches the client's command,
 * ignoring case, against a chain of strings to hand out one of three item ids. Each item id has a
 * pair of branches. The first asks CreateNewItem.checkNewItem for a value and then creates one
 * set, sends an S_ItemCount quantity prompt, or gives up. The second creates the quantity sent
 * back in amount when the value allows it. No branch lists any materials, and a local isClose flag
 * set by the branch decides whether S_CloseList is sent at the end.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.EventExecutor;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1HouseLocTmp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品兌換 NPC
 */
public class Npc_Haissu extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_Haissu.class);

	/**
	 * Returns a new instance on every call; the class holds no instance fields, only the static
	 * logger.
	 */
	public static NpcExecutor get() {
		return new Npc_Haissu();
	}

	@Override
	public int type() {
		// Fixed executor type code 3 reported to the NpcExecutor framework.
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// Any exception from building or sending the dialog packet is logged here rather than
		// passed on to the caller.
		try {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), EventExecutor.Andy("")));

		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		// Stays false for unmatched commands and for the quantity-prompt case, so the dialog stays
		// open in those cases.
		boolean isClose = false;
		if (cmd.equalsIgnoreCase(L1HouseLocTmp.Andy(""))) {
			// Both material arrays are empty, so checkNewItem and createNewItem receive no
			// required items or counts for this exchange.
			final int[] item1 = {};
			final int[] item2 = {};
			final int itemid = 30332;// 物品編號
			final int itemcount = 1;// 給予數量

			// Product ids and product counts are parallel one-element arrays: index 0 of each
			// describes the single item handed out per set.
			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			// A value of exactly 1 creates one set at once and closes the list; a value above 1
			// opens a quantity prompt instead; a value below 1 only closes the list and grants
			// nothing.
			if (type == 1L) {
				isClose = true;
				CreateNewItem.createNewItem(pc, item1, item2, createid, 1L, creatcount);
			} else if (type > 1L) {
				// The checked value is narrowed to int and sent in the S_ItemCount prompt; the
				// dialog stays open so the reply can come back through action with amount set.
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) type, EventExecutor.Andy("")));

			} else if (type < 1L) {
				isClose = true;
			}

		} else if (cmd.equalsIgnoreCase(L1HouseLocTmp.Andy(""))) {
			final int[] item1 = {};
			final int[] item2 = {};
			final int itemid = 30332;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);

			// Quantity reply path: amount sets are created only when the checked value is at least
			// amount. For example, a value of 5 with amount 3 creates 3, and with amount 7 creates
			// none; the list closes either way.
			if (type >= amount) {
				CreateNewItem.createNewItem(pc, item1, item2, createid, amount, creatcount);

			}
			isClose = true;

		} else if (cmd.equalsIgnoreCase(EventExecutor.Andy(""))) {
			final int[] item1 = {};
			final int[] item2 = {};
			// Same pattern as the first pair of branches, but granting item 30324.
			final int itemid = 30324;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			if (type == 1L) {
				isClose = true;
				CreateNewItem.createNewItem(pc, item1, item2, createid, 1L, creatcount);
			} else if (type > 1L) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) type, L1HouseLocTmp.Andy("")));

			} else if (type < 1L) {
				isClose = true;
			}

		} else if (cmd.equalsIgnoreCase(EventExecutor.Andy(""))) {
			final int[] item1 = {};
			final int[] item2 = {};
			final int itemid = 30324;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);

			if (type >= amount) {
				CreateNewItem.createNewItem(pc, item1, item2, createid, amount, creatcount);

			}
			isClose = true;

		} else if (cmd.equalsIgnoreCase(L1HouseLocTmp.Andy(""))) {
			final int[] item1 = {};
			final int[] item2 = {};
			// Third product, item 30328, handled by the same single-or-prompt logic.
			final int itemid = 30328;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			if (type == 1L) {
				isClose = true;
				CreateNewItem.createNewItem(pc, item1, item2, createid, 1L, creatcount);
			} else if (type > 1L) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) type, EventExecutor.Andy("")));

			} else if (type < 1L) {
				isClose = true;
			}

		} else if (cmd.equalsIgnoreCase(L1HouseLocTmp.Andy(""))) {
			final int[] item1 = {};
			final int[] item2 = {};
			final int itemid = 30328;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);

			if (type >= amount) {
				CreateNewItem.createNewItem(pc, item1, item2, createid, amount, creatcount);

			}
			isClose = true;

		} else if (cmd.equalsIgnoreCase(EventExecutor.Andy(""))) {
			final int[] item1 = {};
			final int[] item2 = {};
			// Same pattern again for item 30320.
			final int itemid = 30320;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			if (type == 1L) {
				isClose = true;
				CreateNewItem.createNewItem(pc, item1, item2, createid, 1L, creatcount);
			} else if (type > 1L) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) type, L1HouseLocTmp.Andy("")));

			} else if (type < 1L) {
				isClose = true;
			}

		} else if (cmd.equalsIgnoreCase(EventExecutor.Andy(""))) {
			final int[] item1 = {};
			final int[] item2 = {};
			final int itemid = 30320;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);

			// As in the other reply branches, amount goes straight to createNewItem as the number
			// of sets.
			if (type >= amount) {
				CreateNewItem.createNewItem(pc, item1, item2, createid, amount, creatcount);

			}
			isClose = true;

		}

		// Sent once after the branch chain, so every path that set isClose closes the list exactly
		// once.
		if (isClose) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

}
