/*
 * Raises a player's maximum HP by 25 and maximum MP by 15 for a timed period that is tracked as
 * effect 4514. The stop method removes the same amounts. Only the player overload of start
 * modifies state, and the NPC and two-argument overloads do nothing. Stop subtracts
 * unconditionally, so it must be matched one to one with a start that actually applied the buff.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

/**
 * 增加最大HP、MP 第五階
 */
public class DS_AX04 extends SkillMode {

    private static final int hpBonus = 25;
    private static final int mpBonus = 15;

    @Override
    public void start(L1PcInstance srcpc, Object mobobj) throws Exception {
    }

    @Override
    public int start(L1PcInstance srcpc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        int dmg = 0;
        // If effect 4514 is already present, the call is a no-op returning 0, so there is no
        // stacking and no renewal.
        if (!srcpc.hasSkillEffect(4514)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addMaxMp(mpBonus);
            // buffTime is multiplied by 1000, so 1800 becomes 1800000.
            srcpc.setSkillEffect(4514, buffTime * 1000);
            // Sent after the raise, so a max HP of 100 shows as 125.
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        return dmg;
    }

    @Override
    public int start(L1NpcInstance npc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        // NPCs are left unchanged.
        int dmg = 0;
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        // A max HP of 125 drops back to 100, and the packets below then report the new caps.
        cha.addMaxHp(-hpBonus);
        cha.addMaxMp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }
}
