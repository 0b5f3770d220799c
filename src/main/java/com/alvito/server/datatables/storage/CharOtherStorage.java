package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1PcOther;

/**
 * The storage that {@code CharOtherTable} implements; its reading hands each call to it.
 */
public interface CharOtherStorage {
	void load();
	void tam();
	void storeOther(int objId, L1PcOther other);
	L1PcOther getOther(L1PcInstance pc);
}
