package com.alvito.data.cmd;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.types.Point;

/**
 * Walks an NPC toward a point, one tile per call.
 */
public class NpcWorkMove {

	private final L1NpcInstance _npc;

	public NpcWorkMove(final L1NpcInstance npc) {
		_npc = npc;
	}

	/** Takes one step toward the point; false once the NPC stands there or cannot step on. */
	public boolean actionStart(final Point point) {
		if (_npc.getLocation().isSamePoint(point)) {
			return false;
		}
		final int dir = _npc.getMove().moveDirection(point.getX(), point.getY());
		if (dir < 0) {
			return false;
		}
		_npc.getMove().setDirectionMove(dir);
		return true;
	}
}
