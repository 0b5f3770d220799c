/*
 * Describes the bonuses granted at one level and pushes them onto a player character.
 * getTurnLevelWizardSkill asks the TurnLevelWizard registry for the record matching a level, gives
 * up quietly if none exists, and checks the level against the record's stored threshold. It then
 * adds each bonus to the character's current values and sends the player a header line followed by
 * one line per positive bonus. Record fields are set only by the constructor and exposed through
 * getters. A call does not record that the bonus was granted, so calling twice for the same level
 * stacks the bonuses.
 */
package com.galvarix;

import com.alvito.config.ConfigBossCrystal18;
import com.alvito.config.ConfigClangame;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;

public class L1WizardTurnLevelWizard {
	
	/**
	 * Threshold level for this record; the apply method requires the given level to be at least
	 * this value.
	 */
	private int turnLevelWizard = 0; 
	private String turnLevelWizardName;  
	/**
	 * Amounts to add to the character; they are added to existing values, never assigned over
	 * them, and a value of zero leaves the stat unchanged and sends no message.
	 */
	private int addHp,addMp,addStr,addInt,addCon,addDex,addWis,addCha,addAllMr,addMr,addSp,addHit,addDmg,addReductionDmg,addMagiDmg,addReductionMagiDmg,addBowHit,addBowDmg;
	
	public int getAddMagiDmg() {
		return addMagiDmg;
	}
	
	public int getAddMr() {
		return addMr;
	}

	public int getAddAllMr() {
		return addAllMr;
	}

	public int getAddDmg() {
		return addDmg;
	}

	public int getAddCha() {
		return addCha;
	}

	public int getAddReductionDmg() {
		return addReductionDmg;
	}

	public int getAddSp() {
		return addSp;
	}

	public int getAddHit() {
		return addHit;
	}


	public int getAddWis() {
		return addWis;
	}

	
	public int getAddDex() {
		return addDex;
	}

	
	public int getAddStr() {
		return addStr;
	}

	
	public String getTurnLevelWizardName() {
		return turnLevelWizardName;
	}

	
	public int getTurnLevelWizard() {
		return turnLevelWizard;
	}


	
	public int getAddHp() {
		return addHp;
	}

	
	public int getAddReductionMagiDmg() {
		return addReductionMagiDmg;
	}

