/*
 * Per-spell numbers for wizard magic, read from skill_wizard.properties by ConfigLoader.
 */
package com.alvito.config;

/**
 * Wizard skill settings: the chances of the wizard magic (level 1-3), their INT and MR factors.
 */
public final class ConfigSkillWizard {

	/**
	 * The only field here with an initialiser. ConfigLoader parses double fields with
	 * Double.parseDouble, so the file may write it as 2 or 2.0.
	 */
	public static double IMMUNE_TO_HARM = 2.0;

	/**
	 * Without a key in the file, these ints stay at 0 and their _INT and _MR factors at 0.0. A
	 * value that fails to parse makes the whole load fail with ConfigErrorException, and any
	 * fields set before it keep their new values.
	 */
	public static int CURSE_PARALYZE1;
	public static int CURSE_PARALYZE2;
	public static int CURSE_PARALYZE3;
	public static double CURSE_PARALYZE_INT;
	public static double CURSE_PARALYZE_MR;

	public static int CANCELLATION1;
	public static int CANCELLATION2;
	public static int CANCELLATION3;
	public static double CANCELLATION_INT;
	public static double CANCELLATION_MR;

	public static int DECAY_POTION1;
	public static int DECAY_POTION2;
	public static int DECAY_POTION3;
	public static double DECAY_POTION_INT;
	public static double DECAY_POTION_MR;

	public static int ICE_LANCE1;
	public static int ICE_LANCE2;
	public static int ICE_LANCE3;
	public static double ICE_LANCE_INT;
	public static double ICE_LANCE_MR;

	public static int SILENCE1;
	public static int SILENCE2;
	public static int SILENCE3;
	public static double SILENCE_INT;
	public static double SILENCE_MR;

	public static void load() throws ConfigErrorException {
		ConfigLoader.load(ConfigSkillWizard.class, "./config/skill_wizard.properties");
	}
}
