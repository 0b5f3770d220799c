package com.alvito.server.serverpackets;

/**
 * Plain system text shown in the chat window.
 */
public class S_SystemMessage extends ServerBasePacket {

	public S_SystemMessage(final String text) {
		writeC(OpcodesServer.S_OPCODE_SYSTEMMESSAGE);
		writeS(text);
	}
}
