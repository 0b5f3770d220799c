/*
 * Adds 40 max MP to the casting player under effect 4523; stop subtracts the same constant, so the
 * pair stays balanced if the amount is changed. MP values go to the client after each change, and
 * every start returns 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_MPUpdate;

public class DS_WX03 extends SkillMode {

	// 魔力最大值增加量
	private static final int maxMpBonus = 40;

	@Override
	public void stop(final L1Character cha) throws Exception {
		// 魔力最大值回复
		cha.addMaxMp(-maxMpBonus);

		// 送出封包
		if (cha instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) cha;
			pc.sendPackets(new S_MPUpdate(pc));
		}
	}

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
		if (!srcpc.hasSkillEffect(4523)) {
			// 魔力最大值增加
			srcpc.addMaxMp(maxMpBonus);

			// 设置技能效果旗标
			srcpc.setSkillEffect(4523, integer * 1000);

			// 送出封包
			srcpc.sendPackets(new S_MPUpdate(srcpc));
		}
		return dmg;
	}

	@Override
	public void start(final L1PcInstance srcpc, final Object obj)
			throws Exception {   }
}
