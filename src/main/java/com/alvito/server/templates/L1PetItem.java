/*
 * Holds one item's pet bonuses as plain ints plus two flags, each behind a getter and setter with
 * no logic. Values default to 0 and false until set, and nothing here combines them.
 */
package com.alvito.server.templates;

/**
 * A pet equipment template: the bonuses it gives the pet; weapon or armour.
 */
public class L1PetItem {

	/**
	 * Key of the item; nothing here enforces uniqueness.
	 */
	private int _itemId;
	/**
	 * Hit and damage modifiers are separate values, stored as given, including negatives.
	 */
	private int _hitModifier;
	private int _damageModifier;
	private int _addAc;
	private int _addStr;
	private int _addCon;
	private int _addDex;
	private int _addInt;
	private int _addWis;
	private int _addHp;
	private int _addMp;
	private int _addSp;
	private int _addMr;
	/**
	 * The two flags are independent of each other. _weapom keeps this spelling in its accessors
	 * too, so callers must use isWeapom and setWeapom.
	 */
	private boolean _higher;
	private boolean _weapom;

	public int getItemId() {
		return this._itemId;
	}

	public void setItemId(final int value) {
		this._itemId = value;
	}

	public int getHitModifier() {
		return this._hitModifier;
	}

	public void setHitModifier(final int value) {
		this._hitModifier = value;
	}

	public int getDamageModifier() {
		return this._damageModifier;
	}

	public void setDamageModifier(final int value) {
		this._damageModifier = value;
	}

	public int getAddAc() {
		return this._addAc;
	}

	public void setAddAc(final int value) {
		this._addAc = value;
	}

	public int getAddStr() {
		return this._addStr;
	}

	public void setAddStr(final int value) {
		this._addStr = value;
	}

	public int getAddCon() {
		return this._addCon;
	}

	public void setAddCon(final int value) {
		this._addCon = value;
	}

	public int getAddDex() {
		return this._addDex;
	}

	public void setAddDex(final int value) {
		this._addDex = value;
	}

	public int getAddInt() {
		return this._addInt;
	}

	public void setAddInt(final int value) {
		this._addInt = value;
	}

	public int getAddWis() {
		return this._addWis;
	}

	public void setAddWis(final int value) {
		this._addWis = value;
	}

	public int getAddHp() {
		return this._addHp;
	}

	public void setAddHp(final int value) {
		this._addHp = value;
	}

	public int getAddMp() {
		return this._addMp;
	}

	public void setAddMp(final int value) {
		this._addMp = value;
	}

	public int getAddSp() {
		return this._addSp;
	}

	public void setAddSp(final int value) {
		this._addSp = value;
	}

	public int getAddMr() {
		return this._addMr;
	}

	public void setAddMr(final int value) {
		this._addMr = value;
	}

	/**
	 * Returns false unless setHigher(true) was called.
	 */
	public boolean isHigher() {
		return this._higher;
	}

	public void setHigher(final boolean value) {
		this._higher = value;
	}

	public boolean isWeapom() {
		return this._weapom;
	}

	public void setWeapom(final boolean value) {
		this._weapom = value;
	}
}
