package com.alvito.server.serverpackets;

/**
 * Equipment window slot: item object id, slot and whether it is worn.
 */
public class S_EquipmentWindow extends ServerBasePacket {

	public S_EquipmentWindow(final int itemObjId, final int slot, final boolean equipped) {
		writeC(OpcodesServer.S_OPCODE_EQUIPMENTWINDOW);
		writeD(itemObjId);
		writeC(slot);
		writeC(equipped ? 1 : 0);
	}
}
