/*
 * Undoes the stat changes of a timed item effect when it ends, choosing what to undo by the skill
 * id the instance was built with. Only stop acts; the start methods do nothing and the int ones
 * return 0. Special potions take their amounts from the static fields of ConfigSpecialPotion01 to
 * 05. Transform items take theirs from the per-player amounts recorded in L1PcOther, which stop
 * also zeroes. Each handled id ends by resending the player's own status.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.config.ConfigSpecialPotion01;
import com.alvito.config.ConfigSpecialPotion02;
import com.alvito.config.ConfigSpecialPotion03;
import com.alvito.config.ConfigSpecialPotion04;
import com.alvito.config.ConfigSpecialPotion05;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.templates.L1PcOther;

/**
 * The end of a timed item effect that an item's use starts itself: takes back what the use gave. The
 * special potions (9631-9635) gave their config's values, the magic damage / damage reduction items
 * (9637, 9638) set the item percents, the transform items (9301-9321) recorded what they gave in
 * {@link L1PcOther}'s "by item use" values.
 */
public class ItemEffectEnd extends SkillMode {

	/**
	 * Chooses the case in stop; L1SkillMode gives each instance one registered id.
	 */
	private final int _skillId;

	public ItemEffectEnd(final int skillId) {
		_skillId = skillId;
	}

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic, final int integer) {
		return 0;
	}

	@Override
	public int start(final L1NpcInstance npc, final L1Character cha, final L1Magic magic, final int integer) {
		return 0;
	}

	@Override
	public void start(final L1PcInstance srcpc, final Object obj) {
	}

	@Override
	public void stop(final L1Character cha) {
		if (!(cha instanceof L1PcInstance)) {
			return;
		}
		final L1PcInstance pc = (L1PcInstance) cha;
		// Fetched before the switch because the transform-item cases need this record; the potion
		// cases ignore it.
		final L1PcOther other = pc.get_other();
		switch (_skillId) {
		case 9631:
			// Each potion case subtracts its config's three Buff fields as they stand when the
			// effect ends.
			pc.addStr(-ConfigSpecialPotion01.Buff_01);
			pc.addDmgup(-ConfigSpecialPotion01.Buff_02);
			pc.addHitup(-ConfigSpecialPotion01.Buff_03);
			break;
		case 9632:
			pc.addDex(-ConfigSpecialPotion02.Buff_01);
			pc.addBowDmgup(-ConfigSpecialPotion02.Buff_02);
			pc.addBowHitup(-ConfigSpecialPotion02.Buff_03);
			break;
		case 9633:
			pc.addInt(-ConfigSpecialPotion03.Buff_01);
			pc.addSp(-ConfigSpecialPotion03.Buff_02);
			// Magic hit by item is lowered by reading the current value and setting it back less
			// Buff_03.
			pc.setOtherMagicHitByItem(pc.getOtherMagicHitByItem() - ConfigSpecialPotion03.Buff_03);
			break;
		case 9634:
			pc.addWis(-ConfigSpecialPotion04.Buff_01);
			pc.addMpr(-ConfigSpecialPotion04.Buff_02);
			pc.addMr(-ConfigSpecialPotion04.Buff_03);
			break;
		case 9635:
			pc.addCon(-ConfigSpecialPotion05.Buff_01);
			pc.addHpr(-ConfigSpecialPotion05.Buff_02);
			// AC is the one stat here changed by adding its Buff value rather than subtracting it.
			pc.addAc(ConfigSpecialPotion05.Buff_03);
			break;
		case 9637:
			// Both percents are reset to 0 rather than reduced, so they end at 0 whatever amount
			// was set.
			pc.setOtherMagiDmgRPercentByItem(0);
			pc.setOtherMagiDmgPercentByItem(0);
			break;
		case 9638:
			pc.setOtherReductionDmgRPercentByItem(0);
			pc.setOtherReductionDmgPercentByItem(0);
			break;
		case 9301:
			// Transform cases subtract the recorded amount, then zero the record. With a recorded
			// 3 and a hit modifier of 10, the modifier becomes 7, and a repeated stop subtracts 0.
			// Reading before zeroing is what lets the subtraction use the real amount.
			pc.setAddHitModifier(pc.getAddHitModifier() - other.getOtherHitByItemUse());
			other.setOtherHitByItemUse(0);
			break;
		case 9302:
			pc.setModifierDmg(pc.getModifierDmg() - other.getOtherDmgByItemUse());
			other.setOtherDmgByItemUse(0);
			break;
		case 9303:
			pc.setOtherSp(pc.getOtherSp() - other.getOtherSpByItemUse());
			other.setOtherSpByItemUse(0);
			break;
		case 9304:
			pc.setAddAllMr(pc.getAddAllMr() - other.getOtherMrByItemUse());
			other.setOtherMrByItemUse(0);
			break;
		case 9306:
			pc.setReductionDmg(pc.getReductionDmg() - other.getOtherReductionDmgByItemUse());
			other.setOtherReductionDmgByItemUse(0);
			break;
		case 9307:
			pc.setMagicModifierDmg(pc.getMagicModifierDmg() - other.getOtherMagiDmgByItemUse());
			other.setOtherMagiDmgByItemUse(0);
			break;
		case 9308:
			pc.setMagicReductionDmg(pc.getMagicReductionDmg() - other.getOtherReductionMagiDmgByItemUse());
			other.setOtherReductionMagiDmgByItemUse(0);
			break;
		case 9309:
			// Cases 9309 to 9316 lower base values (max HP, max MP, the six stats) by passing a
			// negative amount.
			pc.addBaseMaxHp(-other.getOtherHpByItemUse());
			other.setOtherHpByItemUse(0);
			break;
		case 9310:
			pc.addBaseMaxMp(-other.getOtherMpByItemUse());
			other.setOtherMpByItemUse(0);
			break;
		case 9311:
			pc.addBaseStr(-other.getOtherStrByItemUse());
			other.setOtherStrByItemUse(0);
			break;
		case 9312:
			pc.addBaseDex(-other.getOtherDexByItemUse());
			other.setOtherDexByItemUse(0);
			break;
		case 9313:
			pc.addBaseInt(-other.getOtherIntByItemUse());
			other.setOtherIntByItemUse(0);
			break;
		case 9314:
			pc.addBaseCon(-other.getOtherConByItemUse());
			other.setOtherConByItemUse(0);
			break;
		case 9315:
			pc.addBaseWis(-other.getOtherWisByItemUse());
			other.setOtherWisByItemUse(0);
			break;
		case 9316:
			pc.addBaseCha(-other.getOtherChaByItemUse());
			other.setOtherChaByItemUse(0);
			break;
		case 9317:
			pc.setOtherDoubleDmg(pc.getOtherDoubleDmg() - other.getOtherDoubleDmgByItemUse());
			other.setOtherDoubleDmgByItemUse(0);
			break;
		case 9318:
			pc.setOtherDoubleDmgHurt(pc.getOtherDoubleDmgHurt() - other.getOtherDoubleDmgHurtByItemUse());
			other.setOtherDoubleDmgHurtByItemUse(0);
			break;
		case 9319:
			pc.setOtherDoubleMagiDmg(pc.getOtherDoubleMagiDmg() - other.getOtherDoubleMagiDmgByItemUse());
			other.setOtherDoubleMagiDmgByItemUse(0);
			break;
		case 9320:
			pc.setOtherDoubleMagiDmgHurt(pc.getOtherDoubleMagiDmgHurt() - other.getOtherDoubleMagiDmgHurtByItemUse());
			other.setOtherDoubleMagiDmgHurtByItemUse(0);
			break;
		case 9321:
			pc.setOtherExp(pc.getOtherExp() - other.getOtherExpByItemUse());
			other.setOtherExpByItemUse(0);
			break;
		// An unlisted id returns here, so no status packet is sent for it.
		default:
			return;
		}
		// Sent once after any handled case, so the client shows the lowered values.
		pc.sendPackets(new S_OwnCharStatus(pc));
	}
}
