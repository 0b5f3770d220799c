package com.alvito.server.model.c1;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * One power of a camp (faction) rank: set from its table values, given to the player and taken
 * back when the rank changes.
 */
public abstract class C1Executor {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}

	/** The power's values from the rank table. */
	public abstract void set_power(int int1, int int2, int int3, int int4, int int5, int int6);

	/** Gives the power to the player. */
	public abstract void set_c1(L1PcInstance pc);

	/** Takes the power back from the player. */
	public abstract void remove_c1(L1PcInstance pc);
}
