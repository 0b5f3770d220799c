package com.alvito.server.serverpackets;

/**
 * Yes/no question: the message id, then its values.
 */
public class S_Message_YN extends ServerBasePacket {

	public S_Message_YN(final int msgId) {
		writeC(OpcodesServer.S_OPCODE_MESSAGE_YN);
		writeH(msgId);
	}

	/** The question with one value for its %0 (e.g. the inviter's name). */
	public S_Message_YN(final int msgId, final String msg1) {
		this(msgId);
		writeS(msg1);
	}
}
