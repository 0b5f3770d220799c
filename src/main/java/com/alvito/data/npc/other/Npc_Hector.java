/*
 * Runs an exchange NPC that also has a background task: work starts a HectorWalkTask for the npc,
 * and workTime supplies 15 to the framework. talk picks one of two dialogs by the player's lawful
 * value. action matches the command, ignoring case. One command does nothing, and five trade fixed
 * material lists for one product through grantItems. Items 40526 and 40779 use the
 * single-or-prompt pattern, each with a separate quantity-reply branch, and a local isClose flag
 * decides whether S_CloseList is sent at the end.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1Fishing;
import com.alvito.server.utils.BinaryInputStream;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品兌換 NPC
 */
public class Npc_Hector extends NpcExecutor {

	static final Log _log = LogFactory.getLog(Npc_Hector.class);

	static Random _random = new Random();

	/**
	 * Private constructor, so instances come only from get().
	 */
	private Npc_Hector() {
	}

	public static NpcExecutor get() {
		return new Npc_Hector();
	}

	@Override
	public int type() {
		return 19;
	}

	@Override
	public int workTime() {
		return 15;
	}

	@Override
	public void work(final L1NpcInstance npc) {
		// Each call starts a new HectorWalkTask with this executor and the given npc.
		new HectorWalkTask(this, npc).start();
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// Lawful below zero selects the alternate dialog; zero counts as the normal state.
		if (pc.getLawful() < 0) {// 負值
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BinaryInputStream.Andy("")));

		} else {// 正常狀態
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1Fishing.Andy("")));

		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		boolean isClose = false;
		// Matching this command leaves isClose false, so nothing is exchanged and the dialog stays
		// open.
		if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {
			// 此指令不做任何兌換
		} else if (cmd.equalsIgnoreCase(L1Fishing.Andy(""))) {
			// The arrays pair by index: one 20182, 150 of 40408 and 25000 of 40308 are checked for
			// one 20163. grantItems returns true either way, so the list closes.
			isClose = grantItems(pc, new int[] { 20182, 40408, 40308 }, new int[] { 1, 150, 25000 }, new int[] { 20163 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {
			isClose = grantItems(pc, new int[] { 20006, 40408, 40308 }, new int[] { 1, 120, 16500 }, new int[] { 20003 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(L1Fishing.Andy(""))) {
			isClose = grantItems(pc, new int[] { 20231, 40408, 40308 }, new int[] { 1, 200, 16000 }, new int[] { 20220 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {
			isClose = grantItems(pc, new int[] { 20205, 40408, 40308 }, new int[] { 1, 160, 8000 }, new int[] { 20194 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(L1Fishing.Andy(""))) {
			isClose = grantItems(pc, new int[] { 20154, 40408, 40308 }, new int[] { 1, 450, 30000 }, new int[] { 20091 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {// 單堆
			// Materials and counts pair by index: 10 of 40408 and 500 of 40308 per set of 40526.
			final int[] item1 = { 40408, 40308 };
			final int[] item2 = { 10, 500 };// 數量
			final int itemid = 40526;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			if (type == 1L) {
				isClose = true;
				CreateNewItem.createNewItem(pc, item1, item2, createid, 1L, creatcount);

			} else if (type > 1L) {
				// A value above 1 sends an S_ItemCount prompt carrying it and keeps the dialog
				// open for the quantity reply.
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) type, L1Fishing.Andy("")));

			} else if (type < 1L) {
				isClose = true;
			}

		} else if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {
			final int[] item1 = { 40408, 40308 };
			final int[] item2 = { 10, 500 };// 數量
			final int itemid = 40526;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			// Reply branch: a check value of 4 with amount 4 creates 4 sets of 40526, while amount
			// 5 creates none; either way the list closes.
			if (type >= amount) {
				CreateNewItem.createNewItem(pc, item1, item2, createid, amount, creatcount);

			}
			isClose = true;

		} else if (cmd.equalsIgnoreCase(L1Fishing.Andy(""))) {
			// Three materials per set: 5 of 40899, 5 of 40408 and 500 of 40308 for one 40779.
			final int[] item1 = { 40899, 40408, 40308 };
			final int[] item2 = { 5, 5, 500 };// 數量
			final int itemid = 40779;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			if (type == 1L) {
				isClose = true;
				CreateNewItem.createNewItem(pc, item1, item2, createid, 1L, creatcount);

			} else if (type > 1L) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) type, BinaryInputStream.Andy("")));

			} else if (type < 1L) {
				isClose = true;
			}

		} else if (cmd.equalsIgnoreCase(L1Fishing.Andy(""))) {
			final int[] item1 = { 40899, 40408, 40308 };
			final int[] item2 = { 5, 5, 500 };// 數量
			final int itemid = 40779;// 物品編號
			final int itemcount = 1;// 給予數量

			final int[] createid = { itemid };
			final int[] creatcount = { itemcount };
			final long type = CreateNewItem.checkNewItem(pc, item1, item2);
			if (type >= amount) {
				CreateNewItem.createNewItem(pc, item1, item2, createid, amount, creatcount);

			}
			isClose = true;
		}

		// Reached by every branch, so the close packet depends only on the flag the matched branch
		// left.
		if (isClose) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	/**
	 * 檢查材料且給予
	 */
	private boolean grantItems(final L1PcInstance pc, final int[] needItemId, final int[] needCount, final int[] giveItemId, final int[] giveCount) {
		// A value below 1 grants nothing; otherwise exactly one set is created, however large the
		// checked value is. Both outcomes return true, so callers always close the dialog.
		if (CreateNewItem.checkNewItem(pc, needItemId, needCount) < 1L) {
			return true;
		}
		CreateNewItem.createNewItem(pc, needItemId, needCount, giveItemId, 1L, giveCount);
		return true;
	}
}
