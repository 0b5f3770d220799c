/*
 * Holds one row of per-item values: an item id, twenty-two integer bonuses and three boolean
 * flags, each reached through its own getter and setter pair. There is no logic and no validation.
 * An instance is filled by calling setters and read back through getters, and because each field
 * stands alone the order of setter calls does not matter. Every int starts at 0 and every flag at
 * false, so a field that is never set reads as zero or false rather than failing.
 */
package com.alvito.server.templates;

/**
 * Bonuses a VIP item gives while it is held.
 */
public class L1ItemVIP {

	/**
	 * Key of the item these values belong to; nothing here checks that it is unique or positive.
	 */
	private int _item_id;
	/**
	 * The bonus fields from here to _add_exp are plain ints with no range limits, so a negative
	 * value is stored and returned unchanged.
	 */
	private int _add_str;
	private int _add_dex;
	private int _add_con;
	private int _add_wis;
	private int _add_int;
	private int _add_cha;
	private int _add_ac;
	private int _add_hp;
	private int _add_mp;
	private int _add_hpr;
	private int _add_mpr;
	private int _add_dmg;
	private int _add_hit;
	private int _add_bow_dmg;
	private int _add_bow_hit;
	private int _add_mr;
	private int _add_sp;
	/**
	 * The four element values from _add_fire to _add_water are kept apart, one field per element,
	 * with no combined total.
	 */
	private int _add_fire;
	private int _add_wind;
	private int _add_earth;
	private int _add_water;
	private int _add_exp;
	/**
	 * These three flags are independent of each other and of the bonuses; each reads false until
	 * its setter is called with true.
	 */
	private boolean _death_item;
	private boolean _death_exp;
	private boolean _death_skill;

	/**
	 * Returns the stored key as set, or 0 if set_item_id was never called.
	 */
	public int get_item_id() {
		return this._item_id;
	}

	public void set_item_id(final int value) {
		this._item_id = value;
	}

	public int get_add_str() {
		return this._add_str;
	}

	public void set_add_str(final int value) {
		this._add_str = value;
	}

	public int get_add_dex() {
		return this._add_dex;
	}

	public void set_add_dex(final int value) {
		this._add_dex = value;
	}

	public int get_add_con() {
		return this._add_con;
	}

	public void set_add_con(final int value) {
		this._add_con = value;
	}

	public int get_add_wis() {
		return this._add_wis;
	}

	public void set_add_wis(final int value) {
		this._add_wis = value;
	}

	public int get_add_int() {
		return this._add_int;
	}

	public void set_add_int(final int value) {
		this._add_int = value;
	}

	public int get_add_cha() {
		return this._add_cha;
	}

	public void set_add_cha(final int value) {
		this._add_cha = value;
	}

	public int get_add_ac() {
		return this._add_ac;
	}

	public void set_add_ac(final int value) {
		this._add_ac = value;
	}

	public int get_add_hp() {
		return this._add_hp;
	}

	public void set_add_hp(final int value) {
		this._add_hp = value;
	}

	public int get_add_mp() {
		return this._add_mp;
	}

	public void set_add_mp(final int value) {
		this._add_mp = value;
	}

	public int get_add_hpr() {
		return this._add_hpr;
	}

	public void set_add_hpr(final int value) {
		this._add_hpr = value;
	}

	public int get_add_mpr() {
		return this._add_mpr;
	}

	public void set_add_mpr(final int value) {
		this._add_mpr = value;
	}

	public int get_add_dmg() {
		return this._add_dmg;
	}

	public void set_add_dmg(final int value) {
		this._add_dmg = value;
	}

	public int get_add_hit() {
		return this._add_hit;
	}

	public void set_add_hit(final int value) {
		this._add_hit = value;
	}

	public int get_add_bow_dmg() {
		return this._add_bow_dmg;
	}

	public void set_add_bow_dmg(final int value) {
		this._add_bow_dmg = value;
	}

	public int get_add_bow_hit() {
		return this._add_bow_hit;
	}

	public void set_add_bow_hit(final int value) {
		this._add_bow_hit = value;
	}

	public int get_add_mr() {
		return this._add_mr;
	}

	public void set_add_mr(final int value) {
		this._add_mr = value;
	}

	public int get_add_sp() {
		return this._add_sp;
	}

	public void set_add_sp(final int value) {
		this._add_sp = value;
	}

	public int get_add_fire() {
		return this._add_fire;
	}

	public void set_add_fire(final int value) {
		this._add_fire = value;
	}

	public int get_add_wind() {
		return this._add_wind;
	}

	public void set_add_wind(final int value) {
		this._add_wind = value;
	}

	public int get_add_earth() {
		return this._add_earth;
	}

	public void set_add_earth(final int value) {
		this._add_earth = value;
	}

	public int get_add_water() {
		return this._add_water;
	}

	public void set_add_water(final int value) {
		this._add_water = value;
	}

	public int get_add_exp() {
		return this._add_exp;
	}

	public void set_add_exp(final int value) {
		this._add_exp = value;
	}

	/**
	 * Reads false until set_death_item(true) is called; setting it does not touch the other two
	 * flags.
	 */
	public boolean get_death_item() {
		return this._death_item;
	}

	public void set_death_item(final boolean value) {
		this._death_item = value;
	}

	public boolean get_death_exp() {
		return this._death_exp;
	}

	public void set_death_exp(final boolean value) {
		this._death_exp = value;
	}

	public boolean get_death_skill() {
		return this._death_skill;
	}

	public void set_death_skill(final boolean value) {
		this._death_skill = value;
	}
}
