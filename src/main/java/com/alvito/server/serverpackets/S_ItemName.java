package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;

/**
 * Inventory item name refresh: object id and shown name.
 */
public class S_ItemName extends ServerBasePacket {

	public S_ItemName(final L1ItemInstance item) {
		writeC(OpcodesServer.S_OPCODE_ITEMNAME);
		writeD(item.getId());
		writeS(item.getViewName());
	}
}
