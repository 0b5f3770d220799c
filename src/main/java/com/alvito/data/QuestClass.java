package com.alvito.data;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Starts and ends the players' quests: the quest's step in the player's quest record.
 */
public class QuestClass {

	/** Step of a quest just started. */
	private static final int STEP_START = 1;

	/** Step of a finished quest. */
	private static final int STEP_END = 255;

	private static QuestClass _instance;

	public static synchronized QuestClass get() {
		if (_instance == null) {
			_instance = new QuestClass();
		}
		return _instance;
	}

	/** The player starts the quest. */
	public void startQuest(final L1PcInstance pc, final int questId) {
		pc.getQuest().set_step(questId, STEP_START);
	}

	/** The player finishes the quest. */
	public void endQuest(final L1PcInstance pc, final int questId) {
		pc.getQuest().set_step(questId, STEP_END);
	}
}
