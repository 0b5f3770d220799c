/*
 * Passes login account calls to one AccountTable, owned by the single instance built when the
 * class loads. It adds no checks and no error handling, so storage exceptions reach the caller.
 * The three static helpers only cast to String.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.AccountTable;
import com.alvito.server.datatables.storage.AccountStorage;
import com.alvito.server.templates.L1Account;

/**
 * Hands the calls on login accounts to their storage, {@code AccountTable}.
 */
public class AccountReading {
	private static final AccountReading _instance = new AccountReading();

	private final AccountStorage _storage = new AccountTable();

	public static AccountReading get() {
		return _instance;
	}

	private AccountReading() {
	}

	public void load() {
		_storage.load();
	}

	public boolean isAccountUT(final String loginName) {
		return _storage.isAccountUT(loginName);
	}

	public L1Account getAccount(final String loginName) {
		return _storage.getAccount(loginName);
	}

	public void updateLastActive(final L1Account account) {
		_storage.updateLastActive(account);
	}

	public void updateFirstPay(final String loginName, final int pay) {
		_storage.updateFirstPay(loginName, pay);
	}

	/**
	 * Returns the argument cast to String; null passes through, and a non-String throws
	 * ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	/**
	 * Does the same cast as Andy.
	 */
	public static String decode(final Object obj) {
		return (String) obj;
	}

	/**
	 * Does the same cast as Andy.
	 */
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
