package com.alvito.server.serverpackets;

/**
 * Poison colour of an object: object id and type (0 cured).
 */
public class S_Poison extends ServerBasePacket {

	public S_Poison(final int objId, final int type) {
		writeC(OpcodesServer.S_OPCODE_POISON);
		writeD(objId);
		writeC(type);
	}
}
