/*
 * Raises a player's maximum HP by 5 and maximum MP by 3 for a timed period that is tracked as
 * effect 4510. The stop method takes the same amounts off again. Only the player overload of start
 * changes state, and the NPC and two-argument overloads do nothing. Start and stop must pair once
 * each, because stop subtracts without checking whether the effect is present.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

/**
 * 增加最大HP、MP 最低階
 */
public class DS_AX00 extends SkillMode {

    private static final int hpBonus = 5;
    private static final int mpBonus = 3;

    @Override
    public int start(L1NpcInstance npc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        // NPCs get no bonus, and the result is always 0.
        int dmg = 0;
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        cha.addMaxHp(-hpBonus);
        cha.addMaxMp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            // The packet is built after the cap drops, so a max HP of 105 is reported as 100.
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
        // If effect 4510 is already active, nothing changes and 0 is returned, so the bonus never
        // stacks and its time is not renewed.
        if (!srcpc.hasSkillEffect(4510)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addMaxMp(mpBonus);
            // Effect 4510 is set after the caps are raised, with the duration multiplied by 1000:
            // 600 becomes 600000.
            srcpc.setSkillEffect(4510, buffTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        return dmg;
    }
}
