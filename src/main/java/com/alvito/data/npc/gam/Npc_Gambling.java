/*
 * Handles dialog and commands for a betting NPC tied to the round held by GamblingTime. talk sends
 * a fixed page when no round exists; otherwise it teleports for one NPC id or lists the round
 * number, the total rate and each entrant's adena. action closes the window while a round is
 * running. Otherwise it shows the player's tickets (item 40309) matched to stored L1Gambling
 * records, a sell list, or per-entrant win ratios. The ticket map is kept on the player's
 * other-list after it is shown.
 */
package com.alvito.data.npc.gam;

import com.alvito.config.ConfigEggSet;
import com.alvito.data.event.gambling.Gambling;
import com.alvito.data.event.gambling.GamblingNpc;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.lock.GamblingReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.skill.L1SkillId;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_NoSell;
import com.alvito.server.serverpackets.S_ShopBuyListGam;
import com.alvito.server.serverpackets.S_ShopSellListGam;
import com.alvito.server.templates.L1Gambling;
import com.alvito.server.timecontroller.event.GamblingTime;
import com.alvito.server.utils.RangeLong;

import java.util.HashMap;
import java.util.Map;

/**
 * <font color=#00800>對話項目_賭盆對話動作處理(GamblingNpc).class</font><br>
 *
 */
public class Npc_Gambling extends NpcExecutor {

	/**
	 * Private so that instances come only from get().
	 */
	private Npc_Gambling() {
	}

	/**
	 * 初始化物件
	 * 
	 * @return NpcExecutor
	 */
	public static NpcExecutor get() {
		return new Npc_Gambling();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// A null round means no betting is open, and none of the later steps run.
		final Gambling gamb = GamblingTime.get_gambling();
		String[] info = null;

		if (gamb == null) {
			// info is still null here, so the page is sent without fill-in values.
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1SkillId.Andy(""), info));
			return;
		}

		// NPC 91172 teleports the player to fixed coordinates. Because this check comes after the
		// null check, the teleport only happens while a round exists.
		if (npc.getNpcId() == 91172) {
			L1Teleport.teleport(pc, 33529, 32856, (short) 4, 5, true);
			return;
		}

		// Builds one string in which the L1SkillId text ends each field. The first field is the
		// round number and the total rate; each later field is an entrant's name and adena. The
		// split below turns these fields into the page's fill-in values.
		final StringBuilder talk = new StringBuilder();
		talk.append(String.valueOf(GamblingTime.get_gamblingNo()));
		talk.append(ConfigEggSet.Andy(""));
		talk.append(RangeLong.scount(gamb.get_allRate()));
		talk.append(L1SkillId.Andy(""));

		// Entrants appear in the iteration order of get_allNpc().
		for (final Integer npcid : GamblingTime.get_gambling().get_allNpc().keySet()) {
			final GamblingNpc gn = GamblingTime.get_gambling().get_allNpc().get(npcid);
			final String name = gn.get_npc().getNameId();
			final long rate = gn.get_adena();
			talk.append(name);
			talk.append(ConfigEggSet.Andy(""));
			talk.append(RangeLong.scount(rate));
			talk.append(L1SkillId.Andy(""));
		}

		if (GamblingTime.isStart()) {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigEggSet.Andy(""), talk.toString().split(L1SkillId.Andy(""))));
			return;
		}
		pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigEggSet.Andy(""), talk.toString().split(L1SkillId.Andy(""))));
	}

	/**
	 * 可賭博清單
	 * 
	 * @param pc
	 */
	private void sendSellableGambling(final L1PcInstance pc, final L1NpcInstance npc) {
		// Keyed by item object id, so two tickets for the same round each get their own entry.
		final Map<Integer, L1Gambling> map = new HashMap<Integer, L1Gambling>();

		// 身上帶有賭盆編號的道具
		final L1ItemInstance[] allList = pc.getInventory().findItemsId(40309);

		// A player with no ticket items gets S_NoSell and nothing is stored.
		if (allList.length <= 0) {
			pc.sendPackets(new S_NoSell(npc));
			map.clear();
			return;
		}

		for (final L1ItemInstance item : allList) {
			final L1Gambling gambling = GamblingReading.get().getGambling(item.getGamNo());

			// Tickets whose round number has no stored record are skipped; if every ticket is
			// skipped, S_NoSell is sent instead.
			if (gambling != null) {
				final int itemObjId = item.getId();
				map.put(new Integer(itemObjId), gambling);
			}
		}

		if (map.size() > 0) {
			pc.sendPackets(new S_ShopBuyListGam(pc, npc, map));
			// The map is stored on the player after the buy list is sent.
			pc.get_otherList().set_gamSellList(map);

		} else {
			pc.sendPackets(new S_NoSell(npc));
		}

		map.clear();
	}

	/**
	 * 編號列表
	 * 
	 * @param pc
	 */
	private void sendGamblingList(final L1PcInstance pc, final L1NpcInstance npc) {
		final StringBuilder sb = new StringBuilder();
		for (final GamblingNpc gn : GamblingTime.get_gambling().get_allNpc().values()) {
			sb.append(gn.get_npc().getNameId() + ConfigEggSet.Andy(""));
			final int npcId = gn.get_npc().getNpcId();
			// winCount gives two counts for the entrant, used as numerator and denominator.
			final int[] gp = GamblingReading.get().winCount(npcId);
			int a = gp[0];
			// These guards prevent division by zero. {0,0} becomes 1/1 = 1.0, {3,0} becomes 3/3 =
			// 1.0, and {2,4} stays 2/4 = 0.5.
			if (a == 0) {
				a = 1;
			}
			int b = gp[1];
			if (b == 0) {
				b = a;
			}
			// The cast avoids integer division, so 2/4 yields 0.5 rather than 0.
			final double rate = (double) a / b;
			// The ratio is appended in Java's double format, so 1/3 appears as 0.3333333333333333.
			sb.append(rate + L1SkillId.Andy(""));
			final StringBuilder w = RangeLong.scount(gn.get_adena());
			sb.append(w + ConfigEggSet.Andy(""));
		}
		final String[] info = sb.toString().split(L1SkillId.Andy(""));
		pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigEggSet.Andy(""), info));
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		// While a round is running, every command only closes the window.
		if (GamblingTime.isStart()) {
			pc.sendPackets(new S_CloseList(pc.getId()));
			return;
		}

		// Commands are matched case-sensitively with equals. A command matching no branch does
		// nothing and leaves the window open.
		if (cmd.equals(L1SkillId.Andy(""))) {// 可購買 項目列表
			// 可賭博清單
			sendSellableGambling(pc, npc);

		} else if (cmd.equals(ConfigEggSet.Andy(""))) {// 可賣出 項目列表
			// The sell list is built from the player and the NPC alone, with no ticket lookup
			// here.
			pc.sendPackets(new S_ShopSellListGam(pc, npc));

		} else if (cmd.equals(L1SkillId.Andy(""))) {// 查看賭盆編號
			// 編號列表
			sendGamblingList(pc, npc);
		}
	}
}
