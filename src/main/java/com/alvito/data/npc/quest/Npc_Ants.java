/*
 * Drives a count NPC for the royal level-30 quest. talk goes on only when the player's temporary
 * graphic is 1039 (1037 gets its own page). For royals it then walks the quest state from the
 * prerequisite to completion, and other classes get a page per class. action takes commands only
 * from royals whose prerequisite quest is done and whose level-30 quest is not; one command shows
 * a page and another calls startQuest. startQuest opens a new WorldQuest group on map 217,
 * teleports nearby clan members and then the player, and sets quest step 2.
 */
package com.alvito.data.npc.quest;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.quest.CrownLv15_1;
import com.alvito.data.quest.CrownLv30_1;
import com.alvito.server.datatables.QuestMapTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.item.L1ItemId;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1QuestUser;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldQuest;
import com.galvarix.L1WilliamSystemMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 安特伯爵
 */
public class Npc_Ants extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_Ants.class);

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// 变身
			boolean isCrown = false;
			// Any graphic other than 1039 or 1037 reaches the second page below and stops there.
			if (pc.getTempCharGfx() == 1039) {
				isCrown = true;
			}
			if (pc.getTempCharGfx() == 1037) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));
				return;
			}
			if (isCrown == false) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
				return;
			}
			// 王族
			if (pc.isCrown()) {
				// 前置任务未完成
				if (!pc.getQuest().isEnd(CrownLv15_1.QUEST.get_id())) {
					// The prerequisite check runs before the completion check, and the level check
					// below only chooses a page; none of these branches start the quest.
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));
					return;
				}
				// 任务已完成
				if (pc.getQuest().isEnd(CrownLv30_1.QUEST.get_id())) {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
					return;
				}
				// 等级达到
				if (pc.getLevel() >= CrownLv30_1.QUEST.get_questlevel()) {

					// 尚未开始执行
					if (!pc.getQuest().isStart(CrownLv30_1.QUEST.get_id())) {
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));
						return;
					}
					// 已有物品
					if (pc.getInventory().checkItem(40547)) {
						// Holding item 40547 with the quest started takes precedence over the
						// in-progress page.
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
						return;
					}
					// 任务进行中
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));
					// Reached only when level is at least the quest level, the quest is started
					// and 40547 is not held.
					return;
				}
				// 等级未到
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
				return;
			}
			// 黑暗妖精
			if (pc.isDarkelf()) {
				// Class checks run in this order and the first true one chooses the page; a player
				// matching none gets the final default page.
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
				return;
			}
			// 骑士
			if (pc.isKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));
				return;
			}
			// 龙骑士
			if (pc.isDragonKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));
				return;
			}
			// 精灵
			if (pc.isElf()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
				return;
			}
			// 幻术士
			if (pc.isIllusionist()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
				return;
			}
			// 法师
			if (pc.isWizard()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));
				return;
			}
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemId.Andy("")));

		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Unlike talk, action does not check the temporary graphic.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String action, final long amount) {

		boolean errJudg = false;
		if (pc.isCrown()) { // 是王族
			// 前置任务未完成
			if (!pc.getQuest().isEnd(CrownLv15_1.QUEST.get_id())) {
				// These two early returns send nothing, so the dialog stays open, while the later
				// failures close it.
				return;
			}
			// 任务已完成
			if (pc.getQuest().isEnd(CrownLv30_1.QUEST.get_id())) {
				return;
			}
			// 尚未开始执行
			if (!pc.getQuest().isStart(CrownLv30_1.QUEST.get_id())) {
				errJudg = true;
			// 已有物品
			} else if (pc.getInventory().checkItem(40547)) {
				errJudg = true;
			} else if (action.equalsIgnoreCase(L1ItemId.Andy(""))) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WilliamSystemMessage.Andy("")));
			} else if (action.equalsIgnoreCase(L1ItemId.Andy(""))) { // 开始执行
				errJudg = true;
				this.startQuest(pc);
			}
		} else {
			// Non-royals always get the list closed.
			errJudg = true;
		}

		if (errJudg) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	@Override
	public int type() {
		return 3;
	}

	private Npc_Ants() {
	}

	/**
	 * @return new NpcExecutor
	 */
	public static NpcExecutor get() {
		return new Npc_Ants();
	}

	/**
	 * 开始进行任务
	 * 
	 * @param pc
	 */
	private void startQuest(final L1PcInstance pc) {
		// The group id comes from WorldQuest, and the member cap and timer come from
		// QuestMapTable, keyed by map 217.
		try {
			final int questId = CrownLv30_1.QUEST.get_id();
			final int mapId = 217;

			// 指定(分队)ID
			final int newId = WorldQuest.get().nextId();

			// 分队数量
			int maxCount = QuestMapTable.get().getTemplate(mapId);
			// A template value of -1 falls back to a cap of 127.
			if (maxCount == -1) {
				maxCount = 127;
			}

			// 起始分队
			int count = 0;
			// Candidates are players that getVisiblePlayer(pc, 3) returns who share pc's nonzero
			// clan id, excluding pc. count grows for every match, but only the first maxCount are
			// added and teleported. Example: with maxCount 2 and four clanmates, counts 0 and 1
			// are added and 2 and 3 are skipped. The caller is added after the loop, outside that
			// cap.
			for (final L1PcInstance tgpc : World.get().getVisiblePlayer(pc, 3)) {
				if (tgpc.getClanid() != 0) {
					if (tgpc.getClanid() == pc.getClanid() && tgpc.getId() != pc.getId()) {
						if (count <= maxCount - 1) {
							WorldQuest.get().put(newId, mapId, questId, tgpc);
							// 传送目标
							L1Teleport.teleport(tgpc, 32662, 32786, (short) mapId, 3, true);
						}
						count++;
					}
				}
			}

			// 建立任务纪录
			final L1QuestUser quest = WorldQuest.get().put(newId, mapId, questId, pc);

			// A null record stops here, before the timer, the caller's teleport and the quest step
			// are set.
			if (quest == null) {
				_log.error(L1WilliamSystemMessage.Andy(""));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// 设置时间
			final Integer time = QuestMapTable.get().getTime(mapId);
			// With no configured time, the record keeps whatever time it already had.
			if (time != null) {
				quest.set_time(time);
			}

			// 传送目标
			L1Teleport.teleport(pc, 32662, 32786, (short) mapId, 3, true);
			// 设置任务进度2
			pc.getQuest().set_step(CrownLv30_1.QUEST.get_id(), 2);

		} catch (final Exception e) {
			// Exceptions are only logged; no close packet is sent from here.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
