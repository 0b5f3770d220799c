package com.alvito.server;

/**
 * Object ids for NPCs placed by hand; drawn from the same sequence as IdFactory so ids stay unique in the World.
 */
public class IdFactoryNpc {

	private static IdFactoryNpc _instance;

	public static synchronized IdFactoryNpc get() {
		if (_instance == null) {
			_instance = new IdFactoryNpc();
		}
		return _instance;
	}

	/** The next free object id. */
	public int nextId() {
		return IdFactory.get().nextId();
	}
}
