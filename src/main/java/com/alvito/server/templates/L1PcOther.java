/*
 * Holds one player's mutable extra values: a GM-page state (page number and window), a pending
 * item reference, a set of counters and score fields, and a long list of per-stat totals gathered
 * from used items. Every value is a plain field behind a getter and setter with no checks,
 * defaulting to 0 or null. Only the kill and death counts also have add methods that accumulate
 * instead of overwrite. No synchronization is done here, so callers on different threads must
 * coordinate their own access.
 */
package com.alvito.server.templates;

import com.alvito.server.command.GmHtml;
import com.alvito.server.model.Instance.L1ItemInstance;

/**
 * One player's extra record (table of CharOtherTable): camp score, kill and death counts and the
 * bonuses that used items gave. {@code L1PcInstance.campScore} / {@code get_other()} hold it.
 */
public class L1PcOther {

	/** Page the player's GM list window shows, and that window. */
	private int _page;

	private GmHtml _gmHtml;

	/** The item the player is putting up for consignment sale. */
	private L1ItemInstance _item;

	/**
	 * The fields from _objid to _getbonus are stored exactly as set, with no range checks; each
	 * reads 0 until its setter runs.
	 */
	private int _objid;
	private int _addhp;
	private int _addmp;
	private int _score;
	private int _color;
	private int _usemap;
	private int _usemapTime;
	private int _clanskill;
	/**
	 * _killCount and _deathCount can be replaced with the set_ methods or grown with the add_
	 * methods; when both are used, the last set_ call wins and later adds build on that value.
	 */
	private int _killCount;
	private int _deathCount;
	private int _getbonus;
	/**
	 * Per-stat totals from used items, one field per stat, with no combined value kept. They have
	 * only get and set methods, so raising one by a delta needs a read, an add and a set back; for
	 * example, a value of 5 plus 3 is setOtherStrByItemUse(getOtherStrByItemUse() + 3), giving 8.
	 */
	private int _otherHpByItemUse;
	private int _otherMpByItemUse;
	private int _otherStrByItemUse;
	private int _otherDexByItemUse;
	private int _otherIntByItemUse;
	private int _otherConByItemUse;
	private int _otherWisByItemUse;
	private int _otherChaByItemUse;
	private int _otherHprByItemUse;
	private int _otherMprByItemUse;
	private int _otherDrainHpByItemUse;
	private int _otherDrainMpByItemUse;
	private int _otherEarthByItemUse;
	private int _otherWaterByItemUse;
	private int _otherFireByItemUse;
	private int _otherWindByItemUse;
	/**
	 * The six fields from _otherStunByItemUse to _otherBlindByItemUse are independent values, one
	 * per named effect, each 0 until set.
	 */
	private int _otherStunByItemUse;
	private int _otherStoneByItemUse;
	private int _otherSleepByItemUse;
	private int _otherFreezeByItemUse;
	private int _otherSustainByItemUse;
	private int _otherBlindByItemUse;
	private int _otherMrByItemUse;
	private int _otherSpByItemUse;
	private int _otherHitByItemUse;
	private int _otherBowHitByItemUse;
	/**
	 * Damage and magic-damage values come in parallel groups of four (base, double, double hurt,
	 * reduction); each is stored and read on its own, with no formula applied here.
	 */
	private int _otherDmgByItemUse;
	private int _otherDoubleDmgByItemUse;
	private int _otherDoubleDmgHurtByItemUse;
	private int _otherReductionDmgByItemUse;
	private int _otherMagiDmgByItemUse;
	private int _otherDoubleMagiDmgByItemUse;
	private int _otherDoubleMagiDmgHurtByItemUse;
	private int _otherReductionMagiDmgByItemUse;
	/**
	 * _otherAdenaByItemUse and _otherExpByItemUse follow the same get/set pattern and start at 0.
	 */
	private int _otherAdenaByItemUse;
	private int _otherExpByItemUse;

	/**
	 * Returns the stored value, or 0 if set_objid was never called.
	 */
	public int get_objid() {
		return _objid;
	}

	public void set_objid(final int i) {
		_objid = i;
	}

	public int get_addhp() {
		return _addhp;
	}

	public void set_addhp(final int i) {
		_addhp = i;
	}

	public int get_addmp() {
		return _addmp;
	}

	public void set_addmp(final int i) {
		_addmp = i;
	}

	public int get_score() {
		return _score;
	}

	/**
	 * Overwrites the score outright; there is no add method for it, so an increment goes through
	 * get_score plus a delta.
	 */
	public void set_score(final int i) {
		_score = i;
	}

	public int get_color() {
		return _color;
	}

	public void set_color(final int i) {
		_color = i;
	}

