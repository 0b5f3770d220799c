package com.alvito.data.npc.quest2;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.templates.L1QuestUser;
import com.alvito.server.world.WorldQuest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An NPC inside a dragon quest map: the first talk in a quest starts the {@link DragonSummonTask} that
 * calls the dragon a minute later, once per quest.
 */
public class Npc_DragonB3 extends NpcExecutor {

	/** The running timers by quest id (the timer takes itself out when done). */
	static final Map<Integer, DragonSummonTask> _timer = new ConcurrentHashMap<Integer, DragonSummonTask>();

	private Npc_DragonB3() {
	}

	public static NpcExecutor get() {
		return new Npc_DragonB3();
	}

	@Override
	public int type() {
		return L1TALK;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		final L1QuestUser quest = WorldQuest.get().get(npc.get_showId());
		if (quest != null) {
			final DragonSummonTask timer = new DragonSummonTask(this, npc.getMapId(), quest);
			if (_timer.putIfAbsent(quest.get_id(), timer) == null) {
				timer.schedule();
			}
		}
		pc.sendPackets(new S_CloseList(pc.getId()));
	}
}
