package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A piece of furniture set in a house (impl L1Furniture), tied to the item that placed it.
 */
public class L1FurnitureInstance extends L1NpcInstance {

	private int _itemObjId;

	public L1FurnitureInstance(final L1Npc template) {
		super(template);
	}

	/** Object id of the item that placed this furniture. */
	public int getItemObjId() {
		return _itemObjId;
	}

	public void setItemObjId(final int itemObjId) {
		_itemObjId = itemObjId;
	}
}