		/**
		 * Nothing happens for a level with no registered record. Each successful call adds the
		 * whole set again, so a record with AddSp 3 applied to the same character three times
		 * yields +9 spell power.
		 */
		public static void getTurnLevelWizardSkill(L1PcInstance pc, int turnlevel) {
			L1WizardTurnLevelWizard l1WizardTurnLevelWizard = com.galvarix.TurnLevelWizard.getInstance().getTemplate(turnlevel);
			if (l1WizardTurnLevelWizard == null) {
			return;
		}
				boolean addstats = false;
			
				// A level below the record's threshold leaves addstats false, so no stat changes
				// and no messages are sent.
				if(turnlevel >= l1WizardTurnLevelWizard.getTurnLevelWizard()){
					addstats = true;
					
				}
				
				if(addstats){
					// HP and MP bonuses are narrowed to short before adding, so a stored amount
					// above 32767 wraps to a negative number, e.g. 32768 becomes -32768.
					pc.addBaseMaxHp((short) l1WizardTurnLevelWizard.getAddHp());
					pc.addBaseMaxMp((short) l1WizardTurnLevelWizard.getAddMp());

					pc.addBaseStr(l1WizardTurnLevelWizard.getAddStr());
					pc.addBaseDex(l1WizardTurnLevelWizard.getAddDex());
					pc.addBaseInt(l1WizardTurnLevelWizard.getAddInt());
					pc.addBaseCon(l1WizardTurnLevelWizard.getAddCon());
					pc.addBaseWis(l1WizardTurnLevelWizard.getAddWis());
					pc.addBaseCha(l1WizardTurnLevelWizard.getAddCha());
					// MR, SP, hit, damage and reduction values are updated by
					// get-plus-bonus-then-set, because only setters exist for them; the current
					// value must be read before writing for the bonus to stack on it.
					pc.setAddAllMr(pc.getAddAllMr() + l1WizardTurnLevelWizard.getAddAllMr());
					pc.setOtherMr(pc.getOtherMr() + l1WizardTurnLevelWizard.getAddMr());
					pc.setOtherSp(pc.getOtherSp() + l1WizardTurnLevelWizard.getAddSp());
					pc.setAddHitModifier(pc.getAddHitModifier() + l1WizardTurnLevelWizard.getAddHit());
					pc.setModifierDmg(pc.getModifierDmg() + l1WizardTurnLevelWizard.getAddDmg());
					pc.setReductionDmg( pc.getReductionDmg() + l1WizardTurnLevelWizard.getAddReductionDmg() );
					pc.setMagicModifierDmg(pc.getMagicModifierDmg() + l1WizardTurnLevelWizard.getAddMagiDmg());
					pc.setMagicReductionDmg(pc.getMagicReductionDmg() + l1WizardTurnLevelWizard.getAddReductionMagiDmg());
					// Bow hit and damage are added through the armor-modifier methods, sharing the
					// same totals that equipment changes.
					pc.addBowHitModifierByArmor( l1WizardTurnLevelWizard.getAddBowHit() );
					pc.addBowDmgModifierByArmor( l1WizardTurnLevelWizard.getAddBowDmg() );					

					
					// Header message, sent with color code 17, always precedes the individual
					// bonus lines.
					pc.sendPackets(new A_ColorMessage(17, ConfigClangame.decode("")));
					
					// Each positive bonus produces one message made of a decoded prefix followed
					// by the amount, e.g. AddMp 20 ends in "20"; AllMr is added above but gets no
					// message, and negative bonuses are applied without any notice.
					if (l1WizardTurnLevelWizard.getAddHp() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddHp()));
					}
					if (l1WizardTurnLevelWizard.getAddMp() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddMp()));
					}
					if (l1WizardTurnLevelWizard.getAddStr() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddStr()));
					}
					if (l1WizardTurnLevelWizard.getAddDex() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddDex()));
					}
					if (l1WizardTurnLevelWizard.getAddInt() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddInt()));
					}
					if (l1WizardTurnLevelWizard.getAddCon() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddCon()));
					}
					if (l1WizardTurnLevelWizard.getAddWis() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddWis()));
					}
					if (l1WizardTurnLevelWizard.getAddCha() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddCha()));
					}
					if (l1WizardTurnLevelWizard.getAddMr() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddMr()));
					}
					if (l1WizardTurnLevelWizard.getAddSp() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddSp()));
					}
					if (l1WizardTurnLevelWizard.getAddHit() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddHit()));
					}
					if (l1WizardTurnLevelWizard.getAddDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddDmg()));
					}
					if (l1WizardTurnLevelWizard.getAddReductionDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddReductionDmg()));
					}
					if (l1WizardTurnLevelWizard.getAddMagiDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddMagiDmg()));
					}
					if (l1WizardTurnLevelWizard.getAddReductionMagiDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddReductionMagiDmg()));
					}
					if (l1WizardTurnLevelWizard.getAddBowHit() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigClangame.decode("")+ l1WizardTurnLevelWizard.getAddBowHit()));
					}
					if (l1WizardTurnLevelWizard.getAddBowDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(ConfigBossCrystal18.decode("")+ l1WizardTurnLevelWizard.getAddBowDmg()));
					}
				}
		}

		public int getAddBowHit() {
			return addBowHit;
		}

		
		public int getAddInt() {
			return addInt;
		}

		
		public int getAddBowDmg() {
			return addBowDmg;
		}


		public int getAddMp() {
			return addMp;
		}


		/**
		 * Parameters after AddMagiDmg are ordered AddBowHit, AddBowDmg, AddReductionMagiDmg,
		 * unlike the field declaration; callers building records from stored rows must follow this
		 * order.
		 */
		public L1WizardTurnLevelWizard(
				int TurnLevelWizard, String TurnLevelWizardName, int AddHp,
				int AddMp, int AddStr, int AddDex, int AddInt, int AddCon,
				int AddWis, int AddCha, int AddAllMr, int AddMr, int AddSp, 
				int AddHit, int AddDmg, int AddReductionDmg, int AddMagiDmg, 
				int AddBowHit, int AddBowDmg, int AddReductionMagiDmg) {

			turnLevelWizard = TurnLevelWizard;

			turnLevelWizardName = TurnLevelWizardName;

			addHp = AddHp;
			addMp = AddMp;

			addStr = AddStr;
			addDex = AddDex;
			addInt = AddInt;
			addCon = AddCon;
			addWis = AddWis;
			addCha = AddCha;
			addAllMr = AddAllMr;
			addMr = AddMr;
			addSp = AddSp;
			addHit = AddHit;
			addDmg = AddDmg;
			addReductionDmg = AddReductionDmg;
			addMagiDmg = AddMagiDmg;
			addReductionMagiDmg = AddReductionMagiDmg;
			addBowHit = AddBowHit;
			addBowDmg = AddBowDmg;
		}


		public int getAddCon() {
			return addCon;
		}
		
}
