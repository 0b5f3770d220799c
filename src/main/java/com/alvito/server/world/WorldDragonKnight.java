package com.alvito.server.world;

/**
 * The dragon knights now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldDragonKnight extends WorldClassPlayers {

	private static final WorldDragonKnight _instance = new WorldDragonKnight();

	public static WorldDragonKnight get() {
		return _instance;
	}

	private WorldDragonKnight() {
	}
}
