package com.alvito.server.datatables.storage;

import com.alvito.server.templates.L1ItemPower_name;

/**
 * The storage that {@code CharItemsPowerTable} implements; its reading hands each call to it.
 */
public interface CharItemsPowerStorage {
	void delItem(int item_obj_id);
	void load();
	void updateItem(int item_obj_id, L1ItemPower_name power);
	void storeItem(int item_obj_id, L1ItemPower_name power) throws Exception;
}
