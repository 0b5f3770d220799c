/*
 * Gives a player a timed buff under skill effect 4416 that adds hpBonus (30) to max HP, mpBonus
 * (20) to max MP and extraBonus (1) to Hpr. stop subtracts the max HP and MP bonuses from any
 * character and the Hpr bonus only from a player, then sends that player HP and MP packets. The
 * NPC and Object overloads of start do nothing and no damage is returned.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

public class BS_AX06 extends SkillMode {
    
    private static final int extraBonus = 1;
    private static final int mpBonus = 20;
    private static final int hpBonus = 30;
    
    @Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }
    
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

        // The effect check makes the three bonuses apply once per active effect rather than
        // stacking on each cast.
        if (!srcpc.hasSkillEffect(4416)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addMaxMp(mpBonus);
            srcpc.addHpr(extraBonus);
            srcpc.setSkillEffect(4416, skillTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        return dmg;
    }

    @Override
    public void stop(final L1Character cha) throws Exception {
    	cha.addMaxHp(-hpBonus);
        cha.addMaxMp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            // Hpr is reverted only for a player, which matches start, since start only ever adds
            // it to a player.
            pc.addHpr(-extraBonus);
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }
}
