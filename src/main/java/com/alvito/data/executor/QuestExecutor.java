/*
 * Both methods only cast to String; a non-String argument throws ClassCastException.
 */
package com.alvito.data.executor;

public class QuestExecutor {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
