/*
 * Handles a town-return scroll that works only inside a fixed area on map 4. The item's name
 * selects the destination through a chain of comparisons. A player outside the area gets message
 * 79 and a paralysis packet instead of a teleport. Any exception during use is logged rather than
 * thrown.
 */
package com.alvito.data.item_etcitem.teleport;

import com.alvito.config.ConfigDayReward14;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_Paralysis;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.galvarix.L1WilliamSystemMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Transmission_Reel extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(Transmission_Reel.class);

	private Transmission_Reel() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		try {
			// 傳回點
			int locx = 0;
			int locy = 0;
			int mapNum = 0; //地圖編號
			boolean ok = false;

			//人物座標範圍
			if ((pc.getX() >= 33914) && (pc.getX() <= 33976) && (pc.getY() >= 33329)
					&& (pc.getY() <= 33375) && (pc.getMapId() == 4)) {
				ok = true;

			} else {
				pc.sendPackets(new S_ServerMessage(79));
				pc.sendPackets(new S_Paralysis(7, false));// 设置人物状态
			}

			// The first matching branch wins. A name that matches none of them leaves the
			// destination at 0, 0 on map 0.
			final String city = item.getName();

			// Names are compared exactly with String.equals, so any difference in case or spacing
			// falls through to later branches.
			if (city.equals(L1WilliamSystemMessage.decode(""))) {
				locx = 32631;
				locy = 32935;
				mapNum = 111;

			} else if (city.equals(ConfigDayReward14.decode(""))) {
				locx = 32669;
				locy = 32814;
				mapNum = 151;

			} else if (city.equals(L1WilliamSystemMessage.decode(""))) {
				locx = 32631;
				locy = 32935;
				mapNum = 121;

			} else if (city.equals(ConfigDayReward14.decode(""))) {
				locx = 32669;
				locy = 32814;
				mapNum = 161;

			} else if (city.equals(L1WilliamSystemMessage.decode(""))) {
				locx = 32631;
				locy = 32935;
				mapNum = 131;

			} else if (city.equals(ConfigDayReward14.decode(""))) {
				locx = 32669;
				locy = 32814;
				mapNum = 171;

			} else if (city.equals(L1WilliamSystemMessage.decode(""))) {
				locx = 32631;
				locy = 32935;
				mapNum = 141;

			} else if (city.equals(ConfigDayReward14.decode(""))) {
				locx = 32669;
				locy = 32814;
				mapNum = 181;

			} else if (city.equals(L1WilliamSystemMessage.decode(""))) {
				locx = 32669;
				locy = 32814;
				mapNum = 191;
			}
			if (ok) {
				L1Teleport.teleport(pc, locx, locy, (short) mapNum, 5, true);

			} else {
				pc.sendPackets(new S_ServerMessage(79));
				pc.sendPackets(new S_Paralysis(7, false));// 设置人物状态
				return;
			}
		} catch (final Exception e) {
			Transmission_Reel._log.error(e.getLocalizedMessage(), e);
		}
	}

	public static ItemExecutor get() {
		return new Transmission_Reel();
	}
}
