package com.alvito.server.serverpackets;

/**
 * Coloured text message: the colour (when given) and the text.
 */
public class A_ColorMessage extends ServerBasePacket {

	public A_ColorMessage(final String text) {
		writeC(OpcodesServer.S_OPCODE_COLORMESSAGE);
		writeS(text);
	}

	public A_ColorMessage(final int color, final String text) {
		writeC(OpcodesServer.S_OPCODE_COLORMESSAGE);
		writeC(color);
		writeS(text);
	}
}
