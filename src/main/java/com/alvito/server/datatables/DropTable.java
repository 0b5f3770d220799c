package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;

import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * What monsters drop (droplist table: per NPC template, item, count range and chance per million).
 */
public class DropTable {

	private static final Log _log = LogFactory.getLog(DropTable.class);

	private static DropTable _instance;

	/** Per NPC template id: entries of item id, min count, max count, chance (per million). */
	private final Map<Integer, List<int[]>> _drops = new ConcurrentHashMap<Integer, List<int[]>>();


	public static synchronized DropTable get() {
		if (_instance == null) {
			_instance = new DropTable();
		}
		return _instance;
	}

	private DropTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM droplist");
			rs = pstm.executeQuery();
			_drops.clear();
			while (rs.next()) {
				_drops.computeIfAbsent(rs.getInt("npc_id"), k -> new ArrayList<int[]>()).add(new int[] { rs.getInt("item_id"),
						rs.getInt("min"), rs.getInt("max"), rs.getInt("chance") });
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("drop lists loaded: " + _drops.size());
	}

	/** The drop entries of an NPC template (item id, min, max, chance per million). */
	public List<int[]> getDrops(final int npcId) {
		return _drops.getOrDefault(npcId, Collections.<int[]>emptyList());
	}
}
