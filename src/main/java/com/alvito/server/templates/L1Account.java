/*
 * Mutable account record filled and read through plain setters and getters. Nothing here checks or
 * converts a value, so a field left unset stays null, 0 or false. The static helpers only cast
 * Object to String.
 */
package com.alvito.server.templates;

import java.sql.Timestamp;

/**
 * A login account: the row of the accounts table that AccountTable reads and writes.
 */
public class L1Account {
	private String _login;
	/**
	 * Holds whatever string the caller sets. No hashing or comparison happens in this class.
	 */
	private String _password;
	/**
	 * A java.sql.Timestamp, so it maps straight to a SQL timestamp column. It is null until
	 * set_lastactive is called.
	 */
	private Timestamp _lastactive;
	private int _access_level;
	private String _ip;
	private String _mac;
	private int _character_slot;
	private String _spw;
	private int _warehouse;
	private int _countCharacters;
	private boolean _isLoad;
	/**
	 * _server_no and _pay_first are plain ints that default to 0 and are stored exactly as given.
	 */
	private int _server_no;
	private int _pay_first;

	public String get_login() {
		return _login;
	}

	public void set_login(final String login) {
		_login = login;
	}

	public String get_password() {
		return _password;
	}

	public void set_password(final String password) {
		_password = password;
	}

	public Timestamp get_lastactive() {
		return _lastactive;
	}

	public void set_lastactive(final Timestamp lastactive) {
		_lastactive = lastactive;
	}

	public int get_access_level() {
		return _access_level;
	}

	public void set_access_level(final int access_level) {
		_access_level = access_level;
	}

	public String get_ip() {
		return _ip;
	}

	public void set_ip(final String ip) {
		_ip = ip;
	}

	public String get_mac() {
		return _mac;
	}

	public void set_mac(final String mac) {
		_mac = mac;
	}

	public int get_character_slot() {
		return _character_slot;
	}

	public void set_character_slot(final int character_slot) {
		_character_slot = character_slot;
	}

	public String get_spw() {
		return _spw;
	}

	public void set_spw(final String spw) {
		_spw = spw;
	}

	public void set_warehouse(final int warehouse) {
		_warehouse = warehouse;
	}

	public void set_countCharacters(final int countCharacters) {
		_countCharacters = countCharacters;
	}

	public void set_isLoad(final boolean isLoad) {
		_isLoad = isLoad;
	}

	public int get_server_no() {
		return _server_no;
	}

	public void set_server_no(final int server_no) {
		_server_no = server_no;
	}

	public int get_pay_first() {
		return _pay_first;
	}

	public void set_pay_first(final int pay_first) {
		_pay_first = pay_first;
	}

	/**
	 * Casts its argument to String: null passes through, and any other type throws
	 * ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}
