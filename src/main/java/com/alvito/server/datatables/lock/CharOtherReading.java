/*
 * Passes the load and lookup of characters' other data to one CharOtherTable, held by the single
 * instance built when the class loads. Storage exceptions reach the caller.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.CharOtherTable;
import com.alvito.server.datatables.storage.CharOtherStorage;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1PcOther;

/**
 * Hands the calls on characters' other data to their storage, {@code CharOtherTable}.
 */
public class CharOtherReading {
	private static final CharOtherReading _instance = new CharOtherReading();

	private final CharOtherStorage _storage = new CharOtherTable();

	public static CharOtherReading get() {
		return _instance;
	}

	private CharOtherReading() {
	}

	public void load() {
		_storage.load();
	}

	/**
	 * Storage receives the whole character object and decides what to return.
	 */
	public L1PcOther getOther(final L1PcInstance pc) {
		return _storage.getOther(pc);
	}

	/**
	 * Returns the argument cast to String.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	/**
	 * Does the same cast as Andy.
	 */
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
