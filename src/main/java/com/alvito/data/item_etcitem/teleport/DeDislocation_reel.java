/*
 * Handles use of this item by flagging the player for a teleport to the spot they already stand
 * on, keeping their current facing, then consumes one item and sends a server message.
 */
package com.alvito.data.item_etcitem.teleport;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1StonePower;

public class DeDislocation_reel extends ItemExecutor {

	private DeDislocation_reel() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		final int locx = pc.getX();// 保存目前的X值
		final int locy = pc.getY();// 保存目前的Y值
		// Writes back the saved coordinates so that the teleport flagged below targets the
		// player's present position.
		pc.setX(locx);
		pc.setY(locy);
		pc.setTeleportHeading(pc.getHeading());
		pc.setTeleport(true);
		pc.getInventory().removeItem(item, 1);

		pc.sendPackets(new S_ServerMessage(L1StonePower.decode("")));
	}

	public static ItemExecutor get() {
		return new DeDislocation_reel();
	}
}
