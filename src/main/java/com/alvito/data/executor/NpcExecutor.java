package com.alvito.data.executor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The behaviour of one NPC template, loaded from the template's class string: talk, action and a
 * periodic work, as told by the bits of {@link #type()}.
 */
public abstract class NpcExecutor {

	private static final Log _log = LogFactory.getLog(NpcExecutor.class);

	/** type() bit: the executor answers a talk. */
	public static final int L1TALK = 1;

	/** type() bit: the executor answers an action. */
	public static final int L1ACTION = 2;

	/** type() bit: the executor works every {@link #workTime()} seconds. */
	public static final int L1WORK = 16;

	/** The class string split on whitespace; set[0] is the class name. */
	protected String[] _set;

	/** Bit set of what the executor does: 1 talk, 2 action, 16 work. */
	public abstract int type();

	/** Takes the template's class string split on whitespace (set[0] is the class name). */
	public void set_set(final String[] set) {
		_set = set;
	}

	/** A player talks to the NPC. */
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		_log.warn(getClass().getSimpleName() + " has no talk (npc " + npc.getNpcId() + ")");
	}

	/** A player picks a command (amount from a count prompt, else 0). */
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		_log.warn(getClass().getSimpleName() + " has no action " + cmd + " (npc " + npc.getNpcId() + ")");
	}

	/** The NPC's periodic work. */
	public void work(final L1NpcInstance npc) {
		_log.warn(getClass().getSimpleName() + " has no work (npc " + npc.getNpcId() + ")");
	}

	/** Seconds between two calls of {@link #work(L1NpcInstance)} (at least 1 is used). */
	public int workTime() {
		return 1;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decodeString(final Object obj) {
		return (String) obj;
	}
	public static String unscramble(final Object obj) {
		return Andy(obj);
	}
}
