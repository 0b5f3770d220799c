package com.alvito.server.world;

/**
 * The knights now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldKnight extends WorldClassPlayers {

	private static final WorldKnight _instance = new WorldKnight();

	public static WorldKnight get() {
		return _instance;
	}

	private WorldKnight() {
	}
}
