/*
 * Raises a player's maximum HP by 50 and hit by 1 for a timed period that is tracked as effect
 * 4505. The stop method removes both bonuses. Only the player overload of start modifies state.
 * Start and stop must pair once each, because stop subtracts without checking the effect.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

/**
 * 增加最大HP、命中 第六階
 */
public class DS_GX05 extends SkillMode {

    private static final int hpBonus = 50;
    private static final int hitBonus = 1;

    @Override
    public void start(L1PcInstance srcpc, Object mobobj) throws Exception {
    }

    @Override
    public int start(L1NpcInstance npc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        // NPCs receive no bonus.
        int dmg = 0;
        return dmg;
    }

    @Override
    public int start(L1PcInstance srcpc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        int dmg = 0;
        // While effect 4505 is active, a repeat cast adds nothing, so the hit bonus never exceeds
        // +1.
        if (!srcpc.hasSkillEffect(4505)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addHitup(hitBonus);
            // The stored duration is buffTime times 1000: 600 becomes 600000.
            srcpc.setSkillEffect(4505, buffTime * 1000);
            // Only the HP cap is sent, with no packet for hit.
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        // Both bonuses are removed from any character, so a max HP of 150 returns to 100.
        cha.addMaxHp(-hpBonus);
        cha.addHitup(-hitBonus);
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }
}
