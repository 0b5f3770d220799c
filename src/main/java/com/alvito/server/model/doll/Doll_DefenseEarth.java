/*
 * Doll effect that adds a stored amount to the player's earth attribute when the doll is applied
 * and subtracts it on removal, sending S_OwnCharAttrDef each time. set_power must be called before
 * setDoll, and _power must not change between setDoll and removeDoll, or the subtraction will not
 * cancel the addition.
 */
package com.alvito.server.model.doll;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_OwnCharAttrDef;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Doll_DefenseEarth extends L1DollExecutor {
    private static final Log log = LogFactory.getLog(Doll_DefenseEarth.class);

    private String _note;

    /**
     * Only the first set_power argument lands here; power1 and power2 are ignored.
     */
    private int _power;

    /*
     * 決定娃娃描述
     */
    @Override
    public void set_note(final String note) {
        _note = note;
    }

    /*
     * 決定是否有自動完成時間重置
     */
    @Override
    public boolean is_reset() {
        return false;
    }

    /*
     * 取出娃娃描述
     */
    @Override
    public String get_note() {
        return _note;
    }

    @Override
    public void set_power(final int power, final int power1, final int power2) {
        try {
            _power = power;

        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void setDoll(final L1PcInstance tgpc) {
        try {
            tgpc.addEarth(_power);
            tgpc.sendPackets(new S_OwnCharAttrDef(tgpc));

        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void removeDoll(final L1PcInstance tgpc) {
        try {
            tgpc.addEarth(-_power);
            tgpc.sendPackets(new S_OwnCharAttrDef(tgpc));

        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Creates a fresh instance per call, so notes and power are not shared between dolls.
     */
    public static L1DollExecutor get() {
        return new Doll_DefenseEarth();
    }
}
