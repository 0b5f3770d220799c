package com.alvito.server.datatables.lock;

import com.alvito.server.model.Instance.L1FurnitureInstance;

/**
 * Placed furniture (table spawnlist_furniture): deletes a piece's row.
 */
public class FurnitureSpawnReading {
	private static final FurnitureSpawnReading _instance = new FurnitureSpawnReading();

	public static FurnitureSpawnReading get() {
		return _instance;
	}

	private FurnitureSpawnReading() {
	}

	/** Deletes the row of the furniture placed by its item. */
	public void deleteFurniture(final L1FurnitureInstance furniture) {
		ReadingSql.update("DELETE FROM spawnlist_furniture WHERE item_obj_id = ?", furniture.getItemObjId());
	}
}
