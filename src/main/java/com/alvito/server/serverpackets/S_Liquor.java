package com.alvito.server.serverpackets;

/**
 * Drunk screen effect of an object: object id and level (0 ends it).
 */
public class S_Liquor extends ServerBasePacket {

	public S_Liquor(final int objId, final int level) {
		writeC(OpcodesServer.S_OPCODE_LIQUOR);
		writeD(objId);
		writeC(level);
	}
}
