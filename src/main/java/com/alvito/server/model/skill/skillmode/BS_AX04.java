/*
 * Gives a player a timed buff under skill effect 4414 that adds mpBonus (20) to max HP and
 * maxMpBonus (15) to max MP. The player overload of start applies both and sends HP and MP update
 * packets. stop reverses them and resends the packets for a player. The Object and NPC overloads
 * of start change nothing and return no damage.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;

public class BS_AX04 extends SkillMode {
    private static final int mpBonus = 20;
    private static final int maxMpBonus = 15;

    @Override
    public void stop(final L1Character cha) throws Exception {
        // Removes the 20 HP and 15 MP that the player start adds, so it balances only a start that
        // actually got past its effect check.
        cha.addMaxHp(-mpBonus);
        cha.addMaxMp(-maxMpBonus);

        if (cha instanceof L1PcInstance) {
            final L1PcInstance pc = (L1PcInstance) cha;
            pc.sendPackets(new S_HPUpdate(pc.getCurrentHp(), pc.getMaxHp()));
            pc.sendPackets(new S_MPUpdate(pc));
        }
    }

    @Override
    public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
    }

    @Override
    public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic,
            final int skillTime) throws Exception {
        int dmg = 0;

        // The guard on effect 4414 keeps a recast from stacking the bonus or resetting the
        // effect's duration.
        if (!srcpc.hasSkillEffect(4414)) {
            srcpc.addMaxHp(mpBonus);
            srcpc.addMaxMp(maxMpBonus);
            srcpc.setSkillEffect(4414, skillTime * 1000);

            srcpc.sendPackets(new S_HPUpdate(srcpc.getCurrentHp(), srcpc.getMaxHp()));
            srcpc.sendPackets(new S_MPUpdate(srcpc));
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
