/*
 * Raises a player's maximum HP by 15 and maximum MP by 9 for a timed period that is tracked as
 * effect 4512. The stop method subtracts those same amounts. Only the player overload of start
 * changes anything, and the NPC and two-argument overloads leave state alone. Because stop does
 * not check the effect, it must run once for each applied start.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

/**
 * 增加最大HP、MP 第三階
 */
public class DS_AX02 extends SkillMode {

    private static final int hpBonus = 15;
    private static final int mpBonus = 9;

    @Override
    public int start(L1NpcInstance npc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        // NPCs receive no bonus, and the result is 0.
        int dmg = 0;
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        // A max HP of 115 returns to 100 here, and the packet below reports the lowered cap.
        cha.addMaxHp(-hpBonus);
        cha.addMaxMp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }

    @Override
    public void start(L1PcInstance srcpc, Object mobobj) throws Exception {
    }

    @Override
    public int start(L1PcInstance srcpc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        int dmg = 0;
        // When effect 4512 is active, the cast is ignored, so the bonuses never stack and the
        // timer is not renewed.
        if (!srcpc.hasSkillEffect(4512)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addMaxMp(mpBonus);
            // buffTime is scaled by 1000 before being stored, for example 120 becomes 120000.
            srcpc.setSkillEffect(4512, buffTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        // Returns 0 whether or not the buff was applied.
        return dmg;
    }
}
