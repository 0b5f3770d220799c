package com.alvito.server.datatables.storage;

import com.alvito.server.model.L1Spawn;

import java.util.Calendar;
import java.util.List;

/**
 * The storage that {@code SpawnBossTable} implements; its reading hands each call to it.
 */
public interface SpawnBossStorage {
	List bossIds();
	void upDateNextSpawnTime(int id, Calendar spawnTime);
	L1Spawn getTemplate(int id);
	void load();
}
