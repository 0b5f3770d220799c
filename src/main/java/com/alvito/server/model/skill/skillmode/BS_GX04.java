/*
 * Gives a player a timed buff under skill effect 4404 that raises max HP by hpBonus (40). start
 * adds it, sets the effect and sends an HP update. stop subtracts it and refreshes a player's HP
 * display. The Object and NPC overloads of start do nothing and return no damage.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX04 extends SkillMode {
	private static final int hpBonus = 40;

	@Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic, final int skillTime) throws Exception {
        int dmg = 0;

        // Applies only when effect 4404 is absent, so max HP rises by 40 once per active effect.
        if (!srcpc.hasSkillEffect(4404)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.setSkillEffect(4404, skillTime * 1000);

            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

	@Override
    public void stop(final L1Character cha) throws Exception {
        // Mirrors start by subtracting the same 40 that it added.
        cha.addMaxHp(-hpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }

	@Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }

	@Override
    public int start(final L1NpcInstance npc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        return dmg;
    }
}
