package com.alvito.server.model.Instance;

import com.alvito.server.model.L1Character;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.IdFactory;
import com.alvito.server.world.World;

/**
 * A summoned creature: appears next to its master (a player or a DE NPC) and joins the master's pet list.
 */
public class L1SummonInstance extends L1NpcInstance {

	private int _currentPetStatus;

	public L1SummonInstance(final L1Npc template, final L1PcInstance master) {
		super(template);
		master.getPetList().put(place(master), this);
	}

	public L1SummonInstance(final L1Npc template, final L1DeInstance master) {
		super(template);
		master.getPetList().put(place(master), this);
	}

	/** Gives the summon an id, puts it beside the master and into the world; returns the id. */
	private int place(final L1Character master) {
		setMaster(master);
		setId(IdFactory.get().nextId());
		setMap(master.getMapId());
		setX(master.getX() + 1);
		setY(master.getY());
		setHomeX(getX());
		setHomeY(getY());
		setHeading(master.getHeading());
		set_showId(master.get_showId());
		World.get().storeObject(this);
		World.get().addVisibleObject(this);
		return getId();
	}

	/** True while the master is still in the world. */
	public boolean isExsistMaster() {
		final L1Character master = getMaster();
		return master != null && World.get().findObject(master.getId()) != null;
	}

	/** What the summon does (1 aggressive, 2 defensive, 3 rest, ...). */
	public void set_currentPetStatus(final int status) {
		_currentPetStatus = status;
	}

	/** Leaves the world and its master's pet list. */
	@Override
	public synchronized void deleteMe() {
		final L1Character master = getMaster();
		if (master instanceof L1PcInstance) {
			((L1PcInstance) master).getPetList().remove(getId());
		} else if (master instanceof L1DeInstance) {
			((L1DeInstance) master).getPetList().remove(getId());
		}
		super.deleteMe();
	}
}
