package com.alvito.data.npc.teleport;

import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1TeleportLoc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The teleport menus of NPCs (NpcTeleportTable): the menu a player opened (kept by its
 * get_otherList().teleport(map)) shown ten destinations a page, and the trip to the one picked.
 */
public class Npc_Teleport {

	/** Destinations on one page. */
	private static final int PAGE_SIZE = 10;

	/** Page of the destination list. */
	private static final String PAGE_HTML = "y_tele_page";

	private Npc_Teleport() {
	}

	/** The destinations of the player's open menu, in the order of their numbers. */
	private static List<L1TeleportLoc> menu(final L1PcInstance pc) {
		final Map<Integer, L1TeleportLoc> map = pc.get_otherList().get_teleport();
		return map == null ? new ArrayList<L1TeleportLoc>() : new ArrayList<L1TeleportLoc>(new TreeMap<Integer, L1TeleportLoc>(map).values());
	}

	/** Shows that page of the open menu: "name (price item)" per destination, then "page/pages". */
	public static void showPage(final L1PcInstance pc, final L1NpcInstance npc, final Integer page) {
		final List<L1TeleportLoc> list = menu(pc);
		final int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		final int shown = page < 0 || page >= pages ? 0 : page;
		pc.get_other().set_page(shown);
		final List<String> data = new ArrayList<String>();
		for (int i = shown * PAGE_SIZE; i < Math.min(list.size(), (shown + 1) * PAGE_SIZE); i++) {
			final L1TeleportLoc loc = list.get(i);
			final L1Item item = loc.getPrice() > 0 ? ItemTable.get().getTemplate(loc.getItemId()) : null;
			data.add(item == null ? loc.getName() : loc.getName() + " (" + loc.getPrice() + " " + item.getName() + ")");
		}
		data.add((shown + 1) + "/" + pages);
		pc.sendPackets(new S_NPCTalkReturn(npc.getId(), PAGE_HTML, data.toArray(new String[data.size()])));
	}

	/** Sends the player to destination number index of the open menu, taking its price. */
	public static void teleport(final L1PcInstance pc, final L1NpcInstance npc, final Integer index) {
		final List<L1TeleportLoc> list = menu(pc);
		if (index < 0 || index >= list.size()) {
			pc.sendPackets(new S_CloseList(pc.getId()));
			return;
		}
		final L1TeleportLoc loc = list.get(index);
		if (loc.getPrice() > 0 && !pc.getInventory().consumeItem(loc.getItemId(), loc.getPrice())) {
			final L1Item item = ItemTable.get().getTemplate(loc.getItemId());
			pc.sendPackets(new S_ServerMessage(337, item != null ? item.getNameId() : String.valueOf(loc.getItemId())));
			pc.sendPackets(new S_CloseList(pc.getId()));
			return;
		}
		L1Teleport.teleport(pc, loc.getLocX(), loc.getLocY(), loc.getMapId(), pc.getHeading(), true);
	}
}
