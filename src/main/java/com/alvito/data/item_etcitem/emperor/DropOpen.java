/*
 * Flips the player's drop setting each time the item is used, and the item stays in the inventory.
 * A value of 1 becomes 0 with a color 15 message, and any other value becomes 1 with a color 17
 * message. After either case, S_OwnCharStatus resends the player's status.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigSpecialPotion05;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.templates.L1Exp;

/** 掉落开关 **/
public class DropOpen extends ItemExecutor {

	/**
	 * 掉落开关<br>
	 * 
	 */
	private DropOpen() {
	}

	public static ItemExecutor get() {
		return new DropOpen();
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

		if(pc.getDropOpen() == 1 ){
			pc.setDropOpen(0);
			pc.sendPackets(new A_ColorMessage(15,L1Exp.Andy("") ));
		}else{
			pc.setDropOpen(1);
			pc.sendPackets(new A_ColorMessage(17,ConfigSpecialPotion05.Andy("") ));
		}
		pc.sendPackets(new S_OwnCharStatus(pc));
	}

}
