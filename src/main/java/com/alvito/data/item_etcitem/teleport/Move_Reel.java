/*
 * Handles a teleport scroll. When data[1] names one of the player's bookmarks, the scroll moves
 * the player to that saved spot; otherwise it moves them to a random point within 200 of where
 * they stand. The item is consumed only after a teleport, and GMs bypass the map checks.
 */
package com.alvito.data.item_etcitem.teleport;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_Paralysis;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1BookMark;

public class Move_Reel extends ItemExecutor {

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		int locX = 0;
		int locY = 0;
		short mapId = 0;
		final L1BookMark book = pc.getBookMark(data[1]);

		if (book != null) {
			// Bookmark jumps require an escapable map, while the random jump below checks that the
			// map is teleportable instead.
			if (pc.getMap().isEscapable() || pc.isGm()) {
				locX = book.getLocX();
				locY = book.getLocY();
				mapId = (short) book.getMapId();
				L1Teleport.teleport(pc, locX, locY, mapId, 5, true);
				pc.getInventory().removeItem(item, 1);
			} else {
				// On refusal, message 276 and an S_Paralysis(7, false) packet are sent, and the
				// item is kept.
				pc.sendPackets(new S_ServerMessage(276));
				pc.sendPackets(new S_Paralysis(7, false));// 设置人物状态
			}
		} else {
			if (pc.getMap().isTeleportable() || pc.isGm()) {
				final L1Location newLocation = pc.getLocation()
						.randomLocation(200, true);
				locX = newLocation.getX();
				locY = newLocation.getY();
				mapId = newLocation.getMapId();
				L1Teleport.teleport(pc, locX, locY, mapId, 5, true);
				pc.getInventory().removeItem(item, 1);
			} else {
				pc.sendPackets(new S_ServerMessage(276));
				pc.sendPackets(new S_Paralysis(7, false));// 设置人物状态
			}
		}
	}

	public static ItemExecutor get() {
		return new Move_Reel();
	}
}
