/*
 * Holds the live state of one item: its template, stack count, equip and identify flags, enchant
 * and element enchant, bless, durability, charges and times, plus the long run of updateOther
 * values. Name, weight, id and magic resistance are derived from the template on each call, with
 * 0, null or false when no template is set. greater() adds an enchanted accessory's bonus to the
 * owner on equip and takes the same amount back on unequip, remembering it in _greaterBonus
 * between the two calls. A scheduled task counts the remaining time down once started and removes
 * the item at zero. The inner LastStatus keeps a snapshot that its update methods refresh from the
 * live fields.
 */
package com.alvito.server.model.Instance;

import com.alvito.server.model.L1Object;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemPower_bless;
import com.alvito.server.templates.L1ItemPower_name;
import com.alvito.server.thread.GeneralThreadPool;

import java.sql.Timestamp;
import java.util.concurrent.ScheduledFuture;

/**
 * One item in the world (in an inventory or on the ground): its template, count, enchant and the
 * values that upgrades added to it.
 */
public class L1ItemInstance extends L1Object {

	/**
	 * Null until setItem is called; every template-based getter below checks for null first.
	 */
	private L1Item _item;
	/**
	 * A long, so large stacks fit. getWeight multiplies it in long arithmetic.
	 */
	private long _count;
	private boolean _equipped;
	private int _enchantLevel;
	private boolean _identified;
	private int _durability;
	private int _chargeCount;
	private int _remainingTime;
	private Timestamp _lastUsed;
	private int _bless;
	private int _attrEnchantKind;
	private int _attrEnchantLevel;
	private String _gamNo;
	private int _char_objid;
	private int _acByMagic;
	private Timestamp _time;
	private L1ItemPower_name _power_name;
	private L1ItemPower_bless _power_bless;
	/**
	 * Non-null exactly while a countdown is scheduled. startEquipmentTimer refuses to start a
	 * second one, and stopEquipmentTimer sets the handle back to null.
	 */
	private ScheduledFuture<?> _equipmentTimer;
	/**
	 * Level whose bonus greater() last added. It is kept so that removal subtracts the same amount
	 * even if the enchant level changed while the item was worn.
	 */
	private int _greaterBonus;
	/**
	 * One snapshot per item, created with it. LastStatus is an inner class, so it reads this
	 * item's fields directly.
	 */
	private final LastStatus _lastStatus = new LastStatus();
	private int _updateOtherBossCrystal;
	private int _updateOtherEqSafe;
	private int _updateOtherCount;
	private int _updateOtherCountLimit;
	private int _updateOtherStr;
	private int _updateOtherDex;
	private int _updateOtherInt;
	private int _updateOtherCon;
	private int _updateOtherWis;
	private int _updateOtherCha;
	private int _updateOtherHp;
	private int _updateOtherMp;
	private int _updateOtherEarth;
	private int _updateOtherWater;
	private int _updateOtherFire;
	private int _updateOtherWind;
	private int _updateOtherStun;
	private int _updateOtherStone;
	private int _updateOtherSleep;
	private int _updateOtherFreeze;
	private int _updateOtherSustain;
	private int _updateOtherBlind;
	private int _updateOtherMr;
	private int _updateOtherSp;
	private int _updateOtherHit;
	private int _updateOtherBowHit;
	private int _updateOtherDmg;
	private int _updateOtherBowDmg;
	private int _updateOtherReductionDmg;
	private int _updateOtherMagiDmg;
	private int _updateOtherReductionMagiDmg;
	private int _updateOtherWeaponSkillRnd;
	private int _updateOtherDmgPercent;
	private int _updateOtherMagiDmgPercent;
	private int _updateOtherDoubleDmg;
	private int _updateOtherHpr;
	private int _updateOtherMpr;
	private int _updateOtherDrainHp;
	private int _updateOtherDrainMp;

	/**
	 * Sets count and bless to 1. All other values keep Java defaults (0, false, null), and the
	 * template stays null until setItem.
	 */
	public L1ItemInstance() {
		_count = 1;
		_bless = 1;
	}

	public L1Item getItem() {
		return _item;
	}

	public void setItem(final L1Item item) {
		_item = item;
	}

