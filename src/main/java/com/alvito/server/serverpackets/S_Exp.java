package com.alvito.server.serverpackets;

/**
 * Experience refresh (no body).
 */
public class S_Exp extends ServerBasePacket {

	public S_Exp() {
		writeC(OpcodesServer.S_OPCODE_EXP);
	}
}
