/*
 * Raises a player's maximum HP by 35, maximum MP by 20, ranged hit by 1 and HP regeneration by 1
 * for a timed period that is tracked as effect 4516. The stop method removes all four. Only the
 * player overload of start applies anything, and the other two start overloads do nothing. Start
 * and stop must pair once each, because stop subtracts unconditionally.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

/**
 * 增加最大HP、MP、遠距命中、HP回復 第七階
 */
public class DS_AX06 extends SkillMode {

    private static final int hpBonus = 35;
    private static final int mpBonus = 20;
    private static final int bowHitBonus = 1;
    private static final int hprBonus = 1;

    @Override
    public void start(L1PcInstance srcpc, Object mobobj) throws Exception {
    }

    @Override
    public int start(L1PcInstance srcpc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        int dmg = 0;
        // When effect 4516 is active, the cast is ignored, so none of the four bonuses stack and
        // the time is not renewed.
        if (!srcpc.hasSkillEffect(4516)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addMaxMp(mpBonus);
            srcpc.addBowHitup(bowHitBonus);
            srcpc.addHpr(hprBonus);
            // The stored duration is buffTime times 1000: 600 becomes 600000.
            srcpc.setSkillEffect(4516, buffTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        return dmg;
    }

    @Override
    public int start(L1NpcInstance npc, L1Character target, L1Magic magic, int buffTime) throws Exception {
        // NPCs receive nothing, and the result is 0.
        int dmg = 0;
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        // The HP cap, MP cap and ranged hit are removed from any character, so a max HP of 135
        // returns to 100.
        cha.addMaxHp(-hpBonus);
        cha.addMaxMp(-mpBonus);
        cha.addBowHitup(-bowHitBonus);
        
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            // HP regeneration is removed only for players, because start adds it only through the
            // player overload.
            pc.addHpr(-hprBonus);
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }
}
