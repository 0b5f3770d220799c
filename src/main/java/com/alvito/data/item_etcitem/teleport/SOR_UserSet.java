/*
 * Handles a fixed-destination teleport scroll whose target and usage window come from
 * ItemTeleportTable, looked up by item id. The current weekday and hour are checked first. Then,
 * on an escapable map, one item is removed and a RandomTeleportTask is queued on the general
 * thread pool to land the player near the table point. When the entry carries a time, the player
 * is also registered with ServerUseMapTimer for that map. Items absent from the table do nothing,
 * and a disabled table only logs an error.
 */
package com.alvito.data.item_etcitem.teleport;

import com.alvito.config.ConfigEggSet;
import com.alvito.config.ConfigSpecialPotion01;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTeleportTable;
import com.alvito.server.datatables.ItemTeleportTable.TeleportList;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_Paralysis;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.timecontroller.server.ServerUseMapTimer;

import java.util.Calendar;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SOR_UserSet extends ItemExecutor {

	/**
	 * Shared with the teleport tasks in this package, which log interruptions through it.
	 */
	static final Log log = LogFactory.getLog(SOR_UserSet.class);

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		if (ItemTeleportTable.START) {
			TeleportList loc = null;
			if ((loc = ItemTeleportTable.get().getLoc(item.getItemId())) != null) {
				final int week = loc.getWeek();
				final int startTime = loc.getStarttime();
				final int unityTime = loc.getUnitytime();
				final Calendar cal = Calendar.getInstance();
				// DAY_OF_WEEK runs from 1 (Sunday) to 7, so day is 0 for Sunday through 6 for
				// Saturday, which is the scale week is compared on.
				final int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
				final int hour = cal.get(Calendar.HOUR_OF_DAY);
				// Only these three sign patterns restrict use. Any other mix, such as week 0 with
				// both hours set, lets the scroll work at any time.
				if ((week > 0) && (startTime < 0) && (unityTime < 0)) {
					// 指定星期卷軸
					if (week != day) {
						pc.sendPackets(new S_ServerMessage(166, ConfigEggSet.decode("")
								+ week + ConfigSpecialPotion01.decode("")));
						return;
					}

				} else if ((week > 0) && (startTime >= 0) && (unityTime >= 0)) {
					// 指定星期內的時間
					if ((week != day) || (hour < startTime) || (hour >= unityTime)) {
						pc.sendPackets(new S_ServerMessage(166, ConfigEggSet.decode(
								"") + week + ConfigSpecialPotion01.decode("")
								+ startTime + ConfigEggSet.decode("")
								+ unityTime + ConfigSpecialPotion01.decode("")));
						return;
					}

				} else if ((week < 0) && (startTime >= 0) && (unityTime >= 0)) {
					// 全天指定時間內
					if ((hour < startTime) || (hour >= unityTime)) {
						pc.sendPackets(new S_ServerMessage(166, ConfigEggSet.decode("")
								+ startTime + ConfigSpecialPotion01.decode("")
								+ unityTime + ConfigEggSet.decode("")));
						return;
					}
				}
				int locX = loc.getLocX();
				int locY = loc.getLocY();
				final int mapId = loc.getMapId();
				if (pc.getMap().isEscapable()) {
					// The item is consumed here, before the queued task performs the teleport on
					// the pool's thread.
					pc.getInventory().removeItem(item, 1);
					//中断绝对屏障
					L1BuffUtil.cancelAbsoluteBarrier(pc);

					final RandomTeleportTask task = new RandomTeleportTask(this, pc, locX, locY, mapId);
					GeneralThreadPool.get().schedule(task, 0);
				} else {
					pc.sendPackets(new S_ServerMessage(276));
					pc.sendPackets(new S_Paralysis(7, false));// 设置人物状态
					return;
				}

				// 傳送之後紀錄
				int time = loc.getTime();
				if (time > 0) {
					final Random r = new Random();
					// Adds a random 60..119 to the stored time, so 120 becomes anything from 180
					// to 239.
					time = (time + r.nextInt(60)) + 60;
					final int pass = time;
					pc.get_other().set_usemap(mapId);
					ServerUseMapTimer.put(pc, pass);
					pc.sendPackets(new S_ServerMessage(ConfigSpecialPotion01.decode("")
							+ time + ConfigEggSet.decode("")));
				}
			}
		} else {
			log.error(ConfigSpecialPotion01.decode("") + item.getItemId());
		}
	}

	private SOR_UserSet() {
	}

	public static ItemExecutor get() {
		return new SOR_UserSet();
	}
}
