package com.alvito.server.serverpackets;

/**
 * Opens a bulletin board: the board object id.
 */
public class S_Board extends ServerBasePacket {

	public S_Board(final int objId) {
		writeC(OpcodesServer.S_OPCODE_BOARD);
		writeD(objId);
	}
}
