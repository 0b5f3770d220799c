package com.alvito.server.serverpackets;

/**
 * General purpose box packet: its sub type and one or two values.
 */
public class S_PacketBox extends ServerBasePacket {

	public S_PacketBox(final int subType, final int value) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOX);
		writeC(subType);
		writeD(value);
	}

	public S_PacketBox(final int subType, final int value1, final int value2) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOX);
		writeC(subType);
		writeD(value1);
		writeD(value2);
	}
}
