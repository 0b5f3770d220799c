/*
 * Gives a player a timed buff under skill effect 4417 that raises max HP by extraBonus (30), max
 * MP by mpBonus (20), and Hpr and Mpr by one each. stop subtracts the max HP and MP bonuses from
 * any character, and the Hpr and Mpr bonuses only from a player, before sending HP and MP packets.
 * The NPC and Object overloads of start change nothing and return 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

public class BS_AX07 extends SkillMode {
    
    private static final int regenBonus = 1;
    private static final int extraBonus = 30;
    private static final int mpBonus = 20;
    private static final int mprBonus = 1;
    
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

        // Nothing is added while effect 4417 is active, so the four bonuses cannot stack.
        if (!srcpc.hasSkillEffect(4417)) {
            srcpc.addMaxHp(extraBonus);
            srcpc.addMaxMp(mpBonus);
            srcpc.addHpr(regenBonus);
            srcpc.addMpr(mprBonus);

            // The effect is set after the stat changes, with skillTime times 1000 as its duration.
            srcpc.setSkillEffect(4417, skillTime * 1000);

            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        return dmg;
    }
    
    @Override
    public void stop(final L1Character cha) throws Exception {
        cha.addMaxHp(-extraBonus);
        cha.addMaxMp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            // Undoes the two values that start adds only to a player, keeping stop symmetric with
            // start.
            pc.addHpr(-regenBonus);
            pc.addMpr(-mprBonus);
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }
}
