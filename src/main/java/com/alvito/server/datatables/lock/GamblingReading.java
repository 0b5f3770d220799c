package com.alvito.server.datatables.lock;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1Gambling;
import com.alvito.server.utils.SQLUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Finished races (table gambling: race number, winner): a ticket's race and a runner's wins.
 */
public class GamblingReading {
	private static final Log _log = LogFactory.getLog(GamblingReading.class);

	private static final GamblingReading _instance = new GamblingReading();

	public static GamblingReading get() {
		return _instance;
	}

	private GamblingReading() {
	}

	/** The finished race of a ticket, or null when the race is unknown. */
	public L1Gambling getGambling(final String gamNo) {
		if (gamNo == null) {
			return null;
		}
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT gam_no, npc_id FROM gambling WHERE gam_no = ?");
			pstm.setString(1, gamNo);
			rs = pstm.executeQuery();
			if (rs.next()) {
				return new L1Gambling(rs.getString("gam_no"), rs.getInt("npc_id"));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		return null;
	}

	/** Records a finished race: its round and winner, under the winning tickets' gamNo "round-npcId". */
	public void add(final int round, final int npcId) {
		ReadingSql.update("INSERT INTO gambling (gam_no, npc_id) VALUES (?, ?)", round + "-" + npcId, npcId);
	}

	/** {races run, races won by the runner {@code npcId}, the last round recorded}. */
	public int[] winCount(final int npcId) {
		final int[] count = new int[3];
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT COUNT(*), COALESCE(SUM(npc_id = ?), 0),"
					+ " COALESCE(MAX(CAST(SUBSTRING_INDEX(gam_no, '-', 1) AS UNSIGNED)), 0) FROM gambling");
			pstm.setInt(1, npcId);
			rs = pstm.executeQuery();
			if (rs.next()) {
				count[0] = rs.getInt(1);
				count[1] = rs.getInt(2);
				count[2] = rs.getInt(3);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		return count;
	}
}
