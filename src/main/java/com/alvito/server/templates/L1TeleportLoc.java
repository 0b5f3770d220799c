/*
 * Stores a teleport destination as final fields that only the constructor sets, so an instance
 * never changes once built and the getters simply read it back.
 */
package com.alvito.server.templates;

/**
 * One teleport destination offered by an NPC menu: its number, name, place and price (item id and count).
 */
public class L1TeleportLoc {

	private final int _id;

	private final String _name;

	private final int _locX;

	private final int _locY;

	private final short _mapId;

	private final int _itemId;

	private final int _price;

	public L1TeleportLoc(final int id, final String name, final int locX, final int locY, final short mapId,
			final int itemId, final int price) {
		_id = id;
		_name = name;
		_locX = locX;
		_locY = locY;
		_mapId = mapId;
		_itemId = itemId;
		_price = price;
	}

	public int getId() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public int getLocX() {
		return _locX;
	}

	public int getLocY() {
		return _locY;
	}

	public short getMapId() {
		return _mapId;
	}

	public int getItemId() {
		return _itemId;
	}

	public int getPrice() {
		return _price;
	}

	/**
	 * Each of these three helpers only casts its argument to String: null comes back as null, and
	 * a non-String throws ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decrypt(final Object obj) {
		return (String) obj;
	}
	public static String getText(final Object obj) {
		return (String) obj;
	}
}
