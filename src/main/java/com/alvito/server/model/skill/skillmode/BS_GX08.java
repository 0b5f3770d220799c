/*
 * Gives a player a timed buff under skill effect 4408 that adds extraBonus (80) to max HP, mpBonus
 * (1) to Hitup and hprBonus (4) to Hpr. stop removes max HP and Hitup from any character and Hpr
 * only from a player, then sends that player an HP update. The NPC and Object overloads of start
 * do nothing.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX08 extends SkillMode {
    
    private static final int extraBonus = 80;
    private static final int mpBonus = 1;
    private static final int hprBonus = 4;
    
    @Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }
    
    @Override
    public void stop(final L1Character cha) throws Exception {
        cha.addMaxHp(-extraBonus);
        // mpBonus here is the amount removed from Hitup, matching what start passes to addHitup.
        cha.addHitup(-mpBonus);
        final L1PcInstance pc;
        if (cha instanceof L1PcInstance) {
            pc = (L1PcInstance) cha;
            pc.addHpr(-hprBonus);
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }
    
    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        // All three bonuses depend on effect 4408 being absent, so they apply once per active
        // effect and never stack.
        if (!srcpc.hasSkillEffect(4408)) {
            srcpc.addMaxHp(extraBonus);
            srcpc.addHitup(mpBonus);
            srcpc.addHpr(hprBonus);
            srcpc.setSkillEffect(4408, skillTime * 1000);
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
}
