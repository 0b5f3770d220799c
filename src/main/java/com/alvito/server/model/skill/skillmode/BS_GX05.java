/*
 * Gives a player a timed buff under skill effect 4405 that adds mpBonus (50) to max HP and
 * hprBonus (1) to Hpr. stop subtracts the max HP bonus from any character, and the Hpr bonus from
 * a player only, then sends that player an HP packet. No MP value changes, and the NPC and Object
 * overloads of start do nothing.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX05 extends SkillMode {

    private static final int mpBonus = 50;
    private static final int hprBonus = 1;

    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        // Both bonuses are added only when effect 4405 is not already active, so they cannot
        // stack.
        if (!srcpc.hasSkillEffect(4405)) {
            srcpc.addMaxHp(mpBonus);
            srcpc.addHpr(hprBonus);
            srcpc.setSkillEffect(4405, skillTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

    @Override
    public int start(final L1NpcInstance npc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        return dmg;
    }

    @Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }

    @Override
    public void stop(final L1Character cha) throws Exception {
        cha.addMaxHp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            // Hpr is reverted only for a player, matching start, which applies it only to the
            // casting player.
            pc.addHpr(-hprBonus);
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }
}
