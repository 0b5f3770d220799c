/*
 * Mutable armour set record. Each bonus is a plain int field that defaults to 0 until its setter
 * runs, and no setter checks a range. The set's pieces are kept as one string in _sets rather than
 * a parsed list. Graphic ids are held as an int array. Accessor names mix camel case (getAc,
 * setDefenseFire) with the underscore style (get_regist_stun, set_gfxs), so check the exact name
 * before calling one.
 */
package com.alvito.server.templates;

/**
 * An armour set: its pieces (item ids in one string) and the bonuses the whole set gives.
 */
public class L1ArmorSets {

	private int _id;
	/**
	 * All piece item ids in one string. This class neither parses nor checks it, so its format is
	 * whatever the caller stores.
	 */
	private String _sets;
	private int _polyId;
	/**
	 * AC bonus for the full set. Like every int field here, it is 0 until setAc runs.
	 */
	private int _ac;
	private int _hp;
	private int _mp;
	private int _hpr;
	private int _mpr;
	private int _mr;
	private int _str;
	private int _dex;
	private int _con;
	private int _wis;
	private int _cha;
	/**
	 * Intelligence is named _intl, with getIntl and setIntl, unlike the three-letter names of the
	 * other stats.
	 */
	private int _intl;
	/**
	 * Four element defence values, each a separate int with its own getDefense and setDefense
	 * pair.
	 */
	private int _defenseWater;
	private int _defenseWind;
	private int _defenseFire;
	private int _defenseEarth;
	/**
	 * The six resistance fields use get_ and set_ accessors instead of the camel case used for the
	 * stat fields.
	 */
	private int _regist_stun;
	private int _regist_stone;
	private int _regist_sleep;
	private int _regist_freeze;
	private int _regist_sustain;
	private int _regist_blind;
	/**
	 * Melee, magic and bow damage modifiers and the melee and magic reductions are each a separate
	 * int, set independently.
	 */
	private int _modifier_dmg;
	private int _reduction_dmg;
	private int _magic_modifier_dmg;
	private int _magic_reduction_dmg;
	private int _bow_modifier_dmg;
	private int _exp;
	private int _effectId;
	private int _interval;
	private int _wsr;
	private int _skillid;
	private int _skilltime;
	/**
	 * Graphic ids as an int array. set_gfxs stores the caller's array reference, so later changes
	 * to that array show here.
	 */
	private int[] _gfxs;

	public int getId() {
		return this._id;
	}

	public void setId(final int value) {
		this._id = value;
	}

	public String getSets() {
		return this._sets;
	}

	/**
	 * Stores the string as given. null is accepted and comes back unchanged from getSets.
	 */
	public void setSets(final String value) {
		this._sets = value;
	}

	/**
	 * Stores the poly id without any validation.
	 */
	public void setPolyId(final int value) {
		this._polyId = value;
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

	public int getMr() {
		return this._mr;
	}

	public void setMr(final int value) {
		this._mr = value;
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

	public int getIntl() {
		return this._intl;
	}

	public void setIntl(final int value) {
		this._intl = value;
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

	public int getDefenseFire() {
		return this._defenseFire;
	}

	public void setDefenseFire(final int value) {
		this._defenseFire = value;
	}

	public int getDefenseEarth() {
		return this._defenseEarth;
	}

	public void setDefenseEarth(final int value) {
		this._defenseEarth = value;
	}

	public int get_regist_stun() {
		return this._regist_stun;
	}

	public void set_regist_stun(final int value) {
		this._regist_stun = value;
	}

	public int get_regist_stone() {
		return this._regist_stone;
	}

	public void set_regist_stone(final int value) {
		this._regist_stone = value;
	}

	public int get_regist_sleep() {
		return this._regist_sleep;
	}

	public void set_regist_sleep(final int value) {
		this._regist_sleep = value;
	}

	public int get_regist_freeze() {
		return this._regist_freeze;
	}

	public void set_regist_freeze(final int value) {
		this._regist_freeze = value;
	}

	public int get_regist_sustain() {
		return this._regist_sustain;
	}

	public void set_regist_sustain(final int value) {
		this._regist_sustain = value;
	}

	public int get_regist_blind() {
		return this._regist_blind;
	}

	public void set_regist_blind(final int value) {
		this._regist_blind = value;
	}

	public int get_modifier_dmg() {
		return this._modifier_dmg;
	}

	public void set_modifier_dmg(final int value) {
		this._modifier_dmg = value;
	}

	public int get_reduction_dmg() {
		return this._reduction_dmg;
	}

	public void set_reduction_dmg(final int value) {
		this._reduction_dmg = value;
	}

	public int get_magic_modifier_dmg() {
		return this._magic_modifier_dmg;
	}

	public void set_magic_modifier_dmg(final int value) {
		this._magic_modifier_dmg = value;
	}

	public int get_magic_reduction_dmg() {
		return this._magic_reduction_dmg;
	}

	public void set_magic_reduction_dmg(final int value) {
		this._magic_reduction_dmg = value;
	}

	public int get_bow_modifier_dmg() {
		return this._bow_modifier_dmg;
	}

	public void set_bow_modifier_dmg(final int value) {
		this._bow_modifier_dmg = value;
	}

	public int getExp() {
		return this._exp;
	}

	/**
	 * Stores a raw int with no range check, so a negative value is kept as given.
	 */
	public void setExp(final int value) {
		this._exp = value;
	}

	/**
	 * This setter and the ones after it up to set_gfxs each store the value in the matching field
	 * and do nothing else.
	 */
	public void setEffectId(final int value) {
		this._effectId = value;
	}

	public void setInterval(final int value) {
		this._interval = value;
	}

	public void setWsr(final int value) {
		this._wsr = value;
	}

	public void setSkillid(final int value) {
		this._skillid = value;
	}

	public void setSkilltime(final int value) {
		this._skilltime = value;
	}

	/**
	 * Keeps the reference, not a copy. A null array is stored as null.
	 */
	public void set_gfxs(final int[] value) {
		this._gfxs = value;
	}
}
