package com.alvito.server.model.Instance;

import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.L1WilliamSystemMessage;
import com.galvarix.L1WizardTurnLevelDragon;

public class L1ItemStatus {
    private final L1ItemInstance _itemInstance;
    private final BinaryOutputStream _out;
    private final L1ItemPower _itemPower;
    private final L1Item _item;

    private BinaryOutputStream writeStatus() {
        _out.writeC(19);
        int ac = _item.get_ac();
        if (ac < 0) {
            ac = Math.abs(ac);
        }
        _out.writeC(ac);
        _out.writeC(_item.getMaterial());
        _out.writeC(_item.get_greater());
        _out.writeD(_itemInstance.getWeight());
        int addStr = _item.get_addstr();
        int addDex = _item.get_adddex();
        int addCon = _item.get_addcon();
        int addWis = _item.get_addwis();
        int addInt = _item.get_addint();
        int addCha = _item.get_addcha();
        int addHp = _item.get_addhp();
        int addMp = _item.get_addmp();
        int addMr = _itemPower.getMr();
        int addSp = _item.get_addsp();
        int addDmgModifierByArmor = _item.getDmgModifierByArmor();
        int addHitModifierByArmor = _item.getHitModifierByArmor();
        int registFire = _item.get_defense_fire();
        int registWater = _item.get_defense_water();
        int registWind = _item.get_defense_wind();
        int registEarth = _item.get_defense_earth();
        int registFreeze = _item.get_regist_freeze();
        int registStone = _item.get_regist_stone();
        int registSleep = _item.get_regist_sleep();
        int registBlind = _item.get_regist_blind();
        int registStun = _item.get_regist_stun();
        int registSustain = _item.get_regist_sustain();
        int damageReduction = _item.getDamageReduction();
        int update_W_S_R = _itemInstance.getUpdateOtherWeaponSkillRnd();
        int update_D_P = _itemInstance.getUpdateOtherDmgPercent();
        int update_M_D_P = _itemInstance.getUpdateOtherMagiDmgPercent();
        int update_D_D = _itemInstance.getUpdateOtherDoubleDmg();
        int update_str = _itemInstance.getUpdateOtherStr();
        int update_dex = _itemInstance.getUpdateOtherDex();
        int update_int = _itemInstance.getUpdateOtherInt();
        int update_con = _itemInstance.getUpdateOtherCon();
        int update_wis = _itemInstance.getUpdateOtherWis();
        int update_cha = _itemInstance.getUpdateOtherCha();
        int update_hp = _itemInstance.getUpdateOtherHp();
        int update_mp = _itemInstance.getUpdateOtherMp();
        int update_earth = _itemInstance.getUpdateOtherEarth();
        int update_water = _itemInstance.getUpdateOtherWater();
        int update_fire = _itemInstance.getUpdateOtherFire();
        int update_wind = _itemInstance.getUpdateOtherWind();
        int update_stun = _itemInstance.getUpdateOtherStun();
        int update_stone = _itemInstance.getUpdateOtherStone();
        int update_sleep = _itemInstance.getUpdateOtherSleep();
        int update_freeze = _itemInstance.getUpdateOtherFreeze();
        int update_sustain = _itemInstance.getUpdateOtherSustain();
        int update_blind = _itemInstance.getUpdateOtherBlind();
        int update_mr = _itemInstance.getUpdateOtherMr();
        int update_sp = _itemInstance.getUpdateOtherSp();
        int update_hit = _itemInstance.getUpdateOtherHit();
        int update_bowhit = _itemInstance.getUpdateOtherBowHit();
        int update_dmg = _itemInstance.getUpdateOtherDmg();
        int update_r_dmg = _itemInstance.getUpdateOtherReductionDmg();
        int update_m_dmg = _itemInstance.getUpdateOtherMagiDmg();
        int update_m_r_dmg = _itemInstance.getUpdateOtherReductionMagiDmg();
        int update_bowdmg = _itemInstance.getUpdateOtherBowDmg();

        int update_hpr = _itemInstance.getUpdateOtherHpr();
        int update_mpr = _itemInstance.getUpdateOtherMpr();
        int update_dhp = _itemInstance.getUpdateOtherDrainHp();
        int update_dmp = _itemInstance.getUpdateOtherDrainMp();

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

        if (addHitModifierByArmor != 0) {
            _out.writeC(5);
            _out.writeC(addHitModifierByArmor);
        }
        if (addDmgModifierByArmor != 0) {
            _out.writeC(6);
            _out.writeC(addDmgModifierByArmor);
        }

        int use_type = 0;
        if (_item.isUseRoyal()) { // 君主
            use_type |= 1;
        }
        if (_item.isUseKnight()) { // 騎士
            use_type |= 2;
        }
        if (_item.isUseElf()) { // 妖精
            use_type |= 4;
        }
        if (_item.isUseMage()) { // 法師
            use_type |= 8;
        }
        if (_item.isUseDarkelf()) { // 黑暗妖精
            use_type |= 16;
        }
        if (_item.isUseDragonknight()) { // 龍騎士
            use_type |= 32;
        }
        if (_item.isUseIllusionist()) { // 幻術師
            use_type |= 64;
        }

        _out.writeC(7);
        _out.writeC(use_type);

        if (_item.getBowHitModifierByArmor() != 0) {
            _out.writeC(24);
            _out.writeC(_item.getBowHitModifierByArmor());
        }

        if (_item.getBowDmgModifierByArmor() != 0) {
            _out.writeC(35);
            _out.writeC(_item.getBowDmgModifierByArmor());
        }

        if (_item.get_addhpr() != 0) {
            _out.writeC(37);
            _out.writeC(_item.get_addhpr());
        }

        if (_item.get_addmpr() != 0) {
            _out.writeC(38);
            _out.writeC(_item.get_addmpr());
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
        if (_itemInstance.getUpdateOtherCount() > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(_itemInstance.getUpdateOtherCount()).toString());

        }

        if (_itemInstance.get_power_name() != null) {
            String Rollover = L1WilliamSystemMessage.ShowMessage(1201);
            // 顯示詳細
            _out.writeC(39);
            _out.writeS(Rollover + CharItemPowerReading.decode("") + _itemInstance.get_power_name().get_power_name());
        }

        int addstr = addStr + addstrbytarget;
        if (addstr != 0) { // 力量
            _out.writeC(8);
            _out.writeC(addstr);
        }

        int adddex = addDex + adddexbytarget;
        if (adddex != 0) { // 敏捷
            _out.writeC(9);
            _out.writeC(adddex);
        }

        int addcon = addCon + addconbytarget;
        if (addcon != 0) { // 體力
            _out.writeC(10);
            _out.writeC(addcon);
        }

        int addwis = addWis + addwisbytarget;
        if (addwis != 0) { // 精神力
            _out.writeC(11);
            _out.writeC(addwis);
        }

        int addint = addInt + addintbytarget;
        if (addint != 0) { // 智力
            _out.writeC(12);
            _out.writeC(addint);
        }

        int addcha = addCha + addchabytarget;
        if (addcha != 0) { // 魅力
            _out.writeC(13);
            _out.writeC(addcha);
        }

        int addhp = addHp + getSlotStats()[4] + addhpbytarget;
        if (addhp != 0) { // HP
            _out.writeC(14);
            _out.writeH(addhp);
        }

        int addmp = addMp + getSlotStats()[5] + addmpbytarget;
        if (addmp != 0) { // MP
            if (addmp <= 120) {
                _out.writeC(32);
                _out.writeC(addmp);
            } else {
                _out.writeC(39);
                _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(addmp).toString());
            }
        }

