/*
 * Holds one fixed set of bonuses for a turn level, and the static getTurnLevelDragonSkill applies
 * such a set to a player character. That method fetches the set from
 * TurnLevelDragon.getInstance().getTemplate, adds every bonus onto the character's current totals,
 * then sends a header message and one message for each positive bonus. Message texts come from
 * decode calls on constants. decode XORs each character with one of two fixed keys, and Andy,
 * decodeString and decrypt forward to it. Fields are set only by the constructor.
 */
package com.galvarix;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.TargetStatus;
import com.alvito.server.serverpackets.A_ColorMessage;

public class L1WizardTurnLevelDragon {
  /**
   * Compared against the requested level in getTurnLevelDragonSkill before any bonus is applied.
   */
  private int turnLevel;
  
  private String name;
  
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
  
  private int bowHit;
  
  private int bowDmg;
  
  public int getAddCha() {
    return this.addCha;
  }
  
  public int getAddReductionDmg() {
    return this.reductionDmg;
  }
  
  public int getAddBowHit() {
    return this.bowHit;
  }
  
  /**
   * AddBowHit and AddBowDmg come before AddReductionMagiDmg, unlike the field order, so positional
   * callers must match this signature exactly.
   */
  public L1WizardTurnLevelDragon(int TurnLevelDragon, String TurnLevelDragonName, int AddHp, int AddMp, int AddStr, int AddDex, int AddInt, int AddCon, int AddWis, int AddCha, int AddAllMr, int AddMr, int AddSp, int AddHit, int AddDmg, int AddReductionDmg, int AddMagiDmg, int AddBowHit, int AddBowDmg, int AddReductionMagiDmg) {
    this.turnLevel = TurnLevelDragon;
    this.name = TurnLevelDragonName;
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
    this.bowHit = AddBowHit;
    this.bowDmg = AddBowDmg;
  }
  
  public int getAddHp() {
    return this.addHp;
  }
  
