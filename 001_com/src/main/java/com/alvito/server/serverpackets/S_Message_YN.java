package com.alvito.server.serverpackets;

/**
 * Yes/no question: the message id.
 */
public class S_Message_YN extends ServerBasePacket {

	public S_Message_YN(final int msgId) {
		writeC(OpcodesServer.S_OPCODE_MESSAGE_YN);
		writeH(msgId);
	}
}
