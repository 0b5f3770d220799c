package com.alvito.server.world;

/**
 * The elves now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldElf extends WorldClassPlayers {

	private static final WorldElf _instance = new WorldElf();

	public static WorldElf get() {
		return _instance;
	}

	private WorldElf() {
	}
}
