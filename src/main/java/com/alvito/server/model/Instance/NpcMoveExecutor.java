package com.alvito.server.model.Instance;

import com.alvito.server.model.L1Character;
import com.alvito.server.serverpackets.S_MoveCharPacket;

/**
 * Moving a character tile by tile: the direction tables and the moves every walker offers; {@link Step}
 * is the NPCs' plain walker (one tile straight toward the target, no path search).
 */
public abstract class NpcMoveExecutor {

	/** X step of each heading 0..7 (0 = north, clockwise). */
	protected static final int[] HEADING_TABLE_X = { 0, 1, 1, 1, 0, -1, -1, -1 };

	/** Y step of each heading 0..7. */
	protected static final int[] HEADING_TABLE_Y = { -1, -1, 0, 1, 1, 1, 0, -1 };

	/** The opposite of each heading. */
	protected static final int[] HEADING_RD = { 4, 5, 6, 7, 0, 1, 2, 3 };

	/** First way around when a heading is blocked: one step to the left. */
	protected static final int[] _heading2 = { 7, 0, 1, 2, 3, 4, 5, 6 };

	/** Second way around when a heading is blocked: one step to the right. */
	protected static final int[] _heading3 = { 1, 2, 3, 4, 5, 6, 7, 0 };

	/** Forgets any route in progress. */
	public abstract void clear();

	/** The heading h, or a way around it when h is blocked, or -1. */
	public abstract int checkObject(int h);

	/** The heading away from (tx, ty). */
	public abstract int targetReverseDirection(int tx, int ty);

	/** The heading of the next step toward (x, y), or -1 when there is none. */
	public abstract int moveDirection(int x, int y);

	/** The heading h once a door in the way is dealt with. */
	public abstract int openDoor(int h);

	/** Takes one step in that heading (a negative heading does nothing). */
	public abstract void setDirectionMove(int directionCode);

	/** The heading from (x, y) toward (tx, ty); the current heading when they are the same tile. */
	protected static int headingTo(final int heading, final int x, final int y, final int tx, final int ty) {
		final int dx = Integer.signum(tx - x);
		final int dy = Integer.signum(ty - y);
		for (int h = 0; h < 8; h++) {
			if (HEADING_TABLE_X[h] == dx && HEADING_TABLE_Y[h] == dy) {
				return h;
			}
		}
		return heading;
	}

	/**
	 * The NPCs' walker: one tile straight toward the target, going around a taken tile by one heading left
	 * or right.
	 */
	public static class Step extends NpcMoveExecutor {

		private final L1Character _owner;

		/** Steps taken since the last clear(). */
		private int _steps;

		public Step(final L1Character owner) {
			_owner = owner;
		}

		@Override
		public void clear() {
			_steps = 0;
		}

		@Override
		public int checkObject(final int h) {
			if (h < 0 || h > 7) {
				return -1;
			}
			final int x = _owner.getX();
			final int y = _owner.getY();
			if (_owner.getMap().isPassable(x, y, h)) {
				return h;
			} else if (_owner.getMap().isPassable(x, y, _heading2[h])) {
				return _heading2[h];
			} else if (_owner.getMap().isPassable(x, y, _heading3[h])) {
				return _heading3[h];
			}
			return -1;
		}

		@Override
		public int targetReverseDirection(final int tx, final int ty) {
			return HEADING_RD[headingTo(_owner.getHeading(), _owner.getX(), _owner.getY(), tx, ty)];
		}

		@Override
		public int moveDirection(final int x, final int y) {
			if (_owner.getX() == x && _owner.getY() == y) {
				return -1;
			}
			return checkObject(headingTo(_owner.getHeading(), _owner.getX(), _owner.getY(), x, y));
		}

		@Override
		public int openDoor(final int h) {
			return h;
		}

		@Override
		public void setDirectionMove(final int directionCode) {
			if (directionCode < 0 || directionCode > 7) {
				return;
			}
			_owner.getMap().setPassable(_owner.getLocation(), true);
			_owner.setX(_owner.getX() + HEADING_TABLE_X[directionCode]);
			_owner.setY(_owner.getY() + HEADING_TABLE_Y[directionCode]);
			_owner.setHeading(directionCode);
			_owner.getMap().setPassable(_owner.getLocation(), false);
			_owner.broadcastPacket(new S_MoveCharPacket(_owner));
			_steps++;
		}
	}
}
