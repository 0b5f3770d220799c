/*
 * Holds six bonus values as one reversible effect on a player: set_power stores them, set_c1 adds
 * them to the player's stats, and remove_c1 subtracts the same amounts. remove_c1 cancels set_c1
 * exactly only if set_power is not called again in between, since both read the fields at call
 * time.
 */
package com.alvito.server.model.c1;

import com.alvito.server.model.Instance.L1PcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class C1_AttackAll extends C1Executor {

    private int maxHp;

    private int maxMp;

    private int dmgUp;

    private int bowDmgUp;

    private int magicDmg;

    private int armorDmgReduction;

    private static final Log log = LogFactory.getLog(C1_AttackAll.class);

    @Override
    public void remove_c1(final L1PcInstance pc) {
        try {
            // magicDmg is taken from both magic attack and magic reduction below, mirroring
            // set_c1, which adds it to both.
            pc.addMaxHp(-this.maxHp);
            pc.addMaxMp(-this.maxMp);
            pc.addDmgup(-this.dmgUp);
            pc.addBowDmgup(-this.bowDmgUp);
            // 强力魔法损伤（攻击）
            pc.add_magic_modifier_dmg(-this.magicDmg);
            // 魔法损伤减免（防御）
            pc.add_magic_reduction_dmg(-this.magicDmg);
            // 装备伤害减免
            pc.addDamageReductionByArmor(-this.armorDmgReduction);

        } catch (final Exception e) {
            // Failures are logged, not rethrown, so an exception partway leaves the earlier stat
            // changes in place.
            C1_AttackAll.log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void set_power(final int maxhp, final int maxmp, final int dmgup, final int bowdmgup, final int magicdmg, final int armordmg) {
        try {
            // Values are only stored here; the player is unchanged until set_c1.
            this.maxHp = maxhp;
            this.maxMp = maxmp;
            this.dmgUp = dmgup;
            this.bowDmgUp = bowdmgup;
            this.magicDmg = magicdmg;
            this.armorDmgReduction = armordmg;

        } catch (final Exception e) {
            C1_AttackAll.log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void set_c1(final L1PcInstance pc) {
        try {
            pc.addMaxHp(this.maxHp);
            pc.addMaxMp(this.maxMp);
            pc.addDmgup(this.dmgUp);
            pc.addBowDmgup(this.bowDmgUp);
            // 强力魔法损伤（攻击）
            pc.add_magic_modifier_dmg(this.magicDmg);
            // 魔法损伤减免（防御）
            pc.add_magic_reduction_dmg(this.magicDmg);

            pc.addDamageReductionByArmor(this.armorDmgReduction);
        } catch (final Exception e) {
            C1_AttackAll.log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Each call returns a new executor, so each effect keeps its own stored values.
     */
    public static C1Executor get() {
        return new C1_AttackAll();
    }
}
