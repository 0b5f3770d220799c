package com.alvito.server.model;

import com.alvito.server.model.Instance.L1PcInstance;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A party of players: its members by object id and its leader (the first member).
 */
public class L1Party {

	private final ConcurrentHashMap<Integer, L1PcInstance> _members = new ConcurrentHashMap<Integer, L1PcInstance>();

	private L1PcInstance _leader;

	/** Adds the player (the first one leads) and sets the player's party. */
	public void addMember(final L1PcInstance pc) {
		if (_members.isEmpty()) {
			_leader = pc;
		}
		_members.put(pc.getId(), pc);
		pc.setParty(this);
	}

	public ConcurrentHashMap<Integer, L1PcInstance> partyUsers() {
		return _members;
	}

	public int getNumOfMembers() {
		return _members.size();
	}

	public int getLeaderID() {
		return _leader == null ? 0 : _leader.getId();
	}

	public boolean isLeader(final L1PcInstance pc) {
		return _leader != null && pc.getId() == _leader.getId();
	}

	public boolean isMember(final L1PcInstance pc) {
		return _members.containsKey(pc.getId());
	}
}
