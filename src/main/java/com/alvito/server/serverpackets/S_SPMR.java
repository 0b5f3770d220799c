package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The player's SP and MR (no body when no player is given).
 */
public class S_SPMR extends ServerBasePacket {

	public S_SPMR() {
		writeC(OpcodesServer.S_OPCODE_SPMR);
	}

	public S_SPMR(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_SPMR);
		writeH(pc.getSp());
		writeH(pc.getMr());
	}
}
