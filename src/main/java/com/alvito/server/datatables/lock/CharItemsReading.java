/*
 * Passes every call about characters' items to the storage obtained from CharItemsTable, held by
 * one instance made when the class loads. Reads and the two whole-item calls loadItems,
 * getUserItems and delUserItems go through unguarded, so their exceptions reach the caller.
 * storeItem, deleteItem and each single-field update catch any Exception and only log it. The
 * object in memory can therefore differ from what was saved, and the caller is not told. Storage
 * receives only the item, so each new value must be set on the item before the matching update is
 * called.
 */
package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.CharItemsTable;
import com.alvito.server.datatables.storage.CharItemsStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the calls on characters' items to their storage, {@code CharItemsTable}.
 */
public class CharItemsReading {
	private static final Log _log = LogFactory.getLog(CharItemsReading.class);

	private static final CharItemsReading _instance = new CharItemsReading();

	/**
	 * Obtained through CharItemsTable.get() rather than built here; every method below forwards to
	 * it.
	 */
	private final CharItemsStorage _storage = CharItemsTable.get();

	public static CharItemsReading get() {
		return _instance;
	}

	private CharItemsReading() {
	}

	public void load() {
		_storage.load();
	}

	/** The stored items of character {@code objId} (null when it has none). */
	@SuppressWarnings("unchecked")
	public CopyOnWriteArrayList<L1ItemInstance> loadItems(final int objId) {
		// Not wrapped, so a storage exception reaches the caller instead of being logged.
		return _storage.loadItems(objId);
	}

	/** True when character {@code pcObjId} holds item {@code objId} with at least {@code count}. */
	public boolean getUserItems(final int pcObjId, final int objId, final long count) {
		// Not wrapped; the answer comes from storage with the three arguments passed unchanged.
		return _storage.getUserItems(pcObjId, objId, count);
	}

