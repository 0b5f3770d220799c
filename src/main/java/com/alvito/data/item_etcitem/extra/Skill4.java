/*
 * Heals the using character by amounts scaled from getTalent12 and sends a skill sound, but only
 * when L1BuffUtil.stopPotion returns true.
 */
package com.alvito.data.item_etcitem.extra;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_SkillSound;

public class Skill4 extends ItemExecutor {

	public static ItemExecutor get() {
		  return new Skill4();
	}

	private Skill4() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}
		// When stopPotion returns false, nothing happens, and the item is not removed here in
		// either case.
		if (L1BuffUtil.stopPotion(pc)) {
			this.heal(pc, 55, 192);// 治癒術
		}
	}
	private static void heal(final L1PcInstance player, final int healMP, final int gfxid) {
		L1BuffUtil.cancelAbsoluteBarrier(player); // アブソルートバリアの解除
		player.sendPacketsX8(new S_SkillSound(player.getId(), gfxid));
		// Gains scale linearly with getTalent12: a value of 3 adds 45 HP and 6 MP, and 0 adds
		// nothing.
		player.setCurrentHp(player.getCurrentHp() + 15 * player.getTalent12());
		player.setCurrentMp(player.getCurrentMp() + 2 * player.getTalent12());
		}
}
