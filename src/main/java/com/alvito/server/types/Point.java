package com.alvito.server.types;

/**
 * A tile position (x, y) on a map.
 */
public class Point {

	protected int _x;

	protected int _y;

	public Point() {
	}

	public Point(final int x, final int y) {
		_x = x;
		_y = y;
	}

	public int getX() {
		return _x;
	}

	public void setX(final int x) {
		_x = x;
	}

	public int getY() {
		return _y;
	}

	public void setY(final int y) {
		_y = y;
	}

	public void set(final int x, final int y) {
		_x = x;
		_y = y;
	}

	/** Straight-line (Euclidean) distance to pt. */
	public double getLineDistance(final Point pt) {
		final long dx = pt._x - _x;
		final long dy = pt._y - _y;
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** Distance in tiles, a diagonal step counting as one. */
	public int getTileLineDistance(final Point pt) {
		return Math.max(Math.abs(pt._x - _x), Math.abs(pt._y - _y));
	}

	/** True when pt lies within the 13-tile screen range. */
	public boolean isInScreen(final Point pt) {
		return getTileLineDistance(pt) <= 13;
	}

	public boolean isSamePoint(final Point pt) {
		return pt != null && pt._x == _x && pt._y == _y;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof Point)) {
			return false;
		}
		final Point pt = (Point) obj;
		return pt._x == _x && pt._y == _y;
	}

	@Override
	public int hashCode() {
		return 7 * _x + _y;
	}

	@Override
	public String toString() {
		return "(" + _x + ", " + _y + ")";
	}
}
