package com.alvito.server.world;

/**
 * The dark elves now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldDarkelf extends WorldClassPlayers {

	private static final WorldDarkelf _instance = new WorldDarkelf();

	public static WorldDarkelf get() {
		return _instance;
	}

	private WorldDarkelf() {
	}
}
