package com.alvito.server.serverpackets;

/**
 * Test packet of the packet test command: the number asked for.
 */
public class S_UnknownPacket extends ServerBasePacket {

	public S_UnknownPacket(final int number) {
		writeC(OpcodesServer.S_OPCODE_UNKNOWNPACKET);
		writeD(number);
	}
}