        int addmr = addMr + getSlotStats()[6] + addmrbytarget;
        if (addmr != 0) { // MR
            _out.writeC(15);
            _out.writeH(addmr);
        }

        int addsp = addSp + getSlotStats()[7] + addspbytarget;
        if (addsp != 0) { // SP
            _out.writeC(17);
            _out.writeC(addsp);
        }

        if (damageReduction != 0) {
            // 減免傷害
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(damageReduction).toString());
        }

        int enchant_level = _itemInstance.getEnchantLevel() - _itemInstance.getItem().get_safeenchant();
        if (enchant_level < 0) {
            enchant_level = 0;
        }

        // 有效果才能寫入
        byte[] status_BYTE = {(byte) 18};

        // 判斷是否加速
        boolean isHasted = _item.isHasteItem();

        // 全數重疊
        if (addhasbytarget == 1) {
            isHasted = true;
        }

        if (isHasted) { // 加速
            _out.writeC(status_BYTE[0]);
        }

        int registfire = registFire + getSlotStats()[0] + registfirebytarget;
        if (registfire != 0) {
            _out.writeC(27);
            _out.writeC(registfire);
        }

        int registwater = registWater + getSlotStats()[1] + registwaterbytarget;
        if (registwater != 0) {
            _out.writeC(28);
            _out.writeC(registwater);
        }

        int registwind = registWind + getSlotStats()[2] + registwindbytarget;
        if (registwind != 0) {
            _out.writeC(29);
            _out.writeC(registwind);
        }

        int registearth = registEarth + getSlotStats()[3] + registearthbytarget;
        if (registearth != 0) {
            _out.writeC(30);
            _out.writeC(registearth);
        }

        boolean _Bytestun = false;
        if ((registfreezebytarget + registFreeze) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                _out.writeC(33);
                _out.writeC(214);
                _Bytestun = true;
            }
            _out.writeC(15);
            _out.writeH(registfreezebytarget + registFreeze);
            _out.writeC(33);
            _out.writeC(1);
        }

        if ((registstonebytarget + registStone) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                _out.writeC(33);
                _out.writeC(214);
                _Bytestun = true;
            }
            _out.writeC(15);
            _out.writeH(registstonebytarget + registStone);
            _out.writeC(33);
            _out.writeC(2);
        }

        if ((registsleepbytarget + registSleep) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                _out.writeC(33);
                _out.writeC(214);
                _Bytestun = true;
            }
            _out.writeC(15);
            _out.writeH(registsleepbytarget + registSleep);
            _out.writeC(33);
            _out.writeC(3);
        }

        if ((registblindbytarget + registBlind) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                _out.writeC(33);
                _out.writeC(214);
                _Bytestun = true;
            }
            _out.writeC(15);
            _out.writeH(registblindbytarget + registBlind);
            _out.writeC(33);
            _out.writeC(4);
        }

        if ((registstunbytarget + registStun) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                _out.writeC(33);
                _out.writeC(214);
                _Bytestun = true;
            }
            _out.writeC(15);
            _out.writeH(registstunbytarget + registStun);
            _out.writeC(33);
            _out.writeC(5);
        }

        if ((registsustainbytarget + registSustain) != 0) {
            if ((addmr != 0) && !_Bytestun) {
                _out.writeC(33);
                _out.writeC(214);
                _Bytestun = true;
            }
            _out.writeC(15);
            _out.writeH(registsustainbytarget + registSustain);
            _out.writeC(33);
            _out.writeC(6);
        }

        if (update_str > 0) {
            _out.writeC(39);
            _out.writeS(
                    new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sstr).toString());
        }

        if (update_dex > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sdex).toString());
        }

        if (update_int > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sint).toString());
        }

        if (update_con > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(scon).toString());
        }

        if (update_wis > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(swis).toString());
        }

        if (update_cha > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(scha).toString());
        }

        if (update_hp > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(shp).toString());
        }

        if (update_mp > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(smp).toString());
        }

        if (update_stun > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sstun).toString());
        }

        if (update_stone > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sstone).toString());
        }

        if (update_sleep > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(ssleep).toString());
        }

        if (update_freeze > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sfreeze).toString());
        }

        if (update_sustain > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(ssustain).toString());
        }

        if (update_blind > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sblind).toString());
        }

        if (update_mr > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(smr).toString());
        }

        if (update_sp > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(ssp).toString());
        }

        if (update_hit > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(shit).toString());
        }

        if (update_bowhit > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sbowhit).toString());
        }

        if (update_dmg > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sdmg).toString());
        }

        if (update_bowdmg > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sbowdmg).toString());
        }

        if (update_r_dmg > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sr_dmg).toString());
        }

        if (update_m_dmg > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sm_dmg).toString());
        }

        if (update_m_r_dmg > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sm_r_dmg).toString());
        }

        if (update_hpr > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(shpr).toString());
        }

        if (update_mpr > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(smpr).toString());
        }

        if (update_dhp > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(CharItemPowerReading.decode("")).append(sdhp).toString());
        }

        if (update_dmp > 0) {
            _out.writeC(39);
            _out.writeS(new StringBuilder().append(L1WizardTurnLevelDragon.decode("")).append(sdmp).toString());
        }

        String W_S_R = L1WilliamSystemMessage.ShowMessage(1101);
        String D_P = L1WilliamSystemMessage.ShowMessage(1102);
        String M_D_P = L1WilliamSystemMessage.ShowMessage(1103);
        String D_D = L1WilliamSystemMessage.ShowMessage(1104);
        // 顯示詳細

        if (update_W_S_R > 0) {
            _out.writeC(39);
            _out.writeS(W_S_R + update_W_S_R + CharItemPowerReading.decode(""));
        }

        if (update_D_P > 0) {
            _out.writeC(39);
            _out.writeS(D_P + update_D_P + L1WizardTurnLevelDragon.decode(""));
        }

        if (update_M_D_P > 0) {
            _out.writeC(39);
            _out.writeS(M_D_P + update_M_D_P + CharItemPowerReading.decode(""));
        }

        if (update_D_D > 0) {
            _out.writeC(39);
            _out.writeS(D_D + update_D_D + L1WizardTurnLevelDragon.decode(""));
        }
        return _out;
    }
}
