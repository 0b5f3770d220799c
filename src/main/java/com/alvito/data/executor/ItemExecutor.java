package com.alvito.data.executor;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.utils.BinaryOutputStream;

/**
 * The behaviour of one item template, loaded from the template's class string: what using the
 * item does, and optionally its own status block.
 */
public abstract class ItemExecutor {

	/** The class string split on whitespace; set[0] is the class name. */
	private String[] _set;

	/**
	 * A player uses the item.
	 *
	 * @param data mostly data[0] is the object id of a target item; at least two values are passed
	 */
	public abstract void execute(int[] data, L1PcInstance pc, L1ItemInstance item);

	/** Takes the template's class string split on whitespace (set[0] is the class name). */
	public void set_set(final String[] set) {
		_set = set;
	}

	/** The class string given to {@link #set_set(String[])}. */
	public String[] get_set() {
		return _set;
	}

	/** The item's own status block, or null when the normal status applies. */
	public BinaryOutputStream itemStatus(final L1ItemInstance item) {
		return null;
	}
}
