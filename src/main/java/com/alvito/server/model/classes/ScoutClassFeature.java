/*
 * Gives one class its level- and armor-based combat tiers by overriding L1ClassFeature with
 * integer divisions.
 */
package com.alvito.server.model.classes;

class ScoutClassFeature extends L1ClassFeature {

	@Override
	public int getAcDefenseMax(final int ac) {
		return ac / 3;
	}

	@Override
	public int getHitLevel(final int playerLevel) {
		return playerLevel / 15;
	}

	@Override
	public int getAttackLevel(final int playerLevel) {
		return playerLevel / 10;
	}

	@Override
	public int getMagicLevel(final int playerLevel) {
		// Level 20 and above hit the cap of 2.
		return Math.min(2, playerLevel / 10);
	}
}
