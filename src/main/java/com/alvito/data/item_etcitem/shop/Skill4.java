/*
 * Restores HP and MP in amounts scaled by the user's getTalent12 value, but only when
 * L1BuffUtil.stopPotion returns true. It first cancels absolute barrier and plays graphic 192.
 */
package com.alvito.data.item_etcitem.shop;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_SkillSound;

public class Skill4 extends ItemExecutor {

	private Skill4() {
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

		// When stopPotion returns false nothing happens at all.
		if (L1BuffUtil.stopPotion(pc)) {
			applyHealEffect(pc, 55, 192);
		}

	}

	public static ItemExecutor get() {
		return new Skill4();
	}

	/**
	 * 回復HP/MP
	 */
	private static void applyHealEffect(final L1PcInstance pc, int healMP,
			final int gfxid) {
		// 解除絕對屏障
		L1BuffUtil.cancelAbsoluteBarrier(pc);
		pc.sendPacketsX8(new S_SkillSound(pc.getId(), gfxid));
		// HP rises by 15 per talent point and MP by 2 per point, so a getTalent12 of 4 gives 60 HP
		// and 8 MP.
		pc.setCurrentHp(pc.getCurrentHp() + (15 * pc.getTalent12()));
		healMP = 2 * pc.getTalent12();
		pc.setCurrentMp(pc.getCurrentMp() + healMP);
	}
}
