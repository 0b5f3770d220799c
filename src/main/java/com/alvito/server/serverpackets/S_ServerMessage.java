/*
 * Builds a client message packet. After the opcode comes either a zero-terminated UTF-8 text, or a
 * two-byte message id followed by up to three zero-terminated argument strings.
 */
package com.alvito.server.serverpackets;

/**
 * Client message by id with its arguments, or a plain text.
 */
public class S_ServerMessage extends ServerBasePacket {

	public S_ServerMessage(final String text) {
		writeC(OpcodesServer.S_OPCODE_SERVERMESSAGE);
		writeS(text);
	}

	public S_ServerMessage(final int msgId) {
		writeC(OpcodesServer.S_OPCODE_SERVERMESSAGE);
		writeH(msgId);
	}

	/**
	 * Arguments follow the id in order. A null argument still writes its terminating zero, so the
	 * arguments after it keep their positions.
	 */
	public S_ServerMessage(final int msgId, final String arg1) {
		writeC(OpcodesServer.S_OPCODE_SERVERMESSAGE);
		writeH(msgId);
		writeS(arg1);
	}

	public S_ServerMessage(final int msgId, final String arg1, final String arg2) {
		writeC(OpcodesServer.S_OPCODE_SERVERMESSAGE);
		writeH(msgId);
		writeS(arg1);
		writeS(arg2);
	}

	public S_ServerMessage(final int msgId, final String arg1, final String arg2, final String arg3) {
		writeC(OpcodesServer.S_OPCODE_SERVERMESSAGE);
		writeH(msgId);
		writeS(arg1);
		writeS(arg2);
		writeS(arg3);
	}
}