  /**
   * Returns without change when no template exists for turnlevel or when the template's level is
   * above turnlevel. Otherwise every bonus is added on top of the character's current totals, so
   * repeated calls stack.
   */
  public static void getTurnLevelDragonSkill(L1PcInstance pc, int turnlevel) {
    L1WizardTurnLevelDragon skill = TurnLevelDragon.getInstance().getTemplate(turnlevel);
    if (skill == null)
      return; 
    boolean flag = false;
    // A requested level of 7 against a template level of 7 passes; a template level of 8 returns
    // before touching the character.
    if (turnlevel >= skill.getTurnLevelDragon())
      flag = true; 
    if (!flag)
      return; 
    // The short casts keep only the low 16 bits, so a bonus of 40000 arrives as -25536.
    pc.addBaseMaxHp((short)skill.getAddHp());
    pc.addBaseMaxMp((short)skill.getAddMp());
    pc.addBaseStr(skill.getAddStr());
    pc.addBaseDex(skill.getAddDex());
    pc.addBaseInt(skill.getAddInt());
    pc.addBaseCon(skill.getAddCon());
    pc.addBaseWis(skill.getAddWis());
    pc.addBaseCha(skill.getAddCha());
    // Each of these reads the current total and writes it back increased, so the order among them
    // does not matter.
    pc.setAddAllMr(pc.getAddAllMr() + skill.getAddAllMr());
    pc.setOtherMr(pc.getOtherMr() + skill.getAddMr());
    pc.setOtherSp(pc.getOtherSp() + skill.getAddSp());
    pc.setAddHitModifier(pc.getAddHitModifier() + skill.getAddHit());
    pc.setModifierDmg(pc.getModifierDmg() + skill.getAddDmg());
    pc.setReductionDmg(pc.getReductionDmg() + skill.getAddReductionDmg());
    pc.setMagicModifierDmg(pc.getMagicModifierDmg() + skill.getAddMagiDmg());
    pc.setMagicReductionDmg(pc.getMagicReductionDmg() + skill.getAddReductionMagiDmg());
    // Bow bonuses go through the armor-modifier adders rather than a getter and setter pair.
    pc.addBowHitModifierByArmor(skill.getAddBowHit());
    pc.addBowDmgModifierByArmor(skill.getAddBowDmg());
    // Header message, sent whenever bonuses were applied, uses the two-argument A_ColorMessage
    // form with 17. The per-bonus messages below alternate between EtcItemForChar and TargetStatus
    // for their text.
    pc.sendPackets(new A_ColorMessage(17, EtcItemForChar.decode("")));
    // Only bonuses above zero are reported, so zero or negative amounts change stats without a
    // message. The amount is appended to the decoded text.
    if (skill.getAddHp() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddHp())); 
    if (skill.getAddMp() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddMp())); 
    if (skill.getAddStr() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddStr())); 
    if (skill.getAddDex() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddDex())); 
    if (skill.getAddInt() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddInt())); 
    if (skill.getAddCon() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddCon())); 
    if (skill.getAddWis() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddWis())); 
    if (skill.getAddCha() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddCha())); 
    if (skill.getAddMr() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddMr())); 
    if (skill.getAddSp() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddSp())); 
    if (skill.getAddHit() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddHit())); 
    if (skill.getAddDmg() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddDmg())); 
    if (skill.getAddReductionDmg() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddReductionDmg())); 
    if (skill.getAddMagiDmg() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddMagiDmg())); 
    if (skill.getAddReductionMagiDmg() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddReductionMagiDmg())); 
    if (skill.getAddBowHit() > 0)
      pc.sendPackets(new A_ColorMessage(EtcItemForChar.decode("") + skill.getAddBowHit())); 
    if (skill.getAddBowDmg() > 0)
      pc.sendPackets(new A_ColorMessage(TargetStatus.decode("") + skill.getAddBowDmg())); 
  }
  
  // XORs the characters with two alternating keys, starting from the last character.
  public static String decode(Object ss) {
    // The cast throws ClassCastException for a non-String argument, and a null argument fails at
    // length() with NullPointerException.
    String source = (String)ss;
    int length = source.length();
    char[] chars = new char[length];
    // Both keys are constant expressions. lastKey applies to the final character and to every
    // second position counting back from it.
    int lastKey = 5 << 4 ^ (3 << 2 ^ 0x1);
    int previousKey = 4 << 4 ^ (2 << 2 ^ 0x1);
    // Walks from the end in pairs. For length 3, index 2 gets lastKey, index 1 gets previousKey,
    // then index 0 gets lastKey, so a character's key depends on its distance from the end.
    for (int index = length - 1; index >= 0; index--) {
      chars[index] = (char)(source.charAt(index) ^ lastKey);
      // Reached when lastKey has just handled index 0, which happens for odd lengths. Without this
      // check, index - 1 would be -1 and charAt would throw.
      if (index - 1 < 0)
        break; 
      chars[index - 1] = (char)(source.charAt(index - 1) ^ previousKey);
      // Together with the loop's own decrement, this moves two positions per pass, past the pair
      // just filled.
      index--;
    } 
    // The output always has the input's length, since each character maps to exactly one
    // character.
    return new String(chars);
  }
  
  public int getAddMr() {
    return this.addMr;
  }
  
  public int getAddStr() {
    return this.addStr;
  }
  
  public int getAddMp() {
    return this.addMp;
  }
  
  public int getAddInt() {
    return this.addInt;
  }
  
  public int getAddAllMr() {
    return this.addAllMr;
  }
  
  public int getAddSp() {
    return this.addSp;
  }
  
  public int getAddCon() {
    return this.addCon;
  }
  
  public int getAddReductionMagiDmg() {
    return this.reductionMagiDmg;
  }
  
  public int getAddMagiDmg() {
    return this.magiDmg;
  }
  
  public int getTurnLevelDragon() {
    return this.turnLevel;
  }
  
  public String getTurnLevelDragonName() {
    return this.name;
  }
  
  public int getAddDmg() {
    return this.addDmg;
  }
  
  public int getAddDex() {
    return this.addDex;
  }
  
  public int getAddBowDmg() {
    return this.bowDmg;
  }
  
  public int getAddWis() {
    return this.addWis;
  }
  
  public int getAddHit() {
    return this.addHit;
  }

	/**
	 * Andy, decodeString and decrypt each return decode(obj) unchanged, so they share its cast and
	 * null behaviour.
	 */
	public static String Andy(final Object obj) {
		return decode(obj);
	}

	public static String decodeString(final Object obj) {
		return decode(obj);
	}

	public static String decrypt(final Object obj) {
		return decode(obj);
	}
}
