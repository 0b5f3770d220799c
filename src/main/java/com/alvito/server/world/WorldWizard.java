package com.alvito.server.world;

/**
 * The wizards now in the world, by object id; the class's regeneration timers walk {@link #all()}.
 * {@link World#storeObject} and {@link World#removeObject} keep it.
 */
public class WorldWizard extends WorldClassPlayers {

	private static final WorldWizard _instance = new WorldWizard();

	public static WorldWizard get() {
		return _instance;
	}

	private WorldWizard() {
	}
}
