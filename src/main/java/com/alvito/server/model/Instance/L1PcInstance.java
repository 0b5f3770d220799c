/*
 * Holds the live state of one player's character and the rules that move it. Packets go to the
 * player's own connection through sendPackets, and the sendPackets variants also send them to
 * players nearby. Experience drives the level through onChangeExp, and the level in turn drives
 * the base magic resistance through resetBaseMr. Death runs in two steps: death() marks the player
 * dead under a lock and then hands the rest to a PlayerDeathTask on the shared pool. Several
 * looping timers (armour gfx, weapon gfx, sustained gfx, auto-hunt) each keep one ScheduledFuture,
 * which is null while the timer is stopped. Most bonus fields are running sums: callers add a
 * value and later take it back by adding its negation.
 */
package com.alvito.server.model.Instance;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.CheckFightTimeController;
import com.alvito.server.datatables.ExpTable;
import com.alvito.server.datatables.sql.CharacterTable;
import com.alvito.server.model.L1CastleLocation;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Clan;
import com.alvito.server.model.L1DwarfForElfInventory;
import com.alvito.server.model.L1DwarfInventory;
import com.alvito.server.model.L1EquipmentSlot;
import com.alvito.server.model.L1HateList;
import com.alvito.server.model.L1Inventory;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.L1Party;
import com.alvito.server.model.L1PcInventory;
import com.alvito.server.model.L1PcOtherList;
import com.alvito.server.model.L1PcQuest;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.classes.L1ClassFeature;
import com.alvito.server.model.poison.L1Poison;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_MPUpdate;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.serverpackets.ServerBasePacket;
import com.alvito.server.templates.L1BookMark;
import com.alvito.server.templates.L1ItemPower_text;
import com.alvito.server.templates.L1PcOther;
import com.alvito.server.templates.L1PrivateShopBuyList;
import com.alvito.server.templates.L1PrivateShopSellList;
import com.alvito.server.templates.L1User_Power;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.timecontroller.server.ServerWarExecutor;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldWar;
import com.galvarix.ArmorSound;
import com.galvarix.AutoLearnSkill;
import com.galvarix.Reward;
import com.galvarix.SkillSound;
import com.galvarix.SustainEffect;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A player's character in the world: its connection, inventory, class, stats, records and the state that
 * equipment, skills, death and the timers change.
 */
public class L1PcInstance extends L1Character {

	/**
	 * Used only by sendPackets, to log a write that failed on the connection, so the error goes no
	 * further.
	 */
	private static final Log _log = LogFactory.getLog(L1PcInstance.class);

	/**
	 * One shared generator for the random choices made here: the damage-reduction roll, forgetting
	 * skills and dropping items. It is public, so other code may draw from the same sequence.
	 */
	public static final Random RANDOM = new Random();

	/** Class ids (male, female) by class. */
	private static final int[] CROWN_IDS = { 0, 1 };

	/**
	 * Each pair is read only by classIs, which compares the class id with both entries. An id that
	 * is in no pair makes every isX method false, and resetBaseMr then adds no class magic
	 * resistance.
	 */
	private static final int[] KNIGHT_IDS = { 61, 48 };

	private static final int[] ELF_IDS = { 138, 37 };

	private static final int[] WIZARD_IDS = { 734, 1186 };

	private static final int[] DARKELF_IDS = { 2786, 2796 };

	private static final int[] DRAGONKNIGHT_IDS = { 6658, 6661 };

	private static final int[] ILLUSIONIST_IDS = { 6671, 6650 };

	/** Step to the tile in front of each heading. */
	private static final int[] HEADING_X = { 0, 1, 1, 1, 0, -1, -1, -1 };

	/**
	 * Read together with HEADING_X and indexed by heading 0 to 7. Heading 0 gives (0, -1) and
	 * heading 2 gives (+1, 0). A heading outside that range makes getFrontLoc throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] HEADING_Y = { -1, -1, 0, 1, 1, 1, 0, -1 };

	/** Share of the current level's experience lost at death (percent). */
	private static final int EXP_PENALTY_PERCENT = 5;

	/** Regeneration points that make one MP tick (each check adds the regeneration state: 4 idle). */
	private static final int MP_REGEN_POINTS = 4;

	/** Period of the armour and weapon gfx timers (ms). */
	private static final long SOUND_INTERVAL = 5000L;

	/** Period of the auto-hunt step (ms) and the range it looks for monsters in. */
	private static final long AI_INTERVAL = 1000L;

	/**
	 * Passed to World.getVisibleObjects as the search radius. The auto-hunt loop then measures its
	 * own distance as the larger of the x and y gaps.
	 */
	private static final int AI_RANGE = 10;

	/** Haste effects a haste item replaces: haste, greater haste, haste potion. */
	private static final int[] HASTE_SKILLS = { 43, 54, 1001 };

	/** Invisibility effects: invisibility, blind hiding. */
	private static final int[] INVIS_SKILLS = { 60, 97 };

	/** The hell prison: map and spot. */
	private static final short HELL_MAP = 666;

	private static final int HELL_X = 32701;

	private static final int HELL_Y = 32777;

	/**
	 * The value beginHell writes into the hell time when it resets it; the spot given by HELL_X
	 * and HELL_Y on HELL_MAP is where beginHell teleports the player.
	 */
	private static final int HELL_TIME = 300;

	// ---- protections read at death ----

	public boolean skillLossProtect;

	public boolean skillLossImmune;

	public boolean scoreLossProtect;

	public boolean expLossProtect;

	public boolean expLossImmune;

	public boolean itemLossProtect;

	public boolean itemLossImmune;

	/** Learned skill ids. */
	public final List<Integer> skillList = new CopyOnWriteArrayList<Integer>();

	/** Camp (faction) power; the same state as {@link #get_c_power()}. */
	public L1User_Power campPower;

	/** Extra record (camp score, kills...); the same state as {@link #get_other()}. */
	public L1PcOther campScore;

	public final L1HateList _hateList = new L1HateList();

	/**
	 * A null connection makes sendPackets a no-op and stops the auto-hunt loop on its next tick.
	 */
	private ClientExecutor _netConnection;

	/**
	 * Created on first call to getInventory. Unlike the two warehouse getters, this getter is not
	 * synchronized.
	 */
	private L1PcInventory _inventory;

	private L1DwarfInventory _dwarf;

	private L1DwarfForElfInventory _dwarfForElf;

	/**
	 * Built in a field initializer with this, so the list receives the player before the
	 * constructor body has run.
	 */
	private final L1PcOtherList _otherList = new L1PcOtherList(this);

	private int _classId;

	private short _accessLevel;

	/**
	 * Never negative, because every write goes through setExp, which floors the value at 0.
	 */
	private long _exp;

	/**
	 * Set by expPenalty to the amount the last death took and zeroed by resExp. While it is
	 * positive, isGresValid returns true. A second death overwrites it, so only the most recent
	 * loss can be given back.
	 */
	private long _lostExp;

	private L1ItemInstance _weapon;

	private L1EquipmentSlot _equipSlot;

	private L1Party _party;

	private L1PcQuest _quest;

	private L1Character _nowTarget;

	private L1DollInstance _powerDoll;

	private L1DeInstance _outChat;

	/**
	 * Keyed by the doll's own object id. getDoll looks up by the summoning item's id instead, so
	 * it scans the values.
	 */
	private final Map<Integer, L1DollInstance> _dolls = new ConcurrentHashMap<Integer, L1DollInstance>();

	private final Map<Integer, L1NpcInstance> _petList = new ConcurrentHashMap<Integer, L1NpcInstance>();

	private final Map<Integer, L1BookMark> _bookmarks = new ConcurrentHashMap<Integer, L1BookMark>();

	/**
	 * Keyed by System.identityHashCode of the power object. remove_power therefore needs the same
	 * instance that add_power received; an equal copy will not remove it.
	 */
	private final Map<Integer, L1ItemPower_text> _powers = new ConcurrentHashMap<Integer, L1ItemPower_text>();

	/**
	 * A plain ArrayList handed out by getSellList. Callers that touch it from more than one thread
	 * must provide their own locking.
	 */
	private final ArrayList<L1PrivateShopSellList> _sellList = new ArrayList<L1PrivateShopSellList>();

	private final ArrayList<L1PrivateShopBuyList> _buyList = new ArrayList<L1PrivateShopBuyList>();

	/**
	 * A CopyOnWriteArrayList, so InTimeGfx readers can iterate while it is changed. setAETimeGfx
	 * checks contains first, which keeps duplicates out only when callers add one at a time.
	 */
	private final List<Integer> _aeTimeGfx = new CopyOnWriteArrayList<Integer>();

