/*
 * Applies a timed effect to the using character, chosen by its getTalent10 value, and only when
 * L1BuffUtil.cancelExpSkill_3 returns true. Values 1, 2 and 3 pick effect ids 16668, 16669 and
 * 16670. Each path also sends a server message and an S_PacketBoxCooking packet with the same
 * duration.
 */
package com.alvito.data.item_etcitem.extra;

import com.alvito.config.ConfigGameMap02;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_PacketBoxCooking;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Exp;

public class Skill2 extends ItemExecutor {

	public static ItemExecutor get() {
		  return new Skill2();
	}

	private Skill2() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		// A null item or null character ends the call silently, and data is never read.
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}
		// Any getTalent10 value other than 1, 2 or 3, including 0, leaves the character unchanged.
		if (pc.getTalent10() == 1) {
			if (L1BuffUtil.cancelExpSkill_3(pc)) {
				// The 600 is multiplied by 1000 for setSkillEffect, giving 600000, while
				// S_PacketBoxCooking receives the unscaled 600.
				final int i = 600;
					pc.setSkillEffect(16668, i * 1000);
					pc.sendPackets(new S_ServerMessage(ConfigGameMap02.message("")));
					pc.sendPackets(new S_PacketBoxCooking(pc, 32, i));
			}
		}
		if (pc.getTalent10() == 2) {
			if (L1BuffUtil.cancelExpSkill_3(pc)) {
				final int i = 600;
					pc.setSkillEffect(16669, i * 1000);
					pc.sendPackets(new S_ServerMessage(L1Exp.message("")));
					pc.sendPackets(new S_PacketBoxCooking(pc, 32, i));
			}
		}
		if (pc.getTalent10() == 3) {
			if (L1BuffUtil.cancelExpSkill_3(pc)) {
				final int i = 600;
					pc.setSkillEffect(16670, i * 1000);
					pc.sendPackets(new S_ServerMessage(ConfigGameMap02.message("")));
					pc.sendPackets(new S_PacketBoxCooking(pc, 32, i));
			}
		}
	}
}
