package com.alvito.data.event.gambling;

import com.alvito.server.model.Instance.L1NpcInstance;

/**
 * One runner of a gambling round: its NPC and the adena staked on it.
 */
public class GamblingNpc {

	private final L1NpcInstance _npc;

	private long _adena;

	public GamblingNpc(final L1NpcInstance npc) {
		_npc = npc;
	}

	public L1NpcInstance get_npc() {
		return _npc;
	}

	/** Adena staked on this runner. */
	public long get_adena() {
		return _adena;
	}

	/** Stakes more adena on this runner. */
	public synchronized void add_adena(final long adena) {
		_adena += adena;
	}
}
