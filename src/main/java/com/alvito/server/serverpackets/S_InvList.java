package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;

import java.util.List;

/**
 * The player's whole inventory: per item its object id, item id, count and name.
 */
public class S_InvList extends ServerBasePacket {

	public S_InvList(final List<L1ItemInstance> items) {
		writeC(OpcodesServer.S_OPCODE_INVLIST);
		writeH(items.size());
		for (final L1ItemInstance item : items) {
			writeD(item.getId());
			writeD(item.getItemId());
			writeD(item.getCount());
			writeS(item.getItem().getName());
		}
	}
}
