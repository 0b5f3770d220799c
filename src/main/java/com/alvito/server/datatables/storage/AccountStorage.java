/*
 * Declares account operations by login name: lookups, creating an account that returns its
 * L1Account, a bulk load, and updates of single fields such as password, warehouse, character slot
 * and LAN flag.
 */
package com.alvito.server.datatables.storage;

import com.alvito.server.templates.L1Account;

/**
 * The storage that {@code AccountTable} implements; its reading hands each call to it.
 */
public interface AccountStorage {
	void updateWarehouse(String loginName, int warehouse);
	boolean isAccount(String loginName);
	void updateCharacterSlot(String loginName, int character_slot);
	L1Account getAccount(String loginName);
	/**
	 * Unlike the overload below, this updateLan names no account.
	 */
	void updateLan();
	void updatePwd(String loginName, String newpwd);
	L1Account create(String loginName, String password, String ip, String host, String spw);
	void load();
	boolean isAccountUT(String loginName);
	void updateFirstPay(String loginName, int i);
	void updateLastActive(L1Account account);
	void updateLan(String loginName, boolean isLan);
}
