package com.alvito.server.serverpackets;

/**
 * Turns a special ability on or off on the client (ability type, on flag).
 */
public class S_Ability extends ServerBasePacket {

	public S_Ability(final int type, final boolean on) {
		writeC(OpcodesServer.S_OPCODE_ABILITY);
		writeC(type);
		writeC(on ? 1 : 0);
	}
}
