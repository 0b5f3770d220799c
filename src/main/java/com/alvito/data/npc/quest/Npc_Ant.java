/*
 * NPC handler that only talks properly to players shown with one of two temporary graphics, 1037
 * or 1039; anyone else gets a fixed page and nothing more. For disguised royals it picks a page
 * from the state of the CrownLv15_1 and CrownLv30_1 quests and from the player's level. Every
 * other class gets a fixed page.
 */
package com.alvito.data.npc.quest;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.quest.CrownLv15_1;
import com.alvito.data.quest.CrownLv30_1;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1CharName;
import com.alvito.server.templates.L1EmblemIcon;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Ant extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_Ant.class);

	/**
	 * 初始化
	 */
	private Npc_Ant() {
	}

	public static NpcExecutor get() {
		return new Npc_Ant();
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Stays 0 unless the temporary graphic is 1037 or 1039; both checks set the same
			// value, so either graphic lets the player through.
			int type = 0;

			if (pc.getTempCharGfx() == 1037) {
				type = 1;
			}
			if (pc.getTempCharGfx() == 1039) {
				type = 1;
			}

			if (type == 0) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1CharName.decrypt("")));
				return;
			}

			if (pc.isCrown()) {
				// Royals must have ended CrownLv15_1 first. After that, an ended CrownLv30_1 gets
				// its own page, and otherwise the level is checked before the start state.
				if (!pc.getQuest().isEnd(CrownLv15_1.QUEST.get_id())) {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							L1EmblemIcon.decrypt("")));

				} else if (pc.getQuest().isEnd(CrownLv30_1.QUEST.get_id())) {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							L1CharName.decrypt("")));

				} else {
					// Example: with a quest level of 30, a level-29 royal gets the lower-level
					// page whatever the start state is, while a level-30 royal gets a page that
					// depends on whether the quest has started.
					if (pc.getLevel() >= CrownLv30_1.QUEST.get_questlevel()) {
						if (!pc.getQuest()
								.isStart(CrownLv30_1.QUEST.get_id())) {
							pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
									L1EmblemIcon.decrypt("")));

						} else {
							pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
									L1CharName.decrypt("")));
						}

					} else {
						pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
								L1EmblemIcon.decrypt("")));
					}
				}

			} else if (pc.isKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1CharName.decrypt("")));

			} else if (pc.isElf()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1EmblemIcon.decrypt("")));

			} else if (pc.isWizard()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1CharName.decrypt("")));

			} else if (pc.isDarkelf()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1EmblemIcon.decrypt("")));

			} else if (pc.isDragonKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1CharName.decrypt("")));

			} else if (pc.isIllusionist()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1EmblemIcon.decrypt("")));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1CharName.decrypt("")));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public int type() {
		return 1;
	}
}