	/**
	 * Returns 0 instead of failing when no template is set; LastStatus.updateItemId copies this
	 * same value.
	 */
	public int getItemId() {
		return _item == null ? 0 : _item.getItemId();
	}

	public String getName() {
		return _item == null ? null : _item.getName();
	}

	public boolean isStackable() {
		return _item != null && _item.isStackable();
	}

	/** Weight of the whole stack: the template weight (per 1000 units) times the count. */
	public int getWeight() {
		// Items whose template weighs nothing stay at 0, so only weighted items get the minimum of
		// 1 below.
		if (_item == null || _item.getWeight() == 0) {
			return 0;
		}
		// The long product avoids int overflow before the division, and the result is cast back to
		// int. For example, template weight 30 and count 100 give 3000/1000 = 3, while count 5
		// gives 150/1000 = 0, which max raises to 1.
		return (int) Math.max(_count * _item.getWeight() / 1000, 1);
	}

	/** Magic resistance of the template. */
	public int getMr() {
		// Reads only the template's value, 0 without a template. The item's own updateOtherMr is
		// not added here.
		return _item == null ? 0 : _item.get_mdef();
	}

	public long getCount() {
		return _count;
	}

	/**
	 * Leaves getLastStatus().count alone, so the live count and the snapshot differ until
	 * updateCount or updateAll copies it. The other setters behave the same way for their snapshot
	 * fields.
	 */
	public void setCount(final long count) {
		_count = count;
	}

	public boolean isEquipped() {
		return _equipped;
	}

	public void setEquipped(final boolean equipped) {
		_equipped = equipped;
	}

	public int getEnchantLevel() {
		return _enchantLevel;
	}

	public void setEnchantLevel(final int enchantLevel) {
		_enchantLevel = enchantLevel;
	}

	public boolean isIdentified() {
		return _identified;
	}

	public void setIdentified(final boolean identified) {
		_identified = identified;
	}

	public int get_durability() {
		return _durability;
	}

	public void set_durability(final int durability) {
		_durability = durability;
	}

	public int getChargeCount() {
		return _chargeCount;
	}

	public void setChargeCount(final int chargeCount) {
		_chargeCount = chargeCount;
	}

	public int getRemainingTime() {
		return _remainingTime;
	}

	public void setRemainingTime(final int remainingTime) {
		_remainingTime = remainingTime;
	}

	public Timestamp getLastUsed() {
		return _lastUsed;
	}

	public void setLastUsed(final Timestamp lastUsed) {
		_lastUsed = lastUsed;
	}

	public int getBless() {
		return _bless;
	}

	public void setBless(final int bless) {
		_bless = bless;
	}

	public int getAttrEnchantKind() {
		return _attrEnchantKind;
	}

	public void setAttrEnchantKind(final int attrEnchantKind) {
		_attrEnchantKind = attrEnchantKind;
	}

	public int getAttrEnchantLevel() {
		return _attrEnchantLevel;
	}

	public void setAttrEnchantLevel(final int attrEnchantLevel) {
		_attrEnchantLevel = attrEnchantLevel;
	}

	public String getGamNo() {
		return _gamNo;
	}

	public void setGamNo(final String gamNo) {
		_gamNo = gamNo;
	}

	public void set_char_objid(final int char_objid) {
		_char_objid = char_objid;
	}

	/** Armour class that a magic (e.g. an armour enchant skill) adds to this item. */
	public int getAcByMagic() {
		return _acByMagic;
	}

	public Timestamp get_time() {
		return _time;
	}

	public void set_time(final Timestamp time) {
		_time = time;
	}

	public L1ItemPower_name get_power_name() {
		return _power_name;
	}

	public void set_power_name(final L1ItemPower_name power_name) {
		_power_name = power_name;
	}

	public L1ItemPower_bless get_power_bless() {
		return _power_bless;
	}

	public void set_power_bless(final L1ItemPower_bless power_bless) {
		_power_bless = power_bless;
	}

	/**
	 * The updateOther values have no checks or side effects of their own. Each pairs with a
	 * same-named field and update method in LastStatus.
	 */
	public int getUpdateOtherBossCrystal() {
		return _updateOtherBossCrystal;
	}

	public void setUpdateOtherBossCrystal(final int value) {
		_updateOtherBossCrystal = value;
	}

