package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Lawful value of a character: object id, and the value when the player is given.
 */
public class S_Lawful extends ServerBasePacket {

	public S_Lawful(final int objId) {
		writeC(OpcodesServer.S_OPCODE_LAWFUL);
		writeD(objId);
	}

	public S_Lawful(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_LAWFUL);
		writeD(pc.getId());
		writeH(pc.getLawful());
	}
}
