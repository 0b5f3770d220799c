/*
 * Holds one clan record: a name, id and leader that never change after construction, plus an
 * emblem byte array that can be replaced. The static helpers only cast their argument to String.
 */
package com.alvito.server.templates;

/**
 * A DE clan: its name, id, leader name and emblem (DeClanTable).
 */
public class DeClan {
	private String _clanname;
	private int _clan_id;
	private String _leader_name;
	private byte[] _emblemicon;

	public DeClan(final String clanname, final int clan_id, final String leader_name, final byte[] emblemicon) {
		_clanname = clanname;
		_clan_id = clan_id;
		_leader_name = leader_name;
		_emblemicon = emblemicon;
	}

	public String get_clanname() {
		return _clanname;
	}

	public int get_clan_id() {
		return _clan_id;
	}

	public String get_leader_name() {
		return _leader_name;
	}

	public byte[] get_emblemicon() {
		return _emblemicon;
	}

	/**
	 * Stores the given array reference itself, and the getter returns that same reference.
	 */
	public void set_emblemicon(final byte[] emblemicon) {
		_emblemicon = emblemicon;
	}

	/**
	 * A non-String argument throws ClassCastException, and null returns null.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
