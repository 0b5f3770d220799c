package com.alvito.server.datatables.storage;

import com.alvito.server.templates.L1ItemPower_bless;

/**
 * The storage that {@code CharItemsBlessTable} implements; its reading hands each call to it.
 */
public interface CharItemsBlessStorage {
	void delItem(int item_id);
	void load();
	void storeItem(int item_obj_id, L1ItemPower_bless pb) throws Exception;
	void updateItem(int item_obj_id, L1ItemPower_bless pb);
}
