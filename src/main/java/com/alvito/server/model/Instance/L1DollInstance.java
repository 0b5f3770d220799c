package com.alvito.server.model.Instance;

import com.alvito.server.IdFactory;
import com.alvito.server.datatables.SprTable;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.doll.L1DollExecutor;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.world.World;

/**
 * A magic doll following its master (a DE NPC or a player); the doll's kind comes from DollPowerTable.
 */
public class L1DollInstance extends L1NpcInstance {

	/** Milliseconds per step of the doll's walk, from its graphics. */
	private int _moveDelay;

	private final L1Doll _type;

	private int _itemObjId;

	public L1DollInstance(final L1Npc template, final L1DeInstance master, final L1Doll type) {
		this(template, (L1Character) master, type);
		master.getDolls().put(getId(), this);
	}

	/** A player's doll called from the item of that object id: its powers go to the player. */
	public L1DollInstance(final L1Npc template, final L1PcInstance master, final L1Doll type, final int itemObjId) {
		this(template, (L1Character) master, type);
		_itemObjId = itemObjId;
		master.addDoll(this);
		for (final L1DollExecutor power : type.getPowerList()) {
			power.setDoll(master);
		}
	}

	private L1DollInstance(final L1Npc template, final L1Character master, final L1Doll type) {
		super(template);
		_type = type;
		setMaster(master);
		setId(IdFactory.get().nextId());
		setMap(master.getMapId());
		setX(master.getX() - 1);
		setY(master.getY());
		setHeading(master.getHeading());
		set_showId(master.get_showId());
		World.get().storeObject(this);
		World.get().addVisibleObject(this);
	}

	/** Object id of the item that called the doll (0 when none). */
	public int getItemObjId() {
		return _itemObjId;
	}

	/** Takes its walking speed from its graphics. */
	public void setNpcMoveSpeed() {
		_moveDelay = SprTable.get().getMoveSpeed(getTempCharGfx(), 0);
	}

	/** Goes away and leaves its master's doll list. */
	public void deleteDoll() {
		if (getMaster() instanceof L1DeInstance) {
			((L1DeInstance) getMaster()).getDolls().remove(getId());
		} else if (getMaster() instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) getMaster();
			if (pc.getDolls().remove(getId()) != null && _type != null) {
				for (final L1DollExecutor power : _type.getPowerList()) {
					power.removeDoll(pc);
				}
			}
		}
		deleteMe();
	}
}
