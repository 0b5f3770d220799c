/*
 * Doll effect that adds an evasion amount through set_evasion while active and its negation on
 * removal, with the configured power scaled by ten when stored.
 */
package com.alvito.server.model.doll;

import com.alvito.server.model.Instance.L1PcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Doll_Evasion extends L1DollExecutor {
    private static final Log log = LogFactory.getLog(Doll_Evasion.class);

    private String _note;
    private int _power;

    /*
     * 決定是否有自動完成時間重置
     */
    @Override
    public boolean is_reset() {
        return false;
    }

    @Override
    public void set_power(final int power, final int power1, final int power2) {
        try {
            // Scaled here, not at apply time, so setDoll and removeDoll both use the same scaled
            // value; power 3 becomes 30, and removal then passes -30.
            _power = (power * 10);

        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void setDoll(final L1PcInstance tgpc) {
        try {
            tgpc.set_evasion(_power);

        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void removeDoll(final L1PcInstance tgpc) {
        try {
            tgpc.set_evasion(-_power);

        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    /*
     * 決定娃娃描述
     */
    @Override
    public void set_note(final String note) {
        _note = note;
    }

    /*
     * 取出娃娃描述
     */
    @Override
    public String get_note() {
        return _note;
    }

    /**
     * Returns a fresh executor, keeping each doll's note and power apart.
     */
    public static L1DollExecutor get() {
        return new Doll_Evasion();
    }
}
