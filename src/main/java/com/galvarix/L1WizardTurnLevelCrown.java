/*
 * Holds one level-keyed bonus row and applies it. getTurnLevelCrownSkill finds the row in
 * TurnLevelCrown by the given level and adds its stat, resistance, spell power, hit and damage
 * bonuses to the player. It then sends a colored header followed by a message for most bonuses
 * greater than zero. The bonuses are added to the current values, not set, so each call stacks
 * them again. decode, Andy and decodeString all give the same per-character XOR transform.
 */
package com.galvarix;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.templates.L1EmblemIcon;
import com.alvito.server.timecontroller.StartTimer_Npc;

public class L1WizardTurnLevelCrown {
	private int addBowHit;
	private int addAllMr;
	private String turnLevelCrownName;
	private int addMp;
	private int addDmg;
	private int addDex;
	private int addHit;
	private int addSp;
	private int addCha;
	private int addBowDmg;
	private int addReductionDmg;
	private int addReductionMagiDmg;
	private int addInt;
	private int addMagiDmg;
	private int turnLevelCrown;
	private int addStr;
	private int addHp;
	private int addWis;
	private int addMr;
	private int addCon;
	
	public int getAddMr() {
		return this.addMr;
	}

	/**
	 * Decodes a string by XOR-ing its characters from the end, alternating two keys.
	 */
	public static String decode(Object obj)
	{
		// A null argument fails on length(), and a non-String argument fails the cast with
		// ClassCastException.
		String str = (String)obj;
		obj = str;
		char[] arrayOfChar = new char[str.length()];
		int i = ((String)obj).length() - 1;
		// The walk goes from the last character back toward the first. Positions at an even
		// distance from the end use 40 and the others use 39. For length 3, index 2 uses 40, index
		// 1 uses 39 and index 0 uses 40, and the length does not change.
		int k = 40;
		while (i >= 0)
		{
			int m = i--;
			arrayOfChar[m] = ((char)(((String)obj).charAt(m) ^ k));
			// The break ends the loop after index 0 when the length is odd. An empty string skips
			// the loop.
			if (i < 0)
				break;
			int n = i--;
			arrayOfChar[n] = ((char)(((String)obj).charAt(n) ^ 39));
		}
		return new String(arrayOfChar);
	}

	public String getTurnLevelCrownName() {
		return this.turnLevelCrownName;
	}

	public int getAddAllMr() {
		return this.addAllMr;
	}

	public int getAddHit() {
		return this.addHit;
	}

	public int getTurnLevelCrown() {
		return this.turnLevelCrown;
	}

