package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1PcInstance;

import java.util.Map;

/**
 * The storage that {@code CharMapsTimeTable} implements; its reading hands each call to it.
 */
public interface CharMapsTimeStorage {
	void load();
	Map addTime(int objId, int order_id, int used_time);
	void deleteTime(int objid);
	void saveAllTime();
	void getTime(L1PcInstance pc);
	void clearAllTime();
}