	/**
	 * Null while the armour gfx timer is stopped. getArmorSound reports the timer by this null
	 * check, and the start method schedules only while it is null.
	 */
	private ScheduledFuture<?> _armorSound;

	private ScheduledFuture<?> _skillSound;

	private ScheduledFuture<?> _sustainEffect;

	/**
	 * The auto-hunt task, or null. Both stopping paths set it back to null: the loop when it
	 * cancels itself, and the next startAI when it schedules a new one.
	 */
	private ScheduledFuture<?> _ai;

	private int _delete_time;

	/**
	 * Cleared by curePoison; nothing else in this class sets it.
	 */
	private L1Poison _poison;

	private boolean _hpRegenActive;

	private boolean _mpRegenActive;

	/**
	 * Compared with MP_REGEN_POINTS in isRegenMp. It is overwritten by set_mpRegenType, not
	 * summed.
	 */
	private int _mpRegenType;

	/**
	 * Starts at 4, the idle value named in the MP_REGEN_POINTS comment.
	 */
	private int _regenState = 4;

	/**
	 * The base MR that resetBaseMr added last time. Keeping it lets the next call add only the
	 * difference instead of adding the whole base again.
	 */
	private int _baseMr;

	private int _teleportHeading;

	private Timestamp _lastPk;

	private Timestamp _lastPkForElf;

	private int _evasion;

	private int _expAdd;

	private int _dmgAddFirst;

	private int _dmgAddSecond;

	private int _dmgDownPower;

	private int _dmgDownRate;

	private int _doubleDmgChance;

	private int _magicModifierDmgAdd;

	private int _magicReductionDmgAdd;

	private int _luckValue;

	private int _diceHp;

	/**
	 * The last base passed to addDiceHp. It is replaced on each call, while _diceHp accumulates.
	 */
	private int _diceHpBase;

	private int _diceMp;

	private int _diceMpBase;

	private int _guardianEncounter;

	private boolean _attackView;

	public L1PcInstance() {
		// Only the camp score is created here. campPower stays null until set_c_power, and while
		// it is null campWarResult is false for this player.
		campScore = new L1PcOther();
	}

	// ---- connection and packets ----

	public ClientExecutor getNetConnection() {
		return _netConnection;
	}

	public void setNetConnection(final ClientExecutor client) {
		_netConnection = client;
	}

