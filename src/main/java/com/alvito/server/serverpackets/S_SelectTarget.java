package com.alvito.server.serverpackets;

/**
 * Asks the client to pick a target: the object id asking.
 */
public class S_SelectTarget extends ServerBasePacket {

	public S_SelectTarget(final int objId) {
		writeC(OpcodesServer.S_OPCODE_SELECTTARGET);
		writeD(objId);
	}
}
