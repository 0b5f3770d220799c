package com.alvito.server.model;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Stand-in for the magic entry point: picks the calculation for the caster (L1MagicPc for a
 * player) and hands the damage work to it.
 */
public class L1Magic {

	private final L1MagicMode _magic;

	public L1Magic(final L1PcInstance attacker, final L1Character target) {
		_magic = new L1MagicPc(attacker, target);
	}

	/** Whether the skill takes hold on the target (its chance from the caster's magic level, the target's MR). */
	public boolean calcProbabilityMagic(final int skillId) {
		return _magic.calcProbabilityMagic(skillId);
	}

	/** The damage the skill does to the target. */
	public int calcMagicDamage(final int skillId) {
		return _magic.calcMagicDamage(skillId);
	}

	/** Applies the damage (and MP drained) to the target and shows it. */
	public void commit(final int damage, final int drain) {
		_magic.commit(damage, drain);
	}
}
