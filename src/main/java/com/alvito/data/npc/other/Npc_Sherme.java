/*
 * Drives an NPC that crafts items through paired menu branches. talk opens the help window, and
 * action matches the command case-insensitively, in order, against strings from Andy calls. In
 * each pair, the first branch asks CreateNewItem.checkNewItem how many runs the player can pay
 * for: it crafts directly when that is exactly one, and sends S_ItemCount to ask for a quantity
 * when it is more. The second branch receives that quantity as amount and crafts that many. Some
 * products feed later recipes: 42522 is an input for 42523, and 42523 for 42524, so they must be
 * made in that sequence.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.lock.UpdateLocReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1UserSkillTmp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Sherme extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_Sherme.class);

	/**
	 * 顯示NPC說明檔
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// 顯示NPC說明檔
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1UserSkillTmp.Andy("")));

		} catch (final Exception e) {
			// Errors are logged and not rethrown, so the player only sees no window.
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public int type() {
		return 3;
	}

	/**
	 * 參數傳遞
	 */
	public static NpcExecutor get() {
		// Returns a fresh instance on each call; the class holds no instance fields.
		return new Npc_Sherme();
	}

	/**
	 * NPC 對話視窗動作事件 選單動作事件 <BR>
	 * 
	 * @perm com.alvito.data.executor.NpcExecutor#action
	 *       (com.alvito.server.model.Instance.L1PcInstance,
	 *       com.alvito.server.model.Instance.L1NpcInstance,
	 *       java.lang.String, long)
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		// True means close the dialog at the end; only the quantity-prompt path and an unmatched
		// command leave it false.
		boolean errorBln = false;
		// First of a pair: one 42514 plus 100000 of 40308 makes one 42518.
		if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			final int[] item_ids = { 42514, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42518 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			// How many full sets of the listed materials the inventory covers; below 1 means not
			// even one.
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			// With exactly one possible run there is nothing to choose, so it crafts immediately
			// and closes.
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				// The long count is narrowed to int for the packet, and the window stays open so
				// the player can enter a quantity; for example, a count of 2 opens this prompt
				// rather than crafting.
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, L1UserSkillTmp.Andy("")));

			} else if (create_count < 1) {
				// Nothing affordable, so the window just closes without a message.
				errorBln = true;
			}

		} else if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			// Second of the pair: crafts the quantity chosen in the prompt with the same recipe as
			// above.
			final int[] item_ids = { 42514, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42518 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			// The count is taken again because the inventory may have changed since the prompt; if
			// it now covers fewer runs than amount, nothing is made.
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num,
						amount, item_amounts2);
			}
			// Set whatever the outcome, so the window closes even when the request was too large.
			errorBln = true;

		} else if (cmd.equalsIgnoreCase(L1UserSkillTmp.Andy(""))) {
			// Same pattern with 42515 as the base item, producing 42519.
			final int[] item_ids = { 42515, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42519 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, UpdateLocReading.Andy("")));

			} else if (create_count < 1) {
				errorBln = true;
			}

		} else if (cmd.equalsIgnoreCase(L1UserSkillTmp.Andy(""))) {
			final int[] item_ids = { 42515, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42519 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num,
						amount, item_amounts2);
			}
			errorBln = true;

		} else if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			// Same pattern with 42517 as the base item, producing 42521.
			final int[] item_ids = { 42517, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42521 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, L1UserSkillTmp.Andy("")));

			} else if (create_count < 1) {
				errorBln = true;
			}

		} else if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			final int[] item_ids = { 42517, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42521 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num,
						amount, item_amounts2);
			}
			errorBln = true;

		} else if (cmd.equalsIgnoreCase(L1UserSkillTmp.Andy(""))) {
			// Same pattern with 42516 as the base item, producing 42520.
			final int[] item_ids = { 42516, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42520 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, UpdateLocReading.Andy("")));

			} else if (create_count < 1) {
				errorBln = true;
			}

		} else if (cmd.equalsIgnoreCase(L1UserSkillTmp.Andy(""))) {
			final int[] item_ids = { 42516, 40308 };
			final int[] item_amounts = { 1, 100000 };
			final int[] item_num = { 42520 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num,
						amount, item_amounts2);
			}
			errorBln = true;

		} else if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			// This recipe needs two distinct items and twice the 40308 cost of the earlier ones,
			// 200000 per run.
			final int[] item_ids = { 42525, 42526, 40308 };
			final int[] item_amounts = { 1, 1, 200000 };
			final int[] item_num = { 42522 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, L1UserSkillTmp.Andy("")));

			} else if (create_count < 1) {
				errorBln = true;
			}

		} else if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			final int[] item_ids = { 42525, 42526, 40308 };
			final int[] item_amounts = { 1, 1, 200000 };
			final int[] item_num = { 42522 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num,
						amount, item_amounts2);
			}
			errorBln = true;

		} else if (cmd.equalsIgnoreCase(L1UserSkillTmp.Andy(""))) {
			// Consumes 42522, the product of the recipe above, together with 42527, to make 42523.
			final int[] item_ids = { 42522, 42527, 40308 };
			final int[] item_amounts = { 1, 1, 200000 };
			final int[] item_num = { 42523 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, UpdateLocReading.Andy("")));

			} else if (create_count < 1) {
				errorBln = true;
			}

		} else if (cmd.equalsIgnoreCase(L1UserSkillTmp.Andy(""))) {
			final int[] item_ids = { 42522, 42527, 40308 };
			final int[] item_amounts = { 1, 1, 200000 };
			final int[] item_num = { 42523 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num,
						amount, item_amounts2);
			}
			errorBln = true;

		} else if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			// Consumes 42523 from the previous step with 42528 to make 42524, the last product of
			// the chain.
			final int[] item_ids = { 42523, 42528, 40308 };
			final int[] item_amounts = { 1, 1, 200000 };
			final int[] item_num = { 42524 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, L1UserSkillTmp.Andy("")));

			} else if (create_count < 1) {
				errorBln = true;
			}
		} else if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			// Quantity branch for the 42524 recipe; like every second branch here, it closes the
			// window whatever the outcome.
			final int[] item_ids = { 42523, 42528, 40308 };
			final int[] item_amounts = { 1, 1, 200000 };
			final int[] item_num = { 42524 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num,
						amount, item_amounts2);
			}
			errorBln = true;

		}
		// 結束訊息顯示
		if (errorBln) {
			// Sent once, after whichever branch ran.
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	/**
	 * Private so instances are obtained only through get().
	 */
	private Npc_Sherme() {
	}
}
