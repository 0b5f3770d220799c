/*
 * NPC handler for an account bank that keeps a per-account session between dialog clicks and reads
 * and writes balances and passwords through AccountBankReading. Each action call first finds or
 * creates the session and loads the account's L1Bank, which is null when the account has none. It
 * then dispatches on the action name: open, deposit, withdraw, back, clear, change password,
 * close, or one of the key presses that set type. Key presses then drive a six-character entry
 * routine. That routine either builds a new password in label and then confirms it in remark, or
 * checks remark against the stored password. Whenever isClosed ends up true, the session is
 * dropped and the dialog list is closed.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigAttrWater;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.event.BankSet;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.executor.QuestExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.AccountBankReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Bank;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.RangeLong;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Bank extends NpcExecutor {
	private static final Log _log = LogFactory.getLog(Npc_Bank.class);

	/** 銀行暫存資料 */
	private static final Map<String, BankState> sessions = new ConcurrentHashMap<String, BankState>();
	public static NpcExecutor get() {
		return new Npc_Bank();
	}

	private Npc_Bank() {

	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(L1PcInstance pc, L1NpcInstance npc) {
		try {
			// The opening page gets two values: BANKMAX and BANK_INTEREST_OVER, each formatted by
			// RangeLong.scount.
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""),
					new String[] { RangeLong.scount(BankSet.BANKMAX).toString(),
							RangeLong.scount(BankSet.BANK_INTEREST_OVER).toString() }));

		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	/*
	銀行套件用户介面部分
	 */
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String actionName, final long amount) {
		try {
			BankState session = null;
			// Reuses the account's pending session if one exists, so label and remark typed in
			// earlier clicks carry over into this call.
			if (sessions.get(pc.getAccountName()) == null) {
				session = new BankState(this);
				session.target = pc.getAccountName();
				sessions.put(session.target, session);
			} else {
				session = sessions.get(pc.getAccountName());
			}

			L1Bank bank = AccountBankReading.get().get(pc.getAccountName());

			boolean isClosed = false;
			// type keeps this initial value unless a key-press branch below replaces it. The entry
			// routines further down only run when type differs from the value they compare it
			// with.
			String type = ConfigAttrWater.decode("");

			if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				// Without a bank record, setting active starts password creation. With a record,
				// the entry fields and flags are reset and the balance page is shown.
				if (bank == null) {
					session.active = true;
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigAttrWater.decode(""), new String[] { "" }));
				} else {
					session.active = false;
					session.label = "";
					session.remark = "";
					session.enabled = false;
					session.locked = false;
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""),
							new String[] { RangeLong.scount(bank.get_adena_count()).toString(),
									String.valueOf(BankSet.BANK_TIME), RangeLong.scount(BankSet.BANKMAX).toString(),
									String.valueOf(BankSet.BANK_INTEREST) }));
				}
			} else if (actionName.equalsIgnoreCase(ConfigAttrWater.decode(""))) {
				// Clearing enabled is what lets the deposit branch below pass its first check
				// after this prompt.
				session.enabled = false;
				pc.sendPackets(new S_ItemCount(npc.getId(), 0x64, 1000000, QuestExecutor.decode(""), ConfigAttrWater.decode("")));
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				// A deposit is skipped when a withdraw entry is pending (enabled), when there is
				// no bank, or when the amount is zero or negative. The cap test uses the balance
				// before the amount is added.
				if (session.enabled || bank == null || amount <= 0L)
					;
				else if (bank.get_adena_count() >= (long) BankSet.BANKMAX) {
					isClosed = true;
					pc.sendPackets(new S_ServerMessage(ConfigAttrWater.decode("")));
				} else {
					// A null result means the inventory check for BANK_ITEMID failed. The else
					// branch handles that by naming the item through its template's name id.
					L1ItemInstance item = pc.getInventory().checkItemX(BankSet.BANK_ITEMID, amount);
					if (item != null) {
						// The new total is computed before the item is removed. It is then stored
						// both on the cached L1Bank and, through updateAdena, under the session's
						// account name.
						long bankadena = amount + bank.get_adena_count();
						pc.getInventory().removeItem(item, amount);

						isClosed = true;
						bank.set_adena_count(bankadena);
						AccountBankReading.get().updateAdena(session.target, bankadena);

						pc.sendPackets(new S_ServerMessage(new StringBuilder(QuestExecutor.decode("")).append(item.getName()).append(ConfigAttrWater.decode("")).append(RangeLong.scount(amount)).append(QuestExecutor.decode("")).toString()));
					} else {
						isClosed = true;
						L1Item temp = ItemTable.get().getTemplate(BankSet.BANK_ITEMID);
						pc.sendPackets(new S_ServerMessage(new StringBuilder(ConfigAttrWater.decode("")).append(temp.getNameId()).append(QuestExecutor.decode("")).toString()));
					}
				}
			} else if (actionName.equalsIgnoreCase(ConfigAttrWater.decode(""))) {
				// Withdraw needs an existing bank. An empty bank closes with a message. Otherwise
				// enabled is set and the entry fields are cleared, so the next key presses go to
				// the password check further down.
				if (bank != null) {
					if (bank.isEmpty()) {
						isClosed = true;
						pc.sendPackets(new S_ServerMessage(QuestExecutor.decode("")));
					} else {
						session.enabled = true;
						session.remark = "";
						session.label = "";
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigAttrWater.decode(""), new String[] { "" }));
					}
				}
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				// Pays out only when enabled is set, the bank exists, the amount is positive and
				// remark equals the stored password. An amount at or above the balance pays out
				// the whole balance. For example, a balance of 500 with a request of 800 pays 500
				// and leaves 0, while a request of 200 leaves 300.
				if (session.enabled && bank != null && amount > 0L && session.remark.equals(bank.get_pass())) {
					long adena;
					if (bank.get_adena_count() - amount <= 0L)
						adena = bank.get_adena_count();
					else
						adena = amount;
					bank.set_adena_count(bank.get_adena_count() - adena);
					AccountBankReading.get().updateAdena(session.target, bank.get_adena_count());
					// The balance is persisted before the items are created for the player.
					CreateNewItem.createNewItem(pc, BankSet.BANK_ITEMID, adena);
				}
			} else if (actionName.equalsIgnoreCase(ConfigAttrWater.decode(""))) {
				// Going back drops the session entirely, so the next action starts from fresh
				// state.
				sessions.remove(pc.getAccountName());
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""),
						new String[] { RangeLong.scount(BankSet.BANKMAX).toString(), String.valueOf(BankSet.BANK_INTEREST_OVER) }));
			} else if (actionName.equalsIgnoreCase(ConfigAttrWater.decode(""))) {
				// Clears the typed characters of both fields without touching the flags, so entry
				// restarts in the same mode.
				session.remark = "";
				session.label = "";
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""), new String[] { "" }));
			} else if (actionName.equalsIgnoreCase(ConfigAttrWater.decode(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""), new String[] { "" }));
				// locked turns the next six-key entry into a check of the current password. When
				// it matches, active is set so that a new password is entered.
				session.locked = true;
			} else if (actionName.equalsIgnoreCase(ConfigAttrWater.decode(""))) {
				isClosed = true;
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				// Each of these branches sets type to the value of one key. The entry routines
				// below append that value to label or remark.
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			} else if (actionName.equalsIgnoreCase(QuestExecutor.decode(""))) {
				type = ConfigAttrWater.decode("");
			}

			// active means a password is being set. label is filled first. Once label is six
			// characters long, later keys fill remark as the confirmation.
			if (session.active) {
				if (!type.equals(QuestExecutor.decode(""))) {
					String msg = "";
					// Switching on length, with cases 0 through 5 only, means keys pressed after a
					// field already holds six characters are ignored.
					if (session.label.length() == 6) {
						switch (session.remark.length()) {
						case 0:
							session.remark = type;
							msg = ConfigAttrWater.decode("");
							pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""), new String[] { msg }));
							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							session.remark = (new StringBuilder(String.valueOf(session.remark))).append(type).toString();
							// msg gets one mask string per character typed so far. After three
							// keys, for example, it holds three copies.
							for (int i = 0; i < session.remark.length(); i++) {
								msg = (new StringBuilder(String.valueOf(msg))).append(ConfigAttrWater.decode("")).toString();
							}

							if (session.remark.length() == 6) {
								// A confirmation that matches creates a new record with balance 0
								// when not locked. When locked, it instead replaces the stored
								// password and closes. A mismatch only shows a page and leaves
								// both fields filled.
								if (session.label.equals(session.remark)) {
									if (!session.locked) {
										pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""), new String[] { session.remark }));
										bank = new L1Bank();
										bank.set_account_name(session.target);
										bank.set_adena_count(0L);
										bank.set_pass(session.remark);
										AccountBankReading.get().create(session.target, bank);
									} else {
										isClosed = true;
										bank.set_pass(session.remark);
										AccountBankReading.get().updatePass(session.target, session.remark);
										pc.sendPackets(new S_ServerMessage(ConfigAttrWater.decode("")));
									}
								} else {
									pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode("")));
								}
							} else {
								pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigAttrWater.decode(""), new String[] { msg }));
							}
							break;
						}
					} else {
						switch (session.label.length()) {
						case 0:
							session.label = type;
							msg = QuestExecutor.decode("");
							pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigAttrWater.decode(""), new String[] { msg }));
							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							session.label = (new StringBuilder(String.valueOf(session.label))).append(type).toString();
							for (int i = 0; i < session.label.length(); i++)
								msg = (new StringBuilder(String.valueOf(msg))).append(QuestExecutor.decode("")).toString();

							if (session.label.length() == 6)
								pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigAttrWater.decode(""), new String[] { "" }));
							else
								pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""), new String[] { msg }));
							break;
						}
					}
				}
			} else if (!type.equals(ConfigAttrWater.decode("")) && (session.enabled || session.locked)) {
				String msg = "";
				switch (session.remark.length()) {
				case 0:
					session.remark = type;
					msg = QuestExecutor.decode("");
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigAttrWater.decode(""), new String[] { msg }));
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					session.remark = (new StringBuilder(String.valueOf(session.remark))).append(type).toString();
					for (int i = 0; i < session.remark.length(); i++) {
						msg = (new StringBuilder(String.valueOf(msg))).append(QuestExecutor.decode("")).toString();
					}

					if (session.remark.length() == 6) {
						if (session.remark.equals(bank.get_pass())) {
							// A match while locked resets both fields and sets active, so the
							// following keys build the new password in the branch above. A match
							// while not locked asks for the withdraw amount.
							if (session.locked) {
								session.remark = "";
								session.label = "";
								session.active = true;
								pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigAttrWater.decode(""), new String[] { "" }));
							} else {
								pc.sendPackets(new S_ItemCount(npc.getId(), 0x64, 2000000000, QuestExecutor.decode(""), ConfigAttrWater.decode("")));
							}
						} else {
							isClosed = true;
							// A wrong password sends message 835 and closes, which also discards
							// the session.
							pc.sendPackets(new S_ServerMessage(835));
						}
					} else {
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(), QuestExecutor.decode(""), new String[] { msg }));
					}
					break;
				}
			}

			// When nothing asked to close, the session stays in the map so the next click
			// continues the same entry.
			if (!isClosed)
				return;

			sessions.remove(pc.getAccountName());
			pc.sendPackets(new S_CloseList(pc.getId()));
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
