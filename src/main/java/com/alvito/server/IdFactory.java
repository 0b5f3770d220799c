package com.alvito.server;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out unique object ids for everything stored in the World.
 */
public class IdFactory {

	/** Object ids start here, above the ids that are fixed in the data. */
	private static final int FIRST_ID = 0x10000000;

	private static IdFactory _instance;

	private final AtomicInteger _nextId = new AtomicInteger(FIRST_ID);

	public static synchronized IdFactory get() {
		if (_instance == null) {
			_instance = new IdFactory();
		}
		return _instance;
	}

	/** The next free object id. */
	public int nextId() {
		return _nextId.getAndIncrement();
	}
}
