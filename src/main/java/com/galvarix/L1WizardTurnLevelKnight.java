/*
 * Holds one row of per-level stat bonuses and applies it to a player character. The static
 * getTurnLevelKnightSkill fetches the record for a level from the TurnLevelKnight registry and
 * checks the level against the record's threshold. It then adds every bonus onto the character's
 * current values and sends a header message plus one message per positive bonus. Records are
 * filled once through the constructor and only read afterwards through getters. Nothing here
 * tracks whether a level was already granted, so each call adds the bonuses again.
 */
package com.galvarix;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.templates.L1Fishing;

public class L1WizardTurnLevelKnight {	
	
	   /**
	    * Level threshold the record belongs to; compared against the caller's level before any
	    * bonus is applied.
	    */
	   private int turnLevelKnight = 0;
     private String turnLevelKnightName;
	   /**
	    * Bonus amounts, each added on top of the character's existing value rather than replacing
	    * it; zero or negative amounts are still applied but produce no notification message.
	    */
	   private int addHp,addMp,addStr,addInt,addCon,addDex,addWis,addCha,addAllMr,addMr,addSp,addHit,addDmg,addReductionDmg,addMagiDmg,addBowDmg,addBowHit,addReductionMagiDmg;
	
		public int getAddInt() {
			return addInt;
		}

