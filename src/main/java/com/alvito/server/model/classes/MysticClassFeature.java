/*
 * Overrides L1ClassFeature to turn player level and armor class into this class's hit, attack,
 * defense and magic tiers.
 */
package com.alvito.server.model.classes;

class MysticClassFeature extends L1ClassFeature {
	@Override
	public int getHitLevel(final int playerLevel) {
		return playerLevel / 40;
	}

	@Override
	public int getAttackLevel(final int playerLevel) {
		return playerLevel / 16;
	}

	@Override
	public int getAcDefenseMax(final int ac) {
		return ac >> 2;
	}

	@Override
	public int getMagicLevel(final int playerLevel) {
		// Level 48 is the first level to reach the cap of 6.
		return Math.min(6, playerLevel >> 3);
	}
}
