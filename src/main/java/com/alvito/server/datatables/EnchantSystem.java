/*
 * Loads enchant bonus rows for weapons and armor from the database into four static maps, and adds
 * or removes a matching row's bonuses on a player character. LoadWeaponEnchant and
 * LoadArmorEnchant send each result row to a by-level map or an alternate map, depending on which
 * of two level columns is positive, and record every non-zero item id in the calling instance's
 * knownIds list. The apply methods and the Cheak lookups pick rows by item id and enchant level.
 * An item found in knownIds uses rows carrying its own id, and any other item uses rows whose id
 * is 0. An EnchantSystem object is either the shared instance from get(), which owns knownIds, or
 * one loaded row whose fields hold bonuses, so the loaders must run on the same instance that
 * later applies bonuses.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.lock.CharItemCrystalReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.templates.L1Account;
import com.alvito.server.templates.L1Skills;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EnchantSystem {
	private static final Log LOG = LogFactory.getLog(EnchantSystem.class);
	// item ids that have rows of their own; all other items use the rows whose id is 0
	private ArrayList knownIds;
	/**
	 * Level a row answers to when matched against the Enchant argument. It is set from the first
	 * level column for rows in the by-level maps and from the alternate level column for rows in
	 * the alternate maps, so every stored row has a value above 0.
	 */
	private int enchantLevel;
	/**
	 * Weapon rows whose first level column is positive and whose alternate level column is 0,
	 * keyed 0, 1, 2... in the order LoadWeaponEnchant reads them. CheakWeaponEnchants and
	 * getWeaponEnchants(int) use these keys.
	 */
	private static final Map weaponEnchantsByLevel = new HashMap();
	/**
	 * Weapon rows whose alternate level column is positive and whose first level column is 0,
	 * keyed from 0 in read order. They are read back through CheakWeaponEnchant,
	 * getWeaponEnchant(int) and the four-argument getWeaponEnchant.
	 */
	private static final Map weaponEnchantsAlt = new HashMap();
	/**
	 * Bonus values of one loaded row. Both loaders fill critRate, bowCritRate, magicCritRate, hit,
	 * the six stats, HP, MP, the two regen values, magicDmgUp, enchantExp and aeTimeGfxId.
	 * pvpDmgUp, dmgUp, critGfx and skillId come only from weapon rows, and bowHit comes only from
	 * armor rows.
	 */
	private int critRate, bowCritRate, magicCritRate, pvpDmgUp, hit, bowHit, dmgUp, str, con, dex, intBonus, wis, cha, maxHp, maxMp, hpRegen, mpRegen, magicDmgUp, critGfx, aeTimeGfxId, skillId, enchantExp;
	/**
	 * Filled only by LoadWeaponEnchant, read as a double, and added as critDmgRate times value, so
	 * a negative value subtracts it.
	 */
	private double critDmgRate;
	/**
	 * weaponId holds the item id column of a weapon row and is 0 on armor rows. The static map
	 * holds armor rows whose first level column is positive, keyed from 1 upward because
	 * LoadArmorEnchant increments its counter before each put.
	 */
	private int weaponId; private static final Map armorEnchantsByLevel = new HashMap();
	/**
	 * Armor rows whose alternate level column is positive and whose first level column is 0, also
	 * keyed from 1 upward.
	 */
	private static final Map armorEnchantsAlt = new HashMap();
	/**
	 * Shared instance handed out by get(). Its knownIds list is the one the loaders fill and the
	 * apply methods check.
	 */
	private static EnchantSystem instance;
	/**
	 * Armor-only values: elemental and status resistances, spell power, bow and crit damage,
	 * reductions, the dice values and armorId. Weapon rows leave all of these at 0.
	 */
	private int magicCritDmg, magicDmgReduce, fire, earth, wind, water, registFreeze, registStun, registStone, registSleep,
	registBlind, mr, sp, bowDmgUp, armorDmg, critDmg, critBowDmg, dmgReduction, sustain,
	diceHp, diceMp, armorId;
	/**
	 * Each object gets its own empty id list. Row objects built by the loaders keep theirs empty,
	 * because the loaders add ids only to the list of the instance that is running them.
	 */
	public EnchantSystem() { this.knownIds = new ArrayList(); }

	/**
	 * Filled by both loaders. On armor rows it is read from its own column, and on weapon rows
	 * from the magic crit column of the weapon query.
	 */
	public int getMagicCrit() {
		return this.magicCritRate;
	}

	/**
	 * Armor-only melee damage bonus. Weapon rows keep their damage bonus in dmgUp instead, which
	 * getDmg returns.
	 */
	public int getArmorDmg() {
		return this.armorDmg;
	}

	public int getSp() {
		return this.sp;
	}

	/**
	 * Returns the row stored under a key from CheakArmorEnchants. A result of -1 from that lookup,
	 * or any absent key, gives null.
	 */
	public EnchantSystem getArmorEnchants(int i) {
		return (EnchantSystem)armorEnchantsByLevel.get(Integer.valueOf(i));
	}

	/**
	 * Returns the row stored under a key from CheakWeaponEnchants, or null when the key is absent
	 * (including -1).
	 */
	public EnchantSystem getWeaponEnchants(int i) {
		return (EnchantSystem)weaponEnchantsByLevel.get(Integer.valueOf(i));
	}

	public int getHpr() {
		return this.hpRegen;
	}

	/**
	 * Only armor rows set bowHit. Weapon rows apply their single hit value to bow hit inside
	 * getWeaponEnchants.
	 */
	public int getBowHit() {
		return this.bowHit;
	}

	public int getSustain() {
		return this.sustain;
	}

	public int getHit() {
		return this.hit;
	}

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 * Loading and applying must both go through it so that they see one knownIds list.
	 */
	public static EnchantSystem get() {
		if (instance == null)
			instance = new EnchantSystem();
		return instance;
	}

	public double getCritDmgRate() {
		return this.critDmgRate;
	}

	public int getFreeze() {
		return this.registFreeze;
	}

	public int getCrit() {
		return this.critRate;
	}

	public int getCon() {
		return this.con;
	}

	/**
	 * Armor-only. It is applied through addDiceMp together with a second argument of 1000.
	 */
	public int getDiceMp() {
		return this.diceMp;
	}

	public int getCha() {
		return this.cha;
	}

	public int getSleep() {
		return this.registSleep;
	}
	/**
	 * Applies every by-level armor row that matches armorid and Enchant, multiplying each bonus by
	 * value. A positive value adds the bonuses and turns on the row's time effect; a negative
	 * value subtracts them and turns the effect off. It returns nothing, and a failure is only
	 * logged.
	 */
	public void getArmorEnchants(L1PcInstance pc, int armorid, int Enchant, int value)
	{
		try {
			// An id recorded by a loader selects its own rows. Any other id is handled by the id-0
			// branch further down.
			if (this.knownIds.contains(new Integer(armorid))) {
				if ((armorEnchantsByLevel.size() > 0)) {
					// Walks keys 0 through size inclusive. Armor keys start at 1, so the inclusive
					// bound reaches the last one, and key 0 returns null and is skipped by the
					// null check.
					for (int i = 0; i <= armorEnchantsByLevel.size(); i++) {
						EnchantSystem enchant = (EnchantSystem)armorEnchantsByLevel.get(Integer.valueOf(i));
						// Every matching row is applied, not just the first. Two rows with the
						// same id and level therefore stack their bonuses and send two status
						// packets.
						if ((enchant != null) &&
								(enchant.armorId == armorid) && (enchant.enchantLevel == Enchant)) {
							// Example: a row with maxHp 20 and str 1 applied with value 1 adds 20
							// max HP and 1 STR. With value -1 it subtracts both, and with value 0
							// every addition is 0.
							pc.addMaxHp(enchant.maxHp * value);
							pc.addMaxMp(enchant.maxMp * value);
							pc.addHpr(enchant.hpRegen * value);
							pc.addMpr(enchant.mpRegen * value);
							pc.addDiceHp(enchant.diceHp * value, 1000);
							pc.addDiceMp(enchant.diceMp * value, 1000);

							pc.addStr(enchant.str * value);
							pc.addCon(enchant.con * value);
							pc.addDex(enchant.dex * value);
							pc.addInt(enchant.intBonus * value);
							pc.addWis(enchant.wis * value);
							pc.addCha(enchant.cha * value);

							pc.addFire(enchant.fire * value);
							pc.addEarth(enchant.earth * value);
							pc.addWind(enchant.wind * value);
							pc.addWater(enchant.water * value);

							pc.addRegistSleep(enchant.registSleep * value);
							pc.addRegistBlind(enchant.registBlind * value);
							pc.add_regist_freeze(enchant.registFreeze * value);
							pc.addRegistStone(enchant.registStone * value);
							pc.addRegistStun(enchant.registStun * value);
							pc.addRegistSustain(enchant.sustain * value);
							pc.addMr(enchant.mr * value);

							pc.addSp(enchant.sp * value);
							pc.addHitup(enchant.hit * value);
							pc.addBowHitup(enchant.bowHit * value);
							pc.addDmgup(enchant.armorDmg * value);
							pc.addBowDmgup(enchant.bowDmgUp * value);
							pc.addEnchantWeaponCritRate(enchant.critRate * value);
							pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
							pc.addEnchantWeaponCritDmg(enchant.critDmg * value);
							pc.addEnchantWeaponBowCritDmg(enchant.critBowDmg * value);
							pc.addDamageReduction(enchant.dmgReduction * value);
							pc.addMagicDmgUp(enchant.magicDmgUp * value);


							pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
							pc.addEnchantWeaponMagicCritDmg(enchant.magicCritDmg * value);
							pc.addMagicDmgReduction(enchant.magicDmgReduce * value);
							// Written as a read-modify-write. With an exp bonus of 5, value 1
							// raises the current figure by 5 and value -1 lowers it by 5.
							pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
							// The effect is added only when the row has an effect id and the
							// character does not already carry it, so applying twice does not
							// register it twice.
							if (value > 0) {
								if (enchant.aeTimeGfxId > 0) {
									if (!pc.isInAETimeGfx(enchant.aeTimeGfxId)) {
										pc.setAETimeGfx(enchant.aeTimeGfxId);
										// The armor sound is started only if it is not already
										// running, because several armor pieces can share it.
										if (!pc.getArmorSound())
											pc.startArmorSound();
									}
								}
							}
							else if ((value < 0) &&
									(enchant.aeTimeGfxId > 0) &&
									(pc.isInAETimeGfx(enchant.aeTimeGfxId))) {
								// Reached only for a negative value when the row's effect is
								// present. A value of 0 takes neither branch and leaves the
								// effects unchanged.
								pc.removeAETimeGfx(enchant.aeTimeGfxId);

								// The sound is stopped only once no time effect remains, so
								// removing one piece keeps the sound going for the others.
								if (pc.InTimeGfx() == null) {
									pc.stopArmorSound();
								}

							}

							// Sent after each matching row so the client shows the updated totals.
							pc.sendPackets(new S_OwnCharStatus(pc));
						}
					}
				}
			} else if ((armorEnchantsByLevel.size() > 0)) {
				// Fallback for ids not in knownIds: rows saved with armor id 0 for this level
				// apply. Because the row id must both differ from armorid and equal 0, a call with
				// armorid 0 matches nothing.
				for (int i = 0; i <= armorEnchantsByLevel.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)armorEnchantsByLevel.get(
							Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.armorId != armorid) &&
							(enchant.enchantLevel == Enchant) &&
							(enchant.armorId == 0)) {
						pc.addMaxHp(enchant.maxHp * value);
						pc.addMaxMp(enchant.maxMp * value);
						pc.addHpr(enchant.hpRegen * value);
						pc.addMpr(enchant.mpRegen * value);
						pc.addDiceHp(enchant.diceHp * value, 1000);
						pc.addDiceMp(enchant.diceMp * value, 1000);

						pc.addStr(enchant.str * value);
						pc.addCon(enchant.con * value);
						pc.addDex(enchant.dex * value);
						pc.addInt(enchant.intBonus * value);
						pc.addWis(enchant.wis * value);
						pc.addCha(enchant.cha * value);

						pc.addFire(enchant.fire * value);
						pc.addEarth(enchant.earth * value);
						pc.addWind(enchant.wind * value);
						pc.addWater(enchant.water * value);

						pc.addRegistSleep(enchant.registSleep * value);
						pc.addRegistBlind(enchant.registBlind * value);

						pc.add_regist_freeze(enchant.registFreeze * value);
						pc.addRegistStone(enchant.registStone * value);
						pc.addRegistStun(enchant.registStun * value);
						pc.addRegistSustain(enchant.sustain * value);
						pc.addMr(enchant.mr * value);

						pc.addSp(enchant.sp * value);
						pc.addHitup(enchant.hit * value);
						pc.addBowHitup(enchant.bowHit * value);
						pc.addDmgup(enchant.armorDmg * value);
						pc.addBowDmgup(enchant.bowDmgUp * value);
						pc.addEnchantWeaponCritRate(enchant.critRate * value);
						pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
						pc.addEnchantWeaponCritDmg(enchant.critDmg * value);
						pc.addEnchantWeaponBowCritDmg(enchant.critBowDmg * value);
						pc.addDamageReduction(enchant.dmgReduction * value);
						pc.addMagicDmgUp(enchant.magicDmgUp * value);
						pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
						pc.addEnchantWeaponMagicCritDmg(enchant.magicCritDmg * value);
						pc.addMagicDmgReduction(enchant.magicDmgReduce * value);
						pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
						if (value > 0) {
							if (enchant.aeTimeGfxId > 0) {
								if (!pc.isInAETimeGfx(enchant.aeTimeGfxId)) {
									pc.setAETimeGfx(enchant.aeTimeGfxId);
									if (!pc.getArmorSound()) {
										pc.startArmorSound();
									}
								}
							}
						}
						else if ((value < 0) &&
								(enchant.aeTimeGfxId > 0) &&
								(pc.isInAETimeGfx(enchant.aeTimeGfxId))) {
							pc.removeAETimeGfx(enchant.aeTimeGfxId);

							if (pc.InTimeGfx() == null) {
								pc.stopArmorSound();
							}

						}

						pc.sendPackets(new S_OwnCharStatus(pc));
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the loop. Bonuses already added for earlier rows stay on the
			// character.
			LOG.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Same selection and application as getArmorEnchants, but it reads the alternate armor map.
	 * Those rows were loaded from the alternate level column, so Enchant is compared with that
	 * column's value.
	 */
	public void getArmorEnchant(L1PcInstance pc, int armorid, int Enchant, int value)
	{
		try {
			if (this.knownIds.contains(new Integer(armorid))) {
				if ((armorEnchantsAlt.size() > 0)) {
					// Alternate armor keys also start at 1, so the inclusive bound is needed to
					// reach the last row.
					for (int i = 0; i <= armorEnchantsAlt.size(); i++) {
						EnchantSystem enchant = (EnchantSystem)armorEnchantsAlt.get(Integer.valueOf(i));
						if ((enchant != null) &&
								(enchant.armorId == armorid) && (enchant.enchantLevel == Enchant)) {
							pc.addMaxHp(enchant.maxHp * value);
							pc.addMaxMp(enchant.maxMp * value);
							pc.addHpr(enchant.hpRegen * value);
							pc.addMpr(enchant.mpRegen * value);
							pc.addDiceHp(enchant.diceHp * value, 1000);
							pc.addDiceMp(enchant.diceMp * value, 1000);

							pc.addStr(enchant.str * value);
							pc.addCon(enchant.con * value);
							pc.addDex(enchant.dex * value);
							pc.addInt(enchant.intBonus * value);
							pc.addWis(enchant.wis * value);
							pc.addCha(enchant.cha * value);

							pc.addFire(enchant.fire * value);
							pc.addEarth(enchant.earth * value);
							pc.addWind(enchant.wind * value);
							pc.addWater(enchant.water * value);

							pc.addRegistSleep(enchant.registSleep * value);
							pc.addRegistBlind(enchant.registBlind * value);
							pc.add_regist_freeze(enchant.registFreeze * value);
							pc.addRegistStone(enchant.registStone * value);
							pc.addRegistStun(enchant.registStun * value);
							pc.addRegistSustain(enchant.sustain * value);
							pc.addMr(enchant.mr * value);

							pc.addSp(enchant.sp * value);
							pc.addHitup(enchant.hit * value);
							pc.addBowHitup(enchant.bowHit * value);
							pc.addDmgup(enchant.armorDmg * value);
							pc.addBowDmgup(enchant.bowDmgUp * value);
							pc.addEnchantWeaponCritRate(enchant.critRate * value);
							pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
							pc.addEnchantWeaponCritDmg(enchant.critDmg * value);
							pc.addEnchantWeaponBowCritDmg(enchant.critBowDmg * value);
							pc.addDamageReduction(enchant.dmgReduction * value);
							pc.addMagicDmgUp(enchant.magicDmgUp * value);
							pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
							pc.addEnchantWeaponMagicCritDmg(enchant.magicCritDmg * value);
							pc.addMagicDmgReduction(enchant.magicDmgReduce * value);
							pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
							if (value > 0) {
								if (enchant.aeTimeGfxId > 0) {
									if (!pc.isInAETimeGfx(enchant.aeTimeGfxId)) {
										pc.setAETimeGfx(enchant.aeTimeGfxId);
										if (!pc.getArmorSound())
											pc.startArmorSound();
									}
								}
							}
							else if ((value < 0) &&
									(enchant.aeTimeGfxId > 0) &&
									(pc.isInAETimeGfx(enchant.aeTimeGfxId))) {
								// Removes the effect only when it is present; value 0 leaves it
								// alone.
								pc.removeAETimeGfx(enchant.aeTimeGfxId);

								if (pc.InTimeGfx() == null) {
									pc.stopArmorSound();
								}

							}

							pc.sendPackets(new S_OwnCharStatus(pc));
						}
					}
				}
			} else if ((armorEnchantsAlt.size() > 0)) {
				// Ids not in knownIds use the alternate rows whose armor id is 0.
				for (int i = 0; i <= armorEnchantsAlt.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)armorEnchantsAlt.get(
							Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.armorId != armorid) &&
							(enchant.enchantLevel == Enchant) &&
							(enchant.armorId == 0)) {
						pc.addMaxHp(enchant.maxHp * value);
						pc.addMaxMp(enchant.maxMp * value);
						pc.addHpr(enchant.hpRegen * value);
						pc.addMpr(enchant.mpRegen * value);
						pc.addDiceHp(enchant.diceHp * value, 1000);
						pc.addDiceMp(enchant.diceMp * value, 1000);

						pc.addStr(enchant.str * value);
						pc.addCon(enchant.con * value);
						pc.addDex(enchant.dex * value);
						pc.addInt(enchant.intBonus * value);
						pc.addWis(enchant.wis * value);
						pc.addCha(enchant.cha * value);

						pc.addFire(enchant.fire * value);
						pc.addEarth(enchant.earth * value);
						pc.addWind(enchant.wind * value);
						pc.addWater(enchant.water * value);

						pc.addRegistSleep(enchant.registSleep * value);
						pc.addRegistBlind(enchant.registBlind * value);

						pc.add_regist_freeze(enchant.registFreeze * value);
						pc.addRegistStone(enchant.registStone * value);
						pc.addRegistStun(enchant.registStun * value);
						pc.addRegistSustain(enchant.sustain * value);
						pc.addMr(enchant.mr * value);

						pc.addSp(enchant.sp * value);
						pc.addHitup(enchant.hit * value);
						pc.addBowHitup(enchant.bowHit * value);
						pc.addDmgup(enchant.armorDmg * value);
						pc.addBowDmgup(enchant.bowDmgUp * value);
						pc.addEnchantWeaponCritRate(enchant.critRate * value);
						pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
						pc.addEnchantWeaponCritDmg(enchant.critDmg * value);
						pc.addEnchantWeaponBowCritDmg(enchant.critBowDmg * value);
						pc.addDamageReduction(enchant.dmgReduction * value);
						pc.addMagicDmgUp(enchant.magicDmgUp * value);
						pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
						pc.addEnchantWeaponMagicCritDmg(enchant.magicCritDmg * value);
						pc.addMagicDmgReduction(enchant.magicDmgReduce * value);
						pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
						if (value > 0) {
							if (enchant.aeTimeGfxId > 0) {
								if (!pc.isInAETimeGfx(enchant.aeTimeGfxId)) {
									pc.setAETimeGfx(enchant.aeTimeGfxId);
									if (!pc.getArmorSound()) {
										pc.startArmorSound();
									}
								}
							}
						}
						else if ((value < 0) &&
								(enchant.aeTimeGfxId > 0) &&
								(pc.isInAETimeGfx(enchant.aeTimeGfxId))) {
							pc.removeAETimeGfx(enchant.aeTimeGfxId);

							if (pc.InTimeGfx() == null) {
								pc.stopArmorSound();
							}

						}

						pc.sendPackets(new S_OwnCharStatus(pc));
					}
				}
			}
		} catch (Exception e) {
			// Failures are logged, and any partial changes to the character remain.
			LOG.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Armor-only bow damage bonus. Weapon rows feed bow damage from dmgUp instead.
	 */
	public int getArmorBowDmg() {
		return this.bowDmgUp;
	}

	public int getMagicDmgReduce() {
		return this.magicDmgReduce;
	}

	public int getCritBowDmg() {
		return this.critBowDmg;
	}

	/**
	 * Only weapon rows carry a skill id. It is cast when the bonus is applied with a positive
	 * value.
	 */
	public int getSkillId() {
		return this.skillId;
	}
	
	/**
	 * Filled by both loaders and added to the character's enchant exp figure as enchantExp times
	 * value.
	 */
	public int getExp() {
		return this.enchantExp;
	}

	public int getWind() {
		return this.wind;
	}

	/**
	 * Weapon-only player-versus-player damage bonus.
	 */
	public int getPvPDmg() {
		return this.pvpDmgUp;
	}

	public int getWater() {
		return this.water;
	}

	public int getFire() {
		return this.fire;
	}

	public int getStr() {
		return this.str;
	}

	public int getMr() {
		return this.mr;
	}

	/**
	 * Filled by both loaders and added through addMaxHp.
	 */
	public int getHp() {
		return this.maxHp;
	}

	public int getCritDmg() {
		return this.critDmg;
	}

	public int getStone() {
		return this.registStone;
	}

	/**
	 * Returns registStun, which only armor rows fill.
	 */
	public int getSturn() {
		return this.registStun;
	}

	public int getBlind() {
		return this.registBlind;
	}

	public int getMagicDmg() {
		return this.magicDmgUp;
	}

	public int getEarth() {
		return this.earth;
	}

	public int getMp() {
		return this.maxMp;
	}

	public int getMagicCritDmg() {
		return this.magicCritDmg;
	}

	public int getWis() {
		return this.wis;
	}

	public int getDex() {
		return this.dex;
	}

	public int getInt() {
		return this.intBonus;
	}

	public int getBowCrit() {
		return this.bowCritRate;
	}

	/**
	 * Armor-only value, applied through addDiceHp with a second argument of 1000.
	 */
	public int getDiceHp() {
		return this.diceHp;
	}

	public int getMpr() {
		return this.mpRegen;
	}

	public int getDmgReduce() {
		return this.dmgReduction;
	}

	/**
	 * Weapon-only damage bonus. It is applied to both melee and bow damage.
	 */
	public int getDmg() {
		return this.dmgUp;
	}

	/**
	 * Applies every by-level weapon row that matches weaponid and Enchant, multiplying each bonus
	 * by value. A positive value also casts the row's skill and starts its time effect. A zero or
	 * negative value clears the skill id and stops the skill sound.
	 */
	public void getWeaponEnchants(L1PcInstance pc, int weaponid, int Enchant, int value)
	{
		try {
			if (this.knownIds.contains(new Integer(weaponid))) {
				if ((weaponEnchantsByLevel.size() > 0)) {
					// Weapon keys start at 0, so the inclusive bound looks up one key past the
					// last row, and that null result is skipped.
					for (int i = 0; i <= weaponEnchantsByLevel.size(); i++) {
						EnchantSystem enchant = (EnchantSystem)weaponEnchantsByLevel.get(
								Integer.valueOf(i));
						if ((enchant != null) &&
								(enchant.weaponId == weaponid) && (enchant.enchantLevel == Enchant)) {
							pc.addEnchantWeaponCritRate(enchant.critRate * value);
							pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
							pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
							// This is set, not added, so when several rows match, the last one
							// processed decides the crit effect.
							pc.setEnchantWeaponCritGfx(enchant.critGfx * value);

							pc.addEnchantWeaponCritDmgRate(enchant.critDmgRate * value);
							pc.addEnchantWeaponPvPDmgUp(enchant.pvpDmgUp * value);
							// The row's single hit value feeds melee hit on this line and bow hit
							// on the next.
							pc.addHitup(enchant.hit * value);
							pc.addBowHitup(enchant.hit * value);
							// Likewise, dmgUp raises both melee and bow damage by the same amount.
							pc.addDmgup(enchant.dmgUp * value);
							pc.addBowDmgup(enchant.dmgUp * value);

							pc.addStr(enchant.str * value);
							pc.addCon(enchant.con * value);
							pc.addDex(enchant.dex * value);
							pc.addInt(enchant.intBonus * value);
							pc.addWis(enchant.wis * value);
							pc.addCha(enchant.cha * value);

							pc.addMaxHp(enchant.maxHp * value);
							pc.addMaxMp(enchant.maxMp * value);
							pc.addHpr(enchant.hpRegen * value);
							pc.addMpr(enchant.mpRegen * value);

							pc.addMagicDmgUp(enchant.magicDmgUp * value);
							pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
							// A positive value casts the row's skill on the character itself at
							// its current position. The duration comes from the skill template's
							// buff duration.
							if (value > 0) {
								if (enchant.skillId > 0) {
									L1SkillUse skillUse = new L1SkillUse();
									L1Skills skill = SkillsTable.get().getTemplate(enchant.skillId);

									skillUse.handleCommands(pc, enchant.skillId, pc.getId(), pc.getX(), pc.getY(),
											skill.getBuffDuration(), 4);
									// Records the active skill id so that a later removal can
									// reset it to 0.
									pc.setEnchantWeaponSkillId(enchant.skillId);
								}
								if (enchant.aeTimeGfxId > 0) {
									// With the usual positive value of 1 this stores the row's
									// effect id unchanged; a value of 2 would store twice the id.
									pc.setEnchantWeaponTimeGfx(enchant.aeTimeGfxId * value);
									pc.startSkillSound();
								}
							} else {
								pc.setEnchantWeaponSkillId(0);
								pc.stopSkillSound();
							}
							pc.sendPackets(new S_OwnCharStatus(pc));
						}
					}
				}
			} else if ((weaponEnchantsByLevel.size() > 0)) {
				// Ids not in knownIds fall back to weapon rows with id 0 for this level. A call
				// with weaponid 0 matches none of them.
				for (int i = 0; i <= weaponEnchantsByLevel.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)weaponEnchantsByLevel.get(
							Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.weaponId != weaponid) &&
							(enchant.enchantLevel == Enchant) &&
							(enchant.weaponId == 0)) {
						pc.addEnchantWeaponCritRate(enchant.critRate * value);
						pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
						pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
						pc.setEnchantWeaponCritGfx(enchant.critGfx * value);
						pc.addEnchantWeaponCritDmgRate(enchant.critDmgRate * value);
						pc.addEnchantWeaponPvPDmgUp(enchant.pvpDmgUp * value);
						pc.addHitup(enchant.hit * value);
						pc.addBowHitup(enchant.hit * value);
						pc.addDmgup(enchant.dmgUp * value);
						pc.addBowDmgup(enchant.dmgUp * value);

						pc.addStr(enchant.str * value);
						pc.addCon(enchant.con * value);
						pc.addDex(enchant.dex * value);
						pc.addInt(enchant.intBonus * value);
						pc.addWis(enchant.wis * value);
						pc.addCha(enchant.cha * value);

						pc.addMaxHp(enchant.maxHp * value);
						pc.addMaxMp(enchant.maxMp * value);
						pc.addHpr(enchant.hpRegen * value);
						pc.addMpr(enchant.mpRegen * value);

						pc.addMagicDmgUp(enchant.magicDmgUp * value);
						pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
						if (value > 0) {
							if (enchant.skillId > 0) {
								L1SkillUse skillUse = new L1SkillUse();
								L1Skills skill = SkillsTable.get().getTemplate(enchant.skillId);
								skillUse.handleCommands(pc, enchant.skillId, pc.getId(), pc.getX(), pc.getY(),
										skill.getBuffDuration(), 4);
								pc.setEnchantWeaponSkillId(enchant.skillId);
							}
							if (enchant.aeTimeGfxId > 0) {
								pc.setEnchantWeaponTimeGfx(enchant.aeTimeGfxId * value);
								pc.startSkillSound();
							}
						} else {
							pc.setEnchantWeaponSkillId(0);
							pc.stopSkillSound();
						}
						pc.sendPackets(new S_OwnCharStatus(pc));
					}
				}
			}
		} catch (Exception e) {
			// Any failure, for example during the skill lookup or cast, is logged. Bonuses added
			// before the failure are kept.
			LOG.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Same as getWeaponEnchants, but it reads the alternate weapon map. Enchant is matched against
	 * the alternate level column loaded into each row.
	 */
	public void getWeaponEnchant(L1PcInstance pc, int weaponid, int Enchant, int value)
	{
		try {
			if (this.knownIds.contains(new Integer(weaponid))) {
				if ((weaponEnchantsAlt.size() > 0)) {
					for (int i = 0; i <= weaponEnchantsAlt.size(); i++) {
						EnchantSystem enchant = (EnchantSystem)weaponEnchantsAlt.get(Integer.valueOf(i));
						if ((enchant != null) &&
								(enchant.weaponId == weaponid) && (enchant.enchantLevel == Enchant)) {
							pc.addEnchantWeaponCritRate(enchant.critRate * value);
							pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
							pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
							pc.setEnchantWeaponCritGfx(enchant.critGfx * value);

							pc.addEnchantWeaponCritDmgRate(enchant.critDmgRate * value);
							pc.addEnchantWeaponPvPDmgUp(enchant.pvpDmgUp * value);
							pc.addHitup(enchant.hit * value);
							pc.addBowHitup(enchant.hit * value);
							pc.addDmgup(enchant.dmgUp * value);
							pc.addBowDmgup(enchant.dmgUp * value);

							pc.addStr(enchant.str * value);
							pc.addCon(enchant.con * value);
							pc.addDex(enchant.dex * value);
							pc.addInt(enchant.intBonus * value);
							pc.addWis(enchant.wis * value);
							pc.addCha(enchant.cha * value);

							pc.addMaxHp(enchant.maxHp * value);
							pc.addMaxMp(enchant.maxMp * value);
							pc.addHpr(enchant.hpRegen * value);
							pc.addMpr(enchant.mpRegen * value);

							pc.addMagicDmgUp(enchant.magicDmgUp * value);
							pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
							if (value > 0) {
								if (enchant.skillId > 0) {
									L1SkillUse skillUse = new L1SkillUse();
									L1Skills skill = SkillsTable.get().getTemplate(enchant.skillId);

									skillUse.handleCommands(pc, enchant.skillId, pc.getId(), pc.getX(), pc.getY(),
											skill.getBuffDuration(), 4);
									pc.setEnchantWeaponSkillId(enchant.skillId);
								}
								if (enchant.aeTimeGfxId > 0) {
									pc.setEnchantWeaponTimeGfx(enchant.aeTimeGfxId * value);
									pc.startSkillSound();
								}
							} else {
								pc.setEnchantWeaponSkillId(0);
								pc.stopSkillSound();
							}
							pc.sendPackets(new S_OwnCharStatus(pc));
						}
					}
				}
			} else if ((weaponEnchantsAlt.size() > 0)) {
				// Fallback to alternate weapon rows with id 0.
				for (int i = 0; i <= weaponEnchantsAlt.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)weaponEnchantsAlt.get(Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.weaponId != weaponid) &&
							(enchant.enchantLevel == Enchant) &&
							(enchant.weaponId == 0)) {
						pc.addEnchantWeaponCritRate(enchant.critRate * value);
						pc.addEnchantWeaponBowCritRate(enchant.bowCritRate * value);
						pc.addEnchantWeaponMagicCritRate(enchant.magicCritRate * value);
						pc.setEnchantWeaponCritGfx(enchant.critGfx * value);
						pc.addEnchantWeaponCritDmgRate(enchant.critDmgRate * value);
						pc.addEnchantWeaponPvPDmgUp(enchant.pvpDmgUp * value);
						pc.addHitup(enchant.hit * value);
						pc.addBowHitup(enchant.hit * value);
						pc.addDmgup(enchant.dmgUp * value);
						pc.addBowDmgup(enchant.dmgUp * value);

						pc.addStr(enchant.str * value);
						pc.addCon(enchant.con * value);
						pc.addDex(enchant.dex * value);
						pc.addInt(enchant.intBonus * value);
						pc.addWis(enchant.wis * value);
						pc.addCha(enchant.cha * value);

						pc.addMaxHp(enchant.maxHp * value);
						pc.addMaxMp(enchant.maxMp * value);
						pc.addHpr(enchant.hpRegen * value);
						pc.addMpr(enchant.mpRegen * value);

						pc.addMagicDmgUp(enchant.magicDmgUp * value);
						pc.setEnchantWeaponExpUp(pc.getEnchantWeaponExpUp() + enchant.enchantExp * value);
						if (value > 0) {
							if (enchant.skillId > 0) {
								L1SkillUse skillUse = new L1SkillUse();
								L1Skills skill = SkillsTable.get().getTemplate(enchant.skillId);
								skillUse.handleCommands(pc, enchant.skillId, pc.getId(), pc.getX(), pc.getY(),
										skill.getBuffDuration(), 4);
								pc.setEnchantWeaponSkillId(enchant.skillId);
							}
							if (enchant.aeTimeGfxId > 0) {
								pc.setEnchantWeaponTimeGfx(enchant.aeTimeGfxId * value);
								pc.startSkillSound();
							}
						} else {
							pc.setEnchantWeaponSkillId(0);
							pc.stopSkillSound();
						}
						pc.sendPackets(new S_OwnCharStatus(pc));
					}
				}
			}
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Returns the map key of the first by-level armor row that applies to armorid at Enchant,
	 * using the same own-id-or-id-0 rule as the apply methods. It returns -1 when nothing matches.
	 * The key is meant for getArmorEnchants(int).
	 */
	public int CheakArmorEnchants(int armorid, int Enchant) {
		if (this.knownIds.contains(new Integer(armorid))) {
			if ((armorEnchantsByLevel.size() > 0)) {
				// Keys are scanned upward, so when several rows match, the one read earliest by
				// the loader wins.
				for (int i = 0; i <= armorEnchantsByLevel.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)armorEnchantsByLevel.get(Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.armorId == armorid) && (enchant.enchantLevel == Enchant)) {
						return i;
					}
				}
			}
		}
		else if ((armorEnchantsByLevel.size() > 0)) {
			// Unlisted ids resolve to the lowest-keyed id-0 row for this level.
			for (int i = 0; i <= armorEnchantsByLevel.size(); i++) {
				EnchantSystem enchant = (EnchantSystem)armorEnchantsByLevel.get(Integer.valueOf(i));
				if ((enchant != null) &&
						(enchant.armorId != armorid) &&
						(enchant.enchantLevel == Enchant) &&
						(enchant.armorId == 0)) {
					return i;
				}
			}
		}
		// Also returned when the map is empty, for example before LoadArmorEnchant has run.
		return -1;
	}

	/**
	 * Returns the key of the first matching by-level weapon row, or -1 if there is none. The key
	 * is meant for getWeaponEnchants(int).
	 */
	public int CheakWeaponEnchants(int weaponid, int Enchant) {
		if (this.knownIds.contains(new Integer(weaponid))) {
			if ((weaponEnchantsByLevel.size() > 0)) {
				for (int i = 0; i <= weaponEnchantsByLevel.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)weaponEnchantsByLevel.get(Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.weaponId == weaponid) && (enchant.enchantLevel == Enchant)) {
						return i;
					}
				}
			}
		}
		else if ((weaponEnchantsByLevel.size() > 0)) {
			for (int i = 0; i <= weaponEnchantsByLevel.size(); i++) {
				EnchantSystem enchant = (EnchantSystem)weaponEnchantsByLevel.get(Integer.valueOf(i));
				if ((enchant != null) &&
						(enchant.weaponId != weaponid) &&
						(enchant.enchantLevel == Enchant) &&
						(enchant.weaponId == 0)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Key lookup over the alternate armor map, paired with getArmorEnchant(int). It returns -1
	 * when nothing matches.
	 */
	public int CheakArmorEnchant(int armorid, int Enchant) {
		if (this.knownIds.contains(new Integer(armorid))) {
			if ((armorEnchantsAlt.size() > 0)) {
				for (int i = 0; i <= armorEnchantsAlt.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)armorEnchantsAlt.get(Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.armorId == armorid) && (enchant.enchantLevel == Enchant)) {
						return i;
					}
				}
			}
		}
		else if ((armorEnchantsAlt.size() > 0)) {
			for (int i = 0; i <= armorEnchantsAlt.size(); i++) {
				EnchantSystem enchant = (EnchantSystem)armorEnchantsAlt.get(Integer.valueOf(i));
				if ((enchant != null) &&
						(enchant.armorId != armorid) &&
						(enchant.enchantLevel == Enchant) &&
						(enchant.armorId == 0)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Key lookup over the alternate weapon map, paired with getWeaponEnchant(int). It returns -1
	 * when nothing matches.
	 */
	public int CheakWeaponEnchant(int weaponid, int Enchant) {
		if (this.knownIds.contains(new Integer(weaponid))) {
			if ((weaponEnchantsAlt.size() > 0)) {
				for (int i = 0; i <= weaponEnchantsAlt.size(); i++) {
					EnchantSystem enchant = (EnchantSystem)weaponEnchantsAlt.get(Integer.valueOf(i));
					if ((enchant != null) &&
							(enchant.weaponId == weaponid) && (enchant.enchantLevel == Enchant)) {
						return i;
					}
				}
			}
		}
		else if ((weaponEnchantsAlt.size() > 0)) {
			for (int i = 0; i <= weaponEnchantsAlt.size(); i++) {
				EnchantSystem enchant = (EnchantSystem)weaponEnchantsAlt.get(Integer.valueOf(i));
				if ((enchant != null) &&
						(enchant.weaponId != weaponid) &&
						(enchant.enchantLevel == Enchant) &&
						(enchant.weaponId == 0)) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Returns the alternate weapon row stored under key i, or null.
	 */
	public EnchantSystem getWeaponEnchant(int i) {
		return (EnchantSystem)weaponEnchantsAlt.get(Integer.valueOf(i));
	}

	/**
	 * Returns the alternate armor row stored under key i, or null.
	 */
	public EnchantSystem getArmorEnchant(int i) {
		return (EnchantSystem)armorEnchantsAlt.get(Integer.valueOf(i));
	}

	/**
	 * Reads the weapon enchant query into the two weapon maps and records item ids in this
	 * instance's knownIds. It must run on the instance from get() before that instance applies
	 * weapon bonuses.
	 */
	public void LoadWeaponEnchant() {
		PerformanceTimer timer = new PerformanceTimer();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			connection = DatabaseFactory.get().getConnection();
			// The query text and every column label come from the Andy helpers of two other
			// classes.
			statement = connection.prepareStatement(CharItemCrystalReading.Andy(""));
			rs = statement.executeQuery();
			// Separate counters number the entries of each map. A second run restarts them at 0,
			// so existing keys are overwritten rather than the map being cleared.
			int plusLevel = 0; int minusLevel = 0;
			while (rs.next()) {
				// The first two columns decide which map a row goes to, and the third is the item
				// id.
				int level = rs.getInt(L1Account.Andy(""));
				int altLevel = rs.getInt(CharItemCrystalReading.Andy(""));
				int itemType = rs.getInt(L1Account.Andy(""));
				// Ids from weapon and armor rows go into one shared list. Each row appends its id
				// again, so the list can hold duplicates, which contains() tolerates.
				if (itemType != 0) {
					this.knownIds.add(new Integer(itemType));
				}
				// Rows whose two level columns are both 0, or both positive, are stored in neither
				// map, but their id has already been recorded.
				if ((level > 0) && (altLevel == 0)) {
					EnchantSystem enchant = new EnchantSystem();
					enchant.enchantLevel = level; enchant.weaponId = itemType;
					enchant.critRate = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.bowCritRate = rs.getInt(L1Account.Andy(""));
					enchant.magicCritRate = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.critGfx = rs.getInt(L1Account.Andy(""));
					enchant.critDmgRate = rs.getDouble(CharItemCrystalReading.Andy(""));
					enchant.pvpDmgUp = rs.getInt(L1Account.Andy(""));
					enchant.hit = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.dmgUp = rs.getInt(L1Account.Andy(""));
					enchant.str = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.con = rs.getInt(L1Account.Andy(""));
					enchant.dex = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.intBonus = rs.getInt(L1Account.Andy(""));
					enchant.wis = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.cha = rs.getInt(L1Account.Andy(""));
					enchant.maxHp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.maxMp = rs.getInt(L1Account.Andy(""));
					enchant.hpRegen = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.mpRegen = rs.getInt(L1Account.Andy(""));
					enchant.magicDmgUp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.enchantExp = rs.getInt(L1Account.Andy(""));
					enchant.skillId = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.aeTimeGfxId = rs.getInt(L1Account.Andy(""));
					// Post-increment gives the first weapon row key 0, the second key 1, and so
					// on.
					weaponEnchantsByLevel.put(Integer.valueOf(plusLevel++), enchant);
				}
				else if ((altLevel > 0) && (level == 0)) {
					// Alternate rows store their alternate level as enchantLevel, so the alternate
					// apply and lookup methods match Enchant against that number.
					EnchantSystem enchant = new EnchantSystem();
					enchant.enchantLevel = altLevel; enchant.weaponId = itemType;
					enchant.critRate = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.bowCritRate = rs.getInt(L1Account.Andy(""));
					enchant.magicCritRate = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.critGfx = rs.getInt(L1Account.Andy(""));
					enchant.critDmgRate = rs.getDouble(CharItemCrystalReading.Andy(""));
					enchant.pvpDmgUp = rs.getInt(L1Account.Andy(""));
					enchant.hit = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.dmgUp = rs.getInt(L1Account.Andy(""));
					enchant.str = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.con = rs.getInt(L1Account.Andy(""));
					enchant.dex = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.intBonus = rs.getInt(L1Account.Andy(""));
					enchant.wis = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.cha = rs.getInt(L1Account.Andy(""));
					enchant.maxHp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.maxMp = rs.getInt(L1Account.Andy(""));
					enchant.hpRegen = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.mpRegen = rs.getInt(L1Account.Andy(""));
					enchant.magicDmgUp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.enchantExp = rs.getInt(L1Account.Andy(""));
					enchant.skillId = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.aeTimeGfxId = rs.getInt(L1Account.Andy(""));
					// Alternate weapon keys also start at 0.
					weaponEnchantsAlt.put(Integer.valueOf(minusLevel++), enchant);
				}
			}
		} catch (Exception e) {
			LOG.error(e.getLocalizedMessage(), e);
		} finally {
			// The result set, statement and connection are closed whether or not reading failed.
			SQLUtil.close(rs);
			SQLUtil.close(statement);
			SQLUtil.close(connection);
		}
		// Logs the size of each map and the elapsed time. This still runs after a failure and then
		// reports whatever was loaded before it.
		LOG.info(
				new StringBuilder().append(CharItemCrystalReading.Andy("")).append(weaponEnchantsByLevel.size()).append(L1Account.Andy("")).append(timer.get()).append(CharItemCrystalReading.Andy("")).toString());

		LOG.info(
				new StringBuilder()
						.append(L1Account.Andy("")).append(weaponEnchantsAlt.size()).append(CharItemCrystalReading.Andy("")).append(timer.get()).append(L1Account.Andy("")).toString());
	}

	/**
	 * Reads the armor enchant query into the two armor maps and records item ids in this
	 * instance's knownIds. It must run on the instance from get() before armor bonuses are
	 * applied.
	 */
	public void LoadArmorEnchant()
	{
		PerformanceTimer timer = new PerformanceTimer();
		Connection connection = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			connection = DatabaseFactory.get().getConnection();
			statement = connection.prepareStatement(CharItemCrystalReading.Andy(""));
			rs = statement.executeQuery();
			int plusLevel = 0; int minusLevel = 0;
			while (rs.next()) {
				int level = rs.getInt(L1Account.Andy(""));
				int altLevel = rs.getInt(CharItemCrystalReading.Andy(""));
				// The id added to knownIds comes from this column, while each row's armorId is
				// read from a separate column below. An armor item applies its own rows only when
				// the two values agree.
				int itemType = rs.getInt(L1Account.Andy(""));
				if (itemType != 0) {
					this.knownIds.add(new Integer(itemType));
				}
				if ((level > 0) && (altLevel == 0)) {
					// The counter is incremented before the put, so armor keys run 1, 2, 3...; the
					// apply and Cheak loops rely on their inclusive bound to reach the last key.
					EnchantSystem enchant = new EnchantSystem(); plusLevel++;
					enchant.enchantLevel = level; enchant.armorId = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.maxHp = rs.getInt(L1Account.Andy(""));
					enchant.maxMp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.hpRegen = rs.getInt(L1Account.Andy(""));
					enchant.mpRegen = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.diceHp = rs.getInt(L1Account.Andy(""));
					enchant.diceMp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.str = rs.getInt(L1Account.Andy(""));
					enchant.con = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.dex = rs.getInt(L1Account.Andy(""));
					enchant.intBonus = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.wis = rs.getInt(L1Account.Andy(""));
					enchant.cha = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.fire = rs.getInt(L1Account.Andy(""));
					enchant.wind = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.earth = rs.getInt(L1Account.Andy(""));
					enchant.water = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.registFreeze = rs.getInt(L1Account.Andy(""));
					enchant.registStun = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.registStone = rs.getInt(L1Account.Andy(""));
					enchant.registSleep = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.sustain = rs.getInt(L1Account.Andy(""));
					enchant.registBlind = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.mr = rs.getInt(L1Account.Andy(""));
					enchant.sp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.hit = rs.getInt(L1Account.Andy(""));
					enchant.bowHit = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.armorDmg = rs.getInt(L1Account.Andy(""));
					enchant.bowDmgUp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.critRate = rs.getInt(L1Account.Andy(""));
					enchant.bowCritRate = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.critDmg = rs.getInt(L1Account.Andy(""));
					enchant.critBowDmg = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.dmgReduction = rs.getInt(L1Account.Andy(""));
					enchant.magicDmgUp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.magicCritRate = rs.getInt(L1Account.Andy(""));
					enchant.magicCritDmg = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.magicDmgReduce = rs.getInt(L1Account.Andy(""));
					enchant.enchantExp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.aeTimeGfxId = rs.getInt(L1Account.Andy(""));
					armorEnchantsByLevel.put(Integer.valueOf(plusLevel), enchant);
				}
				else if ((altLevel > 0) && (level == 0)) {
					// Alternate armor rows are numbered from 1 in the same way, with their
					// alternate level kept as enchantLevel.
					EnchantSystem enchant = new EnchantSystem(); minusLevel++;
					enchant.enchantLevel = altLevel; enchant.armorId = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.maxHp = rs.getInt(L1Account.Andy(""));
					enchant.maxMp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.hpRegen = rs.getInt(L1Account.Andy(""));
					enchant.mpRegen = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.diceHp = rs.getInt(L1Account.Andy(""));
					enchant.diceMp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.str = rs.getInt(L1Account.Andy(""));
					enchant.con = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.dex = rs.getInt(L1Account.Andy(""));
					enchant.intBonus = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.wis = rs.getInt(L1Account.Andy(""));
					enchant.cha = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.fire = rs.getInt(L1Account.Andy(""));
					enchant.wind = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.earth = rs.getInt(L1Account.Andy(""));
					enchant.water = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.registFreeze = rs.getInt(L1Account.Andy(""));
					enchant.registStun = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.registStone = rs.getInt(L1Account.Andy(""));
					enchant.registSleep = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.sustain = rs.getInt(L1Account.Andy(""));
					enchant.registBlind = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.mr = rs.getInt(L1Account.Andy(""));
					enchant.sp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.hit = rs.getInt(L1Account.Andy(""));
					enchant.bowHit = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.armorDmg = rs.getInt(L1Account.Andy(""));
					enchant.bowDmgUp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.critRate = rs.getInt(L1Account.Andy(""));
					enchant.bowCritRate = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.critDmg = rs.getInt(L1Account.Andy(""));
					enchant.critBowDmg = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.dmgReduction = rs.getInt(L1Account.Andy(""));
					enchant.magicDmgUp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.magicCritRate = rs.getInt(L1Account.Andy(""));
					enchant.magicCritDmg = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.magicDmgReduce = rs.getInt(L1Account.Andy(""));
					enchant.enchantExp = rs.getInt(CharItemCrystalReading.Andy(""));
					enchant.aeTimeGfxId = rs.getInt(L1Account.Andy(""));
					armorEnchantsAlt.put(Integer.valueOf(minusLevel), enchant);
				}
			}
		} catch (Exception e) {
			// On failure, rows already put into the maps stay there.
			LOG.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(statement);
			SQLUtil.close(connection);
		}

		// Logs both armor map sizes and the elapsed time, even when loading stopped early.
		LOG.info(
				new StringBuilder()
						.append(CharItemCrystalReading.Andy("")).append(armorEnchantsByLevel.size()).append(L1Account.Andy("")).append(timer.get()).append(CharItemCrystalReading.Andy(""))
						.toString());
		LOG.info(
				new StringBuilder().append(L1Account.Andy("")).append(armorEnchantsAlt.size()).append(CharItemCrystalReading.Andy("")).append(timer.get()).append(L1Account.Andy("")).toString());
	}
}
