package com.alvito.server.world;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1QuestUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The running quest instances (a party sent to a quest map), by instance id.
 */
public class WorldQuest {

	private static final WorldQuest _instance = new WorldQuest();

	private final AtomicInteger _nextId = new AtomicInteger(0);

	private final Map<Integer, L1QuestUser> _quests = new ConcurrentHashMap<Integer, L1QuestUser>();

	public static WorldQuest get() {
		return _instance;
	}

	private WorldQuest() {
	}

	/** A new instance id. */
	public int nextId() {
		return _nextId.incrementAndGet();
	}

	/**
	 * Puts the player into quest instance {@code id} (created on its first player) and returns the instance.
	 */
	public L1QuestUser put(final int id, final int mapId, final int questId, final L1PcInstance pc) {
		L1QuestUser quest = _quests.get(id);
		if (quest == null) {
			quest = new L1QuestUser(id, mapId, questId);
			final L1QuestUser old = _quests.putIfAbsent(id, quest);
			if (old != null) {
				quest = old;
			}
		}
		quest.add(pc);
		return quest;
	}

	/** The quest instance with that id, or null. */
	public L1QuestUser get(final int id) {
		return _quests.get(id);
	}

	public void remove(final int id) {
		_quests.remove(id);
	}
}
