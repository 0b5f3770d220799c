package com.galvarix;

/**
 * One summoning item of ItemSummon: for each of its four draws the probability and the least and most count
 * (the fourth has no most).
 */
public class L1WizardItemSummon {

	private final int _itemId;

	private final int[] _probabilities;

	private final int[] _mins;

	private final int[] _maxs;

	public L1WizardItemSummon(final int itemId, final int probability1, final int min1, final int max1,
			final int probability2, final int min2, final int max2, final int probability3, final int min3,
			final int max3, final int probability4, final int min4) {
		_itemId = itemId;
		_probabilities = new int[] { probability1, probability2, probability3, probability4 };
		_mins = new int[] { min1, min2, min3, min4 };
		_maxs = new int[] { max1, max2, max3 };
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String decodeString(final Object obj) {
		return Andy(obj);
	}
}
