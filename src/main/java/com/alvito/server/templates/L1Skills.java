/*
 * Holds one skill's settings as plain fields behind getters and setters, with no derived values;
 * numbers start at 0 and the name at null until set.
 */
package com.alvito.server.templates;

/**
 * A skill template (SkillsTable): its ids, level, name, attribute, duration, graphics, damage and chance.
 */
public class L1Skills {
	/**
	 * _skillId and _id are separate ints, each with its own accessor pair; setting one does not
	 * change the other.
	 */
	private int _skillId;
	private String _name;
	private int _skillLevel;
	private int _id;
	private int _attr;
	private int _buffDuration;
	/**
	 * Two graphic ids are stored; getCastGfx and getCastGfx2 return them independently.
	 */
	private int _castGfx;
	private int _castGfx2;
	/**
	 * _damageValue, _damageDice and _damageDiceCount are stored as three separate numbers; no roll
	 * or total is computed in this class.
	 */
	private int _damageValue;
	private int _damageDice;
	private int _damageDiceCount;
	/**
	 * The probability pair is likewise kept as two raw ints, with no formula applied here.
	 */
	private int _probabilityValue;
	private int _probabilityDice;

	public int getSkillId() {
		return _skillId;
	}

	public void setSkillId(final int skillId) {
		_skillId = skillId;
	}

	public String getName() {
		return _name;
	}

	public void setName(final String name) {
		_name = name;
	}

	public int getSkillLevel() {
		return _skillLevel;
	}

	public void setSkillLevel(final int skillLevel) {
		_skillLevel = skillLevel;
	}

	public int getId() {
		return _id;
	}

	public void setId(final int id) {
		_id = id;
	}

	public int getAttr() {
		return _attr;
	}

	public void setAttr(final int attr) {
		_attr = attr;
	}

	public int getBuffDuration() {
		return _buffDuration;
	}

	public void setBuffDuration(final int buffDuration) {
		_buffDuration = buffDuration;
	}

	public int getCastGfx() {
		return _castGfx;
	}

	public void setCastGfx(final int castGfx) {
		_castGfx = castGfx;
	}

	public int getCastGfx2() {
		return _castGfx2;
	}

	public void setCastGfx2(final int castGfx2) {
		_castGfx2 = castGfx2;
	}

	public int getDamageValue() {
		return _damageValue;
	}

	public void setDamageValue(final int damageValue) {
		_damageValue = damageValue;
	}

	public int getDamageDice() {
		return _damageDice;
	}

	public void setDamageDice(final int damageDice) {
		_damageDice = damageDice;
	}

	public int getDamageDiceCount() {
		return _damageDiceCount;
	}

	public void setDamageDiceCount(final int damageDiceCount) {
		_damageDiceCount = damageDiceCount;
	}

	public int getProbabilityValue() {
		return _probabilityValue;
	}

	public void setProbabilityValue(final int probabilityValue) {
		_probabilityValue = probabilityValue;
	}

	public int getProbabilityDice() {
		return _probabilityDice;
	}

	public void setProbabilityDice(final int probabilityDice) {
		_probabilityDice = probabilityDice;
	}
}
