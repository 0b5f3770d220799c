package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The player's own status: id, level, exp, HP, MP, AC, lawful, food (and a mode when given).
 */
public class S_OwnCharStatus extends ServerBasePacket {

	public S_OwnCharStatus(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_OWNCHARSTATUS);
		writeStatus(pc);
	}

	public S_OwnCharStatus(final L1PcInstance pc, final int mode) {
		writeC(OpcodesServer.S_OPCODE_OWNCHARSTATUS);
		writeStatus(pc);
		writeC(mode);
	}

	private void writeStatus(final L1PcInstance pc) {
		writeD(pc.getId());
		writeC(pc.getLevel());
		writeD(pc.getExp());
		writeH(pc.getCurrentHp());
		writeH(pc.getMaxHp());
		writeH(pc.getCurrentMp());
		writeH(pc.getMaxMp());
		writeC(pc.getAc());
		writeH(pc.getLawful());
		writeC(pc.get_food());
	}
}
