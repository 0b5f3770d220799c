/*
 * Hands the player and the used item straight to L1Cooking.useCookingItem; this method makes no
 * checks of its own and removes nothing.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Cooking;

public class Food3 extends ItemExecutor {

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
			L1Cooking.useCookingItem(pc, item);
		
	}

	private Food3() {
	}

	public static ItemExecutor get() {
		return new Food3();
	}
}
