package com.alvito.server.world;

/**
 * The princes and princesses now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldCrown extends WorldClassPlayers {

	private static final WorldCrown _instance = new WorldCrown();

	public static WorldCrown get() {
		return _instance;
	}

	private WorldCrown() {
	}
}
