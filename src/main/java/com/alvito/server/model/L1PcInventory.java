package com.alvito.server.model;

import com.alvito.data.item_armor.set.ArmorSet;
import com.alvito.server.datatables.lock.CharItemsReading;
import com.alvito.server.datatables.sql.CharItemsTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_AddItem;
import com.alvito.server.serverpackets.S_DeleteInventoryItem;
import com.alvito.server.serverpackets.S_ItemStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A player's inventory: what changes is told to the player's client and written to the
 * character items table.
 */
public class L1PcInventory extends L1Inventory {

	private static final Log _log = LogFactory.getLog(L1PcInventory.class);

	/** Columns of {@link #updateItem(L1ItemInstance, int)} / {@link #saveItem(L1ItemInstance, int)}. */
	public static final int COL_DURABILITY = 1;
	public static final int COL_IS_ID = 2;
	public static final int COL_ENCHANTLVL = 4;
	public static final int COL_EQUIPPED = 8;
	public static final int COL_COUNT = 16;
	public static final int COL_DELAY_EFFECT = 32;
	public static final int COL_ITEMID = 64;
	public static final int COL_CHARGE_COUNT = 128;
	public static final int COL_REMAINING_TIME = 256;
	public static final int COL_BLESS = 512;
	public static final int COL_ATTR_ENCHANT_KIND = 1024;
	public static final int COL_ATTR_ENCHANT_LEVEL = 2048;
	/** 2999 is the boss crystal value, 3000 the enchant safety, 3001..3037 the other upgrade values. */
	public static final int COL_UPDATE_BOSS_CRYSTAL = 2999;

	/** Most durability damage a weapon takes. */
	private static final int MAX_DURABILITY = 127;

	private static final Random _random = new Random();

	private final L1PcInstance _owner;

	public L1PcInventory(final L1PcInstance owner) {
		_owner = owner;
	}

	/** Takes in the character's stored items at entering (not written again); the worn ones are put on as loaded. */
	public void loadItems(final List<L1ItemInstance> items) {
		if (items == null) {
			return;
		}
		for (final L1ItemInstance item : items) {
			_items.add(item);
			if (item.isEquipped()) {
				item.setEquipped(false);
				setEquipped(item, true, true, false);
			}
		}
	}

	@Override
	protected void insertItem(final L1ItemInstance item) {
		super.insertItem(item);
		item.set_char_objid(_owner.getId());
		_owner.sendPackets(new S_AddItem(item));
		CharItemsReading.get().storeItem(_owner.getId(), item);
	}

