/*
 * Builds the add-skill packet in three layouts. Each starts with the opcode byte and the player's
 * object id as four bytes.
 */
package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Adds skills to the player's skill window: one skill id, one level's bits, or the bits of all 28 levels.
 */
public class S_AddSkill extends ServerBasePacket {

	public S_AddSkill(final L1PcInstance pc, final int skillId) {
		writeC(OpcodesServer.S_OPCODE_ADDSKILL);
		writeD(pc.getId());
		// The one-skill layout writes the skill id as a 2-byte value. The level layout instead
		// writes two single bytes, a level and its bits.
		writeH(skillId);
	}

	public S_AddSkill(final L1PcInstance pc, final int level, final int bits) {
		writeC(OpcodesServer.S_OPCODE_ADDSKILL);
		writeD(pc.getId());
		writeC(level);
		writeC(bits);
	}

	public S_AddSkill(final L1PcInstance pc, final int lv1, final int lv2, final int lv3, final int lv4,
			final int lv5, final int lv6, final int lv7, final int lv8, final int lv9, final int lv10,
			final int lv11, final int lv12, final int lv13, final int lv14, final int lv15, final int lv16,
			final int lv17, final int lv18, final int lv19, final int lv20, final int lv21, final int lv22,
			final int lv23, final int lv24, final int lv25, final int lv26, final int lv27, final int lv28) {
		writeC(OpcodesServer.S_OPCODE_ADDSKILL);
		writeD(pc.getId());
		// Gathering the 28 arguments in order lets the count byte go first. That count is always
		// 28, since the array literal is fixed.
		final int[] levels = { lv1, lv2, lv3, lv4, lv5, lv6, lv7, lv8, lv9, lv10, lv11, lv12, lv13, lv14,
				lv15, lv16, lv17, lv18, lv19, lv20, lv21, lv22, lv23, lv24, lv25, lv26, lv27, lv28 };
		writeC(levels.length);
		for (final int bits : levels) {
			// Each level's bits take one byte, in order from lv1 to lv28.
			writeC(bits);
		}
	}
}
