package com.alvito.server.model.Instance;
import com.alvito.server.datatables.EnchantSystem;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemPower_bless;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.L1WilliamSystemMessage;
import com.galvarix.L1WizardTurnLevelDragon;

public class L1ItemStatus {
	private final L1ItemInstance itemInstance;
	private final BinaryOutputStream output;
	private final L1ItemPower itemPower;
	private final L1Item item;

	private BinaryOutputStream buildArmorStatus() {
		// 19 AC
		output.writeC(19);
		int ac = item.get_ac();
		if (ac < 0) {
			ac = Math.abs(ac);
		}
		output.writeC(ac);
		// 材質
		output.writeC(item.getMaterial());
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
			output.writeC(hitModArmor);
		}
		int i = 0;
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
			output.writeS(L1WizardTurnLevelDragon.decode("") + itemInstance.getUpdateOtherCount());
		}

		if (itemInstance.get_power_name() != null) {
			String title = L1WilliamSystemMessage.ShowMessage(1201);
			output.writeC(39);
			output.writeS(title + CharItemPowerReading.decode("") + itemInstance.get_power_name().get_power_name());
		}

		int i2 = 0;
		output.writeC(39);
		output.writeS(L1WizardTurnLevelDragon.decode("") + item.get_safeenchant());

		// 8 -- 力量
		if ((i2 = addStr + str) != 0) {
			output.writeC(8);
			output.writeC(i2);
		}
		// 強化加成
		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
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
			output.writeS(CharItemPowerReading.decode("") + dmgReduction);
		}

		i2 = 0;
		i2 = itemInstance.getEnchantLevel() - itemInstance.getItem().get_safeenchant();
		if (i2 < 0) {
			i2 = 0;
		}
		boolean as = false;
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
				if (armorEnchant.getCrit() != 0) {// 會心機率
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
		} else if (armorEnchant_min != -1) {// 強化超過安定值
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
		
		if (bless != null) {	
			StringBuilder builder1 = new StringBuilder();// 力量/敏捷/智力
			StringBuilder builder2 = new StringBuilder();// 傷害/遠攻/魔攻
			StringBuilder builder3 = new StringBuilder();// 孔
			// 個數
			int j = 0;
			if (bless.get_hole_count() > j) {
				output.writeC(39);
				for (j = 0; j < bless.get_hole_count(); j++) {
					switch (j) {
					case 0:
						builder3.append(holeString(bless.get_hole_1()));
						break;
					case 1:
						builder3.append(holeString(bless.get_hole_2()));
						break;
					case 2:
						builder3.append(holeString(bless.get_hole_3()));
						break;
					case 3:
						builder3.append(holeString(bless.get_hole_4()));
						break;
					case 4:
						builder3.append(holeString(bless.get_hole_5()));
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
		return output;
	}

}
