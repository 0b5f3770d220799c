package com.alvito.server.serverpackets;

/**
 * Blind screen effect: 0 off, 1 or 2 the kind of blindness.
 */
public class S_CurseBlind extends ServerBasePacket {

	public S_CurseBlind(final int type) {
		writeC(OpcodesServer.S_OPCODE_CURSEBLIND);
		writeH(type);
	}
}
