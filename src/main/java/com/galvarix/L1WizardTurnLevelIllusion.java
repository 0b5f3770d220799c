/*
 * Holds one row of per-level stat bonuses, looked up through the TurnLevelIllusion registry, and
 * applies it to a player character. getTurnLevelIllusionSkill fetches the template for the
 * requested level and adds every bonus onto the character's current totals. It then sends a header
 * in color 17 and one message for each positive bonus. The constructor fills an instance once and
 * only getters read it, so the values stay fixed after construction. The message prefixes come
 * from L1DropMap.decode and L1SkillItem.decode.
 */
package com.galvarix;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.templates.L1DropMap;
import com.alvito.server.templates.L1SkillItem;

public class L1WizardTurnLevelIllusion {
	 /**
	  * Threshold level: getTurnLevelIllusionSkill applies the bonuses only when the requested
	  * level is at least this value.
	  */
	 private int turnLevelIllusion;
	  private String turnLevelIllusionName;
	  /**
	   * Each add* field is a delta summed onto the character's existing value. Zero leaves the
	   * stat unchanged, and a negative value lowers it without any message.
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
	  private int addHit;
	  private int addBowHit;
	  private int addDmg;
	  private int addBowDmg;
	  private int addMr;
	  private int addSp;
	  private int addReductionDmg;
	  private int addMagiDmg;
	  private int addReductionMagiDmg;
	  
	  /**
	   * The parameters follow the order AllMr, Mr, Sp, Hit, Dmg, ReductionDmg, MagiDmg, BowHit,
	   * BowDmg, ReductionMagiDmg, not the field declaration order, so a caller that swaps two of
	   * them silently assigns one bonus to another stat.
	   */
	  public L1WizardTurnLevelIllusion(int turnLevelIllusion, String turnLevelIllusionName, int AddHp, int AddMp, int AddStr, int AddDex, int AddInt, int AddCon, int AddWis, int AddCha, int AddAllMr, int AddMr, int AddSp, int AddHit, int AddDmg, int AddReductionDmg, int AddMagiDmg, int AddBowHit, int addBowDmg, int AddReductionMagiDmg)
	  {
	    this.turnLevelIllusion = turnLevelIllusion;
	    this.turnLevelIllusionName = turnLevelIllusionName;
	    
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
	    this.addReductionDmg = AddReductionDmg;
	    this.addMagiDmg = AddMagiDmg;
	    this.addReductionMagiDmg = AddReductionMagiDmg;
	    this.addBowHit = AddBowHit;
	    this.addBowDmg = addBowDmg;
	  }
	  
	  public int getAddInt()
	  {
	    return this.addInt;
	  }
	  
	  public int getAddMagiDmg()
	  {
	    return this.addMagiDmg;
	  }
	  
	  public int getAddCon()
	  {
	    return this.addCon;
	  }
	  
	  public int getAddWis()
	  {
	    return this.addWis;
	  }
	  
	  public int getTurnLevelIllusion()
	  {
	    return this.turnLevelIllusion;
	  }
	  
	  public int getAddCha()
	  {
	    return this.addCha;
	  }
	  
	  public int getAddStr()
	  {
	    return this.addStr;
	  }
	  
	  public int getAddDex()
	  {
	    return this.addDex;
	  }
	  
	  public int getAddAllMr()
	  {
		return addAllMr;
	}

	public int getAddHp()
	  {
	    return this.addHp;
	  }
	  
	  public int getAddMp()
	  {
	    return this.addMp;
	  }
	  
	  public int getAddSp()
	  {
	    return this.addSp;
	  }
	  
	  public int getAddMr()
	  {
	    return this.addMr;
	  }
	  
	  public String getTurnLevelIllusionName()
	  {
	    return this.turnLevelIllusionName;
	  }
	  
	  public int getAddBowHit()
	  {
	    return this.addBowHit;
	  }
	  
	  public int getAddHit()
	  {
	    return this.addHit;
	  }
	  
	  public int getAddBowDmg()
	  {
	    return this.addBowDmg;
	  }
	  
	  public int getAddDmg()
	  {
	    return this.addDmg;
	  }
	  
	  public int getAddReductionDmg()
	  {
	    return this.addReductionDmg;
	  }
	  
	  public int getAddReductionMagiDmg()
	  {
	    return this.addReductionMagiDmg;
	  }
	  
