/*
 * Resets the expiry of a time-limited inventory item to the current time plus a number of hours
 * configured per item id in ItemTimeTable.TIME, and uses up one of the used item. The new
 * Timestamp is set on the item, saved through CharItemsTimeReading and sent to the client with
 * S_ItemName.
 */
package com.alvito.data.item_etcitem.shop;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTimeTable;
import com.alvito.server.datatables.lock.CharItemsTimeReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ItemName;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.sql.Timestamp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 增加物品時間
 */
public class TimeUpdate2 extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(TimeUpdate2.class);

	private TimeUpdate2() {
	}

	public static ItemExecutor get() {
		return new TimeUpdate2();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}
		try {

			// data[0] is the object id of the item whose expiry changes; item is the one being
			// used up.
			final int itemObj = data[0]; // 物品的物件ID
			// 取回物品資訊
			final L1ItemInstance useitem = pc.getInventory().getItem(itemObj);
			if (useitem == null) {
				return;
			}

			// Only items that already carry an expiry can be changed; others get message 79.
			if (useitem.get_time() == null) {
				pc.sendPackets(new S_ServerMessage(79));
				return;
			}

			// No hours configured for this item id: return silently without consuming the used
			// item.
			final Integer addtime = ItemTimeTable.TIME.get(useitem.getItemId());
			if (addtime == null) {
				return;
			}

			// 移除使用的道具
			pc.getInventory().removeItem(item, 1L);

			// 由現在起加上設定的小時數
			final long timelimit = addtime.longValue() * 60L * 60L * 1000L
					+ System.currentTimeMillis();
			// The new expiry counts from now, not from the old expiry: 24 hours adds 24 × 60 × 60
			// × 1000 = 86,400,000 ms to currentTimeMillis, computed in long.
			final Timestamp time = new Timestamp(timelimit);

			useitem.set_time(time);
			// The item in memory and its stored record both get the same Timestamp before the
			// client is told.
			CharItemsTimeReading.get().updateTime(useitem.getId(), time);
			pc.sendPackets(new S_ItemName(useitem));

		} catch (final Exception e) {
			// Exceptions are logged; one thrown after removeItem leaves the used item consumed.
			_log.error(e.getLocalizedMessage(), e);
		}
	}

}
