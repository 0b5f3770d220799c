/*
 * Drives an NPC that repeatedly animates and trades items. workTime returns 20 as the interval for
 * work, and each work call starts a fresh AanonActionTask. talk opens the dialog, and action
 * trades one each of items 20095 and 49015 for one 20133.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap04;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1HauntedHouse;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Anton extends NpcExecutor {

	static Random random = null;

	/**
	 * Package-visible so AanonActionTask can log its failures through it.
	 */
	static final Log log = LogFactory.getLog(Npc_Anton.class);
	static {
		random = new Random();
	}

	public static NpcExecutor get() {
		return new Npc_Anton();
	}

	@Override
	public int type() {
		return 19;
	}

	/** 工作間隔時間 */
	@Override
	public int workTime() {
		return 20;
	}

	@Override
	public void work(L1NpcInstance npc) {
		// Each call builds a new task, so no state carries over between runs.
		new AanonActionTask(this, npc).start();
	}

	private Npc_Anton() {
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameMap04.decode("")));
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		boolean isClose = false;
		if (cmd.equalsIgnoreCase(L1HauntedHouse.decode(""))) {
			// A result below 1 only closes the window. Otherwise createNewItem gets both items as
			// needs and makes one 20133, and the window closes in both cases.
			if (CreateNewItem.checkNewItem(pc, new int[] { 20095, 49015 }, new int[] { 1, 1 }) < 1) {
				isClose = true;

			} else {
				CreateNewItem.createNewItem(pc, new int[] { 20095, 49015 }, new int[] { 1, 1 }, new int[] { 20133 }, 1, new int[] { 1 });
				isClose = true;
			}
		}
		if (isClose) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}
}
