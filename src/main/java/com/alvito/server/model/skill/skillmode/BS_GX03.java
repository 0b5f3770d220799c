/*
 * Gives a player a timed buff under skill effect 4403 that raises max HP by hpBonus (30). The
 * player overload of start applies it and sends an HP update. stop removes the 30 and, for a
 * player, sends the packet again. The Object and NPC overloads of start are inert and return no
 * damage.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX03 extends SkillMode {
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
    public void stop(final L1Character cha) throws Exception {
        // Uses the same constant as start, so a max HP of 130 during the buff returns to 100.
        cha.addMaxHp(-hpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }

    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;
        
        // Skipped while effect 4403 runs, so the bonus does not stack on recast.
        if (!srcpc.hasSkillEffect(4403)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.setSkillEffect(4403, skillTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

}
