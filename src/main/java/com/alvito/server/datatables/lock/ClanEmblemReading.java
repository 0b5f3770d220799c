/*
 * Keeps clan emblem bytes in a concurrent map keyed by clan id, held by one instance made when the
 * class loads. add stores an emblem and deleteIcon removes it.
 */
package com.alvito.server.datatables.lock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Clan emblems in memory, by clan id.
 */
public class ClanEmblemReading {
	private static final ClanEmblemReading _instance = new ClanEmblemReading();

	/**
	 * Stores the caller's array itself, not a copy, so later changes to that array show through.
	 */
	private final Map<Integer, byte[]> _icons = new ConcurrentHashMap<Integer, byte[]>();

	public static ClanEmblemReading get() {
		return _instance;
	}

	private ClanEmblemReading() {
	}

	public void add(final int clanId, final byte[] icon) {
		// A null icon is ignored: the existing emblem, if any, is kept. Adding again for the same
		// clan replaces the stored emblem.
		if (icon != null) {
			_icons.put(clanId, icon);
		}
	}

	public void deleteIcon(final int clanId) {
		// Removing a clan with no emblem does nothing.
		_icons.remove(clanId);
	}

	/**
	 * Returns the argument cast to String.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}
