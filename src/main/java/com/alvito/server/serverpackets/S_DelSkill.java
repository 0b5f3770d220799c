package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Removes a skill from the player's skill window: player id and skill id.
 */
public class S_DelSkill extends ServerBasePacket {

	public S_DelSkill(final L1PcInstance pc, final int skillId) {
		writeC(OpcodesServer.S_OPCODE_DELSKILL);
		writeD(pc.getId());
		writeH(skillId);
	}
}
