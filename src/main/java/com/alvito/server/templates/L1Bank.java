/*
 * Holds one account's bank record in plain fields filled through setters; isEmpty reads only the
 * adena count, and the two static helpers cast an Object to String.
 */
package com.alvito.server.templates;

/**
 * An account's bank: its adena count and password (AccountBankTable).
 */
public class L1Bank {
	private String _account_name;
	private long _adena_count;
	private String _pass;

	public String get_account_name() {
		return _account_name;
	}

	public void set_account_name(final String account_name) {
		_account_name = account_name;
	}

	public long get_adena_count() {
		return _adena_count;
	}

	public void set_adena_count(final long adena_count) {
		_adena_count = adena_count;
	}

	public String get_pass() {
		return _pass;
	}

	public void set_pass(final String pass) {
		_pass = pass;
	}

	/** True when the bank holds no adena. */
	public boolean isEmpty() {
		// Counts of zero and below both read as empty, so a negative count such as -5 also returns
		// true.
		return _adena_count <= 0L;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}
}