	public void storeItem(final int objId, final L1ItemInstance item) {
		try {
			// Runtime exceptions are caught too, so a failed insert is only visible in the log.
			_storage.storeItem(objId, item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	public void delUserItems(final int pcObjId) {
		// Deletes through storage without a catch, so failures reach the caller, unlike the
		// single-item calls.
		_storage.delUserItems(pcObjId);
	}

	/** Deletes the item of character {@code objId}. */
	public void deleteItem(final int objId, final L1ItemInstance item) {
		try {
			// A failure is logged and dropped, so the item may still exist in storage after this
			// returns.
			_storage.deleteItem(objId, item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Nothing here is synchronized, so the order of concurrent writes to one item depends on
	 * storage. Any failure is only logged.
	 */
	public void updateItemAttrEnchantKind(final L1ItemInstance item) {
		try {
			_storage.updateItemAttrEnchantKind(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage reads the level from the item itself, so set it on the item first. A failure is
	 * logged and dropped.
	 */
	public void updateItemAttrEnchantLevel(final L1ItemInstance item) {
		try {
			_storage.updateItemAttrEnchantLevel(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Saves the item's current bless value. An exception is logged, not thrown.
	 */
	public void updateItemBless(final L1ItemInstance item) {
		try {
			_storage.updateItemBless(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * The charge count is taken from the item at call time. A failed write is logged only.
	 */
	public void updateItemChargeCount(final L1ItemInstance item) {
		try {
			_storage.updateItemChargeCount(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * This is a separate storage call from updateItemUpdateOtherCount below; the two are not
	 * interchangeable.
	 */
	public void updateItemCount(final L1ItemInstance item) {
		try {
			_storage.updateItemCount(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Saves the delay effect held by the item. Exceptions are logged and dropped.
	 */
	public void updateItemDelayEffect(final L1ItemInstance item) {
		try {
			_storage.updateItemDelayEffect(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Saves the item's durability as it stands when called. A failure is logged.
	 */
	public void updateItemDurability(final L1ItemInstance item) {
		try {
			_storage.updateItemDurability(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Set the enchant level on the item before calling. A failed write leaves memory and storage
	 * apart.
	 */
	public void updateItemEnchantLevel(final L1ItemInstance item) {
		try {
			_storage.updateItemEnchantLevel(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Saves the equipped state currently on the item. Errors are only logged.
	 */
	public void updateItemEquipped(final L1ItemInstance item) {
		try {
			_storage.updateItemEquipped(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage gets the item alone, so the new id must already be on it.
	 */
	public void updateItemId(final L1ItemInstance item) {
		try {
			_storage.updateItemId(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Saves the identified flag of the item. A failure is logged, not reported.
	 */
	public void updateItemIdentified(final L1ItemInstance item) {
		try {
			_storage.updateItemIdentified(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * The remaining time is read from the item at call time. A failure is logged.
	 */
	public void updateItemRemainingTime(final L1ItemInstance item) {
		try {
			_storage.updateItemRemainingTime(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * This is the first of the updateItemUpdateOther calls, each a separate storage write.
	 * Changing several values means calling each of them, and any one can fail alone and be
	 * logged.
	 */
	public void updateItemUpdateOtherDex(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherDex(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for the Hp value, wrapped the same way.
	 */
	public void updateItemUpdateOtherHp(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherHp(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for the Int value; a failure is logged only.
	 */
	public void updateItemUpdateOtherInt(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherInt(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for the Str value; a failure is logged only.
	 */
	public void updateItemUpdateOtherStr(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherStr(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for the Con value; a failure is logged only.
	 */
	public void updateItemUpdateOtherCon(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherCon(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for the Cha value; a failure is logged only.
	 */
	public void updateItemUpdateOtherCha(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherCha(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for the Wis value; a failure is logged only.
	 */
	public void updateItemUpdateOtherWis(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherWis(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for the Mp value; a failure is logged only.
	 */
	public void updateItemUpdateOtherMp(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherMp(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * One of four element updates (Earth, Water, Fire, Wind). Each is its own storage write.
	 */
	public void updateItemUpdateOtherEarth(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherEarth(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Water; a failure is logged only.
	 */
	public void updateItemUpdateOtherWater(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherWater(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Fire; a failure is logged only.
	 */
	public void updateItemUpdateOtherFire(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherFire(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Wind; a failure is logged only.
	 */
	public void updateItemUpdateOtherWind(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherWind(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Stun; a failure is logged only.
	 */
	public void updateItemUpdateOtherStun(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherStun(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Stone; a failure is logged only.
	 */
	public void updateItemUpdateOtherStone(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherStone(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Sleep; a failure is logged only.
	 */
	public void updateItemUpdateOtherSleep(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherSleep(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Freeze; a failure is logged only.
	 */
	public void updateItemUpdateOtherFreeze(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherFreeze(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Sustain; a failure is logged only.
	 */
	public void updateItemUpdateOtherSustain(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherSustain(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Blind; a failure is logged only.
	 */
	public void updateItemUpdateOtherBlind(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherBlind(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for BossCrystal; a failure is logged only.
	 */
	public void updateItemUpdateOtherBossCrystal(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherBossCrystal(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for EqSafe; a failure is logged only.
	 */
	public void updateItemUpdateOtherEqSafe(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherEqSafe(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Distinct from updateItemCount above; it goes to storage's updateItemUpdateOtherCount.
	 */
	public void updateItemUpdateOtherCount(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherCount(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for CountLimit; a failure is logged only.
	 */
	public void updateItemUpdateOtherCountLimit(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherCountLimit(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Mr; a failure is logged only.
	 */
	public void updateItemUpdateOtherMr(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherMr(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Sp; a failure is logged only.
	 */
	public void updateItemUpdateOtherSp(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherSp(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Hit, separate from BowHit below.
	 */
	public void updateItemUpdateOtherHit(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherHit(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for BowHit; a failure is logged only.
	 */
	public void updateItemUpdateOtherBowHit(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherBowHit(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Dmg, separate from BowDmg, MagiDmg and DmgPercent.
	 */
	public void updateItemUpdateOtherDmg(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherDmg(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for BowDmg; a failure is logged only.
	 */
	public void updateItemUpdateOtherBowDmg(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherBowDmg(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for ReductionDmg; a failure is logged only.
	 */
	public void updateItemUpdateOtherReductionDmg(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherReductionDmg(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for MagiDmg; a failure is logged only.
	 */
	public void updateItemUpdateOtherMagiDmg(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherMagiDmg(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for ReductionMagiDmg; a failure is logged only.
	 */
	public void updateItemUpdateOtherReductionMagiDmg(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherReductionMagiDmg(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for WeaponSkillRnd; a failure is logged only.
	 */
	public void updateItemUpdateOtherWeaponSkillRnd(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherWeaponSkillRnd(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for DmgPercent; a failure is logged only.
	 */
	public void updateItemUpdateOtherDmgPercent(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherDmgPercent(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for MagiDmgPercent; a failure is logged only.
	 */
	public void updateItemUpdateOtherMagiDmgPercent(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherMagiDmgPercent(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for DoubleDmg; a failure is logged only.
	 */
	public void updateItemUpdateOtherDoubleDmg(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherDoubleDmg(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Hpr; a failure is logged only.
	 */
	public void updateItemUpdateOtherHpr(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherHpr(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for Mpr; a failure is logged only.
	 */
	public void updateItemUpdateOtherMpr(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherMpr(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for DrainHp; a failure is logged only.
	 */
	public void updateItemUpdateOtherDrainHp(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherDrainHp(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Storage call for DrainMp, the last of the wrapped updates.
	 */
	public void updateItemUpdateOtherDrainMp(final L1ItemInstance item) {
		try {
			_storage.updateItemUpdateOtherDrainMp(item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Returns the argument cast to String; a non-String throws ClassCastException.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	/**
	 * Does the same cast as Andy.
	 */
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
