/*
 * Turns one item into a BinaryOutputStream of tagged fields that describe what the item shows.
 * getStatusBytes reads the template's use type and hands off to a single writer. Each writer
 * appends a fixed header of numbers, then optional entries in which a tag byte comes before a
 * one-byte, two-byte or four-byte value or a text string, and tag 0x27 (decimal 39) starts a free
 * text line. Writers take base values from the template (item) and per-copy values such as
 * enchant, durability, weight and upgrades from the instance (itemInstance), and lookup tables add
 * enchant, VIP, card, doll, pet and socket data. All writers append to the one output field and
 * return it, so a second call on the same object appends a second section after the first.
 */
package com.alvito.server.model.Instance;

import com.alvito.config.ConfigDoubleDmg;
import com.alvito.server.datatables.CardUseTalble;
import com.alvito.server.datatables.DollPowerTable;
import com.alvito.server.datatables.EnchantSystem;
import com.alvito.server.datatables.ItemVIPTable;
import com.alvito.server.datatables.PetItemTable;
import com.alvito.server.datatables.SkillsTable;
import com.alvito.server.datatables.StonePowerTable;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.datatables.sql.CharItemsCrystalTable;
import com.alvito.server.model.doll.L1DollExecutor;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemCrystal;
import com.alvito.server.templates.L1ItemPower_bless;
import com.alvito.server.templates.L1ItemPower_name;
import com.alvito.server.templates.L1ItemVIP;
import com.alvito.server.templates.L1MagicWeapon;
import com.alvito.server.templates.L1PetItem;
import com.alvito.server.templates.L1Skills;
import com.alvito.server.templates.L1StonePower;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.CardUse;
import com.galvarix.L1WilliamBossSystemMessage;
import com.galvarix.L1WilliamSystemMessage;
import com.galvarix.L1WizardTurnLevelDragon;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

/**
 * Pairs an item's template and instance with one output stream. Nothing here clears that stream,
 * so the bytes it finally holds are the result of every writer call made on this object, in call
 * order. The private writers never call each other, except that weaponStatus and armorStatus both
 * use holeText for socket text.
 */
public class L1ItemStatus {

	/**
	 * The date pattern comes from the decoder. Because the formatter is static, every L1ItemStatus
	 * shares this one object. It is used only in weaponStatus, to append the expiry date of a
	 * named magic weapon after its skill name.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			L1WizardTurnLevelDragon.decode(""));

	/**
	 * Only writeDollInfo reads this flag. While it is false, which is the Java default for a
	 * boolean field, the doll layout leaves out its trade, delete and safe-enchant notes and
	 * writes only the heading and the power notes.
	 */
	private boolean detailed;

	/**
	 * Source of per-copy values: enchant level, durability, weight, every getUpdateOther* upgrade
	 * field, the named power, socket (bless) data, and the key for the crystal lookup.
	 */
	private final L1ItemInstance itemInstance;

	/**
	 * Gives magic resistance as the template MR plus the instance's upgrade MR. Every writer that
	 * reads MR through this object therefore already includes upgrades in the MR tag. For example,
	 * template MR 5 with upgrade MR 3 is sent as 8.
	 */
	private final L1ItemPower itemPower;

	/**
	 * The template shared by all copies of the item. Its use type picks the writer, and it
	 * supplies base stats, class flags, safe enchant, the influence factors and the OverSafeDmg
	 * mode.
	 */
	private final L1Item item;

	/**
	 * Every writer appends here and returns this same object. Callers get the live field, not a
	 * copy, so later writes through this object are visible through any reference already
	 * returned.
	 */
	private final BinaryOutputStream output;

	/**
	 * Builds the view from an existing copy. The template is taken from that instance, so template
	 * values and instance values always describe the same item.
	 */
	public L1ItemStatus(L1ItemInstance item) {
		itemInstance = item;
		this.item = itemInstance.getItem();
		output = new BinaryOutputStream();
		itemPower = new L1ItemPower(itemInstance);
	}

	/**
	 * Builds the view from a template alone by giving it a new L1ItemInstance that holds only this
	 * template. Enchant level, durability, weight, upgrades and socket data are therefore whatever
	 * a new instance carries by default, not values from any real copy.
	 */
	public L1ItemStatus(final L1Item item) {
		itemInstance = new L1ItemInstance();
		itemInstance.setItem(item);
		this.item = item;
		output = new BinaryOutputStream();
		itemPower = new L1ItemPower(itemInstance);
	}

	/**
	 * Dispatches on the template's use type. Types with no case, such as 4, 11 or 41, return null
	 * rather than an empty stream, so callers must check the result before using it. Each case
	 * calls exactly one writer and returns that writer's result.
	 */
	public BinaryOutputStream getStatusBytes() {
		switch (item.getUseType()) {
		case -12: {
			// Pet equipment (use type -12). The pet template for this item id decides the layout:
			// isWeapom selects the weapon-style header, and anything else gets the AC-style
			// header.
			final PetItemTable table = PetItemTable.get();
			while (true) {
				if (0 == 0) {
					final L1PetItem petItem;
					// The pet template is fetched once and tested here. A true isWeapom returns
					// the weapon layout at once, and the next statement is reached only when it is
					// false.
					if ((petItem = table.getTemplate(item.getItemId())).isWeapom()) {
						return writePetBasicStatus(petItem);
					}
					return writePetAcStatus(petItem);
				}
			}
		}
		case -11:
		case -10:
		case -9:
		case -8:
		case -7:
		case -6:
		case -5:
		case -4:
		case -1:
		case 0:
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 39:
		case 42:
		case 46:
		case 55: {
			// For this large group of use types, the VIP table and the template's class name
			// decide the writer rather than the use type. The three checks below run in a fixed
			// order, and the first one that matches wins.
			final String className = item.getclassname();
			// VIP membership is checked first. An item found in the VIP table gets the VIP layout
			// even when its class name would otherwise select card or doll output.
			if (ItemVIPTable.get().checkVIP(item.getItemId())) {
				return writeVipStatus(ItemVIPTable.get().getVIP(item.getItemId()));
			}
			// A class name that starts with the decoded prefix selects the card layout. startsWith
			// is case-sensitive, unlike the two equalsIgnoreCase comparisons that follow.
			if (className.startsWith(CharItemPowerReading.decrypt(""))) {
				return buildCardStatus();
			}
			// A class name that matches neither decoded name, ignoring case, gets the class-list
			// layout. A match with either name skips this branch and reaches the doll layout
			// below.
			if (!className.equalsIgnoreCase(L1WizardTurnLevelDragon.decrypt(""))
					&& !className.equalsIgnoreCase(CharItemPowerReading.decrypt(""))) {
				return writeUseClasses();
			}
			return writeDollInfo();
		}
		// Use types -3 and -2 get a weapon header with the element defenses only. This path has no
		// enchant, upgrade, socket or class data.
		case -3:
		case -2:
			return writeWeaponDefense();
		// Use type 1 is the only type sent to the full weapon writer, with its safe-enchant line,
		// damage tiers and enchant-table effects.
		case 1:
			return weaponStatus();
		// These seven use types share the armor writer, which adds the enchant-scaled bonuses
		// driven by the template's influence factors and the armor enchant-table effects.
		case 2:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 25:
			return armorStatus();
		// Use type 10 gets the light layout: light range, material and weight only.
		case 10:
			return writeLightStatus();
		// These four use types go to the accessory writer, which is the only writer that adds the
		// getSlotStats bonuses chosen by grade and enchant level.
		case 23:
		case 24:
		case 37:
		case 40:
			return accessoryStatus();
		// Use type 38 gets the food layout: food volume, material and weight.
		case 38:
			return writeFoodStatus();
		// These five use types use runeStatus, which sends template and upgrade values without any
		// enchant-based bonus.
		case 43:
		case 44:
		case 45:
		case 47:
		case 48:
			return runeStatus();
		default:
			return null;
		}
	}

	private BinaryOutputStream weaponStatus() {
		// Weapon header: tag 0x01, small damage, large damage, material, then weight as a
		// four-byte value. The optional entries after it are written in a fixed order, and each is
		// skipped when its value is zero unless a comment says otherwise.
		output.writeC(0x01);

		output.writeC(item.getDmgSmall());
		output.writeC(item.getDmgLarge());

		output.writeC(item.getMaterial());

		output.writeD(itemInstance.getWeight());

		// Enchant is sent only when nonzero, so a +0 weapon has no 0x02 entry. Negative levels are
		// nonzero and are sent.
		if (itemInstance.getEnchantLevel() != 0) {
			output.writeC(0x02);
			output.writeC(itemInstance.getEnchantLevel());
		}

		// Durability uses tag 0x03 and appears only when it is nonzero.
		if (itemInstance.get_durability() != 0) {
			output.writeC(0x03);
			output.writeC(itemInstance.get_durability());
		}

		// Two-handed is a bare flag: tag 0x04 with no value byte after it.
		if (item.isTwohandedWeapon()) {
			output.writeC(0x04);
		}

		int str = item.get_addstr();
		int dex = item.get_adddex();
		int con = item.get_addcon();
		int wis = item.get_addwis();
		int intl = item.get_addint();
		int cha = item.get_addcha();
		int hp = item.get_addhp();
		int mp = item.get_addmp();
		// MR comes through itemPower, so upgrade MR is already included. A template with MR 5 and
		// upgrade MR 3 is sent as 8 in tag 0x0F.
		int mr = itemPower.getMr();
		int sp = item.get_addsp();
		int dmgr = item.getDmgModifier();
		// bowhitr holds the template's plain hit modifier from getHitModifier. It is sent below as
		// a text line, not as a numeric tag.
		int bowhitr = item.getHitModifier();
		int fire = item.get_defense_fire();
		int water = item.get_defense_water();
		int wind = item.get_defense_wind();
		int earth = item.get_defense_earth();
		int registFreeze = item.get_regist_freeze();
		int registStone = item.get_regist_stone();
		int registSleep = item.get_regist_sleep();
		int registBlind = item.get_regist_blind();
		int registStun = item.get_regist_stun();
		int registSustain = item.get_regist_sustain();

		// The upgrade count is a text line made of a decoded label and the count. It is left out
		// when the count is zero or negative.
		if (itemInstance.getUpdateOtherCount() > 0) { // 升級次數
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(itemInstance.getUpdateOtherCount()).toString());
		}

