package com.alvito.server.datatables.storage;

import com.alvito.server.templates.L1Bank;

import java.util.Map;

/**
 * The storage that {@code AccountBankTable} implements; its reading hands each call to it.
 */
public interface AccountBankStorage {
	Map map();
	void updateAdena(String loginName, long adena);
	void updatePass(String loginName, String pwd);
	void create(String loginName, L1Bank bank);
	void load();
	L1Bank get(String account_name);
}
