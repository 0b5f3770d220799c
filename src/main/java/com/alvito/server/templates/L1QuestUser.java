package com.alvito.server.templates;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A running quest instance: its id, map and quest, the players in it, its NPCs and its time in seconds.
 */
public class L1QuestUser {
	private final int _id;
	private final int _mapid;
	private final int _questid;
	private int _time;
	private final List<L1PcInstance> _pcList = new CopyOnWriteArrayList<L1PcInstance>();
	private final List<L1NpcInstance> _npcList = new CopyOnWriteArrayList<L1NpcInstance>();

	public L1QuestUser(final int id, final int mapid, final int questid) {
		_id = id;
		_mapid = mapid;
		_questid = questid;
	}

	public int get_id() {
		return _id;
	}

	public void set_time(final int time) {
		_time = time;
	}

	/** Adds a player to the instance (once). */
	public void add(final L1PcInstance pc) {
		if (!_pcList.contains(pc)) {
			_pcList.add(pc);
		}
	}

	public List<L1PcInstance> pcList() {
		return _pcList;
	}

	public List<L1NpcInstance> npcList() {
		return _npcList;
	}
}
