package com.alvito.data;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.BinaryOutputStream;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The item dispatcher: one executor per item id, made from each template's class string
 * (class com.alvito.data.item_etcitem.&lt;set[0]&gt;, its static get(), then set_set(set)).
 */
public class ItemClass {

	private static final Log _log = LogFactory.getLog(ItemClass.class);

	private static final String PACKAGE = "com.alvito.data.item_etcitem.";

	private static ItemClass _instance;

	private final Map<Integer, ItemExecutor> _executors = new ConcurrentHashMap<Integer, ItemExecutor>();

	public static synchronized ItemClass get() {
		if (_instance == null) {
			_instance = new ItemClass();
		}
		return _instance;
	}

	private ItemClass() {
	}

	/** Makes the executors of every loaded item template that has a class string. */
	public void load() {
		_executors.clear();
		int count = 0;
		for (final L1Item template : ItemTable.get().getAllTemplates()) {
			final String className = template.getclassname();
			if (className == null || className.trim().isEmpty()) {
				continue;
			}
			final ItemExecutor executor = newExecutor(template.getItemId(), className.trim().split("\\s+"));
			if (executor != null) {
				_executors.put(template.getItemId(), executor);
				count++;
			}
		}
		_log.info("item executors loaded: " + count);
	}

	private ItemExecutor newExecutor(final int itemId, final String[] set) {
		try {
			final Class<?> cls = Class.forName(PACKAGE + set[0]);
			final Method get = cls.getMethod("get");
			final ItemExecutor executor = (ItemExecutor) get.invoke(null);
			executor.set_set(set);
			return executor;
		} catch (final Exception e) {
			_log.error("item " + itemId + ": no executor " + set[0], e);
			return null;
		}
	}

	/** The executor of an item id, or null. */
	public ItemExecutor getExecutor(final int itemId) {
		return _executors.get(itemId);
	}

	/** A player uses an item: its executor runs. Returns false when the item has no executor. */
	public boolean item(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		final ItemExecutor executor = item == null ? null : _executors.get(item.getItemId());
		if (executor == null) {
			return false;
		}
		executor.execute(data, pc, item);
		return true;
	}

	/** The item's own status block from its executor, or null for the normal status. */
	public BinaryOutputStream itemStatus(final L1ItemInstance item) {
		final ItemExecutor executor = _executors.get(item.getItemId());
		return executor == null ? null : executor.itemStatus(item);
	}

	/** A weapon is put on (equipped true) or taken off: its executor, if any, runs with data[0] 1 or 0. */
	public void item_weapon(final boolean equipped, final L1PcInstance pc, final L1ItemInstance item) {
		equip(equipped, pc, item);
	}

	/** An armour is put on (equipped true) or taken off: its executor, if any, runs with data[0] 1 or 0. */
	public void item_armor(final boolean equipped, final L1PcInstance pc, final L1ItemInstance item) {
		equip(equipped, pc, item);
	}

	private void equip(final boolean equipped, final L1PcInstance pc, final L1ItemInstance item) {
		final ItemExecutor executor = _executors.get(item.getItemId());
		if (executor != null) {
			executor.execute(new int[] { equipped ? 1 : 0, 0 }, pc, item);
		}
	}
}
