/*
 * For a player above level 2, wipes experience, sets it back to the table value for the entry
 * level, casts skill 87 on the player and saves. At level 2 or below, message 79 is sent and the
 * item is kept.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ExpTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_ServerMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 等級回退不減經驗
 *
 */
public class Level_Down_Not extends ItemExecutor {
	
	private Level_Down_Not() {
	}

	private static final Log _log = LogFactory.getLog(Level_Down_Not.class);

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		if (pc.getLevel() > 2) {
			try {
				// The level is captured before exp is reset, so the restore below uses the level
				// held on entry.
				final int _level = pc.getLevel();// 取得等級
				pc.setExp(1);
				pc.onChangeExp();// 儲存經驗值
				pc.sendPackets(new S_ServerMessage(822)); // 經驗值已被清除。
				pc.setExp(ExpTable.getExpByLevel(_level));
				pc.onChangeExp();// 儲存經驗值

				new L1SkillUse().handleCommands(pc, 87, pc.getId(), pc.getX(),
						pc.getY(), 4, 4);
				pc.save();// 儲存資料

			} catch (final Exception e) {
				_log.error(e.getLocalizedMessage(), e);
			}
			// Removal sits outside the try, so the item is spent even when a step above throws.
			pc.getInventory().removeItem(item, 1);
		} else {
			pc.sendPackets(new S_ServerMessage(79)); // 沒發現事物。
		}
	}

	public static ItemExecutor get() {
		return new Level_Down_Not();
	}


}
