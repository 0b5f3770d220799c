/*
 * Passes account bank calls straight to one AccountBankTable, held by the single instance built
 * when the class loads. It adds no checks and catches nothing, so storage exceptions reach the
 * caller unchanged.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.AccountBankTable;
import com.alvito.server.datatables.storage.AccountBankStorage;
import com.alvito.server.templates.L1Bank;

/**
 * Hands the calls on account banks to their storage, {@code AccountBankTable}.
 */
public class AccountBankReading {
	private static final AccountBankReading _instance = new AccountBankReading();

	private final AccountBankStorage _storage = new AccountBankTable();

	public static AccountBankReading get() {
		return _instance;
	}

	private AccountBankReading() {
	}

	public void load() {
		_storage.load();
	}

	public L1Bank get(final String loginName) {
		return _storage.get(loginName);
	}

	public void create(final String loginName, final L1Bank bank) {
		_storage.create(loginName, bank);
	}

	public void updateAdena(final String loginName, final long adena) {
		_storage.updateAdena(loginName, adena);
	}

	public void updatePass(final String loginName, final String pwd) {
		_storage.updatePass(loginName, pwd);
	}

	/**
	 * Returns its argument cast to String: null stays null, and any other type throws
	 * ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
