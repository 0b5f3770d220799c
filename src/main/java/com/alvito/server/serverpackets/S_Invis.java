package com.alvito.server.serverpackets;

/**
 * Invisibility of an object: object id and 1 (hidden) or 0.
 */
public class S_Invis extends ServerBasePacket {

	public S_Invis(final int objId, final int type) {
		writeC(OpcodesServer.S_OPCODE_INVIS);
		writeD(objId);
		writeC(type);
	}
}
