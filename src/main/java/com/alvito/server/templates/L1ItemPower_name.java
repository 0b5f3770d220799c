/*
 * Holds one named power as plain fields with paired accessors, plus copy, which clones the object
 * so each item can hold its own instance. The nine hole slots are separate fields rather than an
 * array, and nothing here ties their use to _hole_count.
 */
package com.alvito.server.templates;

import java.sql.Timestamp;

/**
 * A named power that an item can carry: its chance, hole slots, magic weapon and expiry time.
 */
public class L1ItemPower_name implements Cloneable {

	private int _power_id;
	private String _power_name;
	private int _dice;
	/**
	 * The count field is kept apart from the nine slots below; setting it neither clears nor fills
	 * any slot.
	 */
	private int _hole_count;
	private int _hole_1;
	private int _hole_2;
	private int _hole_3;
	private int _hole_4;
	private int _hole_5;
	private int _hole_6;
	private int _hole_7;
	private int _hole_8;
	private int _hole_9;
	/**
	 * copy() duplicates only this reference, so a copy and its source point at the same
	 * L1MagicWeapon.
	 */
	private L1MagicWeapon _magic_weapon;
	/**
	 * Timestamp is mutable and copy() shares it too, so changing it in place through get_date_time
	 * affects every copy; set_date_time on one copy replaces only that copy's reference.
	 */
	private Timestamp _date_time;

	public int get_power_id() {
		return this._power_id;
	}

	public void set_power_id(final int value) {
		this._power_id = value;
	}

	public String get_power_name() {
		return this._power_name;
	}

	public void set_power_name(final String value) {
		this._power_name = value;
	}

	public int get_dice() {
		return this._dice;
	}

	public void set_dice(final int value) {
		this._dice = value;
	}

	public int get_hole_count() {
		return this._hole_count;
	}

	public void set_hole_count(final int value) {
		this._hole_count = value;
	}

	public int get_hole_1() {
		return this._hole_1;
	}

	public void set_hole_1(final int value) {
		this._hole_1 = value;
	}

	public int get_hole_2() {
		return this._hole_2;
	}

	public void set_hole_2(final int value) {
		this._hole_2 = value;
	}

	public int get_hole_3() {
		return this._hole_3;
	}

	public void set_hole_3(final int value) {
		this._hole_3 = value;
	}

	public int get_hole_4() {
		return this._hole_4;
	}

	public void set_hole_4(final int value) {
		this._hole_4 = value;
	}

	public int get_hole_5() {
		return this._hole_5;
	}

	public void set_hole_5(final int value) {
		this._hole_5 = value;
	}

	public int get_hole_6() {
		return this._hole_6;
	}

	public void set_hole_6(final int value) {
		this._hole_6 = value;
	}

	public int get_hole_7() {
		return this._hole_7;
	}

	public void set_hole_7(final int value) {
		this._hole_7 = value;
	}

	public int get_hole_8() {
		return this._hole_8;
	}

	public void set_hole_8(final int value) {
		this._hole_8 = value;
	}

	public int get_hole_9() {
		return this._hole_9;
	}

	public void set_hole_9(final int value) {
		this._hole_9 = value;
	}

	public L1MagicWeapon get_magic_weapon() {
		return this._magic_weapon;
	}

	public void set_magic_weapon(final L1MagicWeapon value) {
		this._magic_weapon = value;
	}

	public Timestamp get_date_time() {
		return this._date_time;
	}

	public void set_date_time(final Timestamp value) {
		this._date_time = value;
	}

	/** A copy of this power, for one item to change alone. */
	public L1ItemPower_name copy() {
		try {
			// Object.clone copies each field value as it stands: the ints become independent,
			// while the object references stay shared.
			return (L1ItemPower_name) super.clone();
		} catch (final CloneNotSupportedException e) {
			// Cannot occur in practice because the class implements Cloneable; wrapping it as
			// unchecked means copy() needs no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
