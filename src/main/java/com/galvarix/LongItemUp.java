/*
 * Record for one item-upgrade entry: the item ids involved, a chance value, how many result items
 * to give, and success and failure texts.
 */
package com.galvarix;

public class LongItemUp {

	private final int item;

	private final int itemin;

	private final int giveItem;

	private final int chance;

	private final int giveItemCount;

	private final String failMsg;

	private final String successMsg;

	/**
	 * The only non-final field; set_removeitem can change it after construction, so readers may
	 * see a value other than the constructor argument.
	 */
	private int removeItem;

	public void set_removeitem(int _removeitem) {
		removeItem = _removeitem;
	}

	public final String getFailMsg() {
		return failMsg;
	}

	/**
	 * In the argument list success_msg comes before fail_msg, and giveitem_count, success_msg and
	 * fail_msg are stored under differently named fields.
	 */
	public LongItemUp(int item, int itemin, int giveItem, int chance,
			int giveitem_count, String success_msg, String fail_msg, int removeItem) {
		this.item = item;
		this.itemin = itemin;
		this.giveItem = giveItem;
		this.chance = chance;
		giveItemCount = giveitem_count;
		successMsg = success_msg;
		failMsg = fail_msg;
		this.removeItem = removeItem;
	}

	public final int getItemin() {
		return itemin;
	}

	public final String getSuccessMsg() {
		return successMsg;
	}

	public final int getGiveItem() {
		return giveItem;
	}

	public final int getChance() {
		return chance;
	}

	public final int getGiveItemCount() {
		return giveItemCount;
	}

	public int get_removeitem() {
		return removeItem;
	}

	public final int getItem() {
		return item;
	}

}
