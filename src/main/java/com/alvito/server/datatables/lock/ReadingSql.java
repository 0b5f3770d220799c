package com.alvito.server.datatables.lock;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs the readings' own INSERT / UPDATE / DELETE statements on the game database, values as parameters.
 */
final class ReadingSql {
	private static final Log _log = LogFactory.getLog(ReadingSql.class);

	private ReadingSql() {
	}

	/** Runs {@code sql} with {@code params} bound in order; returns the rows changed (0 on an error, which is logged). */
	static int update(final String sql, final Object... params) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				pstm.setObject(i + 1, params[i]);
			}
			return pstm.executeUpdate();
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
			return 0;
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}
