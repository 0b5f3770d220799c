package com.alvito.server.model.Instance;

import com.alvito.config.ConfigDoubleDmg;
import com.alvito.server.datatables.EnchantSystem;
import com.alvito.server.datatables.SkillsTable;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.datatables.sql.CharItemsCrystalTable;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemCrystal;
import com.alvito.server.templates.L1ItemPower_bless;
import com.alvito.server.templates.L1ItemPower_name;
import com.alvito.server.templates.L1MagicWeapon;
import com.alvito.server.templates.L1Skills;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.L1WilliamBossSystemMessage;
import com.galvarix.L1WilliamSystemMessage;
import com.galvarix.L1WizardTurnLevelDragon;

import java.text.SimpleDateFormat;

public class L1ItemStatus {

	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			L1WizardTurnLevelDragon.decode(""));

	private boolean _detailed;

	private final L1ItemInstance itemInstance;

	private final L1ItemPower itemPowess;

	private final L1Item item;

	private final BinaryOutputStream output;

	private BinaryOutputStream writeStatus() {
		output.writeC(0x01);

		output.writeC(item.getDmgSmall());
		output.writeC(item.getDmgLarge());

		output.writeC(item.getMaterial());

		output.writeD(itemInstance.getWeight());

		if (itemInstance.getEnchantLevel() != 0) {
			output.writeC(0x02);
			output.writeC(itemInstance.getEnchantLevel());
		}

		if (itemInstance.get_durability() != 0) {
			output.writeC(0x03);
			output.writeC(itemInstance.get_durability());
		}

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
		int mr = itemPowess.getMr();
		int sp = item.get_addsp();
		int dmgr = item.getDmgModifier();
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

		if (itemInstance.getUpdateOtherCount() > 0) { // 升級次數
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(itemInstance.getUpdateOtherCount()).toString());
		}

		output.writeC(0x27);
		output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(item.get_safeenchant()).toString());

		// 命中率
		if (bowhitr != 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(bowhitr).toString());
		}

		// 傷害修正
		if (dmgr != 0) {
			output.writeC(0x06);
			output.writeC(dmgr);
		}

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

		if (itemInstance.getItemId() == 126 || itemInstance.getItemId() == 127) {
			output.writeC(0x10);
		}
		if (itemInstance.getItemId() == 262) {
			output.writeC(0x22);
		}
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
			output.writeC(0x0E);
			output.writeH(hp);
		}

		if (mp != 0) {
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
			output.writeC(0x0F);
			output.writeH(mr);
		}

		if (sp != 0) {
			output.writeC(0x11);
			output.writeC(sp);
		}

		// 樓王
		if (itemInstance.getUpdateOtherBossCrystal() != 0) {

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
			output.writeC(0x12);
		}

		if (fire != 0) {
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
			final int itemsafe = item.get_safeenchant();
			final int itemup = itemInstance.getEnchantLevel();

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

			if (itemsafe >= 0) {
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
				if (item.get_safeenchant() >= 30) {
					skillRndBonus += ConfigDoubleDmg.Enchant_WSR_30;
					output.writeC(0x27);
					output.writeS(new StringBuilder(L1WizardTurnLevelDragon.decode("")).append(Enchant_Dmg30).append(CharItemPowerReading.decode("")).toString());
				}
				break;
			}

		}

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
		if (skillRndBonus > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(skillRndBonus).append(L1WizardTurnLevelDragon.decode("")).toString());
		}

		// 再取得外掛能力設定文字
		final String name_x3 = L1WilliamSystemMessage.ShowMessage(1101);
		final String name_x4 = L1WilliamSystemMessage.ShowMessage(1102);
		final String name_x5 = L1WilliamSystemMessage.ShowMessage(1103);
		final String name_x6 = L1WilliamSystemMessage.ShowMessage(1104);

		// 顯示外掛能力相關顯示
		if (updWeaponSkillRnd > 0) {
			output.writeC(0x27);
			output.writeS(new StringBuilder().append(name_x3).append(updWeaponSkillRnd).append(CharItemPowerReading.decode("")).toString());
		}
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

		final L1ItemCrystal crystal = CharItemsCrystalTable.get().getCrystal(itemInstance);
		if ((crystal != null) && (crystal.get_Name() != null)) {
			output.writeC(0x27);
			output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(crystal.get_Name()).toString());
		}

		final int safenchant = item.get_safeenchant();

		final int enchant = itemInstance.getEnchantLevel() - safenchant;
		final int itemId = itemInstance.getItemId();
		final int enchant_id = itemInstance.getEnchantLevel();
		int weapon_enchant = -1;
		int weapon_enchant2 = -1;

		if (itemInstance.getEnchantLevel() > 0) {
			if (enchant <= 0) { // 未超過安定值
				weapon_enchant = EnchantSystem.get().CheakWeaponEnchants(itemId, enchant_id);
			}
			else if (enchant > 0) { // 超過安定值
				weapon_enchant2 = EnchantSystem.get().CheakWeaponEnchant(itemId, enchant);
			}
		}

		if (weapon_enchant != -1) {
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
					final L1Skills skill = SkillsTable.get().getTemplate(enchantsystem.getSkillId());
					output.writeC(0x27);
					output.writeS(new StringBuilder(CharItemPowerReading.decode("")).append(skill.getName()).append(L1WizardTurnLevelDragon.decode("")).toString());
				}
			}
		}
		else if (weapon_enchant2 != -1) {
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
			final StringBuilder BINGO = new StringBuilder();
			final StringBuilder BINGO2 = new StringBuilder();
			final StringBuilder BINGO3 = new StringBuilder();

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
		return output;
	}

}
