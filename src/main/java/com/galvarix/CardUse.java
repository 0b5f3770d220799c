/*
 * Holds one card's values as plain int fields, each read and written through its own getter and
 * setter. There is no constructor with arguments, so a caller creates the object and then calls
 * the setters one by one. Setters accept any int, negative included, without checks, and a field
 * never set reads as 0.
 */
package com.galvarix;

/**
 * One card of CardUseTalble: its item id, skin and the powers it adds to its owner.
 */
public class CardUse {

	/**
	 * This is the only identity the object carries; nothing here makes it unique or non-zero.
	 */
	private int _itemId;

	private int _skin_id;

	/**
	 * The three NotLose values are ints like the rest, so nothing in this class limits them to 0
	 * or 1.
	 */
	private int _campExpNotLose;

	private int _expNotLose;

	private int _itemNotLose;

	/**
	 * From here on each field is an amount the card adds; each is independent, so setting one
	 * never touches another.
	 */
	private int _addHp;

	private int _addMp;

	private int _addHpr;

	private int _addMpr;

	private int _addStr;

	private int _addDex;

	private int _addInt;

	private int _addCon;

	private int _addWis;

	private int _addCha;

	private int _addMr;

	private int _addSp;

	private int _addHit;

	private int _addDmg;

	private int _addBowHit;

	private int _addBowDmg;

	private int _addMagiDmg;

	private int _addReductionDmg;

	private int _addReductionMagiDmg;

	private int _addExpGet;

	private int _addWSR;

	private int _addFire;

	private int _addWater;

	private int _addWind;

	private int _addEarth;

	private int _addStun;

	private int _addStone;

	private int _addSleep;

	private int _addFreeze;

	private int _addSustain;

	private int _addBlind;

	/**
	 * Getters return the stored int as is, with no defaulting or computing; two calls with no
	 * setter in between give the same value.
	 */
	public int getItemId() {
		return _itemId;
	}

	public void setItemId(final int i) {
		_itemId = i;
	}

	/**
	 * The skin id uses the snake_case accessor names get_skin_id and set_skin_id, unlike the other
	 * fields.
	 */
	public int get_skin_id() {
		return _skin_id;
	}

	public void set_skin_id(final int i) {
		_skin_id = i;
	}

	public int getCampExpNotLose() {
		return _campExpNotLose;
	}

	public void setCampExpNotLose(final int i) {
		_campExpNotLose = i;
	}

	public int getExpNotLose() {
		return _expNotLose;
	}

	public void setExpNotLose(final int i) {
		_expNotLose = i;
	}

	public int getItemNotLose() {
		return _itemNotLose;
	}

	public void setItemNotLose(final int i) {
		_itemNotLose = i;
	}

	/**
	 * Hp and Mp are separate fields from Hpr and Mpr below, so changing one pair leaves the other
	 * as it was.
	 */
	public int getAddHp() {
		return _addHp;
	}

	public void setAddHp(final int i) {
		_addHp = i;
	}

	public int getAddMp() {
		return _addMp;
	}

	public void setAddMp(final int i) {
		_addMp = i;
	}

	public int getAddHpr() {
		return _addHpr;
	}

	public void setAddHpr(final int i) {
		_addHpr = i;
	}

	public int getAddMpr() {
		return _addMpr;
	}

	public void setAddMpr(final int i) {
		_addMpr = i;
	}

	public int getAddStr() {
		return _addStr;
	}

	public void setAddStr(final int i) {
		_addStr = i;
	}

	public int getAddDex() {
		return _addDex;
	}

	public void setAddDex(final int i) {
		_addDex = i;
	}

	public int getAddInt() {
		return _addInt;
	}

	public void setAddInt(final int i) {
		_addInt = i;
	}

	public int getAddCon() {
		return _addCon;
	}

	public void setAddCon(final int i) {
		_addCon = i;
	}

	public int getAddWis() {
		return _addWis;
	}

	public void setAddWis(final int i) {
		_addWis = i;
	}

	public int getAddCha() {
		return _addCha;
	}

	public void setAddCha(final int i) {
		_addCha = i;
	}

	public int getAddMr() {
		return _addMr;
	}

	public void setAddMr(final int i) {
		_addMr = i;
	}

	public int getAddSp() {
		return _addSp;
	}

	public void setAddSp(final int i) {
		_addSp = i;
	}

	public int getAddHit() {
		return _addHit;
	}

	public void setAddHit(final int i) {
		_addHit = i;
	}

	public int getAddDmg() {
		return _addDmg;
	}

	public void setAddDmg(final int i) {
		_addDmg = i;
	}

	public int getAddBowHit() {
		return _addBowHit;
	}

	public void setAddBowHit(final int i) {
		_addBowHit = i;
	}

	public int getAddBowDmg() {
		return _addBowDmg;
	}

	public void setAddBowDmg(final int i) {
		_addBowDmg = i;
	}

	public int getAddMagiDmg() {
		return _addMagiDmg;
	}

	public void setAddMagiDmg(final int i) {
		_addMagiDmg = i;
	}

	/**
	 * Reduction values are stored the same way as the adding ones; no sign is flipped here.
	 */
	public int getAddReductionDmg() {
		return _addReductionDmg;
	}

	public void setAddReductionDmg(final int i) {
		_addReductionDmg = i;
	}

	public int getAddReductionMagiDmg() {
		return _addReductionMagiDmg;
	}

	public void setAddReductionMagiDmg(final int i) {
		_addReductionMagiDmg = i;
	}

	public int getAddExpGet() {
		return _addExpGet;
	}

	public void setAddExpGet(final int i) {
		_addExpGet = i;
	}

	public int getAddWSR() {
		return _addWSR;
	}

	public void setAddWSR(final int i) {
		_addWSR = i;
	}

	/**
	 * Fire, water, wind and earth are four separate fields, each with matching accessors.
	 */
	public int getAddFire() {
		return _addFire;
	}

	public void setAddFire(final int i) {
		_addFire = i;
	}

	public int getAddWater() {
		return _addWater;
	}

	public void setAddWater(final int i) {
		_addWater = i;
	}

	public int getAddWind() {
		return _addWind;
	}

	public void setAddWind(final int i) {
		_addWind = i;
	}

	public int getAddEarth() {
		return _addEarth;
	}

	public void setAddEarth(final int i) {
		_addEarth = i;
	}

	/**
	 * Stun through Blind follow the same pattern: six fields, each with one getter and one setter.
	 */
	public int getAddStun() {
		return _addStun;
	}

	public void setAddStun(final int i) {
		_addStun = i;
	}

	public int getAddStone() {
		return _addStone;
	}

	public void setAddStone(final int i) {
		_addStone = i;
	}

	public int getAddSleep() {
		return _addSleep;
	}

	public void setAddSleep(final int i) {
		_addSleep = i;
	}

	public int getAddFreeze() {
		return _addFreeze;
	}

	public void setAddFreeze(final int i) {
		_addFreeze = i;
	}

	public int getAddSustain() {
		return _addSustain;
	}

	public void setAddSustain(final int i) {
		_addSustain = i;
	}

	public int getAddBlind() {
		return _addBlind;
	}

	/**
	 * Like every other setter, it overwrites the previous value, so calling it twice keeps only
	 * the second value.
	 */
	public void setAddBlind(final int i) {
		_addBlind = i;
	}
}