	  /**
	   * Applies the bonus row for turnlevel to pc, and does nothing when the registry returns no
	   * template. Because the setter-based stats are read, increased and written back, repeating
	   * the call for the same level adds those bonuses again.
	   */
	  public static void getTurnLevelIllusionSkill(L1PcInstance pc, int turnlevel)
	  {
	    L1WizardTurnLevelIllusion wizardTurnLevel = TurnLevelIllusion.getInstance().getTemplate(turnlevel);
	    if (wizardTurnLevel == null)
	    {
	      return;
	    }
	    boolean isTurnLevelIllusion = false;
	    // Example: a template whose stored level is 10 passes for a request of 10 or higher; a
	    // stored level above the request skips both the stat changes and the messages.
	    if (turnlevel >= wizardTurnLevel.getTurnLevelIllusion()) {
	      isTurnLevelIllusion = true;
	    }
	    if (isTurnLevelIllusion)
	    {
	      // The casts to short wrap values outside -32768..32767; for example an addHp of 40000 is
	      // passed as -25536.
	      pc.addBaseMaxHp((short)wizardTurnLevel.getAddHp());
	      pc.addBaseMaxMp((short)wizardTurnLevel.getAddMp());
	      pc.addBaseStr(wizardTurnLevel.getAddStr());
	      pc.addBaseDex(wizardTurnLevel.getAddDex());
	      pc.addBaseInt(wizardTurnLevel.getAddInt());
	      pc.addBaseCon(wizardTurnLevel.getAddCon());
	      pc.addBaseWis(wizardTurnLevel.getAddWis());
	      pc.addBaseCha(wizardTurnLevel.getAddCha());
	      // These stats are updated by a get followed by a set with the sum. Other code that
	      // changes the same stat between the two calls would have its change overwritten.
	      pc.setAddAllMr(pc.getAddAllMr() + wizardTurnLevel.getAddAllMr());
	      pc.setOtherMr(pc.getOtherMr() + wizardTurnLevel.getAddMr());
	      pc.setOtherSp(pc.getOtherSp() + wizardTurnLevel.getAddSp());
	      pc.setAddHitModifier(pc.getAddHitModifier() + wizardTurnLevel.getAddHit());
	      pc.setModifierDmg(pc.getModifierDmg() + wizardTurnLevel.getAddDmg());
	      pc.setReductionDmg(pc.getReductionDmg() + wizardTurnLevel.getAddReductionDmg());
	      pc.setMagicModifierDmg(pc.getMagicModifierDmg() + wizardTurnLevel.getAddMagiDmg());
	      pc.setMagicReductionDmg(pc.getMagicReductionDmg() + wizardTurnLevel.getAddReductionMagiDmg());
	      // Bow hit and bow damage are added through the by-armor modifier methods, unlike the
	      // other combat stats above.
	      pc.addBowHitModifierByArmor(wizardTurnLevel.getAddBowHit());
	      pc.addBowDmgModifierByArmor(wizardTurnLevel.getAddBowDmg());
	      // The header in color 17 is sent whenever the template applies, before the per-stat
	      // lines and regardless of their values.
	      pc.sendPackets(new A_ColorMessage(17, L1DropMap.decode("")));
	      // Each positive bonus sends one line made of a prefix and the number. The prefix source
	      // alternates between L1SkillItem.decode and L1DropMap.decode from one stat to the next.
	      if (wizardTurnLevel.getAddHp() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddHp()));
	      }
	      if (wizardTurnLevel.getAddMp() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddMp()));
	      }
	      if (wizardTurnLevel.getAddStr() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddStr()));
	      }
	      if (wizardTurnLevel.getAddDex() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddDex()));
	      }
	      if (wizardTurnLevel.getAddInt() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddInt()));
	      }
	      if (wizardTurnLevel.getAddCon() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddCon()));
	      }
	      if (wizardTurnLevel.getAddWis() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddWis()));
	      }
	      if (wizardTurnLevel.getAddCha() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddCha()));
	      }
	      if (wizardTurnLevel.getAddMr() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddMr()));
	      }
	      if (wizardTurnLevel.getAddSp() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddSp()));
	      }
	      if (wizardTurnLevel.getAddHit() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddHit()));
	      }
	      if (wizardTurnLevel.getAddDmg() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddDmg()));
	      }
	      if (wizardTurnLevel.getAddReductionDmg() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddReductionDmg()));
	      }
	      if (wizardTurnLevel.getAddMagiDmg() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddMagiDmg()));
	      }
	      if (wizardTurnLevel.getAddReductionMagiDmg() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddReductionMagiDmg()));
	      }
	      if (wizardTurnLevel.getAddBowHit() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1DropMap.decode("") + wizardTurnLevel.getAddBowHit()));
	      }
	      if (wizardTurnLevel.getAddBowDmg() > 0) {
	        pc.sendPackets(new A_ColorMessage(L1SkillItem.decode("") + wizardTurnLevel.getAddBowDmg()));
	      }
	    }
	  }
}
