/*
 * Moves the player's ring set to the level configured at index 1, either 76 or 81, then saves the
 * player. Level 76 is refused when the player already holds 76 or 81. Level 81 is refused when the
 * player already holds 81 or holds 0, so it needs an earlier nonzero set such as 76. A refusal
 * returns before the item is removed or the player saved.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigGameMap12;
import com.alvito.config.ConfigGameTeleport_10;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_SystemMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 飾品對換
 */
public class RingUp extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(RingUp.class);

	private int ringSet = 0;

	private RingUp() {
	}

	public static ItemExecutor get() {
		return new RingUp();
	}

	@Override
	public void set_set(String[] set) {
		try {
			ringSet = Integer.parseInt(set[1]);
		} catch (Exception e) {
		}
	}

	@Override
	public void execute(int[] data, L1PcInstance pc, L1ItemInstance item) {
		// A ringSet other than 76 or 81 matches no case, so nothing changes and no item is
		// removed, yet the save below still runs.
		switch (ringSet) {
		case 76:
			if(pc.getRing_Set() == 76 || pc.getRing_Set() == 81){
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.getText("")));
				return;
			}
			pc.setRing_Set(76);
			pc.sendPackets(new S_SystemMessage(ConfigGameMap12.getText("")));
			// The item is removed only after the new ring set is stored.
			pc.getInventory().removeItem(item, 1L);
			break;
		case 81 :
			if(pc.getRing_Set() == 81){
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.getText("")));
				return;
			}
			if(pc.getRing_Set()== 0){
				pc.sendPackets(new S_SystemMessage(ConfigGameMap12.getText("")));
				return;
			}
				pc.setRing_Set(81);
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.getText("")));
				pc.getInventory().removeItem(item, 1L);
			break;
		}
		try {
			// A failed save is only logged; the changed ring set and removed item stay in place.
			pc.save();
		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}
	
}
