package com.alvito.server.model.doll;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * One power of a magic doll: set from its table values, given to the player while the doll is out
 * and taken back when it goes.
 */
public abstract class L1DollExecutor {
	public static String decode(final Object obj) {
		return (String) obj;
	}

	/** The power's values from the doll table. */
	public abstract void set_power(int power, int power1, int power2);

	/** Gives the power to the player. */
	public abstract void setDoll(L1PcInstance pc);

	/** Takes the power back from the player. */
	public abstract void removeDoll(L1PcInstance pc);

	/** The power's description. */
	public abstract void set_note(String note);

	public abstract String get_note();

	/** Whether the power is given again each time the doll's timer runs. */
	public abstract boolean is_reset();
}
