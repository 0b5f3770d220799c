/*
 * Sends the player's six stats in the fixed order the client reads, one byte each. The
 * two-argument form adds a mode byte after them.
 */
package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The player's six stats (and a mode when given).
 */
public class S_OwnCharStatus2 extends ServerBasePacket {

	public S_OwnCharStatus2(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_OWNCHARSTATUS2);
		writeStats(pc);
	}

	public S_OwnCharStatus2(final L1PcInstance pc, final int mode) {
		writeC(OpcodesServer.S_OPCODE_OWNCHARSTATUS2);
		writeStats(pc);
		writeC(mode);
	}

	/**
	 * writeC keeps only the low byte, so a stat of 260 arrives as 4 (260 - 256).
	 */
	private void writeStats(final L1PcInstance pc) {
		writeC(pc.getStr());
		writeC(pc.getInt());
		writeC(pc.getWis());
		writeC(pc.getDex());
		writeC(pc.getCon());
		writeC(pc.getCha());
	}
}
