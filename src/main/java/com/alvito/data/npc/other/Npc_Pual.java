/*
 * Drives one NPC's dialog. talk opens its help window. action compares the menu command,
 * case-insensitively and in order, against strings from Andy calls, and runs the first branch that
 * matches. Branches exchange a quest token, give a fixed reward for a consumed item, or craft from
 * materials through CreateNewItem, where checkNewItem reports how many runs the player can pay for
 * and createNewItem hands out the product. A flag shared by all branches decides at the end
 * whether S_CloseList shuts the window, and checkAndGive is the single-run path several branches
 * use.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigBossCrystal06;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.quest.DragonKnightLv30_1;
import com.alvito.server.datatables.lock.EzpayReading1;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Pual extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_Pual.class);

	/**
	 * Private so instances are obtained only through get().
	 */
	private Npc_Pual() {
	}

	@Override
	public int type() {
		return 3;
	}

	/**
	 * 參數傳遞
	 */
	public static NpcExecutor get() {
		// Builds a new instance on each call; the class has no instance fields, so every instance
		// behaves the same.
		return new Npc_Pual();
	}

	/**
	 * NPC 對話視窗動作事件 動作事件初始選項 <BR>
	 * 
	 * @perm com.alvito.data.executor.NpcExecutor# talk( com.alvito.server.
	 *       model.Instance.L1PcInstance,
	 *       com.alvito.server.model.Instance.L1NpcInstance)
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// 顯示NPC說明檔
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigBossCrystal06.Andy("")));

		} catch (final Exception e) {
			// A failure while building or sending the dialog is logged and swallowed, so the
			// player simply gets no window.
			_log.error(e.getLocalizedMessage(), e);
		}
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
		// Only decides whether the dialog is closed at the end; it stays false where the window
		// must remain open, such as the quantity prompt.
		boolean errorBln = false;
		if (cmd.equalsIgnoreCase(EzpayReading1.Andy(""))) {
			// 任務進行中才交換道具
			if (pc.getQuest().isStart(DragonKnightLv30_1.QUEST.get_id())) {
				// Returns the stack only when at least one 49215 is held; null leads to message
				// 337 instead.
				final L1ItemInstance tmpItem = pc.getInventory().checkItemX(49215, 1);
				if (tmpItem != null) {
					// 刪除道具
					pc.getInventory().removeItem(tmpItem, 1);
					CreateNewItem.getQuestItem(pc, npc, 49223, 1);

				} else {
					pc.sendPackets(new S_ServerMessage(337, ConfigBossCrystal06.Andy("")));// 道具數量不足。
				}
			}
			errorBln = true;

		} else if (cmd.equalsIgnoreCase(EzpayReading1.Andy(""))) {
			// Looks for one 49230, which is the price of the fixed reward below.
			final L1ItemInstance tmpItem = pc.getInventory().checkItemX(49230, 1);
			if (tmpItem != null) {
				// 刪除道具
				pc.getInventory().removeItem(tmpItem);
			} else {
				// Returning here skips S_CloseList, leaving the dialog open when 49230 is missing.
				return;
			}
			// The required item was already taken above, so no further materials are passed to
			// checkAndGive.
			final int[] item_ids = {};
			final int[] item_amounts = {};

			final int[] item_ids2 = { 273 };
			final int[] item_amounts2 = { 1 };

			errorBln = this.checkAndGive(pc, item_ids, item_amounts, item_ids2, item_amounts2);

		} else if (cmd.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
			final int[] item_ids = { 40899, 40408, 40308 };
			final int[] item_amounts = { 5, 5, 500 };
			final int[] item_num = { 40779 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			// Number of runs of the 5, 5 and 500 unit recipe the current inventory can pay for.
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);
			// Exactly one run is crafted at once. More than one sends S_ItemCount so the player
			// picks a quantity, and the flag stays false to keep the window open; for example, a
			// count of 2 prompts instead of crafting.
			if (create_count == 1) {
				errorBln = true;
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, 1, item_amounts2);
			} else if (create_count > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) create_count, EzpayReading1.Andy("")));

			} else if (create_count < 1) {
				errorBln = true;
			}
		} else if (cmd.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
			final int[] item_ids = { 40899, 40408, 40308 };
			final int[] item_amounts = { 5, 5, 500 };
			final int[] item_num = { 40779 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			final long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
			// The chosen amount is honoured only if the player can still pay for it; with a count
			// of 3 and amount 5 nothing is made, yet the window closes.
			if (create_count >= amount) {
				CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, amount, item_amounts2);
			}
			errorBln = true;
		} else if (cmd.equalsIgnoreCase(EzpayReading1.Andy(""))) {
			// No materials are required here, so the outcome rests only on what checkNewItem
			// returns for empty lists.
			final int[] item_ids = {};
			final int[] item_amounts = {};
			final int[] item_num = { 273 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			errorBln = this.checkAndGive(pc, item_ids, item_amounts, item_num, item_amounts2);

		} else if (cmd.equalsIgnoreCase(ConfigBossCrystal06.Andy(""))) {
			final int[] item_ids = {};
			final int[] item_amounts = {};
			final int[] item_num = { 21105 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量

			errorBln = this.checkAndGive(pc, item_ids, item_amounts, item_num, item_amounts2);

		} else if (cmd.equalsIgnoreCase(EzpayReading1.Andy(""))) {
			final int[] item_ids = { 20143, 40445, 40308 };
			final int[] item_amounts = { 1, 5, 1000000 };
			final int[] item_num = { 21106 };// 物品代號
			final int[] item_amounts2 = { 1 };// 物品數量
			errorBln = this.checkAndGive(pc, item_ids, item_amounts, item_num, item_amounts2);

		}
		// 結束訊息顯示
		if (errorBln) {
			// An unmatched command leaves the flag false, so no close packet is sent.
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	/**
	 * 道具數量檢查與給予動作
	 * 
	 * @param pc
	 * @param item_ids
	 * @param item_amounts
	 * @param item_num
	 * @param item_amounts2
	 * @return
	 */
	private boolean checkAndGive( // 道具數量檢查與給予動作
			final L1PcInstance pc //
			, final int[] item_ids // 需求物品代號
			, final int[] item_amounts // 需求物品數量
			, final int[] item_num // 物品代號
			, final int[] item_amounts2 // 物品數量
	) {
		// Returns true on both paths, so any caller using its result always closes the dialog.
		boolean errorBln = false;
		long create_count = CreateNewItem.checkNewItem(pc, item_ids, item_amounts);// 可執行次數
		if (create_count < 1) {
			errorBln = true;
			return errorBln;
		}
		// Forces a single run even when the materials would cover several, so the surplus stays in
		// the inventory.
		create_count = 1;// 執行次數
		// 給予新的道具動作
		CreateNewItem.createNewItem(pc, item_ids, item_amounts, item_num, create_count, item_amounts2);
		errorBln = true;

		return errorBln;
	}
}
