/*
 * Adds a configured score delta to the player's score on use, refreshes their status, reports the
 * delta, saves and consumes one item. While the camp event is running, the new score is then
 * checked against the rank table for the player's camp type. If the rank the score reaches differs
 * from the current one, the player's camp power is reset and the new rank name is announced and
 * broadcast. The score must be updated first, because the rank lookup reads it.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigGameMap10;
import com.alvito.data.event.CampSet;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.C1_Name_Type_Table;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ChangeName;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1User_Power;
import com.galvarix.L1WilliamSystemMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 積分材料(*)
 */
public class ScoreItem extends ItemExecutor {

	private int scoreDelta = 0;
	
	private static final Log _log = LogFactory.getLog(ScoreItem.class);

	@Override
	public void set_set(String[] set) {
		try {
			// Index 1; it may be negative, which lowers the score by that amount.
			scoreDelta = Integer.parseInt(set[1]);
		} catch (Exception e) {
		}
	}

	@Override
	public void execute(int[] data, L1PcInstance pc, L1ItemInstance item) {
		// For example, a score of 90 with a delta of 20 becomes 110, and the rank lookup below
		// uses 110.
		pc.get_other().set_score(pc.get_other().get_score() + scoreDelta);
		pc.sendPackets(new S_OwnCharStatus(pc));
		pc.sendPackets(new S_ServerMessage(ConfigGameMap10.getText("") + scoreDelta + L1User_Power.getText("")));
		try {
			pc.save();
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
		// The item is removed even when the save above failed and was logged.
		pc.getInventory().removeItem(item, 1L);
		
		if (CampSet.CAMPSTART) {
			if (pc.get_c_power() == null) {// 無擁有陣營
				return;
			}
			if (pc.get_c_power().get_c1_type() == 0) {// 種族陣營未設置
				return;
			}
			final int c1_id = pc.get_c_power().get_power().get_c1_id();
			// The level is looked up from the camp type and the new score, then compared with the
			// current rank id.
			final int lv = C1_Name_Type_Table.get().getLv(pc.get_c_power().get_c1_type(), pc.get_other().get_score());
			if (lv == c1_id) {
				return;
			}
			// Called only when the looked-up level differs from the current id; the rank name sent
			// next is read after this call.
			pc.get_c_power().set_power(pc, false);
			
			String msg = L1WilliamSystemMessage.ShowMessage(1351);// 階級上升
			pc.sendPackets(new S_ServerMessage(msg + pc.get_c_power().get_power().get_c1_name_type()));
			// Sent with sendPacketsAll so that others see the changed name.
			pc.sendPacketsAll(new S_ChangeName(pc, true));
		}
	}

	private ScoreItem() {
	}

	public static ItemExecutor get() {
		return new ScoreItem();
	}
}
