package com.alvito.server.model.classes;

/**
 * What a character class gets from its level: hit and attack bonuses, magic level, and the AC
 * that defends.
 */
public abstract class L1ClassFeature {

	/** The features of a class id (male or female), or null for a class without its own (knight, illusionist). */
	public static L1ClassFeature newClassFeature(final int classId) {
		switch (classId) {
		case 0: case 1: // crown
			return new ScoutClassFeature();
		case 138: case 37: // elf
			return new MysticClassFeature();
		case 734: case 1186: // wizard
			return new GuardClassFeature();
		case 2786: case 2796: // dark elf
			return new SteadyClassFeature();
		case 6658: case 6661: // dragon knight
			return new SwiftClassFeature();
		default:
			return null;
		}
	}

	public abstract int getHitLevel(int playerLevel);

	public abstract int getAttackLevel(int playerLevel);

	public abstract int getAcDefenseMax(int ac);

	public abstract int getMagicLevel(int playerLevel);
}
