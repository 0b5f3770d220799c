/*
 * Holds one starting-item row as seven independent fields, each set and read through its own
 * accessors; nothing here checks or links the values, so any range rules belong to the code that
 * fills or reads them.
 */
package com.alvito.server.templates;

/**
 * An item that a new character is given (BeginnerTable): which classes, id, count, enchant, charges, hours, equipped.
 */
public class L1Beginner {
	/**
	 * Class list kept as raw text; it is null until set_activate is called.
	 */
	private String _activate;
	private int _itemid;
	private int _count;
	private int _enchantlvl;
	private int _charge_count;
	private int _time;
	/**
	 * Equipped flag kept as an int rather than a boolean, so any number set here is stored as
	 * given.
	 */
	private int _IsEquipped;

	public String get_activate() {
		return _activate;
	}

	public void set_activate(final String activate) {
		_activate = activate;
	}

	public int get_itemid() {
		return _itemid;
	}

	public void set_itemid(final int itemid) {
		_itemid = itemid;
	}

	public int get_count() {
		return _count;
	}

	public void set_count(final int count) {
		_count = count;
	}

	public int get_enchantlvl() {
		return _enchantlvl;
	}

	public void set_enchantlvl(final int enchantlvl) {
		_enchantlvl = enchantlvl;
	}

	public int get_charge_count() {
		return _charge_count;
	}

	public void set_charge_count(final int charge_count) {
		_charge_count = charge_count;
	}

	public int get_time() {
		return _time;
	}

	public void set_time(final int time) {
		_time = time;
	}

	public int get_IsEquipped() {
		return _IsEquipped;
	}

	public void set_IsEquipped(final int IsEquipped) {
		_IsEquipped = IsEquipped;
	}
}