	/** Writes the packet to the player's connection (a player without one gets nothing). */
	public void sendPackets(final ServerBasePacket packet) {
		// Reads the field once into a local, so a concurrent setNetConnection(null) between the
		// null check and the write cannot cause a NullPointerException.
		final ClientExecutor client = _netConnection;
		if (client == null) {
			return;
		}
		// Any exception from the write is logged here rather than thrown, so the caller carries on
		// whether or not the packet left.
		try {
			client.outPacket(packet);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/** To this player and every player that sees it. */
	public void sendPacketsAll(final ServerBasePacket packet) {
		// The player's own copy is sent first; broadcastPacket then covers the other players that
		// see this one.
		sendPackets(packet);
		broadcastPacket(packet);
	}

	/** To this player and the players within 8 tiles. */
	public void sendPacketsX8(final ServerBasePacket packet) {
		sendPackets(packet);
		broadcastPacketX8(packet);
	}

	/** To this player and the players within 10 tiles. */
	public void sendPacketsX10(final ServerBasePacket packet) {
		sendPackets(packet);
		broadcastPacketX10(packet);
	}

	public L1PcInventory getInventory() {
		// Created lazily on first call, with no lock around the check.
		if (_inventory == null) {
			_inventory = new L1PcInventory(this);
		}
		return _inventory;
	}

	/** The account warehouse, loaded on first use. */
	public synchronized L1DwarfInventory getDwarfInventory() {
		// Synchronized, so two threads calling at once cannot each build a separate warehouse.
		if (_dwarf == null) {
			_dwarf = new L1DwarfInventory(this);
		}
		return _dwarf;
	}

	/** The elf warehouse, loaded on first use. */
	public synchronized L1DwarfForElfInventory getDwarfForElfInventory() {
		if (_dwarfForElf == null) {
			_dwarfForElf = new L1DwarfForElfInventory(this);
		}
		return _dwarfForElf;
	}

	/** The player's open lists and the trades on them. */
	public L1PcOtherList get_otherList() {
		return _otherList;
	}

	// ---- class ----

	public int getClassId() {
		return _classId;
	}

	public void setClassId(final int classId) {
		_classId = classId;
	}

	private boolean classIs(final int[] ids) {
		// Matches when the class id equals either the first or the second entry of the pair.
		return _classId == ids[0] || _classId == ids[1];
	}

	public boolean isCrown() {
		return classIs(CROWN_IDS);
	}

	public boolean isKnight() {
		return classIs(KNIGHT_IDS);
	}

	public boolean isElf() {
		return classIs(ELF_IDS);
	}

	public boolean isWizard() {
		return classIs(WIZARD_IDS);
	}

	public boolean isDarkelf() {
		return classIs(DARKELF_IDS);
	}

	public boolean isDragonKnight() {
		return classIs(DRAGONKNIGHT_IDS);
	}

	public boolean isIllusionist() {
		return classIs(ILLUSIONIST_IDS);
	}

	public short getAccessLevel() {
		return _accessLevel;
	}

	public void setAccessLevel(final short level) {
		_accessLevel = level;
	}

	// ---- HP / MP: the client is told ----

	@Override
	public void setCurrentHp(final int hp) {
		// Reads HP before and after the superclass setter, and sends S_HPUpdate only when the two
		// differ. A call that leaves HP unchanged therefore costs no packet.
		final int old = getCurrentHp();
		super.setCurrentHp(hp);
		if (old != getCurrentHp()) {
			sendPackets(new S_HPUpdate(getCurrentHp(), getMaxHp()));
		}
	}

	@Override
	public void setCurrentMp(final int mp) {
		// Works like setCurrentHp: the S_MPUpdate packet goes out only when the stored MP actually
		// changed.
		final int old = getCurrentMp();
		super.setCurrentMp(mp);
		if (old != getCurrentMp()) {
			sendPackets(new S_MPUpdate(this));
		}
	}

	// ---- base stats: they also move the current ones ----

	private int _baseStr;

	private int _baseCon;

	private int _baseDex;

	private int _baseInt;

	private int _baseWis;

	private int _baseCha;

	private int _baseMaxHp;

	private int _baseMaxMp;

	public int getBaseStr() {
		return _baseStr;
	}

	/**
	 * Each addBase method moves both the base value and the current value by the same amount. This
	 * keeps the gap that equipment and buffs make between them, and a negative argument lowers
	 * both.
	 */
	public void addBaseStr(final int i) {
		_baseStr += i;
		addStr(i);
	}

	public int getBaseCon() {
		return _baseCon;
	}

	public void addBaseCon(final int i) {
		_baseCon += i;
		addCon(i);
	}

	public int getBaseDex() {
		return _baseDex;
	}

	public void addBaseDex(final int i) {
		_baseDex += i;
		addDex(i);
	}

	public int getBaseInt() {
		return _baseInt;
	}

	public void addBaseInt(final int i) {
		_baseInt += i;
		addInt(i);
	}

	public int getBaseWis() {
		return _baseWis;
	}

	public void addBaseWis(final int i) {
		_baseWis += i;
		addWis(i);
	}

	public int getBaseCha() {
		return _baseCha;
	}

	public void addBaseCha(final int i) {
		_baseCha += i;
		addCha(i);
	}

	public int getBaseMaxHp() {
		return _baseMaxHp;
	}

	public void addBaseMaxHp(final int i) {
		_baseMaxHp += i;
		addMaxHp(i);
	}

	public int getBaseMaxMp() {
		return _baseMaxMp;
	}

	public void addBaseMaxMp(final int i) {
		_baseMaxMp += i;
		addMaxMp(i);
	}

	/** Base magic resistance of the class plus half the level; the difference goes to the MR. */
	public void resetBaseMr() {
		// A class that matches none of the checks starts from 0.
		int mr = 0;
		if (isCrown()) {
			mr = 10;
		} else if (isElf()) {
			mr = 25;
		} else if (isWizard()) {
			mr = 15;
		} else if (isDarkelf()) {
			mr = 10;
		} else if (isDragonKnight()) {
			mr = 18;
		} else if (isIllusionist()) {
			mr = 20;
		}
		// Integer division: level 31 adds 15. An elf at level 30 gets 25 + 15 = 40.
		mr += getLevel() / 2;
		// Adds only the change. The first call for that level-30 elf adds 40 and stores 40; at
		// level 32 the value becomes 41, so addMr(1) runs.
		addMr(mr - _baseMr);
		_baseMr = mr;
	}

	/** Recomputes what the stored values give: the level from the experience, the base MR. */
	public void refresh() {
		// The level is set before resetBaseMr runs, because resetBaseMr reads the level. refresh
		// calls neither onChangeExp nor the level-up rewards.
		setLevel(levelOfExp(_exp));
		resetBaseMr();
	}

	/** MP regeneration from the original wisdom: one per two points above 14. */
	public int getOriginalMpr() {
		// Reads the wisdom stored by setOriginalWis. Wisdom 18 gives 2 and wisdom 15 gives 0.
		// Wisdom 10 gives -4 / 2 = -2, which Math.max raises to 0.
		return Math.max(0, (_originalWis - 14) / 2);
	}

	/** Magic level: from the class's features, else the character level over 10. */
	public int getMagicLevel() {
		// Builds a new class-feature object on each call. When there is none for the class id,
		// level 37 gives 3.
		final L1ClassFeature feature = L1ClassFeature.newClassFeature(_classId);
		return (feature != null) ? feature.getMagicLevel(getLevel()) : getLevel() / 10;
	}

	/** Magic bonus from the intelligence. */
	public int getMagicBonus() {
		// Uses current intelligence, which includes what addBaseInt and other bonuses added.
		final int i = getInt();
		if (i <= 5) {
			return -2;
		} else if (i <= 8) {
			return -1;
		} else if (i <= 11) {
			return 0;
		} else if (i <= 14) {
			return 1;
		} else if (i <= 17) {
			return 2;
		}
		// Above 17 the bonus grows one per point: 18 gives 3 and 20 gives 5, so the steps join
		// without a jump at 17 to 18.
		return i - 15;
	}

	/** Weight the player can carry: from strength and constitution, plus what equipment adds. */
	public int getMaxWeight() {
		// Strength 18 and constitution 16 give 10.8 + 6.4 + 1 = 18.2, which floors to 18, so 150 *
		// 18 = 2700, plus whatever addWeightReduction has summed.
		return 150 * (int) Math.floor(0.6 * getStr() + 0.4 * getCon() + 1) + _weightReduction;
	}

	// ---- experience and level ----

	public long getExp() {
		return _exp;
	}

	public void setExp(final long exp) {
		// Negative results are floored to 0, so a large loss from addExp or expPenalty stops at
		// zero experience.
		_exp = Math.max(0L, exp);
	}

	public void addExp(final long exp) {
		// The amount may be negative. onChangeExp then adjusts the level in either direction.
		setExp(_exp + exp);
		onChangeExp();
	}

	/** Sets the level that the experience reaches. */
	public void onChangeExp() {
		// Uses the same 127-capped table lookup as refresh, so both paths agree on the level.
		final int level = levelOfExp(_exp);
		if (level != getLevel()) {
			final boolean up = level > getLevel();
			setLevel(level);
			// The highest level only ever rises, so losing a level to the death penalty leaves it
			// in place.
			if (level > getHighLevel()) {
				setHighLevel(level);
			}
			resetBaseMr();
			// Runs once per change, even when one gain jumps several levels. A level regained
			// after the death penalty runs these systems again.
			if (up) {
				// the custom systems of levelling up: the skills and the rewards due at the new level
				AutoLearnSkill.forAutoLearnSkill(this);
				Reward.getItem(this);
			}
		}
	}

	private static int levelOfExp(final long exp) {
		// ExpTable gives the level; anything the table reports above 127 is held at 127.
		return Math.min(127, ExpTable.getLevelByExp(exp));
	}

	/** Death penalty: a share of the current level's experience is lost (kept for {@link #resExp()}). */
	public void expPenalty() {
		final int level = getLevel();
		// at the table's top level there is no next level: nothing to lose
		final long span = Math.max(0L, ExpTable.getExpByLevel(level + 1) - ExpTable.getExpByLevel(level));
		// Level 50 with a span of 1,000,000 loses 50,000. The loss is also capped at the
		// experience held, so the total never goes below zero.
		final long lost = Math.min(_exp, span * EXP_PENALTY_PERCENT / 100);
		_lostExp = lost;
		// The level may drop here. onChangeExp then lowers the MR but runs no level-up rewards.
		setExp(_exp - lost);
		onChangeExp();
	}

	/** Gives back the experience the last death took. */
	public void resExp() {
		// Works only once per loss, because _lostExp is zeroed after the experience is given back.
		if (_lostExp > 0) {
			setExp(_exp + _lostExp);
			_lostExp = 0;
			onChangeExp();
		}
	}

	public boolean isGresValid() {
		return _lostExp > 0;
	}

	// ---- clan, party, quest, camp ----

	public L1Clan getClan() {
		// Looks the clan up by name on every call, so setClanname takes effect at once. A name
		// with no registered clan gives whatever WorldClan returns for it.
		return com.alvito.server.world.WorldClan.get().getClan(getClanname());
	}

	public L1Party getParty() {
		return _party;
	}

	public void setParty(final L1Party party) {
		_party = party;
	}

	public boolean isInParty() {
		return _party != null;
	}

	/** The object id of the player whose party invitation waits for this player's answer (0: none). */
	private int _partyID;

	public int getPartyID() {
		return _partyID;
	}

	public void setPartyID(final int partyID) {
		_partyID = partyID;
	}

	public L1PcQuest getQuest() {
		if (_quest == null) {
			_quest = new L1PcQuest();
		}
		return _quest;
	}

	public L1User_Power get_c_power() {
		return campPower;
	}

	public void set_c_power(final L1User_Power power) {
		campPower = power;
	}

	public L1PcOther get_other() {
		return campScore;
	}

	public void set_other(final L1PcOther other) {
		campScore = other;
	}

	// ---- equipment and things the player owns ----

	public L1EquipmentSlot getEquipSlot() {
		// Created on first call; the slot object receives this player.
		if (_equipSlot == null) {
			_equipSlot = new L1EquipmentSlot(this);
		}
		return _equipSlot;
	}

	public L1ItemInstance getWeapon() {
		return _weapon;
	}

	public void setWeapon(final L1ItemInstance weapon) {
		_weapon = weapon;
	}

	public Map<Integer, L1DollInstance> getDolls() {
		return _dolls;
	}

	/** The doll summoned from the item of that object id. */
	public L1DollInstance getDoll(final int itemObjId) {
		// Returns the first doll whose summoning item matches, or null when none matches.
		for (final L1DollInstance doll : _dolls.values()) {
			if (doll.getItemObjId() == itemObjId) {
				return doll;
			}
		}
		return null;
	}

	public void addDoll(final L1DollInstance doll) {
		_dolls.put(doll.getId(), doll);
	}

	public void removeDoll(final L1DollInstance doll) {
		_dolls.remove(doll.getId());
	}

	public L1DollInstance get_power_doll() {
		return _powerDoll;
	}

	public Map<Integer, L1NpcInstance> getPetList() {
		return _petList;
	}

	public L1BookMark getBookMark(final int id) {
		return _bookmarks.get(id);
	}

	public void addBookMark(final L1BookMark book) {
		_bookmarks.put(book.getId(), book);
	}

	/** Item powers now working on the player, keyed by the power object. */
	public Map<Integer, L1ItemPower_text> get_powers() {
		return _powers;
	}

	public void add_power(final L1ItemPower_text power) {
		// See _powers: adding the same instance twice keeps one entry.
		_powers.put(System.identityHashCode(power), power);
	}

	public void remove_power(final L1ItemPower_text power) {
		_powers.remove(System.identityHashCode(power));
	}

	public ArrayList<L1PrivateShopSellList> getSellList() {
		return _sellList;
	}

	public ArrayList<L1PrivateShopBuyList> getBuyList() {
		return _buyList;
	}

	public L1DeInstance get_outChat() {
		return _outChat;
	}

	/** The simulated player (DE) whose GM page the GM opened. */
	public void set_outChat(final L1DeInstance de) {
		_outChat = de;
	}

	// ---- place ----

	/** The tile in front of the player: {x, y}. */
	public int[] getFrontLoc() {
		final int h = getHeading();
		// Heading 4 at (100, 200) gives {100, 201}.
		return new int[] { getX() + HEADING_X[h], getY() + HEADING_Y[h] };
	}

	public int getTeleportHeading() {
		return _teleportHeading;
	}

	public void setTeleportHeading(final int heading) {
		_teleportHeading = heading;
	}

	public boolean isSafetyZone() {
		return getMap().isSafetyZone(getLocation());
	}

	/** True on a free fight map: deaths there count no PK. */
	public boolean isCombatZone() {
		// Decided by the fight-map list of CheckFightTimeController, not by the map's own zone
		// data.
		return CheckFightTimeController.getInstance().isFightMap(getMapId());
	}

	public L1Character is_now_target() {
		return _nowTarget;
	}

	public void setNowTarget(final L1Character target) {
		_nowTarget = target;
	}

	// ---- PK records ----

	public Timestamp getLastPk() {
		return _lastPk;
	}

	public void setLastPk(final Timestamp time) {
		_lastPk = time;
	}

	/** Records now as the last PK. */
	public void setLastPk() {
		_lastPk = new Timestamp(System.currentTimeMillis());
	}

	public Timestamp getLastPkForElf() {
		return _lastPkForElf;
	}

	public void setLastPkForElf(final Timestamp time) {
		_lastPkForElf = time;
	}

	public void setLastPkForElf() {
		_lastPkForElf = new Timestamp(System.currentTimeMillis());
	}

	// ---- doll and buff bonuses: called with negated values to undo, so they add ----

	public void set_evasion(final int i) {
		// Despite the set_ names, these methods add to the running sum. Undoing a bonus means
		// calling them with the negated value, and calling twice doubles the bonus.
		_evasion += i;
	}

	/** Evasion against magic, per mille (L1MagicMode.calcEvasion). */
	public int get_evasion() {
		return _evasion;
	}

	public void set_expadd(final int i) {
		_expAdd += i;
	}

	public void set_dmgAdd(final int first, final int second) {
		_dmgAddFirst += first;
		_dmgAddSecond += second;
	}

	public void set_dmgDowe(final int power, final int rate) {
		_dmgDownPower += power;
		_dmgDownRate += rate;
	}

	/** Damage taken off a hit: the doll's power when its chance comes, else 0. */
	public int dmgDowe() {
		// With rate 30, nextInt(100) is below 30 for 30 of its 100 values, a 30% chance. A rate of
		// 100 or more always reduces, and a rate of 0 or less never does.
		if (_dmgDownRate > 0 && RANDOM.nextInt(100) < _dmgDownRate) {
			return _dmgDownPower;
		}
		return 0;
	}

	public void add_double_dmg_chance(final int i) {
		_doubleDmgChance += i;
	}

	public void add_magic_modifier_dmg(final int i) {
		_magicModifierDmgAdd += i;
	}

	public void add_magic_reduction_dmg(final int i) {
		_magicReductionDmgAdd += i;
	}

	public void setLuckValue(final int i) {
		_luckValue += i;
	}

	/** Adds {@code dice} to the HP bonus measured on {@code base}. */
	public void addDiceHp(final int dice, final int base) {
		_diceHp += dice;
		_diceHpBase = base;
	}

	public void addDiceMp(final int dice, final int base) {
		_diceMp += dice;
		_diceMpBase = base;
	}

	public int guardianEncounter() {
		return _guardianEncounter;
	}

	public boolean is_attack_view() {
		return _attackView;
	}

	// ---- skills ----

	public boolean isSkillMastery(final int skillId) {
		return skillList.contains(skillId);
	}

	/** Forgets {@code count} learned skills picked at random. */
	public void removeSkills(final int count) {
		for (int i = 0; i < count && !skillList.isEmpty(); i++) {
			// Passing an int picks the List.remove(int index) overload, so this removes a
			// position, not the skill id. Stops early once the list is empty, and a count of 0 or
			// less removes nothing.
			skillList.remove(RANDOM.nextInt(skillList.size()));
		}
	}

	/** Ends every skill effect on the player (each skill's stop runs). */
	public void clearAllSkill() {
		// Each removal goes through removeSkillEffect, so every skill's own stop handling runs.
		for (final Integer skillId : getSkillEffect()) {
			removeSkillEffect(skillId);
		}
	}

	public void removeHasteSkillEffect() {
		// Removes all three ids whether or not each one is active.
		for (final int skillId : HASTE_SKILLS) {
			removeSkillEffect(skillId);
		}
	}

	public boolean isInvisble() {
		for (final int skillId : INVIS_SKILLS) {
			if (hasSkillEffect(skillId)) {
				return true;
			}
		}
		return false;
	}

	public void delInvis() {
		for (final int skillId : INVIS_SKILLS) {
			removeSkillEffect(skillId);
		}
	}

	/** Ends the poison on the player. */
	public void curePoison() {
		// Only drops the reference; no packet is sent from here.
		_poison = null;
	}

	/** Ends the paralysis: the paralysed and sleeping states and their effects. */
	public void cureParalaysis() {
		// Both flags are cleared whichever one caused the stop.
		setParalyzed(false);
		setSleeped(false);
	}

	// ---- timed gfx: armour gfx list, weapon gfx, sustained gfx ----

	public void setAETimeGfx(final int gfxId) {
		if (!_aeTimeGfx.contains(gfxId)) {
			_aeTimeGfx.add(gfxId);
		}
	}

	public void removeAETimeGfx(final int gfxId) {
		// Integer.valueOf forces the remove(Object) overload; passing the raw int would remove by
		// position.
		_aeTimeGfx.remove(Integer.valueOf(gfxId));
	}

	public boolean isInAETimeGfx(final int gfxId) {
		return _aeTimeGfx.contains(gfxId);
	}

	/** The armour gfx now shown, or null when there is none. */
	public List<Integer> InTimeGfx() {
		// Returns the live list, not a copy, so callers see later changes.
		return _aeTimeGfx.isEmpty() ? null : _aeTimeGfx;
	}

	public boolean getArmorSound() {
		return _armorSound != null;
	}

	public void startArmorSound() {
		if (_armorSound == null) {
			// The first run waits SOUND_INTERVAL, then the task repeats every 5000 ms. A second
			// start while running does nothing.
			_armorSound = GeneralThreadPool.get().scheduleAtFixedRate(new ArmorSound(this), SOUND_INTERVAL, SOUND_INTERVAL);
		}
	}

	public void stopArmorSound() {
		if (_armorSound != null) {
			// Cancelled with false, so a run already in progress is allowed to finish before the
			// field is cleared.
			GeneralThreadPool.get().cancel(_armorSound, false);
			_armorSound = null;
		}
	}

	public void startSkillSound() {
		if (_skillSound == null) {
			_skillSound = GeneralThreadPool.get().scheduleAtFixedRate(new SkillSound(this), SOUND_INTERVAL, SOUND_INTERVAL);
		}
	}

	public void stopSkillSound() {
		if (_skillSound != null) {
			GeneralThreadPool.get().cancel(_skillSound, false);
			_skillSound = null;
		}
	}

	/** Shows gfx {@code gfxId} on the player every {@code intervalMillis} ms until {@link #stopSustainEffect()}. */
	public void startSustainEffect(final int gfxId, final int intervalMillis) {
		// Stops the old timer first, so at most one sustain timer runs. A gfx id or interval of 0
		// or less therefore leaves none running.
		stopSustainEffect();
		if (gfxId <= 0 || intervalMillis <= 0) {
			return;
		}
		// Initial delay 0: the first gfx shows at once.
		_sustainEffect = GeneralThreadPool.get().scheduleAtFixedRate(new SustainEffect(this, gfxId), 0L, intervalMillis);
	}

	public void stopSustainEffect() {
		if (_sustainEffect != null) {
			GeneralThreadPool.get().cancel(_sustainEffect, false);
			_sustainEffect = null;
		}
	}

	// ---- regeneration (the class timers walk the World registries) ----

	public void startHpRegeneration() {
		// These methods only flip flags. isRegenMp reads the MP flag.
		_hpRegenActive = true;
	}

	public void stopHpRegeneration() {
		_hpRegenActive = false;
	}

	public void startMpRegeneration() {
		_mpRegenActive = true;
	}

	public void stopMpRegeneration() {
		_mpRegenActive = false;
	}

	public void set_mpRegenType(final int points) {
		_mpRegenType = points;
	}

	public int mpRegenType() {
		return _mpRegenType;
	}

	public void setRegenState(final int state) {
		_regenState = state;
	}

	public int getMpRegenState() {
		return _regenState;
	}

	/** True when MP regeneration runs and enough points gathered for a tick. */
	public boolean isRegenMp() {
		// Both conditions must hold: with regeneration active and 4 points gathered this is true,
		// while 3 points or a stopped regeneration gives false.
		return _mpRegenActive && _mpRegenType >= MP_REGEN_POINTS;
	}

	// ---- auto hunting ----

	/** Starts walking to the nearest monster every second while {@link #isActived()}. */
	public void startAI() {
		// The flag is set before the check, so a second call while the loop runs re-enables it
		// without scheduling a second task.
		setActived(true);
		if (_ai != null) {
			return;
		}
		// A single mover is built per loop and used on every tick.
		final pcMove move = new pcMove(this);
		_ai = GeneralThreadPool.get().scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// The loop ends itself when the flag is off, the player died or the connection is
				// gone. Clearing _ai lets a later startAI schedule a fresh loop.
				if (!isActived() || isDead() || getNetConnection() == null) {
					GeneralThreadPool.get().cancel(_ai, false);
					_ai = null;
					setActived(false);
					return;
				}
				L1MonsterInstance nearest = null;
				int best = Integer.MAX_VALUE;
				for (final L1Object obj : World.get().getVisibleObjects(L1PcInstance.this, AI_RANGE)) {
					if (obj instanceof L1MonsterInstance && !((L1MonsterInstance) obj).isDead()) {
						// Chebyshev distance: a monster 3 tiles east and 5 tiles north counts as
						// 5.
						final int d = Math.max(Math.abs(obj.getX() - getX()), Math.abs(obj.getY() - getY()));
						// Strict less-than keeps the first monster found when two tie.
						if (d < best) {
							best = d;
							nearest = (L1MonsterInstance) obj;
						}
					}
				}
				// Set even when no monster was found, so the target becomes null.
				setNowTarget(nearest);
				// Moves only while not adjacent, since a distance of 1 means next to the monster.
				// A negative direction from moveDirection means no step this tick.
				if (nearest != null && best > 1) {
					final int dir = move.moveDirection(nearest.getX(), nearest.getY());
					if (dir >= 0) {
						move.setDirectionMove(dir);
					}
				}
			}
		}, AI_INTERVAL, AI_INTERVAL);
	}

	// ---- damage, death, hell ----

	/** Takes the damage; at 0 HP the player dies. */
	public void receiveDamage(final L1PcInstance attacker, final int damage, final boolean isMagicDamage,
			final boolean isCounterBarrier) {
		// Dead players and damage of 0 or less are ignored. The other two arguments do not change
		// the result here.
		if (isDead() || damage <= 0) {
			return;
		}
		setCurrentHp(getCurrentHp() - damage);
		// Reads HP back after setCurrentHp, so the death check uses the value the setter actually
		// stored.
		if (getCurrentHp() <= 0) {
			death(attacker);
		}
	}

	public void receiveManaDamage(final L1Character attacker, final int mpDamage) {
		if (mpDamage > 0 && !isDead()) {
			// The new MP is passed without a floor; any limit comes from the superclass setter.
			setCurrentMp(getCurrentMp() - mpDamage);
		}
	}

	/** Marks the player dead and runs the death work (penalties, messages) on the pool. */
	public void death(final L1Character lastAttacker) {
		// The check and the dead flag are set together under the lock, so two attackers finishing
		// the player at once start only one death task.
		synchronized (this) {
			if (isDead()) {
				return;
			}
			setDead(true);
			// Status 8 is the same value as L1NpcInstance.ACTION_DIE.
			setStatus(8);
		}
		// Runs on the pool, outside the lock, so the penalties and messages do not block the
		// caller.
		GeneralThreadPool.get().execute(new PlayerDeathTask(this, lastAttacker));
	}

	/** Back to life with that HP. */
	public void resurrect(final int hp) {
		if (!isDead()) {
			return;
		}
		setDead(false);
		// Status 0 is set back before HP, and HP is at least 1, so a call with 0 still leaves the
		// player alive.
		setStatus(0);
		setCurrentHp(Math.max(1, hp));
	}

	/** Drops {@code count} unequipped items, picked at random, on the ground where the player stands. */
	public void dropItems(final int count) {
		for (int i = 0; i < count; i++) {
			// The candidate list is rebuilt on each round because the previous trade changed the
			// inventory. Only unequipped items qualify.
			final List<L1ItemInstance> items = new ArrayList<L1ItemInstance>();
			for (final Object o : getInventory().getItems()) {
				final L1ItemInstance item = (L1ItemInstance) o;
				if (!item.isEquipped()) {
					items.add(item);
				}
			}
			if (items.isEmpty()) {
				// Stops early when nothing unequipped is left, so a count larger than the items
				// just drops everything unequipped.
				return;
			}
			final L1ItemInstance item = items.get(RANDOM.nextInt(items.size()));
			final L1Inventory ground = World.get().getInventory(getX(), getY(), getMapId());
			// The whole stack moves: item.getCount() is passed as the amount.
			getInventory().tradeItem(item, item.getCount(), ground);
		}
	}

	/** Sends the player to the hell prison; a death penalty sets its time. */
	public void beginHell(final boolean isDeathPenalty) {
		// A death penalty always resets the time to HELL_TIME. Otherwise an unspent time is kept,
		// and only 0 or less is refilled.
		if (isDeathPenalty || getHellTime() <= 0) {
			setHellTime(HELL_TIME);
		}
		// A player already on the hell map is not moved again.
		if (getMapId() != HELL_MAP) {
			L1Teleport.teleport(this, HELL_X, HELL_Y, HELL_MAP, 5, true);
		}
	}

	/** True when the player stands in a castle area whose war is on. */
	public boolean castleWarResult() {
		final int castleId = L1CastleLocation.getCastleIdByArea(this);
		// A castle id of 0 or less means the player is outside every castle area.
		return castleId > 0 && ServerWarExecutor.get().isNowWar(castleId);
	}

	/** True when the last attacker is a player whose clan is at war with this player's clan. */
	public boolean simWarResult(final L1Character lastAttacker) {
		if (!(lastAttacker instanceof L1PcInstance)) {
			return false;
		}
		final L1Clan mine = getClan();
		final L1Clan theirs = ((L1PcInstance) lastAttacker).getClan();
		// Both clans must exist, and the war check receives their names in this order.
		return mine != null && theirs != null && WorldWar.get().isWar(mine.getClanName(), theirs.getClanName());
	}

	/** True when both players belong to camps and the camps differ. */
	public boolean campWarResult(final L1PcInstance pc, final L1PcInstance fightPc) {
		final L1User_Power a = pc.get_c_power();
		final L1User_Power b = fightPc.get_c_power();
		// A type of 0 means no camp, so a player with type 0 never counts as the enemy camp.
		return a != null && b != null && a.get_c1_type() != 0 && b.get_c1_type() != 0
				&& a.get_c1_type() != b.get_c1_type();
	}

	/** Seconds a dead player has before the tomb state goes. */
	public void set_delete_time(final int seconds) {
		_delete_time = seconds;
	}

	/** Stops that countdown (the player came back). */
	public void stopPcDeleteTimer() {
		_delete_time = 0;
	}

	/** Stores the character row. */
	public void save() {
		// Writes through CharacterTable with this object as it stands now.
		CharacterTable.get().storeCharacter(this);
	}

	// ---- records read and written by callers ----

	private int _addAllMr;

	public int getAddAllMr() {
		return _addAllMr;
	}

	public void setAddAllMr(final int value) {
		_addAllMr = value;
	}

	private int _addHitModifier;

	public int getAddHitModifier() {
		return _addHitModifier;
	}

	public void setAddHitModifier(final int value) {
		_addHitModifier = value;
	}

	private int _addDmgModifier;

	public int getAddDmgModifier() {
		return _addDmgModifier;
	}

	public void setAddDmgModifier(final int value) {
		_addDmgModifier = value;
	}

	private int _addSp;

	public int getAddSp() {
		return _addSp;
	}

	public void setAddSp(final int value) {
		_addSp = value;
	}

	private int _amount;

	public int getAmount() {
		return _amount;
	}

	public void setAmount(final int value) {
		_amount = value;
	}

	private int _bonusStats;

	public int getBonusStats() {
		return _bonusStats;
	}

	public void setBonusStats(final int value) {
		_bonusStats = value;
	}

	private int _clanRank;

	public int getClanRank() {
		return _clanRank;
	}

	public void setClanRank(final int value) {
		_clanRank = value;
	}

	private int _clanid;

	public int getClanid() {
		return _clanid;
	}

	public void setClanid(final int value) {
		_clanid = value;
	}

	private int _contribution;

	public int getContribution() {
		return _contribution;
	}

	public void setContribution(final int value) {
		_contribution = value;
	}

	private int _currentWeapon;

	public int getCurrentWeapon() {
		return _currentWeapon;
	}

	public void setCurrentWeapon(final int value) {
		_currentWeapon = value;
	}

	private int _dmgMessage;

	public int getDmgMessage() {
		return _dmgMessage;
	}

	public void setDmgMessage(final int value) {
		_dmgMessage = value;
	}

	private int _dropOpen;

	public int getDropOpen() {
		return _dropOpen;
	}

	public void setDropOpen(final int value) {
		_dropOpen = value;
	}

	private int _einCount;

	public int getEinCount() {
		return _einCount;
	}

	public void setEinCount(final int value) {
		_einCount = value;
	}

	private int _einPoint;

	public int getEinPoint() {
		return _einPoint;
	}

	public void setEinPoint(final int value) {
		_einPoint = value;
	}

	private int _elfAttr;

	public int getElfAttr() {
		return _elfAttr;
	}

	public void setElfAttr(final int value) {
		_elfAttr = value;
	}

	private int _elixirStats;

	public int getElixirStats() {
		return _elixirStats;
	}

	public void setElixirStats(final int value) {
		_elixirStats = value;
	}

	private int _enchantWeaponTimeGfx;

	public int getEnchantWeaponTimeGfx() {
		return _enchantWeaponTimeGfx;
	}

	public void setEnchantWeaponTimeGfx(final int value) {
		_enchantWeaponTimeGfx = value;
	}

	private int _equipmentRing1ID;

	public int getEquipmentRing1ID() {
		return _equipmentRing1ID;
	}

	public void setEquipmentRing1ID(final int value) {
		_equipmentRing1ID = value;
	}

	private int _equipmentRing2ID;

	public int getEquipmentRing2ID() {
		return _equipmentRing2ID;
	}

	public void setEquipmentRing2ID(final int value) {
		_equipmentRing2ID = value;
	}

	private int _equipmentRing3ID;

	public int getEquipmentRing3ID() {
		return _equipmentRing3ID;
	}

	public void setEquipmentRing3ID(final int value) {
		_equipmentRing3ID = value;
	}

	private int _equipmentRing4ID;

	public int getEquipmentRing4ID() {
		return _equipmentRing4ID;
	}

	public void setEquipmentRing4ID(final int value) {
		_equipmentRing4ID = value;
	}

	private int _expRes;

	public int getExpRes() {
		return _expRes;
	}

	public void setExpRes(final int value) {
		_expRes = value;
	}

	private int _fightId;

	public int getFightId() {
		return _fightId;
	}

	public void setFightId(final int value) {
		_fightId = value;
	}

	/**
	 * Read and written by beginHell.
	 */
	private int _hellTime;

	public int getHellTime() {
		return _hellTime;
	}

	public void setHellTime(final int value) {
		_hellTime = value;
	}

	/**
	 * Raised by onChangeExp whenever the level exceeds it; never lowered in this class.
	 */
	private int _highLevel;

	public int getHighLevel() {
		return _highLevel;
	}

	public void setHighLevel(final int value) {
		_highLevel = value;
	}

	private int _homeTownId;

	public int getHomeTownId() {
		return _homeTownId;
	}

	public void setHomeTownId(final int value) {
		_homeTownId = value;
	}

	private int _karma;

	public int getKarma() {
		return _karma;
	}

	public void setKarma(final int value) {
		_karma = value;
	}

	private int _magicModifierDmg;

	public int getMagicModifierDmg() {
		return _magicModifierDmg;
	}

	public void setMagicModifierDmg(final int value) {
		_magicModifierDmg = value;
	}

	private int _magicReductionDmg;

	public int getMagicReductionDmg() {
		return _magicReductionDmg;
	}

	public void setMagicReductionDmg(final int value) {
		_magicReductionDmg = value;
	}

	private int _modifierDmg;

	public int getModifierDmg() {
		return _modifierDmg;
	}

	public void setModifierDmg(final int value) {
		_modifierDmg = value;
	}

	private int _reductionDmg;

	public int getReductionDmg() {
		return _reductionDmg;
	}

	public void setReductionDmg(final int value) {
		_reductionDmg = value;
	}

	private int _otherDoubleDmg;

	public int getOtherDoubleDmg() {
		return _otherDoubleDmg;
	}

	public void setOtherDoubleDmg(final int value) {
		_otherDoubleDmg = value;
	}

	private int _otherDoubleDmgHurt;

	public int getOtherDoubleDmgHurt() {
		return _otherDoubleDmgHurt;
	}

	public void setOtherDoubleDmgHurt(final int value) {
		_otherDoubleDmgHurt = value;
	}

	private int _otherDoubleMagiDmg;

	public int getOtherDoubleMagiDmg() {
		return _otherDoubleMagiDmg;
	}

	public void setOtherDoubleMagiDmg(final int value) {
		_otherDoubleMagiDmg = value;
	}

	private int _otherDoubleMagiDmgHurt;

	public int getOtherDoubleMagiDmgHurt() {
		return _otherDoubleMagiDmgHurt;
	}

	public void setOtherDoubleMagiDmgHurt(final int value) {
		_otherDoubleMagiDmgHurt = value;
	}

	private int _otherExp;

	public int getOtherExp() {
		return _otherExp;
	}

	public void setOtherExp(final int value) {
		_otherExp = value;
	}

	private int _otherMr;

	public int getOtherMr() {
		return _otherMr;
	}

	public void setOtherMr(final int value) {
		_otherMr = value;
	}

	private int _otherSp;

	public int getOtherSp() {
		return _otherSp;
	}

	public void setOtherSp(final int value) {
		_otherSp = value;
	}

	private int _partnerId;

	public int getPartnerId() {
		return _partnerId;
	}

	public void setPartnerId(final int value) {
		_partnerId = value;
	}

	private int _pkCountForElf;

	public int getPkCountForElf() {
		return _pkCountForElf;
	}

	public void setPkCountForElf(final int value) {
		_pkCountForElf = value;
	}

	private int _ring_Set;

	public int getRing_Set() {
		return _ring_Set;
	}

	public void setRing_Set(final int value) {
		_ring_Set = value;
	}

	private int _talent1;

	public int getTalent1() {
		return _talent1;
	}

	public void setTalent1(final int value) {
		_talent1 = value;
	}

	private int _talent2;

	public int getTalent2() {
		return _talent2;
	}

	public void setTalent2(final int value) {
		_talent2 = value;
	}

	private int _talent3;

	public int getTalent3() {
		return _talent3;
	}

	public void setTalent3(final int value) {
		_talent3 = value;
	}

	private int _talent4;

	public int getTalent4() {
		return _talent4;
	}

	public void setTalent4(final int value) {
		_talent4 = value;
	}

	private int _talent5;

	public int getTalent5() {
		return _talent5;
	}

	public void setTalent5(final int value) {
		_talent5 = value;
	}

	private int _talent6;

	public int getTalent6() {
		return _talent6;
	}

	public void setTalent6(final int value) {
		_talent6 = value;
	}

	private int _talent7;

	public int getTalent7() {
		return _talent7;
	}

	public void setTalent7(final int value) {
		_talent7 = value;
	}

	private int _talent8;

	public int getTalent8() {
		return _talent8;
	}

	public void setTalent8(final int value) {
		_talent8 = value;
	}

	private int _talent9;

	public int getTalent9() {
		return _talent9;
	}

	public void setTalent9(final int value) {
		_talent9 = value;
	}

	private int _talent10;

	public int getTalent10() {
		return _talent10;
	}

	public void setTalent10(final int value) {
		_talent10 = value;
	}

	private int _talent11;

	public int getTalent11() {
		return _talent11;
	}

	public void setTalent11(final int value) {
		_talent11 = value;
	}

	private int _talent12;

	public int getTalent12() {
		return _talent12;
	}

	public void setTalent12(final int value) {
		_talent12 = value;
	}

	private int _talentCount;

	public int getTalentCount() {
		return _talentCount;
	}

	public void setTalentCount(final int value) {
		_talentCount = value;
	}

	private int _turnLevel;

	public int getTurnLevel() {
		return _turnLevel;
	}

	public void setTurnLevel(final int value) {
		_turnLevel = value;
	}

	private int _type;

	public int getType() {
		return _type;
	}

	public void setType(final int value) {
		_type = value;
	}

	private int _onlineStatus;

	public int getOnlineStatus() {
		return _onlineStatus;
	}

	public void setOnlineStatus(final int value) {
		_onlineStatus = value;
	}

	private int _value;

	public int getValue() {
		return _value;
	}

	public void setValue(final int value) {
		_value = value;
	}

	private int _otherDrainHpByItem;

	public int getOtherDrainHpByItem() {
		return _otherDrainHpByItem;
	}

	public void setOtherDrainHpByItem(final int value) {
		_otherDrainHpByItem = value;
	}

	private int _otherDrainMpByItem;

	public int getOtherDrainMpByItem() {
		return _otherDrainMpByItem;
	}

	public void setOtherDrainMpByItem(final int value) {
		_otherDrainMpByItem = value;
	}

	private int _otherAdenaByItem;

	public int getOtherAdenaByItem() {
		return _otherAdenaByItem;
	}

	public void setOtherAdenaByItem(final int value) {
		_otherAdenaByItem = value;
	}

	private int _otherDoubleDmgByItem;

	public int getOtherDoubleDmgByItem() {
		return _otherDoubleDmgByItem;
	}

	public void setOtherDoubleDmgByItem(final int value) {
		_otherDoubleDmgByItem = value;
	}

	private int _otherDoubleDmgHurtByItem;

	public int getOtherDoubleDmgHurtByItem() {
		return _otherDoubleDmgHurtByItem;
	}

	public void setOtherDoubleDmgHurtByItem(final int value) {
		_otherDoubleDmgHurtByItem = value;
	}

	private int _otherDoubleMagiDmgByItem;

	public int getOtherDoubleMagiDmgByItem() {
		return _otherDoubleMagiDmgByItem;
	}

	public void setOtherDoubleMagiDmgByItem(final int value) {
		_otherDoubleMagiDmgByItem = value;
	}

	private int _otherDoubleMagiDmgHurtByItem;

	public int getOtherDoubleMagiDmgHurtByItem() {
		return _otherDoubleMagiDmgHurtByItem;
	}

	public void setOtherDoubleMagiDmgHurtByItem(final int value) {
		_otherDoubleMagiDmgHurtByItem = value;
	}

	private int _otherExpByItem;

	public int getOtherExpByItem() {
		return _otherExpByItem;
	}

	public void setOtherExpByItem(final int value) {
		_otherExpByItem = value;
	}

	private int _otherMagicHitByItem;

	public int getOtherMagicHitByItem() {
		return _otherMagicHitByItem;
	}

	public void setOtherMagicHitByItem(final int value) {
		_otherMagicHitByItem = value;
	}

	private int _otherMagiDmgPercentByItem;

	public int getOtherMagiDmgPercentByItem() {
		return _otherMagiDmgPercentByItem;
	}

	public void setOtherMagiDmgPercentByItem(final int value) {
		_otherMagiDmgPercentByItem = value;
	}

	private int _otherMagiDmgRPercentByItem;

	public int getOtherMagiDmgRPercentByItem() {
		return _otherMagiDmgRPercentByItem;
	}

	public void setOtherMagiDmgRPercentByItem(final int value) {
		_otherMagiDmgRPercentByItem = value;
	}

	private int _otherReductionDmgPercentByItem;

	public int getOtherReductionDmgPercentByItem() {
		return _otherReductionDmgPercentByItem;
	}

	public void setOtherReductionDmgPercentByItem(final int value) {
		_otherReductionDmgPercentByItem = value;
	}

	private int _otherReductionDmgRPercentByItem;

	public int getOtherReductionDmgRPercentByItem() {
		return _otherReductionDmgRPercentByItem;
	}

	public void setOtherReductionDmgRPercentByItem(final int value) {
		_otherReductionDmgRPercentByItem = value;
	}

	private int _bossCrystal;

	public int getBossCrystal() {
		return _bossCrystal;
	}

	public void setBossCrystal(final int value) {
		_bossCrystal = value;
	}

	private int _doubleDmg;

	public int getDoubleDmg() {
		return _doubleDmg;
	}

	public void setDoubleDmg(final int value) {
		_doubleDmg = value;
	}

	private int _magiDmgPercent;

	public int getMagiDmgPercent() {
		return _magiDmgPercent;
	}

	public void setMagiDmgPercent(final int value) {
		_magiDmgPercent = value;
	}

	private int _enchantWeaponCritGfx;

	public int getEnchantWeaponCritGfx() {
		return _enchantWeaponCritGfx;
	}

	public void setEnchantWeaponCritGfx(final int value) {
		_enchantWeaponCritGfx = value;
	}

	private double _int_2;

	public double getInt_2() {
		return _int_2;
	}

	public void setInt_2(final double value) {
		_int_2 = value;
	}

	private int _PKcount;

	public int get_PKcount() {
		return _PKcount;
	}

	public void set_PKcount(final int value) {
		_PKcount = value;
	}

	private int _backpage;

	public int get_backpage() {
		return _backpage;
	}

	public void set_backpage(final int value) {
		_backpage = value;
	}

	private int _food;

	public int get_food() {
		return _food;
	}

	public void set_food(final int value) {
		_food = value;
	}

	private int _sex;

	public int get_sex() {
		return _sex;
	}

	public void set_sex(final int value) {
		_sex = value;
	}

	private int _showId;

	public int get_showId() {
		return _showId;
	}

	public void set_showId(final int value) {
		_showId = value;
	}

	private String _accountName;

	public String getAccountName() {
		return _accountName;
	}

	public void setAccountName(final String value) {
		_accountName = value;
	}

	/**
	 * getClan looks the clan up by this name.
	 */
	private String _clanname;

	public String getClanname() {
		return _clanname;
	}

	public void setClanname(final String value) {
		_clanname = value;
	}

	private String _title;

	public String getTitle() {
		return _title;
	}

	public void setTitle(final String value) {
		_title = value;
	}

	private String _otherName;

	public String getOtherName() {
		return _otherName;
	}

	public void setOtherName(final String value) {
		_otherName = value;
	}

	private Timestamp _deleteTime;

	public Timestamp getDeleteTime() {
		return _deleteTime;
	}

	public void setDeleteTime(final Timestamp value) {
		_deleteTime = value;
	}

	/**
	 * Read on each auto-hunt tick. Setting it to false makes the loop cancel itself on its next
	 * run.
	 */
	private boolean _actived;

	public boolean isActived() {
		return _actived;
	}

	public void setActived(final boolean value) {
		_actived = value;
	}

	private boolean _banned;

	public boolean isBanned() {
		return _banned;
	}

	public void setBanned(final boolean value) {
		_banned = value;
	}

	private boolean _gm;

	public boolean isGm() {
		return _gm;
	}

	public void setGm(final boolean value) {
		_gm = value;
	}

	private boolean _gres;

	public boolean isGres() {
		return _gres;
	}

	public void setGres(final boolean value) {
		_gres = value;
	}

	private boolean _itemPoly;

	public boolean isItemPoly() {
		return _itemPoly;
	}

	public void setItemPoly(final boolean value) {
		_itemPoly = value;
	}

	private boolean _pinkName;

	public boolean isPinkName() {
		return _pinkName;
	}

	public void setPinkName(final boolean value) {
		_pinkName = value;
	}

	private boolean _teleport;

	public boolean isTeleport() {
		return _teleport;
	}

	public void setTeleport(final boolean value) {
		_teleport = value;
	}

	private boolean _tradingInPrivateShop;

	public boolean isTradingInPrivateShop() {
		return _tradingInPrivateShop;
	}

	public void setTradingInPrivateShop(final boolean value) {
		_tradingInPrivateShop = value;
	}

	// ---- set by callers, read by nothing yet ----

	private int _clanMemberId;

	public void setClanMemberId(final int value) {
		_clanMemberId = value;
	}

	private int _deathGfx;

	public void setDeathGfx(final int value) {
		_deathGfx = value;
	}

	private int _dmgPercent;

	public void setDmgPercent(final int value) {
		_dmgPercent = value;
	}

	private int _dmgR;

	public void setDmgR(final int value) {
		_dmgR = value;
	}

	private int _effectId;

	public void setEffectId(final int value) {
		_effectId = value;
	}

	private int _enchantWeaponExpUp;

	public void setEnchantWeaponExpUp(final int value) {
		_enchantWeaponExpUp = value;
	}

	public int getEnchantWeaponExpUp() {
		return _enchantWeaponExpUp;
	}

	private int _enchantWeaponSkillId;

	public void setEnchantWeaponSkillId(final int value) {
		_enchantWeaponSkillId = value;
	}

	private int _gfx;

	public void setGfx(final int value) {
		_gfx = value;
	}

	private int _gfxTgt;

	public void setGfxTgt(final int value) {
		_gfxTgt = value;
	}

	private double _int_1;

	public void setInt_1(final double value) {
		_int_1 = value;
	}

	private double _int_3;

	public void setInt_3(final double value) {
		_int_3 = value;
	}

	private double _int_4;

	public void setInt_4(final double value) {
		_int_4 = value;
	}

	private double _int_5;

	public void setInt_5(final double value) {
		_int_5 = value;
	}

	private double _int_6;

	public void setInt_6(final double value) {
		_int_6 = value;
	}

	private int _rnd;

	public void setRnd(final int value) {
		_rnd = value;
	}

	private int _weaponSkillRnd;

	public void setWeaponSkillRnd(final int value) {
		_weaponSkillRnd = value;
	}

	private int _originalStr;

	public void setOriginalStr(final int value) {
		_originalStr = value;
	}

	private int _originalCon;

	public void setOriginalCon(final int value) {
		_originalCon = value;
	}

	private int _originalDex;

	public void setOriginalDex(final int value) {
		_originalDex = value;
	}

	private int _originalCha;

	public void setOriginalCha(final int value) {
		_originalCha = value;
	}

	/**
	 * getOriginalMpr reads this value.
	 */
	private int _originalWis;

	private int _originalInt;

	public void setOriginalInt(final int value) {
		_originalInt = value;
	}

	public void setOriginalWis(final int value) {
		_originalWis = value;
	}

	private int _crystalType;

	/**
	 * Writes _crystalType. That is a different field from _type, which setType writes.
	 */
	public void set_Type(final int value) {
		_crystalType = value;
	}

	private int _mode_id;

	public void set_mode_id(final int value) {
		_mode_id = value;
	}

	private int _unfreezingTime1;

	public void set_unfreezingTime1(final int value) {
		_unfreezingTime1 = value;
	}

	private String _clanMemberNotes;

	public void setClanMemberNotes(final String value) {
		_clanMemberNotes = value;
	}

	private Timestamp _einLogoutTime;

	public void setEinLogoutTime(final Timestamp value) {
		_einLogoutTime = value;
	}

	private boolean _monitor;

	public void setMonitor(final boolean value) {
		_monitor = value;
	}

	private boolean _gmInvis;

	public void setGmInvis(final boolean value) {
		_gmInvis = value;
	}

	private boolean _summonMonster;

	public void setSummonMonster(final boolean value) {
		_summonMonster = value;
	}

	private boolean _expLost;

	public void setExpLost(final boolean value) {
		_expLost = value;
	}

	private boolean _drink;

	public void setDrink(final boolean value) {
		_drink = value;
	}

	private L1ItemInstance _polyScroll;

	public void setPolyScroll(final L1ItemInstance value) {
		_polyScroll = value;
	}

	private HashMap<?, ?> _mapsList;

	public void setMapsList(final HashMap<?, ?> value) {
		_mapsList = value;
	}

	private L1EffectInstance _tomb;
	public void set_tomb(final L1EffectInstance tomb) {
		_tomb = tomb;
	}

	// ---- read by callers; nothing in the code sets them yet ----

	private int _campExpNotLose;

	public int getCampExpNotLose() {
		return _campExpNotLose;
	}

	private int _expNotLose;

	public int getExpNotLose() {
		return _expNotLose;
	}

	private int _itemNotLose;

	public int getItemNotLose() {
		return _itemNotLose;
	}

	private int _tempID;

	public int getTempID() {
		return _tempID;
	}

	private int _awakeSkillId;

	public int getAwakeSkillId() {
		return _awakeSkillId;
	}

	private int _enchantWeaponRandom;

	public int getEnchantWeaponRandom() {
		return _enchantWeaponRandom;
	}

	private int _enchantWeaponExtraMagicDmg;

	public int getEnchantWeaponExtraMagicDmg() {
		return _enchantWeaponExtraMagicDmg;
	}

	private int _originalMagicHit;

	public int getOriginalMagicHit() {
		return _originalMagicHit;
	}

	private int _originalMagicCritical;

	public int getOriginalMagicCritical() {
		return _originalMagicCritical;
	}

	private int _originalMagicDamage;

	public int getOriginalMagicDamage() {
		return _originalMagicDamage;
	}

	private int _partnersPrivateShopItemCount;

	public int getPartnersPrivateShopItemCount() {
		return _partnersPrivateShopItemCount;
	}

	private boolean _levelProtected;

	public boolean isLevelProtected() {
		return _levelProtected;
	}

	private boolean _ghost;

	public boolean isGhost() {
		return _ghost;
	}

	private boolean _privateShop;

	public boolean isPrivateShop() {
		return _privateShop;
	}

	private boolean _loginToServer;

	public boolean isLoginToServer() {
		return _loginToServer;
	}

	public void setLoginToServer(final boolean loginToServer) {
		_loginToServer = loginToServer;
	}

	private boolean _invisDelay;

	public boolean isInvisDelay() {
		return _invisDelay;
	}

	private boolean _skillDelay;

	public boolean isSkillDelay() {
		return _skillDelay;
	}

	// ---- sums that equipment, enchants and buffs add to and take back ----

	private int _bowDmgModifierByArmor;

	/**
	 * Like the other sums below, these add methods take negated values to undo what equipment, an
	 * enchant or a buff added.
	 */
	public int getBowDmgModifierByArmor() {
		return _bowDmgModifierByArmor;
	}

	public void addBowDmgModifierByArmor(final int i) {
		_bowDmgModifierByArmor += i;
	}

	private int _bowHitModifierByArmor;

	public int getBowHitModifierByArmor() {
		return _bowHitModifierByArmor;
	}

	public void addBowHitModifierByArmor(final int i) {
		_bowHitModifierByArmor += i;
	}

	private int _damageReductionByArmor;

	public int getDamageReductionByArmor() {
		return _damageReductionByArmor;
	}

	public void addDamageReductionByArmor(final int i) {
		_damageReductionByArmor += i;
	}

	private int _dmgModifierByArmor;

	public int getDmgModifierByArmor() {
		return _dmgModifierByArmor;
	}

	public void addDmgModifierByArmor(final int i) {
		_dmgModifierByArmor += i;
	}

	private int _hitModifierByArmor;

	public int getHitModifierByArmor() {
		return _hitModifierByArmor;
	}

	public void addHitModifierByArmor(final int i) {
		_hitModifierByArmor += i;
	}

	private int _enchantWeaponMagicCritDmg;

	public int getEnchantWeaponMagicCritDmg() {
		return _enchantWeaponMagicCritDmg;
	}

	public void addEnchantWeaponMagicCritDmg(final int i) {
		_enchantWeaponMagicCritDmg += i;
	}

	private int _enchantWeaponMagicCritRate;

	public int getEnchantWeaponMagicCritRate() {
		return _enchantWeaponMagicCritRate;
	}

	public void addEnchantWeaponMagicCritRate(final int i) {
		_enchantWeaponMagicCritRate += i;
	}

	private int _magicDmgModifier;

	public int getMagicDmgModifier() {
		return _magicDmgModifier;
	}

	public void addMagicDmgModifier(final int i) {
		_magicDmgModifier += i;
	}

	private int _magicDmgReduction;

	public int getMagicDmgReduction() {
		return _magicDmgReduction;
	}

	public void addMagicDmgReduction(final int i) {
		_magicDmgReduction += i;
	}

	private int _magicDmgUp;

	public int getMagicDmgUp() {
		return _magicDmgUp;
	}

	public void addMagicDmgUp(final int i) {
		_magicDmgUp += i;
	}

	private int _hpr;

	public int getHpr() {
		return _hpr;
	}

	public void addHpr(final int i) {
		_hpr += i;
	}

	private int _mpr;

	public int getMpr() {
		return _mpr;
	}

	public void addMpr(final int i) {
		_mpr += i;
	}

	private int _hasteItemEquipped;

	public int getHasteItemEquipped() {
		return _hasteItemEquipped;
	}

	/**
	 * A counter, not a flag, so each equip and each unequip must pair one add with one negated
	 * add.
	 */
	public void addHasteItemEquipped(final int i) {
		_hasteItemEquipped += i;
	}

	private int _enchantWeaponBowCritDmg;

	public void addEnchantWeaponBowCritDmg(final int i) {
		_enchantWeaponBowCritDmg += i;
	}

	private int _enchantWeaponBowCritRate;

	public void addEnchantWeaponBowCritRate(final int i) {
		_enchantWeaponBowCritRate += i;
	}

	private int _enchantWeaponCritDmg;

	public void addEnchantWeaponCritDmg(final int i) {
		_enchantWeaponCritDmg += i;
	}

	private int _enchantWeaponCritRate;

	public void addEnchantWeaponCritRate(final int i) {
		_enchantWeaponCritRate += i;
	}

	private int _enchantWeaponPvPDmgUp;

	public void addEnchantWeaponPvPDmgUp(final int i) {
		_enchantWeaponPvPDmgUp += i;
	}

	private int _mcDmgModifierByArmor;

	public void addmcDmgModifierByArmor(final int i) {
		_mcDmgModifierByArmor += i;
	}

	private int _damageReduction;

	public void addDamageReduction(final int i) {
		_damageReduction += i;
	}

	/**
	 * Added to the weight limit in getMaxWeight.
	 */
	private int _weightReduction;

	public void addWeightReduction(final int i) {
		_weightReduction += i;
	}

	private double _enchantWeaponCritDmgRate;

	public void addEnchantWeaponCritDmgRate(final double i) {
		_enchantWeaponCritDmgRate += i;
	}

	private double _enchantWeaponMagicCritDmgRate;

	public double getEnchantWeaponMagicCritDmgRate() {
		return _enchantWeaponMagicCritDmgRate;
	}
}
