/*
 * Doll effect that adds _power to the player's double damage chance via add_double_dmg_chance when
 * applied and subtracts it when removed, sending no packet.
 */
package com.alvito.server.model.doll;

import com.alvito.server.model.Instance.L1PcInstance;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 雙日傷
 */
public class Doll_Dmg_Double extends L1DollExecutor {

	private static final Log log = LogFactory.getLog(Doll_Dmg_Double.class);

	private String _note;

	/**
	 * Set from the first set_power argument only; the remaining arguments are ignored.
	 */
	private int _power;

	/** 決定是否有自動完成時間重置 */
	@Override
	public boolean is_reset() {
		return false;
	}

	/** 取出娃娃描述 */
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
			tgpc.add_double_dmg_chance(_power);

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void removeDoll(final L1PcInstance tgpc) {
		try {
			// Uses the stored value, so calling set_power between apply and removal would make
			// this subtract a different amount than was added.
			tgpc.add_double_dmg_chance(-_power);

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	/** 決定娃娃描述 */
	@Override
	public void set_note(final String note) {
		_note = note;
	}

	public static L1DollExecutor get() {
		return new Doll_Dmg_Double();
	}
}
