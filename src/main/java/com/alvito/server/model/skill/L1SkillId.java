package com.alvito.server.model.skill;

/**
 * Skill ids named by the skill code (class skills, item buffs and their effect ids).
 */
public class L1SkillId {
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	/** Fog of sleeping (the target sleeps). */
	public static final int FOG_OF_SLEEPING = 66;

	/** Decay potion: the target cannot drink potions. */
	public static final int DECAY_POTION = 71;

	/** Absolute barrier: ends when its holder acts. */
	public static final int ABSOLUTE_BARRIER = 78;

	/** Elemental fall down (lowers the caster's element on the target). */
	public static final int ELEMENTAL_FALL_DOWN = 133;

	/** Summon greater elemental. */
	public static final int GREATER_ELEMENTAL = 154;

	/** First and last cooking effect (food buffs). */
	public static final int COOKING_BEGIN = 3000;
	public static final int COOKING_END = 3047;

	/** First and last dragon sign effect (DragonSignMagicStone, DS_* modes). */
	public static final int DRAGON_SIGN_BEGIN = 4500;
	public static final int DRAGON_SIGN_END = 4539;

	/** First and last buff stone effect (buffstone2 items). */
	public static final int BUFF_STONE_BEGIN = 6733;
	public static final int BUFF_STONE_END = 6772;

	/** Dominate power effects of the emperor power items. */
	public static final int DOMINATE_POWER_BEGIN = 5006;
	public static final int DOMINATE_POWER_END = 5009;

	/** Experience potions, weakest to strongest (Exp13 .. Exp60). */
	public static final int[] EXP_POTIONS = { 6668, 6669, 6670, 6666, 6667, 6671, 6672, 6673, 6674, 6675,
			6676, 6677 };

	/** The talent experience skills (Skill2, levels 1 to 3). */
	public static final int[] EXP_SKILL_3 = { 16668, 16669, 16670 };
}
