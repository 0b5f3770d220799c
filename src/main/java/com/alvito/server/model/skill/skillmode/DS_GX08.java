/*
 * Gives the casting player a timed bonus under effect 4508 and takes it back when stop runs: +90
 * max HP, +2 hit, +3 HP regen and +1 melee damage. Start and stop read the same constants, so the
 * amounts removed always equal the amounts added. Only the player-cast start does any work, and
 * every start returns 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class DS_GX08 extends SkillMode {

	// 最大HP增加
	private static final int maxHpBonus = 90;

	// 命中率增加量
	private static final int hitBonus = 2;

	// HP回复量增加
	private static final int hprBonus = 3;

	// 近距离攻击力增加
	private static final int dmgBonus = 1;

	@Override
	public int start(final L1NpcInstance npc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;	
		return dmg;
	}

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		// 尚未有效果
		if (!srcpc.hasSkillEffect(4508)) {
			// 最大HP增加
			srcpc.addMaxHp(maxHpBonus);

			// 命中率增加
			srcpc.addHitup(hitBonus);

			// HP回复增加
			srcpc.addHpr(hprBonus);

			// 近距离攻击力增加
			srcpc.addDmgup(dmgBonus);

			// 设置技能效果旗标
			srcpc.setSkillEffect(4508, integer * 1000);

			// 送出封包
			srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc
					.getMaxHp()));
		}
		return dmg;
	}

	@Override
	public void start(final L1PcInstance srcpc, final Object obj)
			throws Exception {  }

	@Override
	public void stop(final L1Character cha) throws Exception {
		// 最大HP回复
		cha.addMaxHp(-maxHpBonus);

		// 命中率减少
		cha.addHitup(-hitBonus);

		// 近距离攻击力减少
		cha.addDmgup(-dmgBonus);

		// HP regen is only taken back from a player, matching start, which only ever gives it to
		// the casting player.
		if (cha instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) cha;

			// 恢复力减少
			pc.addHpr(-hprBonus);

			// 送出封包
			pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
		}
	}
}
