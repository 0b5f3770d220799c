/*
 * Holds one fixed set of bonuses for a turn level, and the static getTurnLevelDarkElfSkill applies
 * such a set to a player character. That method fetches the set from
 * TurnLevelDarkElf.getInstance().getTemplate and adds each stat, resistance, hit and damage value
 * to the character's existing totals. It then sends a header message and one message for each
 * bonus above zero. Values are set only by the constructor and there are no setters, so a template
 * stays unchanged after it is built.
 */
package com.galvarix;

import com.alvito.server.datatables.lock.CharBuffReading;
import com.alvito.server.datatables.lock.ClanAllianceReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;

public class L1WizardTurnLevelDarkElf
{
  /**
   * Turn level of this template; getTurnLevelDarkElfSkill compares it with the requested level
   * before applying anything.
   */
  private int turnLevel;
  private String name;
  /**
   * Each bonus below is added to the character's current value, not assigned, so a negative entry
   * lowers that stat.
   */
  private int addHp;
  private int addMp;
  private int addStr;
  private int addDex;
  private int addInt;
  private int addCon;
  private int addWis;
  private int addCha;
  private int addAllMr;
  private int addMr;
  private int addSp;
  private int addHit;
  private int addDmg;
  private int reductionDmg;
  private int magiDmg;
  private int reductionMagiDmg;
  
  public int getAddMp()
  {
    return this.addMp;
  }
  
  public int getAddDmg()
  {
    return this.addDmg;
  }
  
  /**
   * Parameters follow the field order except that AddBowHit and AddBowDmg come before
   * AddReductionMagiDmg, so positional callers must keep that order or the bow and magic-reduction
   * bonuses end up in each other's fields.
   */
  public L1WizardTurnLevelDarkElf(int TurnLevelDarkElf, String TurnLevelDarkElfName, int AddHp, int AddMp, int AddStr, int AddDex, int AddInt, int AddCon, int AddWis, int AddCha, int AddAllMr, int AddMr, int AddSp, int AddHit, int AddDmg, int AddReductionDmg, int AddMagiDmg, int AddBowHit, int AddBowDmg, int AddReductionMagiDmg)
  {
    this.turnLevel = TurnLevelDarkElf;
    this.name = TurnLevelDarkElfName;
    this.addHp = AddHp;
    this.addMp = AddMp;
    this.addStr = AddStr;
    this.addDex = AddDex;
    this.addInt = AddInt;
    this.addCon = AddCon;
    this.addWis = AddWis;
    this.addCha = AddCha;
    this.addAllMr = AddAllMr;
    this.addMr = AddMr;
    this.addSp = AddSp;
    this.addHit = AddHit;
    this.addDmg = AddDmg;
    this.reductionDmg = AddReductionDmg;
    this.magiDmg = AddMagiDmg;
    this.reductionMagiDmg = AddReductionMagiDmg;
    this.addBowHit = AddBowHit;
    this.bowDmg = AddBowDmg;
  }
  
  public int getAddCha()
  {
    return this.addCha;
  }
  
  public String getTurnLevelDarkElfName()
  {
    return this.name;
  }
  
  public int getAddWis()
  {
    return this.addWis;
  }
  
  public int getAddBowHit()
  {
    return this.addBowHit;
  }
  
  public int getAddHp()
  {
    return this.addHp;
  }
  
  public int getAddReductionDmg()
  {
    return this.reductionDmg;
  }
  