		/**
		 * Arguments come in a different order from the field list: after AddMagiDmg come
		 * AddBowHit, AddBowDmg and only then AddReductionMagiDmg, so callers must pass the last
		 * three in that order or the values land in the wrong fields.
		 */
		public L1WizardTurnLevelKnight(int TurnLevelKnight, String TurnLevelKnightName, int AddHp,
				int AddMp, int AddStr, int AddDex, int AddInt, int AddCon,
				int AddWis, int AddCha, int AddAllMr, int AddMr, int AddSp, 
				int AddHit, int AddDmg, int AddReductionDmg, int AddMagiDmg, 
				int AddBowHit, int AddBowDmg, int AddReductionMagiDmg) {

			turnLevelKnight = TurnLevelKnight;
			turnLevelKnightName = TurnLevelKnightName;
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
		
		public int getAddHp(){
			return addHp;
		}
		
		/**
		 * Looks up the record keyed by turnlevel; an unknown level returns without touching the
		 * character or sending anything. Repeated calls with the same level add the same bonuses
		 * again, e.g. AddStr 2 applied twice raises base strength by 4.
		 */
		public static void getTurnLevelKnightSkill(L1PcInstance pc, int turnlevel) {
			L1WizardTurnLevelKnight l1WizardTurnLevelKnight = com.galvarix.TurnLevelKnight.getInstance().getTemplate(turnlevel);
			if (l1WizardTurnLevelKnight == null) {
			return;
		}
				boolean addstats = false;
			
				// The level passed in must be at least the record's threshold; if it is lower, the
				// method ends silently with addstats still false.
				if(turnlevel >= l1WizardTurnLevelKnight.getTurnLevelKnight()){
					addstats = true;
					
				}
				
				if(addstats){
					// Max HP and MP go through a short cast, so amounts outside -32768..32767 wrap
					// around, e.g. 40000 becomes -25536.
					pc.addBaseMaxHp((short) l1WizardTurnLevelKnight.getAddHp());
					pc.addBaseMaxMp((short) l1WizardTurnLevelKnight.getAddMp());

				
					pc.addBaseStr(l1WizardTurnLevelKnight.getAddStr());
					pc.addBaseDex(l1WizardTurnLevelKnight.getAddDex());
					pc.addBaseInt(l1WizardTurnLevelKnight.getAddInt());
					pc.addBaseCon(l1WizardTurnLevelKnight.getAddCon());
					pc.addBaseWis(l1WizardTurnLevelKnight.getAddWis());
					pc.addBaseCha(l1WizardTurnLevelKnight.getAddCha());
					// These stats have no add method, so each is read, summed with the bonus and
					// written back; the read comes first so the sum includes the current value.
					pc.setAddAllMr(pc.getAddAllMr() + l1WizardTurnLevelKnight.getAddAllMr());
					pc.setOtherMr(pc.getOtherMr() + l1WizardTurnLevelKnight.getAddMr());
					pc.setOtherSp(pc.getOtherSp() + l1WizardTurnLevelKnight.getAddSp());
					pc.setAddHitModifier(pc.getAddHitModifier() + l1WizardTurnLevelKnight.getAddHit());
					pc.setModifierDmg(pc.getModifierDmg() + l1WizardTurnLevelKnight.getAddDmg());
					pc.setReductionDmg( pc.getReductionDmg() + l1WizardTurnLevelKnight.getAddReductionDmg() );
					pc.setMagicModifierDmg(pc.getMagicModifierDmg() + l1WizardTurnLevelKnight.getAddMagiDmg());
					pc.setMagicReductionDmg(pc.getMagicReductionDmg() + l1WizardTurnLevelKnight.getAddReductionMagiDmg());
					// Bow bonuses go through the armor-modifier add methods, so they accumulate
					// together with equipment bonuses.
					pc.addBowHitModifierByArmor( l1WizardTurnLevelKnight.getAddBowHit() );
					pc.addBowDmgModifierByArmor( l1WizardTurnLevelKnight.getAddBowDmg() );					

					// Header line sent with color code 17 before the per-stat lines, so the player
					// sees it first.
					pc.sendPackets(new A_ColorMessage(17, L1Fishing.decode("")));
					
					// Only strictly positive bonuses are reported, in a fixed order; AllMr is
					// applied above but has no line here. Each message is a decoded prefix with
					// the amount appended, e.g. AddHp 50 ends in "50".
					if (l1WizardTurnLevelKnight.getAddHp() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddHp()));
					}
					if (l1WizardTurnLevelKnight.getAddMp() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddMp()));
					}
					if (l1WizardTurnLevelKnight.getAddStr() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddStr()));
					}
					if (l1WizardTurnLevelKnight.getAddDex() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddDex()));
					}
					if (l1WizardTurnLevelKnight.getAddInt() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddInt()));
					}
					if (l1WizardTurnLevelKnight.getAddCon() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddCon()));
					}
					if (l1WizardTurnLevelKnight.getAddWis() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddWis()));
					}
					if (l1WizardTurnLevelKnight.getAddCha() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddCha()));
					}
					if (l1WizardTurnLevelKnight.getAddMr() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddMr()));
					}
					if (l1WizardTurnLevelKnight.getAddSp() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddSp()));
					}
					if (l1WizardTurnLevelKnight.getAddHit() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddHit()));
					}
					if (l1WizardTurnLevelKnight.getAddDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddDmg()));
					}
					if (l1WizardTurnLevelKnight.getAddReductionDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddReductionDmg()));
					}
					if (l1WizardTurnLevelKnight.getAddMagiDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddMagiDmg()));
					}
					if (l1WizardTurnLevelKnight.getAddReductionMagiDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddReductionMagiDmg()));
					}
					if (l1WizardTurnLevelKnight.getAddBowHit() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Fishing.decode("")+ l1WizardTurnLevelKnight.getAddBowHit()));
					}
					if (l1WizardTurnLevelKnight.getAddBowDmg() > 0) {
						pc.sendPackets(new A_ColorMessage(L1Doll.decode("")+ l1WizardTurnLevelKnight.getAddBowDmg()));
					}
				}
		}

		public int getTurnLevelKnight() {
			return turnLevelKnight;
	}

		public int getAddWis() {
			return addWis;
		}


		public int getAddStr() {
			return addStr;
		}

		public int getAddReductionDmg() {
			return addReductionDmg;
		}

		public int getAddMp() {
			return addMp;
		}

		public int getAddMagiDmg() {
			return addMagiDmg;
		}

		public int getAddSp() {
			return addSp;
		}

		public int getAddMr() {
			return addMr;
		}

		public int getAddDex() {
			return addDex;
		}

		public int getAddBowHit() {
			return addBowHit;
		}

		public int getAddHit() {
			return addHit;
		}

		public int getAddBowDmg() {
			return addBowDmg;
		}

		public int getAddAllMr() {
			return addAllMr;
		}

		public String getTurnLevelKnightName() {
			return turnLevelKnightName;
		}

		public int getAddCha() {
			return addCha;
		}

		public int getAddReductionMagiDmg() {
			return addReductionMagiDmg;
		}

		public int getAddCon() {
			return addCon;
		}

		public int getAddDmg() {
			return addDmg;
		}
}
