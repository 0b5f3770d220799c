/*
 * Lets a player list and claim the pending paid-item records stored for their account. talk opens
 * the NPC dialog. action dispatches on the command string. Paging commands move the page kept on
 * the player by one. A listing command copies the account's records from EzpayReading into the
 * player's SHOPLIST and draws page 0. A claim command marks each record through
 * EzpayReading.update and gives the item on success. sendShopPage draws ten SHOPLIST entries per
 * page, and the dialog is closed unless a page was drawn.
 */
package com.alvito.data.npc.shop;

import com.alvito.config.ConfigBossCrystal06;
import com.alvito.data.executor.EventExecutor;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.WriteLogTxt;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.EzpayReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Item;
import com.galvarix.PayBonus;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NPC_Ezpay extends NpcExecutor
{
	private static final Log log = LogFactory.getLog(NPC_Ezpay.class);

	/**
	 * Instances are made only through get(), which returns a new handler on each call.
	 */
	private NPC_Ezpay() {
	}

	public static NpcExecutor get()
	{
		return new NPC_Ezpay();
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			pc.sendPackets(
					new S_NPCTalkReturn(npc.getId(), EventExecutor.decode("")));
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		// Only branches that draw a page clear this flag, so the close packet also goes out after
		// a claim, whether or not it succeeded.
		boolean isClose = true;
		if (cmd.equals(ConfigBossCrystal06.decode(""))) {
			// From page 0 this gives -1, which sendShopPage resets to page 0.
			final int page = pc.get_other().get_page() - 1;
			sendShopPage(pc, npc, page);
			isClose = false;
		} else if (cmd.equals(EventExecutor.decode(""))) {
			final int page = pc.get_other().get_page() + 1;
			sendShopPage(pc, npc, page);
			isClose = false;
		} else if (cmd.equalsIgnoreCase(ConfigBossCrystal06.decode(""))) {
			// Keys start from 0 again on each listing, so without clearing, entries from a longer
			// earlier list would stay behind the new ones.
			pc.get_otherList().SHOPLIST.clear();
			final Map<Integer, int[]> serchList = EzpayReading.get()
					.ezpayInfo(pc.getAccountName().toLowerCase());
			if (serchList.size() > 0) {
				pc.get_other().set_page(0);
				// Entries are numbered one after another from 0 because sendShopPage looks them up
				// by index. Null records are skipped and take no index.
				int loc = 0;
				for (final Integer key : serchList.keySet()) {
					final int[] item = serchList.get(key);
					if (item == null) {
						continue;
					}
					pc.get_otherList().SHOPLIST.put(loc++, item);
				}
				isClose = false;
				sendShopPage(pc, npc, 0);
			} else {
				isClose = true;
				pc.sendPackets(new S_ServerMessage(
						EventExecutor.decode("")));
			}
		} else if (cmd.equalsIgnoreCase(ConfigBossCrystal06.decode(""))) {
			final Map<Integer, int[]> serchList = EzpayReading.get()
					.ezpayInfo(pc.getAccountName().toLowerCase());
			if (serchList.size() > 0) {
				for (final Integer key : serchList.keySet()) {
					final int[] item = serchList.get(key);
					// Record layout: [0] code number, [1] item id, [2] count. sendShopPage reads
					// the same [1] and [2].
					final int codenumber = item[0];
					final int itemId = item[1];
					final int count = item[2];
					// The item is given only when update returns true for this account, code,
					// character name and IP. Otherwise the player gets a message with the code
					// number, and the failure is logged.
					if (EzpayReading.get().update(pc.getAccountName(), codenumber, pc.getName(),
							pc.getNetConnection().getIp().toString())) {
						giveItem(pc, npc, itemId, count);
						// Each successful claim is written both to the commons log and, through
						// WriteLogTxt, to a text log with account, character, code, item id and
						// count.
						log.fatal(new StringBuilder().append(ConfigBossCrystal06.decode("")).append(pc.getAccountName().toLowerCase())
								.append(EventExecutor.decode("")).append(pc.getName()).append(ConfigBossCrystal06.decode(""))
								.append(codenumber).append(EventExecutor.decode("")).append(itemId).append(ConfigBossCrystal06.decode(""))
								.append(count).append(EventExecutor.decode("")).toString());

						WriteLogTxt.Recording(ConfigBossCrystal06.decode(""),
								EventExecutor.decode("") + pc.getAccountName().toLowerCase()
										+ ConfigBossCrystal06.decode("") + pc.getName() + EventExecutor.decode("")
										+ codenumber + ConfigBossCrystal06.decode("") + itemId
										+ EventExecutor.decode("") + count + ConfigBossCrystal06.decode(""));

					} else {
						isClose = true;
						pc.sendPackets(new S_ServerMessage(
								new StringBuilder().append(EventExecutor.decode("")).append(codenumber).toString()));

						log.fatal(new StringBuilder().append(ConfigBossCrystal06.decode("")).append(pc.getAccountName().toLowerCase())
								.append(EventExecutor.decode("")).append(pc.getName()).append(ConfigBossCrystal06.decode(""))
								.append(codenumber).append(EventExecutor.decode("")).toString());

						WriteLogTxt.Recording(ConfigBossCrystal06.decode(""),
								EventExecutor.decode("") + pc.getAccountName().toLowerCase()
										+ ConfigBossCrystal06.decode("") + pc.getName() + EventExecutor.decode("")
										+ codenumber + ConfigBossCrystal06.decode(""));

					}
				}
			} else {
				isClose = true;
				pc.sendPackets(new S_ServerMessage(
						EventExecutor.decode("")));
			}
		} else {
			isClose = true;
		}
		if (isClose)
			pc.sendPackets(new S_CloseList(pc.getId()));
	}

	private static void sendShopPage(final L1PcInstance pc,
			final L1NpcInstance npc, int page) {
		final Map<Integer, int[]> list = pc.get_otherList().SHOPLIST;
		// With 25 entries, pageMax is 2 and pageCnt is 3 (pages 0 to 2). With 30 entries, pageMax
		// is 3 but pageCnt stays 3. With no entries, both are 0.
		final int pageMax = list.size() / 10;
		if ((page > pageMax) || (page < 0)) {
			page = 0;
		}
		int pageCnt;
		if (list.size() % 10 == 0) {
			pageCnt = pageMax;
		} else {
			pageCnt = pageMax + 1;
		}
		pc.get_other().set_page(page);
		// Page 2 reads keys 20 to 29. Missing keys and item ids with no template add nothing.
		final int begin = page * 10;
		final StringBuilder s = new StringBuilder();
		for (int i = begin; i < begin + 10; i++) {
			final int[] item = list.get(Integer.valueOf(i));
			if (item != null) {
				final L1Item temp = ItemTable.get().getTemplate(item[1]);
				if (temp != null) {
					final String name = temp.getName();
					final int countId = item[2];
					s.append(name + ConfigBossCrystal06.decode("") + countId + EventExecutor.decode(""));
				}
			}
		}
		final String[] info = s.toString().split("");
		// Picks one of four dialogs by position: the only page, the first page, the last page, or
		// a middle page. With no entries pageCnt is 0, so page 0 falls to the page < 1 branch.
		if (pageCnt == 1) {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
					ConfigBossCrystal06.decode(""), info));
		} else if (page < 1) {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
					EventExecutor.decode(""), info));
		} else if (page >= pageCnt - 1) {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
					ConfigBossCrystal06.decode(""), info));
		} else {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
					EventExecutor.decode(""), info));
		}
	}

	@Override
	public int type() {
		return 3;
	}

	private static void giveItem(final L1PcInstance pc,
			final L1NpcInstance npc, final int itemid, final long count) {
		try {
			if (pc == null) {
				return;
			}
			// If no item can be created, the item id is logged and nothing is stored. All
			// exceptions are caught here, so the claim loop in action goes on to the next record.
			final L1ItemInstance item = ItemTable.get().createItem(itemid);
			if (item != null) {
				item.setCount(count);
				item.setIdentified(true);
				pc.getInventory().storeItem(item);
				pc.sendPackets(new S_ServerMessage(
						new StringBuilder().append(ConfigBossCrystal06.decode("")).append(npc.getNameId())
								.append(EventExecutor.decode("")).append(item.getLogName()).toString()));
				// Called only after the item has been stored, with the same count.
				PayBonus.getItem(pc, count);
			} else {
				log.error(new StringBuilder().append(ConfigBossCrystal06.decode("")).append(itemid)
						.append(EventExecutor.decode("")).toString());
			}
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
