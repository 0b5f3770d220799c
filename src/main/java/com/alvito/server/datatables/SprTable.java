package com.alvito.server.datatables;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

/**
 * Speeds of the graphics' actions (table spr_action): milliseconds one action of a graphic takes.
 */
public class SprTable {

	private static final Log _log = LogFactory.getLog(SprTable.class);

	/** Milliseconds of a walk step when a graphic has no row. */
	private static final int DEFAULT_SPEED = 640;

	private static SprTable _instance;

	/** Speed by (graphic id, action id). */
	private final Map<Long, Integer> _speeds = new HashMap<>();

	public static synchronized SprTable get() {
		if (_instance == null) {
			_instance = new SprTable();
		}
		return _instance;
	}

	private static long key(final int sprId, final int actId) {
		return ((long) sprId << 32) | (actId & 0xffffffffL);
	}

	/** Reads the table spr_action. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final Map<Long, Integer> speeds = new HashMap<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT spr_id, act_id, speed FROM spr_action");
			rs = pstm.executeQuery();
			while (rs.next()) {
				speeds.put(key(rs.getInt("spr_id"), rs.getInt("act_id")), rs.getInt("speed"));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		synchronized (_speeds) {
			_speeds.clear();
			_speeds.putAll(speeds);
		}
		_log.info("sprite speeds loaded: " + speeds.size());
	}

	/** Milliseconds of one walk step of the graphic (actId 0 = walk). */
	public int getMoveSpeed(final int sprId, final int actId) {
		synchronized (_speeds) {
			final Integer speed = _speeds.get(key(sprId, actId));
			return speed != null ? speed : DEFAULT_SPEED;
		}
	}
}
