package com.alvito.server.serverpackets;

/**
 * HP bar of an object: object id and HP percent.
 */
public class S_HPMeter extends ServerBasePacket {

	public S_HPMeter(final int objId, final int hpPercent) {
		writeC(OpcodesServer.S_OPCODE_HPMETER);
		writeD(objId);
		writeC(hpPercent);
	}
}
