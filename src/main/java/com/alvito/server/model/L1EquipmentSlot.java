/*
 * Tracks one character's equipped weapon and armor and keeps the character's stats in step with
 * them. set(item) adds the item's bonuses to the owner and hands off by type2: 1 goes to
 * equipWeapon, 2 to equipArmor and addItemSkills. remove(item) works out the same totals and
 * subtracts them, then calls unequipWeapon or unequipArmor and removeItemSkills. State shared
 * between these paths is the owner, the equippedWeapon field, the armors list and the armorSets
 * list. Values only cancel out if remove sees the item with the same enchant level and extra
 * values it had at set.
 */
package com.alvito.server.model;

import com.alvito.config.ConfigDoubleDmg;
import com.alvito.data.ItemClass;
import com.alvito.data.executor.EventExecutor;
import com.alvito.data.item_armor.set.ArmorSet;
import com.alvito.server.datatables.EnchantSystem;
import com.alvito.server.datatables.ItemPowerTable;
import com.alvito.server.datatables.ItemTimeTable;
import com.alvito.server.datatables.StonePowerTable;
import com.alvito.server.datatables.lock.CharItemsTimeReading;
import com.alvito.server.datatables.lock.CharSkillReading;
import com.alvito.server.datatables.sql.CharItemsCrystalTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_Ability;
import com.alvito.server.serverpackets.S_AddSkill;
import com.alvito.server.serverpackets.S_DelSkill;
import com.alvito.server.serverpackets.S_EquipmentWindow;
import com.alvito.server.serverpackets.S_Invis;
import com.alvito.server.serverpackets.S_ItemName;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_RemoveObject;
import com.alvito.server.serverpackets.S_SPMR;
import com.alvito.server.serverpackets.S_SkillBrave;
import com.alvito.server.serverpackets.S_SkillHaste;
import com.alvito.server.templates.L1CharName;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemPower_bless;
import com.alvito.server.templates.L1ItemPower_text;
import com.alvito.server.templates.L1StonePower;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class L1EquipmentSlot {

	/**
	 * The character whose stats, packets and equipment slots every method here changes; fixed by
	 * the constructor.
	 */
	private L1PcInstance owner;
	/**
	 * Set by equipWeapon and cleared to null by unequipWeapon; unequipWeapon reads it before
	 * clearing it, so it must still hold the weapon when remove runs.
	 */
	private L1ItemInstance equippedWeapon;
	/**
	 * Armor instances in the order equipArmor added them; unequipArmor removes them. getArmors
	 * hands out this same list object.
	 */
	private ArrayList armors;
	/**
	 * ArmorSet objects whose effect was given in equipArmor; unequipArmor cancels a set's effect
	 * only if it is in this list, so no effect is cancelled twice.
	 */
	private ArrayList armorSets;
	public static final Log _log = LogFactory.getLog(L1EquipmentSlot.class);

	/**
	 * Takes an item's bonuses off the owner, computing each total the same way set does and
	 * passing it negated. Per-level bonuses use the enchant level above the safe level: enchant 7,
	 * safe 4 and influence HP 10 give 3 levels, so 30 max HP is taken off. Core stats are
	 * collected first and applied at the end, so socket-stone bonuses can be folded in before
	 * then.
	 */
	public void remove(L1ItemInstance item) {
		final L1Item temp = item.getItem();
		// Type2 0 matches neither branch of the switch below, and set returns at the same check,
		// so there is nothing to undo.
		if (temp.getType2() == 0) {
			return;
		}

		// Accumulators start at zero, so a missing bonus adds nothing to the totals below.
		int addHp = 0;
		int addMp = 0;
		int addHpr = 0;
		int addMpr = 0;
		int addSp = 0;
		int addMr = 0;
		int addStr = 0;
		int addCon = 0;
		int addDex = 0;
		int addWis = 0;
		int addInt = 0;
		int addCha = 0;

		int m_defense_fire = 0;
		int m_defense_water = 0;
		int m_defense_wind = 0;
		int m_defense_earth = 0;
		int regist_freeze = 0;
		int regist_stone = 0;
		int regist_sleep = 0;
		int regist_blind = 0;
		int regist_stun = 0;
		int regist_sustain = 0;

		int hit = 0;
		int dmg = 0;
		int bowHit = 0;
		int bowDmg = 0;
		int reductionDmg = 0;
		int magicReductionDmg = 0;
		int magicDmgModifier = 0;

		// 裝備追加
		addHp = temp.get_addhp() + item.getUpdateOtherHp();
		// Each total adds the template's base bonus to the extra value stored on this instance, so
		// two copies of the same item can give different amounts.
		addMp = temp.get_addmp() + item.getUpdateOtherMp();
		addStr = temp.get_addstr() + item.getUpdateOtherStr();
		addDex = temp.get_adddex() + item.getUpdateOtherDex();
		addCon = temp.get_addcon() + item.getUpdateOtherCon();
		addWis = temp.get_addwis() + item.getUpdateOtherWis();
		addInt = temp.get_addint() + item.getUpdateOtherInt();
		addCha = temp.get_addcha() + item.getUpdateOtherCha();
		// MR is read from the instance through getMr rather than from the template, plus the
		// instance's extra MR.
		addMr = item.getMr() + item.getUpdateOtherMr();
		addSp = temp.get_addsp() + item.getUpdateOtherSp();
		// Hit-point and mana regeneration come only from the instance's extra values; the template
		// has no part in them here.
		addHpr = item.getUpdateOtherHpr();
		addMpr = item.getUpdateOtherMpr();
		m_defense_fire += temp.get_defense_fire() + item.getUpdateOtherFire();
		m_defense_water += temp.get_defense_water() + item.getUpdateOtherWater();
		m_defense_wind += temp.get_defense_wind() + item.getUpdateOtherWind();
		m_defense_earth += temp.get_defense_earth() + item.getUpdateOtherEarth();
		regist_freeze += temp.get_regist_freeze() + item.getUpdateOtherFreeze();
		regist_stone += temp.get_regist_stone() + item.getUpdateOtherStone();
		regist_sleep += temp.get_regist_sleep() + item.getUpdateOtherSleep();
		regist_blind += temp.get_regist_blind() + item.getUpdateOtherBlind();
		regist_stun += temp.get_regist_stun() + item.getUpdateOtherStun();
		regist_sustain += temp.get_regist_sustain() + item.getUpdateOtherSustain();
		// 追加攻撃力命令
		bowHit = item.getUpdateOtherBowHit();
		hit = item.getUpdateOtherHit();
		dmg = item.getUpdateOtherDmg();
		bowDmg = item.getUpdateOtherBowDmg();
		magicDmgModifier = item.getUpdateOtherMagiDmg();

		magicReductionDmg = item.getUpdateOtherReductionMagiDmg();
		reductionDmg = item.getUpdateOtherReductionDmg(); // 追加減免

		int drainHp = item.getUpdateOtherDrainHp(); // 吸血
		int drainMp = item.getUpdateOtherDrainMp(); // 吸魔

		// ●●LV校正區●●
		// LVHP
		if (addHp != 0) {
			// The base HP bonus is taken off at once rather than at the end with the core stats.
			owner.addMaxHp(-addHp);
		}
		int temp4 = 0;
		// 目前強化等級
		temp4 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp4 < 0) {
			temp4 = 0;
		}
		// LV的HP增加
		int temp5 = temp.getInfluenceHp() * temp4;
		if (temp5 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addMaxHp(-temp5);
			}
		}

		// LVMP
		if (addMp != 0) {
			owner.addMaxMp(-addMp);
		}
		// The MP block and the STR to CHA blocks below repeat the HP pattern: the levels above
		// safe times the template's per-level influence, used only when the safe level is not
		// negative.
		int temp6 = 0;
		// 目前強化等級
		temp6 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp6 < 0) {
			temp6 = 0;
		}
		// LV的MP增加
		int temp7 = temp.getInfluenceMp() * temp6;
		if (temp7 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addMaxMp(-temp7);
			}
		}

		// LVSTR
		int temp8 = 0;
		// 目前強化等級
		temp8 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp8 < 0) {
			temp8 = 0;
		}
		// LV的STR增加
		int temp9 = temp.getInfluenceAddStr() * temp8;
		if (temp9 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addStr(-temp9);
			}
		}

		// LVDEX
		int temp10 = 0;
		// 目前強化等級
		temp10 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp10 < 0) {
			temp10 = 0;
		}
		// LV的DEX增加
		int temp11 = temp.getInfluenceAddDex() * temp10;
		if (temp11 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addDex(-temp11);
			}
		}

		// LVCON
		int temp12 = 0;
		// 目前強化等級
		temp12 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp12 < 0) {
			temp12 = 0;
		}
		// LV的CON增加
		int temp13 = temp.getInfluenceAddCon() * temp12;
		if (temp13 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addCon(-temp13);
			}
		}

		// LVWIS
		if (addWis != 0) {
			// Base MR is reset here when the item carries wisdom and again after the final wisdom
			// change at the end of the method.
			owner.resetBaseMr();
		}
		int temp14 = 0;
		// 目前強化等級
		temp14 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp14 < 0) {
			temp14 = 0;
		}
		// LV的WIS增加
		int temp15 = temp.getInfluenceAddWis() * temp14;
		if (temp15 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addWis(-temp15);
			}
		}

		// LVINT
		int temp16 = 0;
		// 目前強化等級
		temp16 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp16 < 0) {
			temp16 = 0;
		}
		// LV的INT增加
		int temp17 = temp.getInfluenceAddInt() * temp16;
		if (temp17 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addInt(-temp17);
			}
		}

		// LVCHA
		int temp18 = 0;
		// 目前強化等級
		temp18 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp18 < 0) {
			temp18 = 0;
		}
		// LV的CHA增加
		int temp19 = temp.getInfluenceAddCha() * temp18;
		if (temp19 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addCha(-temp19);
			}
		}

		// ●●MR部份●●
		// LVMR
		if (item.getName().equals(EventExecutor.decode(""))) {
			if (owner.isElf()) {
				addMr += 5;
			}
		}
		if (addMr != 0) {
			owner.addMr(-addMr);
			// The SP/MR packet is sent after each MR or SP change so the client's display matches
			// the new values.
			owner.sendPackets(new S_SPMR(owner));
		}
		int temp2 = 0;
		// 目前強化等級
		temp2 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp2 < 0) {
			temp2 = 0;
		}
		// LV的SP增加
		int temp3 = temp.getInfluenceSp() * temp2;
		// Per-level SP uses the same above-safe level count as the other influences; for example,
		// influence 1 at 2 levels over safe takes 2 SP off.
		if (temp3 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addSp(-temp3);
				owner.sendPackets(new S_SPMR(owner));
			}
		}

		// ●●SP部份●●
		// LVSP
		if (addSp != 0) {
			owner.addSp(-addSp);
			owner.sendPackets(new S_SPMR(owner));
		}

		// ●●HPR部份●●
		if ((addHpr) != 0) {
			owner.addHpr(-addHpr);

		}

		// ●●MPR部份●●
		// LVMPR
		if ((addMpr) != 0) {
			owner.addMpr(-addMpr);

		}

		// ●●吸血部份●●
		if (drainHp != 0) {
			// Drain bonuses have no add method, so the new value is read, reduced and written
			// back.
			owner.setOtherDrainHpByItem(owner.getOtherDrainHpByItem() - drainHp);
		}

		// ●●吸魔部份●●
		if (drainMp != 0) {
			owner.setOtherDrainMpByItem(owner.getOtherDrainMpByItem() - drainMp);
		}

		// 具屬性抗性的道奇修正值的設部
		if (m_defense_fire != 0) {
			owner.addFire(-m_defense_fire);
		}
		if (m_defense_water != 0) {
			owner.addWater(-m_defense_water);
		}
		if (m_defense_wind != 0) {
			owner.addWind(-m_defense_wind);
		}
		if (m_defense_earth != 0) {
			owner.addEarth(-m_defense_earth);
		}

		if (regist_freeze != 0) {
			owner.add_regist_freeze(-regist_freeze);
		}
		if (regist_stone != 0) {
			owner.addRegistStone(-regist_stone);
		}
		if (regist_sleep != 0) {
			owner.addRegistSleep(-regist_sleep);
		}
		if (regist_blind != 0) {
			owner.addRegistBlind(-regist_blind);
		}
		if (regist_stun != 0) {
			owner.addRegistStun(-regist_stun);
		}
		if (regist_sustain != 0) {
			owner.addRegistSustain(-regist_sustain);
		}

		if (hit != 0) {
			// Hit bonuses go into the armor-based hit modifier and damage bonuses into dmgup, the
			// same fields set adds to.
			owner.addHitModifierByArmor(-hit);
		}
		if (bowHit != 0) {
			owner.addBowHitModifierByArmor(-bowHit);
		}
		if (dmg != 0) {
			owner.addDmgup(-dmg);
		}
		if (bowDmg != 0) {
			owner.addBowDmgup(-bowDmg);
		}

		// 追加攻防
		if (reductionDmg != 0) {
			owner.addDamageReductionByArmor(-reductionDmg);
		}

		if (magicDmgModifier != 0) {
			owner.add_magic_modifier_dmg(-magicDmgModifier);
		}

		if (magicReductionDmg != 0) {
			owner.add_magic_reduction_dmg(-magicReductionDmg);
		}

		// The owner keeps a count of equipped haste items. Speed is reset and the haste-off packet
		// is sent to everyone only when the count drops to 0, so taking off one of two haste items
		// keeps the character hasted.
		if (temp.isHasteItem()) {
			owner.addHasteItemEquipped(-1);
			if (owner.getHasteItemEquipped() == 0) {
				owner.setMoveSpeed(0);
				owner.sendPacketsAll(new S_SkillHaste(owner.getId(), 0, 0));
			}
		}

		// Weapons are unequipped before the ItemClass hook runs with false. For armor, the granted
		// skills are withdrawn first, then the armor's effects are reverted before its hook runs.
		switch (temp.getType2()) {
		case 1:
			unequipWeapon(item);
			ItemClass.get().item_weapon(false, this.owner, item);
			break;
		case 2:
			removeItemSkills(owner.getId(), item);
			unequipArmor(item);
			ItemClass.get().item_armor(false, this.owner, item);
			break;
		}

		// With the item gone, each active power is checked again, and those whose conditions the
		// owner no longer meets are removed.
		for (Integer key : owner.get_powers().keySet()) {
			final L1ItemPower_text power = owner.get_powers().get(key);
			if (!power.check_pc(owner)) {
				owner.remove_power(power);
			}
		}

		// Up to five socket ids are read from the blessing data; 0 means an empty socket, and an
		// id with no StonePowerTable entry is skipped.
		if (item.get_power_bless() != null) {
			L1ItemPower_bless pb = item.get_power_bless();

			int[] values = { pb.get_hole_1(), pb.get_hole_2(),
					pb.get_hole_3(), pb.get_hole_4(), pb.get_hole_5() };

			for (int val : values) {
				if (val != 0) {
					// Each stone's AC, regeneration, hit, damage, magic and resistance values are
					// reverted straight away, while its HP, MP, SP, MR and core stats are added
					// into the accumulators.
					L1StonePower sp = StonePowerTable.getInstance().get(val);
					if (sp != null) {
						int temp_ac = sp.getAc();
						if (temp_ac != 0) {
							owner.addAc(-temp_ac);
						}
						int temp_hp = sp.getHp();
						if (temp_hp != 0) {
							addHp += temp_hp;
						}
						int temp_mp = sp.getMp();
						if (temp_mp != 0) {
							addMp += temp_mp;
						}
						int temp_hpr = sp.getHpr();
						if (temp_hpr != 0) {
							owner.addHpr(-temp_hpr);
						}
						int temp_mpr = sp.getMpr();
						if (temp_mpr != 0) {
							owner.addMpr(-temp_mpr);
						}

						int temp_str = sp.getStr();
						if (temp_str != 0) {
							addStr += temp_str;
						}
						int temp_con = sp.getCon();
						if (temp_con != 0) {
							addCon += temp_con;
						}
						int temp_dex = sp.getDex();
						if (temp_dex != 0) {
							addDex += temp_dex;
						}
						int temp_wis = sp.getWis();
						if (temp_wis != 0) {
							addWis += temp_wis;
						}
						int temp_cha = sp.getCha();
						if (temp_cha != 0) {
							addCha += temp_cha;
						}
						int temp_int = sp.getInt();
						if (temp_int != 0) {
							addInt += temp_int;
						}

						int temp_sp = sp.getSp();
						if (temp_sp != 0) {
							addSp += temp_sp;
						}

						int temp_mr = sp.getMr();
						if (temp_mr != 0) {
							addMr += temp_mr;
						}

						int temp_hit = sp.getHitModifier();
						if (temp_hit != 0) {
							owner.addHitModifierByArmor(-temp_hit);
						}

						int temp_dmg = sp.getDmgModifier();
						if (temp_dmg != 0) {
							owner.addDmgModifierByArmor(-temp_dmg);
						}

						int temp_bhit = sp.getBowHitModifier();
						if (temp_bhit != 0) {
							owner.addBowHitModifierByArmor(-temp_bhit);
						}

						int temp_bdmg = sp.getBowDmgModifier();
						if (temp_bdmg != 0) {
							owner.addBowDmgModifierByArmor(-temp_bdmg);
						}

						int temp_magic_dmg = sp.getMagicDmgModifier();
						if (temp_magic_dmg != 0) {
							owner.addMagicDmgModifier(-temp_magic_dmg);
						}

						int temp_magic_redmg = sp.getMagicDmgReduction();
						if (temp_magic_redmg != 0) {
							owner.addMagicDmgReduction(-temp_magic_redmg);
						}

						int temp_dr = sp.getReductionDmg();
						if (temp_dr != 0) {
							owner.addDamageReductionByArmor(-temp_dr);
						}

						int temp_res_fire = sp.getDefenseFire();
						if (temp_res_fire != 0) {
							owner.addFire(-temp_res_fire);
						}
						int temp_res_water = sp.getDefenseWater();
						if (temp_res_water != 0) {
							owner.addWater(-temp_res_water);
						}
						int temp_res_wind = sp.getDefenseWind();
						if (temp_res_wind != 0) {
							owner.addWind(-temp_res_wind);
						}
						int temp_res_earth = sp.getDefenseEarth();
						if (temp_res_earth != 0) {
							owner.addEarth(-temp_res_earth);
						}
						int temp_res_stun = sp.getRegistStun();
						if (temp_res_stun != 0) {
							owner.addRegistStun(-temp_res_stun);
						}
						int temp_res_sustain = sp.getRegistSustain();
						if (temp_res_sustain != 0) {
							owner.addRegistSustain(-temp_res_sustain);
						}
						int temp_res_stone = sp.getRegistStone();
						if (temp_res_stone != 0) {
							owner.addRegistStone(-temp_res_stone);
						}
						int temp_res_sleep = sp.getRegistSleep();
						if (temp_res_sleep != 0) {
							owner.addRegistSleep(-temp_res_sleep);
						}
						int temp_res_freeze = sp.getRegistFreeze();
						if (temp_res_freeze != 0) {
							owner.add_regist_freeze(-temp_res_freeze);
						}
						int temp_res_blind = sp.getRegistBlind();
						if (temp_res_blind != 0) {
							owner.addRegistBlind(-temp_res_blind);
						}
					}
				}
			}

			// Blessing-level STR, DEX and INT go into the same accumulators as the stones, so they
			// are taken off with the item's own stats below.
			if (pb.get_hole_str() != 0) {
				addStr += pb.get_hole_str();
			}
			if (pb.get_hole_dex() != 0) {
				addDex += pb.get_hole_dex();
			}
			if (pb.get_hole_int() != 0) {
				addInt += pb.get_hole_int();
			}
			if (pb.get_hole_dmg() != 0) {
				owner.addDmgModifierByArmor(-pb.get_hole_dmg());
			}
			if (pb.get_hole_bowdmg() != 0) {
				owner.addBowDmgModifierByArmor(-pb.get_hole_bowdmg());
			}
			if (pb.get_hole_mcdmg() != 0) {
				owner.addmcDmgModifierByArmor(-pb.get_hole_mcdmg());
			}
		}

		// Core stats are taken off together. Each negated total is cast to byte before it is
		// passed on.
		owner.addStr((byte) -addStr);
		owner.addDex((byte) -addDex);
		owner.addCon((byte) -addCon);
		owner.addWis((byte) -addWis);
		if (addWis != 0) {
			owner.resetBaseMr();
		}
		owner.addInt((byte) -addInt);
		owner.addCha((byte) -addCha);

		if (addStr == 0 && addDex == 0 && addCon == 0 && addWis == 0
				&& addInt == 0) {
			temp.getWeightReduction();
		}

	}

	/**
	 * Withdraws the spells that set granted for specific item ids. A spell is removed from the
	 * client only if CharSkillReading shows the character has not learned it, so spells the
	 * character knows stay in the list. Two ids turn off an ability flag, and the invisibility
	 * items end invisibility.
	 */
	private void removeItemSkills(int objectId, L1ItemInstance item) {
		switch (item.getItemId()) {

		case 20014:
			if (!CharSkillReading.get().spellCheck(objectId, 1)) {
				// The skill numbers match the ones addItemSkills sends for the same item id, so
				// equip and unequip act on the same set of spells.
				owner.sendPackets(new S_DelSkill(owner, 1));
			}
			if (!CharSkillReading.get().spellCheck(objectId, 19)) {
				owner.sendPackets(new S_DelSkill(owner, 19));
			}
			break;

		case 20015:
			if (!CharSkillReading.get().spellCheck(objectId, 12)) {
				owner.sendPackets(new S_DelSkill(owner, 12));
			}
			if (!CharSkillReading.get().spellCheck(objectId, 13)) {
				owner.sendPackets(new S_DelSkill(owner, 13));
			}
			if (!CharSkillReading.get().spellCheck(objectId, 42)) {
				owner.sendPackets(new S_DelSkill(owner, 42));
			}
			break;

		case 20008:
			if (!CharSkillReading.get().spellCheck(objectId, 43)) {
				owner.sendPackets(new S_DelSkill(owner, 43));
			}
			break;

		case 20013:
			if (!CharSkillReading.get().spellCheck(objectId, 26)) {
				owner.sendPackets(new S_DelSkill(owner, 26));
			}
			if (!CharSkillReading.get().spellCheck(objectId, 43)) {
				owner.sendPackets(new S_DelSkill(owner, 43));
			}
			break;

		case 20284:
			owner.sendPackets(new S_Ability(5, false));
			break;

		case 20288:
			owner.sendPackets(new S_Ability(1, false));
			break;

		case 20281:
			break;

		case 20023:
			if (!CharSkillReading.get().spellCheck(objectId, 54)) {
				owner.sendPackets(new S_DelSkill(owner, 54));
			}
			break;

		case 20383:
			break;

		// 解除隱身
		case 20062:
		case 20077:
		case 120077:
			// Matches the three item ids that addItemSkills uses to start invisibility.
			owner.delInvis();
			break;

		default:
			break;
		}
	}

	/**
	 * Makes the instance the owner's weapon and applies its effects. setWeapon must come first,
	 * because the rest of the method reads the weapon back through owner.getWeapon. Template magic
	 * damage, per-instance modifiers, boss crystal, enchant glow, crystal data and enchant bonuses
	 * are applied in that order, and the status packet is refreshed along the way.
	 */
	private void equipWeapon(L1ItemInstance weapon) {
		owner.setWeapon(weapon);
		// The current weapon type is taken from the template's type1; unequipWeapon sets it back
		// to 0.
		owner.setCurrentWeapon(weapon.getItem().getType1());
		weapon.startEquipmentTimer(owner);

		equippedWeapon = weapon;

		// 武器附加魔法傷害
		if (equippedWeapon.getItem().getMagicDmgModifier() != 0) {
			owner.add_magic_modifier_dmg(equippedWeapon.getItem()
					.getMagicDmgModifier());
		}

		// Slot 8 in the equipment window is the weapon slot; unequipWeapon sends the same slot
		// with false.
		owner.sendPackets(new S_EquipmentWindow(weapon.getId(), 8, true));

		// Each per-weapon modifier is copied to the owner only when positive, so a zero or
		// negative value leaves the owner's earlier value as it was. unequipWeapon sets all four
		// back to 0.
		if (this.owner.getWeapon().getUpdateOtherWeaponSkillRnd() > 0) {
			this.owner.setWeaponSkillRnd(this.owner.getWeapon()
					.getUpdateOtherWeaponSkillRnd());
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}
		if (this.owner.getWeapon().getUpdateOtherDmgPercent() > 0) {
			this.owner.setDmgPercent(this.owner.getWeapon()
					.getUpdateOtherDmgPercent());
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}
		if (this.owner.getWeapon().getUpdateOtherMagiDmgPercent() > 0) {
			this.owner.setMagiDmgPercent(this.owner.getWeapon()
					.getUpdateOtherMagiDmgPercent());
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}
		if (this.owner.getWeapon().getUpdateOtherDoubleDmg() > 0) {
			this.owner.setDoubleDmg(this.owner.getWeapon()
					.getUpdateOtherDoubleDmg());
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}

		// 首領結晶

		if (this.owner.getWeapon().getUpdateOtherBossCrystal() >= 11
				&& this.owner.getWeapon().getUpdateOtherBossCrystal() <= 20) {
			switch (this.owner.getWeapon().getUpdateOtherBossCrystal()) {
			case 11:
				this.owner.setBossCrystal(11);
				break;
			case 12:
				this.owner.setBossCrystal(12);
				break;
			case 13:
				this.owner.setBossCrystal(13);
				break;
			case 14:
				this.owner.setBossCrystal(14);
				break;
			case 15:
				this.owner.setBossCrystal(15);
				break;
			case 16:
				this.owner.setBossCrystal(16);
				break;
			case 17:
				this.owner.setBossCrystal(17);
				break;
			case 18:
				this.owner.setBossCrystal(18);
				break;
			case 19:
				this.owner.setBossCrystal(19);
				break;
			case 20:
				this.owner.setBossCrystal(20);
				break;
			}
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}

		if (this.owner.getWeapon().getUpdateOtherBossCrystal() >= 71
				&& this.owner.getWeapon().getUpdateOtherBossCrystal() <= 80) {
			switch (this.owner.getWeapon().getUpdateOtherBossCrystal()) {
			case 71:
				this.owner.setBossCrystal(71);
				break;
			case 72:
				this.owner.setBossCrystal(72);
				break;
			case 73:
				this.owner.setBossCrystal(73);
				break;
			case 74:
				this.owner.setBossCrystal(74);
				break;
			case 75:
				this.owner.setBossCrystal(75);
				break;
			case 76:
				this.owner.setBossCrystal(76);
				break;
			case 77:
				this.owner.setBossCrystal(77);
				break;
			case 78:
				this.owner.setBossCrystal(78);
				break;
			case 79:
				this.owner.setBossCrystal(79);
				break;
			case 80:
				this.owner.setBossCrystal(80);
				break;
			}
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}

		if (this.owner.getWeapon().getUpdateOtherBossCrystal() >= 191
				&& this.owner.getWeapon().getUpdateOtherBossCrystal() <= 200) {
			switch (this.owner.getWeapon().getUpdateOtherBossCrystal()) {
			case 191:
				this.owner.setBossCrystal(191);
				break;
			case 192:
				this.owner.setBossCrystal(192);
				break;
			case 193:
				this.owner.setBossCrystal(193);
				break;
			case 194:
				this.owner.setBossCrystal(194);
				break;
			case 195:
				this.owner.setBossCrystal(195);
				break;
			case 196:
				this.owner.setBossCrystal(196);
				break;
			case 197:
				this.owner.setBossCrystal(197);
				break;
			case 198:
				this.owner.setBossCrystal(198);
				break;
			case 199:
				this.owner.setBossCrystal(199);
				break;
			case 200:
				this.owner.setBossCrystal(200);
				break;
			}
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}

		if (this.owner.getWeapon().getUpdateOtherBossCrystal() >= 131
				&& this.owner.getWeapon().getUpdateOtherBossCrystal() <= 140) {
			switch (this.owner.getWeapon().getUpdateOtherBossCrystal()) {
			case 131:
				this.owner.setBossCrystal(131);
				break;
			case 132:
				this.owner.setBossCrystal(132);
				break;
			case 133:
				this.owner.setBossCrystal(133);
				break;
			case 134:
				this.owner.setBossCrystal(134);
				break;
			case 135:
				this.owner.setBossCrystal(135);
				break;
			case 136:
				this.owner.setBossCrystal(136);
				break;
			case 137:
				this.owner.setBossCrystal(137);
				break;
			case 138:
				this.owner.setBossCrystal(138);
				break;
			case 139:
				this.owner.setBossCrystal(139);
				break;
			case 140:
				this.owner.setBossCrystal(140);
				break;
			}
			this.owner.sendPackets(new S_OwnCharStatus(this.owner));
		}

		// 強化光環效果
		int i = 0;
		// Glow mode 1 picks an effect by the number of levels above the safe level, from 1 to 20.
		// For example, safe 6 and enchant 9 give 3 levels and choose OverSafe_Gfx_03. A config
		// value of 0 or less turns that level off, and the interval is set in seconds, so it is
		// multiplied by 1000 to get milliseconds.
		if (this.owner.getWeapon().getItem().getOverSafeDmg() == 1) {
			i = this.owner.getWeapon().getItem().get_safeenchant();
			int over = this.owner.getWeapon().getEnchantLevel() - i;
			// A negative safe level turns off the mode-1 glow entirely.
			if (i >= 0) {
				if (over == 1 && ConfigDoubleDmg.OverSafe_Gfx_01 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_01,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 2 && ConfigDoubleDmg.OverSafe_Gfx_02 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_02,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 3 && ConfigDoubleDmg.OverSafe_Gfx_03 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_03,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 4 && ConfigDoubleDmg.OverSafe_Gfx_04 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_04,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 5 && ConfigDoubleDmg.OverSafe_Gfx_05 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_05,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 6 && ConfigDoubleDmg.OverSafe_Gfx_06 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_06,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 7 && ConfigDoubleDmg.OverSafe_Gfx_07 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_07,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 8 && ConfigDoubleDmg.OverSafe_Gfx_08 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_08,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 9 && ConfigDoubleDmg.OverSafe_Gfx_09 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_09,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 10 && ConfigDoubleDmg.OverSafe_Gfx_10 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_10,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 11 && ConfigDoubleDmg.OverSafe_Gfx_11 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_11,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 12 && ConfigDoubleDmg.OverSafe_Gfx_12 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_12,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 13 && ConfigDoubleDmg.OverSafe_Gfx_13 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_13,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 14 && ConfigDoubleDmg.OverSafe_Gfx_14 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_14,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 15 && ConfigDoubleDmg.OverSafe_Gfx_15 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_15,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 16 && ConfigDoubleDmg.OverSafe_Gfx_16 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_16,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 17 && ConfigDoubleDmg.OverSafe_Gfx_17 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_17,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 18 && ConfigDoubleDmg.OverSafe_Gfx_18 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_18,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 19 && ConfigDoubleDmg.OverSafe_Gfx_19 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_19,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				} else if (over == 20 && ConfigDoubleDmg.OverSafe_Gfx_20 > 0) {
					this.owner.startSustainEffect(
							ConfigDoubleDmg.OverSafe_Gfx_20,
							ConfigDoubleDmg.OverSafe_Gfx_Interval * 1000);
				}
			}
		}

		// Glow mode 2 picks the effect by the absolute enchant level from 7 to 30, not by the
		// levels above safe; levels outside that range show no glow.
		if (this.owner.getWeapon().getItem().getOverSafeDmg() == 2) {
			if (this.owner.getWeapon().getEnchantLevel() == 7
					&& ConfigDoubleDmg.Enchant_Gfx_07 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_07,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 8
					&& ConfigDoubleDmg.Enchant_Gfx_08 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_08,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 9
					&& ConfigDoubleDmg.Enchant_Gfx_09 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_09,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 10
					&& ConfigDoubleDmg.Enchant_Gfx_10 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_10,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 11
					&& ConfigDoubleDmg.Enchant_Gfx_11 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_11,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 12
					&& ConfigDoubleDmg.Enchant_Gfx_12 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_12,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 13
					&& ConfigDoubleDmg.Enchant_Gfx_13 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_13,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 14
					&& ConfigDoubleDmg.Enchant_Gfx_14 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_14,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 15
					&& ConfigDoubleDmg.Enchant_Gfx_15 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_15,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 16
					&& ConfigDoubleDmg.Enchant_Gfx_16 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_16,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 17
					&& ConfigDoubleDmg.Enchant_Gfx_17 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_17,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 18
					&& ConfigDoubleDmg.Enchant_Gfx_18 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_18,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 19
					&& ConfigDoubleDmg.Enchant_Gfx_19 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_19,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 20
					&& ConfigDoubleDmg.Enchant_Gfx_20 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_20,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 21
					&& ConfigDoubleDmg.Enchant_Gfx_21 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_21,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 22
					&& ConfigDoubleDmg.Enchant_Gfx_22 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_22,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 23
					&& ConfigDoubleDmg.Enchant_Gfx_23 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_23,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 24
					&& ConfigDoubleDmg.Enchant_Gfx_24 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_24,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 25
					&& ConfigDoubleDmg.Enchant_Gfx_25 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_25,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 26
					&& ConfigDoubleDmg.Enchant_Gfx_26 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_26,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 27
					&& ConfigDoubleDmg.Enchant_Gfx_27 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_27,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 28
					&& ConfigDoubleDmg.Enchant_Gfx_28 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_28,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 29
					&& ConfigDoubleDmg.Enchant_Gfx_29 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_29,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			} else if (this.owner.getWeapon().getEnchantLevel() == 30
					&& ConfigDoubleDmg.Enchant_Gfx_30 > 0) {
				this.owner.startSustainEffect(ConfigDoubleDmg.Enchant_Gfx_30,
						ConfigDoubleDmg.Enchant_Gfx_Interval * 1000);
			}
		}

		// Crystal data for this weapon is applied before the final status packet so that the
		// packet includes it.
		CharItemsCrystalTable.getCrystal(owner, weapon);
		owner.sendPackets(new S_OwnCharStatus(this.owner));

		// ●●LV校正區●●
		// 目前安定值
		int safe_enchant = this.equippedWeapon.getItem().get_safeenchant();
		// 目前強化等級
		int en = this.owner.getWeapon().getEnchantLevel();
		// The safe and enchant levels are both clamped at 0, so a negative enchant gives no bonus
		// and a negative safe level counts as 0.
		if (safe_enchant < 0) {
			safe_enchant = 0;
		}
		if (en < 0) {
			en = 0;
		}
		// 超出安定值
		int over_enchant = en - safe_enchant;

		// Within the safe level, the bonus is looked up by the full enchant level; above it, by
		// the levels over safe. Safe 6 and enchant 4 calls getWeaponEnchants with 4, while enchant
		// 9 calls getWeaponEnchant with 3. The final 1 applies the bonus; unequipWeapon passes -1
		// with the same numbers to take it back.
		if (en > 0) {
			if (over_enchant <= 0) {
				EnchantSystem.get().getWeaponEnchants(this.owner,
						this.equippedWeapon.getItem().getItemId(), en, 1);
			} else if (over_enchant > 0) {
				EnchantSystem.get().getWeaponEnchant(this.owner,
						this.equippedWeapon.getItem().getItemId(),
						over_enchant, 1);
			}
		}
	}

	/**
	 * Puts an item's bonuses on the owner. It uses the same formulas as remove with positive
	 * signs, then runs the weapon or armor path. For armor, the item's effects are applied before
	 * its granted skills are sent, which is the reverse of the order in remove.
	 */
	public void set(L1ItemInstance item) {
		final L1Item temp = item.getItem();
		// Items with type2 0 change nothing here, and remove skips them the same way.
		if (temp.getType2() == 0) {
			return;
		}

		int addHp = 0;
		int addMp = 0;
		int addSp = 0;
		int addMr = 0;
		int addStr = 0;
		int addCon = 0;
		int addDex = 0;
		int addWis = 0;
		int addInt = 0;
		int addCha = 0;

		int m_defense_fire = 0;
		int m_defense_water = 0;
		int m_defense_wind = 0;
		int m_defense_earth = 0;
		int regist_freeze = 0;
		int regist_stone = 0;
		int regist_sleep = 0;
		int regist_blind = 0;
		int regist_stun = 0;
		int regist_sustain = 0;

		int hit = 0;
		int dmg = 0;
		int bowHit = 0;
		int bowDmg = 0;
		int magicDmg = 0;

		// 追加減免
		int reductionDmg = 0;
		// 魔法攻擊:減免傷害
		int magicReductionDmg = 0;

		int hpr = 0;
		int mpr = 0;

		// 裝備追加
		addHp = temp.get_addhp() + item.getUpdateOtherHp();
		addMp = temp.get_addmp() + item.getUpdateOtherMp();
		addStr = temp.get_addstr() + item.getUpdateOtherStr();
		addDex = temp.get_adddex() + item.getUpdateOtherDex();
		addCon = temp.get_addcon() + item.getUpdateOtherCon();
		addWis = temp.get_addwis() + item.getUpdateOtherWis();
		addInt = temp.get_addint() + item.getUpdateOtherInt();
		addCha = temp.get_addcha() + item.getUpdateOtherCha();
		// MR comes from the instance plus its extra MR, as in remove, so both use the same total.
		addMr = item.getMr() + item.getUpdateOtherMr();
		addSp = temp.get_addsp() + item.getUpdateOtherSp();
		m_defense_fire = temp.get_defense_fire() + item.getUpdateOtherFire();
		m_defense_water = temp.get_defense_water() + item.getUpdateOtherWater();
		m_defense_wind = temp.get_defense_wind() + item.getUpdateOtherWind();
		m_defense_earth = temp.get_defense_earth() + item.getUpdateOtherEarth();
		regist_freeze = temp.get_regist_freeze() + item.getUpdateOtherFreeze();
		regist_stone = temp.get_regist_stone() + item.getUpdateOtherStone();
		regist_sleep = temp.get_regist_sleep() + item.getUpdateOtherSleep();
		regist_blind = temp.get_regist_blind() + item.getUpdateOtherBlind();
		regist_stun = temp.get_regist_stun() + item.getUpdateOtherStun();
		regist_sustain = temp.get_regist_sustain() + item.getUpdateOtherSustain();
		bowHit = item.getUpdateOtherBowHit();
		hit = item.getUpdateOtherHit();
		dmg = item.getUpdateOtherDmg();
		bowDmg = item.getUpdateOtherBowDmg();
		magicDmg = item.getUpdateOtherMagiDmg();

		// 追加減免
		reductionDmg = item.getUpdateOtherReductionDmg();
		// 魔法攻擊:減免傷害
		magicReductionDmg = item.getUpdateOtherReductionMagiDmg();

		// Regeneration comes only from the instance's extra values, matching what remove
		// subtracts.
		hpr = item.getUpdateOtherHpr();
		mpr = item.getUpdateOtherMpr();

		int drainHp = item.getUpdateOtherDrainHp(); // 吸取生命
		int drainMp = item.getUpdateOtherDrainMp(); // 吸取魔力

		// ●●LV校正區●●
		// LVHP
		if (addHp != 0) {
			owner.addMaxHp(addHp);
		}
		int temp4 = 0;
		// 目前強化等級
		temp4 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp4 < 0) {
			temp4 = 0;
		}
		// LV的HP增加
		int temp5 = temp.getInfluenceHp() * temp4;
		if (temp5 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addMaxHp(temp5);
			}
		}

		// LVMP
		if (addMp != 0) {
			owner.addMaxMp(addMp);
		}
		int temp6 = 0;
		// 目前強化等級
		temp6 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp6 < 0) {
			temp6 = 0;
		}
		// LV的MP增加
		int temp7 = temp.getInfluenceMp() * temp6;
		if (temp7 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addMaxMp(temp7);
			}
		}

		// LVSTR
		int temp8 = 0;
		// 目前強化等級
		temp8 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp8 < 0) {
			temp8 = 0;
		}
		// LV的STR增加
		int temp9 = temp.getInfluenceAddStr() * temp8;
		if (temp9 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addStr(temp9);
			}
		}

		// LVDEX
		int temp10 = 0;
		// 目前強化等級
		temp10 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp10 < 0) {
			temp10 = 0;
		}
		// LV的DEX增加
		int temp11 = temp.getInfluenceAddDex() * temp10;
		if (temp11 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addDex(temp11);
			}
		}

		// LVCON
		int temp12 = 0;
		// 目前強化等級
		temp12 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp12 < 0) {
			temp12 = 0;
		}
		// LV的CON增加
		int temp13 = temp.getInfluenceAddCon() * temp12;
		if (temp13 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addCon(temp13);
			}
		}

		// LVWIS
		if (addWis != 0) {
			owner.resetBaseMr();
		}
		int temp14 = 0;
		// 目前強化等級
		temp14 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp14 < 0) {
			temp14 = 0;
		}
		// LV的WIS增加
		int temp15 = temp.getInfluenceAddWis() * temp14;
		if (temp15 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addWis(temp15);
			}
		}

		// LVINT
		int temp16 = 0;
		// 目前強化等級
		temp16 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp16 < 0) {
			temp16 = 0;
		}
		// LV的INT增加
		int temp17 = temp.getInfluenceAddInt() * temp16;
		if (temp17 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addInt(temp17);
			}
		}

		// LVCHA
		int temp18 = 0;
		// 目前強化等級
		temp18 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp18 < 0) {
			temp18 = 0;
		}
		// LV的CHA增加
		int temp19 = temp.getInfluenceAddCha() * temp18;
		if (temp19 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addCha(temp19);
			}
		}

		// ●●MR部份●●
		// LVMR
		if (item.getName().equals(L1CharName.decode(""))) {
			if (owner.isElf()) {
				addMr += 5;
			}
		}
		if (addMr != 0) {
			owner.addMr(addMr);
			owner.sendPackets(new S_SPMR(owner));
		}
		int temp2 = 0;
		// 目前強化等級
		temp2 = item.getEnchantLevel() - item.getItem().get_safeenchant();
		if (temp2 < 0) {
			temp2 = 0;
		}
		// LV的SP增加
		int temp3 = temp.getInfluenceSp() * temp2;
		if (temp3 != 0) {
			// 只能在安定值以上的時候影響上
			if (item.getItem().get_safeenchant() >= 0) {
				owner.addSp(temp3);
				owner.sendPackets(new S_SPMR(owner));
			}
		}

		// ●●SP部份●●
		// LVSP
		if (addSp != 0) {
			owner.addSp(addSp);
			owner.sendPackets(new S_SPMR(owner));
		}

		// ●●HPR部份●●
		if ((hpr) != 0) {
			owner.addHpr(hpr);

		}

		// ●●MPR部份●●
		// LVMPR
		if ((mpr) != 0) {
			owner.addMpr(mpr);

		}

		// ●●吸取生命●●
		if (drainHp != 0) {
			owner.setOtherDrainHpByItem(owner.getOtherDrainHpByItem() + drainHp);
		}

		// ●●吸取魔力●●
		if (drainMp != 0) {
			owner.setOtherDrainMpByItem(owner.getOtherDrainMpByItem() + drainMp);
		}

		// 具屬性抗性的道奇修正值的設部
		if (m_defense_fire != 0) {
			owner.addFire(m_defense_fire);
		}
		if (m_defense_water != 0) {
			owner.addWater(m_defense_water);
		}
		if (m_defense_wind != 0) {
			owner.addWind(m_defense_wind);
		}
		if (m_defense_earth != 0) {
			owner.addEarth(m_defense_earth);
		}

		if (regist_freeze != 0) {
			owner.add_regist_freeze(regist_freeze);
		}
		if (regist_stone != 0) {
			owner.addRegistStone(regist_stone);
		}
		if (regist_sleep != 0) {
			owner.addRegistSleep(regist_sleep);
		}
		if (regist_blind != 0) {
			owner.addRegistBlind(regist_blind);
		}
		if (regist_stun != 0) {
			owner.addRegistStun(regist_stun);
		}
		if (regist_sustain != 0) {
			owner.addRegistSustain(regist_sustain);
		}

		if (hit != 0) {
			owner.addHitModifierByArmor(hit);
		}
		if (bowHit != 0) {
			owner.addBowHitModifierByArmor(bowHit);
		}
		if (dmg != 0) {
			owner.addDmgup(dmg);
		}
		if (bowDmg != 0) {
			owner.addBowDmgup(bowDmg);
		}

		// 追加攻防
		if (reductionDmg != 0) {
			owner.addDamageReductionByArmor(reductionDmg);
		}

		if (magicDmg != 0) {
			owner.add_magic_modifier_dmg(magicDmg);
		}

		if (magicReductionDmg != 0) {
			owner.add_magic_reduction_dmg(magicReductionDmg);
		}

		// Increases the haste-item count and removes the haste skill effect. Speed is set to 1
		// only if it is not already 1, and the packets then go to the owner with -1 and to others
		// with 0.
		if (temp.isHasteItem()) {
			owner.addHasteItemEquipped(1);
			owner.removeHasteSkillEffect();
			// 設定加速狀態
			if (owner.getMoveSpeed() != 1) {
				owner.setMoveSpeed(1);
				owner.sendPackets(new S_SkillHaste(owner.getId(), 1, -1));
				owner.broadcastPacketAll(new S_SkillHaste(owner.getId(), 1, 0));
			}
		}

		// Weapon items pass through equipWeapon before the ItemClass hook sees them; armor is
		// equipped and its skills are added before its hook.
		switch (temp.getType2()) {
		case 1:
			equipWeapon(item);
			ItemClass.get().item_weapon(true, this.owner, item);
			break;
		case 2:
			equipArmor(item);
			addItemSkills(item);
			ItemClass.get().item_armor(true, this.owner, item);
			break;
		}

		// Checks every power in the table against the owner after the equip and adds those whose
		// conditions now hold.
		for (L1ItemPower_text power : ItemPowerTable.POWER_TEXT.values()) {
			if (power.check_pc(owner)) {
				owner.add_power(power);
			}
		}

		if (item.get_power_bless() != null) {
			L1ItemPower_bless pb = item.get_power_bless();

			int[] values = { pb.get_hole_1(), pb.get_hole_2(),
					pb.get_hole_3(), pb.get_hole_4(), pb.get_hole_5() };

			for (int val : values) {
				if (val != 0) {
					// Same socket handling as remove: empty sockets and ids without a stone entry
					// are skipped, and the rest either apply at once or add into the stat
					// accumulators.
					L1StonePower sp = StonePowerTable.getInstance().get(val);
					if (sp != null) {
						int temp_ac = sp.getAc();
						if (temp_ac != 0) {
							owner.addAc(temp_ac);
						}
						int temp_hp = sp.getHp();
						if (temp_hp != 0) {
							addHp += temp_hp;
						}
						int temp_mp = sp.getMp();
						if (temp_mp != 0) {
							addMp += temp_mp;
						}
						int temp_hpr = sp.getHpr();
						if (temp_hpr != 0) {
							owner.addHpr(temp_hpr);
						}
						int temp_mpr = sp.getMpr();
						if (temp_mpr != 0) {
							owner.addMpr(temp_mpr);
						}

						int temp_str = sp.getStr();
						if (temp_str != 0) {
							addStr += temp_str;
						}
						int temp_con = sp.getCon();
						if (temp_con != 0) {
							addCon += temp_con;
						}
						int temp_dex = sp.getDex();
						if (temp_dex != 0) {
							addDex += temp_dex;
						}
						int temp_wis = sp.getWis();
						if (temp_wis != 0) {
							addWis += temp_wis;
						}
						int temp_cha = sp.getCha();
						if (temp_cha != 0) {
							addCha += temp_cha;
						}
						int temp_int = sp.getInt();
						if (temp_int != 0) {
							addInt += temp_int;
						}

						int temp_sp = sp.getSp();
						if (temp_sp != 0) {
							addSp += temp_sp;
						}

						int temp_mr = sp.getMr();
						if (temp_mr != 0) {
							addMr += temp_mr;
						}

						int temp_hit = sp.getHitModifier();
						if (temp_hit != 0) {
							owner.addHitModifierByArmor(temp_hit);
						}

						int temp_dmg = sp.getDmgModifier();
						if (temp_dmg != 0) {
							owner.addDmgModifierByArmor(temp_dmg);
						}

						int temp_bhit = sp.getBowHitModifier();
						if (temp_bhit != 0) {
							owner.addBowHitModifierByArmor(temp_bhit);
						}

						int temp_bdmg = sp.getBowDmgModifier();
						if (temp_bdmg != 0) {
							owner.addBowDmgModifierByArmor(temp_bdmg);
						}

						int temp_magic_dmg = sp.getMagicDmgModifier();
						if (temp_magic_dmg != 0) {
							owner.addMagicDmgModifier(temp_magic_dmg);
						}

						int temp_magic_redmg = sp.getMagicDmgReduction();
						if (temp_magic_redmg != 0) {
							owner.addMagicDmgReduction(temp_magic_redmg);
						}

						int temp_dr = sp.getReductionDmg();
						if (temp_dr != 0) {
							owner.addDamageReductionByArmor(temp_dr);
						}

						int temp_res_fire = sp.getDefenseFire();
						if (temp_res_fire != 0) {
							owner.addFire(temp_res_fire);
						}
						int temp_res_water = sp.getDefenseWater();
						if (temp_res_water != 0) {
							owner.addWater(temp_res_water);
						}
						int temp_res_wind = sp.getDefenseWind();
						if (temp_res_wind != 0) {
							owner.addWind(temp_res_wind);
						}
						int temp_res_earth = sp.getDefenseEarth();
						if (temp_res_earth != 0) {
							owner.addEarth(temp_res_earth);
						}
						int temp_res_stun = sp.getRegistStun();
						if (temp_res_stun != 0) {
							owner.addRegistStun(temp_res_stun);
						}
						int temp_res_sustain = sp.getRegistSustain();
						if (temp_res_sustain != 0) {
							owner.addRegistSustain(temp_res_sustain);
						}
						int temp_res_stone = sp.getRegistStone();
						if (temp_res_stone != 0) {
							owner.addRegistStone(temp_res_stone);
						}
						int temp_res_sleep = sp.getRegistSleep();
						if (temp_res_sleep != 0) {
							owner.addRegistSleep(temp_res_sleep);
						}
						int temp_res_freeze = sp.getRegistFreeze();
						if (temp_res_freeze != 0) {
							owner.add_regist_freeze(temp_res_freeze);
						}
						int temp_res_blind = sp.getRegistBlind();
						if (temp_res_blind != 0) {
							owner.addRegistBlind(temp_res_blind);
						}
					}
				}
			}

			if (pb.get_hole_str() != 0) {
				addStr += pb.get_hole_str();
			}
			if (pb.get_hole_dex() != 0) {
				addDex += pb.get_hole_dex();
			}
			if (pb.get_hole_int() != 0) {
				addInt += pb.get_hole_int();
			}
			if (pb.get_hole_dmg() != 0) {
				owner.addDmgModifierByArmor(pb.get_hole_dmg());
			}
			if (pb.get_hole_bowdmg() != 0) {
				owner.addBowDmgModifierByArmor(pb.get_hole_bowdmg());
			}
			if (pb.get_hole_mcdmg() != 0) {
				owner.addmcDmgModifierByArmor(pb.get_hole_mcdmg());
			}
		}

		// Core stats from the item, its stones and its blessing are added in one pass; base MR is
		// reset afterward when wisdom changed.
		owner.addStr(addStr);
		owner.addDex(addDex);
		owner.addCon(addCon);
		owner.addWis(addWis);
		if (addWis != 0) {
			owner.resetBaseMr();
		}
		owner.addInt(addInt);
		owner.addCha(addCha);

		if (addStr == 0 && addDex == 0 && addCon == 0 && addWis == 0
				&& addInt == 0) {
			temp.getWeightReduction();
		}

	}

	/**
	 * Returns null while no weapon is equipped.
	 */
	public L1ItemInstance getWeapon() {
		return equippedWeapon;
	}

	/**
	 * The live list, not a copy, so changes made by a caller show up in this slot.
	 */
	public ArrayList getArmors() {
		return armors;
	}

	/**
	 * Applies one armor piece's AC, weight, hit, damage, luck, enchant and set effects, then adds
	 * it to armors. Body-type use types 2, 18, 19, 20, 21, 22 and 25 add the template AC minus the
	 * enchant level and minus any AC from magic. Template AC -5, enchant 3 and magic 1 give
	 * addAc(-9). Other listed types add only the template AC, and use types not in the switch add
	 * no AC.
	 */
	private void equipArmor(L1ItemInstance armor) {
		final L1Item temp = armor.getItem();
		int itemId = armor.getItem().getItemId();
		int type = armor.getItem().getUseType();
		switch (type) {
		case 22:
			owner.addAc(temp.get_ac() - armor.getEnchantLevel()
					- armor.getAcByMagic());
			break;
		case 23:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			// For use types 23, 24, 37, 40, the greater bonus is applied unless the template's
			// greater value is 3; unequipArmor calls the same method with false.
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, true);
			}
			break;
		case 2:
			owner.addAc(temp.get_ac() - armor.getEnchantLevel()
					- armor.getAcByMagic());
			break;
		case 24:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, true);
			}
			break;
		case 37:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, true);
			}
			break;
		case 40:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, true);
			}

			break;
		case 18:
			owner.addAc(temp.get_ac() - armor.getEnchantLevel()
					- armor.getAcByMagic());
			break;
		case 19:
			owner.addAc(temp.get_ac() - armor.getEnchantLevel()
					- armor.getAcByMagic());
			break;
		case 25:
			owner.addAc(temp.get_ac() - armor.getEnchantLevel()
					- armor.getAcByMagic());
			break;
		case 20:
			owner.addAc(temp.get_ac() - armor.getEnchantLevel()
					- armor.getAcByMagic());
			break;
		case 21:
			owner.addAc(temp.get_ac() - armor.getEnchantLevel()
					- armor.getAcByMagic());
			break;
		case 43:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			break;
		case 44:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			break;
		case 45:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			break;

		case 47:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			break;

		case 48:
			if (temp.get_ac() != 0) {
				owner.addAc(temp.get_ac());
			}
			break;

		}

		// Gives a timed item its expiry on its first equip.
		initItemTime(armor);

		// 目前強化等級
		int temp20 = 0;
		temp20 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (temp20 < 0) {
			temp20 = 0;
		}
		// 重量減輕
		owner.addWeightReduction(temp.getWeightReduction());

		// LV的減輕接觸攻擊
		int temp22 = 0;
		// 目前強化等級
		temp22 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (temp22 < 0) {
			temp22 = 0;
		}
		// LV的減輕接觸攻擊增加
		int temp23 = temp.getInfluenceDmgR() * temp22;
		if (temp23 != 0) {
			// 只能在安定值以上的時候影響上
			if (armor.getItem().get_safeenchant() >= 0) {
				owner.addDamageReductionByArmor(temp23);
			}
		}

		// 裝備時的命中和傷害值在加入
		int al = temp.getHitModifierByArmor();
		owner.addHitModifierByArmor(al);
		owner.addBowHitModifierByArmor(temp.getBowHitModifierByArmor());

		// 裝備后的命中和傷害值（LV校正
		// LV的命中和傷害值在加入
		int tempHit = 0;
		// 目前強化等級
		tempHit = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (tempHit < 0) {
			tempHit = 0;
		}
		// LV的命中和傷害值增加
		int tempHit1 = temp.getInfluenceHitAndDmg() * tempHit;
		if (tempHit1 != 0 && armor.getItem().get_safeenchant() >= 0) {
			owner.addHitModifierByArmor(tempHit1);
		} else {
			owner.addHitModifierByArmor(tempHit1);
		}

		// 裝備時的傷害值
		int al2 = temp.getDmgModifierByArmor();
		// Flat melee and bow damage bonuses come from the template, and unequipArmor reverts them.
		owner.addDmgModifierByArmor(al2);
		owner.addBowDmgModifierByArmor(temp.getBowDmgModifierByArmor());

		// LV的弓系命中和傷害值增加
		int tempHit2 = 0;
		// 目前強化等級
		tempHit2 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (tempHit2 < 0) {
			tempHit2 = 0;
		}
		// LV的弓系命中和傷害值增加
		int tempHit3 = temp.getInfluenceBowHitAndDmg() * tempHit2;
		if (tempHit3 != 0 && armor.getItem().get_safeenchant() >= 0) {
			owner.addDmgModifierByArmor(tempHit3);
		} else {
			owner.addDmgModifierByArmor(tempHit3);
		}

		// LV的LUCK增加
		int tempLUCK1 = 0;
		// 目前強化等級
		tempLUCK1 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (tempLUCK1 < 0) {
			tempLUCK1 = 0;
		}
		// LV的LUCK增加
		int tempLUCK2 = temp.getInfluenceLuck() * tempLUCK1;
		if (tempLUCK2 != 0) {
			// 只能在安定值以上的時候影響上
			if (armor.getItem().get_safeenchant() >= 0) {
				owner.setLuckValue(tempLUCK2);
			}
		}

		// 防具強化附加能力
		switch (type) {
		case 2:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 25:
		case 47:
			int i = armor.getItem().get_safeenchant();
			int en = armor.getEnchantLevel();
			if (i < 0) {
				i = 0;
			}
			if (en < 0) {
				en = 0;
			}
			int over = en - i;

			if (en > 0) {
				if (over <= 0) {
					EnchantSystem.get().getArmorEnchants(this.owner,
							armor.getItem().getItemId(), en, 1);
				} else if (over > 0) {
					EnchantSystem.get().getArmorEnchant(this.owner,
							armor.getItem().getItemId(), over, 1);
				}
			}
		default:
			break;
		}

		// The piece goes into armors after its stat effects are in place and before the set
		// checks.
		armors.add(armor);

		// For every set that contains this item id and is now complete for the owner, the set
		// effect is given, recorded in armorSets and marked on the inventory. Several rings can be
		// worn at once, so for a ring the effect is given only when the set's ring is not already
		// counted as equipped.
		Iterator<Integer> iter = ArmorSet.getAllSet().keySet().iterator();
		while (iter.hasNext()) {
			int id = iter.next();
			ArmorSet armorSet = ArmorSet.getAllSet().get(Integer.valueOf(id));
			if (armorSet.isPartOfSet(itemId) && armorSet.isValid(this.owner)) {
				if (armor.getItem().getUseType() == 23) { // 戒指可同時裝備多個
					if (!armorSet.isEquippedRingOfArmorSet(this.owner)) {
						armorSet.giveEffect(this.owner);
						armorSets.add(armorSet);
						owner.getInventory().setPartMode(armorSet, true);
					}
				} else {
					armorSet.giveEffect(this.owner);
					armorSets.add(armorSet);
					owner.getInventory().setPartMode(armorSet, true);
				}
			}

		}
		// Starts the item's equipment timer; unequipArmor stops it.
		armor.startEquipmentTimer(owner);

		// Window packets are sent only while the owner is logged in and the item is marked
		// equipped. Each use type maps to a fixed slot number.
		if (owner.isLoginToServer()) {

			if (armor.isEquipped()) {
				switch (type) { //강화장비 창에 뜸 
				case 22:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							1, true));
					break;
				case 18:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							3, true));
					break;
				case 19:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							4, true));
					break;
				case 20:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							6, true));
					break;
				case 21:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							5, true));
					break;
				case 2:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							2, true));
					break;
				case 23:
					// Rings take the first free slot of four (window slots 18 to 21), skipping any
					// slot that already holds this ring's id. The id stored on the owner lets
					// unequipArmor clear the right slot. With all four slots full, no packet is
					// sent.
					if (this.owner.getEquipmentRing1ID() == 0) {
						this.owner.setEquipmentRing1ID(armor.getId());
						this.owner.sendPackets(new S_EquipmentWindow(this.owner
								.getEquipmentRing1ID(), 18, true));
					} else if ((this.owner.getEquipmentRing2ID() == 0)
							&& (armor.getId() != this.owner
									.getEquipmentRing1ID())) {
						this.owner.setEquipmentRing2ID(armor.getId());
						this.owner.sendPackets(new S_EquipmentWindow(this.owner
								.getEquipmentRing2ID(), 19, true));
					} else if ((this.owner.getEquipmentRing3ID() == 0)
							&& (armor.getId() != this.owner
									.getEquipmentRing1ID())
							&& (armor.getId() != this.owner
									.getEquipmentRing2ID())) {
						this.owner.setEquipmentRing3ID(armor.getId());
						this.owner.sendPackets(new S_EquipmentWindow(this.owner
								.getEquipmentRing3ID(), 20, true));
					} else if ((this.owner.getEquipmentRing4ID() == 0)
							&& (armor.getId() != this.owner
									.getEquipmentRing1ID())
							&& (armor.getId() != this.owner
									.getEquipmentRing2ID())
							&& (armor.getId() != this.owner
									.getEquipmentRing3ID())) {
						this.owner.setEquipmentRing4ID(armor.getId());
						this.owner.sendPackets(new S_EquipmentWindow(this.owner
								.getEquipmentRing4ID(), 21, true));
					}
					break;
				case 24:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							10, true));
					break;
				case 37:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							11, true));
					break;
				case 40:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							12, true));
					break;
				case 25:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							7, true));
					break;
				case 43:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							22, true));
					break;
				case 44:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							23, true));
					break;
				case 45:
					this.owner.sendPackets(new S_EquipmentWindow(armor.getId(),
							24, true));
					break;
				case 47:
					owner.sendPackets(new S_EquipmentWindow(armor.getId(), 26,
							true));
					break;
				case 48:
					owner.sendPackets(new S_EquipmentWindow(armor.getId(), 25,
							true));
					break;

				default:
					break;
				}
			}

		}

	}

	/**
	 * Reverses equipArmor: AC, weight, hit, damage, luck, enchant and set effects are taken back,
	 * then the timer is stopped, the piece leaves armors and the window slot is cleared. Body-type
	 * AC is negated as a whole; template -5, enchant 3 and magic 1 give addAc(9).
	 */
	private void unequipArmor(L1ItemInstance armor) {
		final L1Item temp = armor.getItem();
		int itemId = armor.getItem().getItemId();
		int type = armor.getItem().getUseType();
		switch (type) {
		case 22:
			owner.addAc(-(temp.get_ac() - armor.getEnchantLevel() - armor
					.getAcByMagic()));
			break;
		case 23:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, false);
			}
			break;
		case 2:
			owner.addAc(-(temp.get_ac() - armor.getEnchantLevel() - armor
					.getAcByMagic()));
			break;
		case 24:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, false);
			}
			break;
		case 37:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, false);
			}
			break;
		case 40:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			if (armor.getItem().get_greater() != 3) {
				armor.greater(owner, false);
			}
			break;
		case 18:
			owner.addAc(-(temp.get_ac() - armor.getEnchantLevel() - armor
					.getAcByMagic()));
			break;
		case 19:
			owner.addAc(-(temp.get_ac() - armor.getEnchantLevel() - armor
					.getAcByMagic()));
			break;
		case 25:
			owner.addAc(-(temp.get_ac() - armor.getEnchantLevel() - armor
					.getAcByMagic()));
			break;
		case 20:
			owner.addAc(-(temp.get_ac() - armor.getEnchantLevel() - armor
					.getAcByMagic()));
			break;
		case 21:
			owner.addAc(-(temp.get_ac() - armor.getEnchantLevel() - armor
					.getAcByMagic()));
			break;
		case 43:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			break;
		case 44:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			break;
		case 45:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			break;
		case 47:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			break;
		case 48:
			if (temp.get_ac() != 0) {
				owner.addAc(-temp.get_ac());
			}
			break;
		}

		// 目前強化等級
		int temp20 = 0;
		temp20 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (temp20 < 0) {
			temp20 = 0;
		}
		// 重量減輕
		owner.addWeightReduction(-temp.getWeightReduction());

		// LV的減輕接觸攻擊
		int temp22 = 0;
		// 目前強化等級
		temp22 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (temp22 < 0) {
			temp22 = 0;
		}
		// LV的減輕接觸攻擊增加
		int temp23 = temp.getInfluenceDmgR() * temp22;
		if (temp23 != 0) {
			// 只能在安定值以上的時候影響上
			if (armor.getItem().get_safeenchant() >= 0) {
				owner.addDamageReductionByArmor(-temp23);
			}
		}

		// 防具的命中和傷害值在增加
		int al = temp.getHitModifierByArmor();
		owner.addHitModifierByArmor(-al);
		owner.addBowHitModifierByArmor(-temp.getBowHitModifierByArmor());

		// LV的命中和傷害值增加
		int tempHit = 0;
		// 目前強化等級
		tempHit = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (tempHit < 0) {
			tempHit = 0;
		}
		// LV의 Hit・Dmg치증가
		int tempHit1 = temp.getInfluenceHitAndDmg() * tempHit;
		// 只能在安定值以上的時候影響上
		if (armor.getItem().get_safeenchant() >= 0) {
			owner.addHitModifierByArmor(-tempHit1);
		}

		int al2 = temp.getDmgModifierByArmor();
		owner.addDmgModifierByArmor(-al2);
		owner.addBowDmgModifierByArmor(-temp.getBowDmgModifierByArmor());

		// LV的弓系命中和傷害值增加
		int tempHit2 = 0;
		// 目前強化等級
		tempHit2 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (tempHit2 < 0) {
			tempHit2 = 0;
		}
		// LV的弓系命中和傷害值在增加
		int tempHit3 = temp.getInfluenceBowHitAndDmg() * tempHit2;
		// 只能在安定值以上的時候影響上
		if (armor.getItem().get_safeenchant() >= 0) {
			owner.addDmgModifierByArmor(-tempHit3);
		}

		// LV的LUCK增加
		int tempLUCK1 = 0;
		// 目前強化等級
		tempLUCK1 = armor.getEnchantLevel() - armor.getItem().get_safeenchant();
		if (tempLUCK1 < 0) {
			tempLUCK1 = 0;
		}
		// LV的LUCK增加
		int tempLUCK2 = temp.getInfluenceLuck() * tempLUCK1;
		// 只能在安定值以上的時候影響上
		if (armor.getItem().get_safeenchant() >= 0) {
			// Luck is set to the negated per-level value when the safe level is not negative.
			owner.setLuckValue(-tempLUCK2);
		}

		// Same use types and level rules as equipArmor, with -1 to take the enchant bonus back.
		switch (type) {
		case 2:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 25:
		case 47:
			int i = armor.getItem().get_safeenchant();
			int en = armor.getEnchantLevel();
			if (i < 0) {
				i = 0;
			}
			if (en < 0) {
				en = 0;
			}
			int over = en - i;

			if (en > 0) {
				if (over <= 0) {
					EnchantSystem.get().getArmorEnchants(this.owner,
							armor.getItem().getItemId(), en, -1);
				} else if (over > 0) {
					EnchantSystem.get().getArmorEnchant(this.owner,
							armor.getItem().getItemId(), over, -1);
				}
			}
		default:
			break;
		}

		// Cancels a set only if it contains this item id, is in armorSets, and is no longer
		// complete. Sets that were never given an effect, or are still complete, are left alone.
		Iterator iter = ArmorSet.getAllSet().keySet().iterator();

		while (iter.hasNext()) {
			int id = ((Integer) iter.next()).intValue();
			ArmorSet armorSet = ArmorSet.getAllSet().get(
					Integer.valueOf(id));
			if ((armorSet.isPartOfSet(itemId)) && (armorSets.contains(armorSet))
					&& (!armorSet.isValid(this.owner))) {
				armorSet.cancelEffect(this.owner);
				armorSets.remove(armorSet);
				owner.getInventory().setPartMode(armorSet, false);
			}
		}

		// The timer stops and the piece leaves armors after the set checks have run.
		armor.stopEquipmentTimer(this.owner);
		armors.remove(armor);

		// Unlike equipArmor, these packets are sent whatever the login state.
		switch (type) {
		case 22:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 1,
					false));
			break;
		case 18:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 3,
					false));
			break;
		case 19:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 4,
					false));
			break;
		case 20:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 6,
					false));
			break;
		case 21:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 5,
					false));
			break;
		case 2:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 2,
					false));
			break;
		case 23:
			// Finds the ring slot holding this ring's id, sends the slot-clear packet, then sets
			// the stored id to 0 so a later equip can use that slot again.
			if (owner.getEquipmentRing1ID() == armor.getId()) {
				this.owner.sendPackets(new S_EquipmentWindow(owner
						.getEquipmentRing1ID(), 18, false));
				owner.setEquipmentRing1ID(0);
			}

			else if (this.owner.getEquipmentRing2ID() == armor.getId()) {
				owner.sendPackets(new S_EquipmentWindow(this.owner
						.getEquipmentRing2ID(), 19, false));
				owner.setEquipmentRing2ID(0);
			}

			else if (this.owner.getEquipmentRing3ID() == armor.getId()) {
				owner.sendPackets(new S_EquipmentWindow(this.owner
						.getEquipmentRing3ID(), 20, false));
				owner.setEquipmentRing3ID(0);
			}

			else if (this.owner.getEquipmentRing4ID() == armor.getId()) {
				owner.sendPackets(new S_EquipmentWindow(this.owner
						.getEquipmentRing4ID(), 21, false));
				owner.setEquipmentRing4ID(0);
			}
			break;
		case 24:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 10,
					false));
			break;
		case 37:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 11,
					false));
			break;
		case 40:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 12,
					false));
			break;
		case 43:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 22,
					false));
			break;
		case 25:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 7,
					false));
			break;
		case 44:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 23,
					false));
			break;
		case 45:
			this.owner.sendPackets(new S_EquipmentWindow(armor.getId(), 24,
					false));
			break;
		case 47:
			owner.sendPackets(new S_EquipmentWindow(armor.getId(), 26, false));
			break;
		case 48:
			owner.sendPackets(new S_EquipmentWindow(armor.getId(), 25, false));
			break;

		default:
			break;
		}
	}

	/**
	 * Takes back the weapon's enchant bonus with -1 while equippedWeapon and owner.getWeapon still
	 * refer to it, then clears the weapon. The per-weapon modifiers and boss crystal are reset to
	 * 0, any glow effect is stopped, and the crystal data is removed.
	 */
	private void unequipWeapon(L1ItemInstance weapon) {
		int safe_enchant = this.equippedWeapon.getItem().get_safeenchant();
		int en = this.owner.getWeapon().getEnchantLevel();
		if (safe_enchant < 0) {
			safe_enchant = 0;
		}
		if (en < 0) {
			en = 0;
		}
		// Uses the same clamping and branch as equipWeapon, so the same lookup is reversed; for
		// example, safe 6 and enchant 9 reverse getWeaponEnchant with 3.
		int over_enchant = en - safe_enchant;

		if (en > 0) {
			if (over_enchant <= 0) {

				EnchantSystem.get().getWeaponEnchants(this.owner,
						this.equippedWeapon.getItem().getItemId(), en, -1);
			} else if (over_enchant > 0) {
				EnchantSystem.get().getWeaponEnchant(this.owner,
						this.equippedWeapon.getItem().getItemId(),
						over_enchant, -1);
			}
		}
		this.owner.setWeapon(null);
		owner.setCurrentWeapon(0);
		weapon.stopEquipmentTimer(this.owner);

		// 移除武器附加魔法傷害
		if (equippedWeapon.getItem().getMagicDmgModifier() != 0) {
			// Takes back the template magic damage added in equipWeapon; it is read from
			// equippedWeapon before that field is set to null.
			owner.add_magic_modifier_dmg(-equippedWeapon.getItem()
					.getMagicDmgModifier());
		}

		equippedWeapon = null;

		// Skill effect 91 ends whenever the weapon comes off.
		if (owner.hasSkillEffect(91)) {
			owner.removeSkillEffect(91);
		}
		owner.sendPackets(new S_EquipmentWindow(weapon.getId(), 8, false));
		// 武器屬性剔除
		this.owner.setWeaponSkillRnd(0);
		this.owner.setDmgPercent(0);
		this.owner.setMagiDmgPercent(0);
		this.owner.setDoubleDmg(0);

		// Stops the sustained effect started by the enchant glow in equipWeapon.
		owner.stopSustainEffect();
		owner.setBossCrystal(0);
		CharItemsCrystalTable.RemoveCrystal(this.owner, weapon);

		owner.sendPackets(new S_OwnCharStatus(this.owner));
	}

	/**
	 * Sends granted spells for specific item ids. A spell is sent only if the owner has not
	 * mastered it, so learned spells are not sent twice. Some ids set an ability flag, one uses up
	 * a charge, and three start invisibility.
	 */
	private void addItemSkills(L1ItemInstance item) {
		switch (item.getItemId()) {

		case 20014:
			if (!owner.isSkillMastery(1)) {
				owner.sendPackets(new S_AddSkill(owner, 1));
			}
			if (!owner.isSkillMastery(19)) {
				owner.sendPackets(new S_AddSkill(owner, 19));
			}
			break;

		case 20015:
			if (!owner.isSkillMastery(12)) {
				owner.sendPackets(new S_AddSkill(owner, 12));
			}
			if (!owner.isSkillMastery(13)) {
				owner.sendPackets(new S_AddSkill(owner, 13));
			}
			if (!owner.isSkillMastery(42)) {
				owner.sendPackets(new S_AddSkill(owner, 42));
			}
			break;

		case 20008:
			if (!owner.isSkillMastery(43)) {
				owner.sendPackets(new S_AddSkill(owner, 43));
			}
			break;

		case 20013:
			if (!owner.isSkillMastery(26)) {
				owner.sendPackets(new S_AddSkill(owner, 26));
			}
			if (!owner.isSkillMastery(43)) {
				owner.sendPackets(new S_AddSkill(owner, 43));
			}
			break;

		case 20284:
			owner.sendPackets(new S_Ability(5, true));
			break;

		case 20288:
			owner.sendPackets(new S_Ability(1, true));
			break;

		case 20281:
			break;

		case 20023:
			if (!owner.isSkillMastery(54)) {
				owner.sendPackets(new S_AddSkill(owner, 54));
			}
			break;

		// 扣除使用次數並解除勇敢狀態
		case 20383:
			// Uses up one charge if any remain and refreshes the item in the inventory; a count of
			// 0 is left as it is.
			if (item.getChargeCount() != 0) {
				item.setChargeCount(item.getChargeCount() - 1);
				owner.getInventory().updateItem(item, 128);
			}
			// If skill effect 1000 is active, its timer is killed, the brave-off packet goes to
			// everyone, and brave speed returns to 0.
			if (owner.hasSkillEffect(1000)) {
				owner.killSkillEffectTimer(1000);
				owner.sendPacketsAll(new S_SkillBrave(owner.getId(), 0, 0));
				owner.setBraveSpeed(0);
			}
			break;

		// 進入隱身
		case 20062:
		case 20077:
		case 120077:
			// Invisibility starts only if effect 60 is not already active. Timer 97 is killed
			// first, effect 60 is set with duration 0, the owner gets the invisibility packet, and
			// others are told to remove the character from view.
			if (!owner.hasSkillEffect(60)) {
				owner.killSkillEffectTimer(97);
				owner.setSkillEffect(60, 0);
				owner.sendPackets(new S_Invis(owner.getId(), 1));
				owner.broadcastPacketAll(new S_RemoveObject(owner));
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Gives a timed item its expiry on its first equip. Items that already have a time keep it, so
	 * putting one on again does not extend it. Items with no ItemTimeTable entry stay without a
	 * time.
	 */
	private void initItemTime(L1ItemInstance item) {
		if (item.get_time() == null) {
			Integer timeid = ItemTimeTable.TIME.get(item.getItemId());
			if (timeid != null) {
				long sysTime = System.currentTimeMillis();
				// The table value is in hours and is turned into milliseconds from now; for
				// example, 24 hours gives 86,400,000 ms after the current time.
				Timestamp ts = new Timestamp(timeid.longValue() * 60L * 60L * 1000L + sysTime);
				item.set_time(ts);
				// The expiry is stored on the item and recorded through CharItemsTimeReading, and
				// the name packet updates the item's name on the client.
				CharItemsTimeReading.get().addTime(item.getId(), ts);
				owner.sendPackets(new S_ItemName(item));
			}
		}

	}

	/**
	 * Starts with no weapon and empty armor and armor-set lists; set and remove change them later.
	 */
	public L1EquipmentSlot(L1PcInstance owner) {
		this.owner = owner;
		armors = new ArrayList();
		armorSets = new ArrayList();
	}

}
