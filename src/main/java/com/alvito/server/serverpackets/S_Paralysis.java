package com.alvito.server.serverpackets;

/**
 * Paralysis state: its type and whether it starts.
 */
public class S_Paralysis extends ServerBasePacket {

	public S_Paralysis(final int type, final boolean start) {
		writeC(OpcodesServer.S_OPCODE_PARALYSIS);
		writeC(type);
		writeC(start ? 1 : 0);
	}
}