	public int getUpdateOtherEqSafe() {
		return _updateOtherEqSafe;
	}

	public void setUpdateOtherEqSafe(final int value) {
		_updateOtherEqSafe = value;
	}

	public int getUpdateOtherCount() {
		return _updateOtherCount;
	}

	public void setUpdateOtherCount(final int value) {
		_updateOtherCount = value;
	}

	public int getUpdateOtherCountLimit() {
		return _updateOtherCountLimit;
	}

	public void setUpdateOtherCountLimit(final int value) {
		_updateOtherCountLimit = value;
	}

	public int getUpdateOtherStr() {
		return _updateOtherStr;
	}

	public void setUpdateOtherStr(final int value) {
		_updateOtherStr = value;
	}

	public int getUpdateOtherDex() {
		return _updateOtherDex;
	}

	public void setUpdateOtherDex(final int value) {
		_updateOtherDex = value;
	}

	public int getUpdateOtherInt() {
		return _updateOtherInt;
	}

	public void setUpdateOtherInt(final int value) {
		_updateOtherInt = value;
	}

	public int getUpdateOtherCon() {
		return _updateOtherCon;
	}

	public void setUpdateOtherCon(final int value) {
		_updateOtherCon = value;
	}

	public int getUpdateOtherWis() {
		return _updateOtherWis;
	}

	public void setUpdateOtherWis(final int value) {
		_updateOtherWis = value;
	}

	public int getUpdateOtherCha() {
		return _updateOtherCha;
	}

	public void setUpdateOtherCha(final int value) {
		_updateOtherCha = value;
	}

	public int getUpdateOtherHp() {
		return _updateOtherHp;
	}

	public void setUpdateOtherHp(final int value) {
		_updateOtherHp = value;
	}

	public int getUpdateOtherMp() {
		return _updateOtherMp;
	}

	public void setUpdateOtherMp(final int value) {
		_updateOtherMp = value;
	}

	public int getUpdateOtherEarth() {
		return _updateOtherEarth;
	}

	public void setUpdateOtherEarth(final int value) {
		_updateOtherEarth = value;
	}

	public int getUpdateOtherWater() {
		return _updateOtherWater;
	}

	public void setUpdateOtherWater(final int value) {
		_updateOtherWater = value;
	}

	public int getUpdateOtherFire() {
		return _updateOtherFire;
	}

	public void setUpdateOtherFire(final int value) {
		_updateOtherFire = value;
	}

	public int getUpdateOtherWind() {
		return _updateOtherWind;
	}

	public void setUpdateOtherWind(final int value) {
		_updateOtherWind = value;
	}

	public int getUpdateOtherStun() {
		return _updateOtherStun;
	}

	public void setUpdateOtherStun(final int value) {
		_updateOtherStun = value;
	}

	public int getUpdateOtherStone() {
		return _updateOtherStone;
	}

	public void setUpdateOtherStone(final int value) {
		_updateOtherStone = value;
	}

	public int getUpdateOtherSleep() {
		return _updateOtherSleep;
	}

	public void setUpdateOtherSleep(final int value) {
		_updateOtherSleep = value;
	}

	public int getUpdateOtherFreeze() {
		return _updateOtherFreeze;
	}

	public void setUpdateOtherFreeze(final int value) {
		_updateOtherFreeze = value;
	}

	public int getUpdateOtherSustain() {
		return _updateOtherSustain;
	}

	public void setUpdateOtherSustain(final int value) {
		_updateOtherSustain = value;
	}

	public int getUpdateOtherBlind() {
		return _updateOtherBlind;
	}

	public void setUpdateOtherBlind(final int value) {
		_updateOtherBlind = value;
	}

	public int getUpdateOtherMr() {
		return _updateOtherMr;
	}

	public void setUpdateOtherMr(final int value) {
		_updateOtherMr = value;
	}

	public int getUpdateOtherSp() {
		return _updateOtherSp;
	}

	public void setUpdateOtherSp(final int value) {
		_updateOtherSp = value;
	}

	public int getUpdateOtherHit() {
		return _updateOtherHit;
	}

	public void setUpdateOtherHit(final int value) {
		_updateOtherHit = value;
	}

