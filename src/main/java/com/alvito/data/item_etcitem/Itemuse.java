/*
 * Applies transform.forItemUSe for the used item and then sends the SP/MR packet and both status
 * packets, so the client shows values after that call. Finally it saves the player and prints the
 * stack trace if saving throws.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_OwnCharStatus2;
import com.alvito.server.serverpackets.S_SPMR;
import com.galvarix.transform;

public class Itemuse extends ItemExecutor {

	public static ItemExecutor get() {
		return new Itemuse();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		transform.forItemUSe(pc, item);
		pc.sendPackets(new S_SPMR(pc));
		pc.sendPackets(new S_OwnCharStatus(pc));
		pc.sendPackets(new S_OwnCharStatus2(pc));
		try {
			pc.save();// 儲存
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
