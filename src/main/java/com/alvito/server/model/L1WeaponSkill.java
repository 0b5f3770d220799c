package com.alvito.server.model;

/**
 * Checks used by weapon skills on their target.
 */
public class L1WeaponSkill {

	/** The effects that hold a character frozen: ice lance, freezing blizzard, earth bind. */
	private static final int[] FREEZE_EFFECTS = { 50, 80, 157 };

	/** True while the character is frozen (a freezing weapon skill does not stack on it). */
	public static boolean isFreeze(final L1Character cha) {
		for (final int id : FREEZE_EFFECTS) {
			if (cha.hasSkillEffect(id)) {
				return true;
			}
		}
		return false;
	}
}
