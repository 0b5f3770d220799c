/*
 * Uses skill effect 6666 for duration seconds after cancelExp20 succeeds, then takes one item and
 * sends three packets: a message with the seconds, a cooking packet with code 0x20 and the time,
 * and sound 750 for the player.
 */
package com.alvito.data.item_etcitem.event;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharBuffReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_PacketBoxCooking;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.types.ULong32;

public class Exp20 extends ItemExecutor {

	/**
	 * 設置道具參數
	 */
	@Override
	public void set_set(final String[] set) {
		// Reads the duration from set[1]; bad or absent input is silently dropped.
		try {
			// 參數設置
			this.duration = Integer.parseInt(set[1]);
		} catch (final Exception e) {

		}
	}

	private Exp20() {
	}

	public static ItemExecutor get() {
		return new Exp20();
	}

	/**
	 * Declared after the methods but initialised with the instance, so it is 0 until set_set runs.
	 */
	private int duration = 0;

	@Override
	public void execute(final int[] dataArray, final L1PcInstance pc, final L1ItemInstance item) {
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}
		// **** 效果刪除 ****//
		if (L1BuffUtil.cancelExp20(pc)) {
			// The branch needs cancelExp20 to return true; time * 1000 must fit in an int, so
			// duration should not exceed 2147483 seconds.
			final int time = this.duration;
			// 設置新技術效果
			pc.setSkillEffect(6666, time * 1000);
			// 刪除物品
			pc.getInventory().removeItem(item, 1L);
			// 送出訊息
			pc.sendPackets(new S_ServerMessage(ULong32.Andy("") + time + CharBuffReading.Andy("")));
			// 封包處理
			pc.sendPackets(new S_PacketBoxCooking(pc, 0x20, time));
			// 送出封包 效果
			pc.sendPackets(new S_SkillSound(pc.getId(), 750));
		}
	}
}
