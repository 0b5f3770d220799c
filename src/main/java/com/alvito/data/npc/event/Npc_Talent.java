/*
 * Runs an NPC dialog in which a player spends unspent talent points to raise twelve separate
 * talents, one level per command, up to level 3 through these commands. talk makes no set calls.
 * It reads the player's point count and twelve talent levels and sends them as thirteen strings in
 * one dialog packet tied to the NPC's id. action compares the returned command against thirty-six
 * fixed strings, one per talent tier. When the player holds a point and the talent sits exactly
 * one level below that tier, it spends the point and raises the level; otherwise it answers with a
 * message. All state lives on the player object, so a talk after an action shows the new values.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigDayReward14;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1ExcludingList;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has no instance fields, only the static logger, so every instance behaves the same and holds
 * nothing per player between calls.
 */
public class Npc_Talent extends NpcExecutor {
	/**
	 * Shared by all instances and used only by action's catch block.
	 */
	private static final Log _log = LogFactory.getLog(Npc_Talent.class);

	/**
	 * Private so that instances come only from get(), which builds a new one on each call.
	 */
	private Npc_Talent() {
	}

	public static NpcExecutor get() {
		return new Npc_Talent();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// Read once here and sent unchanged; talk never writes it, so opening the dialog again
		// costs nothing.
		final int Dropping1 = pc.getTalentCount();// 可分配点数
		// 取得角色目前拥有属性
		final int Dropping3 = pc.getTalent1();
		final int Dropping4 = pc.getTalent2();
		final int Dropping5 = pc.getTalent3();
		final int Dropping6 = pc.getTalent4();
		final int Dropping7 = pc.getTalent5();
		final int Dropping8 = pc.getTalent6();
		final int Dropping9 = pc.getTalent7();
		final int Dropping10 = pc.getTalent8();
		final int Dropping11 = pc.getTalent9();
		final int Dropping12 = pc.getTalent10();
		final int Dropping13 = pc.getTalent11();
		final int Dropping14 = pc.getTalent12();
		// Entry order is the order sent: index 0 holds the unspent point count and indexes 1 to 12
		// hold talents 1 to 12. Each talent value sits between two helper strings, while the count
		// gets only the trailing one. With a count of 5, entry 0 is "5" followed by that trailing
		// text. The concatenation already yields a String, so String.valueOf passes it through.
		final String[] clientStrAry = new String[] {
				String.valueOf(Dropping1 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping3 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping4 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping5 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping6 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping7 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping8 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping9 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping10 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping11 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping12 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping13 + ConfigDayReward14.Andy(""))//
				, String.valueOf(L1ExcludingList.Andy("") + Dropping14 + ConfigDayReward14.Andy(""))//
		};
		// Sends the NPC's object id, a dialog key from the helper and the thirteen values together
		// in one packet.
		pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ExcludingList.Andy(""), clientStrAry));
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		// A single try covers all thirty-six blocks and the closing packets. An exception in any
		// block skips every block after it and the close and final message, but changes already
		// made stay in place.
		try {
			// Tier 1 of talent 1 needs at least one point and a level of exactly 0. Trace: count 2
			// and level 0 become count 1 and level 1, followed by one message.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent1() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent1(pc.getTalent1() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent1() >= 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Tier 2 needs the level to be exactly 1, so a talent cannot skip from 0 to 2. Trace:
			// level 1 and count 3 become level 2 and count 2.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent1() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent1(pc.getTalent1() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent1() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent1() >= 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Tier 3 needs the level to be exactly 2, which caps what these commands can reach at
			// 3.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent1() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent1(pc.getTalent1() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent1() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent1() < 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent1() >= 3) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Every block is a plain if rather than else-if, so all thirty-six comparisons run for
			// each command. A command equal to more than one block's string runs each of those
			// blocks in order, and a later block sees a level raised by an earlier one. Talent 2
			// starts here with the same three-tier rules as talent 1.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent2() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent2(pc.getTalent2() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent2() >= 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 2 tier 2 checks getTalent2 alone; talent 1's level has no effect on any
			// talent 2 tier.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent2() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent2(pc.getTalent2() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent2() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent2() >= 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 2 tier 3. Trace: level 1 with count 4 fails the exact-2 test and gets the
			// second prerequisite message; no point is spent.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent2() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent2(pc.getTalent2() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent2() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent2() < 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent2() >= 3) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 3, tier 1. Points come from one shared pool, so a point spent here is gone
			// for all other talents.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent3() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent3(pc.getTalent3() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent3() >= 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 3 tier 2. Trace: level 3 with count 1 skips the purchase and hits the
			// already-past branch.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent3() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent3(pc.getTalent3() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent3() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent3() >= 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 3 tier 3 follows the same order: prerequisite, then already taken, then
			// points.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent3() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent3(pc.getTalent3() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent3() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent3() < 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent3() >= 3) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 4, tier 1. Levels and points are written through setters before the message,
			// so the message follows a change that has already happened.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent4() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent4(pc.getTalent4() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent4() >= 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 4 tier 2: one point buys exactly one level per matching block.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent4() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent4(pc.getTalent4() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent4() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent4() >= 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 4 tier 3. Trace: level 2 with count 0 falls through every level test to the
			// count branch.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent4() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent4(pc.getTalent4() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent4() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent4() < 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent4() >= 3) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 5, tier 1, under the same exact-level rule as the talents before it.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent5() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent5(pc.getTalent5() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent5() >= 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 5 tier 2: at level 0 the prerequisite message wins over the points message.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent5() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent5(pc.getTalent5() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent5() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent5() >= 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 5 tier 3; the fourth branch only matches levels of 3 or more.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent5() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent5(pc.getTalent5() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent5() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent5() < 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent5() >= 3) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 6, tier 1. Success and refusal messages alternate between the two helper
			// classes in the same way as the other tiers.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent6() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent6(pc.getTalent6() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent6() >= 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 6 tier 2. Trace: level 1 and count 1 become level 2 and count 0.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent6() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent6(pc.getTalent6() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent6() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent6() >= 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 6 tier 3. After the trace above, a second call at level 2 with count 0 lands
			// in the last branch.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent6() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent6(pc.getTalent6() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent6() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent6() < 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent6() >= 3) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 7, tier 1; it grants no item, like talents 1 to 8 on every tier.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent7() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent7(pc.getTalent7() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent7() >= 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 7 tier 2 keeps the order: prerequisite, then already taken, then points.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent7() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent7(pc.getTalent7() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent7() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent7() >= 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 7 tier 3 needs level exactly 2 and at least one point.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent7() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent7(pc.getTalent7() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent7() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent7() < 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent7() >= 3) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 8, tier 1: the last talent whose tiers only change the level and count.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent8() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent8(pc.getTalent8() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent8() >= 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 8 tier 2, same exact-level-1 requirement.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent8() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent8(pc.getTalent8() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent8() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent8() >= 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 8 tier 3. Level 3 or higher reaches the already-taken branch.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent8() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent8(pc.getTalent8() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent8() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent8() < 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent8() >= 3) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 9 tier 1 also stores one unit of item 60162 in the player's inventory, but
			// only on this tier.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent9() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent9(pc.getTalent9() + 1);
					// Runs after the point is spent and the level is raised. If it throws, the
					// catch logs the error, the raise stays, and the rest of the blocks and both
					// closing packets are skipped.
					pc.getInventory().storeItem(60162, 1L);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent9() >= 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 9 tiers 2 and 3 grant nothing beyond the level.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent9() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent9(pc.getTalent9() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent9() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent9() >= 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 9 tier 3, with the same exact-level-2 rule.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent9() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent9(pc.getTalent9() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent9() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent9() < 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent9() >= 3) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 10 tier 1 stores one unit of item 60163 after the raise, in the same order as
			// talent 9.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent10() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent10(pc.getTalent10() + 1);
					pc.getInventory().storeItem(60163, 1L);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent10() >= 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 10 tier 2 has no item grant.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent10() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent10(pc.getTalent10() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent10() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent10() >= 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 10 tier 3. Trace: level 2 and count 1 become level 3 and count 0.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent10() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent10(pc.getTalent10() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent10() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent10() < 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent10() >= 3) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 11 tier 1 stores one unit of item 60164. The item is granted only while the
			// level moves from 0 to 1, so it is given once per talent through these commands.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent11() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent11(pc.getTalent11() + 1);
					pc.getInventory().storeItem(60164, 1L);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent11() >= 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 11 tier 2 has no item grant.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent11() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent11(pc.getTalent11() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent11() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent11() >= 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 11 tier 3, with the same branch order as the other third tiers.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent11() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent11(pc.getTalent11() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent11() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent11() < 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent11() >= 3) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 12 tier 1 stores one unit of item 60165, the last of the four item grants.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//1级
				if (pc.getTalentCount() >= 1 && pc.getTalent12() == 0) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent12(pc.getTalent12() + 1);
					pc.getInventory().storeItem(60165, 1L);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent12() >= 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				}
			}
			// Talent 12 tier 2 has no item grant.
			if (cmd.equalsIgnoreCase(ConfigDayReward14.Andy(""))) {//2级
				if (pc.getTalentCount() >= 1 && pc.getTalent12() == 1) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent12(pc.getTalent12() + 1);
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent12() < 1) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent12() >= 2) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Talent 12 tier 3 is the final block; the closing packets follow it.
			if (cmd.equalsIgnoreCase(L1ExcludingList.Andy(""))) {//3级
				if (pc.getTalentCount() >= 1 && pc.getTalent12() == 2) {
					pc.setTalentCount(pc.getTalentCount() - 1);
					pc.setTalent12(pc.getTalent12() + 1);
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent12() < 1) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalent12() < 2) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				} else if (pc.getTalent12() >= 3) {
					pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
				} else if (pc.getTalentCount() == 0) {
					pc.sendPackets(new S_ServerMessage(ConfigDayReward14.Andy("")));
				}
			}
			// Sent once all blocks have run, whether or not any block matched the command, so the
			// list closes even for an unknown command.
			pc.sendPackets(new S_CloseList(pc.getId()));
			// Sent on every call that reaches the end, including one where no block matched.
			pc.sendPackets(new S_ServerMessage(L1ExcludingList.Andy("")));
		} catch (final Exception e) {
			// Logs the localized message with the stack trace; the player gets neither the close
			// packet nor the final message on this path.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
