package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.L1ItemCrystal;

/**
 * The storage that {@code CharItemsCrystalTable} implements; its reading hands each call to it.
 */
public interface CharItemsCrystalStorage {
	void load();
	void storeCrystal(int item_obj_id, L1ItemCrystal crystal);
	L1ItemCrystal getCrystal(L1ItemInstance item);
}