	public int getUpdateOtherBowHit() {
		return _updateOtherBowHit;
	}

	public void setUpdateOtherBowHit(final int value) {
		_updateOtherBowHit = value;
	}

	public int getUpdateOtherDmg() {
		return _updateOtherDmg;
	}

	public void setUpdateOtherDmg(final int value) {
		_updateOtherDmg = value;
	}

	public int getUpdateOtherBowDmg() {
		return _updateOtherBowDmg;
	}

	public void setUpdateOtherBowDmg(final int value) {
		_updateOtherBowDmg = value;
	}

	public int getUpdateOtherReductionDmg() {
		return _updateOtherReductionDmg;
	}

	public void setUpdateOtherReductionDmg(final int value) {
		_updateOtherReductionDmg = value;
	}

	public int getUpdateOtherMagiDmg() {
		return _updateOtherMagiDmg;
	}

	public void setUpdateOtherMagiDmg(final int value) {
		_updateOtherMagiDmg = value;
	}

	public int getUpdateOtherReductionMagiDmg() {
		return _updateOtherReductionMagiDmg;
	}

	public void setUpdateOtherReductionMagiDmg(final int value) {
		_updateOtherReductionMagiDmg = value;
	}

	public int getUpdateOtherWeaponSkillRnd() {
		return _updateOtherWeaponSkillRnd;
	}

	public void setUpdateOtherWeaponSkillRnd(final int value) {
		_updateOtherWeaponSkillRnd = value;
	}

	public int getUpdateOtherDmgPercent() {
		return _updateOtherDmgPercent;
	}

	public void setUpdateOtherDmgPercent(final int value) {
		_updateOtherDmgPercent = value;
	}

	public int getUpdateOtherMagiDmgPercent() {
		return _updateOtherMagiDmgPercent;
	}

	public void setUpdateOtherMagiDmgPercent(final int value) {
		_updateOtherMagiDmgPercent = value;
	}

	public int getUpdateOtherDoubleDmg() {
		return _updateOtherDoubleDmg;
	}

	public void setUpdateOtherDoubleDmg(final int value) {
		_updateOtherDoubleDmg = value;
	}

	public int getUpdateOtherHpr() {
		return _updateOtherHpr;
	}

	public void setUpdateOtherHpr(final int value) {
		_updateOtherHpr = value;
	}

	public int getUpdateOtherMpr() {
		return _updateOtherMpr;
	}

	public void setUpdateOtherMpr(final int value) {
		_updateOtherMpr = value;
	}

	public int getUpdateOtherDrainHp() {
		return _updateOtherDrainHp;
	}

	public void setUpdateOtherDrainHp(final int value) {
		_updateOtherDrainHp = value;
	}

	public int getUpdateOtherDrainMp() {
		return _updateOtherDrainMp;
	}

	public void setUpdateOtherDrainMp(final int value) {
		_updateOtherDrainMp = value;
	}

	/** Name with the enchant level in front, e.g. "+7 Long Sword". */
	private String enchantedName() {
		final StringBuilder name = new StringBuilder();
		// No prefix is added without a template, for a template whose type2 is 0, or at enchant 0.
		// So an enchanted item of type2 0 shows its bare name.
		if (_item != null && _item.getType2() != 0 && _enchantLevel != 0) {
			// Only positive levels need a sign added; a negative level prints its own minus, so -3
			// gives "-3 " before the name.
			if (_enchantLevel > 0) {
				name.append('+');
			}
			name.append(_enchantLevel).append(' ');
		}
		name.append(getName());
		return name.toString();
	}

	/** The name shown to the player for the given count ("Arrow (100)"). */
	public String getNumberedViewName(final long count) {
		// Starts from the enchant-prefixed name, so the count goes after it, e.g. "+7 Long Sword
		// (2)".
		final StringBuilder name = new StringBuilder(enchantedName());
		// Counts of 1 or less get no suffix, so a single item and an empty stack both show the
		// bare name.
		if (count > 1) {
			name.append(" (").append(count).append(')');
		}
		return name.toString();
	}

	public String getViewName() {
		return getNumberedViewName(_count);
	}

	/** Name for messages and logs, count included. */
	public String getLogName() {
		// Gives the same string as getViewName.
		return getNumberedViewName(_count);
	}

