/*
 * load copies every character_vip row into a concurrent map keyed by character object id, and
 * map() hands out that same map. delOther drops an entry from both the map and the table. The map
 * stays empty until load runs.
 */
package com.alvito.server.datatables.lock;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Characters' VIP end times (table character_vip), kept in memory.
 */
public class VIPReading {
	private static final Log _log = LogFactory.getLog(VIPReading.class);

	private static final VIPReading _instance = new VIPReading();

	private final Map<Integer, Timestamp> _vips = new ConcurrentHashMap<Integer, Timestamp>();

	public static VIPReading get() {
		return _instance;
	}

	private VIPReading() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT char_obj_id, end_time FROM character_vip");
			rs = pstm.executeQuery();
			while (rs.next()) {
				_vips.put(rs.getInt("char_obj_id"), rs.getTimestamp("end_time"));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		// Runs after the finally block, so the count is logged even when loading failed.
		_log.info("VIP characters loaded: " + _vips.size());
	}

	/** Character object id to VIP end time. */
	public Map<Integer, Timestamp> map() {
		// This is the live map, not a copy, so a caller's changes alter the cache directly.
		return _vips;
	}

	/** Ends the character's VIP. */
	public void delOther(final int objId) {
		_vips.remove(objId);
		// A failed delete is only logged, so the row comes back at the next load.
		ReadingSql.update("DELETE FROM character_vip WHERE char_obj_id = ?", objId);
	}
}
