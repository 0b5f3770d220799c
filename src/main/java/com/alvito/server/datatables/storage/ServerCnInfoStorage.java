package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Item;

/**
 * The storage that {@code ServerCnInfoTable} implements; its reading hands each call to it.
 */
public interface ServerCnInfoStorage {
	void create(L1PcInstance pc, L1Item itemtmp, long count, int currency);
}
