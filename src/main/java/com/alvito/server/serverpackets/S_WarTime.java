package com.alvito.server.serverpackets;

/**
 * War time window: its type.
 */
public class S_WarTime extends ServerBasePacket {

	public S_WarTime(final int type) {
		writeC(OpcodesServer.S_OPCODE_WARTIME);
		writeC(type);
	}
}
