/*
 * Lets a player page through entries held for them in the shared GiveBack lists and buy one of
 * them back. The savepcid, saveweapon and savename lists are read as parallel lists: one index
 * gives the owning player id, the stored item and its display name. The current page is the
 * player's 1-based position among their own entries. It is kept on the player through set_backpage
 * and read again on every action. talk opens the list at page one, and action then redeems the
 * current page or steps the page back or forward and redraws the same dialog.
 */
package com.alvito.data.npc.shop;

import com.alvito.config.ConfigOtherSet2;
import com.alvito.config.ConfigRecord;
import com.alvito.config.ConfigSkillDragon;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.LogEnchantReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.types.UChar8;
import com.galvarix.GiveBack;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_GiveBack extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_GiveBack.class);

	/**
	 * Returns a fresh executor on each call rather than a shared one.
	 */
	public static NpcExecutor get() {
		return new Npc_GiveBack();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Counts the entries in the shared list that belong to this player; the total is shown
			// and decides which dialog is sent.
			int countX = 0;
			for (int i = 0; i < GiveBack.savepcid.size(); i++) {
				if (GiveBack.savepcid.get(i) == pc.getId()) {
					countX++;
				}
			}
			// Opening the dialog resets to the first entry, so a page left from an earlier visit
			// is not reused.
			pc.set_backpage(1);
			String na1 = UChar8.Andy("");
			String na2 = ConfigSkillDragon.Andy("");
			String na3 = UChar8.Andy("");
			String na4 = ConfigSkillDragon.Andy("");
			String[] na = null;
			int count = 0;
			// Finds the entry whose rank among this player's entries equals the page; for savepcid
			// [7, 9, 7, 7], player 7 and page 2, count reaches 2 at index 2, so savename.get(2) is
			// shown.
			for (int i = 0; i < GiveBack.savepcid.size(); i++) {
				if (GiveBack.savepcid.get(i) == pc.getId()) {
					if (pc.get_backpage() == ++count) {
						na1 = GiveBack.savename.get(i);
						break;
					}
				}
			}
			na2 = "" + pc.get_backpage();
			na3 = "" + countX;
			// The configured price is read as an item id in its first part and an amount in its
			// second, and the id is resolved to a template so its name can be shown beside the
			// amount.
			na = ConfigOtherSet2.Item_Price.split("");
			L1Item temp = ItemTable.get().getTemplate(Integer.valueOf(na[0]));
			na4 = na[1] + UChar8.Andy("") + temp.getName();
			// With no entries there is no page to show, so the page field is replaced.
			if (countX == 0) {
				na2 = ConfigSkillDragon.Andy("");
			}
			String[] na5 = { na1, na2, na3, na4 };
			// Exactly one of the two dialogs is sent, chosen by whether the player has any
			// entries.
			if (countX > 0) {
				final S_NPCTalkReturn talk = new S_NPCTalkReturn(npc.getId(), UChar8.Andy(""), na5);
				pc.sendPackets(talk);
			}
			if (countX == 0) {
				final S_NPCTalkReturn talk = new S_NPCTalkReturn(npc.getId(), ConfigSkillDragon.Andy(""), na5);
				pc.sendPackets(talk);
			}

		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}

	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String actionName, final long amount) {

		// Redeem walks the player's entries and acts only on the one whose rank equals the current
		// page.
		if (actionName.equals(UChar8.Andy(""))) {
			int countX = 0;
			for (int i = 0; i < GiveBack.savepcid.size(); i++) {
				if (GiveBack.savepcid.get(i) == pc.getId()) {
					countX++;
					if (countX == pc.get_backpage()) {
						String[] na = ConfigOtherSet2.Item_Price.split("");
						final int id = Integer.valueOf(na[0]);
						final int count = Integer.valueOf(na[1]);
						// The price is checked and consumed before anything is removed, so a
						// player who cannot pay keeps the entry and gets a message naming the
						// price item.
						if (pc.getInventory().checkItem(id, count)) {
							pc.getInventory().consumeItem(id, count);
							// The item at index i is taken first; each of the three lists below
							// must then lose its element at this same index, or they fall out of
							// step.
							final L1ItemInstance item = GiveBack.saveweapon.get(i);
							// remove the entry at index i from the three parallel lists
							int count0 = 0;
							// The iterator counts positions from 1, so position i + 1 is index i,
							// and the element is removed only if it still holds this player's id.
							Iterator it0 = GiveBack.savepcid.iterator();
							while (it0.hasNext()) {
								count0++;
								final int temp = (int) it0.next();
								if (temp == pc.getId()) {
									if (count0 == i + 1) {
										it0.remove();
										break;
									}
								}
							}
							// Removes the stored item at index i, matched by reference to the item
							// taken above.
							int count1 = 0;
							Iterator it1 = GiveBack.saveweapon.iterator();
							while (it1.hasNext()) {
								count1++;
								final L1ItemInstance item1 = (L1ItemInstance) it1.next();
								if (item1 == item) {
									if (count1 == i + 1) {
										it1.remove();
										break;
									}
								}
							}
							// Removes the name at index i, matched against the item's numbered
							// view name.
							int count2 = 0;
							Iterator it2 = GiveBack.savename.iterator();
							while (it2.hasNext()) {
								count2++;
								final String temp2 = (String) it2.next();
								if (temp2.equals(item.getNumberedViewName(1))) {
									if (count2 == i + 1) {
										it2.remove();
										break;
									}
								}
							}
							if (ConfigRecord.LOGGING_BAN_ENCHANT) {
								LogEnchantReading.get().resetEnchant(pc, item); // 寫入封鎖
							}
							// Once the item is returned, the page goes back to one and the list
							// window is closed.
							pc.getInventory().storeItem(item, 1);
							pc.sendPackets(new S_ServerMessage(ConfigSkillDragon.Andy("") + item.getNumberedViewName(1) + UChar8.Andy("")));
							pc.set_backpage(1);
							pc.sendPackets(new S_CloseList(pc.getId()));
						} else {
							L1Item temp = ItemTable.get().getTemplate(id);
							pc.sendPackets(new S_ServerMessage(temp.getName() + ConfigSkillDragon.Andy("")));
							pc.set_backpage(1);
							pc.sendPackets(new S_CloseList(pc.getId()));
						}
					}
				}
			}
		}
		// Previous page steps back one, never below page one, then rebuilds the same four fields
		// as talk.
		if (actionName.equals(UChar8.Andy(""))) {
			int countX = 0;
			for (int i = 0; i < GiveBack.savepcid.size(); i++) {
				if (GiveBack.savepcid.get(i) == pc.getId()) {
					countX++;
				}
			}
			pc.set_backpage(pc.get_backpage() - 1);
			if (pc.get_backpage() <= 1) {
				pc.set_backpage(1);
			}
			String na1 = ConfigSkillDragon.Andy("");
			String na2 = UChar8.Andy("");
			String na3 = ConfigSkillDragon.Andy("");
			String na4 = UChar8.Andy("");
			String[] na = null;
			int count = 0;
			for (int i = 0; i < GiveBack.savepcid.size(); i++) {
				if (GiveBack.savepcid.get(i) == pc.getId()) {
					if (pc.get_backpage() == ++count) {
						na1 = GiveBack.savename.get(i);
						break;
					}
				}
			}
			na2 = "" + pc.get_backpage();
			na3 = "" + countX;
			na = ConfigOtherSet2.Item_Price.split("");
			L1Item temp = ItemTable.get().getTemplate(Integer.valueOf(na[0]));
			na4 = na[1] + ConfigSkillDragon.Andy("") + temp.getName();
			if (countX == 0) {
				na2 = UChar8.Andy("");
			}
			String[] na5 = { na1, na2, na3, na4 };
			final S_NPCTalkReturn talk = new S_NPCTalkReturn(npc.getId(), ConfigSkillDragon.Andy(""), na5);
			pc.sendPackets(talk);
		}
		// Next page steps forward one and is capped at the player's total; with no entries, the
		// cap sets the page to zero.
		if (actionName.equals(UChar8.Andy(""))) {
			int countX = 0;
			for (int i = 0; i < GiveBack.savepcid.size(); i++) {
				if (GiveBack.savepcid.get(i) == pc.getId()) {
					countX++;
				}
			}
			pc.set_backpage(pc.get_backpage() + 1);
			if (pc.get_backpage() > countX) {
				pc.set_backpage(countX);
			}
			String na1 = ConfigSkillDragon.Andy("");
			String na2 = UChar8.Andy("");
			String na3 = ConfigSkillDragon.Andy("");
			String na4 = UChar8.Andy("");
			String[] na = null;
			int count = 0;
			for (int i = 0; i < GiveBack.savepcid.size(); i++) {
				if (GiveBack.savepcid.get(i) == pc.getId()) {
					if (pc.get_backpage() == ++count) {
						na1 = GiveBack.savename.get(i);
						break;
					}
				}
			}
			na2 = "" + pc.get_backpage();
			na3 = "" + countX;
			na = ConfigOtherSet2.Item_Price.split("");
			L1Item temp = ItemTable.get().getTemplate(Integer.valueOf(na[0]));
			na4 = na[1] + ConfigSkillDragon.Andy("") + temp.getName();
			if (countX == 0) {
				na2 = UChar8.Andy("");
			}
			String[] na5 = { na1, na2, na3, na4 };
			final S_NPCTalkReturn talk = new S_NPCTalkReturn(npc.getId(), ConfigSkillDragon.Andy(""), na5);
			pc.sendPackets(talk);

		}

	}
}
