package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Quest maps (table quest_map): how many players a map takes and how long a quest there lasts.
 */
public class QuestMapTable {
	private static final Log _log = LogFactory.getLog(QuestMapTable.class);

	private static final QuestMapTable _instance = new QuestMapTable();

	private final Map<Integer, Integer> _maxCount = new ConcurrentHashMap<Integer, Integer>();

	private final Map<Integer, Integer> _time = new ConcurrentHashMap<Integer, Integer>();

	public static QuestMapTable get() {
		return _instance;
	}

	private QuestMapTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT map_id, max_count, time FROM quest_map");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int mapId = rs.getInt("map_id");
				_maxCount.put(mapId, rs.getInt("max_count"));
				final int time = rs.getInt("time");
				if (time > 0) {
					_time.put(mapId, time);
				}
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("quest maps loaded: " + _maxCount.size());
	}

	/** The most players the map takes, or -1 when the map is not in the table. */
	public int getTemplate(final int mapId) {
		final Integer count = _maxCount.get(mapId);
		return count == null ? -1 : count;
	}

	/** The quest's time on the map in seconds, or null when it has none. */
	public Integer getTime(final int mapId) {
		return _time.get(mapId);
	}
}
