/*
 * Handles the use of a transformation scroll item. The executor refuses use on three map ids, then
 * turns the item id, the user's sex and the user's class into one poly id and transforms the user
 * with it. execute does the map checks and owns the item consumption. Andy does the awakening
 * check, the id lookup and the doPoly call, and its boolean tells execute whether to spend the
 * item. One unit is removed only after Andy returns true, so a refused use leaves the stack
 * unchanged.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1PolyMorph;
import com.alvito.server.serverpackets.S_ServerMessage;

/**
 * Executor for the scroll item ids 49149 through 49155. The class has no fields, so every call
 * works only on the arguments it is given.
 */
public class XiaNa_Change_Reel extends ItemExecutor {

	/**
	 * Private so that instances come only from get().
	 */
	private XiaNa_Change_Reel() {
	}

	/**
	 * Builds a fresh executor on each call rather than sharing one. The class holds no state, so
	 * the two would behave the same.
	 */
	public static ItemExecutor get() {
		return new XiaNa_Change_Reel();
	}

	/**
	 * The data array is not read; only the user and the used item matter. Map checks run first, so
	 * a refused map never reaches the awakening check or the inventory.
	 */
	@Override
	public void execute(int[] data, L1PcInstance pc, L1ItemInstance item) {
		// Map ids 5300, 9000 and 9100 are each refused with the same message 1170 and an early
		// return, so nothing is consumed there. Another forbidden map needs its own block or an
		// added condition in one of these tests.
		if (pc.getMapId() == 5300) {
			pc.sendPackets(new S_ServerMessage(1170));
			return;
		}

		if (pc.getMapId() == 9000) {
			pc.sendPackets(new S_ServerMessage(1170));
			return;
		}

		if (pc.getMapId() == 9100) {
			pc.sendPackets(new S_ServerMessage(1170));
			return;
		}

		// Read from the used instance, so one executor serves all seven scroll ids and the branch
		// chain in Andy tells them apart.
		final int itemId = item.getItemId();
		// Andy answers false when the awakening check refuses; the item is kept then.
		if (Andy(pc, itemId)) {
			// Only a count of 1 is removed, so a stacked item loses one unit per successful use.
			pc.getInventory().removeItem(item, 1L);
		}
	}

