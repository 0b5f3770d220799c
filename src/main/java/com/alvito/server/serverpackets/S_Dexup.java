package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Dexterity boost icon: player id, amount and time in seconds.
 */
public class S_Dexup extends ServerBasePacket {

	public S_Dexup(final L1PcInstance pc, final int amount, final int time) {
		writeC(OpcodesServer.S_OPCODE_DEXUP);
		writeD(pc.getId());
		writeC(amount);
		writeH(time);
	}
}
