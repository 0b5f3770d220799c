package com.alvito.server.serverpackets;

/**
 * Weather on the map: its kind.
 */
public class S_Weather extends ServerBasePacket {

	public S_Weather(final int weather) {
		writeC(OpcodesServer.S_OPCODE_WEATHER);
		writeC(weather);
	}
}