	public int get_usemap() {
		return _usemap;
	}

	public void set_usemap(final int i) {
		_usemap = i;
	}

	public int get_usemapTime() {
		return _usemapTime;
	}

	public void set_usemapTime(final int i) {
		_usemapTime = i;
	}

	public int get_clanskill() {
		return _clanskill;
	}

	public void set_clanskill(final int i) {
		_clanskill = i;
	}

	public int get_killCount() {
		return _killCount;
	}

	/**
	 * Overwrites rather than adds; use add_killCount to grow the count.
	 */
	public void set_killCount(final int i) {
		_killCount = i;
	}

	public int get_deathCount() {
		return _deathCount;
	}

	public void set_deathCount(final int i) {
		_deathCount = i;
	}

	public int get_getbonus() {
		return _getbonus;
	}

	public void set_getbonus(final int i) {
		_getbonus = i;
	}

	/**
	 * Adds i to the current count; i may be negative, and because no bound is applied the sum
	 * wraps on int overflow, so Integer.MAX_VALUE plus 1 reads back as Integer.MIN_VALUE.
	 */
	public void add_killCount(final int i) {
		_killCount += i;
	}

	/**
	 * Works like add_killCount: the count becomes the old value plus i, so add_deathCount(1) on 4
	 * gives 5.
	 */
	public void add_deathCount(final int i) {
		_deathCount += i;
	}

	public int getOtherHpByItemUse() {
		return _otherHpByItemUse;
	}

	public void setOtherHpByItemUse(final int i) {
		_otherHpByItemUse = i;
	}

	public int getOtherMpByItemUse() {
		return _otherMpByItemUse;
	}

	public void setOtherMpByItemUse(final int i) {
		_otherMpByItemUse = i;
	}

	public int getOtherStrByItemUse() {
		return _otherStrByItemUse;
	}

	public void setOtherStrByItemUse(final int i) {
		_otherStrByItemUse = i;
	}

	public int getOtherDexByItemUse() {
		return _otherDexByItemUse;
	}

	public void setOtherDexByItemUse(final int i) {
		_otherDexByItemUse = i;
	}

	public int getOtherIntByItemUse() {
		return _otherIntByItemUse;
	}

	public void setOtherIntByItemUse(final int i) {
		_otherIntByItemUse = i;
	}

	public int getOtherConByItemUse() {
		return _otherConByItemUse;
	}

	public void setOtherConByItemUse(final int i) {
		_otherConByItemUse = i;
	}

	public int getOtherWisByItemUse() {
		return _otherWisByItemUse;
	}

	public void setOtherWisByItemUse(final int i) {
		_otherWisByItemUse = i;
	}

	public int getOtherChaByItemUse() {
		return _otherChaByItemUse;
	}

	public void setOtherChaByItemUse(final int i) {
		_otherChaByItemUse = i;
	}

	public int getOtherHprByItemUse() {
		return _otherHprByItemUse;
	}

	public void setOtherHprByItemUse(final int i) {
		_otherHprByItemUse = i;
	}

	public int getOtherMprByItemUse() {
		return _otherMprByItemUse;
	}

	public void setOtherMprByItemUse(final int i) {
		_otherMprByItemUse = i;
	}

	public int getOtherDrainHpByItemUse() {
		return _otherDrainHpByItemUse;
	}

	public void setOtherDrainHpByItemUse(final int i) {
		_otherDrainHpByItemUse = i;
	}

	public int getOtherDrainMpByItemUse() {
		return _otherDrainMpByItemUse;
	}

	public void setOtherDrainMpByItemUse(final int i) {
		_otherDrainMpByItemUse = i;
	}

	public int getOtherEarthByItemUse() {
		return _otherEarthByItemUse;
	}

	public void setOtherEarthByItemUse(final int i) {
		_otherEarthByItemUse = i;
	}

	public int getOtherWaterByItemUse() {
		return _otherWaterByItemUse;
	}

	public void setOtherWaterByItemUse(final int i) {
		_otherWaterByItemUse = i;
	}

	public int getOtherFireByItemUse() {
		return _otherFireByItemUse;
	}

	public void setOtherFireByItemUse(final int i) {
		_otherFireByItemUse = i;
	}

	public int getOtherWindByItemUse() {
		return _otherWindByItemUse;
	}

	public void setOtherWindByItemUse(final int i) {
		_otherWindByItemUse = i;
	}

	public int getOtherStunByItemUse() {
		return _otherStunByItemUse;
	}

	public void setOtherStunByItemUse(final int i) {
		_otherStunByItemUse = i;
	}

	public int getOtherStoneByItemUse() {
		return _otherStoneByItemUse;
	}

