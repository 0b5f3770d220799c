/*
 * Handles dialog and commands for an NPC that manages a player's camp membership. talk treats a
 * missing power record or a c1_type of 0 as no camp; otherwise it fills the page with the camp
 * name from C1_Name_Table and the player's score. action dispatches on the command string to one
 * of five paths: leave the camp, close the window, teleport by page, join a camp through
 * setCampTitle, or load a teleport menu from NpcTeleportTable. Camp changes update the in-memory
 * power record, persist it through CharacterC1Reading, reapply powers and rebroadcast the name.
 * Exceptions are logged rather than thrown to the caller.
 */
package com.alvito.data.npc.event;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.npc.teleport.Npc_Teleport;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.NpcTeleportTable;
import com.alvito.server.datatables.lock.CharShiftingReading;
import com.alvito.server.datatables.lock.CharacterC1Reading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ChangeName;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1User_Power;
import com.alvito.server.types.UChar8;
import com.galvarix.L1WilliamSystemMessage;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 管理陣營系統
 */
public class Npc_Camp extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_Camp.class);

	/**
	 * Private so that instances come only from get().
	 */
	private Npc_Camp() {
	}

	/**
	 * 初始化物件
	 * 
	 * @return NpcExecutor
	 */
	public static NpcExecutor get() {
		// Returns a new instance on every call, not a shared one.
		return new Npc_Camp();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// These defaults are only read in the else branch, which overwrites both first.
			String type = CharShiftingReading.Andy("");
			String score = UChar8.Andy("");

			if ((pc.get_c_power() == null) || (pc.get_c_power().get_c1_type() == 0)) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), UChar8.Andy("")));

			} else {
				type = C1_Name_Table.get().get(pc.get_c_power().get_c1_type());
				score = String.valueOf(pc.get_other().get_score());
				// The camp name and the score are passed as the two fill-in values of the dialog
				// page.
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), CharShiftingReading.Andy(""), new String[] { type, score }));
			}

		} catch (final Exception e) {
			// On any exception the error is logged and no dialog is sent.
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	// 設置陣營
	private void setCampTitle(final String s, final L1PcInstance pc) {

		// Throws NumberFormatException for non-numeric input. The exception reaches action's
		// catch, so the close-list packet is then skipped.
		final int id = Integer.parseInt(s);

		final String type = C1_Name_Table.get().get(id);
		// An id with no camp name returns silently, leaving the record, powers and name unchanged.
		if (type == null) {
			return;
		}

		// A player with no power record gets a new one that is inserted; an existing record is
		// changed in place and updated by object id.
		if (pc.get_c_power() == null) {
			final L1User_Power c_power = new L1User_Power();
			c_power.set_object_id(pc.getId());
			c_power.set_c1_type(id);
			c_power.set_note(type);
			pc.set_c_power(c_power);
			CharacterC1Reading.get().storeCharacterC1(pc);

		} else {
			pc.get_c_power().set_c1_type(id);
			pc.get_c_power().set_note(type);
			CharacterC1Reading.get().updateCharacterC1(pc.getId(), id, type);
		}

		// 設置權限
		pc.get_c_power().set_power(pc, false);

		// The name packet goes out through sendPacketsAll, while the other packets here use
		// sendPackets.
		pc.sendPacketsAll(new S_ChangeName(pc, true));
		final String talk = L1WilliamSystemMessage.ShowMessage(1352);
		// The text of system message 1352 is followed directly by the camp name.
		pc.sendPackets(new S_ServerMessage(talk + type));

		// A failed save is only logged, and the camp change already made in memory and in the C1
		// table stays in place.
		try {
			// 執行資料儲存
			pc.save();

		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			// Only the leave, close and join paths set this; the teleport paths leave the window
			// open.
			boolean isClose = false;

			// Checks run in order and the first match wins, so a command matching the leave or
			// close text never reaches the pattern or prefix tests.
			if (cmd.equalsIgnoreCase(CharShiftingReading.Andy(""))) {
				if (pc.get_c_power() != null) {
					if (pc.get_c_power().get_c1_type() == 0) {
						// The player already has no camp, so only a message is sent.
						pc.sendPackets(new S_ServerMessage(UChar8.Andy("")));

					} else {
						// Leaving clears the type to 0 and resets the score to 0, then writes type
						// 0 to the C1 table.
						pc.get_c_power().set_c1_type(0);
						pc.get_c_power().set_note(CharShiftingReading.Andy(""));
						// 移除積點
						pc.get_other().set_score(0);
						CharacterC1Reading.get().updateCharacterC1(pc.getId(), 0, UChar8.Andy(""));
						// 移除權限
						pc.get_c_power().set_power(pc, false);
						pc.sendPacketsAll(new S_ChangeName(pc, true));
						// 儲存
						pc.save();
						final String talk = L1WilliamSystemMessage.ShowMessage(1354);
						pc.sendPackets(new S_ServerMessage(talk));
					}

				} else {
					// A player who never had a power record gets a different message from one
					// whose type is already 0.
					pc.sendPackets(new S_ServerMessage(CharShiftingReading.Andy("")));
				}
				isClose = true;
			} else if (cmd.equalsIgnoreCase(UChar8.Andy(""))) {
				isClose = true;

			} else if (cmd.matches(CharShiftingReading.Andy(""))) {
				// The current page is prepended as decimal digits. For example, page 2 with cmd
				// "5" gives "25", so 25 is passed to teleport. A non-numeric result throws and is
				// logged below.
				final String c = String.valueOf(pc.get_other().get_page()) + cmd;
				Npc_Teleport.teleport(pc, npc, Integer.valueOf(c));

			} else if (cmd.startsWith(UChar8.Andy(""))) {
				// Drops the first three characters; for a command made of the prefix followed by
				// 12, s is "12" and setCampTitle looks up id 12.
				final String s = cmd.substring(3);
				isClose = true;
				setCampTitle(s, pc);// 設置陣營

			} else {
				// The menu always opens at page 0, after the stored page has been reset.
				Integer key = 0;
				// 清空頁數
				pc.get_other().set_page(0);
				// 菜單轉換teleport
				final HashMap map = NpcTeleportTable.get().get_teles(cmd);
				// A null map and an empty map both produce message 1447.
				if (map != null) {
					if (map.size() > 0) {
						// 設置傳送座標
						pc.get_otherList().teleport(map);
						// 傳送資料
						Npc_Teleport.showPage(pc, npc, key);
					} else {
						pc.sendPackets(new S_ServerMessage(1447));
						// The early return skips the close check, which is false on this path
						// anyway.
						return;
					}

				} else {
					pc.sendPackets(new S_ServerMessage(1447));
				}
			}

			if (isClose) {
				pc.sendPackets(new S_CloseList(pc.getId()));
			}

		} catch (final Exception e) {
			// Errors from any branch, including number parsing in the teleport and join paths, are
			// logged here.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
