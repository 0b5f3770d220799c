/*
 * Gives a player a timed buff under skill effect 4415 that raises max HP by hpBonus (25) and max
 * MP by mpBonus (20). start applies both, sets the effect and refreshes the client with HP and MP
 * packets. stop subtracts the same constants and, when the character is a player, sends the
 * packets again. The NPC and Object overloads of start do nothing.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

public class BS_AX05 extends SkillMode {
    private static final int mpBonus = 20;
    private static final int hpBonus = 25;

    @Override
    public int start(final L1NpcInstance npc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        return dmg;
    }

    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        // Only a player without effect 4415 gets the bonus, so recasting while it runs changes
        // nothing and still returns 0.
        if (!srcpc.hasSkillEffect(4415)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addMaxMp(mpBonus);
            srcpc.setSkillEffect(4415, skillTime * 1000);

            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        return dmg;
    }

    @Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }

    @Override
    public void stop(final L1Character cha) throws Exception {
        // Reverses start by the same constants, e.g. a max HP of 125 during the buff falls back to
        // 100.
        cha.addMaxHp(-hpBonus);
        cha.addMaxMp(-mpBonus);

        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }
}
