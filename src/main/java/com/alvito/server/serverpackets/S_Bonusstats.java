package com.alvito.server.serverpackets;

/**
 * Asks the client to hand out a bonus stat point: the character object id.
 */
public class S_Bonusstats extends ServerBasePacket {

	public S_Bonusstats(final int objId) {
		writeC(OpcodesServer.S_OPCODE_BONUSSTATS);
		writeD(objId);
	}
}
