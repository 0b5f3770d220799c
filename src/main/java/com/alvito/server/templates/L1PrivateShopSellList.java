package com.alvito.server.templates;

/**
 * An item a player sells in a private shop: the item, its price, how many are offered and how many are sold.
 */
public class L1PrivateShopSellList {

	private int _itemObjectId;
	private int _sellTotalCount;
	private int _sellPrice;
	private int _sellCount;

	public int getItemObjectId() {
		return this._itemObjectId;
	}

	public void setItemObjectId(final int value) {
		this._itemObjectId = value;
	}

	public int getSellTotalCount() {
		return this._sellTotalCount;
	}

	public int getSellPrice() {
		return this._sellPrice;
	}

	public int getSellCount() {
		return this._sellCount;
	}

	public void setSellCount(final int value) {
		this._sellCount = value;
	}
}
