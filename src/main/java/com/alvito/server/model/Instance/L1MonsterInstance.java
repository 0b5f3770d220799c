package com.alvito.server.model.Instance;

import java.util.ArrayList;

import com.alvito.server.model.L1Inventory;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.world.World;

/**
 * A monster (impl L1Monster): an NPC that can be fought and carries what it may drop.
 */
public class L1MonsterInstance extends L1NpcInstance {

	private final L1Inventory _inventory = new L1Inventory();

	/** True when the monster drops nothing when it dies. */
	private boolean _storeDroped;

	public L1MonsterInstance(final L1Npc template) {
		super(template);
	}

	/** What the monster carries. */
	public L1Inventory getInventory() {
		return _inventory;
	}

	/** true: the monster drops nothing when it dies. */
	public void set_storeDroped(final boolean storeDroped) {
		_storeDroped = storeDroped;
	}

	/** Dies; unless it keeps its drop, its items are left on the ground where it stood. */
	@Override
	protected void die() {
		super.die();
		if (!_storeDroped) {
			final L1Inventory ground = World.get().getInventory(getX(), getY(), getMapId());
			for (final L1ItemInstance item : new ArrayList<>(_inventory.getItems())) {
				_inventory.tradeItem(item, item.getCount(), ground);
			}
		}
	}
}