	/**
	 * Arguments are positional: bow hit and bow damage come before the reduction of magic damage,
	 * which is last.
	 */
	public L1WizardTurnLevelCrown(int TurnLevelCrown, String TurnLevelCrownName, int AddHp, int AddMp, int AddStr, int AddDex,
			int AddInt, int AddCon, int AddWis, int AddCha, int AddAllMr, int AddMr, int AddSp, int AddHit, int AddDmg,
			int AddReductionDmg, int AddMagiDmg, int AddBowHit, int addBowDmg, int AddReductionMagiDmg) {
		this.turnLevelCrown = TurnLevelCrown;
		this.turnLevelCrownName = TurnLevelCrownName;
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

	public int getAddWis() {
		return this.addWis;
	}

	public int getAddDex() {
		return this.addDex;
	}

	public int getAddDmg() {
		return this.addDmg;
	}

	public int getAddReductionMagiDmg() {
		return this.addReductionMagiDmg;
	}

	public int getAddCha() {
		return this.addCha;
	}

	public int getAddInt() {
		return this.addInt;
	}

	public int getAddMagiDmg() {
		return this.addMagiDmg;
	}

	public int getAddSp() {
		return this.addSp;
	}

	public int getAddMp() {
		return this.addMp;
	}

	public int getAddReductionDmg() {
		return this.addReductionDmg;
	}

	public int getAddBowDmg() {
		return this.addBowDmg;
	}

	public int getAddCon() {
		return this.addCon;
	}

	public int getAddStr() {
		return this.addStr;
	}

	public int getAddHp() {
		return this.addHp;
	}

	public static void getTurnLevelCrownSkill(L1PcInstance pc, int turnlevel) {
		L1WizardTurnLevelCrown template = TurnLevelCrown.getInstance().getTemplate(turnlevel);
		if (template == null) {
			return;
		}
		
		boolean flag = false;
		// The bonus applies only if the requested level is at least the row's own threshold.
		if (turnlevel >= template.getTurnLevelCrown()) {
			flag = true;
		}
		
		if (flag) {
			// HP and MP bonuses are cast to short before they are added, so values outside -32768
			// to 32767 wrap; for example 40000 becomes -25536.
			pc.addBaseMaxHp((short) template.getAddHp());
			pc.addBaseMaxMp((short) template.getAddMp());
			pc.addBaseStr(template.getAddStr());
			pc.addBaseDex(template.getAddDex());
			pc.addBaseInt(template.getAddInt());
			pc.addBaseCon(template.getAddCon());
			pc.addBaseWis(template.getAddWis());
			pc.addBaseCha(template.getAddCha());
			// Each total is read, increased and written back, so the row adds on top of whatever
			// other sources have already set.
			pc.setAddAllMr(pc.getAddAllMr() + template.getAddAllMr());
			pc.setOtherMr(pc.getOtherMr() + template.getAddMr());
			pc.setOtherSp(pc.getOtherSp() + template.getAddSp());
			pc.setAddHitModifier(pc.getAddHitModifier() + template.getAddHit());
			pc.setModifierDmg(pc.getModifierDmg() + template.getAddDmg());
			pc.setReductionDmg(pc.getReductionDmg() + template.getAddReductionDmg());
			pc.setMagicModifierDmg(pc.getMagicModifierDmg() + template.getAddMagiDmg());
			pc.setMagicReductionDmg(pc.getMagicReductionDmg() + template.getAddReductionMagiDmg());
			// Bow hit and bow damage use the add...ByArmor calls instead of the get/set pairs used
			// above.
			pc.addBowHitModifierByArmor(template.getAddBowHit());
			pc.addBowDmgModifierByArmor(template.getAddBowDmg());
			// The header is sent with 17 as its first argument, before any bonus line.
			pc.sendPackets(new A_ColorMessage(17, L1EmblemIcon.decode("")));
			// Bonuses of zero or less are still applied above but get no message. AddAllMr never
			// gets a message line, even when it is positive.
			if (template.getAddHp() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddHp()));
			}
			if (template.getAddMp() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddMp()));
			}
			
			if (template.getAddStr() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddStr()));
			}
			if (template.getAddDex() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddDex()));
			}
			if (template.getAddInt() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddInt()));
			}
			if (template.getAddCon() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddCon()));
			}
			if (template.getAddWis() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddWis()));
			}
			if (template.getAddCha() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddCha()));
			}
			
			if (template.getAddMr() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddMr()));
			}
			if (template.getAddSp() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddSp()));
			}
			
			if (template.getAddHit() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddHit()));
			}
			if (template.getAddDmg() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddDmg()));
			}
			if (template.getAddReductionDmg() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddReductionDmg()));
			}
			if (template.getAddMagiDmg() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddMagiDmg()));
			}
			if (template.getAddReductionMagiDmg() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddReductionMagiDmg()));
			}
			if (template.getAddBowHit() > 0) {
				pc.sendPackets(new A_ColorMessage(L1EmblemIcon.decode("") + template.getAddBowHit()));
			}
			if (template.getAddBowDmg() > 0) {
				pc.sendPackets(new A_ColorMessage(StartTimer_Npc.decode("") + template.getAddBowDmg()));
			}
		}
	}

	public int getAddBowHit() {
		return this.addBowHit;
	}

	/**
	 * Andy and decodeString only forward to decode, so all three return the same result.
	 */
	public static String Andy(final Object obj) {
		return decode(obj);
	}

	public static String decodeString(final Object obj) {
		return decode(obj);
	}
}
