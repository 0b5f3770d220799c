/*
 * Gives a player a timed buff under skill effect 4407 that adds mpBonus (70) to max HP and
 * hprBonus (3) to Hpr, and strips both in stop. Only an HP update packet is sent, since no MP
 * value is touched. The Object and NPC overloads of start are inert and return no damage.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX07 extends SkillMode {
    private static final int mpBonus = 70;
    private static final int hprBonus = 3;

    @Override
    public void stop(final L1Character cha) throws Exception {
        cha.addMaxHp(-mpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            // Hpr is restored only for a player, and start only ever raises it on a player.
            pc.addHpr(-hprBonus);
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }

    @Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }

    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        // No bonus is applied while effect 4407 is active, so repeated casts add 70 HP and 3 Hpr
        // once.
        if (!srcpc.hasSkillEffect(4407)) {
            srcpc.addMaxHp(mpBonus);
            srcpc.addHpr(hprBonus);
            srcpc.setSkillEffect(4407, skillTime * 1000);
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
