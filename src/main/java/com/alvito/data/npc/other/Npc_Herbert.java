/*
 * Runs an NPC that hands out single items and also has a background task: work starts a
 * HerbertWalkTask, workTime supplies 20, and talk picks one of two dialogs by the player's lawful
 * value. action sends three commands to grantItems with empty material lists, each granting one of
 * items 20085, 20056 or 20063. A fourth command does nothing and leaves the dialog open.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameTeleport_16;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品兌換 NPC
 */
public class Npc_Herbert extends NpcExecutor {

	static final Log _log = LogFactory.getLog(Npc_Herbert.class);

	static Random _random = new Random();

	private Npc_Herbert() {
	}

	public static NpcExecutor get() {
		return new Npc_Herbert();
	}

	@Override
	public int type() {
		return 19;
	}

	@Override
	public int workTime() {
		return 20;
	}

	@Override
	public void work(final L1NpcInstance npc) {
		// Each call starts a new HerbertWalkTask with this executor and the given npc.
		new HerbertWalkTask(this, npc).start();
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// Negative lawful selects the first dialog; zero or above selects the other.
		if (pc.getLawful() < 0) {// 負值
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameTeleport_16.Andy("")));

		} else {// 正常狀態
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), CharItemPowerReading.Andy("")));

		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		boolean isClose = false;
		if (cmd.equalsIgnoreCase(ConfigGameTeleport_16.Andy(""))) {
			// No materials are listed; grantItems creates one 20085 if checkNewItem returns at
			// least 1, and the list closes in both cases.
			isClose = grantItems(pc, new int[] {}, new int[] {}, new int[] { 20085 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(CharItemPowerReading.Andy(""))) {
			isClose = grantItems(pc, new int[] {}, new int[] {}, new int[] { 20056 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(ConfigGameTeleport_16.Andy(""))) {
			isClose = grantItems(pc, new int[] {}, new int[] {}, new int[] { 20063 }, new int[] { 1 });
		} else if (cmd.equalsIgnoreCase(CharItemPowerReading.Andy(""))) {
			// 此指令不做任何兌換
		}

		if (isClose) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

	/**
	 * 檢查材料且給予
	 */
	private boolean grantItems(final L1PcInstance pc, final int[] needItemId, final int[] needCount, final int[] giveItemId, final int[] giveCount) {
		// Returns true on both paths, so isClose is set for every command sent here, and at most
		// one set is created per call.
		if (CreateNewItem.checkNewItem(pc, needItemId, needCount) < 1L) {
			return true;
		}
		CreateNewItem.createNewItem(pc, needItemId, needCount, giveItemId, 1L, giveCount);
		return true;
	}
}
