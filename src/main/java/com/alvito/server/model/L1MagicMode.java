package com.alvito.server.model;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillId;

import java.util.Random;

/**
 * The base of a magic calculation (caster, target, hit chance, damage, healing); L1MagicPc is the
 * one for a player caster.
 */
public abstract class L1MagicMode {

	/** The same random source for all magic. */
	protected static final Random _random = new Random();

	/** 1: player on player, 2: player on NPC. */
	protected int _calcType;

	/** The casting player. */
	protected L1PcInstance _pc;

	/** The target when it is a player (_calcType 1). */
	protected L1PcInstance _targetPc;

	/** The target when it is an NPC (_calcType 2). */
	protected L1NpcInstance _targetNpc;

	/** The caster's weapon while the damage is worked out. */
	protected L1ItemInstance _weapon;

	/** Damage / chance multiplier in tenths (10 = unchanged). */
	protected int _leverage = 10;

	/** Applies the damage (and the MP drained) to the target. */
	public abstract void commit(int damage, int drain);

	/** Whether the skill takes hold on the target. */
	public abstract boolean calcProbabilityMagic(int skillId);

	/** The damage the skill does to the target. */
	public abstract int calcMagicDamage(int skillId);

	/** The HP the skill heals. */
	public abstract int calcHealing(int skillId);

	/** The multiplier in tenths applied to damage and chance. */
	protected int getLeverage() {
		return _leverage;
	}

	/** The target's magic resistance. */
	protected int getTargetMr() {
		if (_calcType == 1 && _targetPc != null) {
			return _targetPc.getMr();
		}
		if (_targetNpc != null) {
			return _targetNpc.getMr();
		}
		return 0;
	}

	/** The spell power the caster has from items and buffs. */
	protected int getTargetSp() {
		return _pc.getSp();
	}

	/** Whether the target player dodges the magic (evasion is per mille). */
	protected boolean calcEvasion() {
		if (_targetPc == null) {
			return false;
		}
		return _random.nextInt(1000) < _targetPc.get_evasion();
	}

	/**
	 * The target's resistance to an element (1 earth, 2 fire, 4 water, 8 wind) as a fraction:
	 * 0 none, 1 full, negative when weak to it.
	 */
	protected double calcAttrResistance(final int attr) {
		final L1Character target = (_calcType == 1) ? _targetPc : _targetNpc;
		if (target == null) {
			return 0;
		}
		int resist;
		switch (attr) {
		case 1:
			resist = target.getEarth();
			break;
		case 2:
			resist = target.getFire();
			break;
		case 4:
			resist = target.getWater();
			break;
		case 8:
			resist = target.getWind();
			break;
		default:
			return 0;
		}
		return Math.max(-100, Math.min(100, resist)) / 100.0;
	}

	/** True when the target takes no damage: behind an absolute barrier or frozen. */
	protected boolean dmg0(final L1Character target) {
		return target.hasSkillEffect(L1SkillId.ABSOLUTE_BARRIER) || L1WeaponSkill.isFreeze(target);
	}

	/** The damage the caster's clan skill adds (its level), 0 without a clan. */
	protected double getDamageUpByClan(final L1PcInstance pc) {
		final L1Clan clan = pc.getClan();
		return (clan == null) ? 0 : clan.getClanSkillLv();
	}

	/** The damage the target's clan skill takes off (its level), 0 without a clan. */
	protected double getDamageReductionByClan(final L1PcInstance pc) {
		final L1Clan clan = pc.getClan();
		return (clan == null) ? 0 : clan.getClanSkillLv();
	}
}
