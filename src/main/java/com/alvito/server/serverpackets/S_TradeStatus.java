package com.alvito.server.serverpackets;

/**
 * Trade state: the status code.
 */
public class S_TradeStatus extends ServerBasePacket {

	public S_TradeStatus(final int status) {
		writeC(OpcodesServer.S_OPCODE_TRADESTATUS);
		writeC(status);
	}
}
