package com.alvito.server.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Who a character holds a grudge against and how much (the hate decides the next target).
 */
public class L1HateList {

	private final Map<L1Character, Integer> _hate = new ConcurrentHashMap<>();

	/** Adds hate against cha (0 puts it on the list without more hate). */
	public void add(final L1Character cha, final int hate) {
		if (cha != null) {
			_hate.merge(cha, hate, Integer::sum);
		}
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
