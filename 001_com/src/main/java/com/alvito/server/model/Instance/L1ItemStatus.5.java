package com.alvito.server.model.Instance;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.L1WilliamSystemMessage;
import com.galvarix.L1WizardTurnLevelDragon;

public class L1ItemStatus {
	private final L1Item item;

	private final L1ItemInstance itemInstance;

	private final L1ItemPower itemPower;

	private final BinaryOutputStream output;

	private BinaryOutputStream buildArmorStatus() {
		this.output.writeC(19);
		int ac = this.item.get_ac();
		if (ac < 0) {
			ac = Math.abs(ac);
		}
		this.output.writeC(ac);
		this.output.writeC(this.item.getMaterial());
		this.output.writeC(this.item.get_greater());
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

		if (this.itemInstance.getUpdateOtherCount() > 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(CharItemPowerReading.decodeString(""))
					+ this.itemInstance.getUpdateOtherCount());
		}

		if (this.itemInstance.get_power_name() != null) {
			String msg = L1WilliamSystemMessage.ShowMessage(1201);
			this.output.writeC(39);
			this.output.writeS(String.valueOf(msg) + L1WizardTurnLevelDragon.decodeString("")
					+ this.itemInstance.get_power_name().get_power_name());
		}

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
				this.output.writeC(32);
				this.output.writeC(add_mp);
			} else {
				this.output.writeC(39);
				this.output.writeS(String.valueOf(CharItemPowerReading.decodeString("")) + add_mp);
			}
		}
		if (add_mr != 0) {
			this.output.writeC(15);
			this.output.writeH(add_mr);
		}
		if (add_sp != 0) {
			this.output.writeC(17);
			this.output.writeC(add_sp);
		}

		if (damage_reduction != 0) {
			this.output.writeC(39);
			this.output.writeS(String.valueOf(L1WizardTurnLevelDragon.decodeString("")) + damage_reduction);
		}

		int safe_enchant = this.itemInstance.getEnchantLevel() - this.itemInstance.getItem().get_safeenchant();
		if (safe_enchant < 0) {
			safe_enchant = 0;
		}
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
		return this.output;
	}
}
