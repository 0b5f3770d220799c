/*
 * Handles an item that sets the player's unfreezing time to 10, consumes one of the item and sends
 * a type-17 colour message.
 */
package com.alvito.data.item_etcitem.teleport;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.templates.DeClan;

public class Solutions_Reell extends ItemExecutor {

	private Solutions_Reell() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		pc.set_unfreezingTime1(10);
		pc.getInventory().removeItem(item, 1);
		pc.sendPackets(new A_ColorMessage(17, DeClan.decode("")));
	}

	public static ItemExecutor get() {
		return new Solutions_Reell();
	}
}
