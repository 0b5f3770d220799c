/*
 * Passes the player and the used item to buffskills.forItemUSe and does nothing else; it declares
 * no private constructor, so the default public one applies.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.galvarix.buffskills;

public class Item_buffsills extends ItemExecutor {

	public static ItemExecutor get() {
		return new Item_buffsills();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {

		buffskills.forItemUSe(pc, item);
	}

}
