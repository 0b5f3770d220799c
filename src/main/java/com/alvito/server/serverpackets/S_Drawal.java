package com.alvito.server.serverpackets;

/**
 * Clan warehouse withdrawal prompt: object id and the amount held.
 */
public class S_Drawal extends ServerBasePacket {

	public S_Drawal(final int objId, final long count) {
		writeC(OpcodesServer.S_OPCODE_DRAWAL);
		writeD(objId);
		writeD(count);
	}
}