		// The safe-enchant line has no condition, so every weapon status carries it, including
		// weapons whose safe enchant is negative.
		output.writeC(0x27);
		output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(item.get_safeenchant()).toString());

		// 命中率
		if (bowhitr != 0) {
			// The hit modifier is sent as text rather than a numeric tag, and only when it is
			// nonzero. Negative values are shown too.
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(bowhitr).toString());
		}

		// 傷害修正
		if (dmgr != 0) {
			// The damage modifier uses numeric tag 0x06 with a one-byte value and is sent only
			// when nonzero.
			output.writeC(0x06);
			output.writeC(dmgr);
		}

		// Class mask bits: royal 1, knight 2, elf 4, mage 8, dark elf 16, dragon knight 32,
		// illusionist 64. A weapon for knights and elves gives 2|4 = 6. The 0x07 entry is written
		// even when the mask is 0.
		int classesToSend = 0;
		classesToSend |= item.isUseRoyal() ? 1 : 0;
		classesToSend |= item.isUseKnight() ? 2 : 0;
		classesToSend |= item.isUseElf() ? 4 : 0;
		classesToSend |= item.isUseMage() ? 8 : 0;
		classesToSend |= item.isUseDarkelf() ? 16 : 0;
		classesToSend |= item.isUseDragonknight() ? 32 : 0;
		classesToSend |= item.isUseIllusionist() ? 64 : 0;

		output.writeC(0x07);
		output.writeC(classesToSend);

		// Every upgrade value is read once here. Each is shown later only when it is positive, so
		// zero and negative upgrades produce no line at all.
		int updStr = itemInstance.getUpdateOtherStr();
		int updDex = itemInstance.getUpdateOtherDex();
		int updInt = itemInstance.getUpdateOtherInt();
		int updCon = itemInstance.getUpdateOtherCon();
		int updWis = itemInstance.getUpdateOtherWis();
		int updCha = itemInstance.getUpdateOtherCha();
		int updHp = itemInstance.getUpdateOtherHp();
		int updMp = itemInstance.getUpdateOtherMp();
		int updEarth = itemInstance.getUpdateOtherEarth();
		int updWater = itemInstance.getUpdateOtherWater();
		int updFire = itemInstance.getUpdateOtherFire();
		int updWind = itemInstance.getUpdateOtherWind();
		int updStun = itemInstance.getUpdateOtherStun();
		int updStone = itemInstance.getUpdateOtherStone();
		int updSleep = itemInstance.getUpdateOtherSleep();
		int updFreeze = itemInstance.getUpdateOtherFreeze();
		int updSustain = itemInstance.getUpdateOtherSustain();
		int updBlind = itemInstance.getUpdateOtherBlind();
		int updMr = itemInstance.getUpdateOtherMr();
		int updSp = itemInstance.getUpdateOtherSp();

		int updHit = itemInstance.getUpdateOtherHit();
		int updBowHit = itemInstance.getUpdateOtherBowHit();
		int updDmg = itemInstance.getUpdateOtherDmg();
		int updReductionDmg = itemInstance.getUpdateOtherReductionDmg();
		int updMagiDmg = itemInstance.getUpdateOtherMagiDmg();
		int updReductionMagiDmg = itemInstance.getUpdateOtherReductionMagiDmg();
		int updBowDmg = itemInstance.getUpdateOtherBowDmg();

		int updWeaponSkillRnd = itemInstance.getUpdateOtherWeaponSkillRnd();
		int updDmgPercent = itemInstance.getUpdateOtherDmgPercent();
		int updMagiDmgPercent = itemInstance.getUpdateOtherMagiDmgPercent();
		int updDoubleDmg = itemInstance.getUpdateOtherDoubleDmg();
		int updHpr = itemInstance.getUpdateOtherHpr();
		int updMpr = itemInstance.getUpdateOtherMpr();

		int updDrainHp = itemInstance.getUpdateOtherDrainHp();
		int updDrainMp = itemInstance.getUpdateOtherDrainMp();

		// Each text piece starts empty and is filled only when its upgrade is positive. The writes
		// further down test the same "> 0" condition, so an empty piece is never sent.
		String updStrs = "";
		String updDexs = "";
		String updInts = "";
		String updCons = "";
		String updWiss = "";
		String updChas = "";
		String updHps = "";
		String updMps = "";
		String updEarths = "";
		String updWaters = "";
		String updFires = "";
		String updWinds = "";
		String updStuns = "";
		String updStones = "";
		String updSleeps = "";
		String updFreezes = "";
		String updSustains = "";
		String updBlinds = "";
		String updMrs = "";

		String updSps = "";
		String updHits = "";
		String updBowHits = "";
		String updDmgs = "";
		String updReductionDmgs = "";
		String updMagiDmgs = "";
		String updReductionMagiDmgs = "";
		String updBowDmgs = "";

		String updHprs = "";
		String updMprs = "";
		String updDrainHps = "";
		String updDrainMps = "";

		// The HP-regen piece has a decoded suffix after the number. Most other pieces in this
		// method have only a decoded prefix.
		if (updHpr > 0) {
			updHprs = new StringBuilder(CharItemPowerReading.decode("")).append(updHpr).append(L1WizardTurnLevelDragon.decode("")).toString();
		}
		else {
			updHprs = "";
		}
		if (updMpr > 0) {
			updMprs = new StringBuilder(CharItemPowerReading.decode("")).append(updMpr).toString();
		}
		else {
			updMprs = "";
		}

		if (updDrainHp > 0) {
			updDrainHps = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updDrainHp).toString();
		}
		else {
			updDrainHps = "";
		}
		if (updDrainMp > 0) {
			updDrainMps = new StringBuilder(CharItemPowerReading.decode("")).append(updDrainMp).toString();
		}
		else {
			updDrainMps = "";
		}

		if (updStr > 0) {
			updStrs = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updStr).toString();
		}
		else {
			updStrs = "";
		}

		if (updDex > 0) {
			updDexs = new StringBuilder(CharItemPowerReading.decode("")).append(updDex).toString();
		}
		else {
			updDexs = "";
		}

		if (updInt > 0) {
			updInts = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updInt).toString();
		}
		else {
			updInts = "";
		}

		if (updCon > 0) {
			updCons = new StringBuilder(CharItemPowerReading.decode("")).append(updCon).toString();
		}
		else {
			updCons = "";
		}

		if (updWis > 0) {
			updWiss = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updWis).toString();
		}
		else {
			updWiss = "";
		}

		if (updCha > 0) {
			updChas = new StringBuilder(CharItemPowerReading.decode("")).append(updCha).toString();
		}
		else {
			updChas = "";
		}

		if (updHp > 0) {
			updHps = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updHp).toString();
		}
		else {
			updHps = "";
		}

		if (updMp > 0) {
			updMps = new StringBuilder(CharItemPowerReading.decode("")).append(updMp).toString();
		}
		else {
			updMps = "";
		}

		if (updEarth > 0) {
			updEarths = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updEarth).toString();
		}
		else {
			updEarths = "";
		}

		if (updWater > 0) {
			updWaters = new StringBuilder(CharItemPowerReading.decode("")).append(updWater).toString();
		}
		else {
			updWaters = "";
		}
		if (updFire > 0) {
			updFires = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updFire).toString();
		}
		else {
			updFires = "";
		}

		if (updWind > 0) {
			updWinds = new StringBuilder(CharItemPowerReading.decode("")).append(updWind).toString();
		}
		else {
			updWinds = "";
		}

		if (updStun > 0) {
			updStuns = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updStun).toString();
		}
		else {
			updStuns = "";
		}

		if (updStone > 0) {
			updStones = new StringBuilder(CharItemPowerReading.decode("")).append(updStone).toString();
		}
		else {
			updStones = "";
		}

		if (updSleep > 0) {
			updSleeps = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updSleep).toString();
		}
		else {
			updSleeps = "";
		}

		if (updFreeze > 0) {
			updFreezes = new StringBuilder(CharItemPowerReading.decode("")).append(updFreeze).toString();
		}
		else {
			updFreezes = "";
		}

		if (updSustain > 0) {
			updSustains = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updSustain).toString();
		}
		else {
			updSustains = "";
		}

		if (updBlind > 0) {
			updBlinds = new StringBuilder(CharItemPowerReading.decode("")).append(updBlind).toString();
		}
		else {
			updBlinds = "";
		}

		if (updMr > 0) {
			updMrs = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updMr).toString();
		}
		else {
			updMrs = "";
		}

		if (updSp > 0) {
			updSps = new StringBuilder(CharItemPowerReading.decode("")).append(updSp).toString();
		}
		else {
			updSps = "";
		}

		if (updHit > 0) {
			updHits = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updHit).toString();
		}
		else {
			updHits = "";
		}

		if (updBowHit > 0) {
			updBowHits = new StringBuilder(CharItemPowerReading.decode("")).append(updBowHit).toString();
		}
		else {
			updBowHits = "";
		}

		if (updDmg > 0) {
			updDmgs = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updDmg).toString();
		}
		else {
			updDmgs = "";
		}

		if (updReductionDmg > 0) {
			updReductionDmgs = new StringBuilder(CharItemPowerReading.decode("")).append(updReductionDmg).toString();
		}
		else {
			updReductionDmgs = "";
		}

		if (updMagiDmg > 0) {
			updMagiDmgs = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updMagiDmg).toString();
		}
		else {
			updMagiDmgs = "";
		}

		if (updReductionMagiDmg > 0) {
			updReductionMagiDmgs = new StringBuilder(CharItemPowerReading.decode("")).append(updReductionMagiDmg).toString();
		}
		else {
			updReductionMagiDmgs = "";
		}

		if (updBowDmg > 0) {
			updBowDmgs = new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updBowDmg).toString();
		}
		else {
			updBowDmgs = "";
		}

		// Item ids 126 and 127 get a bare 0x10 flag, and id 262 gets a bare 0x22 flag. All three
		// flags come before the stat tags and have no value byte.
		if (itemInstance.getItemId() == 126 || itemInstance.getItemId() == 127) {
			output.writeC(0x10);
		}
		if (itemInstance.getItemId() == 262) {
			output.writeC(0x22);
		}
		// Tags 0x08 to 0x0D carry only the template's STR, DEX, CON, WIS, INT and CHA bonuses.
		// Upgrade bonuses for the same stats appear later as text lines, so one stat can be shown
		// twice.
		if (str != 0) {
			output.writeC(0x08);
			output.writeC(str);
		}

		if (dex != 0) {
			output.writeC(0x09);
			output.writeC(dex);
		}

		if (con != 0) {
			output.writeC(0x0A);
			output.writeC(con);
		}

		if (wis != 0) {
			output.writeC(0x0B);
			output.writeC(wis);
		}

		if (intl != 0) {
			output.writeC(0x0C);
			output.writeC(intl);
		}

		if (cha != 0) {
			output.writeC(0x0D);
			output.writeC(cha);
		}

		if (hp != 0) {
			// HP is the only stat in this group written with writeH, a two-byte value. The others
			// use single bytes.
			output.writeC(0x0E);
			output.writeH(hp);
		}

		if (mp != 0) {
			// MP of 120 or less, negatives included, goes in tag 0x20 as one byte. Anything above
			// 120 is sent as text instead: 150, for example, becomes a decoded label followed by
			// 150.
			if (mp <= 120) {
				output.writeC(0x20);
				output.writeC(mp);
			}
			else {
				output.writeC(0x27);
				output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(mp).toString());
			}
		}

		if (mr != 0) {
			// MR uses tag 0x0F with a two-byte value. The resistances below reuse the same tag
			// with a 0x21 suffix.
			output.writeC(0x0F);
			output.writeH(mr);
		}

		if (sp != 0) {
			// Spell power uses tag 0x11 with one byte and is sent only when nonzero.
			output.writeC(0x11);
			output.writeC(sp);
		}

		// 樓王
		if (itemInstance.getUpdateOtherBossCrystal() != 0) {

			// Boss crystal values fall into bands of ten. Band k covers 10k-9 to 10k, uses message
			// 1000+k, and shows the value minus 10(k-1). For a value of 37 that is band 4, message
			// 1004, shown as 7. Each crystal_x variable holds that subtraction for one band.
			final int crystal_x1 = itemInstance.getUpdateOtherBossCrystal();
			final int crystal_x2 = itemInstance.getUpdateOtherBossCrystal() - 10;
			final int crystal_x3 = itemInstance.getUpdateOtherBossCrystal() - 20;
			final int crystal_x4 = itemInstance.getUpdateOtherBossCrystal() - 30;
			final int crystal_x5 = itemInstance.getUpdateOtherBossCrystal() - 40;
			final int crystal_x6 = itemInstance.getUpdateOtherBossCrystal() - 50;
			final int crystal_x7 = itemInstance.getUpdateOtherBossCrystal() - 60;
			final int crystal_x8 = itemInstance.getUpdateOtherBossCrystal() - 70;
			final int crystal_x9 = itemInstance.getUpdateOtherBossCrystal() - 80;
			final int crystal_x10 = itemInstance.getUpdateOtherBossCrystal() - 90;
			final int crystal_x11 = itemInstance.getUpdateOtherBossCrystal() - 100;
			final int crystal_x12 = itemInstance.getUpdateOtherBossCrystal() - 110;
			final int crystal_x13 = itemInstance.getUpdateOtherBossCrystal() - 120;
			final int crystal_x14 = itemInstance.getUpdateOtherBossCrystal() - 130;
			final int crystal_x15 = itemInstance.getUpdateOtherBossCrystal() - 140;
			final int crystal_x16 = itemInstance.getUpdateOtherBossCrystal() - 150;
			final int crystal_x17 = itemInstance.getUpdateOtherBossCrystal() - 160;
			final int crystal_x18 = itemInstance.getUpdateOtherBossCrystal() - 170;
			final int crystal_x19 = itemInstance.getUpdateOtherBossCrystal() - 180;
			final int crystal_x20 = itemInstance.getUpdateOtherBossCrystal() - 190;

			// All twenty band names are fetched on every call, even though at most one of them is
			// used.
			final String name1 = L1WilliamBossSystemMessage.ShowMessage(1001);
			final String name2 = L1WilliamBossSystemMessage.ShowMessage(1002);
			final String name3 = L1WilliamBossSystemMessage.ShowMessage(1003);
			final String name4 = L1WilliamBossSystemMessage.ShowMessage(1004);
			final String name5 = L1WilliamBossSystemMessage.ShowMessage(1005);
			final String name6 = L1WilliamBossSystemMessage.ShowMessage(1006);
			final String name7 = L1WilliamBossSystemMessage.ShowMessage(1007);
			final String name8 = L1WilliamBossSystemMessage.ShowMessage(1008);
			final String name9 = L1WilliamBossSystemMessage.ShowMessage(1009);
			final String name10 = L1WilliamBossSystemMessage.ShowMessage(1010);
			final String name11 = L1WilliamBossSystemMessage.ShowMessage(1011);
			final String name12 = L1WilliamBossSystemMessage.ShowMessage(1012);
			final String name13 = L1WilliamBossSystemMessage.ShowMessage(1013);
			final String name14 = L1WilliamBossSystemMessage.ShowMessage(1014);
			final String name15 = L1WilliamBossSystemMessage.ShowMessage(1015);
			final String name16 = L1WilliamBossSystemMessage.ShowMessage(1016);
			final String name17 = L1WilliamBossSystemMessage.ShowMessage(1017);
			final String name18 = L1WilliamBossSystemMessage.ShowMessage(1018);
			final String name19 = L1WilliamBossSystemMessage.ShowMessage(1019);
			final String name20 = L1WilliamBossSystemMessage.ShowMessage(1020);

			// The first matching band writes one text line: the band name, a decoded separator and
			// the offset inside the band. Values outside 1..200 match no branch, so nothing is
			// written for them.
			if (crystal_x1 >= 1 && crystal_x1 <= 10) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name1).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x1).toString());
			}
			else if (crystal_x1 >= 11 && crystal_x1 <= 20) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name2).append(CharItemPowerReading.decode("")).append(crystal_x2).toString());
			}
			else if (crystal_x1 >= 21 && crystal_x1 <= 30) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name3).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x3).toString());
			}
			else if (crystal_x1 >= 31 && crystal_x1 <= 40) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name4).append(CharItemPowerReading.decode("")).append(crystal_x4).toString());
			}
			else if (crystal_x1 >= 41 && crystal_x1 <= 50) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name5).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x5).toString());
			}
			else if (crystal_x1 >= 51 && crystal_x1 <= 60) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name6).append(CharItemPowerReading.decode("")).append(crystal_x6).toString());
			}
			else if (crystal_x1 >= 61 && crystal_x1 <= 70) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name7).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x7).toString());
			}
			else if (crystal_x1 >= 71 && crystal_x1 <= 80) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name8).append(CharItemPowerReading.decode("")).append(crystal_x8).toString());
			}
			else if (crystal_x1 >= 81 && crystal_x1 <= 90) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name9).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x9).toString());
			}
			else if (crystal_x1 >= 91 && crystal_x1 <= 100) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name10).append(CharItemPowerReading.decode("")).append(crystal_x10).toString());
			}
			else if (crystal_x1 >= 101 && crystal_x1 <= 110) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name11).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x11).toString());
			}
			else if (crystal_x1 >= 111 && crystal_x1 <= 120) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name12).append(CharItemPowerReading.decode("")).append(crystal_x12).toString());
			}
			else if (crystal_x1 >= 121 && crystal_x1 <= 130) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name13).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x13).toString());
			}
			else if (crystal_x1 >= 131 && crystal_x1 <= 140) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name14).append(CharItemPowerReading.decode("")).append(crystal_x14).toString());
			}
			else if (crystal_x1 >= 141 && crystal_x1 <= 150) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name15).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x15).toString());
			}
			else if (crystal_x1 >= 151 && crystal_x1 <= 160) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name16).append(CharItemPowerReading.decode("")).append(crystal_x16).toString());
			}
			else if (crystal_x1 >= 161 && crystal_x1 <= 170) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name17).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x17).toString());
			}
			else if (crystal_x1 >= 171 && crystal_x1 <= 180) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name18).append(CharItemPowerReading.decode("")).append(crystal_x18).toString());
			}
			else if (crystal_x1 >= 181 && crystal_x1 <= 190) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name19).append(L1WizardTurnLevelDragon.decode("")).append(crystal_x19).toString());
			}
			else if (crystal_x1 >= 191 && crystal_x1 <= 200) {
				output.writeC(0x27);
				output.writeS(new StringBuilder().append(name20).append(CharItemPowerReading.decode("")).append(crystal_x20).toString());
			}
		}

		if (item.isHasteItem()) {
			// Haste is a bare 0x12 flag with no value.
			output.writeC(0x12);
		}

		if (fire != 0) {
			// Element defenses use tags 0x1B fire, 0x1C water, 0x1D wind and 0x1E earth, one byte
			// each, each sent only when nonzero.
			output.writeC(0x1B);
			output.writeC(fire);
		}

		if (water != 0) {
			output.writeC(0x1C);
			output.writeC(water);
		}

		if (wind != 0) {
			output.writeC(0x1D);
			output.writeC(wind);
		}

		if (earth != 0) {
			output.writeC(0x1E);
			output.writeC(earth);
		}

		if (registFreeze != 0) {
			// Each resistance is sent as a 0x0F entry with a two-byte value, followed by 0x21 and
			// a type number: 1 freeze, 2 stone, 3 sleep, 4 blind, 5 stun, 6 sustain. Unlike
			// armorStatus, this method writes no marker pair before the first resistance when MR
			// is nonzero.
			output.writeC(0x0F);
			output.writeH(registFreeze);
			output.writeC(0x21);
			output.writeC(0x01);
		}

		if (registStone != 0) {
			output.writeC(0x0F);
			output.writeH(registStone);
			output.writeC(0x21);
			output.writeC(0x02);
		}

		if (registSleep != 0) {
			output.writeC(0x0F);
			output.writeH(registSleep);
			output.writeC(0x21);
			output.writeC(0x03);
		}

		if (registBlind != 0) {
			output.writeC(0x0F);
			output.writeH(registBlind);
			output.writeC(0x21);
			output.writeC(0x04);
		}

		if (registStun != 0) {
			output.writeC(0x0F);
			output.writeH(registStun);
			output.writeC(0x21);
			output.writeC(0x05);
		}

		if (registSustain != 0) {
			output.writeC(0x0F);
			output.writeH(registSustain);
			output.writeC(0x21);
			output.writeC(0x06);
		}

		// 安定傷害值設定
		int skillRndBonus = 0;
		// 超安上限顯示
		if (item.getOverSafeDmg() == 1) {
			// Mode 1 is keyed on how far the enchant level is above the template's safe enchant,
			// not on the level itself.
			final int itemsafe = item.get_safeenchant();
			final int itemup = itemInstance.getEnchantLevel();

			// Each configured rate is multiplied by 100 and floored, but the result stays a
			// double, so appending it gives text such as "5.0". A rate of 0.055 becomes floor(5.5)
			// = 5.0.
			final double OverSafe_Dmg1 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_01 * 100);// 超安第1階
			final double OverSafe_Dmg2 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_02 * 100);// 超安第2階
			final double OverSafe_Dmg3 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_03 * 100);// 超安第3階
			final double OverSafe_Dmg4 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_04 * 100);// 超安第4階
			final double OverSafe_Dmg5 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_05 * 100);// 超安第5階
			final double OverSafe_Dmg6 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_06 * 100);// 超安第6階
			final double OverSafe_Dmg7 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_07 * 100);// 超安第7階
			final double OverSafe_Dmg8 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_08 * 100);// 超安第8階
			final double OverSafe_Dmg9 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_09 * 100);// 超安第9階
			final double OverSafe_Dmg10 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_10 * 100);// 超安第10階
			final double OverSafe_Dmg11 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_11 * 100);// 超安第11階
			final double OverSafe_Dmg12 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_12 * 100);// 超安第12階
			final double OverSafe_Dmg13 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_13 * 100);// 超安第13階
			final double OverSafe_Dmg14 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_14 * 100);// 超安第14階
			final double OverSafe_Dmg15 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_15 * 100);// 超安第15階
			final double OverSafe_Dmg16 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_16 * 100);// 超安第16階
			final double OverSafe_Dmg17 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_17 * 100);// 超安第17階
			final double OverSafe_Dmg18 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_18 * 100);// 超安第18階
			final double OverSafe_Dmg19 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_19 * 100);// 超安第19階
			final double OverSafe_Dmg20 = Math.floor(ConfigDoubleDmg.OverSafe_Dmg_20 * 100);// 超安第20階

			// A negative safe enchant skips mode 1 entirely, so no tier line and no bonus are
			// added.
			if (itemsafe >= 0) {
				// A difference of 1 to 20 picks that tier's rate and skill bonus. Larger
				// differences go to the default branch, and a difference of zero or less adds
				// nothing. For example, safe 6 and level 9 give a difference of 3, which adds
				// OverSafe_WSR_03 and shows the OverSafe_Dmg_03 percent.
				switch (itemup - itemsafe) {
				case 1:
					while (skillRndBonus == 0) {
						skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_01;
						// 傷害+X% (物品類型)
						output.writeC(0x27);
						output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg1).append(CharItemPowerReading.decode("")).toString());
						break;
					}
					break;
				case 2:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_02;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg2).append(CharItemPowerReading.decode("")).toString());
					break;
				case 3:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_03;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg3).append(CharItemPowerReading.decode("")).toString());
					break;
				case 4:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_04;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg4).append(CharItemPowerReading.decode("")).toString());
					break;
				case 5:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_05;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg5).append(CharItemPowerReading.decode("")).toString());
					break;
				case 6:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_06;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg6).append(CharItemPowerReading.decode("")).toString());
					break;
				case 7:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_07;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg7).append(CharItemPowerReading.decode("")).toString());
					break;
				case 8:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_08;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg8).append(CharItemPowerReading.decode("")).toString());
					break;
				case 9:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_09;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg9).append(CharItemPowerReading.decode("")).toString());
					break;
				case 10:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_10;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg10).append(CharItemPowerReading.decode("")).toString());
					break;
				case 11:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_11;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg11).append(CharItemPowerReading.decode("")).toString());
					break;
				case 12:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_12;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg12).append(CharItemPowerReading.decode("")).toString());
					break;
				case 13:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_13;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg13).append(CharItemPowerReading.decode("")).toString());
					break;
				case 14:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_14;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg14).append(CharItemPowerReading.decode("")).toString());
					break;
				case 15:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_15;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg15).append(CharItemPowerReading.decode("")).toString());
					break;
				case 16:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_16;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg16).append(CharItemPowerReading.decode("")).toString());
					break;
				case 17:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_17;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg17).append(CharItemPowerReading.decode("")).toString());
					break;
				case 18:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_18;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg18).append(CharItemPowerReading.decode("")).toString());
					break;
				case 19:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_19;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg19).append(CharItemPowerReading.decode("")).toString());
					break;
				case 20:
					skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_20;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg20).append(CharItemPowerReading.decode("")).toString());
					break;
				default:
					// Only differences above 20 get here, because 20 has its own case. They reuse
					// the tier-20 rate and bonus, so the effect stops growing past 20.
					if (itemup - itemsafe >= 20) {
						skillRndBonus += ConfigDoubleDmg.OverSafe_WSR_20;
						output.writeC(0x27);
						output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(OverSafe_Dmg20).append(CharItemPowerReading.decode("")).toString());
					}
					break;
				}
			}
		}

		// 強化傷害計算
		if (item.getOverSafeDmg() == 2) {

			// Mode 2 is keyed on the absolute enchant level, 7 to 30, and ignores the excess over
			// safe enchant. getOverSafeDmg returns a single value, so at most one of the two modes
			// runs, and skillRndBonus receives at most one tier.
			final double Enchant_Dmg7 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_07 * 100);// 強化第7階
			final double Enchant_Dmg8 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_08 * 100);// 強化第8階
			final double Enchant_Dmg9 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_09 * 100);// 強化第9階
			final double Enchant_Dmg10 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_10 * 100);// 強化第10階
			final double Enchant_Dmg11 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_11 * 100);// 強化第11階
			final double Enchant_Dmg12 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_12 * 100);// 強化第12階
			final double Enchant_Dmg13 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_13 * 100);// 強化第13階
			final double Enchant_Dmg14 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_14 * 100);// 強化第14階
			final double Enchant_Dmg15 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_15 * 100);// 強化第15階
			final double Enchant_Dmg16 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_16 * 100);// 強化第16階
			final double Enchant_Dmg17 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_17 * 100);// 強化第17階
			final double Enchant_Dmg18 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_18 * 100);// 強化第18階
			final double Enchant_Dmg19 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_19 * 100);// 強化第19階
			final double Enchant_Dmg20 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_20 * 100);// 強化第20階
			final double Enchant_Dmg21 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_21 * 100);// 強化第21階
			final double Enchant_Dmg22 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_22 * 100);// 強化第22階
			final double Enchant_Dmg23 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_23 * 100);// 強化第23階
			final double Enchant_Dmg24 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_24 * 100);// 強化第24階
			final double Enchant_Dmg25 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_25 * 100);// 強化第25階
			final double Enchant_Dmg26 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_26 * 100);// 強化第26階
			final double Enchant_Dmg27 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_27 * 100);// 強化第27階
			final double Enchant_Dmg28 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_28 * 100);// 強化第28階
			final double Enchant_Dmg29 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_29 * 100);// 強化第29階
			final double Enchant_Dmg30 = Math.floor(ConfigDoubleDmg.Enchant_Dmg_30 * 100);// 強化第30階

			// A +12 weapon, for example, adds Enchant_WSR_12 and shows the Enchant_Dmg_12 percent,
			// whatever its safe enchant is.
			switch (itemInstance.getEnchantLevel()) {
			case 7:
				while (skillRndBonus == 0) {
					skillRndBonus += ConfigDoubleDmg.Enchant_WSR_07;// 傷害計算
					// 傷害+X% (物品類型)
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg7).append(CharItemPowerReading.decode("")).toString());
					break;
				}
				break;
			case 8:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_08;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg8).append(CharItemPowerReading.decode("")).toString());
				break;
			case 9:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_09;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg9).append(CharItemPowerReading.decode("")).toString());
				break;
			case 10:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_10;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg10).append(CharItemPowerReading.decode("")).toString());
				break;
			case 11:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_11;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg11).append(CharItemPowerReading.decode("")).toString());
				break;
			case 12:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_12;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg12).append(CharItemPowerReading.decode("")).toString());
				break;
			case 13:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_13;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg13).append(CharItemPowerReading.decode("")).toString());
				break;
			case 14:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_14;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg14).append(CharItemPowerReading.decode("")).toString());
				break;
			case 15:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_15;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg15).append(CharItemPowerReading.decode("")).toString());
				break;
			case 16:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_16;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg16).append(CharItemPowerReading.decode("")).toString());
				break;
			case 17:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_17;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg17).append(CharItemPowerReading.decode("")).toString());
				break;
			case 18:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_18;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg18).append(CharItemPowerReading.decode("")).toString());
				break;
			case 19:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_19;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg19).append(CharItemPowerReading.decode("")).toString());
				break;
			case 20:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_20;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg20).append(CharItemPowerReading.decode("")).toString());
				break;
			case 21:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_21;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg21).append(CharItemPowerReading.decode("")).toString());
				break;
			case 22:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_22;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg22).append(CharItemPowerReading.decode("")).toString());
				break;
			case 23:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_23;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg23).append(CharItemPowerReading.decode("")).toString());
				break;
			case 24:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_24;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg24).append(CharItemPowerReading.decode("")).toString());
				break;
			case 25:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_25;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg25).append(CharItemPowerReading.decode("")).toString());
				break;
			case 26:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_26;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg26).append(CharItemPowerReading.decode("")).toString());
				break;
			case 27:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_27;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg27).append(CharItemPowerReading.decode("")).toString());
				break;
			case 28:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_28;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg28).append(CharItemPowerReading.decode("")).toString());
				break;
			case 29:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_29;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg29).append(CharItemPowerReading.decode("")).toString());
				break;
			case 30:
				skillRndBonus += ConfigDoubleDmg.Enchant_WSR_30;
				output.writeC(0x27);
				output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg30).append(CharItemPowerReading.decode("")).toString());
				break;
			default:
				// Levels below 7 or above 30 come here. This test reads the template's safe
				// enchant rather than the level, and shows tier 30 only when that safe enchant is
				// at least 30.
				if (item.get_safeenchant() >= 30) {
					skillRndBonus += ConfigDoubleDmg.Enchant_WSR_30;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg30).append(CharItemPowerReading.decode("")).toString());
				}
				break;
			}

		}

		// Upgrade lines: each piece already holds a decoded label and its number, and a second
		// decoded prefix is put in front. The order is fixed and does not follow the order in
		// which the pieces were built.
		if (updStr > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updStrs).toString());
		}
		if (updDex > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updDexs).toString());
		}
		if (updInt > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updInts).toString());
		}
		if (updCon > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updCons).toString());
		}
		if (updWis > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updWiss).toString());
		}
		if (updCha > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updChas).toString());
		}
		if (updHp > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updHps).toString());
		}
		if (updMp > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updMps).toString());
		}
		if (updEarth > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updEarths).toString());
		}
		if (updWater > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updWaters).toString());
		}
		if (updFire > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updFires).toString());
		}
		if (updWind > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updWinds).toString());
		}
		if (updStun > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updStuns).toString());
		}
		if (updStone > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updStones).toString());
		}
		if (updSleep > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updSleeps).toString());
		}
		if (updFreeze > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updFreezes).toString());
		}
		if (updSustain > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updSustains).toString());
		}
		if (updBlind > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updBlinds).toString());
		}
		if (updMr > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updMrs).toString());
		}
		if (updSp > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updSps).toString());
		}
		if (updHit > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updHits).toString());
		}
		if (updBowHit > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updBowHits).toString());
		}
		if (updDmg > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updDmgs).toString());
		}

		// Bow damage comes right after melee damage. Regen, drain and the reduction lines follow,
		// so the reduction texts come near the end even though they were prepared earlier.
		if (updBowDmg > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updBowDmgs).toString());
		}

		if (updHpr > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updHprs).toString());
		}
		if (updMpr > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updMprs).toString());
		}
		if (updDrainHp > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updDrainHps).toString());
		}
		if (updDrainMp > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updDrainMps).toString());
		}

		if (updReductionDmg > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updReductionDmgs).toString());
		}

		if (updMagiDmg > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(updMagiDmgs).toString());
		}

		if (updReductionMagiDmg > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(updReductionMagiDmgs).toString());
		}
		// The total weapon-skill bonus from the chosen tier, placed between two decoded pieces. A
		// total of zero, which is the case when no tier matched, writes nothing.
		if (skillRndBonus > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(skillRndBonus).append(L1WizardTurnLevelDragon.decode("")).toString());
		}

		// 再取得外掛能力設定文字
		final String name_x3 = L1WilliamSystemMessage.ShowMessage(1101);
		// System messages 1101 to 1104 serve as labels for the four percentage-style upgrades
		// below. Each label is followed by its number and a decoded suffix.
		final String name_x4 = L1WilliamSystemMessage.ShowMessage(1102);
		final String name_x5 = L1WilliamSystemMessage.ShowMessage(1103);
		final String name_x6 = L1WilliamSystemMessage.ShowMessage(1104);

		// 顯示外掛能力相關顯示
		if (updWeaponSkillRnd > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder().append(name_x3).append(updWeaponSkillRnd).append(CharItemPowerReading.decode("")).toString());
		}
		// The damage-percent, magic-damage-percent and double-damage upgrades follow the same
		// rule: they are shown only when positive.
		if (updDmgPercent > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder().append(name_x4).append(updDmgPercent).append(L1WizardTurnLevelDragon.decode("")).toString());
		}
		if (updMagiDmgPercent > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder().append(name_x5).append(updMagiDmgPercent).append(CharItemPowerReading.decode("")).toString());
		}
		if (updDoubleDmg > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder().append(name_x6).append(updDoubleDmg).append(L1WizardTurnLevelDragon.decode("")).toString());
		}

		// Crystal data comes from a table keyed by this instance. A crystal that exists but has no
		// name is not shown.
		final L1ItemCrystal crystal = CharItemsCrystalTable.get().getCrystal(itemInstance);
		if ((crystal != null) && (crystal.get_Name() != null)) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(crystal.get_Name()).toString());
		}

		final int safenchant = item.get_safeenchant();

		// Enchant effects come from one of two tables. At or below safe enchant, the lookup uses
		// the absolute level; above it, the lookup uses the excess. With safe 6, a +4 weapon looks
		// up CheakWeaponEnchants(id, 4) and a +9 weapon looks up CheakWeaponEnchant(id, 3).
		final int enchant = itemInstance.getEnchantLevel() - safenchant;
		final int itemId = itemInstance.getItemId();
		final int enchant_id = itemInstance.getEnchantLevel();
		// -1 stands for "no entry". Both indexes start at -1, at most one of them is set below,
		// and a lookup result of -1 likewise leaves the effect block out.
		int weapon_enchant = -1;
		int weapon_enchant2 = -1;

		// An enchant level of 0 or below does no lookup, so no effect block is written for +0
		// weapons.
		if (itemInstance.getEnchantLevel() > 0) {
			if (enchant <= 0) { // 未超過安定值
				weapon_enchant = EnchantSystem.get().CheakWeaponEnchants(itemId, enchant_id);
			}
			else if (enchant > 0) { // 超過安定值
				weapon_enchant2 = EnchantSystem.get().CheakWeaponEnchant(itemId, enchant);
			}
		}

		if (weapon_enchant != -1) {
			// The block starts with a decoded heading line, then writes one text line for each
			// nonzero field in this fixed order. The crit, magic-crit, crit-damage and EXP fields
			// get a decoded suffix after the number.
			final EnchantSystem enchantsystem = EnchantSystem.get().getWeaponEnchants(weapon_enchant);
			if (enchantsystem != null) {
				output.writeC(0x27);
				output.writeS(L1WizardTurnLevelDragon.decode(""));
				if (enchantsystem.getCrit() != 0) { // CRIT
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getCrit()).append(L1WizardTurnLevelDragon.decode("")).toString());
				}
				if (enchantsystem.getBowCrit() != 0) { // BOW CRIT
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getBowCrit()).append(L1WizardTurnLevelDragon.decode("")).toString());
				}
				if (enchantsystem.getMagicCrit() != 0) { // MAGIC CRIT
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getMagicCrit()).append(L1WizardTurnLevelDragon.decode(""))
							.toString());
				}
				if (enchantsystem.getCritDmgRate() != 0) { // CRIT DMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getCritDmgRate()).append(L1WizardTurnLevelDragon.decode(""))
							.toString());
				}
				if (enchantsystem.getPvPDmg() != 0) { // PvP DMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getPvPDmg()).toString());

				}
				if (enchantsystem.getHit() != 0) { // 命中值
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getHit()).toString());

				}

				if (enchantsystem.getDmg() != 0) { // DMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getDmg()).toString());
				}
				if (enchantsystem.getMagicDmg() != 0) { // MDMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getMagicDmg()).toString());
				}
				if (enchantsystem.getStr() != 0) { // 力
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getStr()).toString());
				}
				if (enchantsystem.getDex() != 0) { // 敏
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getDex()).toString());
				}
				if (enchantsystem.getInt() != 0) { // 智
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getInt()).toString());
				}
				if (enchantsystem.getCon() != 0) { // 體
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getCon()).toString());
				}
				if (enchantsystem.getWis() != 0) { // 精
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getWis()).toString());
				}
				if (enchantsystem.getCha() != 0) { // 魅
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getCha()).toString());
				}
				if (enchantsystem.getHp() != 0) { // HP
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getHp()).toString());
				}
				if (enchantsystem.getMp() != 0) { // MP
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getMp()).toString());
				}
				if (enchantsystem.getHpr() != 0) { // HPR
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getHpr()).toString());
				}
				if (enchantsystem.getMpr() != 0) { // MPR
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getMpr()).toString());
				}
				if (enchantsystem.getExp() != 0) { // EXP
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getExp()).append(L1WizardTurnLevelDragon.decode("")).toString());
				}
				if (enchantsystem.getSkillId() != 0) {
					// The skill template supplies the name shown in the skill line, between
					// decoded pieces.
					final L1Skills skill = SkillsTable.get().getTemplate(enchantsystem.getSkillId());
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(skill.getName()).append(L1WizardTurnLevelDragon.decode("")).toString());
				}
			}
		}
		else if (weapon_enchant2 != -1) {
			// The same field list as the block above, read from the over-safe table by index
			// weapon_enchant2 and introduced by its own decoded heading.
			final EnchantSystem enchantsystem = EnchantSystem.get().getWeaponEnchant(weapon_enchant2);
			if (enchantsystem != null) {
				output.writeC(0x27);
				output.writeS(CharItemPowerReading.decode(""));
				if (enchantsystem.getCrit() != 0) { // CRIT
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getCrit()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (enchantsystem.getBowCrit() != 0) { // BOW CRIT
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getBowCrit()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (enchantsystem.getMagicCrit() != 0) { // MAGIC CRIT
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getMagicCrit()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (enchantsystem.getCritDmgRate() != 0) { // CRIT DMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getCritDmgRate()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (enchantsystem.getPvPDmg() != 0) { // PvP DMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getPvPDmg()).toString());

				}
				if (enchantsystem.getHit() != 0) { // 命中值
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getHit()).toString());

				}
				if (enchantsystem.getDmg() != 0) { // DMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getDmg()).toString());
				}
				if (enchantsystem.getMagicDmg() != 0) { // MDMG
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getMagicDmg()).toString());
				}
				if (enchantsystem.getStr() != 0) { // 力
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getStr()).toString());
				}
				if (enchantsystem.getDex() != 0) { // 敏
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getDex()).toString());
				}
				if (enchantsystem.getInt() != 0) { // 智
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getInt()).toString());
				}
				if (enchantsystem.getCon() != 0) { // 體
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getCon()).toString());
				}
				if (enchantsystem.getWis() != 0) { // 精
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getWis()).toString());
				}
				if (enchantsystem.getCha() != 0) { // 魅
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getCha()).toString());
				}
				if (enchantsystem.getHp() != 0) { // HP
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getHp()).toString());
				}
				if (enchantsystem.getMp() != 0) { // MP
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getMp()).toString());
				}
				if (enchantsystem.getHpr() != 0) { // HPR
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getHpr()).toString());
				}
				if (enchantsystem.getMpr() != 0) { // MPR
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(enchantsystem.getMpr()).toString());
				}
				if (enchantsystem.getExp() != 0) { // EXP
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(enchantsystem.getExp()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (enchantsystem.getSkillId() != 0) {
					final L1Skills skill = SkillsTable.get().getTemplate(enchantsystem.getSkillId());
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(skill.getName()).append(CharItemPowerReading.decode(""))
							.toString());
				}
			}
		}

		// A named power that carries a magic weapon shows that weapon's skill name. When the
		// weapon has a use-time limit and an expiry date is set, the formatted date is appended
		// directly after the name on the same line.
		final L1ItemPower_name power_name = itemInstance.get_power_name();
		if (power_name != null) {
			final L1MagicWeapon mw = power_name.get_magic_weapon();
			if (mw != null) {
				output.writeC(0x27);
				final StringBuilder skillMsg = new StringBuilder().insert(0, mw.getSkillName());
				if ((mw.getMaxUseTime() > 0) && (power_name.get_date_time() != null)) {
					skillMsg.append(dateFormat.format(power_name.get_date_time()));
				}
				output.writeS(skillMsg.toString());
			}

		}

		final L1ItemPower_bless power_bless = itemInstance.get_power_bless();
		if (power_bless != null) {
			// Three builders are used: the hole list, then two stat lines for the socket bonuses.
			final StringBuilder BINGO = new StringBuilder();
			final StringBuilder BINGO2 = new StringBuilder();
			final StringBuilder BINGO3 = new StringBuilder();

			// One holeText is added per filled hole, in order, all joined on a single text line.
			// Only holes 1 to 5 have getters, so a hole count above 5 adds nothing more. A count
			// of 2 joins the texts for hole 1 and hole 2.
			if (power_bless.get_hole_count() > 0) {
				output.writeC(0x27);
				for (int i = 0; i < power_bless.get_hole_count(); i++) {
					switch (i) {
					case 0:
						BINGO.append(holeText(power_bless.get_hole_1()));
						break;
					case 1:
						BINGO.append(holeText(power_bless.get_hole_2()));
						break;
					case 2:
						BINGO.append(holeText(power_bless.get_hole_3()));
						break;
					case 3:
						BINGO.append(holeText(power_bless.get_hole_4()));
						break;
					case 4:
						BINGO.append(holeText(power_bless.get_hole_5()));
						break;
					}
				}
				output.writeS(BINGO.toString());

			}
			// When any of the six socket values is nonzero, two lines follow: STR, DEX and INT
			// together, then melee, bow and magic damage together, each trimmed at both ends. A
			// zero value is still printed in its line whenever another value is nonzero.
			if ((power_bless.get_hole_str() != 0) || (power_bless.get_hole_dex() != 0) || (power_bless.get_hole_int() != 0)
					|| (power_bless.get_hole_dmg() != 0) || (power_bless.get_hole_bowdmg() != 0) || (power_bless.get_hole_mcdmg() != 0)) {
				if (power_bless.get_hole_str() >= 0) {
					BINGO2.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_str()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				else {
					BINGO2.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_str()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (power_bless.get_hole_dex() >= 0) {
					BINGO2.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_dex()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				else {
					BINGO2.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_dex()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (power_bless.get_hole_int() >= 0) {
					BINGO2.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_int()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				else {
					BINGO2.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_int()).append(CharItemPowerReading.decode(""))
							.toString());
				}

				if (power_bless.get_hole_dmg() >= 0) {
					BINGO3.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_dmg()).append(CharItemPowerReading.decode("")).toString());
				}
				else {
					BINGO3.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_dmg()).append(CharItemPowerReading.decode("")).toString());
				}
				if (power_bless.get_hole_bowdmg() >= 0) {
					BINGO3.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_bowdmg()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				else {
					BINGO3.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_bowdmg()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				if (power_bless.get_hole_mcdmg() >= 0) {
					BINGO3.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_mcdmg()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				else {
					BINGO3.append(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(power_bless.get_hole_mcdmg()).append(CharItemPowerReading.decode(""))
							.toString());
				}
				output.writeC(0x27);
				output.writeS(BINGO2.toString().trim());
				output.writeC(0x27);
				output.writeS(BINGO3.toString().trim());
			}
		}
		// Returns the shared stream that now holds the weapon header and every entry appended
		// above.
		return output;
	}

	private BinaryOutputStream armorStatus() {
		// 19 AC
		output.writeC(19);
		// AC is sent as its absolute value, so -5 and 5 both appear as 5 after tag 19.
		int ac = item.get_ac();
		if (ac < 0) {
			ac = Math.abs(ac);
		}
		output.writeC(ac);
		// 材質
		output.writeC(item.getMaterial());
		// The armor header adds a grade byte (get_greater) after material, which the weapon header
		// does not have, and then the four-byte weight.
		output.writeC(item.get_greater());
		// 重量
		output.writeD(itemInstance.getWeight());

		// 2 -- 強化數值
		if (itemInstance.getEnchantLevel() != 0) {
			output.writeC(2);
			output.writeC(itemInstance.getEnchantLevel());
		}

		// 3 -- 耐久度
		if (itemInstance.get_durability() != 0) {
			// Durability uses tag 3 and appears only when nonzero, the same rule as the enchant
			// entry above it.
			output.writeC(3);
			output.writeC(itemInstance.get_durability());
		}

		// 加入物品 力量變更值
		int addStr = item.get_addstr();
		// 加入物品 敏捷變更值
		int addDex = item.get_adddex();
		// 加入物品 體質變更值
		int addCon = item.get_addcon();
		// 加入物品 精神變更值
		int addWis = item.get_addwis();

		// 加入物品 智力變更值
		int addInt = item.get_addint();
		// 加入物品 魅力變更值
		int addCha = item.get_addcha();
		// 加入物品 血量變更值
		int addHp = item.get_addhp();
		// 加入物品 魔量變更值
		int addMp = item.get_addmp();
		// 加入物品 魔防值
		int mr = itemPower.getMr();
		// 加入物品 魔攻變更值
		int addSp = item.get_addsp();
		// 加入物品 攻擊 變更值(防具)
		int dmgModArmor = item.getDmgModifierByArmor();
		// 加入物品 命中 變更值(防具)
		int hitModArmor = item.getHitModifierByArmor();

		// 加入物品 火 屬性抗性變更值
		int defFire = item.get_defense_fire();
		// 加入物品 水 屬性抗性變更值
		int defWater = item.get_defense_water();
		// 加入物品 風 屬性抗性變更值
		int defWind = item.get_defense_wind();
		// 加入物品 地 屬性抗性變更值
		int defEarth = item.get_defense_earth();

		// 加入物品 凍結 狀態 抗性變更值
		int registFreeze = item.get_regist_freeze();
		// 加入物品 石化 狀態 抗性變更值
		int registStone = item.get_regist_stone();
		// 加入物品 睡眠 狀態 抗性變更值
		int registSleep = item.get_regist_sleep();
		// 加入物品 失明 狀態 抗性變更值
		int registBlind = item.get_regist_blind();
		// 加入物品 暈眩 狀態 抗性變更值
		int registStun = item.get_regist_stun();
		// 加入物品 支撐 狀態 抗性變更值
		int registSustain = item.get_regist_sustain();
		// 加入物品 傷害減免 狀態 變更值
		int dmgReduction = item.getDamageReduction();

		// 是否可以使用職業
		int isclass = 0;
		// The class mask uses the same bits as weapons, 1, 2, 4, 8, 16, 32 and 64, OR-ed together.
		// The tag-7 entry is written even when no class is allowed.
		isclass |= item.isUseRoyal() ? 1 : 0;
		isclass |= item.isUseKnight() ? 2 : 0;
		isclass |= item.isUseElf() ? 4 : 0;
		isclass |= item.isUseMage() ? 8 : 0;
		isclass |= item.isUseDarkelf() ? 16 : 0;
		isclass |= item.isUseDragonknight() ? 32 : 0;
		isclass |= item.isUseIllusionist() ? 64 : 0;
		
		// 7 -- 是否可以使用 1王族/2騎士/4妖精/8法師/16黑暗/32龍騎/64幻術
		output.writeC(7);
		output.writeC(isclass);

		// Upgrade values are read once. They drive the text lines near the end and never change
		// the numeric tags.
		int updateOtherStr = itemInstance.getUpdateOtherStr();
		int updateOtherDex = itemInstance.getUpdateOtherDex();
		int updateOtherInt = itemInstance.getUpdateOtherInt();
		int updateOtherCon = itemInstance.getUpdateOtherCon();
		int updateOtherWis = itemInstance.getUpdateOtherWis();
		int updateOtherCha = itemInstance.getUpdateOtherCha();
		int updateOtherHp = itemInstance.getUpdateOtherHp();
		int updateOtherMp = itemInstance.getUpdateOtherMp();
		int updateOtherEarth = itemInstance.getUpdateOtherEarth();
		int updateOtherWater = itemInstance.getUpdateOtherWater();
		int updateOtherFire = itemInstance.getUpdateOtherFire();
		int updateOtherWind = itemInstance.getUpdateOtherWind();
		int updateOtherStun = itemInstance.getUpdateOtherStun();
		int updateOtherStone = itemInstance.getUpdateOtherStone();
		int updateOtherSleep = itemInstance.getUpdateOtherSleep();
		int updateOtherFreeze = itemInstance.getUpdateOtherFreeze();
		int updateOtherSustain = itemInstance.getUpdateOtherSustain();
		int updateOtherBlind = itemInstance.getUpdateOtherBlind();
		int updateOtherMr = itemInstance.getUpdateOtherMr();
		int updateOtherSp = itemInstance.getUpdateOtherSp();
		int updateOtherHit = itemInstance.getUpdateOtherHit();
		int updateOtherBowHit = itemInstance.getUpdateOtherBowHit();
		int updateOtherDmg = itemInstance.getUpdateOtherDmg();
		int updateOtherReductionDmg = itemInstance.getUpdateOtherReductionDmg();
		int updateOtherMagiDmg = itemInstance.getUpdateOtherMagiDmg();
		int updateOtherReductionMagiDmg = itemInstance.getUpdateOtherReductionMagiDmg();
		int updateOtherBowDmg = itemInstance.getUpdateOtherBowDmg();
		int updateOtherHpr = itemInstance.getUpdateOtherHpr();
		int updateOtherMpr = itemInstance.getUpdateOtherMpr();
		int updateOtherDrainHp = itemInstance.getUpdateOtherDrainHp();
		int updateOtherDrainMp = itemInstance.getUpdateOtherDrainMp();
		int updateOtherWeaponSkillRnd = itemInstance.getUpdateOtherWeaponSkillRnd();
		int updateOtherDmgPercent = itemInstance.getUpdateOtherDmgPercent();
		int updateOtherMagiDmgPercent = itemInstance.getUpdateOtherMagiDmgPercent();
		int updateOtherDoubleDmg = itemInstance.getUpdateOtherDoubleDmg();
		String otherStr = "";
		String otherDex = "";
		String otherInt = "";
		String otherCon = "";
		String otherWis = "";
		String otherCha = "";
		String otherHp = "";
		String otherMp = "";
		String otherEarth = "";
		String otherWater = "";
		String otherFire = "";
		String otherWind = "";
		String otherStun = "";
		String otherStone = "";
		String otherSleep = "";
		String otherFreeze = "";
		String otherSustain = "";
		String otherBlind = "";
		String otherMr = "";
		String otherSp = "";
		String otherHit = "";
		String otherBowHit = "";
		String otherDmg = "";
		String otherReductionDmg = "";
		String otherMagiDmg = "";
		String otherReductionMagiDmg = "";
		String otherBowDmg = "";
		String otherHpr = "";
		String otherMpr = "";
		String otherDrainHp = "";
		String otherDrainMp = "";
		// Upgrade text pieces are filled only for positive values. Zero and negative values keep
		// the empty default, and the matching write below is skipped by the same test.
		if (updateOtherHpr > 0) {
			otherHpr = L1WizardTurnLevelDragon.decode("") + updateOtherHpr + CharItemPowerReading.decode("");
		}
		if (updateOtherMpr > 0) {
			otherMpr = L1WizardTurnLevelDragon.decode("") + updateOtherMpr;
		}
		if (updateOtherDrainHp > 0) {
			otherDrainHp = CharItemPowerReading.decode("") + updateOtherDrainHp;
		}
		if (updateOtherDrainMp > 0) {
			otherDrainMp = L1WizardTurnLevelDragon.decode("") + updateOtherDrainMp;
		}
		if (updateOtherStr > 0) {
			otherStr = CharItemPowerReading.decode("") + updateOtherStr;
		}
		if (updateOtherDex > 0) {
			otherDex = L1WizardTurnLevelDragon.decode("") + updateOtherDex;
		}
		if (updateOtherInt > 0) {
			otherInt = CharItemPowerReading.decode("") + updateOtherInt;
		}
		if (updateOtherCon > 0) {
			otherCon = L1WizardTurnLevelDragon.decode("") + updateOtherCon;
		}
		if (updateOtherWis > 0) {
			otherWis = CharItemPowerReading.decode("") + updateOtherWis;
		}
		if (updateOtherCha > 0) {
			otherCha = L1WizardTurnLevelDragon.decode("") + updateOtherCha;
		}
		if (updateOtherHp > 0) {
			otherHp = CharItemPowerReading.decode("") + updateOtherHp;
		}
		if (updateOtherMp > 0) {
			otherMp = L1WizardTurnLevelDragon.decode("") + updateOtherMp;
		}
		if (updateOtherEarth > 0) {
			otherEarth = CharItemPowerReading.decode("") + updateOtherEarth;
		}
		if (updateOtherWater > 0) {
			otherWater = L1WizardTurnLevelDragon.decode("") + updateOtherWater;
		}
		if (updateOtherFire > 0) {
			otherFire = CharItemPowerReading.decode("") + updateOtherFire;
		}
		if (updateOtherWind > 0) {
			otherWind = L1WizardTurnLevelDragon.decode("") + updateOtherWind;
		}
		if (updateOtherStun > 0) {
			otherStun = CharItemPowerReading.decode("") + updateOtherStun;
		}
		if (updateOtherStone > 0) {
			otherStone = L1WizardTurnLevelDragon.decode("") + updateOtherStone;
		}
		if (updateOtherSleep > 0) {
			otherSleep = CharItemPowerReading.decode("") + updateOtherSleep;
		}
		if (updateOtherFreeze > 0) {
			otherFreeze = L1WizardTurnLevelDragon.decode("") + updateOtherFreeze;
		}
		if (updateOtherSustain > 0) {
			otherSustain = CharItemPowerReading.decode("") + updateOtherSustain;
		}
		if (updateOtherBlind > 0) {
			otherBlind = L1WizardTurnLevelDragon.decode("") + updateOtherBlind;
		}
		if (updateOtherMr > 0) {
			otherMr = CharItemPowerReading.decode("") + updateOtherMr;
		}
		if (updateOtherSp > 0) {
			otherSp = L1WizardTurnLevelDragon.decode("") + updateOtherSp;
		}
		if (updateOtherHit > 0) {
			otherHit = CharItemPowerReading.decode("") + updateOtherHit;
		}
		if (updateOtherBowHit > 0) {
			otherBowHit = L1WizardTurnLevelDragon.decode("") + updateOtherBowHit;
		}
		if (updateOtherDmg > 0) {
			otherDmg = CharItemPowerReading.decode("") + updateOtherDmg;
		}
		if (updateOtherReductionDmg > 0) {
			otherReductionDmg = L1WizardTurnLevelDragon.decode("")
					+ updateOtherReductionDmg;
		}
		if (updateOtherMagiDmg > 0) {
			otherMagiDmg = CharItemPowerReading.decode("") + updateOtherMagiDmg;
		}
		if (updateOtherReductionMagiDmg > 0) {
			otherReductionMagiDmg = L1WizardTurnLevelDragon.decode("")
					+ updateOtherReductionMagiDmg;
		}
		if (updateOtherBowDmg > 0) {
			otherBowDmg = CharItemPowerReading.decode("") + updateOtherBowDmg;
		}

		// 命中
		if (hitModArmor != 0) {
			// 5 -- 命中
			output.writeC(5);
			// The template hit modifier goes first. The enchant-based hit bonus follows as a
			// second, separate tag-5 entry.
			output.writeC(hitModArmor);
		}
		int i = 0;
		// Enchant bonus = max(0, level - safe) × InfluenceHitAndDmg. Level 8, safe 5 and influence
		// 2 give 3 × 2 = 6. The bonus is sent only when it is nonzero and the safe enchant is not
		// negative.
		i = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i < 0) {
			i = 0;
		}
		i *= item.getInfluenceHitAndDmg();
		if (i != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				// 5 -- 命中
				output.writeC(5);
				output.writeC(i);
			}
		}

		// 加攻擊值
		if (dmgModArmor != 0) {
			// 6 -- 攻擊
			output.writeC(6);
			output.writeC(dmgModArmor);
		}

		// 強化加攻擊值
		i = 0;
		// The same excess is multiplied by the same InfluenceHitAndDmg factor, so the enchant hit
		// bonus and the enchant damage bonus are equal.
		i = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i < 0) {
			i = 0;
		}
		i *= item.getInfluenceHitAndDmg();
		if (i != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				// 6 -- 攻擊
				output.writeC(6);
				output.writeC(i);
			}
		}

		// 遠命中
		if (item.getBowHitModifierByArmor() != 0) {
			// 24 -- 遠命中
			output.writeC(24);
			// Bow hit (24), bow damage (35), HP regen (37) and MP regen (38) are one-byte tags
			// taken from the template and sent only when nonzero.
			output.writeC(item.getBowHitModifierByArmor());
		}

		// 遠攻擊
		if (item.getBowDmgModifierByArmor() != 0) {
			// 35 -- 遠攻擊
			output.writeC(35);
			output.writeC(item.getBowDmgModifierByArmor());
		}

		// 回復體力
		if (item.get_addhpr() != 0) {
			// 37 -- 回復體力
			output.writeC(37);
			output.writeC(item.get_addhpr());
		}

		// 回復法力
		if (item.get_addmpr() != 0) {
			// 38 -- 回復法力
			output.writeC(38);
			output.writeC(item.get_addmpr());
		}

		int str = 0;
		int dex = 0;
		int con = 0;
		int wis = 0;
		int intelligence = 0;
		int cha = 0;
		int hp = 0;
		int mp = 0;
		int mr_temp = 0;
		int sp = 0;
		int haste = 0;
		int fire_resist = 0;
		int water_resist = 0;
		int wind_resist = 0;
		int earth_resist = 0;
		int freeze_resist = 0;
		int stone_resist = 0;
		int sleep_resist = 0;
		int blind_resist = 0;
		int stun_resist = 0;
		int scar_resist = 0;

		if (itemInstance.getUpdateOtherCount() > 0) {
			output.writeC(39);
			// The upgrade count line uses tag 39, the same text tag written as 0x27 in the other
			// writers, and is skipped at zero.
			output.writeS(L1WizardTurnLevelDragon.decode("") + itemInstance.getUpdateOtherCount());
		}

		if (itemInstance.get_power_name() != null) {
			// A named power shows message 1201 as its title, then a decoded separator and the
			// power's name.
			String title = L1WilliamSystemMessage.ShowMessage(1201);
			output.writeC(39);
			output.writeS(title + CharItemPowerReading.decode("") + itemInstance.get_power_name().get_power_name());
		}

		int i2 = 0;
		output.writeC(39);
		// The safe-enchant text is written for every armor, with no condition.
		output.writeS(L1WizardTurnLevelDragon.decode("") + item.get_safeenchant());

		// 8 -- 力量
		if ((i2 = addStr + str) != 0) {
			// Each stat gets its template entry and, separately, an enchant-bonus entry with the
			// same tag. STR +1 on a +7 item with safe 5 and InfluenceAddStr 1 sends 8,1 and then
			// 8,2.
			output.writeC(8);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		// The multiplier is the influence factor for this stat, so an item whose factor is 0 never
		// gets a bonus entry for it.
		i2 *= item.getInfluenceAddStr();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(8);
				output.writeC(i2);
			}
		}
		// 9 -- 敏捷
		if ((i2 = addDex + dex) != 0) {
			output.writeC(9);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceAddDex();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(9);
				output.writeC(i2);
			}
		}
		// 10 -- 體質
		if ((i2 = addCon + con) != 0) {
			output.writeC(10);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceAddCon();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(10);
				output.writeC(i2);
			}
		}
		// 11 -- 精神
		if ((i2 = addWis + wis) != 0) {
			output.writeC(11);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceAddWis();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(11);
				output.writeC(i2);
			}
		}
		// 12 -- 智力
		if ((i2 = addInt + intelligence) != 0) {
			output.writeC(12);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceAddInt();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(12);
				output.writeC(i2);
			}
		}
		// 13 -- 魅力
		if ((i2 = addCha + cha) != 0) {
			output.writeC(13);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceAddCha();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(13);
				output.writeC(i2);
			}
		}
		// 14 -- 最大HP
		if ((i2 = addHp + hp) != 0) {
			output.writeC(14);
			// Max HP and its enchant bonus are both two-byte values.
			output.writeH(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceHp();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(14);
				output.writeH(i2);
			}
		}
		// 32 -- 最大魔 (超過 120 改以文字顯示)
		if ((i2 = addMp + mp) != 0) {
			// MP follows the weapon rule: 120 or less goes in tag 32 as a byte, and anything
			// larger goes as text. The enchant MP bonus below uses the same split.
			if (i2 <= 120) {
				output.writeC(32);
				output.writeC(i2);
			} else {
				output.writeC(39);
				output.writeS(CharItemPowerReading.decode("") + i2);
			}
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceMp();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				if (i2 <= 120) {
					output.writeC(32);
					output.writeC(i2);
				} else {
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + i2);
				}
			}
		}
		// 15 -- MR
		if ((i2 = mr_temp + mr) != 0) {
			// MR already includes upgrade MR through itemPower and has no enchant-bonus entry.
			output.writeC(15);
			output.writeH(i2);
		}
		// 17 -- 魔攻
		if ((i2 = addSp + sp) != 0) {
			output.writeC(17);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		// The spell-power enchant bonus uses InfluenceSp and tag 17, just like the template SP
		// entry above it.
		i2 *= item.getInfluenceSp();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(17);
				output.writeC(i2);
			}
		}

		// 傷害減免
		if (dmgReduction != 0) {
			// 39 -- 傷害減免
			output.writeC(39);
			// Damage reduction is sent as text rather than a numeric tag.
			output.writeS(CharItemPowerReading.decode("") + dmgReduction);
		}

		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		boolean as = false;
		// Haste is a bare tag 18. It is raised by the template's haste flag.
		if (item.isHasteItem()) {// 加速
			as = true;
		}
		if (haste == 1) {// 加速
			as = true;
		}
		if (as) {
			// 18 -- 加速
			output.writeC(18);
		}
		// 27 -- 火屬性抗性值
		if ((i2 = defFire + fire_resist) != 0) {
			// Element tags are 27 fire, 28 water, 29 wind and 30 earth, one byte each.
			output.writeC(27);
			output.writeC(i2);
		}
		// 28 -- 水屬性抗性
		if ((i2 = defWater + water_resist) != 0) {
			output.writeC(28);
			output.writeC(i2);
		}
		// 29 -- 風屬性抗性
		if ((i2 = defWind + wind_resist) != 0) {
			output.writeC(29);
			output.writeC(i2);
		}
		// 30 -- 地屬性抗性
		if ((i2 = defEarth + earth_resist) != 0) {
			output.writeC(30);
			output.writeC(i2);
		}
		// 20 -- 幸運
		i2 = 0;
		// The luck entry, tag 20, exists only as an enchant bonus scaled by InfluenceLuck. This
		// writer has no base luck value.
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		i2 *= item.getInfluenceLuck();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				output.writeC(20);
				output.writeC(i2);
			}
		}
		// 強化加成 傷害減免
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		// The enchant damage-reduction bonus is the excess times InfluenceDmgR, sent as text.
		i2 *= item.getInfluenceDmgR();
		if (i2 != 0) {
			if (itemInstance.getItem().get_safeenchant() >= 0) {
				// 39 -- 強化加成 傷害減免
				output.writeC(39);
				output.writeS(L1WizardTurnLevelDragon.decode("") + i2);
			}
		}
		// MR 有值時, 第一個狀態抗性前先寫入一次 33/214
		boolean isProcessedMr = false;
		// 凍結抗性
		if ((i2 = registFreeze + freeze_resist) != 0) {
			// When MR is nonzero, the pair 33, 214 is written once before the first resistance,
			// and isProcessedMr stops it repeating. Each resistance is then 15, a two-byte value,
			// 33 and its number. MR 10 with freeze 5 and stun 3 ends with 33 214, 15 5, 33 1, 15
			// 3, 33 5.
			if (mr != 0 && !isProcessedMr) {
				output.writeC(33);
				output.writeC(214);
				isProcessedMr = true;
			}
			output.writeC(15);
			output.writeH(i2);
			output.writeC(33);// (凍結)免疫
			output.writeC(1);// 編號
		}
		// 石化抗性
		if ((i2 = registStone + stone_resist) != 0) {
			if (mr != 0 && !isProcessedMr) {
				output.writeC(33);
				output.writeC(214);
				isProcessedMr = true;
			}
			output.writeC(15);
			output.writeH(i2);
			output.writeC(33);// (石化)免疫
			output.writeC(2);// 編號
		}
		// 睡眠抗性
		if ((i2 = registSleep + sleep_resist) != 0) {
			if (mr != 0 && !isProcessedMr) {
				output.writeC(33);
				output.writeC(214);
				isProcessedMr = true;
			}
			output.writeC(15);
			output.writeH(i2);
			output.writeC(33);// (睡眠)免疫
			output.writeC(3);// 編號
		}
		// 失明抗性
		if ((i2 = registBlind + blind_resist) != 0) {
			if (mr != 0 && !isProcessedMr) {
				output.writeC(33);
				output.writeC(214);
				isProcessedMr = true;
			}
			output.writeC(15);
			output.writeH(i2);
			output.writeC(33);// (失明)免疫
			output.writeC(4);// 編號
		}
		// 暈眩抗性
		if ((i2 = registStun + stun_resist) != 0) {
			if (mr != 0 && !isProcessedMr) {
				output.writeC(33);
				output.writeC(214);
				isProcessedMr = true;
			}
			output.writeC(15);
			output.writeH(i2);
			output.writeC(33);// (暈眩)免疫
			output.writeC(5);// 編號
		}

		// 支撐抗性
		if ((i2 = registSustain + scar_resist) != 0) {
			// Sustain comes last, with number 6. If it is the only resistance, it is the one that
			// triggers the marker pair.
			if (mr != 0 && !isProcessedMr) {
				output.writeC(33);
				output.writeC(214);
				isProcessedMr = true;
			}
			output.writeC(15);
			output.writeH(i2);
			output.writeC(33);// (支撐)免疫
			output.writeC(6);// 編號
		}

		// 39 -- 力量
		if (updateOtherStr > 0) {
			// Upgrade text lines follow in a fixed order, with a decoded prefix added in front of
			// each prepared piece.
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherStr);
		}

		// 39 -- 敏捷
		if (updateOtherDex > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherDex);
		}

		// 39 -- 智力
		if (updateOtherInt > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherInt);
		}

		// 39 -- 體質
		if (updateOtherCon > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherCon);
		}

		// 39 -- 精神
		if (updateOtherWis > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherWis);
		}

		// 39 -- 魅力
		if (updateOtherCha > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherCha);

		}

		// 39 -- HP
		if (updateOtherHp > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherHp);

		}

		// 39 -- MP
		if (updateOtherMp > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherMp);

		}

		// 39 -- 地
		if (updateOtherEarth > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherEarth);

		}

		// 39 -- 水
		if (updateOtherWater > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherWater);

		}

		// 39 -- 火
		if (updateOtherFire > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherFire);

		}

		// 39 -- 風
		if (updateOtherWind > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherWind);

		}

		// 39 -- 暈眩
		if (updateOtherStun > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherStun);

		}

		// 39 -- 石化
		if (updateOtherStone > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherStone);

		}

		// 39 -- 睡眠
		if (updateOtherSleep > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherSleep);

		}

		// 39 -- 凍結
		if (updateOtherFreeze > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherFreeze);

		}

		// 39 -- 支撐
		if (updateOtherSustain > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherSustain);

		}

		// 39 -- 失明
		if (updateOtherBlind > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherBlind);

		}

		// 39 -- MR
		if (updateOtherMr > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherMr);

		}

		// 39 -- 魔攻
		if (updateOtherSp > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherSp);

		}

		// 39 -- 命中
		if (updateOtherHit > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherHit);

		}

		// 39 -- 遠命中
		if (updateOtherBowHit > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherBowHit);

		}

		// 39 -- 攻擊
		if (updateOtherDmg > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherDmg);

		}

		// 39 -- 遠攻
		if (updateOtherBowDmg > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherBowDmg);

		}

		// 39 -- 攻擊減免
		if (updateOtherReductionDmg > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherReductionDmg);

		}

		// 39 -- 魔攻
		if (updateOtherMagiDmg > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherMagiDmg);

		}

		// 39 -- 魔攻減免
		if (updateOtherReductionMagiDmg > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherReductionMagiDmg);

		}

		// 39 -- 回血
		if (updateOtherHpr > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherHpr);

		}

		// 39 -- 回魔
		if (updateOtherMpr > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherMpr);

		}

		// 39 -- 吸血
		if (updateOtherDrainHp > 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decode("") + otherDrainHp);

		}
		
		// 39 -- 吸魔
		if (updateOtherDrainMp > 0) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decode("") + otherDrainMp);

		}

		// Messages 1101 to 1104 label the four percentage-style upgrades below, the same labels
		// used in weaponStatus.
		String value3 = L1WilliamSystemMessage.ShowMessage(1101);
		String value4 = L1WilliamSystemMessage.ShowMessage(1102);
		String value5 = L1WilliamSystemMessage.ShowMessage(1103);
		String value6 = L1WilliamSystemMessage.ShowMessage(1104);

		// 39 -- 武器技能機率
		if (updateOtherWeaponSkillRnd > 0) {
			output.writeC(39);
			output.writeS(value3 + updateOtherWeaponSkillRnd + L1WizardTurnLevelDragon.decode(""));
		}

		// 39 -- 攻擊傷害百分比
		if (updateOtherDmgPercent > 0) {
			output.writeC(39);
			output.writeS(value4 + updateOtherDmgPercent + CharItemPowerReading.decode(""));
		}

		// 39 -- 魔法傷害百分比
		if (updateOtherMagiDmgPercent > 0) {
			output.writeC(39);
			output.writeS(value5 + updateOtherMagiDmgPercent + L1WizardTurnLevelDragon.decode(""));
		}

		// 39 -- 雙倍傷害
		if (updateOtherDoubleDmg > 0) {
			output.writeC(39);
			output.writeS(value6 + updateOtherDoubleDmg + CharItemPowerReading.decode(""));
		}

		final int safe_enchant = item.get_safeenchant();
		final int enchant_level = itemInstance.getEnchantLevel();
		// Armor enchant effects use the same split as weapons: the absolute level at or below safe
		// enchant, the excess above it, and no lookup at level 0 or below.
		final int charged = enchant_level - safe_enchant;
		// 防具強化效果

		int armorEnchant_max = -1;
		int armorEnchant_min = -1;

		if (itemInstance.getEnchantLevel() > 0) {
			if (charged <= 0) {
				armorEnchant_max = EnchantSystem.get().CheakArmorEnchants(itemInstance.getItemId(), enchant_level);
			} else if (charged > 0) {
				armorEnchant_min = EnchantSystem.get().CheakArmorEnchant(itemInstance.getItemId(), charged);
			}
		}
		EnchantSystem armorEnchant = null;
		if (armorEnchant_max != -1) {// 強化未超過安定值
			armorEnchant = EnchantSystem.get().getArmorEnchants(armorEnchant_max);
			if (armorEnchant != null) {
				output.writeC(39);// 自訂裝備強化效果顯示
				output.writeS(L1WizardTurnLevelDragon.decode(""));// 說明
				// Each field is sent as its own text line in a fixed order, only when nonzero. The
				// crit, magic-crit and EXP lines also get a decoded suffix after the number.
				if (armorEnchant.getHp() != 0) {// 血量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getHp());
				}
				if (armorEnchant.getMp() != 0) {// 魔量
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getMp());
				}
				if (armorEnchant.getHpr() != 0) {// 回血量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getHpr());
				}
				if (armorEnchant.getMpr() != 0) {// 回魔量
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getMpr());
				}
				// The dice HP and dice MP fields are shown as plain numbers after a decoded label.
				if (armorEnchant.getDiceHp() != 0) {// 增加幾成血量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getDiceHp());

				}
				if (armorEnchant.getDiceMp() != 0) {// 增加幾成魔量
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getDiceMp());
				}
				if (armorEnchant.getStr() != 0) {// 力量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getStr());
				}
				if (armorEnchant.getDex() != 0) {// 敏捷
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getDex());
				}
				if (armorEnchant.getInt() != 0) {// 智力
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getInt());
				}
				if (armorEnchant.getCon() != 0) {// 體質
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getCon());
				}
				if (armorEnchant.getWis() != 0) {// 精神
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getWis());
				}
				if (armorEnchant.getCha() != 0) {// 魅力
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getCha());
				}
				if (armorEnchant.getFire() != 0) {// 火
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getFire());
				}
				if (armorEnchant.getWind() != 0) {// 風
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getWind());
				}
				if (armorEnchant.getEarth() != 0) {// 地
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getEarth());
				}
				if (armorEnchant.getWater() != 0) {// 水
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getWater());
				}
				if (armorEnchant.getFreeze() != 0) {// 凍結
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getFreeze());
				}
				if (armorEnchant.getSturn() != 0) {// 暈眩
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getSturn());
				}
				if (armorEnchant.getStone() != 0) {// 石化
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getStone());
				}
				if (armorEnchant.getSleep() != 0) {// 睡眠
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getSleep());
				}
				if (armorEnchant.getSustain() != 0) {// 支撐
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getSustain());
				}
				if (armorEnchant.getBlind() != 0) {// 失明
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getBlind());
				}
				if (armorEnchant.getMr() != 0) {// 魔抗
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMr());
				}
				if (armorEnchant.getSp() != 0) {// 魔法攻擊
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getSp());
				}
				if (armorEnchant.getHit() != 0) {// 基本命中
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getHit());
				}
				if (armorEnchant.getBowHit() != 0) {// 遠距命中
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getBowHit());
				}
				if (armorEnchant.getArmorDmg() != 0) {// 基本攻擊
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getArmorDmg());
				}
				if (armorEnchant.getArmorBowDmg() != 0) {// 遠距攻擊
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getArmorBowDmg());
				}
				if (armorEnchant.getMagicDmg() != 0) {// 魔法攻擊
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicDmg());
				}
				if (armorEnchant.getCrit() != 0) {// 會心機率
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getCrit() + CharItemPowerReading.decode(""));
				}
				// Melee and bow critical damage are added into one line: 2 and 3 give 5, and
				// values that cancel each other out show nothing.
				if ((i2 = (armorEnchant.getCritDmg() + armorEnchant.getCritBowDmg())) != 0) {// 會心攻擊
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + i2);
				}
				if (armorEnchant.getMagicCrit() != 0) {// 魔法會心率
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicCrit() + L1WizardTurnLevelDragon.decode(""));
				}
				if (armorEnchant.getMagicCritDmg() != 0) {// 魔法會心攻擊
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicCritDmg());
				}
				if (armorEnchant.getDmgReduce() != 0) {// 物理減免
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getDmgReduce());
				}
				if (armorEnchant.getMagicDmgReduce() != 0) {// 魔法減免
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicDmgReduce());
				}
				if (armorEnchant.getExp() != 0) {// 經驗提升
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getExp() + CharItemPowerReading.decode(""));
				}
			}
		} else if (armorEnchant_min != -1) {// 強化超過安定值
			// The over-safe table, with the same field list and order as the block above.
			armorEnchant = EnchantSystem.get().getArmorEnchant(armorEnchant_min);
			if (armorEnchant != null) {
				output.writeC(39);// 自訂裝備強化效果顯示
				output.writeS(L1WizardTurnLevelDragon.decode(""));// 說明
				if (armorEnchant.getHp() != 0) {// 血量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getHp());
				}
				if (armorEnchant.getMp() != 0) {// 魔量
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getMp());
				}
				if (armorEnchant.getHpr() != 0) {// 回血量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getHpr());
				}
				if (armorEnchant.getMpr() != 0) {// 回魔量
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getMpr());
				}
				if (armorEnchant.getDiceHp() != 0) {// 增加幾成血量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getDiceHp());

				}
				if (armorEnchant.getDiceMp() != 0) {// 增加幾成魔量
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getDiceMp());
				}
				if (armorEnchant.getStr() != 0) {// 力量
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getStr());
				}
				if (armorEnchant.getDex() != 0) {// 敏捷
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getDex());
				}
				if (armorEnchant.getInt() != 0) {// 智力
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getInt());
				}
				if (armorEnchant.getCon() != 0) {// 體質
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getCon());
				}
				if (armorEnchant.getWis() != 0) {// 精神
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getWis());
				}
				if (armorEnchant.getCha() != 0) {// 魅力
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getCha());
				}
				if (armorEnchant.getFire() != 0) {// 火
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getFire());
				}
				if (armorEnchant.getWind() != 0) {// 風
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getWind());
				}
				if (armorEnchant.getEarth() != 0) {// 地
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getEarth());
				}
				if (armorEnchant.getWater() != 0) {// 水
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getWater());
				}
				if (armorEnchant.getFreeze() != 0) {// 凍結
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getFreeze());
				}
				if (armorEnchant.getSturn() != 0) {// 暈眩
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getSturn());
				}
				if (armorEnchant.getStone() != 0) {// 石化
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getStone());
				}
				if (armorEnchant.getSleep() != 0) {// 睡眠
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getSleep());
				}
				if (armorEnchant.getSustain() != 0) {// 支撐
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getSustain());
				}
				if (armorEnchant.getBlind() != 0) {// 失明
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getBlind());
				}
				if (armorEnchant.getMr() != 0) {// 魔抗
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMr());
				}
				if (armorEnchant.getSp() != 0) {// 魔法攻擊
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getSp());
				}
				if (armorEnchant.getHit() != 0) {// 基本命中
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getHit());
				}
				if (armorEnchant.getBowHit() != 0) {// 遠距命中
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getBowHit());
				}
				if (armorEnchant.getArmorDmg() != 0) {// 基本攻擊
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getArmorDmg());
				}
				if (armorEnchant.getArmorBowDmg() != 0) {// 遠距攻擊
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getArmorBowDmg());
				}
				if (armorEnchant.getMagicDmg() != 0) {// 魔法攻擊
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicDmg());
				}
				if (armorEnchant.getCrit() != 0) {// 會心率
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getCrit() + CharItemPowerReading.decode(""));
				}
				if ((i2 = (armorEnchant.getCritDmg() + armorEnchant.getCritBowDmg())) != 0) {// 會心攻擊
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + i2);
				}
				if (armorEnchant.getMagicCrit() != 0) {// 魔法會心率
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicCrit() + L1WizardTurnLevelDragon.decode(""));
				}
				if (armorEnchant.getMagicCritDmg() != 0) {// 魔法會心攻擊
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicCritDmg());
				}
				if (armorEnchant.getDmgReduce() != 0) {// 物理減免
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getDmgReduce());
				}
				if (armorEnchant.getMagicDmgReduce() != 0) {// 魔法減免
					output.writeC(39);
					output.writeS(CharItemPowerReading.decode("") + armorEnchant.getMagicDmgReduce());
				}
				if (armorEnchant.getExp() != 0) {// 經驗提升
					output.writeC(39);
					output.writeS(L1WizardTurnLevelDragon.decode("") + armorEnchant.getExp() + CharItemPowerReading.decode(""));
				}
			}
		}

		// 祝福武器/防具
		final L1ItemPower_bless bless = itemInstance.get_power_bless();
		
		// Socket data works as in weaponStatus: first the hole list, then the STR/DEX/INT line,
		// then the damage line.
		if (bless != null) {	
			StringBuilder builder1 = new StringBuilder();// 力量/敏捷/智力
			StringBuilder builder2 = new StringBuilder();// 傷害/遠攻/魔攻
			StringBuilder builder3 = new StringBuilder();// 孔
			// 個數
			int j = 0;
			// j is 0 at this point, so the test is just hole count > 0.
			if (bless.get_hole_count() > j) {
				output.writeC(39);
				for (j = 0; j < bless.get_hole_count(); j++) {
					switch (j) {
					case 0:
						builder3.append(holeText(bless.get_hole_1()));
						break;
					case 1:
						builder3.append(holeText(bless.get_hole_2()));
						break;
					case 2:
						builder3.append(holeText(bless.get_hole_3()));
						break;
					case 3:
						builder3.append(holeText(bless.get_hole_4()));
						break;
					case 4:
						builder3.append(holeText(bless.get_hole_5()));
						break;
					}
				}
				output.writeS(builder3.toString());
			}
			if (bless.get_hole_str() != 0 || bless.get_hole_dex() != 0 || bless.get_hole_int() != 0 || bless.get_hole_dmg() != 0 || bless.get_hole_bowdmg() != 0 || bless.get_hole_mcdmg() != 0) {
				if (bless.get_hole_str() >= 0) {
					builder1.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_str() + CharItemPowerReading.decode(""));
				} else {
					builder1.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_str() + CharItemPowerReading.decode(""));
				}
				if (bless.get_hole_dex() >= 0) {
					builder1.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_dex() + CharItemPowerReading.decode(""));
				} else {
					builder1.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_dex() + CharItemPowerReading.decode(""));
				}
				if (bless.get_hole_int() >= 0) {
					builder1.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_int() + CharItemPowerReading.decode(""));
				} else {
					builder1.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_int() + CharItemPowerReading.decode(""));
				}
				if (bless.get_hole_dmg() >= 0) {
					builder2.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_dmg() + CharItemPowerReading.decode(""));
				} else {
					builder2.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_dmg() + CharItemPowerReading.decode(""));
				}
				if (bless.get_hole_bowdmg() >= 0) {
					builder2.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_bowdmg() + CharItemPowerReading.decode(""));
				} else {
					builder2.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_bowdmg() + CharItemPowerReading.decode(""));
				}
				if (bless.get_hole_mcdmg() >= 0) {
					builder2.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_mcdmg() + CharItemPowerReading.decode(""));
				} else {
					builder2.append(L1WizardTurnLevelDragon.decode("") + bless.get_hole_mcdmg() + CharItemPowerReading.decode(""));
				}
				output.writeC(39);
				output.writeS(builder1.toString().trim());
				output.writeC(39);
				output.writeS(builder2.toString().trim());
			}
		}
		// Returns the shared stream holding the armor section.
		return output;
	}

    private BinaryOutputStream accessoryStatus() {
        // Same header as armor: tag 19, |AC|, material, grade and weight. No enchant or durability
        // entries follow in this layout.
        output.writeC(19);
        int ac = item.get_ac();
        if (ac < 0) {
            ac = Math.abs(ac);
        }
        output.writeC(ac);
        output.writeC(item.getMaterial());
        output.writeC(item.get_greater());
        output.writeD(itemInstance.getWeight());
        int addStr = item.get_addstr();
        int addDex = item.get_adddex();
        int addCon = item.get_addcon();
        int addWis = item.get_addwis();
        int addInt = item.get_addint();
        int addCha = item.get_addcha();
        int addHp = item.get_addhp();
        int addMp = item.get_addmp();
        // MR comes through itemPower, so it already includes upgrade MR; getSlotStats index 6 is
        // added on top of it below.
        int addMr = itemPower.getMr();
        int addSp = item.get_addsp();
        int addDmgModifierByArmor = item.getDmgModifierByArmor();
        int addHitModifierByArmor = item.getHitModifierByArmor();
        int registFire = item.get_defense_fire();
        int registWater = item.get_defense_water();
        int registWind = item.get_defense_wind();
        int registEarth = item.get_defense_earth();
        int registFreeze = item.get_regist_freeze();
        int registStone = item.get_regist_stone();
        int registSleep = item.get_regist_sleep();
        int registBlind = item.get_regist_blind();
        int registStun = item.get_regist_stun();
        int registSustain = item.get_regist_sustain();
        int damageReduction = item.getDamageReduction();
        // Accessories carry the four percentage-style upgrades, which are printed at the very end
        // under labels 1101 to 1104.
        int update_W_S_R = itemInstance.getUpdateOtherWeaponSkillRnd();
        int update_D_P = itemInstance.getUpdateOtherDmgPercent();
        int update_M_D_P = itemInstance.getUpdateOtherMagiDmgPercent();
        int update_D_D = itemInstance.getUpdateOtherDoubleDmg();
        int update_str = itemInstance.getUpdateOtherStr();
        int update_dex = itemInstance.getUpdateOtherDex();
        int update_int = itemInstance.getUpdateOtherInt();
        int update_con = itemInstance.getUpdateOtherCon();
        int update_wis = itemInstance.getUpdateOtherWis();
        int update_cha = itemInstance.getUpdateOtherCha();
        int update_hp = itemInstance.getUpdateOtherHp();
        int update_mp = itemInstance.getUpdateOtherMp();
        int update_earth = itemInstance.getUpdateOtherEarth();
        int update_water = itemInstance.getUpdateOtherWater();
        int update_fire = itemInstance.getUpdateOtherFire();
        int update_wind = itemInstance.getUpdateOtherWind();
        int update_stun = itemInstance.getUpdateOtherStun();
        int update_stone = itemInstance.getUpdateOtherStone();
        int update_sleep = itemInstance.getUpdateOtherSleep();
        int update_freeze = itemInstance.getUpdateOtherFreeze();
        int update_sustain = itemInstance.getUpdateOtherSustain();
        int update_blind = itemInstance.getUpdateOtherBlind();
        int update_mr = itemInstance.getUpdateOtherMr();
        int update_sp = itemInstance.getUpdateOtherSp();
        int update_hit = itemInstance.getUpdateOtherHit();
        int update_bowhit = itemInstance.getUpdateOtherBowHit();
        int update_dmg = itemInstance.getUpdateOtherDmg();
        int update_r_dmg = itemInstance.getUpdateOtherReductionDmg();
        int update_m_dmg = itemInstance.getUpdateOtherMagiDmg();
        int update_m_r_dmg = itemInstance.getUpdateOtherReductionMagiDmg();
        int update_bowdmg = itemInstance.getUpdateOtherBowDmg();

        int update_hpr = itemInstance.getUpdateOtherHpr();
        int update_mpr = itemInstance.getUpdateOtherMpr();
        int update_dhp = itemInstance.getUpdateOtherDrainHp();
        int update_dmp = itemInstance.getUpdateOtherDrainMp();

        String shpr = "";
        String smpr = "";
        String sdhp = "";
        String sdmp = "";

        String sstr = "";
        String sdex = "";
        String sint = "";
        String scon = "";
        String swis = "";
        String scha = "";
        String shp = "";
        String smp = "";
        String searth = "";
        String swater = "";
        String sfire = "";
        String swind = "";
        String sstun = "";
        String sstone = "";
        String ssleep = "";
        String sfreeze = "";
        String ssustain = "";
        String sblind = "";
        String smr = "";
        String ssp = "";
        String shit = "";
        String sbowhit = "";
        String sdmg = "";
        String sr_dmg = "";
        String sm_dmg = "";
        String sm_r_dmg = "";
        String sbowdmg = "";

        // Each accessory upgrade piece gets both a decoded prefix and a decoded suffix. Pieces for
        // zero or negative values stay empty and are never written.
        if (update_hpr > 0) {
            shpr = L1WizardTurnLevelDragon.decode("") + update_hpr + CharItemPowerReading.decode("");
        } else {
            shpr = "";
        }

        if (update_mpr > 0) {
            smpr = L1WizardTurnLevelDragon.decode("") + update_mpr + CharItemPowerReading.decode("");
        } else {
            smpr = "";
        }

        if (update_dhp > 0) {
            sdhp = L1WizardTurnLevelDragon.decode("") + update_dhp + CharItemPowerReading.decode("");
        } else {
            sdhp = "";
        }

        if (update_dmp > 0) {
            sdmp = L1WizardTurnLevelDragon.decode("") + update_dmp + CharItemPowerReading.decode("");
        } else {
            sdmp = "";
        }

        if (update_str > 0) {
            sstr = L1WizardTurnLevelDragon.decode("") + update_str + CharItemPowerReading.decode("");
        } else {
            sstr = "";
        }

        if (update_dex > 0) {
            sdex = L1WizardTurnLevelDragon.decode("") + update_dex + CharItemPowerReading.decode("");
        } else {
            sdex = "";
        }

        if (update_int > 0) {
            sint = L1WizardTurnLevelDragon.decode("") + update_int + CharItemPowerReading.decode("");
        } else {
            sint = "";
        }

        if (update_con > 0) {
            scon = L1WizardTurnLevelDragon.decode("") + update_con + CharItemPowerReading.decode("");
        } else {
            scon = "";
        }

        if (update_wis > 0) {
            swis = L1WizardTurnLevelDragon.decode("") + update_wis + CharItemPowerReading.decode("");
        } else {
            swis = "";
        }

        if (update_cha > 0) {
            scha = L1WizardTurnLevelDragon.decode("") + update_cha + CharItemPowerReading.decode("");
        } else {
            scha = "";
        }

        if (update_hp > 0) {
            shp = L1WizardTurnLevelDragon.decode("") + update_hp + CharItemPowerReading.decode("");
        } else {
            shp = "";
        }

        if (update_mp > 0) {
            smp = L1WizardTurnLevelDragon.decode("") + update_mp + CharItemPowerReading.decode("");
        } else {
            smp = "";
        }

        if (update_earth > 0) {
            searth = L1WizardTurnLevelDragon.decode("") + update_earth + CharItemPowerReading.decode("");
        } else {
            searth = "";
        }

        if (update_water > 0) {
            swater = L1WizardTurnLevelDragon.decode("") + update_water + CharItemPowerReading.decode("");
        } else {
            swater = "";
        }

        if (update_fire > 0) {
            sfire = L1WizardTurnLevelDragon.decode("") + update_fire + CharItemPowerReading.decode("");
        } else {
            sfire = "";
        }

        if (update_wind > 0) {
            swind = L1WizardTurnLevelDragon.decode("") + update_wind + CharItemPowerReading.decode("");
        } else {
            swind = "";
        }

        if (update_stun > 0) {
            sstun = L1WizardTurnLevelDragon.decode("") + update_stun + CharItemPowerReading.decode("");
        } else {
            sstun = "";
        }

        if (update_stone > 0) {
            sstone = L1WizardTurnLevelDragon.decode("") + update_stone + CharItemPowerReading.decode("");
        } else {
            sstone = "";
        }

        if (update_sleep > 0) {
            ssleep = L1WizardTurnLevelDragon.decode("") + update_sleep + CharItemPowerReading.decode("");
        } else {
            ssleep = "";
        }

        if (update_freeze > 0) {
            sfreeze = L1WizardTurnLevelDragon.decode("") + update_freeze + CharItemPowerReading.decode("");
        } else {
            sfreeze = "";
        }

        if (update_sustain > 0) {
            ssustain = L1WizardTurnLevelDragon.decode("") + update_sustain + CharItemPowerReading.decode("");
        } else {
            ssustain = "";
        }

        if (update_blind > 0) {
            sblind = L1WizardTurnLevelDragon.decode("") + update_blind + CharItemPowerReading.decode("");
        } else {
            sblind = "";
        }

        if (update_mr > 0) {
            smr = L1WizardTurnLevelDragon.decode("") + update_mr + CharItemPowerReading.decode("");
        } else {
            smr = "";
        }

        if (update_sp > 0) {
            ssp = L1WizardTurnLevelDragon.decode("") + update_sp + CharItemPowerReading.decode("");
        } else {
            ssp = "";
        }

        if (update_hit > 0) {
            shit = L1WizardTurnLevelDragon.decode("") + update_hit + CharItemPowerReading.decode("");
        } else {
            shit = "";
        }

        if (update_bowhit > 0) {
            sbowhit = L1WizardTurnLevelDragon.decode("") + update_bowhit + CharItemPowerReading.decode("");
        } else {
            sbowhit = "";
        }

        if (update_dmg > 0) {
            sdmg = L1WizardTurnLevelDragon.decode("") + update_dmg + CharItemPowerReading.decode("");
        } else {
            sdmg = "";
        }

        if (update_r_dmg > 0) {
            sr_dmg = L1WizardTurnLevelDragon.decode("") + update_r_dmg + CharItemPowerReading.decode("");
        } else {
            sr_dmg = "";
        }

        if (update_m_dmg > 0) {
            sm_dmg = L1WizardTurnLevelDragon.decode("") + update_m_dmg + CharItemPowerReading.decode("");
        } else {
            sm_dmg = "";
        }

        if (update_m_r_dmg > 0) {
            sm_r_dmg = L1WizardTurnLevelDragon.decode("") + update_m_r_dmg + CharItemPowerReading.decode("");
        } else {
            sm_r_dmg = "";
        }

        if (update_bowdmg > 0) {
            sbowdmg = L1WizardTurnLevelDragon.decode("") + update_bowdmg + CharItemPowerReading.decode("");
        } else {
            sbowdmg = "";
        }

        // Hit (5) and damage (6) come from the template's armor modifiers, with no enchant bonus.
        if (addHitModifierByArmor != 0) {
            output.writeC(5);
            output.writeC(addHitModifierByArmor);
        }
        if (addDmgModifierByArmor != 0) {
            output.writeC(6);
            output.writeC(addDmgModifierByArmor);
        }

        // Class bits: 1 royal, 2 knight, 4 elf, 8 mage, 16 dark elf, 32 dragon knight, 64
        // illusionist.
        int use_type = 0;
        if (item.isUseRoyal()) { // 君主
            use_type |= 1;
        }
        if (item.isUseKnight()) { // 騎士
            use_type |= 2;
        }
        if (item.isUseElf()) { // 妖精
            use_type |= 4;
        }
        if (item.isUseMage()) { // 法師
            use_type |= 8;
        }
        if (item.isUseDarkelf()) { // 黑暗妖精
            use_type |= 16;
        }
        if (item.isUseDragonknight()) { // 龍騎士
            use_type |= 32;
        }
        if (item.isUseIllusionist()) { // 幻術師
            use_type |= 64;
        }

        output.writeC(7);
        output.writeC(use_type);

        if (item.getBowHitModifierByArmor() != 0) {
            output.writeC(24);
            output.writeC(item.getBowHitModifierByArmor());
        }

        if (item.getBowDmgModifierByArmor() != 0) {
            output.writeC(35);
            output.writeC(item.getBowDmgModifierByArmor());
        }

        if (item.get_addhpr() != 0) {
            output.writeC(37);
            output.writeC(item.get_addhpr());
        }

        if (item.get_addmpr() != 0) {
            output.writeC(38);
            output.writeC(item.get_addmpr());
        }

        int addstrbytarget = 0;
        int adddexbytarget = 0;
        int addconbytarget = 0;
        int addwisbytarget = 0;
        int addintbytarget = 0;
        int addchabytarget = 0;
        int addhpbytarget = 0;
        int addmpbytarget = 0;
        int addmrbytarget = 0;
        int addspbytarget = 0;
        int addhasbytarget = 0;
        int registfirebytarget = 0;
        int registwaterbytarget = 0;
        int registwindbytarget = 0;
        int registearthbytarget = 0;
        int registfreezebytarget = 0;
        int registstonebytarget = 0;
        int registsleepbytarget = 0;
        int registblindbytarget = 0;
        int registstunbytarget = 0;
        int registsustainbytarget = 0;

        // 装備の特殊追加効果
        if (itemInstance.getUpdateOtherCount() > 0) {
            // The upgrade count line is skipped when the count is zero.
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(itemInstance.getUpdateOtherCount()).toString());

        }

        if (itemInstance.get_power_name() != null) {
            String Rollover = L1WilliamSystemMessage.ShowMessage(1201);
            // 顯示詳細
            output.writeC(39);
            output.writeS(Rollover + CharItemPowerReading.decode("") + itemInstance.get_power_name().get_power_name());
        }

        // STR through CHA are template values only; getSlotStats adds nothing to them.
        int addstr = addStr + addstrbytarget;
        if (addstr != 0) { // 力量
            output.writeC(8);
            output.writeC(addstr);
        }

        int adddex = addDex + adddexbytarget;
        if (adddex != 0) { // 敏捷
            output.writeC(9);
            output.writeC(adddex);
        }

        int addcon = addCon + addconbytarget;
        if (addcon != 0) { // 體力
            output.writeC(10);
            output.writeC(addcon);
        }

        int addwis = addWis + addwisbytarget;
        if (addwis != 0) { // 精神力
            output.writeC(11);
            output.writeC(addwis);
        }

        int addint = addInt + addintbytarget;
        if (addint != 0) { // 智力
            output.writeC(12);
            output.writeC(addint);
        }

        int addcha = addCha + addchabytarget;
        if (addcha != 0) { // 魅力
            output.writeC(13);
            output.writeC(addcha);
        }

        // HP adds getSlotStats index 4. A grade-1 accessory at +3 gets 15 added, so template HP 20
        // is sent as 35 in two bytes. getSlotStats rebuilds its table on every call and is called
        // eight times in this method, always with the same inputs.
        int addhp = addHp + getSlotStats()[4] + addhpbytarget;
        if (addhp != 0) { // HP
            output.writeC(14);
            output.writeH(addhp);
        }

        // MP adds index 5, which is filled only for grade 2, and keeps the 120 split between a
        // byte tag and text.
        int addmp = addMp + getSlotStats()[5] + addmpbytarget;
        if (addmp != 0) { // MP
            if (addmp <= 120) {
                output.writeC(32);
                output.writeC(addmp);
            } else {
                output.writeC(39);
                output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(addmp).toString());
            }
        }

        // MR adds index 6, which is filled for grade 1 from +6. This total, not the template MR
        // alone, decides whether the resistance marker is written below.
        int addmr = addMr + getSlotStats()[6] + addmrbytarget;
        if (addmr != 0) { // MR
            output.writeC(15);
            output.writeH(addmr);
        }

        // SP adds index 7, which is filled for grade 2 from +6.
        int addsp = addSp + getSlotStats()[7] + addspbytarget;
        if (addsp != 0) { // SP
            output.writeC(17);
            output.writeC(addsp);
        }

        // Damage reduction is a decoded label followed by the number, as text.
        if (damageReduction != 0) {
            // 減免傷害
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(damageReduction).toString());
        }

        int enchant_level = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
        if (enchant_level < 0) {
            enchant_level = 0;
        }

        // 有效果才能寫入
        byte[] status_BYTE = {(byte) 18};

        // 判斷是否加速
        boolean isHasted = item.isHasteItem();

        // 全數重疊
        if (addhasbytarget == 1) {
            isHasted = true;
        }

        if (isHasted) { // 加速
            output.writeC(status_BYTE[0]);
        }

        // Element resistances add indexes 0 to 3, which only grade 0 fills. A grade-0 accessory at
        // +7 adds 10 to each element.
        int registfire = registFire + getSlotStats()[0] + registfirebytarget;
        if (registfire != 0) {
            output.writeC(27);
            output.writeC(registfire);
        }

        int registwater = registWater + getSlotStats()[1] + registwaterbytarget;
        if (registwater != 0) {
            output.writeC(28);
            output.writeC(registwater);
        }

        int registwind = registWind + getSlotStats()[2] + registwindbytarget;
        if (registwind != 0) {
            output.writeC(29);
            output.writeC(registwind);
        }

        int registearth = registEarth + getSlotStats()[3] + registearthbytarget;
        if (registearth != 0) {
            output.writeC(30);
            output.writeC(registearth);
        }

        boolean _Bytestun = false;
        // Resistances follow the armor pattern: the marker pair 33, 214 once when total MR is
        // nonzero, then 15, a two-byte value, 33 and the number 1 to 6.
        if ((registfreezebytarget + registFreeze) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                output.writeC(33);
                output.writeC(214);
                _Bytestun = true;
            }
            output.writeC(15);
            output.writeH(registfreezebytarget + registFreeze);
            output.writeC(33);
            output.writeC(1);
        }

        if ((registstonebytarget + registStone) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                output.writeC(33);
                output.writeC(214);
                _Bytestun = true;
            }
            output.writeC(15);
            output.writeH(registstonebytarget + registStone);
            output.writeC(33);
            output.writeC(2);
        }

        if ((registsleepbytarget + registSleep) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                output.writeC(33);
                output.writeC(214);
                _Bytestun = true;
            }
            output.writeC(15);
            output.writeH(registsleepbytarget + registSleep);
            output.writeC(33);
            output.writeC(3);
        }

        if ((registblindbytarget + registBlind) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                output.writeC(33);
                output.writeC(214);
                _Bytestun = true;
            }
            output.writeC(15);
            output.writeH(registblindbytarget + registBlind);
            output.writeC(33);
            output.writeC(4);
        }

        if ((registstunbytarget + registStun) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                output.writeC(33);
                output.writeC(214);
                _Bytestun = true;
            }
            output.writeC(15);
            output.writeH(registstunbytarget + registStun);
            output.writeC(33);
            output.writeC(5);
        }

        if ((registsustainbytarget + registSustain) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                output.writeC(33);
                output.writeC(214);
                _Bytestun = true;
            }
            output.writeC(15);
            output.writeH(registsustainbytarget + registSustain);
            output.writeC(33);
            output.writeC(6);
        }

        // Upgrade lines, each with an extra decoded prefix in front of a piece that already has a
        // prefix and a suffix.
        if (update_str > 0) {
            output.writeC(39);
            output.writeS(
                    new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sstr).toString());
        }

        if (update_dex > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sdex).toString());
        }

        if (update_int > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sint).toString());
        }

        if (update_con > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(scon).toString());
        }

        if (update_wis > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(swis).toString());
        }

        if (update_cha > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(scha).toString());
        }

        if (update_hp > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(shp).toString());
        }

        if (update_mp > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(smp).toString());
        }

        if (update_stun > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sstun).toString());
        }

        if (update_stone > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sstone).toString());
        }

        if (update_sleep > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(ssleep).toString());
        }

        if (update_freeze > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sfreeze).toString());
        }

        if (update_sustain > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(ssustain).toString());
        }

        if (update_blind > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sblind).toString());
        }

        if (update_mr > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(smr).toString());
        }

        if (update_sp > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(ssp).toString());
        }

        if (update_hit > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(shit).toString());
        }

        if (update_bowhit > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sbowhit).toString());
        }

        if (update_dmg > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sdmg).toString());
        }

        if (update_bowdmg > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sbowdmg).toString());
        }

        if (update_r_dmg > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sr_dmg).toString());
        }

        if (update_m_dmg > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sm_dmg).toString());
        }

        if (update_m_r_dmg > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sm_r_dmg).toString());
        }

        if (update_hpr > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(shpr).toString());
        }

        if (update_mpr > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(smpr).toString());
        }

        if (update_dhp > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sdhp).toString());
        }

        if (update_dmp > 0) {
            output.writeC(39);
            output.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sdmp).toString());
        }

        String W_S_R = L1WilliamSystemMessage.ShowMessage(1101);
        String D_P = L1WilliamSystemMessage.ShowMessage(1102);
        String M_D_P = L1WilliamSystemMessage.ShowMessage(1103);
        String D_D = L1WilliamSystemMessage.ShowMessage(1104);
        // 顯示詳細

        if (update_W_S_R > 0) {
            output.writeC(39);
            // The percentage-style upgrades: label, number, decoded suffix. Each is skipped when
            // zero or negative.
            output.writeS(W_S_R + update_W_S_R + CharItemPowerReading.decode(""));
        }

        if (update_D_P > 0) {
            output.writeC(39);
            output.writeS(D_P + update_D_P + L1WizardTurnLevelDragon.decode(""));
        }

        if (update_M_D_P > 0) {
            output.writeC(39);
            output.writeS(M_D_P + update_M_D_P + CharItemPowerReading.decode(""));
        }

        if (update_D_D > 0) {
            output.writeC(39);
            output.writeS(D_D + update_D_D + L1WizardTurnLevelDragon.decode(""));
        }
        // Returns the shared stream holding the accessory section.
        return output;
    }

	private BinaryOutputStream runeStatus() {
		// Rune layout: an armor-style header, then template values as tags and upgrades as text.
		// There is no enchant bonus, no enchant-table effect and no socket data.
		this.output.writeC(19);
		int ac = this.item.get_ac();
		if (ac < 0) {
			ac = Math.abs(ac);
		}
		this.output.writeC(ac);
		this.output.writeC(this.item.getMaterial());
		this.output.writeC(this.item.get_greater());
		// Weight is the only instance value in the header; everything else in it comes from the
		// template.
		this.output.writeD(this.itemInstance.getWeight());

		int add_str = this.item.get_addstr();
		int add_dex = this.item.get_adddex();
		int add_con = this.item.get_addcon();
		int add_wis = this.item.get_addwis();
		int add_int = this.item.get_addint();
		int add_cha = this.item.get_addcha();
		int add_hp = this.item.get_addhp();
		int add_mp = this.item.get_addmp();
		int add_mr = this.itemPower.getMr();
		int add_sp = this.item.get_addsp();
		int add_dmg = this.item.getDmgModifierByArmor();
		int add_hit = this.item.getHitModifierByArmor();
		int add_defense_fire = this.item.get_defense_fire();
		int add_defense_water = this.item.get_defense_water();
		int add_defense_wind = this.item.get_defense_wind();
		int add_defense_earth = this.item.get_defense_earth();
		int regist_freeze = this.item.get_regist_freeze();
		int regist_stone = this.item.get_regist_stone();
		int regist_sleep = this.item.get_regist_sleep();
		int regist_blind = this.item.get_regist_blind();
		int regist_stun = this.item.get_regist_stun();
		int regist_sustain = this.item.get_regist_sustain();
		int damage_reduction = this.item.getDamageReduction();
		// Hit (5) and damage (6) come from the template's armor modifiers.
		if (add_hit != 0) {
			this.output.writeC(5);
			this.output.writeC(add_hit);
		}
		if (add_dmg != 0) {
			this.output.writeC(6);
			this.output.writeC(add_dmg);
		}
		// bit mask of the classes allowed to use the item
		int usable = 0;
		usable |= this.item.isUseRoyal() ? 1 : 0;
		usable |= this.item.isUseKnight() ? 2 : 0;
		usable |= this.item.isUseElf() ? 4 : 0;
		usable |= this.item.isUseMage() ? 8 : 0;
		usable |= this.item.isUseDarkelf() ? 16 : 0;
		usable |= this.item.isUseDragonknight() ? 32 : 0;
		usable |= this.item.isUseIllusionist() ? 64 : 0;

		// The class mask is sent with tag 7, even when it is zero.
		this.output.writeC(7);
		this.output.writeC(usable);

		int update_other_str = this.itemInstance.getUpdateOtherStr();
		int update_other_dex = this.itemInstance.getUpdateOtherDex();
		int update_other_int = this.itemInstance.getUpdateOtherInt();
		int update_other_con = this.itemInstance.getUpdateOtherCon();
		int update_other_wis = this.itemInstance.getUpdateOtherWis();
		int update_other_cha = this.itemInstance.getUpdateOtherCha();
		int update_other_hp = this.itemInstance.getUpdateOtherHp();
		int update_other_mp = this.itemInstance.getUpdateOtherMp();

		int update_other_earth = this.itemInstance.getUpdateOtherEarth();
		int update_other_water = this.itemInstance.getUpdateOtherWater();
		int update_other_fire = this.itemInstance.getUpdateOtherFire();
		int update_other_wind = this.itemInstance.getUpdateOtherWind();
		int update_other_stun = this.itemInstance.getUpdateOtherStun();
		int update_other_stone = this.itemInstance.getUpdateOtherStone();
		int update_other_sleep = this.itemInstance.getUpdateOtherSleep();
		int update_other_freeze = this.itemInstance.getUpdateOtherFreeze();
		int update_other_sustain = this.itemInstance.getUpdateOtherSustain();
		int update_other_blind = this.itemInstance.getUpdateOtherBlind();

		int update_other_mr = this.itemInstance.getUpdateOtherMr();
		int update_other_sp = this.itemInstance.getUpdateOtherSp();
		int update_other_hit = this.itemInstance.getUpdateOtherHit();
		int update_other_bow_hit = this.itemInstance.getUpdateOtherBowHit();
		int update_other_dmg = this.itemInstance.getUpdateOtherDmg();
		int update_other_reduction_dmg = this.itemInstance.getUpdateOtherReductionDmg();
		int update_other_magi_dmg = this.itemInstance.getUpdateOtherMagiDmg();
		int update_other_reduction_magi_dmg = this.itemInstance.getUpdateOtherReductionMagiDmg();
		int update_other_bow_dmg = this.itemInstance.getUpdateOtherBowDmg();
		int update_other_hpr = this.itemInstance.getUpdateOtherHpr();

		int update_other_mpr = this.itemInstance.getUpdateOtherMpr();
		int update_other_drain_hp = this.itemInstance.getUpdateOtherDrainHp();
		int update_other_drain_mp = this.itemInstance.getUpdateOtherDrainMp();

		String set_other_str = "";
		String set_other_dex = "";
		String set_other_int = "";
		String set_other_con = "";
		String set_other_wis = "";
		String set_other_cha = "";
		String set_other_hp = "";
		String set_other_mp = "";

		String set_other_earth = "";
		String set_other_water = "";
		String set_other_fire = "";
		String set_other_wind = "";
		String set_other_stun = "";
		String set_other_stone = "";
		String set_other_sleep = "";
		String set_other_freeze = "";
		String set_other_sustain = "";
		String set_other_blind = "";

		String set_other_mr = "";
		String set_other_sp = "";
		String set_other_hit = "";
		String set_other_bow_hit = "";
		String set_other_dmg = "";
		String set_other_reduction_dmg = "";
		String set_other_magi_dmg = "";
		String set_other_reduction_magi_dmg = "";
		String set_other_bow_dmg = "";
		String set_other_hpr = "";

		String set_other_mpr = "";
		String set_other_drain_hp = "";
		String set_other_drain_mp = "";

		// Pieces are built with decodeString, wrapped in String.valueOf, with a prefix and a
		// suffix around the number.
		if (update_other_hpr > 0) {
			set_other_hpr = String.valueOf(CharItemPowerReading.decodeString(""))
					+ update_other_hpr + L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_hpr = "";
		}
		if (update_other_mpr > 0) {
			set_other_mpr = String.valueOf(CharItemPowerReading.decodeString(""))
					+ update_other_mpr + L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_mpr = "";
		}

		if (update_other_drain_hp > 0) {
			set_other_drain_hp = String.valueOf(CharItemPowerReading.decodeString(""))
					+ update_other_drain_hp + L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_drain_hp = "";
		}
		if (update_other_drain_mp > 0) {
			set_other_drain_mp = String.valueOf(CharItemPowerReading.decodeString(""))
					+ update_other_drain_mp + L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_drain_mp = "";
		}
		if (update_other_str > 0) {
			set_other_str = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_str
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_str = "";
		}
		if (update_other_dex > 0) {
			set_other_dex = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_dex
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_dex = "";
		}
		if (update_other_int > 0) {
			set_other_int = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_int
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_int = "";
		}
		if (update_other_con > 0) {
			set_other_con = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_con
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_con = "";
		}
		if (update_other_wis > 0) {
			set_other_wis = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_wis
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_wis = "";
		}
		if (update_other_cha > 0) {
			set_other_cha = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_cha
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_cha = "";
		}
		if (update_other_hp > 0) {
			set_other_hp = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_hp
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_hp = "";
		}
		if (update_other_mp > 0) {
			set_other_mp = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_mp
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_mp = "";
		}

		if (update_other_earth > 0) {
			set_other_earth = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_earth
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_earth = "";
		}
		if (update_other_water > 0) {
			set_other_water = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_water
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_water = "";
		}
		if (update_other_fire > 0) {
			set_other_fire = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_fire
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_fire = "";
		}
		if (update_other_wind > 0) {
			set_other_wind = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_wind
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_wind = "";
		}
		if (update_other_stun > 0) {
			set_other_stun = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_stun
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_stun = "";
		}
		if (update_other_stone > 0) {
			set_other_stone = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_stone
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_stone = "";
		}
		if (update_other_sleep > 0) {
			set_other_sleep = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_sleep
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_sleep = "";
		}
		if (update_other_freeze > 0) {
			set_other_freeze = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_freeze
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_freeze = "";
		}
		if (update_other_sustain > 0) {
			set_other_sustain = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_sustain
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_sustain = "";
		}
		if (update_other_blind > 0) {
			set_other_blind = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_blind
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_blind = "";
		}
		if (update_other_mr > 0) {
			set_other_mr = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_mr
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_mr = "";
		}
		if (update_other_sp > 0) {
			set_other_sp = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_sp
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_sp = "";
		}
		if (update_other_hit > 0) {
			set_other_hit = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_hit
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_hit = "";
		}
		if (update_other_bow_hit > 0) {
			set_other_bow_hit = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_bow_hit
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_bow_hit = "";
		}
		if (update_other_dmg > 0) {
			set_other_dmg = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_dmg
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_dmg = "";
		}
		if (update_other_reduction_dmg > 0) {
			set_other_reduction_dmg = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_reduction_dmg
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_reduction_dmg = "";
		}
		if (update_other_magi_dmg > 0) {
			set_other_magi_dmg = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_magi_dmg
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_magi_dmg = "";
		}
		if (update_other_reduction_magi_dmg > 0) {
			set_other_reduction_magi_dmg = String.valueOf(CharItemPowerReading.decodeString(""))
					+ update_other_reduction_magi_dmg + L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_reduction_magi_dmg = "";
		}
		if (update_other_bow_dmg > 0) {
			set_other_bow_dmg = String.valueOf(CharItemPowerReading.decodeString("")) + update_other_bow_dmg
					+ L1WizardTurnLevelDragon.decodeString("");
		} else {
			set_other_bow_dmg = "";
		}
		if (this.item.getBowHitModifierByArmor() != 0) {
			this.output.writeC(24);
			this.output.writeC(this.item.getBowHitModifierByArmor());
		}
		if (this.item.getBowDmgModifierByArmor() != 0) {
			this.output.writeC(35);
			this.output.writeC(this.item.getBowDmgModifierByArmor());
		}
		if (this.item.get_addhpr() != 0) {
			this.output.writeC(37);
			this.output.writeC(this.item.get_addhpr());
		}
		if (this.item.get_addmpr() != 0) {
			this.output.writeC(38);
			this.output.writeC(this.item.get_addmpr());
		}

		// The upgrade count line is skipped when the count is zero.
		if (this.itemInstance.getUpdateOtherCount() > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString(""))
					+ this.itemInstance.getUpdateOtherCount());
		}

		// Message 1201 is the title, followed by a decoded separator and the power name.
		if (this.itemInstance.get_power_name() != null) {
			String msg = L1WilliamSystemMessage.ShowMessage(1201);
			this.output.writeC(39);
			this.output.writeS(String.valueOf(msg) + L1WizardTurnLevelDragon.decodeString("")
					+ this.itemInstance.get_power_name().get_power_name());
		}

		// Template stats go out as tags 8 to 13. HP uses tag 14 with two bytes.
		if (add_str != 0) {
			this.output.writeC(8);
			this.output.writeC(add_str);
		}
		if (add_dex != 0) {
			this.output.writeC(9);
			this.output.writeC(add_dex);
		}
		if (add_con != 0) {
			this.output.writeC(10);
			this.output.writeC(add_con);
		}
		if (add_wis != 0) {
			this.output.writeC(11);
			this.output.writeC(add_wis);
		}
		if (add_int != 0) {
			this.output.writeC(12);
			this.output.writeC(add_int);
		}
		if (add_cha != 0) {
			this.output.writeC(13);
			this.output.writeC(add_cha);
		}
		if (add_hp != 0) {
			this.output.writeC(14);
			this.output.writeH(add_hp);
		}

		if (add_mp != 0) {
			// values above 120 do not fit the byte field and are sent as text
			if (add_mp <= 120) {
				// Tag 32 with one byte for MP of 120 or less, including negative values.
				this.output.writeC(32);
				this.output.writeC(add_mp);
			} else {
				this.output.writeC(39);
				this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + add_mp);
			}
		}
		// MR comes from itemPower, so upgrade MR is included in this two-byte value.
		if (add_mr != 0) {
			this.output.writeC(15);
			this.output.writeH(add_mr);
		}
		if (add_sp != 0) {
			this.output.writeC(17);
			this.output.writeC(add_sp);
		}

		if (damage_reduction != 0) {
			// Damage reduction is sent as text.
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + damage_reduction);
		}

		int safe_enchant = this.itemInstance.getEnchantLevel() - this.itemInstance.getItem().get_safeenchant();
		if (safe_enchant < 0) {
			safe_enchant = 0;
		}
		// Haste is a bare tag 18, followed by the element tags 27 to 30.
		if (this.item.isHasteItem()) {
			this.output.writeC(18);
		}
		if (add_defense_fire != 0) {
			this.output.writeC(27);
			this.output.writeC(add_defense_fire);
		}
		if (add_defense_water != 0) {
			this.output.writeC(28);
			this.output.writeC(add_defense_water);
		}
		if (add_defense_wind != 0) {
			this.output.writeC(29);
			this.output.writeC(add_defense_wind);
		}
		if (add_defense_earth != 0) {
			this.output.writeC(30);
			this.output.writeC(add_defense_earth);
		}

		// resistances reuse the mr field; a marker is written once after a plain mr value
		boolean isAddMr = false;
		// The number after 33 identifies the resistance: 1 freeze, 2 stone, 3 sleep, 4 blind, 5
		// stun, 6 sustain.
		if (regist_freeze != 0) {
			if (add_mr != 0 && !isAddMr) {
				this.output.writeC(33);
				this.output.writeC(214);
				isAddMr = true;
			}
			this.output.writeC(15);
			this.output.writeH(regist_freeze);
			this.output.writeC(33);
			this.output.writeC(1);
		}
		if (regist_stone != 0) {
			if (add_mr != 0 && !isAddMr) {
				this.output.writeC(33);
				this.output.writeC(214);
				isAddMr = true;
			}
			this.output.writeC(15);
			this.output.writeH(regist_stone);
			this.output.writeC(33);
			this.output.writeC(2);
		}
		if (regist_sleep != 0) {
			if (add_mr != 0 && !isAddMr) {
				this.output.writeC(33);
				this.output.writeC(214);
				isAddMr = true;
			}
			this.output.writeC(15);
			this.output.writeH(regist_sleep);
			this.output.writeC(33);
			this.output.writeC(3);
		}
		if (regist_blind != 0) {
			if (add_mr != 0 && !isAddMr) {
				this.output.writeC(33);
				this.output.writeC(214);
				isAddMr = true;
			}
			this.output.writeC(15);
			this.output.writeH(regist_blind);
			this.output.writeC(33);
			this.output.writeC(4);
		}
		if (regist_stun != 0) {
			if (add_mr != 0 && !isAddMr) {
				this.output.writeC(33);
				this.output.writeC(214);
				isAddMr = true;
			}
			this.output.writeC(15);
			this.output.writeH(regist_stun);
			this.output.writeC(33);
			this.output.writeC(5);
		}
		if (regist_sustain != 0) {
			if (add_mr != 0 && !isAddMr) {
				this.output.writeC(33);
				this.output.writeC(214);
				isAddMr = true;
			}
			this.output.writeC(15);
			this.output.writeH(regist_sustain);
			this.output.writeC(33);
			this.output.writeC(6);
		}

		// Upgrade lines in a fixed order, each with an extra decoded prefix in front of the
		// prepared piece.
		if (update_other_str > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_str);
		}

		if (update_other_dex > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_dex);
		}

		if (update_other_int > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_int);
		}
		if (update_other_con > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_con);
		}

		if (update_other_wis > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_wis);
		}
		if (update_other_cha > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_cha);
		}

		if (update_other_hp > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_hp);
		}

		if (update_other_mp > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_mp);
		}

		if (update_other_stun > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_stun);
		}

		if (update_other_stone > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_stone);
		}

		if (update_other_sleep > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_sleep);
		}

		if (update_other_freeze > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_freeze);
		}
		if (update_other_sustain > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_sustain);
		}
		if (update_other_blind > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_blind);
		}
		if (update_other_mr > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_mr);
		}
		if (update_other_sp > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_sp);
		}
		if (update_other_hit > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_hit);
		}
		if (update_other_bow_hit > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_bow_hit);
		}
		if (update_other_dmg > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_dmg);
		}
		if (update_other_bow_dmg > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_bow_dmg);
		}
		if (update_other_reduction_dmg > 0) {
			this.output.writeC(39);
			this.output
					.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_reduction_dmg);
		}
		if (update_other_magi_dmg > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_magi_dmg);
		}
		if (update_other_reduction_magi_dmg > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_reduction_magi_dmg);
		}
		if (update_other_hpr > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_hpr);
		}
		if (update_other_mpr > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_mpr);
		}
		if (update_other_drain_hp > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + set_other_drain_hp);
		}
		if (update_other_drain_mp > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + set_other_drain_mp);
		}
		// Returns the shared stream holding the rune section.
		return this.output;
	}

	private BinaryOutputStream writeDollInfo() {
		// Looks up doll data for this item id. A decoded heading line is written first, then one
		// text line for each power that has a note.
		L1Doll doll = DollPowerTable.get().get_type(item.getItemId());
		StringBuilder tmp = null;
		output.writeC(0x27);
		output.writeS(L1WizardTurnLevelDragon.decrypt(""));
		if (!doll.getPowerList().isEmpty()) {
			L1DollExecutor mode = null;
			List<L1DollExecutor> powerList = doll.getPowerList();
			for (Iterator<L1DollExecutor> localIterator = powerList.iterator(); localIterator.hasNext();) {
				mode = localIterator.next();
				// Powers whose note is null are skipped, and an empty power list leaves only the
				// heading.
				if (mode.get_note() != null) {
					tmp = new StringBuilder();
					tmp.append(mode.get_note());
					output.writeC(0x27);
					output.writeS(tmp.toString());
				}
			}
		}

		if (detailed) {

			// When the detailed flag is set, up to three notes are added: one if the item cannot
			// be traded, one if it cannot be deleted, and one if its safe enchant is negative.
			if (!item.isTradable()) {
				output.writeC(0x27);
				output.writeS(CharItemPowerReading.decrypt(""));
			}

			if (item.isCantDelete()) {
				output.writeC(0x27);
				output.writeS(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.get_safeenchant() < 0) {
				output.writeC(0x27);
				output.writeS(CharItemPowerReading.decrypt(""));
			}

		}

		return output;
	}

	/**
	 * Text for one socket. The parameter is the stone's id; the result is the stone power note
	 * plus a decoded suffix, or a decoded fallback when the table has no entry for that id.
	 */
	private String holeText(final int itemId) {
		final L1StonePower power = StonePowerTable.getInstance().get(itemId);
		final StringBuilder sb = new StringBuilder();
		if (power != null) {
			sb.append(power.get_Note() + L1WizardTurnLevelDragon.decrypt(""));
		} else {
			sb.append(CharItemPowerReading.decrypt(""));
		}
		return sb.toString();
	}

	private BinaryOutputStream writePetAcStatus(L1PetItem pet_item) {
		// Pet armor header: tag 0x13, |AC|, material and weight, without the grade byte that
		// player armor sends.
		output.writeC(0x13);
		int x = pet_item.getAddAc();
		if (x < 0) {
			x = Math.abs(x);
		}
		output.writeC(x);
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		if (pet_item.getHitModifier() != 0) {
			output.writeC(0x05);
			output.writeC(pet_item.getHitModifier());
		}
		if (pet_item.getDamageModifier() != 0) {
			output.writeC(0x06);
			output.writeC(pet_item.getDamageModifier());
		}
		// isHigher is sent as tag 0x07 with the value 0x80, in place of the class mask that player
		// items send.
		if (pet_item.isHigher()) {
			output.writeC(0x07);
			output.writeC(0x80);
		}
		if (pet_item.getAddStr() != 0) {
			output.writeC(0x08);
			output.writeC(pet_item.getAddStr());
		}
		if (pet_item.getAddDex() != 0) {
			output.writeC(0x09);
			output.writeC(pet_item.getAddDex());
		}
		if (pet_item.getAddCon() != 0) {
			output.writeC(0x0a);
			output.writeC(pet_item.getAddCon());
		}
		if (pet_item.getAddWis() != 0) {
			output.writeC(0x0b);
			output.writeC(pet_item.getAddWis());
		}
		if (pet_item.getAddInt() != 0) {
			output.writeC(0x0c);
			output.writeC(pet_item.getAddInt());
		}
		// HP takes two bytes. MP takes one byte in tag 0x20, with no 120 split here.
		if (pet_item.getAddHp() != 0) {
			output.writeC(0x0e);
			output.writeH(pet_item.getAddHp());
		}
		if (pet_item.getAddMp() != 0) {
			output.writeC(0x20);
			output.writeC(pet_item.getAddMp());
		}
		if (pet_item.getAddMr() != 0) {
			output.writeC(0x0f);
			output.writeH(pet_item.getAddMr());
		}
		// SP appears only in the AC layout; the pet weapon layout stops at MR.
		if (pet_item.getAddSp() != 0) {
			output.writeC(0x11);
			output.writeC(pet_item.getAddSp());
		}

		return output;
	}

	// Bonus table of ten values, chosen by the item's greater type and its enchant level.
	private int[] getSlotStats() {
		// The indexes are used by accessoryStatus as 0-3 element resistances, 4 HP, 5 MP, 6 MR and
		// 7 SP. Grade 0 raises 0-3 by the level up to +6, then 10 at +7 and 15 beyond. Grade 1
		// gives HP 5 per level up to 30, then 40, with MR 2, 7, 12 from +6. Grade 2 gives MP 3 per
		// level up to 15, then 25, 40, 40, with SP 1, 2, 3 from +6.
		final int e = itemInstance.getEnchantLevel();
		// Grades other than 0, 1 and 2 keep this all-zero array, and so add nothing.
		int[] value = new int[10];
		switch (itemInstance.getItem().get_greater()) {
			case 0:
				switch (e) {
					case 0:
						break;
					case 1:
						value = new int[] { +1, +1, +1, +1, 0, 0, 0, 0, 0, 0 };
						break;
					case 2:
						value = new int[] { +2, +2, +2, +2, 0, 0, 0, 0, 0, 0 };
						break;
					case 3:
						value = new int[] { +3, +3, +3, +3, 0, 0, 0, 0, 0, 0 };
						break;
					case 4:
						value = new int[] { +4, +4, +4, +4, 0, 0, 0, 0, 0, 0 };
						break;
					case 5:
						value = new int[] { +5, +5, +5, +5, 0, 0, 0, 0, 0, 0 };
						break;
					case 6:
						value = new int[] { +6, +6, +6, +6, 0, 0, 0, 0, +1, +1 };
						break;
					case 7:
						value = new int[] { +10, +10, +10, +10, 0, 0, 0, 0, +3, +3 };
						break;
					// The default branch covers every level not listed in the cases above,
					// including all levels above 7.
					default:
						value = new int[] { +15, +15, +15, +15, 0, 0, 0, 0, +3, +3 };
						break;
				}
				break;
			case 1:
				switch (e) {
					case 0:
						break;
					case 1:
						value = new int[] { 0, 0, 0, 0, +5, 0, 0, 0, 0, 0 };
						break;
					case 2:
						value = new int[] { 0, 0, 0, 0, +10, 0, 0, 0, 0, 0 };
						break;
					case 3:
						value = new int[] { 0, 0, 0, 0, +15, 0, 0, 0, 0, 0 };
						break;
					case 4:
						value = new int[] { 0, 0, 0, 0, +20, 0, 0, 0, 0, 0 };
						break;
					case 5:
						value = new int[] { 0, 0, 0, 0, +25, 0, 0, 0, 0, 0 };
						break;
					case 6:
						value = new int[] { 0, 0, 0, 0, +30, 0, +2, 0, 0, 0 };
						break;
					case 7:
						value = new int[] { 0, 0, 0, 0, +40, 0, +7, 0, 0, 0 };
						break;
					default:
						value = new int[] { 0, 0, 0, 0, +40, 0, +12, 0, 0, 0 };
						break;
				}
				break;
			case 2:
				switch (e) {
					case 0:
						break;
					case 1:
						value = new int[] { 0, 0, 0, 0, 0, +3, 0, 0, 0, 0 };
						break;
					case 2:
						value = new int[] { 0, 0, 0, 0, 0, +6, 0, 0, 0, 0 };
						break;
					case 3:
						value = new int[] { 0, 0, 0, 0, 0, +9, 0, 0, 0, 0 };
						break;
					case 4:
						value = new int[] { 0, 0, 0, 0, 0, +12, 0, 0, 0, 0 };
						break;
					case 5:
						value = new int[] { 0, 0, 0, 0, 0, +15, 0, 0, 0, 0 };
						break;
					case 6:
						value = new int[] { 0, 0, 0, 0, 0, +25, 0, +1, 0, 0 };
						break;
					case 7:
						value = new int[] { 0, 0, 0, 0, 0, +40, 0, +2, 0, 0 };
						break;
					default:
						value = new int[] { 0, 0, 0, 0, 0, +40, 0, +3, 0, 0 };
						break;
				}
				break;
		}
		return value;
	}

	private BinaryOutputStream writePetBasicStatus(L1PetItem pet_item) {
		// Weapon-style header with both damage bytes set to zero, so pet weapons show no damage
		// dice, only material and weight.
		output.writeC(0x01);
		output.writeC(0x00);
		output.writeC(0x00);
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		// The same isHigher flag as the pet AC layout, then stats 0x08 to 0x0C, HP, MP and MR,
		// each sent only when nonzero.
		if (pet_item.isHigher()) {
			output.writeC(0x07);
			output.writeC(0x80);
		}
		if (pet_item.getAddStr() != 0) {
			output.writeC(0x08);
			output.writeC(pet_item.getAddStr());
		}
		if (pet_item.getAddDex() != 0) {
			output.writeC(0x09);
			output.writeC(pet_item.getAddDex());
		}
		if (pet_item.getAddCon() != 0) {
			output.writeC(0x0a);
			output.writeC(pet_item.getAddCon());
		}
		if (pet_item.getAddWis() != 0) {
			output.writeC(0x0b);
			output.writeC(pet_item.getAddWis());
		}
		if (pet_item.getAddInt() != 0) {
			output.writeC(0x0c);
			output.writeC(pet_item.getAddInt());
		}
		if (pet_item.getAddHp() != 0) {
			output.writeC(0x0e);
			output.writeH(pet_item.getAddHp());
		}
		if (pet_item.getAddMp() != 0) {
			output.writeC(0x20);
			output.writeC(pet_item.getAddMp());
		}
		if (pet_item.getAddMr() != 0) {
			output.writeC(0x0f);
			output.writeH(pet_item.getAddMr());
		}
		return output;
	}

	private BinaryOutputStream writeLightStatus() {
		// Light layout: tag 0x16, light range in two bytes, then material and weight.
		output.writeC(0x16);
		output.writeH(item.getLightRange());
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		return output;
	}

	private BinaryOutputStream writeFoodStatus() {
		// Food layout: tag 0x15, food volume in two bytes, then material and weight.
		output.writeC(0x15);
		output.writeH(item.getFoodVolume());
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		return output;
	}

	private BinaryOutputStream writeUseClasses() {
		// Builds the class text from a decoded heading and the decoded name of each allowed class,
		// in the fixed order royal, knight, elf, mage, dark elf, dragon knight, illusionist.
		StringBuilder classes_str = new StringBuilder();
		classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
		// When all seven classes are allowed, a single decoded text is appended instead of the
		// seven separate names.
		if (item.isUseRoyal() && item.isUseKnight() && item.isUseElf() && item.isUseMage() && item.isUseDarkelf()
				&& item.isUseDragonknight() && item.isUseIllusionist()) {
			classes_str.append(CharItemPowerReading.decrypt(""));
		} else {
			if (item.isUseRoyal()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.isUseKnight()) {
				classes_str.append(CharItemPowerReading.decrypt(""));
			}
			if (item.isUseElf()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.isUseMage()) {
				classes_str.append(CharItemPowerReading.decrypt(""));
			}
			if (item.isUseDarkelf()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			if (item.isUseDragonknight()) {
				classes_str.append(CharItemPowerReading.decrypt(""));
			}
			if (item.isUseIllusionist()) {
				classes_str.append(L1WizardTurnLevelDragon.decrypt(""));
			}
			output.writeC(0x27);
			output.writeS(classes_str.toString());
		}
		// Then comes tag 0x17 with material and weight, plus the template's second caption as text
		// when it is not null.
		output.writeC(0x17);
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		if (item.getItemDescCaption2() != null) {
			output.writeC(0x27);
			output.writeS(item.getItemDescCaption2());
		}

		return output;
	}

	private BinaryOutputStream writeWeaponDefense() {
		// Element defenses are held in an array: index 0 fire, 1 water, 2 wind, 3 earth. They are
		// sent as tags 0x1B to 0x1E after the weapon header and one fixed decoded line.
		int[] e_def = new int[4];
		e_def[0] = item.get_defense_fire();
		e_def[1] = item.get_defense_water();
		e_def[2] = item.get_defense_wind();
		e_def[3] = item.get_defense_earth();
		output.writeC(0x01);
		output.writeC(item.getDmgSmall());
		output.writeC(item.getDmgLarge());
		output.writeC(item.getMaterial());
		output.writeD(itemInstance.getWeight());
		output.writeC(0x27);
		output.writeS(CharItemPowerReading.decrypt(""));
		if (e_def[0] != 0) {
			output.writeC(0x1b);
			output.writeC(e_def[0]);
		}
		if (e_def[1] != 0) {
			output.writeC(0x1c);
			output.writeC(e_def[1]);
		}
		if (e_def[2] != 0) {
			output.writeC(0x1d);
			output.writeC(e_def[2]);
		}
		if (e_def[3] != 0) {
			output.writeC(0x1e);
			output.writeC(e_def[3]);
		}
		return output;
	}

	private BinaryOutputStream writeVipStatus(final L1ItemVIP vip) {
		// The VIP layout opens with a decoded heading, then mixes numeric tags and text. Stats use
		// tags 8 to 13, damage 6, hit 5, bow damage 35, bow hit 24, MR 15 in two bytes and SP 17.
		// AC, HP, MP, the regen values and EXP go as text.
		output.writeC(39);
		output.writeS(L1WizardTurnLevelDragon.decrypt(""));

		int value;
		// 力量
		value = vip.get_add_str();
		if (0 != value) {
			output.writeC(8);
			output.writeC(value);
		}

		// 敏捷
		value = vip.get_add_dex();
		if (0 != value) {
			output.writeC(9);
			output.writeC(value);
		}

		// 体質
		value = vip.get_add_con();
		if (0 != value) {
			output.writeC(10);
			output.writeC(value);
		}

		// 判断
		value = vip.get_add_wis();
		if (0 != value) {
			output.writeC(11);
			output.writeC(value);
		}

		// 智力
		value = vip.get_add_int();
		if (0 != value) {
			output.writeC(12);
			output.writeC(value);
		}

		// 魅力
		value = vip.get_add_cha();
		if (0 != value) {
			output.writeC(13);
			output.writeC(value);
		}

		// AC
		value = vip.get_add_ac();
		if (0 != value) {
			output.writeC(39);
			// AC, HP, MP and the regen values each become a decoded label plus the number. Zero
			// values are skipped, and negative values are shown.
			output.writeS(CharItemPowerReading.decrypt("") + value);
		}

		// HP
		value = vip.get_add_hp();
		if (0 != value) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt("") + value);
		}

		// MP
		value = vip.get_add_mp();
		if (0 != value) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decrypt("") + value);
		}

		// HPR
		value = vip.get_add_hpr();
		if (0 != value) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt("") + value);
		}

		// MPR
		value = vip.get_add_mpr();
		if (0 != value) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decrypt("") + value);
		}

		// ダメージ
		value = vip.get_add_dmg();
		if (0 != value) {
			output.writeC(6);
			output.writeC(value);
		}

		// 命中
		value = vip.get_add_hit();
		if (0 != value) {
			output.writeC(5);
			output.writeC(value);
		}

		// 遠隔ダメージ
		value = vip.get_add_bow_dmg();
		if (0 != value) {
			output.writeC(35);
			output.writeC(value);
		}

		// 遠隔命中
		value = vip.get_add_bow_hit();
		if (0 != value) {
			output.writeC(24);
			output.writeC(value);
		}

		// MR（2バイト値）
		value = vip.get_add_mr();
		if (0 != value) {
			output.writeC(15);
			output.writeH(value);
		}

		// SP
		value = vip.get_add_sp();
		if (0 != value) {
			output.writeC(17);
			output.writeC(value);
		}

		// 火系
		value = vip.get_add_fire();
		// Elements are read in the order fire, wind, earth, water, but each keeps its own tag:
		// fire 27, wind 29, earth 30, water 28.
		if (0 != value) {
			output.writeC(27);
			output.writeC(value);
		}

		// 風系
		value = vip.get_add_wind();
		if (0 != value) {
			output.writeC(29);
			output.writeC(value);
		}

		// 地系
		value = vip.get_add_earth();
		if (0 != value) {
			output.writeC(30);
			output.writeC(value);
		}

		// 水系
		value = vip.get_add_water();
		if (0 != value) {
			output.writeC(28);
			output.writeC(value);
		}

		// 経験値
		value = vip.get_add_exp();
		// The EXP line gets a decoded suffix after the number.
		if (value != 0) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt("") + value + CharItemPowerReading.decrypt(""));
		}

		// 死亡装備掉落
		if (vip.get_death_item()) {
			// The death-related flags are text lines with no value, sent only when the flag is
			// true.
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt(""));
		}

		// 死亡經驗扣除
		if (vip.get_death_exp()) {
			output.writeC(39);
			output.writeS(CharItemPowerReading.decrypt(""));
		}

		// 死亡技能掉落
		if (vip.get_death_skill()) {
			output.writeC(39);
			output.writeS(L1WizardTurnLevelDragon.decrypt(""));
		}

		return output;
	}

  private BinaryOutputStream buildCardStatus() {
    // Walks every card template and writes a block for each one whose item id equals this item's.
    // If several match, each adds its own block; if none match, nothing is written and the stream
    // is returned unchanged.
    for (CardUse cu : CardUseTalble.getInstance().getTemplate()) {
      // 经验不损失机率
      int exp_not_lose = cu.getCampExpNotLose();
      // 经验点数不下降机率
      int exp_point_not_lose = cu.getExpNotLose();
      // 物品掉落机率
      int item_not_lose = cu.getItemNotLose();
      // +血量
      int add_Hp2 = cu.getAddHp();
      // +魔量
      int add_Mp2 = cu.getAddMp();
      // +HP自动回复
      int add_HPR = cu.getAddHpr();
      // +MP自动回复
      int add_MPR = cu.getAddMpr();

      // +力量
      int add_Str = cu.getAddStr();
      // +敏捷
      int add_Dex = cu.getAddDex();
      // +智力
      int add_Int = cu.getAddInt();
      // +体质
      int add_Con = cu.getAddCon();
      // +精神
      int add_Wis = cu.getAddWis();
      // +魅力
      int add_Cha = cu.getAddCha();

      // 地属性
      int add_Earth = cu.getAddEarth();
      // 水属性
      int add_Water = cu.getAddWater();
      // 火属性
      int add_Fire = cu.getAddFire();
      // 风属性
      int add_Wind = cu.getAddWind();

      // These values are read for every template, whether or not it matches. Only positive values
      // are written below.
      int add_Stun = cu.getAddStun();// 抗魔力(昏迷耐性)
      int add_Stone = cu.getAddStone();// 抗魔力(石化耐性)
      int add_Sleep = cu.getAddSleep();// 抗魔力(睡眠耐性)
      int add_Freeze = cu.getAddFreeze();// 抗魔力(寒冰耐性)
      int add_Sustain = cu.getAddSustain();// 抗魔力(支撑耐性)
      int add_Blind = cu.getAddBlind();// 抗魔力(暗黑耐性)

      // +MR
      int add_Mr = cu.getAddMr();
      // +SP
      int add_SP2 = cu.getAddSp();
      // +攻击命中率
      int add_Hit = cu.getAddHit();
      // +远距攻击命中率
      int add_Bow_Hit = cu.getAddBowHit();
      // +攻击伤害
      int add_Dmg = cu.getAddDmg();
      // +弓攻击伤害
      int add_Bow_Dmg = cu.getAddBowDmg();
      // 减免攻击伤害
      int add_Reduction_Dmg = cu.getAddReductionDmg();
      // +魔攻击伤害
      int add_Magi_Dmg = cu.getAddMagiDmg();
      // 减免魔攻击伤害
      int add_Reduction_Magi_Dmg = cu.getAddReductionMagiDmg();
      // +经验值加成
      int add_ExpGet = cu.getAddExpGet();
      // 灵魂属性
      int add_WSR = cu.getAddWSR();

      // 变身代码 (读取但未使用)
      cu.get_skin_id();

      // 卡物品编号与装备物品一致
      if (cu.getItemId() == this.item.getItemId()) {
        // 卡片状态发送
        this.output.writeC(0x27);
        // A decoded heading line starts each matching card's block.
        this.output.writeS(CharItemPowerReading.decode(""));

        // 经验值不减
        if (exp_not_lose > 0) {
          // The three loss-related chances show only fixed text, never their numbers, and only
          // when the chance is positive.
          this.output.writeC(0x27);
          this.output.writeS(L1WizardTurnLevelDragon.decode(""));
        }

        // 经验点数不下降机率
        if (exp_point_not_lose > 0) {
          this.output.writeC(0x27);
          this.output.writeS(CharItemPowerReading.decode(""));
        }

        // 物品掉落机率
        if (item_not_lose > 0) {
          this.output.writeC(0x27);
          this.output.writeS(L1WizardTurnLevelDragon.decode(""));
        }

        // +血量
        if (add_Hp2 > 0) {
          // Numeric card values are a decoded label followed by the number. Zero and negative
          // values are skipped.
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode("")).append(add_Hp2)
              .toString());
        }

        // +魔量
        if (add_Mp2 > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode("")).append(add_Mp2)
              .toString());
        }

        // +HP自动回复
        if (add_HPR > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode("")).append(add_HPR)
              .toString());
        }

        // +MP自动回复
        if (add_MPR > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode("")).append(add_MPR)
              .toString());
        }

        // +力量
        if (add_Str > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode("")).append(add_Str)
              .toString());
        }

        // +敏捷
        if (add_Dex > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode("")).append(add_Dex)
              .toString());
        }

        // +智力
        if (add_Int > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode("")).append(add_Int)
              .toString());
        }

        // +体质
        if (add_Con > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode("")).append(add_Con)
              .toString());
        }

        // +精神
        if (add_Wis > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode("")).append(add_Wis)
              .toString());
        }

        // +魅力
        if (add_Cha > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode("")).append(add_Cha)
              .toString());
        }

        // 地属性
        if (add_Earth > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode(""))
              .append(add_Earth).toString());
        }

        // 水属性
        if (add_Water > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode(""))
              .append(add_Water).toString());
        }

        // 火属性
        if (add_Fire > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode(""))
              .append(add_Fire).toString());
        }

        // 风属性
        if (add_Wind > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode(""))
              .append(add_Wind).toString());
        }

        // 昏迷耐性
        if (add_Stun > 0) {
          this.output.writeC(0x27);
          // The six resistance values follow the same label-and-number format, in the order stun,
          // stone, sleep, freeze, sustain, blind.
          this.output.writeS(
              new StringBuilder(CharItemPowerReading.decode(""))
                  .append(add_Stun).toString());
        }

        // 石化耐性
        if (add_Stone > 0) {
          this.output.writeC(0x27);
          this.output.writeS(
              new StringBuilder(L1WizardTurnLevelDragon.decode(""))
                  .append(add_Stone).toString());
        }

        // 睡眠耐性
        if (add_Sleep > 0) {
          this.output.writeC(0x27);
          this.output.writeS(
              new StringBuilder(CharItemPowerReading.decode(""))
                  .append(add_Sleep).toString());
        }

        // 寒冰耐性
        if (add_Freeze > 0) {
          this.output.writeC(0x27);
          this.output.writeS(
              new StringBuilder(L1WizardTurnLevelDragon.decode(""))
                  .append(add_Freeze).toString());
        }

        // 支撑耐性
        if (add_Sustain > 0) {
          this.output.writeC(0x27);
          this.output.writeS(
              new StringBuilder(CharItemPowerReading.decode(""))
                  .append(add_Sustain).toString());
        }

        // 暗黑耐性
        if (add_Blind > 0) {
          this.output.writeC(0x27);
          this.output.writeS(
              new StringBuilder(L1WizardTurnLevelDragon.decode(""))
                  .append(add_Blind).toString());
        }

        // +MR
        if (add_Mr > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode("")).append(add_Mr)
              .toString());
        }

        // +SP
        if (add_SP2 > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode("")).append(add_SP2)
              .toString());
        }

        // +攻击命中率
        if (add_Hit > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode(""))
              .append(add_Hit).toString());
        }

        // +远距攻击命中率
        if (add_Bow_Hit > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode(""))
              .append(add_Bow_Hit).toString());
        }

        // +攻击伤害
        if (add_Dmg > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode(""))
              .append(add_Dmg).toString());
        }

        // +弓攻击伤害
        if (add_Bow_Dmg > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode(""))
              .append(add_Bow_Dmg).toString());
        }

        // 减免攻击伤害
        if (add_Reduction_Dmg > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode(""))
              .append(add_Reduction_Dmg).toString());
        }

        // 魔攻击伤害
        if (add_Magi_Dmg > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode(""))
              .append(add_Magi_Dmg).toString());
        }

        // 减免魔攻击伤害
        if (add_Reduction_Magi_Dmg > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              CharItemPowerReading.decode(""))
              .append(add_Reduction_Magi_Dmg).toString());
        }

        // 经验值加成
        if (add_ExpGet > 0) {
          this.output.writeC(0x27);
          // The EXP bonus and WSR lines also get a decoded suffix after the number.
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode(""))
              .append(add_ExpGet)
              .append(CharItemPowerReading.decode("")).toString());
        }

        // 灵魂属性
        if (add_WSR > 0) {
          this.output.writeC(0x27);
          this.output.writeS(new StringBuilder(
              L1WizardTurnLevelDragon.decode(""))
              .append(add_WSR)
              .append(CharItemPowerReading.decode("")).toString());
        }
      }
    }
    // Returns the shared stream, with one block per matching card, or unchanged when no card
    // matched.
    return this.output;
  }
}
