package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Gambling;
import java.util.Map;

/**
 * Gambling tickets the NPC buys back: NPC id, then each ticket's object id, name and count.
 */
public class S_ShopBuyListGam extends ServerBasePacket {

	public S_ShopBuyListGam(final L1PcInstance pc, final L1NpcInstance npc, final Map<Integer, L1Gambling> list) {
		writeC(OpcodesServer.S_OPCODE_SHOPBUYLISTGAM);
		writeD(npc.getId());
		writeH(list.size());
		for (final Integer objId : list.keySet()) {
			final L1ItemInstance item = pc.getInventory().getItem(objId);
			writeD(objId);
			writeS(item == null ? null : item.getViewName());
			writeD(item == null ? 0 : item.getCount());
		}
	}
}
