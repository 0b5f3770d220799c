/*
 * Holds one stone's bonuses: a note, an id and thirty int values grouped as stats, modifiers,
 * element defenses and resistances, each behind a getter and setter. Nothing is computed or
 * validated. The ints default to 0 and the note to null, so a field left unset reads as 0. Two
 * extra static methods only cast an Object to String.
 */
package com.alvito.server.templates;

/**
 * Bonuses of a stone set into an item hole.
 */
public class L1StonePower {

	/**
	 * The note's accessors are get_Note and set_Note, spelled unlike the other accessors, which
	 * use camel case.
	 */
	private String _note;
	/**
	 * Id of this stone row; not checked for uniqueness here.
	 */
	private int _id;
	private int _ac;
	private int _hp;
	private int _mp;
	private int _hpr;
	private int _mpr;
	private int _str;
	private int _dex;
	private int _con;
	private int _wis;
	private int _cha;
	/**
	 * _int is read and written through getInt and setInt.
	 */
	private int _int;
	private int _sp;
	private int _mr;
	/**
	 * The modifier fields from _hitModifier to _reductionDmg are independent: melee and bow hit
	 * and damage, magic damage and two reduction values are each stored alone, with no totals.
	 */
	private int _hitModifier;
	private int _dmgModifier;
	private int _bowHitModifier;
	private int _bowDmgModifier;
	private int _magicDmgModifier;
	private int _magicDmgReduction;
	private int _reductionDmg;
	/**
	 * Four element defenses, one field each, kept apart with no combined value.
	 */
	private int _defenseFire;
	private int _defenseWater;
	private int _defenseWind;
	private int _defenseEarth;
	/**
	 * Six resistance values from _registStun to _registBlind, one per named effect, each 0 until
	 * set.
	 */
	private int _registStun;
	private int _registStone;
	private int _registSleep;
	private int _registFreeze;
	private int _registSustain;
	private int _registBlind;

	/**
	 * Returns the note as set, or null if set_Note was never called.
	 */
	public String get_Note() {
		return this._note;
	}

	public void set_Note(final String value) {
		this._note = value;
	}

	public int getId() {
		return this._id;
	}

	public void setId(final int value) {
		this._id = value;
	}

	public int getAc() {
		return this._ac;
	}

	public void setAc(final int value) {
		this._ac = value;
	}

	public int getHp() {
		return this._hp;
	}

	public void setHp(final int value) {
		this._hp = value;
	}

	public int getMp() {
		return this._mp;
	}

	public void setMp(final int value) {
		this._mp = value;
	}

	public int getHpr() {
		return this._hpr;
	}

	public void setHpr(final int value) {
		this._hpr = value;
	}

	public int getMpr() {
		return this._mpr;
	}

	public void setMpr(final int value) {
		this._mpr = value;
	}

	public int getStr() {
		return this._str;
	}

	public void setStr(final int value) {
		this._str = value;
	}

	public int getDex() {
		return this._dex;
	}

	public void setDex(final int value) {
		this._dex = value;
	}

	public int getCon() {
		return this._con;
	}

	public void setCon(final int value) {
		this._con = value;
	}

	public int getWis() {
		return this._wis;
	}

	public void setWis(final int value) {
		this._wis = value;
	}

	public int getCha() {
		return this._cha;
	}

	public void setCha(final int value) {
		this._cha = value;
	}

	public int getInt() {
		return this._int;
	}

	public void setInt(final int value) {
		this._int = value;
	}

	public int getSp() {
		return this._sp;
	}

	public void setSp(final int value) {
		this._sp = value;
	}

	public int getMr() {
		return this._mr;
	}

	public void setMr(final int value) {
		this._mr = value;
	}

	public int getHitModifier() {
		return this._hitModifier;
	}

	public void setHitModifier(final int value) {
		this._hitModifier = value;
	}

	public int getDmgModifier() {
		return this._dmgModifier;
	}

	public void setDmgModifier(final int value) {
		this._dmgModifier = value;
	}

	public int getBowHitModifier() {
		return this._bowHitModifier;
	}

	public void setBowHitModifier(final int value) {
		this._bowHitModifier = value;
	}

	public int getBowDmgModifier() {
		return this._bowDmgModifier;
	}

	public void setBowDmgModifier(final int value) {
		this._bowDmgModifier = value;
	}

	public int getMagicDmgModifier() {
		return this._magicDmgModifier;
	}

	public void setMagicDmgModifier(final int value) {
		this._magicDmgModifier = value;
	}

	public int getMagicDmgReduction() {
		return this._magicDmgReduction;
	}

	public void setMagicDmgReduction(final int value) {
		this._magicDmgReduction = value;
	}

	public int getReductionDmg() {
		return this._reductionDmg;
	}

	public void setReductionDmg(final int value) {
		this._reductionDmg = value;
	}

	public int getDefenseFire() {
		return this._defenseFire;
	}

	public void setDefenseFire(final int value) {
		this._defenseFire = value;
	}

	public int getDefenseWater() {
		return this._defenseWater;
	}

	public void setDefenseWater(final int value) {
		this._defenseWater = value;
	}

	public int getDefenseWind() {
		return this._defenseWind;
	}

	public void setDefenseWind(final int value) {
		this._defenseWind = value;
	}

	public int getDefenseEarth() {
		return this._defenseEarth;
	}

	public void setDefenseEarth(final int value) {
		this._defenseEarth = value;
	}

	public int getRegistStun() {
		return this._registStun;
	}

	public void setRegistStun(final int value) {
		this._registStun = value;
	}

	public int getRegistStone() {
		return this._registStone;
	}

	public void setRegistStone(final int value) {
		this._registStone = value;
	}

	public int getRegistSleep() {
		return this._registSleep;
	}

	public void setRegistSleep(final int value) {
		this._registSleep = value;
	}

	public int getRegistFreeze() {
		return this._registFreeze;
	}

	public void setRegistFreeze(final int value) {
		this._registFreeze = value;
	}

	public int getRegistSustain() {
		return this._registSustain;
	}

	public void setRegistSustain(final int value) {
		this._registSustain = value;
	}

	public int getRegistBlind() {
		return this._registBlind;
	}

	public void setRegistBlind(final int value) {
		this._registBlind = value;
	}

	/**
	 * Returns the argument cast to String; a non-String throws ClassCastException and null comes
	 * back as null.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	/**
	 * Same body as Andy: a plain cast, with no decoding.
	 */
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
