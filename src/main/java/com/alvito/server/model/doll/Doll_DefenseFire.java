/*
 * Doll effect for the fire attribute: setDoll adds _power through addFire, removeDoll adds its
 * negation, and both then send S_OwnCharAttrDef so the client sees the new value.
 */
package com.alvito.server.model.doll;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_OwnCharAttrDef;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Doll_DefenseFire extends L1DollExecutor {

	private static final Log log = LogFactory.getLog(Doll_DefenseFire.class);

	private String _note;

	/**
	 * Stays 0 until set_power runs, in which case applying the doll changes nothing but still
	 * sends the packet.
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
			tgpc.addFire(_power);
			tgpc.sendPackets(new S_OwnCharAttrDef(tgpc));

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void removeDoll(final L1PcInstance tgpc) {
		try {
			tgpc.addFire(-_power);
			tgpc.sendPackets(new S_OwnCharAttrDef(tgpc));

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	/** 決定娃娃描述 */
	@Override
	public void set_note(final String note) {
		_note = note;
	}

	/**
	 * Factory returning a new executor, each with its own note and power.
	 */
	public static L1DollExecutor get() {
		return new Doll_DefenseFire();
	}
}
