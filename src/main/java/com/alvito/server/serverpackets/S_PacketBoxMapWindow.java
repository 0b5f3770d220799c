package com.alvito.server.serverpackets;

/**
 * Map time window: the time left.
 */
public class S_PacketBoxMapWindow extends ServerBasePacket {

	public S_PacketBoxMapWindow(final int time) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOXMAPWINDOW);
		writeD(time);
	}
}
