package com.alvito.server.templates;

/**
 * A skill's bonus at one rebirth level (SkillEvolutionTable): extra hit chance and damage.
 */
public class L1SkillEvolution {
	private int _meteLevel;
	private int _rom;
	private int _dmage;

	public L1SkillEvolution(final int meteLevel, final int rom, final int dmage) {
		_meteLevel = meteLevel;
		_rom = rom;
		_dmage = dmage;
	}

	public int getMeteLevel() {
		return _meteLevel;
	}

	public int getRom() {
		return _rom;
	}

	public int getDmage() {
		return _dmage;
	}
}
