/*
 * Builds one round's runners in the constructor. It reads the NPC ids from gambling_runner, makes
 * a fresh NPC instance for each with a new object id, and keys each GamblingNpc by its NPC id.
 * get_allRate sums the adena staked on every runner.
 */
package com.alvito.data.event.gambling;

import com.alvito.DatabaseFactory;
import com.alvito.server.IdFactory;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One gambling round (GamblingTime opens one after another): its runners, one per NPC of the table
 * gambling_runner, by NPC id.
 */
public class Gambling {

	private static final Log _log = LogFactory.getLog(Gambling.class);

	/**
	 * LinkedHashMap keeps the ascending npc_id order of the query when iterating.
	 */
	private final Map<Integer, GamblingNpc> _allNpc = new LinkedHashMap<Integer, GamblingNpc>();

	public Gambling() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT npc_id FROM gambling_runner ORDER BY npc_id");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1NpcInstance npc = NpcTable.get().newNpcInstance(rs.getInt("npc_id"));
				if (npc != null) {
					npc.setId(IdFactory.get().nextId());
					// A duplicate npc_id in the table replaces the earlier runner under the same
					// key.
					_allNpc.put(npc.getNpcId(), new GamblingNpc(npc));
				}
			}
		} catch (final SQLException e) {
			// On a database error the round keeps only the runners read before it.
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
	}

	/** The runners by NPC id. */
	public Map<Integer, GamblingNpc> get_allNpc() {
		return _allNpc;
	}

	/** All the adena staked in this round. */
	public long get_allRate() {
		long all = 0;
		// For example, runners holding 100 and 250 adena give 350.
		for (final GamblingNpc runner : _allNpc.values()) {
			all += runner.get_adena();
		}
		return all;
	}
}
