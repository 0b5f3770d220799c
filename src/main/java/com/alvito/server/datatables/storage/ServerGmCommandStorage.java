package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The storage that {@code ServerGmCommandTable} implements; its reading hands each call to it.
 */
public interface ServerGmCommandStorage {
	void create(L1PcInstance pc, String cmd);
}
