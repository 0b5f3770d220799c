/*
 * Adds 55 max MP, 2 MP regen and 1 SP to the casting player under effect 4527, and stop removes
 * the same three amounts. Because SP changes too, both start and stop send an MP update followed
 * by an SP/MR update. The NPC-cast and object overloads do nothing, and each start returns 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_MPUpdate;
import com.alvito.server.serverpackets.S_SPMR;

public class DS_WX07 extends SkillMode {

	// SP增加量
	private static final int spBonus = 1;

	// MP恢复速度提升
	private static final int mprBonus = 2;

	// 魔力最大值增加量
	private static final int maxMpBonus = 55;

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

		// SP回复
		cha.addSp(-spBonus);

		// Max MP and SP are reverted for any character above; only regen and the two packets need
		// a player.
		if (cha instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) cha;

			// MP恢复速度回复
			pc.addMpr(-mprBonus);

			// 送出封包
			pc.sendPackets(new S_MPUpdate(pc));

			// 送出封包
			pc.sendPackets(new S_SPMR(pc));
		}
	}

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		// 尚未有效果
		if (!srcpc.hasSkillEffect(4527)) {
			// 魔力最大值增加
			srcpc.addMaxMp(maxMpBonus);

			// MP恢复速度提升
			srcpc.addMpr(mprBonus);

			// SP增加
			srcpc.addSp(spBonus);

			// 设置技能效果旗标
			srcpc.setSkillEffect(4527, integer * 1000);

			// 送出封包
			srcpc.sendPackets(new S_MPUpdate(srcpc));

			// 送出封包
			srcpc.sendPackets(new S_SPMR(srcpc));
		}
		return dmg;
	}
}
