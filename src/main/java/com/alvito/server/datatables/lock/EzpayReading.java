package com.alvito.server.datatables.lock;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Items bought for an account and not yet taken (table ezpay): lists them and marks one taken.
 */
public class EzpayReading {
	private static final Log _log = LogFactory.getLog(EzpayReading.class);

	private static final EzpayReading _instance = new EzpayReading();

	public static EzpayReading get() {
		return _instance;
	}

	private EzpayReading() {
	}

	/** The account's untaken purchases, by id: {id, item id, count}. */
	public Map<Integer, int[]> ezpayInfo(final String accountName) {
		final Map<Integer, int[]> list = new HashMap<Integer, int[]>();
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT id, item_id, count FROM ezpay WHERE account = ? AND is_used = 0");
			pstm.setString(1, accountName);
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int id = rs.getInt("id");
				list.put(id, new int[] { id, rs.getInt("item_id"), rs.getInt("count") });
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		return list;
	}

	/** Marks purchase {@code id} taken by the character; false when it was not there or already taken. */
	public boolean update(final String accountName, final int id, final String charName, final String ip) {
		return ReadingSql.update("UPDATE ezpay SET is_used = 1, char_name = ?, ip = ? WHERE id = ? AND account = ? AND is_used = 0",
				charName, ip, id, accountName.toLowerCase()) > 0;
	}
}
