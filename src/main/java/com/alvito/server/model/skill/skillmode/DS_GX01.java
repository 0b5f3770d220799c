/*
 * Raises a player's maximum HP by 20 for a timed period that is tracked as effect 4501. The stop
 * method removes the same 20. Only the player overload of start changes state. One stop must
 * follow each start that applied the buff, because stop subtracts regardless.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

/**
 * 增加最大HP 第二階
 */
public class DS_GX01 extends SkillMode {

    private static final int hpBonus = 20;

    @Override
    public void start(L1PcInstance srcpc, Object mobobj) throws Exception {
    }

    @Override
    public int start(L1PcInstance srcpc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        int dmg = 0;
        // If effect 4501 is already active, nothing is added and 0 is returned, so the bonus never
        // stacks.
        if (!srcpc.hasSkillEffect(4501)) {
            srcpc.addMaxHp(hpBonus);
            // The duration stored is buffTime times 1000: 120 becomes 120000.
            srcpc.setSkillEffect(4501, buffTime * 1000);
            // Sent after the raise, so a max HP of 100 is reported as 120.
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

    @Override
    public int start(L1NpcInstance npc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        // NPCs receive no bonus.
        int dmg = 0;
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        // This undoes start: 120 goes back to 100.
        cha.addMaxHp(-hpBonus);
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }
}
