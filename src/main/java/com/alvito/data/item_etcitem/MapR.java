/*
 * Sends message 74 with the used item's log name to the player; the item is neither checked
 * against anything nor removed.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

public class MapR extends ItemExecutor {

	private MapR() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		pc.sendPackets(new S_ServerMessage(74, item.getLogName()));
	}

	public static ItemExecutor get() {
		return new MapR();
	}
}
