/*
 * Gives a player a timed buff under skill effect 4401 that raises max HP by hpBonus (10). start
 * applies it and sends an HP update packet. stop subtracts it and resends the packet for a player.
 * No MP value is touched, and the NPC and Object overloads of start do nothing.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX01 extends SkillMode {
    private static final int hpBonus = 10;

    @Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }

    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        // A cast while effect 4401 is active does nothing and returns 0, so max HP grows by 10 at
        // most once.
        if (!srcpc.hasSkillEffect(4401)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.setSkillEffect(4401, skillTime * 1000);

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

    @Override
    public void stop(final L1Character cha) throws Exception {
        // Subtracts the same 10 that start added, from any kind of character, before the
        // player-only packet.
        cha.addMaxHp(-hpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }
}
