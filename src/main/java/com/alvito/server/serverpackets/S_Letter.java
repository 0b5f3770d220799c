package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;

/**
 * Opens a letter item: object id, item id and name.
 */
public class S_Letter extends ServerBasePacket {

	public S_Letter(final L1ItemInstance item) {
		writeC(OpcodesServer.S_OPCODE_LETTER);
		writeD(item.getId());
		writeD(item.getItemId());
		writeS(item.getViewName());
	}
}
