/*
 * Shows the player the letter held in the used item by sending an S_Letter built from it. The item
 * is not removed, so it can be opened again.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_Letter;

public class Letter_open extends ItemExecutor {

	/** <font color="#00C000">(信封) - 查看郵件</font> */
	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		pc.sendPackets(new S_Letter(item));
	}

	private Letter_open() {
	}

	public static ItemExecutor get() {
		return new Letter_open();
	}
}
