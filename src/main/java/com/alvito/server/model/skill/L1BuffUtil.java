package com.alvito.server.model.skill;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

/**
 * Helpers for buffs that exclude each other: potions, experience potions, buff stones, dragon
 * signs and the absolute barrier.
 */
public class L1BuffUtil {

	/** "Nothing happens" (the new buff is refused). */
	private static final int MSG_NOTHING = 79;

	/** "Your throat is blocked, you cannot drink". */
	private static final int MSG_DECAY_POTION = 698;

	/** True when the player may drink a potion (no decay potion on him); otherwise tells him. */
	public static boolean stopPotion(final L1PcInstance pc) {
		if (pc.hasSkillEffect(L1SkillId.DECAY_POTION)) {
			pc.sendPackets(new S_ServerMessage(MSG_DECAY_POTION));
			return false;
		}
		return true;
	}

	/** Ends the absolute barrier when the player holds it (acting breaks it). */
	public static void cancelAbsoluteBarrier(final L1PcInstance pc) {
		if (pc.hasSkillEffect(L1SkillId.ABSOLUTE_BARRIER)) {
			pc.removeSkillEffect(L1SkillId.ABSOLUTE_BARRIER);
		}
	}

	/** Ends every buff stone effect, so a new stone replaces the old one. */
	public static void cancelBuffStone(final L1PcInstance pc) {
		removeRange(pc, L1SkillId.BUFF_STONE_BEGIN, L1SkillId.BUFF_STONE_END);
	}

	/** Seconds left on the player's dragon sign, or -1 when he has none. */
	public static int cancelDragonSign(final L1PcInstance pc) {
		for (int id = L1SkillId.DRAGON_SIGN_BEGIN; id <= L1SkillId.DRAGON_SIGN_END; id++) {
			if (pc.hasSkillEffect(id)) {
				return pc.getSkillEffectTimeSec(id);
			}
		}
		return -1;
	}

	/** Seconds left on the player's dominate power effect, 0 when he has none. */
	public static int getDominatePower(final L1PcInstance pc) {
		int left = 0;
		for (int id = L1SkillId.DOMINATE_POWER_BEGIN; id <= L1SkillId.DOMINATE_POWER_END; id++) {
			if (pc.hasSkillEffect(id)) {
				left = Math.max(left, pc.getSkillEffectTimeSec(id));
			}
		}
		return left;
	}

	/**
	 * The talent experience skill: refused while an experience potion runs (they don't stack),
	 * otherwise the previous talent effect ends and true is returned.
	 */
	public static boolean cancelExpSkill_3(final L1PcInstance pc) {
		for (final int id : L1SkillId.EXP_POTIONS) {
			if (pc.hasSkillEffect(id)) {
				pc.sendPackets(new S_ServerMessage(MSG_NOTHING));
				return false;
			}
		}
		for (final int id : L1SkillId.EXP_SKILL_3) {
			pc.removeSkillEffect(id);
		}
		return true;
	}

	public static boolean cancelExp13(final L1PcInstance pc) {
		return cancelExp(pc, 0);
	}

	public static boolean cancelExp15(final L1PcInstance pc) {
		return cancelExp(pc, 1);
	}

	public static boolean cancelExp17(final L1PcInstance pc) {
		return cancelExp(pc, 2);
	}

	public static boolean cancelExp20(final L1PcInstance pc) {
		return cancelExp(pc, 3);
	}

	public static boolean cancelExp25(final L1PcInstance pc) {
		return cancelExp(pc, 4);
	}

	public static boolean cancelExp30(final L1PcInstance pc) {
		return cancelExp(pc, 5);
	}

	public static boolean cancelExp35(final L1PcInstance pc) {
		return cancelExp(pc, 6);
	}

	public static boolean cancelExp40(final L1PcInstance pc) {
		return cancelExp(pc, 7);
	}

	public static boolean cancelExp45(final L1PcInstance pc) {
		return cancelExp(pc, 8);
	}

	public static boolean cancelExp50(final L1PcInstance pc) {
		return cancelExp(pc, 9);
	}

	public static boolean cancelExp55(final L1PcInstance pc) {
		return cancelExp(pc, 10);
	}

	public static boolean cancelExp60(final L1PcInstance pc) {
		return cancelExp(pc, 11);
	}

	/**
	 * An experience potion of rank {@code rank} in {@link L1SkillId#EXP_POTIONS}: refused while a
	 * stronger one runs; otherwise the weaker or equal ones (and the talent effect) end.
	 */
	private static boolean cancelExp(final L1PcInstance pc, final int rank) {
		final int[] potions = L1SkillId.EXP_POTIONS;
		for (int i = rank + 1; i < potions.length; i++) {
			if (pc.hasSkillEffect(potions[i])) {
				pc.sendPackets(new S_ServerMessage(MSG_NOTHING));
				return false;
			}
		}
		for (int i = 0; i <= rank; i++) {
			pc.removeSkillEffect(potions[i]);
		}
		for (final int id : L1SkillId.EXP_SKILL_3) {
			pc.removeSkillEffect(id);
		}
		return true;
	}

	private static void removeRange(final L1PcInstance pc, final int first, final int last) {
		for (int id = first; id <= last; id++) {
			if (pc.hasSkillEffect(id)) {
				pc.removeSkillEffect(id);
			}
		}
	}
}
