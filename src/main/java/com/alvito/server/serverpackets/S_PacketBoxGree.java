package com.alvito.server.serverpackets;

/**
 * Notice shown on the screen: the text.
 */
public class S_PacketBoxGree extends ServerBasePacket {

	public S_PacketBoxGree(final String text) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOXGREE);
		writeS(text);
	}
}
