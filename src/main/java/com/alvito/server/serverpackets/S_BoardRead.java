package com.alvito.server.serverpackets;

/**
 * Bulletin board read window (no body).
 */
public class S_BoardRead extends ServerBasePacket {

	public S_BoardRead() {
		writeC(OpcodesServer.S_OPCODE_BOARDREAD);
	}
}
