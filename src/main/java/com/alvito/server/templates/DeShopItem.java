/*
 * Mutable row built with the no-argument constructor and filled field by field through setters.
 * Every int field stays 0 until its setter runs, and no setter checks its value.
 */
package com.alvito.server.templates;

/**
 * One row of the DE shops' goods (DeShopItemTable): item, price, counts to sell and buy, enchant.
 */
public class DeShopItem {
	private int _id;
	private int _item_id;
	private int _price;
	private int _sellcount;
	private int _buycount;
	private int _enchantlvl;

	/**
	 * Writes the row id. It is the only code in this class that touches _id.
	 */
	public void set_id(final int id) {
		_id = id;
	}

	public int get_item_id() {
		return _item_id;
	}

	public void set_item_id(final int item_id) {
		_item_id = item_id;
	}

	public int get_price() {
		return _price;
	}

	public void set_price(final int price) {
		_price = price;
	}

	public int get_sellcount() {
		return _sellcount;
	}

	public void set_sellcount(final int sellcount) {
		_sellcount = sellcount;
	}

	public int get_buycount() {
		return _buycount;
	}

	public void set_buycount(final int buycount) {
		_buycount = buycount;
	}

	public int get_enchantlvl() {
		return _enchantlvl;
	}

	public void set_enchantlvl(final int enchantlvl) {
		_enchantlvl = enchantlvl;
	}
}
