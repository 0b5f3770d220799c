package com.alvito.server.templates;

/**
 * Extra magic of a weapon: the skill name shown and how long (seconds) it can be used.
 */
public class L1MagicWeapon {

	private int _itemId;
	private String _skillName;
	private int _maxUseTime;

	public int getItemId() {
		return this._itemId;
	}

	public void setItemId(final int value) {
		this._itemId = value;
	}

	public String getSkillName() {
		return this._skillName;
	}

	public void setSkillName(final String value) {
		this._skillName = value;
	}

	public int getMaxUseTime() {
		return this._maxUseTime;
	}

	public void setMaxUseTime(final int value) {
		this._maxUseTime = value;
	}
}
