/*
 * Rounds a double up at random, using the fractional part as a percent chance: 2.3 becomes 3 about
 * 30% of the time.
 */
package com.alvito.server.utils;

import java.util.Random;

public class NumberUtil {

	/**
	 * 隨機四捨五入
	 */
	public static int randomRound(final double d) {

		int i = (int) d;

		final double m = (d - Math.floor(d)) * 100;

		if (m == 0) {
			return i;
		}
		if (new Random().nextInt(100) < m) {
			i = (int) d + 1;
		}
		return i;
	}
}
