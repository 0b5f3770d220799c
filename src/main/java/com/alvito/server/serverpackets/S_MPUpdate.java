/*
 * Builds the MP bar packet: the opcode byte, then current and maximum MP as two-byte little-endian
 * values, either read from a player or given directly.
 */
package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The player's MP: current and maximum.
 */
public class S_MPUpdate extends ServerBasePacket {

	public S_MPUpdate(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_MPUPDATE);
		writeH(pc.getCurrentMp());
		writeH(pc.getMaxMp());
	}

	public S_MPUpdate(final int currentMp, final int maxMp) {
		writeC(OpcodesServer.S_OPCODE_MPUPDATE);
		writeH(currentMp);
		writeH(maxMp);
	}
}