	/** Name for messages and logs, without the count. */
	public String getLogName2() {
		return enchantedName();
	}

	/**
	 * Bonus of an enchanted accessory while it is worn, by the template's greater kind:
	 * 0 adds max HP (5 a level), 1 max MP (3 a level), 2 magic resistance (1 a level).
	 */
	public void greater(final L1PcInstance owner, final boolean equipped) {
		if (_item == null) {
			return;
		}
		if (equipped) {
			// Taken on equip only, with negative levels clamped to 0, so a -2 accessory adds
			// nothing.
			_greaterBonus = Math.max(_enchantLevel, 0);
		}
		// Unequip reverses the stored bonus, not the current level. Equipped at +4 with kind 0,
		// the item adds 20 max HP; if it became +6 while worn, unequip still removes 4 * 5 = 20.
		final int level = equipped ? _greaterBonus : -_greaterBonus;
		// Also covers an unequip with no stored bonus, which changes nothing.
		if (level == 0) {
			return;
		}
		switch (_item.get_greater()) {
		case 0:
			owner.addMaxHp(level * 5);
			break;
		case 1:
			owner.addMaxMp(level * 3);
			break;
		case 2:
			owner.addMr(level);
			break;
		// Other greater kinds add nothing, yet _greaterBonus is still stored and cleared as usual.
		default:
			break;
		}
		if (!equipped) {
			// Cleared so that a repeated unequip call subtracts nothing more.
			_greaterBonus = 0;
		}
	}

