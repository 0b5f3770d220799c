/*
 * Gives a player a timed buff under skill effect 4402 that adds hpBonus (20) to max HP, and
 * removes it again in stop. Only an HP update packet is sent, since no MP value changes. The NPC
 * and Object overloads of start do nothing, and the player overload returns 0 damage.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;

public class BS_GX02 extends SkillMode {
    private static final int hpBonus = 20;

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
        // Guarded by effect 4402, so a second cast during the buff neither adds another 20 nor
        // restarts the timer.
        if (!srcpc.hasSkillEffect(4402)) {
            srcpc.addMaxHp(hpBonus);
            srcpc.setSkillEffect(4402, skillTime * 1000);
            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
        }
        return dmg;
    }

    @Override
    public void stop(final L1Character cha) throws Exception {
        // Taken from any character, but only a player receives the refreshed HP packet.
        cha.addMaxHp(-hpBonus);
        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
        }
    }

}