	@Override
	public void deleteItem(final L1ItemInstance item) {
		if (item.isEquipped()) {
			setEquipped(item, false);
		}
		super.deleteItem(item);
		_owner.sendPackets(new S_DeleteInventoryItem(item));
		try {
			CharItemsTable.get().deleteItem(_owner.getId(), item);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/** The count changed: the client is told and the count saved. */
	@Override
	public void updateItem(final L1ItemInstance item) {
		if (item.getCount() <= 0) {
			super.updateItem(item);
			return;
		}
		updateItem(item, COL_COUNT);
		saveItem(item, COL_COUNT);
	}

	/** Sends the item's new state to the player (the column says what changed). */
	public void updateItem(final L1ItemInstance item, final int column) {
		if (item == null || !_items.contains(item)) {
			return;
		}
		_owner.sendPackets(new S_ItemStatus(item));
	}

	/** Writes the changed value (the column: one of the COL_ bits, or 2999..3037) to the database. */
	public void saveItem(final L1ItemInstance item, final int column) {
		if (item == null || !_items.contains(item)) {
			return;
		}
		try {
			if (column >= COL_UPDATE_BOSS_CRYSTAL) {
				saveUpdateOther(item, column);
				return;
			}
			final CharItemsTable db = CharItemsTable.get();
			if ((column & COL_DURABILITY) != 0) {
				db.updateItemDurability(item);
			}
			if ((column & COL_IS_ID) != 0) {
				db.updateItemIdentified(item);
			}
			if ((column & COL_ENCHANTLVL) != 0) {
				db.updateItemEnchantLevel(item);
			}
			if ((column & COL_EQUIPPED) != 0) {
				db.updateItemEquipped(item);
			}
			if ((column & COL_COUNT) != 0) {
				db.updateItemCount(item);
			}
			if ((column & COL_DELAY_EFFECT) != 0) {
				db.updateItemDelayEffect(item);
			}
			if ((column & COL_ITEMID) != 0) {
				db.updateItemId(item);
			}
			if ((column & COL_CHARGE_COUNT) != 0) {
				db.updateItemChargeCount(item);
			}
			if ((column & COL_REMAINING_TIME) != 0) {
				db.updateItemRemainingTime(item);
			}
			if ((column & COL_BLESS) != 0) {
				db.updateItemBless(item);
			}
			if ((column & COL_ATTR_ENCHANT_KIND) != 0) {
				db.updateItemAttrEnchantKind(item);
			}
			if ((column & COL_ATTR_ENCHANT_LEVEL) != 0) {
				db.updateItemAttrEnchantLevel(item);
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/** 2999 boss crystal, 3000 safety, then the upgrade values in the table's order. */
	private static void saveUpdateOther(final L1ItemInstance item, final int column) throws Exception {
		final CharItemsTable db = CharItemsTable.get();
		switch (column) {
		case 2999: db.updateItemUpdateOtherBossCrystal(item); break;
		case 3000: db.updateItemUpdateOtherEqSafe(item); break;
		case 3001: db.updateItemUpdateOtherCount(item); break;
		case 3002: db.updateItemUpdateOtherCountLimit(item); break;
		case 3003: db.updateItemUpdateOtherStr(item); break;
		case 3004: db.updateItemUpdateOtherDex(item); break;
		case 3005: db.updateItemUpdateOtherInt(item); break;
		case 3006: db.updateItemUpdateOtherCon(item); break;
		case 3007: db.updateItemUpdateOtherWis(item); break;
		case 3008: db.updateItemUpdateOtherCha(item); break;
		case 3009: db.updateItemUpdateOtherHp(item); break;
		case 3010: db.updateItemUpdateOtherMp(item); break;
		case 3011: db.updateItemUpdateOtherEarth(item); break;
		case 3012: db.updateItemUpdateOtherWater(item); break;
		case 3013: db.updateItemUpdateOtherFire(item); break;
		case 3014: db.updateItemUpdateOtherWind(item); break;
		case 3015: db.updateItemUpdateOtherStun(item); break;
		case 3016: db.updateItemUpdateOtherStone(item); break;
		case 3017: db.updateItemUpdateOtherSleep(item); break;
		case 3018: db.updateItemUpdateOtherFreeze(item); break;
		case 3019: db.updateItemUpdateOtherSustain(item); break;
		case 3020: db.updateItemUpdateOtherBlind(item); break;
		case 3021: db.updateItemUpdateOtherMr(item); break;
		case 3022: db.updateItemUpdateOtherSp(item); break;
		case 3023: db.updateItemUpdateOtherHit(item); break;
		case 3024: db.updateItemUpdateOtherBowHit(item); break;
		case 3025: db.updateItemUpdateOtherDmg(item); break;
		case 3026: db.updateItemUpdateOtherBowDmg(item); break;
		case 3027: db.updateItemUpdateOtherReductionDmg(item); break;
		case 3028: db.updateItemUpdateOtherMagiDmg(item); break;
		case 3029: db.updateItemUpdateOtherReductionMagiDmg(item); break;
		case 3030: db.updateItemUpdateOtherWeaponSkillRnd(item); break;
		case 3031: db.updateItemUpdateOtherDmgPercent(item); break;
		case 3032: db.updateItemUpdateOtherMagiDmgPercent(item); break;
		case 3033: db.updateItemUpdateOtherDoubleDmg(item); break;
		case 3034: db.updateItemUpdateOtherHpr(item); break;
		case 3035: db.updateItemUpdateOtherMpr(item); break;
		case 3036: db.updateItemUpdateOtherDrainHp(item); break;
		case 3037: db.updateItemUpdateOtherDrainMp(item); break;
		default:
			_log.warn("unknown item column " + column);
			break;
		}
	}

	/** Puts the item on or takes it off (through the player's equipment slots), then tells and saves it. */
	public void setEquipped(final L1ItemInstance item, final boolean equipped) {
		setEquipped(item, equipped, false, false);
	}

	/**
	 * Puts the item on or takes it off. loaded: the item comes from the database at login, so
	 * nothing is sent or saved; changeWeapon: one weapon replaces another (same slot change).
	 */
	public void setEquipped(final L1ItemInstance item, final boolean equipped, final boolean loaded,
			final boolean changeWeapon) {
		if (item == null || item.isEquipped() == equipped) {
			return;
		}
		item.setEquipped(equipped);
		if (equipped) {
			_owner.getEquipSlot().set(item);
		} else {
			_owner.getEquipSlot().remove(item);
		}
		if (!loaded) {
			updateItem(item, COL_EQUIPPED);
			saveItem(item, COL_EQUIPPED);
		}
	}

	/** A set's pieces changed state (set complete or broken): their status is sent again. */
	public void setPartMode(final ArmorSet armorSet, final boolean isMode) {
		for (final L1ItemInstance item : _items) {
			if (item.isEquipped() && armorSet.isPartOfSet(item.getItemId())) {
				updateItem(item, COL_EQUIPPED);
			}
		}
	}

	/** The weapon takes one point of damage (durability). */
	public void receiveDamage(final L1ItemInstance item) {
		if (item == null || item.getItem().getType2() != 1 || item.get_durability() >= MAX_DURABILITY) {
			return;
		}
		item.set_durability(item.get_durability() + 1);
		updateItem(item, COL_DURABILITY);
		saveItem(item, COL_DURABILITY);
	}

	/** MP regeneration that the worn items give each tick. */
	public int mpRegenPerTick() {
		int mpr = 0;
		for (final L1ItemInstance item : _items) {
			if (item.isEquipped()) {
				mpr += item.getItem().getMpr();
			}
		}
		return mpr;
	}

	/** A random tradable item of the player (lost as a penalty), or null. */
	public L1ItemInstance caoPenalty() {
		final ArrayList<L1ItemInstance> list = new ArrayList<L1ItemInstance>();
		for (final L1ItemInstance item : _items) {
			if (item.getItem().isTradable()) {
				list.add(item);
			}
		}
		if (list.isEmpty()) {
			return null;
		}
		return list.get(_random.nextInt(list.size()));
	}

	/** An item of that id and enchant level holding at least count units, or null. */
	public L1ItemInstance checkItemX_Lv(final int itemId, final int enchant, final long count) {
		if (count <= 0) {
			return null;
		}
		for (final L1ItemInstance item : _items) {
			if (item.getItemId() == itemId && item.getEnchantLevel() == enchant && item.getCount() >= count) {
				return item;
			}
		}
		return null;
	}

	/** Takes count units of the item of that id and enchant level away; false when there is none. */
	public boolean consumeEnchantItem(final int itemId, final int enchant, final long count) {
		if (count <= 0) {
			return false;
		}
		for (final L1ItemInstance item : _items) {
			if (item.getItemId() == itemId && item.getEnchantLevel() == enchant && item.getCount() >= count
					&& !item.isEquipped()) {
				removeItem(item, count);
				return true;
			}
		}
		return false;
	}
}
