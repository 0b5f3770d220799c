/*
 * Gives a player a timed buff under skill effect 4406 that adds mpBonus (60) to max HP and
 * hprBonus (2) to Hpr. start applies both and sends an HP update. stop subtracts max HP from any
 * character and Hpr from a player only, then resends HP. The Object and NPC overloads of start do
 * nothing.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX06 extends SkillMode {
    private static final int mpBonus = 60;
    private static final int hprBonus = 2;

    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        // Guarded by effect 4406, so a recast during the buff adds nothing and still returns 0
        // damage.
        if (!srcpc.hasSkillEffect(4406)) {
            srcpc.addMaxHp(mpBonus);
            srcpc.addHpr(hprBonus);
            srcpc.setSkillEffect(4406, skillTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

    @Override
    public void stop(final L1Character cha) throws Exception {
        // Removes the same 60 that start added, e.g. a max HP of 160 during the buff returns to
        // 100.
        cha.addMaxHp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.addHpr(-hprBonus);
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
