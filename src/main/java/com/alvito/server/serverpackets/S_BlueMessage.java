/*
 * Builds the blue-message packet: opcode, 2-byte message id, then one or two strings in argument
 * order.
 */
package com.alvito.server.serverpackets;

/**
 * Blue system message: message id and its arguments.
 */
public class S_BlueMessage extends ServerBasePacket {

	public S_BlueMessage(final int msgId, final String arg) {
		writeC(OpcodesServer.S_OPCODE_BLUEMESSAGE);
		writeH(msgId);
		writeS(arg);
	}

	public S_BlueMessage(final int msgId, final String arg1, final String arg2) {
		writeC(OpcodesServer.S_OPCODE_BLUEMESSAGE);
		writeH(msgId);
		writeS(arg1);
		writeS(arg2);
	}
}
