package com.alvito.server.serverpackets;

/**
 * Trade window item added (no body).
 */
public class S_TradeAddItem extends ServerBasePacket {

	public S_TradeAddItem() {
		writeC(OpcodesServer.S_OPCODE_TRADEADDITEM);
	}
}
