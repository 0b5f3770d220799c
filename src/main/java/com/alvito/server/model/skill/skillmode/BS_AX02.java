/*
 * Gives a player a timed buff, tracked as skill effect 4412, that raises max HP by hpBonus and max
 * MP by mpBonus. stop subtracts the same two constants and, for a player, resends HP and MP update
 * packets so the client shows the new maxima. The NPC and Object overloads of start do nothing,
 * and each overload that returns a value returns 0 damage.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

public class BS_AX02 extends SkillMode {

    private static final int mpBonus = 6;
    private static final int hpBonus = 10;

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

        // Skipped while effect 4412 is active, so a recast neither stacks a second 10 HP and 6 MP
        // nor restarts the timer.
        if (!srcpc.hasSkillEffect(4412)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.addMaxMp(mpBonus);
            srcpc.setSkillEffect(4412, skillTime * 1000);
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
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }
}
