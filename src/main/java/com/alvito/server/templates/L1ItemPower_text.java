package com.alvito.server.templates;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * A power a player has while wearing all the items it names.
 */
public class L1ItemPower_text {

	private int _id;
	private String _note;
	private int[] _items;

	public int get_id() {
		return this._id;
	}

	public void set_id(final int value) {
		this._id = value;
	}

	public String get_note() {
		return this._note;
	}

	public void set_note(final String value) {
		this._note = value;
	}

	public void set_items(final int[] value) {
		this._items = value;
	}

	/** Whether the player wears every item this power names. */
	public boolean check_pc(final L1PcInstance pc) {
		if (_items == null || _items.length == 0) {
			return false;
		}
		for (final int itemId : _items) {
			if (!pc.getInventory().checkEquipped(itemId)) {
				return false;
			}
		}
		return true;
	}
}
