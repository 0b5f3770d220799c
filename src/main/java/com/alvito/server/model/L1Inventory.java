package com.alvito.server.model;

import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A set of items (an NPC's bag, the ground at one spot, a warehouse); counts are long. Stackable
 * items of one id (and one gambling number) share one instance.
 */
public class L1Inventory extends L1Object {

	/** {@link #checkAddItem} answers. */
	public static final int OK = 0;
	public static final int SIZE_OVER = 1;
	public static final int AMOUNT_OVER = 3;

	/** Most different items an inventory holds. */
	public static final int MAX_SIZE = 180;

	/** Most units of one stack. */
	public static final long MAX_AMOUNT = 2000000000L;

	protected final List<L1ItemInstance> _items = new CopyOnWriteArrayList<L1ItemInstance>();

	public List<L1ItemInstance> getItems() {
		return _items;
	}

	public int getSize() {
		return _items.size();
	}

	/** Weight of everything held. */
	public int getWeight() {
		int weight = 0;
		for (final L1ItemInstance item : _items) {
			weight += item.getWeight();
		}
		return weight;
	}

	/** Whether count of that item still fits: {@link #OK}, {@link #SIZE_OVER} or {@link #AMOUNT_OVER}. */
	public int checkAddItem(final L1ItemInstance item, final long count) {
		if (item == null) {
			return -1;
		}
		if (count <= 0 || count > MAX_AMOUNT) {
			return AMOUNT_OVER;
		}
		final L1ItemInstance same = item.isStackable() ? findStack(item) : null;
		if (same == null) {
			final long newSlots = item.isStackable() ? 1 : count;
			if (getSize() + newSlots > MAX_SIZE) {
				return SIZE_OVER;
			}
		} else if (same.getCount() + count > MAX_AMOUNT) {
			return AMOUNT_OVER;
		}
		return OK;
	}

	/**
	 * Creates count items of that id and adds them (one stack when stackable, else count pieces).
	 * Returns the stored item (the last piece), or null when there is no such item.
	 */
	public L1ItemInstance storeItem(final int itemId, final long count) {
		if (count <= 0) {
			return null;
		}
		final L1Item template = ItemTable.get().getTemplate(itemId);
		if (template == null) {
			return null;
		}
		if (template.isStackable()) {
			final L1ItemInstance item = ItemTable.get().createItem(itemId);
			item.setCount(count);
			return storeItem(item);
		}
		L1ItemInstance last = null;
		for (long i = 0; i < count; i++) {
			last = storeItem(ItemTable.get().createItem(itemId));
		}
		return last;
	}

	/** The stack a stackable item joins: the same id and gambling number (tickets of other races stay apart). */
	private L1ItemInstance findStack(final L1ItemInstance item) {
		for (final L1ItemInstance same : _items) {
			if (same.getItemId() == item.getItemId() && Objects.equals(same.getGamNo(), item.getGamNo())) {
				return same;
			}
		}
		return null;
	}

	/**
	 * Adds an item: a stackable one joins its stack (the given instance then leaves the World). Returns the
	 * instance that now holds it.
	 */
	public synchronized L1ItemInstance storeItem(final L1ItemInstance item) {
		if (item == null || item.getCount() <= 0) {
			return null;
		}
		if (item.isStackable()) {
			final L1ItemInstance same = findStack(item);
			if (same != null && same != item) {
				same.setCount(same.getCount() + item.getCount());
				if (World.get().findObject(item.getId()) == item) {
					World.get().removeObject(item);
				}
				updateItem(same);
				return same;
			}
		}
		item.setX(getX());
		item.setY(getY());
		item.setMap(getMapId());
		if (World.get().findObject(item.getId()) == null) {
			World.get().storeObject(item);
		}
		_items.add(item);
		insertItem(item);
		return item;
	}

	/** Adds the item as count units (its count is set first). */
	public L1ItemInstance storeItem(final L1ItemInstance item, final long count) {
		if (item == null) {
			return null;
		}
		item.setCount(count);
		return storeItem(item);
	}

	/** Takes in an item that comes from a trade (same as {@link #storeItem(L1ItemInstance)}). */
	public L1ItemInstance storeTradeItem(final L1ItemInstance item) {
		return storeItem(item);
	}

	/**
	 * Takes count units of that id away (from one stack, or count pieces). False, and nothing
	 * taken, when there are not enough.
	 */
	public boolean consumeItem(final int itemId, final long count) {
		if (count <= 0) {
			return false;
		}
		final L1ItemInstance stack = findItemId(itemId);
		if (stack == null) {
			return false;
		}
		if (stack.isStackable()) {
			if (stack.getCount() < count) {
				return false;
			}
			removeItem(stack, count);
			return true;
		}
		final L1ItemInstance[] pieces = findItemsId(itemId);
		if (pieces.length < count) {
			return false;
		}
		for (int i = 0; i < count; i++) {
			removeItem(pieces[i], 1);
		}
		return true;
	}

	/** Takes count units of the item of that object id away; returns how many went. */
	public long removeItem(final int objectId, final long count) {
		return removeItem(getItem(objectId), count);
	}

	/** Takes away the whole item. */
	public long removeItem(final L1ItemInstance item) {
		return removeItem(item, item.getCount());
	}

	/** Takes count units of the item away (all of it when count is its count); returns how many went. */
	public synchronized long removeItem(final L1ItemInstance item, final long count) {
		if (item == null || count <= 0 || !_items.contains(item)) {
			return 0;
		}
		long removed = count;
		if (item.getCount() <= count) {
			removed = item.getCount();
			deleteItem(item);
			World.get().removeObject(item);
		} else {
			item.setCount(item.getCount() - count);
			updateItem(item);
		}
		return removed;
	}

	/** Takes the item out of the list (and out of the owner's view). */
	public void deleteItem(final L1ItemInstance item) {
		_items.remove(item);
	}

	/**
	 * Moves count units of an item to another inventory (the whole item when count is all of it);
	 * returns the item as the other inventory holds it, or null.
	 */
	public synchronized L1ItemInstance tradeItem(final L1ItemInstance item, final long count, final L1Inventory target) {
		if (item == null || count <= 0 || item.getCount() < count || !_items.contains(item)) {
			return null;
		}
		if (item.isEquipped()) {
			return null;
		}
		final L1ItemInstance moved;
		if (item.getCount() == count) {
			deleteItem(item);
			moved = item;
		} else {
			item.setCount(item.getCount() - count);
			updateItem(item);
			moved = ItemTable.get().createItem(item.getItemId());
			moved.setCount(count);
			moved.setEnchantLevel(item.getEnchantLevel());
			moved.setIdentified(item.isIdentified());
			moved.setBless(item.getBless());
			moved.setAttrEnchantKind(item.getAttrEnchantKind());
			moved.setAttrEnchantLevel(item.getAttrEnchantLevel());
			moved.setGamNo(item.getGamNo());
		}
		return target.storeTradeItem(moved);
	}

	/** {@link #tradeItem(L1ItemInstance, long, L1Inventory)} for the item of that object id. */
	public L1ItemInstance tradeItem(final int objectId, final long count, final L1Inventory target) {
		return tradeItem(getItem(objectId), count, target);
	}

	/** The item of that object id, or null. */
	public L1ItemInstance getItem(final int objectId) {
		for (final L1ItemInstance item : _items) {
			if (item.getId() == objectId) {
				return item;
			}
		}
		return null;
	}

	/** The first item of that id, or null. */
	public L1ItemInstance findItemId(final int itemId) {
		for (final L1ItemInstance item : _items) {
			if (item.getItemId() == itemId) {
				return item;
			}
		}
		return null;
	}

	/** Every item of that id. */
	public L1ItemInstance[] findItemsId(final int itemId) {
		final ArrayList<L1ItemInstance> list = new ArrayList<L1ItemInstance>();
		for (final L1ItemInstance item : _items) {
			if (item.getItemId() == itemId) {
				list.add(item);
			}
		}
		return list.toArray(new L1ItemInstance[list.size()]);
	}

	/** How many units of that id are held. */
	public long countItems(final int itemId) {
		long count = 0;
		for (final L1ItemInstance item : _items) {
			if (item.getItemId() == itemId) {
				count += item.getCount();
			}
		}
		return count;
	}

	public boolean checkItem(final int itemId) {
		return checkItem(itemId, 1);
	}

	/** Whether at least count units of that id are held. */
	public boolean checkItem(final int itemId, final long count) {
		if (count <= 0) {
			return true;
		}
		return countItems(itemId) >= count;
	}

	/** Whether each itemIds[i] is held at least counts[i] times. */
	public boolean checkItem(final int[] itemIds, final int[] counts) {
		for (int i = 0; i < itemIds.length; i++) {
			if (!checkItem(itemIds[i], counts[i])) {
				return false;
			}
		}
		return true;
	}

	/** A stack (or piece) of that id holding at least count units, or null. */
	public L1ItemInstance checkItemX(final int itemId, final long count) {
		if (count <= 0) {
			return null;
		}
		for (final L1ItemInstance item : _items) {
			if (item.getItemId() == itemId && item.getCount() >= count) {
				return item;
			}
		}
		return null;
	}

	/** Whether an item of that id is worn. */
	public boolean checkEquipped(final int itemId) {
		for (final L1ItemInstance item : _items) {
			if (item.getItemId() == itemId && item.isEquipped()) {
				return true;
			}
		}
		return false;
	}

	/** Empties the inventory; its items leave the World. */
	public void clearItems() {
		for (final L1ItemInstance item : _items) {
			World.get().removeObject(item);
		}
		_items.clear();
	}

	/** Called when an item is added as a new entry. */
	protected void insertItem(final L1ItemInstance item) {
		item.set_char_objid(getId());
	}

	/**
	 * Called when an item's values changed: a stack left with no units leaves the inventory (an
	 * owner's inventory also tells the client).
	 */
	public void updateItem(final L1ItemInstance item) {
		if (item.getCount() <= 0 && _items.contains(item)) {
			deleteItem(item);
			World.get().removeObject(item);
		}
	}
}
