package com.alvito.server.serverpackets;

/**
 * War message: its type and the two clan names.
 */
public class S_War extends ServerBasePacket {

	public S_War(final int type, final String clan1, final String clan2) {
		writeC(OpcodesServer.S_OPCODE_WAR);
		writeC(type);
		writeS(clan1);
		writeS(clan2);
	}
}
