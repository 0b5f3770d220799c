package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;

/**
 * Colour (bless state) of an inventory item: object id and colour.
 */
public class S_ItemColor extends ServerBasePacket {

	public S_ItemColor(final L1ItemInstance item, final int color) {
		writeC(OpcodesServer.S_OPCODE_ITEMCOLOR);
		writeD(item.getId());
		writeC(color);
	}
}
