package com.alvito.server.datatables.lock;

import com.alvito.DatabaseFactory;
import com.alvito.commons.system.LanSecurityManager;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Banned IPs, MACs and accounts (table ban_ip): loads them into {@link LanSecurityManager#BANIPMAP}, adds and
 * removes a ban in both.
 */
public class IpReading {
	private static final Log _log = LogFactory.getLog(IpReading.class);

	private static final IpReading _instance = new IpReading();

	public static IpReading get() {
		return _instance;
	}

	private IpReading() {
	}

	/** Fills the ban map from the table (at the start). */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT ip, info FROM ban_ip");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final String info = rs.getString("info");
				LanSecurityManager.BANIPMAP.put(rs.getString("ip"), info == null ? "" : info);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
	}

	/** Bans {@code key} (an IP, a MAC or an account name), noting why. */
	public void add(final String key, final String info) {
		LanSecurityManager.BANIPMAP.put(key, info == null ? "" : info);
		ReadingSql.update("INSERT INTO ban_ip (ip, info) VALUES (?, ?) ON DUPLICATE KEY UPDATE info = ?", key, info, info);
	}

	public void remove(final String key) {
		LanSecurityManager.BANIPMAP.remove(key);
		ReadingSql.update("DELETE FROM ban_ip WHERE ip = ?", key);
	}
}
