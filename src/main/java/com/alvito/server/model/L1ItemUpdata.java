package com.alvito.server.model;

/**
 * Enchant success chances (percent) above the safe level, for weapons and armours, below and from
 * +9.
 */
public class L1ItemUpdata {

	private L1ItemUpdata() {
	}

	/** Chance of a weapon below +9: 100 / (level - 2), within 1..100. */
	public static double enchant_wepon_dn9(final int level) {
		return bound(100.0 / Math.max(level - 2, 1));
	}

	/** Chance of a weapon from +9: 100 / (2 * level), within 1..100. */
	public static double enchant_wepon_up9(final int level) {
		return bound(100.0 / Math.max(2 * level, 1));
	}

	/** Chance of an armour below +9: 100 / level, within 1..100. */
	public static double enchant_armor_dn9(final int level) {
		return bound(100.0 / Math.max(level, 1));
	}

	/** Chance of an armour from +9: 100 / (3 * level), within 1..100. */
	public static double enchant_armor_up9(final int level) {
		return bound(100.0 / Math.max(3 * level, 1));
	}

	private static double bound(final double chance) {
		return Math.max(1.0, Math.min(100.0, chance));
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
