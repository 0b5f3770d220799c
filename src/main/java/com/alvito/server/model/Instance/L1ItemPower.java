package com.alvito.server.model.Instance;

/**
 * The values of one item as its status shows them: the template's plus what upgrades added.
 */
public class L1ItemPower {

	private final L1ItemInstance _item;

	public L1ItemPower(final L1ItemInstance item) {
		_item = item;
	}

	/** Magic resistance: the template's plus the upgrades'. */
	public int getMr() {
		return _item.getMr() + _item.getUpdateOtherMr();
	}
}
