/*
 * Toggles an automatic play mode for whoever uses this item. Use is refused when both the current
 * weekday and the current hour equal the configured values. An inactive player standing on one of
 * ten configured maps gets AI started and is transformed into polyId. Any other case turns AI off
 * and removes the transformation. After either branch, the item gets an expiry stamp on first use
 * and the player is told its expiry time.
 */
package com.alvito.data.item_etcitem.teleport;

import com.alvito.config.Config_Hang_fu;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTimeTable;
import com.alvito.server.datatables.lock.CharBuffReading;
import com.alvito.server.datatables.lock.CharItemsTimeReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1PolyMorph;
import com.alvito.server.serverpackets.S_ItemName;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.galvarix.EtcItemForChar;
import com.galvarix.GetNowTime;

import java.sql.Timestamp;

public class Hang_fu extends ItemExecutor {

	/** 傳遞變身編號 */
	private int polyId = -1;

	public static ItemExecutor get() {
		return new Hang_fu();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		/**
		 * 指定星期與時段內禁止使用
		 */
		if ((GetNowTime.GetNowDayWeek() == Config_Hang_fu.GuaJi_Day)
				&& (GetNowTime.GetNowHour() == Config_Hang_fu.GuaJi_Time)) {
			pc.sendPackets(new S_ServerMessage(CharBuffReading.decode("")
					+ Config_Hang_fu.GuaJi_Time
					+ EtcItemForChar.decode("")));
			return;
		}

		// Every clause requires the player to be inactive, so an active player on a listed map
		// falls to the else branch and is switched off.
		if ((!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId1)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId2)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId3)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId4)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId5)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId6)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId7)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId8)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId9)
				|| (!pc.isActived() && pc.getMapId() == Config_Hang_fu.Game_Time_MapId10)) {
			pc.startAI();
			pc.sendPackets(new S_ServerMessage(CharBuffReading.decode("")));
			L1PolyMorph.doPoly(pc, this.polyId, 0, 1);
		} else {
		    // 关闭AI
			pc.setActived(false);
			pc.sendPackets(new S_ServerMessage(EtcItemForChar.decode("")));
			L1PolyMorph.undoPoly(pc);
		}
		// Runs on every use, but it only stamps an expiry when the item has none yet.
		setItemTime(item, pc);
		if (item.get_time() != null) {
			String temp_1 = item.get_time().toString();
			pc.sendPackets(new S_ServerMessage(CharBuffReading.decode("")
					+ temp_1));
		}
	}

	/**
	 * 設定時間
	 */
	private void setItemTime(final L1ItemInstance item, final L1PcInstance pc) {
		// -1 means the table has no duration for this item, so the item is left without an expiry.
		int time_set = -1;
		if (item.get_time() == null) {
			// 取得物品可用時數
			if (ItemTimeTable.TIME.get(item.getItemId()) != null) {
				time_set = ItemTimeTable.TIME.get(item.getItemId());
			}
			if (time_set != -1) {
				long sysTime = System.currentTimeMillis();
				// Hours are converted to milliseconds: a 24-hour entry adds 24*60*60*1000 =
				// 86,400,000 ms to the current time. The 1000L makes the final multiplication
				// long.
				Timestamp time = new Timestamp(time_set * 60 * 60 * 1000L
						+ sysTime);
				item.set_time(time);// 設置使用期限
				// Besides setting the expiry on the instance, this records it in the item-time
				// store, keyed by the item's object id.
				CharItemsTimeReading.get().addTime(item.getId(), time);
				pc.sendPackets(new S_ItemName(item));// 更新使用時間

			}
		}
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// set[1] holds the id. A missing or non-numeric entry is ignored, and polyId keeps its
			// earlier value.
			this.polyId = Integer.parseInt(set[1]);
		} catch (final Exception e) {
		}
	}
}
