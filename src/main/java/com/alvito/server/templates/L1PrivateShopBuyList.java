package com.alvito.server.templates;

/**
 * An item a player buys in a private shop: the item, its price, how many are wanted and how many are bought.
 */
public class L1PrivateShopBuyList {

	private int _itemObjectId;
	private int _buyTotalCount;
	private long _buyPrice;
	private int _buyCount;

	public int getItemObjectId() {
		return this._itemObjectId;
	}

	public void setItemObjectId(final int value) {
		this._itemObjectId = value;
	}

	public int getBuyTotalCount() {
		return this._buyTotalCount;
	}

	public long getBuyPrice() {
		return this._buyPrice;
	}

	public int getBuyCount() {
		return this._buyCount;
	}

	public void setBuyCount(final int value) {
		this._buyCount = value;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return (String) obj;
	}

	public static String decrypt(final Object obj) {
		return (String) obj;
	}
}
