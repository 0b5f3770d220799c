/*
 * Reversible armor damage reduction: set_power keeps one amount, set_c1 adds it to a player and
 * remove_c1 subtracts it.
 */
package com.alvito.server.model.c1;

import com.alvito.server.model.Instance.L1PcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class C1_DownDmg extends C1Executor {

    private int armorDmgReduction;

    private static final Log log = LogFactory.getLog(C1_DownDmg.class);

    @Override
    public void set_power(final int armordmg, final int power2, final int power3, final int power4, final int power5, final int power6) {
        try {
            // Only the first argument is stored; power2 through power6 do not affect this
            // executor.
            this.armorDmgReduction = armordmg;
        } catch (final Exception e) {
            C1_DownDmg.log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void remove_c1(final L1PcInstance pc) {
        try {
            // Negates the stored amount, so the result matches set_c1 only while set_power has not
            // changed it.
            pc.addDamageReductionByArmor(-this.armorDmgReduction);
        } catch (final Exception e) {
            C1_DownDmg.log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * A fresh instance per call keeps each effect's amount separate.
     */
    public static C1Executor get() {
        return new C1_DownDmg();
    }

    @Override
    public void set_c1(final L1PcInstance pc) {
        try {
            pc.addDamageReductionByArmor(this.armorDmgReduction);
        } catch (final Exception e) {
            C1_DownDmg.log.error(e.getLocalizedMessage(), e);
        }
    }
}
