/*
 * Doll effect that hands two damage values to set_dmgAdd on apply and their negations on removal,
 * both read from set_power's first two arguments.
 */
package com.alvito.server.model.doll;

import com.alvito.server.model.Instance.L1PcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Doll_DmgR extends L1DollExecutor {

	private static final Log log = LogFactory.getLog(Doll_DmgR.class);

	private String _note;

	private int _dmgAddFirst;

	/**
	 * Copied from power1; power2 is never read.
	 */
	private int _dmgAddSecond;

	@Override
	public void set_power(final int power, final int power1, final int power2) {
		try {
			_dmgAddFirst = power;
			_dmgAddSecond = power1;

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void setDoll(final L1PcInstance tgpc) {
		try {
			tgpc.set_dmgAdd(_dmgAddFirst, _dmgAddSecond);

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void removeDoll(final L1PcInstance tgpc) {
		try {
			// For power 4 and power1 20, setDoll sends (4, 20) and this sends (-4, -20).
			tgpc.set_dmgAdd(-_dmgAddFirst, -_dmgAddSecond);

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	/** 決定娃娃描述 */
	@Override
	public void set_note(final String note) {
		_note = note;
	}

	/** 取出娃娃描述 */
	@Override
	public String get_note() {
		return _note;
	}

	/** 決定是否有自動完成時間重置 */
	@Override
	public boolean is_reset() {
		return false;
	}

	/**
	 * Each call creates a separate executor.
	 */
	public static L1DollExecutor get() {
		return new Doll_DmgR();
	}
}
