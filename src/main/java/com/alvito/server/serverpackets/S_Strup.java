package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Strength boost icon: player id, amount and time in seconds.
 */
public class S_Strup extends ServerBasePacket {

	public S_Strup(final L1PcInstance pc, final int amount, final int time) {
		writeC(OpcodesServer.S_OPCODE_STRUP);
		writeD(pc.getId());
		writeC(amount);
		writeH(time);
	}
}
