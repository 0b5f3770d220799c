package com.alvito.server.serverpackets;

/**
 * Marks a character as castle master: castle id and object id.
 */
public class S_CastleMaster extends ServerBasePacket {

	public S_CastleMaster(final int castleId, final int objId) {
		writeC(OpcodesServer.S_OPCODE_CASTLEMASTER);
		writeC(castleId);
		writeD(objId);
	}
}
