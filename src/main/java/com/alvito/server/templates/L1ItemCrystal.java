/*
 * Plain fields with paired get_/set_ accessors and no checks; the six factors are doubles while
 * every other number is an int, and three static helpers cast an Object to String.
 */
package com.alvito.server.templates;

/**
 * Crystal set into an item (by item object id): its type, chance, graphics, damage and factors.
 */
public class L1ItemCrystal {

	private int _item_obj_id;
	private int _type;
	/**
	 * Stored as any int, negatives included, with no bound checked here.
	 */
	private int _rnd;
	private String _name;
	private int _gfx;
	/**
	 * A graphic id separate from _gfx; setting one leaves the other at its old value, 0 by
	 * default.
	 */
	private int _gfxTgt;
	private int _dmg;
	/**
	 * Six double factors, _int_1 to _int_6, each held and returned unchanged; each reads 0.0 until
	 * set.
	 */
	private double _int_1;
	private double _int_2;
	private double _int_3;
	private double _int_4;
	private double _int_5;
	private double _int_6;

	public int get_item_obj_id() {
		return this._item_obj_id;
	}

	public void set_item_obj_id(final int value) {
		this._item_obj_id = value;
	}

	public int get_Type() {
		return this._type;
	}

	public void set_Type(final int value) {
		this._type = value;
	}

	public int get_Rnd() {
		return this._rnd;
	}

	public void set_Rnd(final int value) {
		this._rnd = value;
	}

	public String get_Name() {
		return this._name;
	}

	public void set_Name(final String value) {
		this._name = value;
	}

	public int get_Gfx() {
		return this._gfx;
	}

	public void set_Gfx(final int value) {
		this._gfx = value;
	}

	public int get_GfxTgt() {
		return this._gfxTgt;
	}

	public void set_GfxTgt(final int value) {
		this._gfxTgt = value;
	}

	public int get_Dmg() {
		return this._dmg;
	}

	public void set_Dmg(final int value) {
		this._dmg = value;
	}

	public double get_Int_1() {
		return this._int_1;
	}

	public void set_Int_1(final double value) {
		this._int_1 = value;
	}

	public double get_Int_2() {
		return this._int_2;
	}

	public void set_Int_2(final double value) {
		this._int_2 = value;
	}

	public double get_Int_3() {
		return this._int_3;
	}

	public void set_Int_3(final double value) {
		this._int_3 = value;
	}

	public double get_Int_4() {
		return this._int_4;
	}

	public void set_Int_4(final double value) {
		this._int_4 = value;
	}

	public double get_Int_5() {
		return this._int_5;
	}

	public void set_Int_5(final double value) {
		this._int_5 = value;
	}

	public double get_Int_6() {
		return this._int_6;
	}

	public void set_Int_6(final double value) {
		this._int_6 = value;
	}

	/**
	 * Each of these three helpers casts its argument to String: null comes back as null, and any
	 * other type throws ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String decodeString(final Object obj) {
		return (String) obj;
	}
}
