package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;

/**
 * A new item in the player's inventory: object id, item id, count and shown name.
 */
public class S_AddItem extends ServerBasePacket {

	public S_AddItem(final L1ItemInstance item) {
		writeC(OpcodesServer.S_OPCODE_ADDITEM);
		writeD(item.getId());
		writeD(item.getItemId());
		writeD(item.getCount());
		writeS(item.getViewName());
	}
}
