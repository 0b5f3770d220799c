package com.alvito.server.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One player's quest progress: the step reached in each quest (0 not started, {@link #QUEST_END} done).
 */
public class L1PcQuest {

	public static final int QUEST_END = 255;

	private final Map<Integer, Integer> _steps = new ConcurrentHashMap<Integer, Integer>();

	public int get_step(final int questId) {
		final Integer step = _steps.get(questId);
		return step == null ? 0 : step;
	}

	public void set_step(final int questId, final int step) {
		_steps.put(questId, step);
	}

	public boolean isStart(final int questId) {
		final int step = get_step(questId);
		return step > 0 && step < QUEST_END;
	}

	public boolean isEnd(final int questId) {
		return get_step(questId) == QUEST_END;
	}
}
