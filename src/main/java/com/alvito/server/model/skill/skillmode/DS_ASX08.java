/*
 * Grants a player a timed defensive buff: armor class shifts by -5, magic resistance rises by 15,
 * armor damage reduction rises by 2 and stun resistance rises by 2. The player overload of start
 * applies all four and records effect 4538 with the duration. The stop method subtracts the same
 * constants, so start and stop must each run once per buff for the stats to return to their
 * earlier values. The NPC overload and the two-argument start change nothing.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_OwnCharAttrDef;
import com.alvito.server.serverpackets.S_SPMR;

/**
 * 防禦力-5、魔防+15、傷害減免+2、昏迷耐性+2
 */
public class DS_ASX08 extends SkillMode {

    private static final int acBonus = -5;
    private static final int mrBonus = 15;
    private static final int damageReductionBonus = 2;
    private static final int stunBonus = 2;

    @Override
    public void start(L1PcInstance srcpc, Object mobobj) throws Exception {
    }

    @Override
    public int start(L1PcInstance srcpc, L1Character cha, L1Magic magic, int i) throws Exception {
        int dmg = 0;
        // While effect 4538 is active a second cast adds nothing and does not renew the time, so
        // the bonuses never stack.
        if (!srcpc.hasSkillEffect(4538)) { // 如果沒有被施法，則進行Buff
            srcpc.addAc(acBonus);
            srcpc.addMr(mrBonus);
            srcpc.addDamageReductionByArmor(damageReductionBonus);
            srcpc.addRegistStun(stunBonus);
            // The duration passed is i times 1000, so i = 300 gives 300000.
            srcpc.setSkillEffect(4538, i * 1000);
            srcpc.sendPackets(new S_OwnCharAttrDef(srcpc));
            srcpc.sendPackets(new S_SPMR(srcpc));
        }
        // Returns 0 whether or not the buff was applied.
        return dmg;
    }

    @Override
    public int start(L1NpcInstance npc, L1Character cha, L1Magic magic, int i) throws Exception {
        int dmg = 0;
        return dmg;
    }

    @Override
    public void stop(L1Character cha) throws Exception {
        // Negating each constant undoes start, so an AC of 10 goes to 5 and then back to 10.
        cha.addAc(-acBonus);
        cha.addMr(-mrBonus);
        cha.addRegistStun(-stunBonus);
        
        if (cha instanceof L1PcInstance) {
            L1PcInstance pc = (L1PcInstance) cha;
            // Damage reduction is taken back only from players, because start adds it only through
            // the player overload.
            pc.addDamageReductionByArmor(-damageReductionBonus);
            pc.sendPackets(new S_OwnCharAttrDef(pc));
            pc.sendPackets(new S_SPMR(pc));
        }
    }
}
