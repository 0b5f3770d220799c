/*
 * Grants one of three ten-minute skill effects, chosen by the user's getTalent10 value, provided
 * L1BuffUtil.cancelExpSkill_3 returns true. Each branch sets the effect in milliseconds, sends a
 * message and sends an S_PacketBoxCooking packet of type 32 carrying the time in seconds.
 */
package com.alvito.data.item_etcitem.shop;

import com.alvito.config.ConfigBossCrystal04;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.OtherUserBuyReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_PacketBoxCooking;
import com.alvito.server.serverpackets.S_ServerMessage;

public class Skill2 extends ItemExecutor {

	/**
	 * Private; instances come only from get().
	 */
	private Skill2() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}

		// Talent values 1, 2 and 3 select effect ids 16668, 16669 and 16670; any other value does
		// nothing. The used item is not removed in this method.
		if (pc.getTalent10() == 1) {
			if (L1BuffUtil.cancelExpSkill_3(pc)) {
				// 10分鐘
				final int time = 600;
				// 600 seconds times 1000 gives 600000 ms for setSkillEffect, while the cooking
				// packet gets the plain 600 seconds.
				pc.setSkillEffect(16668, time * 1000);
				pc.sendPackets(new S_ServerMessage(ConfigBossCrystal04
						.decode("")));
				pc.sendPackets(new S_PacketBoxCooking(pc, 32, time));
			}
		}

		if (pc.getTalent10() == 2) {
			if (L1BuffUtil.cancelExpSkill_3(pc)) {
				// 10分鐘
				final int time = 600;
				pc.setSkillEffect(16669, time * 1000);
				pc.sendPackets(new S_ServerMessage(OtherUserBuyReading
						.decode("")));
				pc.sendPackets(new S_PacketBoxCooking(pc, 32, time));
			}
		}

		if (pc.getTalent10() == 3) {
			if (L1BuffUtil.cancelExpSkill_3(pc)) {
				// 10分鐘
				final int time = 600;
				pc.setSkillEffect(16670, time * 1000);
				pc.sendPackets(new S_ServerMessage(ConfigBossCrystal04
						.decode("")));
				pc.sendPackets(new S_PacketBoxCooking(pc, 32, time));
			}
		}

	}

	public static ItemExecutor get() {
		return new Skill2();
	}

}
