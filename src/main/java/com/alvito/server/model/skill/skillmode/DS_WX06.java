/*
 * Adds 55 max MP and 1 MP regen to the casting player under effect 4526, and stop reverses both
 * using the same constants. Max MP is restored on any character, while the regen change and MP
 * packet apply only to a player, matching start, which only touches the caster. Every start
 * returns 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_MPUpdate;

public class DS_WX06 extends SkillMode {

	// 魔力最大值增加量
	private static final int maxMpBonus = 55;

	// MP恢复速度提升
	private static final int mprBonus = 1;

	@Override
	public void start(final L1PcInstance srcpc, final Object obj)
			throws Exception {   }

	@Override
	public int start(final L1NpcInstance npc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		return dmg;
	}

	@Override
	public void stop(final L1Character cha) throws Exception {
		// 魔力最大值回复
		cha.addMaxMp(-maxMpBonus);

		// MP regen exists only on the player side here, so it is reverted inside this branch.
		if (cha instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) cha;

			// MP恢复速度回复
			pc.addMpr(-mprBonus);

			// 送出封包
			pc.sendPackets(new S_MPUpdate(pc));
		}
	}

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		// 尚未有效果
		if (!srcpc.hasSkillEffect(4526)) {
			// 魔力最大值增加
			srcpc.addMaxMp(maxMpBonus);

			// MP恢复速度提升
			srcpc.addMpr(mprBonus);

			// 设置技能效果旗标
			srcpc.setSkillEffect(4526, integer * 1000);

			// 送出封包
			srcpc.sendPackets(new S_MPUpdate(srcpc));
		}
		return dmg;
	}
}