	/**
	 * Picks the poly id from the item id, the sex and the class, then transforms the user. Sex is
	 * tested only as 0 or 1. False when the user is in an awakening state and is not transformed.
	 */
	private boolean Andy(L1PcInstance pc, int itemId) {
		// The awakening state is read once, before any lookup. Ids 185, 190 and 195 each block the
		// transform and send message 1384 instead, and no poly id is computed.
		int awakeSkill = pc.getAwakeSkillId();
		// 覺醒技能狀態中不可變身
		if ((awakeSkill == 185) || (awakeSkill == 190)
				|| (awakeSkill == 195)) {
			pc.sendPackets(new S_ServerMessage(1384));
			return false;
		} else {
			// Passed unchanged as the third argument of doPoly on every path, so changing it
			// affects all scrolls and classes alike.
			final int numType = 1800;
			// Starts at 0 and is only overwritten by a matching branch of the chain below.
			int polyId = 0;
			// Every branch, including the final else, sets this to pc, so doPoly always receives
			// the user and never null.
			L1PcInstance target = null;

			// The chain is a table with a fixed layout. For the first five classes the id is 6822,
			// plus 10 per step above 49149. Then add 0 or 1 for crown, 2 or 3 for knight, 4 or 5
			// for elf, 6 or 7 for wizard and 8 or 9 for dark elf, using the odd value for sex 1.
			// For example, 49151 on a sex-1 elf gives 6822 + 20 + 5 = 6847. The first matching
			// branch wins.
			if ((itemId == 49149) && (pc.get_sex() == 0) && (pc.isCrown())) {// 變形卷軸
				polyId = 6822;// 王族 男
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 1)
					&& (pc.isCrown())) {// 王族
				polyId = 6823;// 女性
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 0)
					&& (pc.isKnight())) {// 騎士
				polyId = 6824;// 男
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 1)
					&& (pc.isKnight())) {// 騎士
				polyId = 6825;// 女性
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 0)
					&& (pc.isElf())) {// 妖精
				polyId = 6826;// 男
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 1)
					&& (pc.isElf())) {// 妖精
				polyId = 6827;// 女性
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 0)
					&& (pc.isWizard())) {// 法師
				polyId = 6828;// 男
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 1)
					&& (pc.isWizard())) {// 法師
				polyId = 6829;// 女性
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 0)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6830;// 男
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 1)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6831;// 女性
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 0)
					&& (pc.isDragonKnight())) {// 龍騎
				// Dragon knights and illusionists use a second range: 7139, plus 4 per step above
				// 49149, plus 0 or 1 for dragon knight and 2 or 3 for illusionist. For 49151, a
				// sex-0 dragon knight gets 7139 + 8 = 7147, matching the block further down.
				polyId = 7139;// 男
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 1)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7140;// 女性
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 0)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7141;// 男
				target = pc;
			} else if ((itemId == 49149) && (pc.get_sex() == 1)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7142;// 女性
				target = pc;

			} else if ((itemId == 49150) && (pc.get_sex() == 0)
					&& (pc.isCrown())) {
				// Second scroll id, 49150: the same class order as the first block, with every id
				// shifted by 10 in the first range and by 4 in the second.
				polyId = 6832;// 王族 男
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 1)
					&& (pc.isCrown())) {// 王族
				polyId = 6833;// 女性
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 0)
					&& (pc.isKnight())) {// 騎士
				polyId = 6834;// 男
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 1)
					&& (pc.isKnight())) {// 騎士
				polyId = 6835;// 女性
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 0)
					&& (pc.isElf())) {// 妖精
				polyId = 6836;// 男
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 1)
					&& (pc.isElf())) {// 妖精
				polyId = 6837;// 女性
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 0)
					&& (pc.isWizard())) {// 法師
				polyId = 6838;// 男
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 1)
					&& (pc.isWizard())) {// 法師
				polyId = 6839;// 女性
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 0)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6840;// 男
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 1)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6841;// 女性
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 0)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7143;// 男
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 1)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7144;// 女性
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 0)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7145;// 男
				target = pc;
			} else if ((itemId == 49150) && (pc.get_sex() == 1)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7146;// 女性
				target = pc;

			} else if ((itemId == 49151) && (pc.get_sex() == 0)
					&& (pc.isCrown())) {
				// Third scroll id, 49151: its ids run 6842 to 6851 and 7147 to 7150, ten and four
				// above the previous block.
				polyId = 6842;// 王族 男
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 1)
					&& (pc.isCrown())) {// 王族
				polyId = 6843;// 女性
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 0)
					&& (pc.isKnight())) {// 騎士
				polyId = 6844;// 男
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 1)
					&& (pc.isKnight())) {// 騎士
				polyId = 6845;// 女性
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 0)
					&& (pc.isElf())) {// 妖精
				polyId = 6846;// 男
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 1)
					&& (pc.isElf())) {// 妖精
				polyId = 6847;// 女性
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 0)
					&& (pc.isWizard())) {// 法師
				polyId = 6848;// 男
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 1)
					&& (pc.isWizard())) {// 法師
				polyId = 6849;// 女性
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 0)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6850;// 男
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 1)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6851;// 女性
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 0)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7147;// 男
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 1)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7148;// 女性
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 0)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7149;// 男
				target = pc;
			} else if ((itemId == 49151) && (pc.get_sex() == 1)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7150;// 女性
				target = pc;

			} else if ((itemId == 49152) && (pc.get_sex() == 0)
					&& (pc.isCrown())) {
				// Fourth scroll id, 49152: ids 6852 to 6861 and 7151 to 7154, following the same
				// step of ten and four.
				polyId = 6852;// 王族 男
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 1)
					&& (pc.isCrown())) {// 王族
				polyId = 6853;// 女性
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 0)
					&& (pc.isKnight())) {// 騎士
				polyId = 6854;// 男
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 1)
					&& (pc.isKnight())) {// 騎士
				polyId = 6855;// 女性
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 0)
					&& (pc.isElf())) {// 妖精
				polyId = 6856;// 男
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 1)
					&& (pc.isElf())) {// 妖精
				polyId = 6857;// 女性
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 0)
					&& (pc.isWizard())) {// 法師
				polyId = 6858;// 男
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 1)
					&& (pc.isWizard())) {// 法師
				polyId = 6859;// 女性
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 0)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6860;// 男
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 1)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6861;// 女性
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 0)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7151;// 男
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 1)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7152;// 女性
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 0)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7153;// 男
				target = pc;
			} else if ((itemId == 49152) && (pc.get_sex() == 1)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7154;// 女性
				target = pc;

			} else if ((itemId == 49153) && (pc.get_sex() == 0)
					&& (pc.isCrown())) {
				// Fifth scroll id, 49153: ids 6862 to 6871 and 7155 to 7158.
				polyId = 6862;// 王族 男
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 1)
					&& (pc.isCrown())) {// 王族
				polyId = 6863;// 女性
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 0)
					&& (pc.isKnight())) {// 騎士
				polyId = 6864;// 男
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 1)
					&& (pc.isKnight())) {// 騎士
				polyId = 6865;// 女性
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 0)
					&& (pc.isElf())) {// 妖精
				polyId = 6866;// 男
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 1)
					&& (pc.isElf())) {// 妖精
				polyId = 6867;// 女性
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 0)
					&& (pc.isWizard())) {// 法師
				polyId = 6868;// 男
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 1)
					&& (pc.isWizard())) {// 法師
				polyId = 6869;// 女性
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 0)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6870;// 男
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 1)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6871;// 女性
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 0)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7155;// 男
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 1)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7156;// 女性
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 0)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7157;// 男
				target = pc;
			} else if ((itemId == 49153) && (pc.get_sex() == 1)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7158;// 女性
				target = pc;

			} else if ((itemId == 49154) && (pc.get_sex() == 0)
					&& (pc.isCrown())) {
				// Sixth scroll id, 49154: ids 6872 to 6881 and 7159 to 7162.
				polyId = 6872;// 王族 男
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 1)
					&& (pc.isCrown())) {// 王族
				polyId = 6873;// 女性
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 0)
					&& (pc.isKnight())) {// 騎士
				polyId = 6874;// 男
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 1)
					&& (pc.isKnight())) {// 騎士
				polyId = 6875;// 女性
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 0)
					&& (pc.isElf())) {// 妖精
				polyId = 6876;// 男
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 1)
					&& (pc.isElf())) {// 妖精
				polyId = 6877;// 女性
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 0)
					&& (pc.isWizard())) {// 法師
				polyId = 6878;// 男
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 1)
					&& (pc.isWizard())) {// 法師
				polyId = 6879;// 女性
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 0)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6880;// 男
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 1)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6881;// 女性
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 0)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7159;// 男
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 1)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7160;// 女性
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 0)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7161;// 男
				target = pc;
			} else if ((itemId == 49154) && (pc.get_sex() == 1)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7162;// 女性
				target = pc;

			} else if ((itemId == 49155) && (pc.get_sex() == 0)
					&& (pc.isCrown())) {
				// Last scroll id, 49155: ids 6882 to 6891 and 7163 to 7166. Its final entry is
				// handled inside the closing else rather than as its own branch.
				polyId = 6882;// 王族 男
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 1)
					&& (pc.isCrown())) {// 王族
				polyId = 6883;// 女性
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 0)
					&& (pc.isKnight())) {// 騎士
				polyId = 6884;// 男
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 1)
					&& (pc.isKnight())) {// 騎士
				polyId = 6885;// 女性
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 0)
					&& (pc.isElf())) {// 妖精
				polyId = 6886;// 男
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 1)
					&& (pc.isElf())) {// 妖精
				polyId = 6887;// 女性
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 0)
					&& (pc.isWizard())) {// 法師
				polyId = 6888;// 男
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 1)
					&& (pc.isWizard())) {// 法師
				polyId = 6889;// 女性
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 0)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6890;// 男
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 1)
					&& (pc.isDarkelf())) {// 黑妖
				polyId = 6891;// 女性
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 0)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7163;// 男
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 1)
					&& (pc.isDragonKnight())) {// 龍騎
				polyId = 7164;// 女性
				target = pc;
			} else if ((itemId == 49155) && (pc.get_sex() == 0)
					&& (pc.isIllusionist())) {// 幻術
				polyId = 7165;// 男
				target = pc;
			} else {
				// This test holds the last table entry: 49155 for a sex-1 illusionist gives 7139 +
				// 24 + 3 = 7166. Any combination that no earlier branch matched also reaches this
				// else, such as another item id or a sex other than 0 or 1. In that case polyId
				// keeps its initial 0.
				if ((itemId == 49155) && (pc.get_sex() == 1)
						&& (pc.isIllusionist())) {// 幻術
					polyId = 7166;// 女性
				}
				// Set outside the inner test, so target is pc on this path whether or not the
				// inner condition held.
				target = pc;
			}
			// Reached on every path past the awakening check, with whatever polyId the chain left.
			// The third and fourth arguments are the same constants for all scrolls, sexes and
			// classes.
			L1PolyMorph.doPoly(target, polyId, numType, 1);
			// The true result goes back to execute, which then removes one unit. This method
			// itself never touches the inventory.
			return true;
		}
	}
}
