/*
 * Holds one recipe's id, eleven crystal id and count pairs, a text and a chance, all final and set
 * once by the constructor; the static helpers only cast their argument to String.
 */
package com.galvarix;

/**
 * One blend recipe of BlendTable: the crystals (item id and count, up to 11) it takes, its other text and its
 * chance.
 */
public class L1Blend {

	private final int _id;

	private final int[] _crystalIds;

	private final int[] _crystalCounts;

	private final String _other;

	private final int _chance;

	public L1Blend(final int id, final int crystalId1, final int crystalCount1, final int crystalId2,
			final int crystalCount2, final int crystalId3, final int crystalCount3, final int crystalId4,
			final int crystalCount4, final int crystalId5, final int crystalCount5, final int crystalId6,
			final int crystalCount6, final int crystalId7, final int crystalCount7, final int crystalId8,
			final int crystalCount8, final int crystalId9, final int crystalCount9, final int crystalId10,
			final int crystalCount10, final int crystalId11, final int crystalCount11, final String other,
			final int chance) {
		_id = id;
		// Splits the pairs into two eleven-long arrays by position: crystalId3 and crystalCount3
		// both land at index 2, so index i of one array goes with index i of the other.
		_crystalIds = new int[] { crystalId1, crystalId2, crystalId3, crystalId4, crystalId5, crystalId6, crystalId7,
				crystalId8, crystalId9, crystalId10, crystalId11 };
		_crystalCounts = new int[] { crystalCount1, crystalCount2, crystalCount3, crystalCount4, crystalCount5,
				crystalCount6, crystalCount7, crystalCount8, crystalCount9, crystalCount10, crystalCount11 };
		_other = other;
		_chance = chance;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
