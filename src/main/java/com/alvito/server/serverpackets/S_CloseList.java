package com.alvito.server.serverpackets;

/**
 * Closes the open NPC dialogue: the object id.
 */
public class S_CloseList extends ServerBasePacket {

	public S_CloseList(final int objId) {
		writeC(OpcodesServer.S_OPCODE_CLOSELIST);
		writeD(objId);
	}
}
