package com.alvito.server.world;

/**
 * The illusionists now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldIllusionist extends WorldClassPlayers {

	private static final WorldIllusionist _instance = new WorldIllusionist();

	public static WorldIllusionist get() {
		return _instance;
	}

	private WorldIllusionist() {
	}
}
