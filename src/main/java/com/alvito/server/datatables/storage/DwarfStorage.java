package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1ItemInstance;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The storage that {@code DwarfTable} implements; its reading hands each call to it.
 */
public interface DwarfStorage {
	void load();
	void deleteItem(String account_name, L1ItemInstance item);
	boolean getUserItems(String account_name, int objid, int count);
	void delUserItems(String account_name);
	CopyOnWriteArrayList loadItems(String account_name);
	Map allItems();
	void insertItem(String account_name, L1ItemInstance item);
	void updateItem(L1ItemInstance item);
}
