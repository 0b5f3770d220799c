package com.alvito.server.templates;

/**
 * A finished race of the gambling game (GamblingReading): its number and winner.
 */
public class L1Gambling {
	private String _gam_no;
	private int _npc_id;

	public L1Gambling(final String gam_no, final int npc_id) {
		_gam_no = gam_no;
		_npc_id = npc_id;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String decodeString(final Object obj) {
		return (String) obj;
	}
}
