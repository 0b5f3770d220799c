/*
 * Both static helpers return their argument cast to String, unchanged.
 */
package com.alvito.server.timecontroller;

public class StartTimer_Pet {
	public static String decode(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
