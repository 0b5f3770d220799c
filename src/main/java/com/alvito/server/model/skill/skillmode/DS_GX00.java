/*
 * Raises a player's maximum HP by 10 for a timed period that is tracked as effect 4500. The stop
 * method takes the 10 off again. Only the player overload of start does anything, and the NPC and
 * two-argument overloads are empty. Because stop subtracts without checking the effect, it must
 * run once per applied start.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

/**
 * 增加最大HP 最低階
 */
public class DS_GX00 extends SkillMode {

    private static final int hpBonus = 10;

    @Override
    public void start(L1PcInstance srcpc, Object mobobj) throws Exception {
    }

    @Override
    public int start(L1NpcInstance npc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        // NPC casts change nothing.
        int dmg = 0;
        return dmg;
    }

    @Override
    public int start(L1PcInstance srcpc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        int dmg = 0;
        // An active effect 4500 makes the cast a no-op, so the +10 never stacks and the timer is
        // not renewed.
        if (!srcpc.hasSkillEffect(4500)) {
            srcpc.addMaxHp(hpBonus);
            // buffTime is scaled by 1000, so 300 gives 300000.
            srcpc.setSkillEffect(4500, buffTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        // A max HP of 110 returns to 100, and players are then sent the lowered cap.
        cha.addMaxHp(-hpBonus);
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }
}
