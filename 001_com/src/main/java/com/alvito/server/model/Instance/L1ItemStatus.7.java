package com.alvito.server.model.Instance;
import com.alvito.server.datatables.CardUseTalble;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.BinaryOutputStream;
import com.galvarix.CardUse;
import com.galvarix.L1WizardTurnLevelDragon;

public class L1ItemStatus {

	private final BinaryOutputStream output;

	private final L1Item item;

  private BinaryOutputStream buildCardStatus() {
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
        this.output.writeS(CharItemPowerReading.decode(""));

        // 经验值不减
        if (exp_not_lose > 0) {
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
    return this.output;
  }
}