	public void setOtherStoneByItemUse(final int i) {
		_otherStoneByItemUse = i;
	}

	public int getOtherSleepByItemUse() {
		return _otherSleepByItemUse;
	}

	public void setOtherSleepByItemUse(final int i) {
		_otherSleepByItemUse = i;
	}

	public int getOtherFreezeByItemUse() {
		return _otherFreezeByItemUse;
	}

	public void setOtherFreezeByItemUse(final int i) {
		_otherFreezeByItemUse = i;
	}

	public int getOtherSustainByItemUse() {
		return _otherSustainByItemUse;
	}

	public void setOtherSustainByItemUse(final int i) {
		_otherSustainByItemUse = i;
	}

	public int getOtherBlindByItemUse() {
		return _otherBlindByItemUse;
	}

	public void setOtherBlindByItemUse(final int i) {
		_otherBlindByItemUse = i;
	}

	public int getOtherMrByItemUse() {
		return _otherMrByItemUse;
	}

	public void setOtherMrByItemUse(final int i) {
		_otherMrByItemUse = i;
	}

	public int getOtherSpByItemUse() {
		return _otherSpByItemUse;
	}

	public void setOtherSpByItemUse(final int i) {
		_otherSpByItemUse = i;
	}

	public int getOtherHitByItemUse() {
		return _otherHitByItemUse;
	}

	public void setOtherHitByItemUse(final int i) {
		_otherHitByItemUse = i;
	}

	public int getOtherBowHitByItemUse() {
		return _otherBowHitByItemUse;
	}

	public void setOtherBowHitByItemUse(final int i) {
		_otherBowHitByItemUse = i;
	}

	public int getOtherDmgByItemUse() {
		return _otherDmgByItemUse;
	}

	public void setOtherDmgByItemUse(final int i) {
		_otherDmgByItemUse = i;
	}

	public int getOtherDoubleDmgByItemUse() {
		return _otherDoubleDmgByItemUse;
	}

	public void setOtherDoubleDmgByItemUse(final int i) {
		_otherDoubleDmgByItemUse = i;
	}

	public int getOtherDoubleDmgHurtByItemUse() {
		return _otherDoubleDmgHurtByItemUse;
	}

	public void setOtherDoubleDmgHurtByItemUse(final int i) {
		_otherDoubleDmgHurtByItemUse = i;
	}

	public int getOtherReductionDmgByItemUse() {
		return _otherReductionDmgByItemUse;
	}

	public void setOtherReductionDmgByItemUse(final int i) {
		_otherReductionDmgByItemUse = i;
	}

	public int getOtherMagiDmgByItemUse() {
		return _otherMagiDmgByItemUse;
	}

	public void setOtherMagiDmgByItemUse(final int i) {
		_otherMagiDmgByItemUse = i;
	}

	public int getOtherDoubleMagiDmgByItemUse() {
		return _otherDoubleMagiDmgByItemUse;
	}

	public void setOtherDoubleMagiDmgByItemUse(final int i) {
		_otherDoubleMagiDmgByItemUse = i;
	}

	public int getOtherDoubleMagiDmgHurtByItemUse() {
		return _otherDoubleMagiDmgHurtByItemUse;
	}

	public void setOtherDoubleMagiDmgHurtByItemUse(final int i) {
		_otherDoubleMagiDmgHurtByItemUse = i;
	}

	public int getOtherReductionMagiDmgByItemUse() {
		return _otherReductionMagiDmgByItemUse;
	}

	public void setOtherReductionMagiDmgByItemUse(final int i) {
		_otherReductionMagiDmgByItemUse = i;
	}

	public int getOtherAdenaByItemUse() {
		return _otherAdenaByItemUse;
	}

	public void setOtherAdenaByItemUse(final int i) {
		_otherAdenaByItemUse = i;
	}

	public int getOtherExpByItemUse() {
		return _otherExpByItemUse;
	}

	public void setOtherExpByItemUse(final int i) {
		_otherExpByItemUse = i;
	}

	/**
	 * Returns the stored page number as set; no upper bound is checked against the window's
	 * content.
	 */
	public int get_page() {
		return _page;
	}

	public void set_page(final int page) {
		_page = page;
	}

	/**
	 * Replaces any window held before; the old reference is dropped, not closed, here.
	 */
	public void set_gmHtml(final GmHtml gmHtml) {
		_gmHtml = gmHtml;
	}

	/** The GM page the player has open (null: none). */
	public GmHtml get_gmHtml() {
		return _gmHtml;
	}

	/**
	 * Keeps the reference as given and replaces any earlier item; passing null clears it.
	 */
	public void set_item(final L1ItemInstance item) {
		_item = item;
	}
}
