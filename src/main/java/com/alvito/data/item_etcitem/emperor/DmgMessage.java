/*
 * Flips the player's damage display flag each time the item is used, and the item is not used up.
 * A flag of 1 becomes 0 with a color 15 message. Any other value, including 0, becomes 1 with a
 * color 17 message. S_OwnCharStatus then resends the player's status.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigDoll_Chan;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.templates.L1Doll;

/** 伤害显示 **/
public class DmgMessage extends ItemExecutor {

	/**
	 * 伤害显示开关<br>
	 * 
	 */
	private DmgMessage() {
	}

	public static ItemExecutor get() {
		return new DmgMessage();
	}

	/**
	 * 执行道具功能
	 */
	
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {

		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}

		if(pc.getDmgMessage() == 1 ){
			pc.setDmgMessage(0);
			pc.sendPackets(new A_ColorMessage(15,ConfigDoll_Chan.Andy("") ));
		}else{
			pc.setDmgMessage(1);
			pc.sendPackets(new A_ColorMessage(17,L1Doll.Andy("") ));
		}
		pc.sendPackets(new S_OwnCharStatus(pc));
	}

}
