package com.alvito.server.model;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.world.World;

import java.util.List;

/**
 * A warehouse (account, elf or clan): the items kept there; each change is written through the warehouse's reading.
 */
public abstract class L1WarehouseInventory extends L1Inventory {

	/** Loads the kept items (already stored rows) without writing them again. */
	protected final void loadItems(final List<L1ItemInstance> items) {
		if (items == null) {
			return;
		}
		for (final L1ItemInstance item : items) {
			if (World.get().findObject(item.getId()) == null) {
				World.get().storeObject(item);
			}
			_items.add(item);
		}
	}

	/**
	 * Whether count of the item still fits in the warehouse ({@code type} 0 a player's warehouse, 1 a clan's; both
	 * hold {@link #MAX_SIZE} entries): {@link #SIZE_OVER} when it is full, else {@link #OK}.
	 */
	public int checkAddItemToWarehouse(final L1ItemInstance item, final long count, final int type) {
		return checkAddItem(item, count) == SIZE_OVER ? SIZE_OVER : OK;
	}

	@Override
	protected void insertItem(final L1ItemInstance item) {
		super.insertItem(item);
		storeNew(item);
	}

	@Override
	public void deleteItem(final L1ItemInstance item) {
		super.deleteItem(item);
		storeDelete(item);
	}

	@Override
	public void updateItem(final L1ItemInstance item) {
		if (item.getCount() <= 0) {
			super.updateItem(item);
			return;
		}
		storeCount(item);
	}

	/** Writes an item that came in. */
	protected abstract void storeNew(L1ItemInstance item);

	/** Writes an item's new count. */
	protected abstract void storeCount(L1ItemInstance item);

	/** Removes an item that went out. */
	protected abstract void storeDelete(L1ItemInstance item);
}
