/*
 * Gives a player a timed buff, tracked as skill effect 4413, that adds mpBonus (15) to max HP and
 * maxMpBonus (10) to max MP. stop takes the same constants back off and, for a player, resends HP
 * and MP update packets. The NPC and Object overloads of start are empty, and every start that
 * returns a value returns 0 damage.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

public class BS_AX03 extends SkillMode {
    private static final int mpBonus = 15;
    private static final int maxMpBonus = 10;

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

        // Applies only when effect 4413 is not already active, so two casts in a row raise max HP
        // by 15 once, not 30.
        if (!srcpc.hasSkillEffect(4413)) {
            srcpc.addMaxHp(mpBonus);
            srcpc.addMaxMp(maxMpBonus);
            // The duration is skillTime times 1000, so a skillTime of 60 is stored as 60000.
            srcpc.setSkillEffect(4413, skillTime * 1000);

            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
        }
        return dmg;
    }

    @Override
    public void stop(final L1Character cha) throws Exception {
        cha.addMaxHp(-mpBonus);
        cha.addMaxMp(-maxMpBonus);

        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }
}
