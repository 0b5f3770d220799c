/*
 * Runs a crafting NPC for gems and silver gear. talk picks a greeting page from the player's
 * lawful value, and action maps each dialog command to either a quantity check or a recipe. Check
 * branches ask CreateNewItem.checkNewItem how many times the listed materials can be used and send
 * that count to the client in S_ItemCount. Recipe branches pass parallel material and product
 * arrays to createItems, which checks again and then calls CreateNewItem.createNewItem. Any branch
 * that sets errJudg ends by closing the dialog list, and work runs a patrol task for the NPC.
 */
package com.alvito.data.npc.other;

import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.lock.LogChatReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1House;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Vincent extends NpcExecutor {

	/**
	 * Shared by all instances; only createItems writes to it, recording exceptions thrown by the
	 * CreateNewItem helpers.
	 */
	static final Log _log = LogFactory.getLog(Npc_Vincent.class);

	/**
	 * Hands the material arrays items/itemcount and the product arrays gitems/gitemcount, paired
	 * by index, to CreateNewItem together with gAmount. Returns true on every path (short on
	 * materials, success or exception), so every recipe branch in action closes the list.
	 */
	private boolean createItems(final L1PcInstance pc, final int[] items,
			final int[] itemcount, final int[] gitems, final int[] gitemcount,
			final long gAmount) {
		try {
			final long isScuess = CreateNewItem.checkNewItem(pc, items,
					itemcount);
			// A result of 0 or less skips createNewItem entirely, yet the method still returns
			// true.
			if (isScuess < 1) {
				return true;
			}

			// gAmount is passed before gitemcount here, the reverse of this method's own parameter
			// order.
			CreateNewItem.createNewItem(pc, items, itemcount, gitems, gAmount,
					gitemcount);

		} catch (final Exception e) {
			// Failures are only logged; the caller still gets true and closes the dialog.
			_log.error(e.getLocalizedMessage(), e);
		}
		return true;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// A negative lawful value gets its own page and returns before the default page is sent.
		if (pc.getLawful() < 0) {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1House.Andy("")));
			return;
		}
		pc.sendPackets(new S_NPCTalkReturn(npc.getId(), LogChatReading.Andy("")));
	}

	@Override
	public void work(final L1NpcInstance npc) {
		// run() is called directly, so the patrol task executes inside this work call on the
		// current thread instead of being scheduled.
		final NpcPatrolTask up = new NpcPatrolTask(this, npc);
		up.run();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String action, final long amount) {

		// npcImg is set only by the first branch; isAmount starts at -1 and is overwritten only in
		// the check branches.
		String npcImg = null;

		// Decides whether the list is closed after the branch; an action matching no branch leaves
		// it false, so nothing is sent.
		boolean errJudg = false;

		long isAmount = -1;

		// Branches are tried top to bottom with case-insensitive equality, and only the first
		// match runs.
		if (action.equalsIgnoreCase(L1House.Andy(""))) {
			npcImg = LogChatReading.Andy("");
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), npcImg));

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// 宝石原石*1
			final int item = 40405;
			final int itemCount = 1;

			// Check branch: the count from checkNewItem is narrowed to int for S_ItemCount; a
			// count of 0 or less sets errJudg instead of showing the count dialog.
			isAmount = CreateNewItem.checkNewItem(pc, new int[] { item },
					new int[] { itemCount });

			if (isAmount > 0) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) isAmount,
						LogChatReading.Andy("")));
			} else {
				errJudg = true;
			}

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// 宝石原石*1 -> 40308*2
			final int item = 40405;
			final int itemCount = 1;

			final int[] items = new int[] { item };
			final int[] itemcount = new int[] { itemCount };
			final int gitem = 40308;
			final int gitemCount = 2;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			// Recipe branches like this one pass the player-chosen amount as gAmount, while the
			// fixed single-product branches below pass 1.
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					amount);

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// 宝石质块*1
			final int item = 40406;
			final int itemCount = 1;

			isAmount = CreateNewItem.checkNewItem(pc, new int[] { item },
					new int[] { itemCount });

			if (isAmount > 0) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) isAmount,
						L1House.Andy("")));
			} else {
				errJudg = true;
			}

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// 宝石质块*1 -> 40308*30
			final int item = 40406;
			final int itemCount = 1;

			final int[] items = new int[] { item };
			final int[] itemcount = new int[] { itemCount };
			final int gitem = 40308;
			final int gitemCount = 30;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					amount);

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// 宝石原石*20
			final int item = 40405;
			final int itemCount = 20;

			// Same check as the earlier ones, but each use costs 20 of item 40405, matching the
			// 20-to-1 recipe that follows.
			isAmount = CreateNewItem.checkNewItem(pc, new int[] { item },
					new int[] { itemCount });

			if (isAmount > 0) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) isAmount,
						LogChatReading.Andy("")));
			} else {
				errJudg = true;
			}

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// 宝石原石*20 -> 宝石质块*1
			final int item = 40405;
			final int itemCount = 20;

			final int[] items = new int[] { item };
			final int[] itemcount = new int[] { itemCount };
			final int gitem = 40406;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					amount);

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// 宝石原石*5 消魔药水(无记载)*1 -> 银光药长矛*1
			final int item1 = 40405;
			final int item2 = 40408;
			final int item1Count = 5;
			final int item2Count = 1;

			// Multi-material recipe: items and itemcount line up by index, so one 20001 needs 5 of
			// 40405 and 1 of 40408.
			final int[] items = new int[] { item1, item2 };
			final int[] itemcount = new int[] { item1Count, item2Count };
			final int gitem = 20001;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// 宝石原石*6 消魔药水(新版)*2 -> 银光药斧头*1
			final int item1 = 40405;
			final int item2 = 40408;
			final int item1Count = 6;
			final int item2Count = 2;

			final int[] items = new int[] { item1, item2 };
			final int[] itemcount = new int[] { item1Count, item2Count };
			final int gitem = 20193;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// 宝石原石*10 -> 银 剑*1
			final int item = 40405;
			final int itemCount = 10;

			final int[] items = new int[] { item };
			final int[] itemcount = new int[] { itemCount };
			final int gitem = 20090;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// 宝石原石*7 -> 银刀*1
			final int item = 40405;
			final int itemCount = 7;

			final int[] items = new int[] { item };
			final int[] itemcount = new int[] { itemCount };
			final int gitem = 20219;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// -> 银鞭*1
			final int[] items = new int[] {};
			// No materials are listed, so both arrays are empty and the outcome rests on what
			// checkNewItem returns for an empty recipe.
			final int[] itemcount = new int[] {};
			final int gitem = 20192;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// -> 银光药杖*1
			final int[] items = new int[] {};
			final int[] itemcount = new int[] {};
			final int gitem = 20002;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// 魔族钥匙碎片*1 宝石质块*15 消魔药水(新版)*15 -> 艾尔摩之弓
			final int item1 = 20148;
			final int item2 = 40406;
			final int item3 = 40408;
			final int item1Count = 1;
			final int item2count = 15;
			final int item3count = 15;

			// Three materials, paired by position: 1 of 20148, 15 of 40406 and 15 of 40408.
			final int[] items = new int[] { item1, item2, item3 };
			final int[] itemcount = new int[] { item1Count, item2count, item3count };
			final int gitem = 20145;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(L1House.Andy(""))) {
			// 银剑*1 力量魔法卷轴*1 -> 克特大剑*1
			final int item1 = 20090;
			final int item2 = 40778;
			final int item1Count = 1;
			final int item2Count = 1;

			// Item 20090 is the product of the 10-stone recipe above and an input here, so that
			// product feeds this recipe.
			final int[] items = new int[] { item1, item2 };
			final int[] itemcount = new int[] { item1Count, item2Count };
			final int gitem = 20120;
			final int gitemCount = 1;

			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					1);

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// 宝石质块*5 消魔药水(新版)*2
			final int item1 = 40406;
			final int item2 = 40408;
			final int item1Count = 5;
			final int item2Count = 2;

			// Two-material check; the count sent is what checkNewItem returns for 5 of 40406 plus
			// 2 of 40408 per use.
			isAmount = CreateNewItem.checkNewItem(pc, new int[] { item1, item2 },
					new int[] { item1Count, item2Count });

			if (isAmount > 0) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) isAmount,
						L1House.Andy("")));
			} else {
				errJudg = true;
			}

		} else if (action.equalsIgnoreCase(LogChatReading.Andy(""))) {
			// 宝石质块*5 消魔药水(新版)*2 -> 力量魔法卷轴*1
			final int item1 = 40406;
			final int item2 = 40408;
			final int item1Count = 5;
			final int item2Count = 2;

			final int[] items = new int[] { item1, item2 };
			final int[] itemcount = new int[] { item1Count, item2Count };
			final int gitem = 40778;
			final int gitemCount = 1;
			final int[] gitems = new int[] { gitem };
			final int[] gitemcount = new int[] { gitemCount };
			// Unlike the fixed recipes, this one forwards amount, matching the quantity check just
			// above it.
			errJudg = this.createItems(pc, items, itemcount, gitems, gitemcount,
					amount);
		}
		// Covers failed checks and every recipe branch, since createItems always returns true.
		if (errJudg) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	@Override
	public int type() {
		// Fixed executor type value, returned unchanged on every call.
		return 19;
	}

	/**
	 * Private, so instances are created only through get().
	 */
	private Npc_Vincent() {
	}

	/**
	 * @return new NpcExecutor
	 */
	public static NpcExecutor get() {
		// Each call builds a new executor; nothing is cached here.
		return new Npc_Vincent();
	}
	
	/**
	 * 取回NPC开始巡航的时间
	 */
	@Override
	public int workTime() {
		// Returns the same value for every NPC served by this executor.
		return 35;
	}
}
