package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Soldier hiring window of a castle lord: the player id.
 */
public class S_HireSoldier extends ServerBasePacket {

	public S_HireSoldier(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_HIRESOLDIER);
		writeD(pc.getId());
	}
}
