package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A hierarch (a follower called by an item) that belongs to a player and is tied to the item that holds it.
 */
public class L1HierarchInstance extends L1NpcInstance {

	private int _itemObjId;

	public L1HierarchInstance(final L1Npc template, final L1PcInstance master, final int itemObjId) {
		super(template);
		setMaster(master);
		_itemObjId = itemObjId;
	}

	/** Object id of the item that holds this one. */
	public int getItemObjId() {
		return _itemObjId;
	}

	/** Leaves the world and its master's pet list. */
	@Override
	public synchronized void deleteMe() {
		if (getMaster() instanceof L1PcInstance) {
			((L1PcInstance) getMaster()).getPetList().remove(getId());
		}
		super.deleteMe();
	}
}
