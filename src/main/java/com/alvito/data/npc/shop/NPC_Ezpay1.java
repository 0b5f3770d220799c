/*
 * Serves an NPC that lists and pays out an account's top-up records. talk opens the NPC's dialog,
 * and action dispatches on the clicked command to page through the list, build it or claim it.
 * Building the list copies each nonzero amount from EzpayReading1 into the player's EZPAYLIST
 * under keys 0, 1, 2 and so on, and showPage renders ten of them at a time using the page number
 * stored on the player. Claiming marks each record through EzpayReading1.update and, only when
 * that succeeds, grants database-driven rewards, first-payment rewards once per account, and the
 * top-up item itself.
 */
package com.alvito.data.npc.shop;

import com.alvito.DatabaseFactoryLogin;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.WriteLogTxt;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.AccountReading;
import com.alvito.server.datatables.lock.EzpayReading1;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Account;
import com.alvito.server.templates.L1Castle;
import com.alvito.server.templates.L1TeleportLoc;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.PayBonus;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NPC_Ezpay1 extends NpcExecutor {
	private static final Log _log = LogFactory.getLog(NPC_Ezpay1.class);

	/**
	 * Each call builds a new executor, and the private constructor leaves this as the only way to
	 * obtain one.
	 */
	public static NpcExecutor get() {
		return new NPC_Ezpay1();
	}

	private NPC_Ezpay1() {
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1TeleportLoc.decrypt("")));

		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		// When true, the dialog window is closed at the end; the list-building branch leaves it
		// false on success so the shown page stays open.
		boolean ok = false;
		if (cmd.equals(L1TeleportLoc.decrypt(""))) {
			// Paging relies on the page number stored by the last showPage call, and showPage
			// resets out-of-range results to 0.
			showPage(pc, npc, pc.get_other().get_page() - 1);
		} else if (cmd.equals(L1Castle.decrypt(""))) {
			showPage(pc, npc, pc.get_other().get_page() + 1);
		} else if (cmd.equalsIgnoreCase(L1TeleportLoc.decrypt(""))) {
			// The list is cleared first so entries from an earlier listing never linger.
			pc.get_otherList().EZPAYLIST.clear();
			final Map<String, Integer> ezpayInfo = EzpayReading1.get().ezpayInfo(pc.getAccountName().toLowerCase());
			if (ezpayInfo.size() > 0) {
				pc.get_other().set_page(0);
				int index = 0;
				for (final Iterator<String> iter = ezpayInfo.keySet().iterator(); iter.hasNext();) {
					final String aid = iter.next();
					final int count = ezpayInfo.get(aid);
					// Zero amounts are skipped, so indexes stay contiguous: records with amounts
					// 500, 0 and 300 become keys 0 and 1.
					if (count != 0) {
						pc.get_otherList().EZPAYLIST.put(index++, count);
					}
				}
				showPage(pc, npc, 0);
				
			} else {
				pc.sendPackets(new S_ServerMessage(L1Castle.decrypt("")));
				ok = true;
			}
		} else if (cmd.equalsIgnoreCase(L1TeleportLoc.decrypt(""))) {
			// The map is read again rather than taken from EZPAYLIST, so the claim has each record
			// id together with its amount.
			final Map<String, Integer> ezpayInfo = EzpayReading1.get().ezpayInfo(pc.getAccountName().toLowerCase());
			if (ezpayInfo.size() > 0) {
				for (final Iterator<String> iter = ezpayInfo.keySet().iterator(); iter.hasNext();) {
					final String aid = iter.next();
					final int count = ezpayInfo.get(aid);
					final int itemid = 65504;
					final String charName = pc.getName();
					final String ip = pc.getNetConnection().getIp().toString();
					// The record is marked first and rewards follow only if the update reports
					// success, so a failed update grants nothing.
					if (EzpayReading1.get().update(pc.getAccountName(), aid, charName, ip)) {
						grantRewards(pc, npc, count);
						final L1Account account = pc.getNetConnection().getAccount();
						// The flag is set in memory and saved before the first-payment rewards, so
						// when one claim covers several records only the first successful record
						// earns them.
						if (account.get_pay_first() == 0) {
							account.set_pay_first(1);
							AccountReading.get().updateFirstPay(pc.getAccountName(), 1);
							grantPendingRewards(pc, npc, count);
						}
						// The top-up item is given with the record's amount as its stack count,
						// and giveItem also passes that amount to PayBonus.
						giveItem(pc, npc, itemid, count);
						_log.fatal(
								L1TeleportLoc.decrypt("")
								+ pc.getAccountName().toLowerCase()
								+ L1Castle.decrypt("")
								+ pc.getName()
								+ L1TeleportLoc.decrypt("") + aid + L1Castle.decrypt("")
								+ itemid + L1TeleportLoc.decrypt("")
								+ count + L1Castle.decrypt(""));
						WriteLogTxt.Recording(
								L1TeleportLoc.decrypt(""), 
								L1Castle.decrypt("") + pc.getAccountName().toLowerCase() + L1TeleportLoc.decrypt("") + pc.getName()
								+ L1Castle.decrypt("") + aid + L1TeleportLoc.decrypt("") + itemid + L1Castle.decrypt("") + count + L1TeleportLoc.decrypt(""));

					} else {
						// The failed record's id is shown to the player and logged, and the loop
						// goes on with the next record.
						pc.sendPackets(new S_ServerMessage(L1Castle.decrypt("") + aid));
						_log.fatal(
								L1TeleportLoc.decrypt("")
								+ pc.getAccountName().toLowerCase()
								+ L1Castle.decrypt("")
								+ pc.getName() + L1TeleportLoc.decrypt("") + aid
								+ L1Castle.decrypt(""));
						WriteLogTxt.Recording(
								L1TeleportLoc.decrypt(""),
								L1Castle.decrypt("") + pc.getAccountName().toLowerCase() + L1TeleportLoc.decrypt("") + pc.getName()
								+ L1Castle.decrypt("") + aid + L1TeleportLoc.decrypt(""));
						ok = true;
					}
				}

			} else {
				pc.sendPackets(new S_ServerMessage(L1Castle.decrypt("")));
				ok = true;
			}
			// Every claim ends by closing the window, whatever happened to the individual records.
			ok = true;
		} else {
			// Unrecognised commands simply close the window.
			ok = true;
		}
		if (ok) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	private static void showPage(final L1PcInstance pc, final L1NpcInstance npc,
			final int page) {
		int totalPages;
		int newPage = page;
		// Full pages are counted before the range check and a partial page is added after it; with
		// 23 entries totalPages is 2 during the check, so a request for page 3 or -1 falls back to
		// 0, and totalPages then becomes 3.
		totalPages = pc.get_otherList().EZPAYLIST.size() / 10;
		if (newPage > totalPages || newPage < 0) {
			newPage = 0;
		}
		if (pc.get_otherList().EZPAYLIST.size() % 10 != 0) {
			totalPages++;
		}
		pc.get_other().set_page(newPage);
		final Map<Integer, Integer> page_Items = pc.get_otherList().EZPAYLIST;
		int key = (newPage * 10);
		final StringBuilder sb = new StringBuilder();
		// Reading starts at key newPage*10 and stops at the first missing key, so the last page
		// shows only its remaining entries, for example keys 20 to 22 for 23 entries.
		for (int i = key; i < ((newPage * 10) + 10); i++) {
			if (page_Items.get(key) == null) {
				break;
			}
			final int itemid = page_Items.get(key++);
			sb.append(L1TeleportLoc.decrypt("") + itemid + L1Castle.decrypt(""));

		}
		final String[] item = sb.toString().split("");
		// A different dialog is chosen for a single page, the first page, the last page and a
		// middle page.
		if (totalPages == 1) {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
					L1TeleportLoc.decrypt(""), item));

		} else {
			if (newPage < 1) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1Castle.decrypt(""), item));

			} else if (newPage >= totalPages - 1) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1TeleportLoc.decrypt(""), item));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1Castle.decrypt(""), item));

			}
		}
	}

	/**
	 * 給予物件
	 */
	private static void giveItem(final L1PcInstance pc, final L1NpcInstance npc,
			final int itemid, final long count) {
		try {
			// A null player returns without creating anything, and any exception is logged rather
			// than passed to the caller.
			if (pc == null) {
				return;
			}
			// A null item means no template exists for the id, so nothing is given and the error
			// is logged.
			final L1ItemInstance item = ItemTable.get().createItem(itemid);
			if (item != null) {
				item.setCount(count);
				item.setIdentified(true);
				pc.getInventory().storeItem(item);
				pc.sendPackets(new S_ServerMessage(L1Castle.decrypt("") + npc.getNameId() + L1TeleportLoc.decrypt("") + item.getLogName()));

				// Bonus handling receives the same amount after the item is stored.
				PayBonus.getItem(pc, count);

			} else {
				_log.error(
						L1Castle.decrypt("") + itemid
						+ L1TeleportLoc.decrypt(""));
			}

		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * 依儲值金額給予第一筆符合條件的獎勵
	 */
	private void grantRewards(final L1PcInstance pc, final L1NpcInstance npc, final int payAmount) {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			// Reward rows come from the login database, and the query takes no parameters, so rows
			// are checked in the order returned.
			con = DatabaseFactoryLogin.get().getConnection();
			L1Castle.decrypt("");
			final String sql = L1TeleportLoc.decrypt("");
			pstm = con.prepareStatement(sql);
			rs = pstm.executeQuery();
			final Timestamp now = new Timestamp(System.currentTimeMillis());
			while (rs.next()) {
				final Timestamp expiryDate = rs.getTimestamp(L1Castle.decrypt(""));
				// A null expiry never expires; a row is skipped only once the current time is
				// after its expiry.
				if (expiryDate != null && now.after(expiryDate)) {
					continue;
				}
				final int minAmount = rs.getInt(L1TeleportLoc.decrypt(""));
				// The paid amount must reach the row's minimum: with payAmount 300, a row with
				// minimum 500 is skipped while one with 300 matches.
				if (payAmount < minAmount) {
					continue;
				}
				final int itemId = rs.getInt(L1Castle.decrypt(""));
				final int itemAmount = rs.getInt(L1TeleportLoc.decrypt(""));
				final L1ItemInstance item = ItemTable.get().createItem(itemId);
				// A missing item template ends the search at once instead of trying later rows.
				if (item == null) {
					_log.error(L1Castle.decrypt("") + itemId + L1TeleportLoc.decrypt(""));
					return;
				}
				// Only stackable items take the row's amount; others are stored as a single item.
				if (item.isStackable()) {
					item.setCount(itemAmount);
					item.setIdentified(true);
					pc.getInventory().storeItem(item);
				} else {
					item.setIdentified(true);
					pc.getInventory().storeItem(item);
				}
				pc.sendPackets(new S_ServerMessage(L1Castle.decrypt("")
						+ npc.getNameId() + L1TeleportLoc.decrypt("") + item.getLogName()));
				_log.fatal(
						L1Castle.decrypt("")
						+ pc.getAccountName().toLowerCase() + L1TeleportLoc.decrypt("")
						+ pc.getName() + L1Castle.decrypt("") + itemId
						+ L1TeleportLoc.decrypt("") + itemAmount + L1Castle.decrypt(""));
				// Only the first matching row is granted.
				break;
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			// Resources are released in finally even when the query or the grant throws.
			SQLUtil.close(pstm);
			SQLUtil.close(con);
			SQLUtil.close(rs);
		}
	}

	/**
	 * 首次儲值時依金額給予第一筆符合條件的獎勵
	 */
	private void grantPendingRewards(final L1PcInstance pc, final L1NpcInstance npc, final int payAmount) {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			// Works like grantRewards and is called only from action when the account's
			// first-payment flag was still 0.
			con = DatabaseFactoryLogin.get().getConnection();
			L1Castle.decrypt("");
			final String sql = L1TeleportLoc.decrypt("");
			pstm = con.prepareStatement(sql);
			rs = pstm.executeQuery();
			final Timestamp now = new Timestamp(System.currentTimeMillis());
			while (rs.next()) {
				final Timestamp expiryDate = rs.getTimestamp(L1Castle.decrypt(""));
				// As in grantRewards, rows with a null expiry always stay eligible.
				if (expiryDate != null && now.after(expiryDate)) {
					continue;
				}
				final int minAmount = rs.getInt(L1TeleportLoc.decrypt(""));
				// Rows whose minimum exceeds the first payment are passed over, and the next row
				// is tried.
				if (payAmount < minAmount) {
					continue;
				}
				final int itemId = rs.getInt(L1Castle.decrypt(""));
				final int itemAmount = rs.getInt(L1TeleportLoc.decrypt(""));
				final L1ItemInstance item = ItemTable.get().createItem(itemId);
				if (item == null) {
					_log.error(L1Castle.decrypt("") + itemId + L1TeleportLoc.decrypt(""));
					return;
				}
				if (item.isStackable()) {
					item.setCount(itemAmount);
					item.setIdentified(true);
					pc.getInventory().storeItem(item);
				} else {
					item.setIdentified(true);
					pc.getInventory().storeItem(item);
				}
				pc.sendPackets(new S_ServerMessage(L1Castle.decrypt("")
						+ npc.getNameId() + L1TeleportLoc.decrypt("") + item.getLogName()));
				_log.fatal(
						L1Castle.decrypt("")
						+ pc.getAccountName().toLowerCase() + L1TeleportLoc.decrypt("")
						+ pc.getName() + L1Castle.decrypt("") + itemId
						+ L1TeleportLoc.decrypt("") + itemAmount + L1Castle.decrypt(""));
				// The loop stops after one grant, so a first payment yields at most one reward
				// row.
				break;
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			// Cleanup runs whether or not a row matched or an exception was thrown.
			SQLUtil.close(pstm);
			SQLUtil.close(con);
			SQLUtil.close(rs);
		}
	}

}