	/**
	 * While a timed item is worn its remaining time (seconds) counts down; at 0 it leaves the
	 * owner's inventory.
	 */
	public void startEquipmentTimer(final L1PcInstance owner) {
		// No remaining time, or a countdown already running: returning here stops two tasks from
		// each taking a second per tick.
		if (_remainingTime <= 0 || _equipmentTimer != null) {
			return;
		}
		// Inside the anonymous Runnable, this would be the Runnable, so the item is captured here
		// for removeItem.
		final L1ItemInstance self = this;
		_equipmentTimer = GeneralThreadPool.get().scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// One second comes off per tick, the first tick after a one-second delay. For
				// example, 3 seconds left goes 2, 1, 0, and the item is removed on the third tick.
				_remainingTime--;
				if (_remainingTime <= 0) {
					// The task cancels itself before the removal so it cannot run again on the
					// removed item; the whole stack count is removed.
					stopEquipmentTimer(owner);
					owner.getInventory().removeItem(self, self.getCount());
				}
			}
		}, 1000L, 1000L);
	}

	public void stopEquipmentTimer(final L1PcInstance owner) {
		if (_equipmentTimer != null) {
			// Clearing the handle lets a later startEquipmentTimer schedule a new countdown.
			GeneralThreadPool.get().cancel(_equipmentTimer, false);
			_equipmentTimer = null;
		}
	}

	/** The values last written to the database. */
	public LastStatus getLastStatus() {
		// Returns the same object on every call, so all callers share and change one snapshot.
		return _lastStatus;
	}

	/** Copy of the item's values as last saved; each update takes the current value. */
	public class LastStatus {

		/**
		 * These public fields keep Java defaults until an update method runs. So count reads 0
		 * here while the item's own count starts at 1.
		 */
		public long count;
		public boolean equipped;
		public int enchantLevel;
		public boolean identified;
		public int duraility;
		public int chargeCount;
		public int remainingTime;
		public Timestamp lastUsed;
		public int bless;
		public int attrEnchantKind;
		public int attrEnchantLevel;
		public int itemId;
		public int updateOtherBossCrystal;
		public int updateOtherEqSafe;
		public int updateOtherCount;
		public int updateOtherCountLimit;
		public int updateOtherStr;
		public int updateOtherDex;
		public int updateOtherInt;
		public int updateOtherCon;
		public int updateOtherWis;
		public int updateOtherCha;
		public int updateOtherHp;
		public int updateOtherMp;
		public int updateOtherEarth;
		public int updateOtherWater;
		public int updateOtherFire;
		public int updateOtherWind;
		public int updateOtherStun;
		public int updateOtherStone;
		public int updateOtherSleep;
		public int updateOtherFreeze;
		public int updateOtherSustain;
		public int updateOtherBlind;
		public int updateOtherMr;
		public int updateOtherSp;
		public int updateOtherHit;
		public int updateOtherBowHit;
		public int updateOtherDmg;
		public int updateOtherBowDmg;
		public int updateOtherReductionDmg;
		public int updateOtherMagiDmg;
		public int updateOtherReductionMagiDmg;
		public int updateOtherWeaponSkillRnd;
		public int updateOtherDmgPercent;
		public int updateOtherMagiDmgPercent;
		public int updateOtherDoubleDmg;
		public int updateOtherHpr;
		public int updateOtherMpr;
		public int updateOtherDrainHp;
		public int updateOtherDrainMp;

		/**
		 * Calls every single-field copy below. Each copy is independent, so afterwards the
		 * snapshot equals the live values whatever the order.
		 */
		public void updateAll() {
			updateCount();
			updateEquipped();
			updateEnchantLevel();
			updateIdentified();
			updateDuraility();
			updateChargeCount();
			updateRemainingTime();
			updateLastUsed();
			updateBless();
			updateAttrEnchantKind();
			updateAttrEnchantLevel();
			updateItemId();
			updateUpdateOtherBossCrystal();
			updateUpdateOtherEqSafe();
			updateUpdateOtherCount();
			updateUpdateOtherCountLimit();
			updateUpdateOtherStr();
			updateUpdateOtherDex();
			updateUpdateOtherInt();
			updateUpdateOtherCon();
			updateUpdateOtherWis();
			updateUpdateOtherCha();
			updateUpdateOtherHp();
			updateUpdateOtherMp();
			updateUpdateOtherEarth();
			updateUpdateOtherWater();
			updateUpdateOtherFire();
			updateUpdateOtherWind();
			updateUpdateOtherStun();
			updateUpdateOtherStone();
			updateUpdateOtherSleep();
			updateUpdateOtherFreeze();
			updateUpdateOtherSustain();
			updateUpdateOtherBlind();
			updateUpdateOtherMr();
			updateUpdateOtherSp();
			updateUpdateOtherHit();
			updateUpdateOtherBowHit();
			updateUpdateOtherDmg();
			updateUpdateOtherBowDmg();
			updateUpdateOtherReductionDmg();
			updateUpdateOtherMagiDmg();
			updateUpdateOtherReductionMagiDmg();
			updateUpdateOtherWeaponSkillRnd();
			updateUpdateOtherDmgPercent();
			updateUpdateOtherMagiDmgPercent();
			updateUpdateOtherDoubleDmg();
			updateUpdateOtherHpr();
			updateUpdateOtherMpr();
			updateUpdateOtherDrainHp();
			updateUpdateOtherDrainMp();
		}

		public void updateCount() {
			count = _count;
		}

		public void updateEquipped() {
			equipped = _equipped;
		}

		public void updateEnchantLevel() {
			enchantLevel = _enchantLevel;
		}

		public void updateIdentified() {
			identified = _identified;
		}

		public void updateDuraility() {
			duraility = _durability;
		}

		public void updateChargeCount() {
			chargeCount = _chargeCount;
		}

		public void updateRemainingTime() {
			remainingTime = _remainingTime;
		}

		public void updateLastUsed() {
			// Copies the Timestamp reference, so a later change made through that same object
			// shows in both places.
			lastUsed = _lastUsed;
		}

		public void updateBless() {
			bless = _bless;
		}

		public void updateAttrEnchantKind() {
			attrEnchantKind = _attrEnchantKind;
		}

		public void updateAttrEnchantLevel() {
			attrEnchantLevel = _attrEnchantLevel;
		}

		public void updateItemId() {
			// Copies the id derived from the template, so it is 0 when the item has no template.
			itemId = getItemId();
		}

		/**
		 * Like all the updateOther copies below, this takes one live field as it is, with no
		 * check.
		 */
		public void updateUpdateOtherBossCrystal() {
			updateOtherBossCrystal = _updateOtherBossCrystal;
		}

		public void updateUpdateOtherEqSafe() {
			updateOtherEqSafe = _updateOtherEqSafe;
		}

		public void updateUpdateOtherCount() {
			updateOtherCount = _updateOtherCount;
		}

		public void updateUpdateOtherCountLimit() {
			updateOtherCountLimit = _updateOtherCountLimit;
		}

		public void updateUpdateOtherStr() {
			updateOtherStr = _updateOtherStr;
		}

		public void updateUpdateOtherDex() {
			updateOtherDex = _updateOtherDex;
		}

		public void updateUpdateOtherInt() {
			updateOtherInt = _updateOtherInt;
		}

		public void updateUpdateOtherCon() {
			updateOtherCon = _updateOtherCon;
		}

		public void updateUpdateOtherWis() {
			updateOtherWis = _updateOtherWis;
		}

		public void updateUpdateOtherCha() {
			updateOtherCha = _updateOtherCha;
		}

		public void updateUpdateOtherHp() {
			updateOtherHp = _updateOtherHp;
		}

		public void updateUpdateOtherMp() {
			updateOtherMp = _updateOtherMp;
		}

		public void updateUpdateOtherEarth() {
			updateOtherEarth = _updateOtherEarth;
		}

		public void updateUpdateOtherWater() {
			updateOtherWater = _updateOtherWater;
		}

		public void updateUpdateOtherFire() {
			updateOtherFire = _updateOtherFire;
		}

		public void updateUpdateOtherWind() {
			updateOtherWind = _updateOtherWind;
		}

		public void updateUpdateOtherStun() {
			updateOtherStun = _updateOtherStun;
		}

		public void updateUpdateOtherStone() {
			updateOtherStone = _updateOtherStone;
		}

		public void updateUpdateOtherSleep() {
			updateOtherSleep = _updateOtherSleep;
		}

		public void updateUpdateOtherFreeze() {
			updateOtherFreeze = _updateOtherFreeze;
		}

		public void updateUpdateOtherSustain() {
			updateOtherSustain = _updateOtherSustain;
		}

		public void updateUpdateOtherBlind() {
			updateOtherBlind = _updateOtherBlind;
		}

		public void updateUpdateOtherMr() {
			updateOtherMr = _updateOtherMr;
		}

		public void updateUpdateOtherSp() {
			updateOtherSp = _updateOtherSp;
		}

		public void updateUpdateOtherHit() {
			updateOtherHit = _updateOtherHit;
		}

		public void updateUpdateOtherBowHit() {
			updateOtherBowHit = _updateOtherBowHit;
		}

		public void updateUpdateOtherDmg() {
			updateOtherDmg = _updateOtherDmg;
		}

		public void updateUpdateOtherBowDmg() {
			updateOtherBowDmg = _updateOtherBowDmg;
		}

		public void updateUpdateOtherReductionDmg() {
			updateOtherReductionDmg = _updateOtherReductionDmg;
		}

		public void updateUpdateOtherMagiDmg() {
			updateOtherMagiDmg = _updateOtherMagiDmg;
		}

		public void updateUpdateOtherReductionMagiDmg() {
			updateOtherReductionMagiDmg = _updateOtherReductionMagiDmg;
		}

		public void updateUpdateOtherWeaponSkillRnd() {
			updateOtherWeaponSkillRnd = _updateOtherWeaponSkillRnd;
		}

		public void updateUpdateOtherDmgPercent() {
			updateOtherDmgPercent = _updateOtherDmgPercent;
		}

		public void updateUpdateOtherMagiDmgPercent() {
			updateOtherMagiDmgPercent = _updateOtherMagiDmgPercent;
		}

		public void updateUpdateOtherDoubleDmg() {
			updateOtherDoubleDmg = _updateOtherDoubleDmg;
		}

		public void updateUpdateOtherHpr() {
			updateOtherHpr = _updateOtherHpr;
		}

		public void updateUpdateOtherMpr() {
			updateOtherMpr = _updateOtherMpr;
		}

		public void updateUpdateOtherDrainHp() {
			updateOtherDrainHp = _updateOtherDrainHp;
		}

		/**
		 * A new snapshot field needs both its own copy method and a call in updateAll, or
		 * updateAll leaves it at its old value.
		 */
		public void updateUpdateOtherDrainMp() {
			updateOtherDrainMp = _updateOtherDrainMp;
		}
	}
}
