/*
 * Reversible melee and ranged damage bonus: set_power stores two amounts, set_c1 adds them to a
 * player and remove_c1 subtracts them again.
 */
package com.alvito.server.model.c1;

import com.alvito.server.model.Instance.L1PcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class C1_AttackUp extends C1Executor {

    private int dmgUp;

    private static final Log log = LogFactory.getLog(C1_AttackUp.class);

    private int bowDmgUp;

    @Override
    public void set_c1(final L1PcInstance pc) {
        try {
            pc.addDmgup(this.dmgUp);
            pc.addBowDmgup(this.bowDmgUp);
        } catch (final Exception e) {
            // Errors are logged and swallowed, so if addBowDmgup fails the melee bonus stays
            // applied.
            C1_AttackUp.log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void remove_c1(final L1PcInstance pc) {
        try {
            // Subtracting the current fields undoes set_c1 exactly only if set_power has not
            // replaced them since.
            pc.addDmgup(-this.dmgUp);
            pc.addBowDmgup(-this.bowDmgUp);
        } catch (final Exception e) {
            C1_AttackUp.log.error(e.getLocalizedMessage(), e);
        }
    }

    public static C1Executor get() {
        return new C1_AttackUp();
    }

    @Override
    public void set_power(final int dmgup, final int bowdmgup, final int hitup, final int bowhitup, final int mr, final int arte) {
        try {
            // Only the first two arguments are stored; the other four do not affect this executor.
            this.dmgUp = dmgup;
            this.bowDmgUp = bowdmgup;
        } catch (final Exception e) {
            C1_AttackUp.log.error(e.getLocalizedMessage(), e);
        }
    }
}