  /**
   * Looks up the template for turnlevel and applies it only when its own turn level is at most
   * turnlevel. Each call stacks on the character's current totals, so the caller decides how often
   * it runs.
   */
  public static void getTurnLevelDarkElfSkill(L1PcInstance pc, int turnlevel)
  {
    L1WizardTurnLevelDarkElf skill = TurnLevelDarkElf.getInstance().getTemplate(turnlevel);
    // No template for this level leaves the character unchanged and sends no message.
    if (skill == null) {
      return;
    }
    boolean flag = false;
    // A requested level of 5 against a template level of 5 passes; a template level of 6 would
    // skip everything below.
    if (turnlevel >= skill.getTurnLevelDarkElf()) {
      flag = true;
    }
    if (flag)
    {
      // The short casts keep only the low 16 bits, so a bonus of 40000 reaches the character as
      // -25536.
      pc.addBaseMaxHp((short)skill.getAddHp());
      pc.addBaseMaxMp((short)skill.getAddMp());
      pc.addBaseStr(skill.getAddStr());
      pc.addBaseDex(skill.getAddDex());
      pc.addBaseInt(skill.getAddInt());
      pc.addBaseCon(skill.getAddCon());
      pc.addBaseWis(skill.getAddWis());
      pc.addBaseCha(skill.getAddCha());
      // Read-modify-write on the current totals, so applying the same template again adds these
      // bonuses a second time.
      pc.setAddAllMr(pc.getAddAllMr() + skill.getAddAllMr());
      pc.setOtherMr(pc.getOtherMr() + skill.getAddMr());
      pc.setOtherSp(pc.getOtherSp() + skill.getAddSp());
      pc.setAddHitModifier(pc.getAddHitModifier() + skill.getAddHit());
      pc.setModifierDmg(pc.getModifierDmg() + skill.getAddDmg());
      pc.setReductionDmg(pc.getReductionDmg() + skill.getAddReductionDmg());
      pc.setMagicModifierDmg(pc.getMagicModifierDmg() + skill.getAddMagiDmg());
      pc.setMagicReductionDmg(pc.getMagicReductionDmg() + skill.getAddReductionMagiDmg());
      pc.addBowHitModifierByArmor(skill.getAddBowHit());
      pc.addBowDmgModifierByArmor(skill.getAddBowDmg());
      // Header message, sent whenever bonuses were applied, uses the two-argument A_ColorMessage
      // form with 17. The per-bonus messages below use the one-argument form.
      pc.sendPackets(new A_ColorMessage(17, CharBuffReading.decode("")));
      // A bonus gets a message only when it is above zero, so zero and negative bonuses change
      // stats without notice. Each text is a decoded constant with the amount appended, and the
      // calls alternate between the two decoder classes.
      if (skill.getAddHp() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddHp()));
      }
      if (skill.getAddMp() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddMp()));
      }
      if (skill.getAddStr() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddStr()));
      }
      if (skill.getAddDex() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddDex()));
      }
      if (skill.getAddInt() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddInt()));
      }
      if (skill.getAddCon() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddCon()));
      }
      if (skill.getAddWis() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddWis()));
      }
      if (skill.getAddCha() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddCha()));
      }
      if (skill.getAddMr() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddMr()));
      }
      if (skill.getAddSp() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddSp()));
      }
      if (skill.getAddHit() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddHit()));
      }
      if (skill.getAddDmg() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddDmg()));
      }
      if (skill.getAddReductionDmg() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddReductionDmg()));
      }
      if (skill.getAddMagiDmg() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddMagiDmg()));
      }
      if (skill.getAddReductionMagiDmg() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddReductionMagiDmg()));
      }
      if (skill.getAddBowHit() > 0) {
        pc.sendPackets(new A_ColorMessage(CharBuffReading.decode("") + skill.getAddBowHit()));
      }
      if (skill.getAddBowDmg() > 0) {
        pc.sendPackets(new A_ColorMessage(ClanAllianceReading.decode("") + skill.getAddBowDmg()));
      }
    }
  }
  
  /**
   * Bow bonuses are declared here but filled by the constructor like the fields above.
   */
  private int addBowHit;
  private int bowDmg;
  public int getAddAllMr()
  {
    return this.addAllMr;
  }
  
  public int getAddHit()
  {
    return this.addHit;
  }
  
  public int getTurnLevelDarkElf()
  {
    return this.turnLevel;
  }
  
  public int getAddBowDmg()
  {
    return this.bowDmg;
  }
  
  public int getAddDex()
  {
    return this.addDex;
  }
  
  public int getAddInt()
  {
    return this.addInt;
  }
  
  public int getAddSp()
  {
    return this.addSp;
  }
  
  public int getAddCon()
  {
    return this.addCon;
  }
  
  public int getAddReductionMagiDmg()
  {
    return this.reductionMagiDmg;
  }
  
  public int getAddMagiDmg()
  {
    return this.magiDmg;
  }
  
  public int getAddMr()
  {
    return this.addMr;
  }
  
  public int getAddStr()
  {
    return this.addStr;
  }
}
