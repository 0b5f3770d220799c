package com.alvito.server.serverpackets;

/**
 * Opens the trade window: the partner's name.
 */
public class S_Trade extends ServerBasePacket {

	public S_Trade(final String name) {
		writeC(OpcodesServer.S_OPCODE_TRADE);
		writeS(name);
	}
}
