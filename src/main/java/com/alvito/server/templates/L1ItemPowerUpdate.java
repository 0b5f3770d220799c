/*
 * Holds one upgrade-step row as eight int fields with get_/set_ accessors and no checks; three
 * static helpers at the end each cast an Object to String.
 */
package com.alvito.server.templates;

/**
 * One step of an item upgrade chain: the item of this step, the item needed to upgrade it, the chance (per mille).
 */
public class L1ItemPowerUpdate {

	private int _id;
	private int _itemid;
	private int _nedid;
	private int _type_id;
	/**
	 * _type_id and _order_id are only stored; nothing here sorts steps or links one step to the
	 * next.
	 */
	private int _order_id;
	private int _mode;
	/**
	 * Held as a plain int; no per-mille bound is checked here, so a value like 1500 is stored as
	 * is.
	 */
	private int _random;
	private int _is_save;

	public int get_id() {
		return this._id;
	}

	public void set_id(final int value) {
		this._id = value;
	}

	public int get_itemid() {
		return this._itemid;
	}

	public void set_itemid(final int value) {
		this._itemid = value;
	}

	public int get_nedid() {
		return this._nedid;
	}

	public void set_nedid(final int value) {
		this._nedid = value;
	}

	public int get_type_id() {
		return this._type_id;
	}

	public void set_type_id(final int value) {
		this._type_id = value;
	}

	public int get_order_id() {
		return this._order_id;
	}

	public void set_order_id(final int value) {
		this._order_id = value;
	}

	public int get_mode() {
		return this._mode;
	}

	public void set_mode(final int value) {
		this._mode = value;
	}

	public int get_random() {
		return this._random;
	}

	public void set_random(final int value) {
		this._random = value;
	}

	public int get_is_save() {
		return this._is_save;
	}

	public void set_is_save(final int value) {
		this._is_save = value;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
