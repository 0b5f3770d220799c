/*
 * Holds a doll's powers in a list that getPowerList hands out directly, so callers fill and read
 * it in place; two static helpers cast an Object to String.
 */
package com.alvito.server.templates;

import com.alvito.server.model.doll.L1DollExecutor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A magic doll (DollPowerTable): the powers it gives.
 */
public class L1Doll {
	/**
	 * Copy-on-write list, so iterating it while another thread adds a power never throws.
	 */
	private final List<L1DollExecutor> _powerList = new CopyOnWriteArrayList<L1DollExecutor>();

	public List<L1DollExecutor> getPowerList() {
		return _powerList;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}
