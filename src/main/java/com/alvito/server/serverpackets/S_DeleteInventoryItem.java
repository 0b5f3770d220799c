package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1ItemInstance;

/**
 * An item left the player's inventory: its object id.
 */
public class S_DeleteInventoryItem extends ServerBasePacket {

	public S_DeleteInventoryItem(final L1ItemInstance item) {
		writeC(OpcodesServer.S_OPCODE_DELETEINVENTORYITEM);
		writeD(item.getId());
	}
}
