/*
 * Handles an NPC's dialog and its item-making commands. talk opens the NPC's dialog page. action
 * matches the command against eight decoded strings, arranged as four pairs, one pair each for
 * items 30335, 30327, 30331 and 30323, and none of these pairs lists any needed material. The
 * first command of a pair asks CreateNewItem for a count and either makes one item or asks the
 * client for a quantity. The second command of a pair makes the requested amount. The window is
 * closed only when a branch sets isClose.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap04;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.utils.SystemUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_Aimi extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_Aimi.class);

	/**
	 * Each call builds a new executor, and the class keeps no per-instance state.
	 */
	public static NpcExecutor get() {
		return new Npc_Aimi();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), SystemUtil.decode("")));

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String action, final long amount) {
		boolean isClose = false;
		long result;
		if (action.equalsIgnoreCase(SystemUtil.decode(""))) {
			final int[] needId = new int[] {};
			final int[] needCount = new int[] {};
			final int[] createId = new int[] { 30335 };
			final int[] createCount = new int[] { 1 };
			// result from checkNewItem picks the reply. Exactly 1 makes one item and closes. Above
			// 1 sends S_ItemCount carrying result, cast to int. Below 1 only closes.
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result == 1) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, 1, createCount);// 製作1個
				isClose = true;
			} else if (result > 1) {
				// isClose stays false here, so the list stays open while the quantity is asked.
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) result, ConfigGameMap04.decode(""))); 
			} else if (result < 1) {
				isClose = true;
			}

		} else if (action.equalsIgnoreCase(SystemUtil.decode(""))) {
			final int[] needId = new int[] {  };
			final int[] needCount = new int[] {};
			final int[] createId = new int[] { 30335 };
			final int[] createCount = new int[] {  1 };
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result >= amount) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, amount, createCount);
			}
			isClose = true;

		} else if (action.equalsIgnoreCase(ConfigGameMap04.decode(""))) {
			final int[] needId = new int[] {};
			final int[] needCount = new int[] {};
			final int[] createId = new int[] { 30327 };
			final int[] createCount = new int[] { 1 };
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result == 1) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, 1, createCount);// 製作1個
				isClose = true;
			} else if (result > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) result, SystemUtil.decode(""))); // 製作欲
			} else if (result < 1) {
				isClose = true;
			}

		} else if (action.equalsIgnoreCase(ConfigGameMap04.decode(""))) {
			final int[] needId = new int[] {  };
			final int[] needCount = new int[] {  };
			final int[] createId = new int[] { 30327 };
			final int[] createCount = new int[] {  1 };
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result >= amount) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, amount, createCount);
			}
			isClose = true;

		} else if (action.equalsIgnoreCase(SystemUtil.decode(""))) {
			final int[] needId = new int[] {};
			final int[] needCount = new int[] {};
			final int[] createId = new int[] { 30331 };
			final int[] createCount = new int[] { 1 };
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result == 1) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, 1, createCount);// 製作1個
				isClose = true;
			} else if (result > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) result, ConfigGameMap04.decode(""))); // 製作欲
			} else if (result < 1) {
				isClose = true;
			}

		} else if (action.equalsIgnoreCase(SystemUtil.decode(""))) {
			final int[] needId = new int[] {  };
			final int[] needCount = new int[] {  };
			final int[] createId = new int[] { 30331 };
			final int[] createCount = new int[] {  1 };
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result >= amount) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, amount, createCount);
			}
			isClose = true;

		} else if (action.equalsIgnoreCase(ConfigGameMap04.decode(""))) {
			final int[] needId = new int[] {};
			final int[] needCount = new int[] {};
			final int[] createId = new int[] { 30323 };
			final int[] createCount = new int[] { 1 };
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result == 1) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, 1, createCount);// 製作1個
				isClose = true;
			} else if (result > 1) {
				pc.sendPackets(new S_ItemCount(npc.getId(), (int) result, SystemUtil.decode(""))); // 製作欲
			} else if (result < 1) {
				isClose = true;
			}

		} else if (action.equalsIgnoreCase(ConfigGameMap04.decode(""))) {
			final int[] needId = new int[] { };
			final int[] needCount = new int[] {  };
			final int[] createId = new int[] { 30323 };
			final int[] createCount = new int[] {  1 };
			result = CreateNewItem.checkNewItem(pc, needId, needCount);
			if (result >= amount) {
				CreateNewItem.createNewItem(pc, needId, needCount, createId, amount, createCount);
			}
			isClose = true;

		}

		// A command that matches no branch leaves isClose false, so nothing is sent back.
		if (isClose) {
			pc.sendPackets(new S_CloseList(pc.getId()));
		}
	}

}
