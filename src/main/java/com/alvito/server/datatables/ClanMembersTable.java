/*
 * Deletes the clan_members rows of one clan id through a single shared instance, which holds no
 * cached state.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clan members (table clan_members): deletes a clan's members.
 */
public class ClanMembersTable {
	private static final Log _log = LogFactory.getLog(ClanMembersTable.class);

	private static final ClanMembersTable _instance = new ClanMembersTable();

	public static ClanMembersTable getInstance() {
		return _instance;
	}

	private ClanMembersTable() {
	}

	/**
	 * A clan with no rows deletes nothing and is not an error; an SQLException is logged, not
	 * thrown, so the caller cannot tell a failed delete.
	 */
	public void deleteAllMember(final int clanId) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("DELETE FROM clan_members WHERE clan_id = ?");
			pstm.setInt(1, clanId);
			pstm.execute();
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			// The statement is closed before its connection.
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}
