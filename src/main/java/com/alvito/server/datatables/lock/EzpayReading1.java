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
 * Points bought for an account and not yet taken (table ezpay_point): lists them and marks one taken.
 */
public class EzpayReading1 {
	private static final Log _log = LogFactory.getLog(EzpayReading1.class);

	private static final EzpayReading1 _instance = new EzpayReading1();

	public static EzpayReading1 get() {
		return _instance;
	}

	private EzpayReading1() {
	}

	/** The account's untaken orders: order id to count. */
	public Map<String, Integer> ezpayInfo(final String accountName) {
		final Map<String, Integer> list = new HashMap<String, Integer>();
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT order_id, count FROM ezpay_point WHERE account = ? AND is_used = 0");
			pstm.setString(1, accountName);
			rs = pstm.executeQuery();
			while (rs.next()) {
				list.put(rs.getString("order_id"), rs.getInt("count"));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		return list;
	}

	/** Marks order {@code orderId} taken by the character; false when it was not there or already taken. */
	public boolean update(final String accountName, final String orderId, final String charName, final String ip) {
		return ReadingSql.update("UPDATE ezpay_point SET is_used = 1, char_name = ?, ip = ? WHERE order_id = ? AND account = ? AND is_used = 0",
				charName, ip, orderId, accountName.toLowerCase()) > 0;
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}
}
