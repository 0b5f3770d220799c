/*
 * Keeps, for each item id, a teleport destination read from the database: coordinates, a map id
 * and four timing values (time, week, starttime, unitytime). load fills the static map and sets
 * the static START flag, and getLoc then looks destinations up by item id. The shared instance
 * comes from get, which does not load, so load must be called before getLoc returns anything.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameTeleport_05;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.L1WizardItemSummon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品傳送
 */
public class ItemTeleportTable {

	private static final Log log = LogFactory
			.getLog(ItemTeleportTable.class);

	/**
	 * Keys are item ids and values are TeleportList objects; the map is static, so every instance
	 * shares it.
	 */
	private static final Map teleports = new HashMap();

	/**
	 * Set true only when load finds at least one row, and never reset to false here.
	 */
	public static boolean START = false;

	private static ItemTeleportTable _instance;

	public TeleportList getLoc(final int item_id) {
		TeleportList loc = null;
		// An item id with no row gives null, so callers must check before reading a location.
		if (teleports.containsKey(item_id)) {
			loc = (TeleportList) teleports.get(item_id);
		}
		return loc;
	}

	public void load() {
		final PerformanceTimer timer = new PerformanceTimer();

		Connection c = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			c = DatabaseFactory.get().getConnection();
			pstm = c.prepareStatement(L1WizardItemSummon.decode(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int item_id = rs.getInt(ConfigGameTeleport_05.decode(""));
				final int locX = rs.getInt(L1WizardItemSummon.decode(""));
				final int locY = rs.getInt(ConfigGameTeleport_05.decode(""));
				// The map id is read as a short, widened to int here, then narrowed back to short
				// when stored.
				final int mapId = rs.getShort(L1WizardItemSummon.decode(""));
				final int time = rs.getInt(ConfigGameTeleport_05.decode(""));
				final int week = rs.getInt(L1WizardItemSummon.decode(""));

				final int starttime = rs.getInt(ConfigGameTeleport_05.decode(""));
				final int unitytime = rs.getInt(L1WizardItemSummon.decode(""));

				final TeleportList teleport = new TeleportList();

				teleport.locX = locX;
				teleport.locY = locY;
				teleport.mapId = (short) mapId;

				teleport.time = time;
				teleport.week = week;

				teleport.starttime = starttime;
				teleport.unitytime = unitytime;

				// A later row with the same item id replaces the earlier one.
				teleports.put(item_id, teleport);
			}
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(c);
		}
		log.info(ConfigGameTeleport_05.decode("") + teleports.size() + L1WizardItemSummon.decode("") + timer.get()
				+ ConfigGameTeleport_05.decode(""));

		// With no rows the map is already empty and START is left as it was.
		if (teleports.size() <= 0) {
			teleports.clear();

		} else {
			START = true;
		}
	}

	/**
	 * An inner class, so each instance belongs to a table instance; load writes its
	 * package-private fields directly and outside code reads them through the getters.
	 */
	public class TeleportList {

		int locX;
		int locY;
		short mapId;

		int time;
		int week;

		int starttime;

		int unitytime;

		public int getUnitytime() {
			return unitytime;
		}

		public int getTime() {
			return time;
		}

		public short getMapId() {
			return mapId;
		}

		public int getLocX() {
			return locX;
		}

		public int getLocY() {
			return locY;
		}

		public int getWeek() {
			return week;
		}

		public int getStarttime() {
			return starttime;
		}

	}

	/**
	 * Creates the instance on first call but does not call load.
	 */
	public static ItemTeleportTable get() {
		if (_instance == null) {
			_instance = new ItemTeleportTable();
		}
		return _instance;
	}
}
