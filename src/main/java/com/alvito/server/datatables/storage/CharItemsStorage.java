/*
 * Declares the persistence operations for character items: a load step, lookups by item id or
 * object id, loading the list for one owner, storing and deleting items, and many single-value
 * update methods. The update methods take only the whole L1ItemInstance, with no separate value
 * argument. Several results are a raw Map or CopyOnWriteArrayList, so the signatures fix no
 * element types and callers must cast what they read.
 */
package com.alvito.server.datatables.storage;

import com.alvito.server.model.Instance.L1ItemInstance;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The storage that {@code CharItemsTable} implements; its reading hands each call to it.
 */
public interface CharItemsStorage {
	void load();
	/**
	 * Overloaded with the three-argument getUserItems below. This one takes only an item id and
	 * returns a raw Map; the other takes an owner object id, an item id and a count and returns a
	 * boolean.
	 */
	Map getUserItems(int itemid);
	boolean getUserItem(int objid);
	/**
	 * count is a long, the same width as L1ItemInstance's stack count, so a large stack passes
	 * through without narrowing.
	 */
	boolean getUserItems(Integer pcobjid, int itemid, long count);
	/**
	 * The owner id is a boxed Integer, so null compiles here. The returned list is raw, so each
	 * element must be cast by the caller.
	 */
	CopyOnWriteArrayList loadItems(Integer objid);
	/**
	 * This method and every later one that declares throws Exception make each caller catch or
	 * rethrow it. load, the lookups above, del_item and delUserItems declare no checked exception.
	 */
	void deleteItem(int objid, L1ItemInstance item) throws Exception;
	void del_item(int itemid);
	void storeItem(int objId, L1ItemInstance item) throws Exception;
	void getAdenaCount(int objid, long count) throws Exception;
	/**
	 * Each name after UpdateOther further down matches an updateOther field of L1ItemInstance and
	 * of its LastStatus. A new value of that kind needs its own method here, which every
	 * implementation then has to provide.
	 */
	void updateItemAttrEnchantKind(L1ItemInstance item) throws Exception;
	void updateItemAttrEnchantLevel(L1ItemInstance item) throws Exception;
	void updateItemBless(L1ItemInstance item) throws Exception;
	void updateItemChargeCount(L1ItemInstance item) throws Exception;
	void updateItemCount(L1ItemInstance item) throws Exception;
	void updateItemDelayEffect(L1ItemInstance item) throws Exception;
	void updateItemDurability(L1ItemInstance item) throws Exception;
	void updateItemEnchantLevel(L1ItemInstance item) throws Exception;
	void updateItemEquipped(L1ItemInstance item) throws Exception;
	void updateItemId(L1ItemInstance item) throws Exception;
	void updateItemId_Name(L1ItemInstance item) throws Exception;
	void updateItemIdentified(L1ItemInstance item) throws Exception;
	void updateItemRemainingTime(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherDex(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherHp(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherInt(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherStr(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherCon(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherCha(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherWis(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherMp(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherEarth(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherWater(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherFire(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherWind(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherStun(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherStone(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherSleep(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherFreeze(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherSustain(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherBlind(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherBossCrystal(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherEqSafe(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherCount(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherCountLimit(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherMr(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherSp(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherHit(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherBowHit(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherDmg(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherBowDmg(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherReductionDmg(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherMagiDmg(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherReductionMagiDmg(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherWeaponSkillRnd(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherDmgPercent(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherMagiDmgPercent(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherDoubleDmg(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherHpr(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherMpr(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherDrainHp(L1ItemInstance item) throws Exception;
	void updateItemUpdateOtherDrainMp(L1ItemInstance item) throws Exception;
	/**
	 * Returns an int, narrower than the long counts that getUserItems and L1ItemInstance use.
	 * Unlike the lookups above, it can throw.
	 */
	int getItemCount(int objId) throws Exception;
	/**
	 * Takes a boxed Integer like loadItems. Unlike deleteItem, it declares no checked exception.
	 */
	void delUserItems(Integer pcobjid);
}
