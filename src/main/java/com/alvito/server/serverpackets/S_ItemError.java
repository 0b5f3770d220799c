package com.alvito.server.serverpackets;

/**
 * Item use error: the error code.
 */
public class S_ItemError extends ServerBasePacket {

	public S_ItemError(final int code) {
		writeC(OpcodesServer.S_OPCODE_ITEMERROR);
		writeC(code);
	}
}
