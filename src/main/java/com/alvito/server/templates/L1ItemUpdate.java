/*
 * Holds one recipe as plain fields with setters that store each value as given; the needed ids and
 * counts come in as two separate arrays.
 */
package com.alvito.server.templates;

/**
 * An item upgrade recipe: the item, what it becomes, the items needed and the chance.
 */
public class L1ItemUpdate {

	private int _item_id;
	private int _toid;
	/**
	 * Stores the caller's array reference, so later changes to that array show through; its length
	 * is not compared with _needcounts.
	 */
	private int[] _needids;
	private int[] _needcounts;
	private int _rnd;
	private int _removeitem;

	public int get_item_id() {
		return this._item_id;
	}

	public void set_item_id(final int value) {
		this._item_id = value;
	}

	public int get_toid() {
		return this._toid;
	}

	public void set_toid(final int value) {
		this._toid = value;
	}

	public void set_needids(final int[] value) {
		this._needids = value;
	}

	public void set_needcounts(final int[] value) {
		this._needcounts = value;
	}

	public int get_rnd() {
		return this._rnd;
	}

	public void set_rnd(final int value) {
		this._rnd = value;
	}

	public int get_removeitem() {
		return this._removeitem;
	}

	public void set_removeitem(final int value) {
		this._removeitem = value;
	}
}
