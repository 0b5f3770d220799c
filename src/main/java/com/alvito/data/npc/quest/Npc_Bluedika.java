/*
 * NPC handler for a dark elf quest chain. Talk chooses a page from whether DarkElfLv30_1,
 * DarkElfLv45_1 and DarkElfLv50_1 have ended, from the player's level and from the current quest
 * step; other classes get fixed pages. Action repeats the ended-quest test. When the next quest's
 * step is 0 it starts that quest. On any later step it swaps the required items for a reward and
 * ends the quest.
 */
package com.alvito.data.npc.quest;

import com.alvito.config.ConfigBossCrystal04;
import com.alvito.data.QuestClass;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.quest.DarkElfLv30_1;
import com.alvito.data.quest.DarkElfLv45_1;
import com.alvito.data.quest.DarkElfLv50_1;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.c1.C1Executor;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Bluedika extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_Bluedika.class);

	/**
	 * 初始化
	 */
	private Npc_Bluedika() {
	}

	public static NpcExecutor get() {
		return new Npc_Bluedika();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Read from the quest step only when the level requirement is met; step 0 gets one
			// page and any other value gets the other.
			int step = 0;

			if (pc.isCrown()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						C1Executor.decrypt("")));

			} else if (pc.isKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigBossCrystal04.decrypt("")));

			} else if (pc.isElf()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						C1Executor.decrypt("")));

			} else if (pc.isWizard()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigBossCrystal04.decrypt("")));

			} else if (pc.isDarkelf()) {
				// Not having ended DarkElfLv30_1 blocks everything else. With DarkElfLv45_1 ended,
				// talk moves on to DarkElfLv50_1, and a fully ended chain gets a fixed page.
				if (!pc.getQuest().isEnd(DarkElfLv30_1.QUEST.get_id())) {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							C1Executor.decrypt("")));

				} else if (pc.getQuest().isEnd(DarkElfLv45_1.QUEST.get_id())) {
					if (pc.getQuest().isEnd(DarkElfLv50_1.QUEST.get_id())) {
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
								ConfigBossCrystal04.decrypt("")));

					} else {
						if (pc.getLevel() >= DarkElfLv50_1.QUEST
								.get_questlevel()) {
							step = pc.getQuest().get_step(
									DarkElfLv50_1.QUEST.get_id());
							switch (step) {
							case 0:
								pc.sendPackets(new S_NPCTalkReturn(npc
										.getId(), C1Executor.decrypt("")));
								break;

							default:
								pc.sendPackets(new S_NPCTalkReturn(npc
										.getId(), ConfigBossCrystal04
										.decrypt("")));
								break;
							}

						} else {
							pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
									C1Executor.decrypt("")));
						}
					}

				} else {
					// DarkElfLv45_1 is offered only at or above its quest level; below that level
					// a fixed page is sent without reading the step.
					if (pc.getLevel() >= DarkElfLv45_1.QUEST.get_questlevel()) {
						step = pc.getQuest().get_step(
								DarkElfLv45_1.QUEST.get_id());
						switch (step) {
						case 0:
							pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
									ConfigBossCrystal04.decrypt("")));
							break;

						default:
							pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
									C1Executor.decrypt("")));
							break;
						}

					} else {
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
								ConfigBossCrystal04.decrypt("")));
					}
				}

			} else if (pc.isDragonKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						C1Executor.decrypt("")));

			} else if (pc.isIllusionist()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigBossCrystal04.decrypt("")));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						C1Executor.decrypt("")));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		// Starts false. The path where DarkElfLv45_1 has ended sets it true at once and clears it
		// only when a page is sent, so on that path an unmatched command or a failed material
		// check closes the dialog.
		boolean close = false;

		if (pc.isDarkelf()) {
			if (pc.getQuest().isEnd(DarkElfLv45_1.QUEST.get_id())) {
				close = true;
				// Nothing is done once DarkElfLv50_1 has ended, so the dialog simply closes.
				if (!pc.getQuest().isEnd(DarkElfLv50_1.QUEST.get_id())) {
					final int step = pc.getQuest().get_step(
							DarkElfLv50_1.QUEST.get_id());
					switch (step) {
					// At step 0, the matching command starts the quest through QuestClass and
					// sends the follow-up page.
					case 0:
						if (!cmd.equalsIgnoreCase(ConfigBossCrystal04
								.decrypt(""))) {
							break;

						} else {
							QuestClass.get().startQuest(pc,
									DarkElfLv50_1.QUEST.get_id());
						}
						close = false;
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
								C1Executor.decrypt("")));
						break;

					default:
						if (!cmd.equalsIgnoreCase(ConfigBossCrystal04
								.decrypt(""))) {
							break;
						}
						// Finishing takes one each of 20037, 40603 and 40541 and gives one item
						// 13. The quest is ended only after that exchange succeeds.
						final int[] materials = { 20037, 40603, 40541 };
						final int[] counts = { 1, 1, 1 };
						final int[] createitem = { 13 };
						final int[] createcount = { 1 };
						if (CreateNewItem.checkNewItem(pc, materials,
								counts) < 1) {
							break;
						}
						CreateNewItem.createNewItem(pc, materials, counts,
								createitem, 1, createcount);
						QuestClass.get().endQuest(pc,
								DarkElfLv50_1.QUEST.get_id());
						close = false;
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
								C1Executor.decrypt("")));
						break;
					}
				}

			} else {
				// This path checks neither the level nor DarkElfLv30_1; the DarkElfLv45_1 step
				// alone decides what the command does.
				final int step = pc.getQuest().get_step(
						DarkElfLv45_1.QUEST.get_id());
				switch (step) {
				case 0:
					if (!cmd.equalsIgnoreCase(ConfigBossCrystal04.decrypt(""))) {
						break;
					}
					QuestClass.get().startQuest(pc,
							DarkElfLv45_1.QUEST.get_id());
					close = false;
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							C1Executor.decrypt("")));
					break;

				default:
					if (!cmd.equalsIgnoreCase(ConfigBossCrystal04.decrypt(""))) {
						break;
					}
					// One 40572 and one 40595 are exchanged for one 40553. If the check fails,
					// close is set here so that the dialog closes.
					final int[] materials = { 40572, 40595 };
					final int[] counts = { 1, 1 };
					final int[] createitem = { 40553 };
					final int[] createcount = { 1 };
					if (CreateNewItem.checkNewItem(pc, materials, counts) < 1) {
						close = true;
						break;
					}
					CreateNewItem.createNewItem(pc, materials, counts,
							createitem, 1, createcount);
					QuestClass.get().endQuest(pc,
							DarkElfLv45_1.QUEST.get_id());
					close = false;
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							C1Executor.decrypt("")));
					break;
				}
			}
		} else {
			close = true;
		}

		// At most one close packet is sent, after all the quest logic, whichever path set the
		// flag.
		if (close) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}
}
