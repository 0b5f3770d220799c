/*
 * NPC handler for an altar that answers talk with a dialog page chosen by the player's class and,
 * for illusionists, by whether the IllusionistLv30_1 quest has started. Its action method maps
 * each dialog command either to a fixed exchange recipe or to one of two quest steps. A recipe is
 * only written into four arrays, and one shared check-and-create step at the end carries it out. A
 * quest step exchanges its items directly and advances the quest. Commands that match nothing, and
 * quest commands when the quest has not started, close the dialog.
 */
package com.alvito.data.npc.quest;

import com.alvito.config.ConfigGameTeleport_10;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.quest.IllusionistLv30_1;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1PetType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 祭壇
 * 
 */
public class Npc_Altar extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_Altar.class);

	@Override
	public int type() {
		return 3;
	}

	/**
	 * 初始化
	 */
	private Npc_Altar() {
	}

	/**
	 * Each call builds a new instance; the constructor is private, so this factory is the only way
	 * to get one.
	 */
	public static NpcExecutor get() {
		return new Npc_Altar();
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {

			// Classes are tested in a fixed order and only the first match picks the page; a
			// player who matches no class test gets the final page.
			if (pc.isCrown()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigGameTeleport_10.decrypt("")));

			} else if (pc.isKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1PetType.decrypt("")));

			} else if (pc.isElf()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigGameTeleport_10.decrypt("")));

			} else if (pc.isWizard()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1PetType.decrypt("")));

			} else if (pc.isDarkelf()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigGameTeleport_10.decrypt("")));

			} else if (pc.isDragonKnight()) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1PetType.decrypt("")));

			} else if (pc.isIllusionist()) {
				// Illusionists see a different page only while this quest is started.
				if (pc.getQuest().isStart(IllusionistLv30_1.QUEST.get_id())) {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							ConfigGameTeleport_10.decrypt("")));

				} else {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							L1PetType.decrypt("")));
				}

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigGameTeleport_10.decrypt("")));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {

		// Set by branches that have nothing to show, so that the dialog is closed after all the
		// other steps have run.
		boolean close = false;

		// 所需道具
		int[] materials = null;
		// 所需道具數量
		int[] counts = null;
		// 送出道具
		int[] createitem = null;
		// 送出道具數量
		int[] createcount = null;

		// The first six recipes each take 20 of item 41327 plus one of 41319 through 41324 and
		// give one 41325. The next six take one 41328 plus one of the same six items and give one
		// 41326. Commands are compared ignoring case, and the first equal one wins.
		if (cmd.equalsIgnoreCase(L1PetType.decrypt(""))) {
			materials = new int[] { 41327, 41319 };
			counts = new int[] { 20, 1 };
			createitem = new int[] { 41325 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
			materials = new int[] { 41327, 41320 };
			counts = new int[] { 20, 1 };
			createitem = new int[] { 41325 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(L1PetType.decrypt(""))) {
			materials = new int[] { 41327, 41321 };
			counts = new int[] { 20, 1 };
			createitem = new int[] { 41325 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
			materials = new int[] { 41327, 41322 };
			counts = new int[] { 20, 1 };
			createitem = new int[] { 41325 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(L1PetType.decrypt(""))) {
			materials = new int[] { 41327, 41323 };
			counts = new int[] { 20, 1 };
			createitem = new int[] { 41325 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
			materials = new int[] { 41327, 41324 };
			counts = new int[] { 20, 1 };
			createitem = new int[] { 41325 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(L1PetType.decrypt(""))) {
			materials = new int[] { 41328, 41319 };
			counts = new int[] { 1, 1 };
			createitem = new int[] { 41326 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
			materials = new int[] { 41328, 41320 };
			counts = new int[] { 1, 1 };
			createitem = new int[] { 41326 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(L1PetType.decrypt(""))) {
			materials = new int[] { 41328, 41321 };
			counts = new int[] { 1, 1 };
			createitem = new int[] { 41326 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
			materials = new int[] { 41328, 41322 };
			counts = new int[] { 1, 1 };
			createitem = new int[] { 41326 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(L1PetType.decrypt(""))) {
			materials = new int[] { 41328, 41323 };
			counts = new int[] { 1, 1 };
			createitem = new int[] { 41326 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
			materials = new int[] { 41328, 41324 };
			counts = new int[] { 1, 1 };
			createitem = new int[] { 41326 };
			createcount = new int[] { 1 };

		} else if (cmd.equalsIgnoreCase(L1PetType.decrypt(""))) {
			// Quest step 2: one 49187 plus one 41319 become one 49188, and item 274 is handed out
			// if the player does not already hold it. The later quest command consumes that 274,
			// so this step has to be done first.
			if (pc.getQuest().isStart(IllusionistLv30_1.QUEST.get_id())) {
				// 製作道具
				if (CreateNewItem.checkNewItem(pc, new int[] { 49187, 41319 },
						new int[] { 1, 1 }) < 1) {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							ConfigGameTeleport_10.decrypt("")));

				} else {
					// 扣除道具與發送道具
					CreateNewItem.createNewItem(pc, new int[] { 49187, 41319 },
							new int[] { 1, 1 }, new int[] { 49188 }, 1,
							new int[] { 1 });

					if (!pc.getInventory().checkItem(274)) {
						CreateNewItem.getQuestItem(pc, npc, 274, 1);
					}

					// The step is set only after the items have been exchanged, so a failed
					// material check leaves the quest where it was.
					pc.getQuest().set_step(IllusionistLv30_1.QUEST.get_id(), 2);

					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							L1PetType.decrypt("")));
				}

			} else {
				close = true;
			}

		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
			// Quest step 3: one each of 49190, 274 and 41322 are exchanged for one 49191, and the
			// quest moves to step 3.
			if (pc.getQuest().isStart(IllusionistLv30_1.QUEST.get_id())) {
				// 製作道具
				if (CreateNewItem.checkNewItem(pc,
						new int[] { 49190, 274, 41322 }, new int[] { 1, 1, 1 }) < 1) {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							L1PetType.decrypt("")));

				} else {
					// 扣除道具與發送道具
					CreateNewItem.createNewItem(pc,
							new int[] { 49190, 274, 41322 },
							new int[] { 1, 1, 1 }, new int[] { 49191 }, 1,
							new int[] { 1 });

					pc.getQuest().set_step(IllusionistLv30_1.QUEST.get_id(), 3);

					pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
							ConfigGameTeleport_10.decrypt("")));
				}

			} else {
				close = true;
			}

		} else {
			close = true;
		}

		// 有指定道具
		if (materials != null) {
			// 檢查道具
			if (CreateNewItem.checkNewItem(pc, materials, counts) < 1) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1PetType.decrypt("")));

			} else {
				// 扣除道具與發送道具
				CreateNewItem.createNewItem(pc, materials, counts, createitem,
						1, createcount);

				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigGameTeleport_10.decrypt("")));
			}
		}

		// Closing sends S_CloseList with the player's own id instead of leaving a page open.
		if (close) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}
}
