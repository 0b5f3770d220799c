package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Item;

/**
 * The storage that {@code CharShiftingTable} implements; its reading hands each call to it.
 */
public interface CharShiftingStorage {
	void newShifting(L1PcInstance pc, int tgId, String tgName, int srcObjid, L1Item srcItem, L1ItemInstance newItem, int mode);
}
