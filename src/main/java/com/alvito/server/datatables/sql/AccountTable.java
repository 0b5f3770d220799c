/*
 * Keeps login accounts in the login database over JDBC and keeps an in-memory map of known login
 * names. Each database method gets a connection from DatabaseFactoryLogin, prepares a statement
 * whose text comes from a decode call, binds parameters by position, executes it, logs any
 * exception and closes its resources in finally. Failures are logged, not thrown, except that
 * create catches only SQLException; lookups then return false or null. load fills the map that
 * isAccountUT reads, so isAccountUT finds nothing until load has run. getAccount goes through
 * queryAccount, which also counts the login's characters through DatabaseFactory.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.DatabaseFactoryLogin;
import com.alvito.config.Config;
import com.alvito.config.ConfigEin;
import com.alvito.server.datatables.storage.AccountStorage;
import com.alvito.server.templates.L1Account;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AccountTable implements AccountStorage {
	private static final Log _log = LogFactory.getLog(AccountTable.class);

	/**
	 * Keys and values are both the lowercased login name, and only load adds entries. create does
	 * not add to it, so a login created after load is unknown to isAccountUT until load runs
	 * again.
	 */
	private final Map<String, String> accounts = new HashMap<String, String>();

	// 更新倉庫數值
	@Override
	public void updateWarehouse(final String loginName, final int warehouse) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			L1Doll.decode("");
			pstm = con.prepareStatement(ConfigEin.decode(""));

			// The warehouse value is bound first and the login second, so the statement text must
			// list its placeholders in that order. loginName is bound as given, not lowercased.
			pstm.setInt(1, warehouse);
			pstm.setString(2, loginName);
			pstm.execute();

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);

		}
	}

	// 確認帳號
	@Override
	public boolean isAccount(final String loginName) {

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;

		try {
			con = DatabaseFactoryLogin.get().getConnection();
			L1Doll.decode("");
			pstm = con.prepareStatement(ConfigEin.decode(""));
			// create stores logins in lowercase, so the key is lowercased to match: "Player1" is
			// looked up as "player1".
			pstm.setString(1, loginName.toLowerCase());
			rs = pstm.executeQuery();
			// Any row at all means the account exists. Because the catch also returns false, a
			// database failure looks the same as a missing account.
			if (!rs.next()) {
				return false;
			}
			return true;

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
			return false;

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
			SQLUtil.close(rs);
		}
	}

	// 更新角色栏位数量
	@Override
	public void updateCharacterSlot(final String loginName, final int character_slot) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			L1Doll.decode("");
			pstm = con.prepareStatement(ConfigEin.decode(""));

			// The slot count goes into the first placeholder and the login into the second.
			pstm.setInt(1, character_slot);
			pstm.setString(2, loginName);
			pstm.execute();

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}

	}

	// 取得帳號資料
	@Override
	public L1Account getAccount(final String loginName) {
		// Returns null both when no row matches and when the query fails.
		return queryAccount(loginName);
	}

	/**
	 * Binds no parameters and names no login, so what it changes depends entirely on the statement
	 * text. Compare updateLan(String, boolean).
	 */
	@Override
	public void updateLan() {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			L1Doll.decode("");
			pstm = con.prepareStatement(ConfigEin.decode(""));

			pstm.execute();

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);

		}
	}

	// 更新帳戶密碼
	@Override
	public void updatePwd(final String loginName, final String newpwd) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			L1Doll.decode("");
			pstm = con.prepareStatement(ConfigEin.decode(""));

			// The new password is bound exactly as passed. Callers must supply the form that is
			// meant to be stored.
			pstm.setString(1, newpwd);
			pstm.setString(2, loginName);
			pstm.execute();

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);

		}
	}

	// 创建新帐号
	@Override
	public L1Account create(final String loginName, final String password,
			final String ip, final String host, final String spw) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			// The account object is built before any database work. Fields such as warehouse
			// (-256), countCharacters and isLoad are set only on the object and are not among the
			// ten bound values.
			final Timestamp lastactive = new Timestamp(System.currentTimeMillis());

			final L1Account account = new L1Account();
			account.set_login(loginName.toLowerCase());
			account.set_password(password);
			account.set_lastactive(lastactive);
			account.set_access_level(0);
			account.set_ip(ip);
			account.set_mac(host);
			account.set_character_slot(0);
			account.set_spw(spw);
			account.set_warehouse(-256);
			account.set_countCharacters(0);
			account.set_isLoad(false);
			account.set_server_no(0);
			account.set_pay_first(0);

			con = DatabaseFactoryLogin.get().getConnection();
			L1Doll.decode("");
			pstm = con.prepareStatement(ConfigEin.decode(""));

			// Pre-increment gives positions 1 to 10: login, password, lastactive, access level,
			// ip, mac, slot, spw, server number, first pay.
			int index = 0;
			pstm.setString(++index, account.get_login().toLowerCase());
			pstm.setString(++index, account.get_password());
			pstm.setTimestamp(++index, account.get_lastactive());
			pstm.setInt(++index, account.get_access_level());
			pstm.setString(++index, account.get_ip());
			pstm.setString(++index, account.get_mac());
			pstm.setInt(++index, account.get_character_slot());
			pstm.setString(++index, account.get_spw());
			pstm.setInt(++index, account.get_server_no());
			pstm.setInt(++index, account.get_pay_first());

			pstm.execute();

			_log.info(L1Doll.decode("")
					+ account.get_login());

			// The caller gets the object built above, not a row read back from the table.
			return account;

		} catch (final SQLException ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);

		}
		// Reached only after a SQLException. Other exceptions, such as a null loginName, propagate
		// to the caller instead.
		return null;
	}

	// 取得目前所有帳號
	@Override
	public void load() {
		// Measures how long the load takes; the figure goes into the summary log line.
		final PerformanceTimer timer = new PerformanceTimer();

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			ConfigEin.decode("");
			pstm = con.prepareStatement(L1Doll.decode(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				final String login = rs.getString(ConfigEin.decode("")).toLowerCase();

				// Logins that are equal after lowercasing collapse into a single entry.
				accounts.put(login, login);
			}

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
			SQLUtil.close(rs);

		}

		// Runs even when the query failed, so the logged count may cover only the rows read before
		// the error.
		_log.info(L1Doll.decode("") + accounts.size()
				+ ConfigEin.decode("") + timer.get() + L1Doll.decode(""));
	}

	@Override
	public boolean isAccountUT(final String loginName) {
		// An exact key match with no lowercasing, so callers must pass the lowercase form:
		// "Player1" is not found while "player1" is.
		if (accounts.get(loginName) != null) {
			return true;
		}
		return false;
	}

	// 更新首次点数
	@Override
	public void updateFirstPay(final String loginName, final int i) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			ConfigEin.decode("");
			pstm = con.prepareStatement(L1Doll.decode(""));

			// The first-pay value goes into the first placeholder and the login into the second.
			pstm.setInt(1, i);
			pstm.setString(2, loginName);
			pstm.execute();

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);

		}

	}

	// 更新帳戶最后登入时间
	@Override
	public void updateLastActive(final L1Account account) {
		// A null account is ignored silently. The timestamp is set on the object before the write,
		// so the object changes even if the database update fails.
		if (account != null) {
			final Timestamp lastactive = new Timestamp(System.currentTimeMillis());
			account.set_lastactive(lastactive);

			Connection con = null;
			PreparedStatement pstm = null;
			try {
				con = DatabaseFactoryLogin.get().getConnection();
				ConfigEin.decode("");
				pstm = con.prepareStatement(L1Doll.decode(""));

				// The bind order is time, ip, mac, then login, and it must match the placeholder
				// order.
				pstm.setTimestamp(1, lastactive);
				pstm.setString(2, account.get_ip());
				pstm.setString(3, account.get_mac());
				pstm.setString(4, account.get_login());

				pstm.execute();

			} catch (final Exception ex) {
				_log.error(ex.getLocalizedMessage(), ex);

			} finally {
				SQLUtil.close(pstm);
				SQLUtil.close(con);

			}
		}
	}

	// 更新帳戶登入伺服器編號
	@Override
	public void updateLan(final String loginName, final boolean isLan) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			ConfigEin.decode("");
			pstm = con.prepareStatement(L1Doll.decode(""));

			// true binds this server's Config.SERVERNO, false binds 0.
			if (isLan) {
				pstm.setInt(1, Config.SERVERNO);
			} else {
				pstm.setInt(1, 0);
			}
			pstm.setString(2, loginName);
			pstm.execute();

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);

		}
	}

	/**
	 * 取得帳號資料
	 */
	private L1Account queryAccount(final String loginName) {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			ConfigEin.decode("");
			pstm = con.prepareStatement(L1Doll.decode(""));
			pstm.setString(1, loginName.toLowerCase());
			rs = pstm.executeQuery();

			// Only the first row is read; no match gives null.
			if (!rs.next()) {
				return null;
			}

			final String login = rs.getString(ConfigEin.decode("")).toLowerCase();
			final String password = rs.getString((L1Doll.decode("")));
			final Timestamp lastactive = rs.getTimestamp(ConfigEin.decode(""));
			final int access_level = rs.getInt(L1Doll.decode(""));
			final String ip = rs.getString(ConfigEin.decode(""));
			final String mac = rs.getString(L1Doll.decode(""));
			final int character_slot = rs.getInt(ConfigEin.decode(""));
			final String spw = rs.getString(L1Doll.decode(""));
			final int warehouse = rs.getInt(ConfigEin.decode(""));
			final int server_no = rs.getInt(L1Doll.decode(""));
			final int pay_first = rs.getInt(ConfigEin.decode(""));
			// Opens a second connection through DatabaseFactory while this one is still open.
			final int countCharacters = countCharacters(login);

			// 设定数据
			final L1Account account = new L1Account();
			account.set_login(login);
			account.set_password(password);
			account.set_lastactive(lastactive);
			account.set_access_level(access_level);
			account.set_ip(ip);
			account.set_mac(mac);
			account.set_character_slot(character_slot);
			account.set_spw(spw);
			account.set_warehouse(warehouse);
			account.set_countCharacters(countCharacters);
			account.set_server_no(server_no);
			account.set_pay_first(pay_first);

			return account;

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
			SQLUtil.close(rs);

		}
		return null;
	}

	// 取帳号的总角色数
	private static int countCharacters(final String loginName) {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		// Counts rows one by one as the result set is walked; three rows give 3.
		int i = 0;
		try {
			// Character rows come from DatabaseFactory, not DatabaseFactoryLogin, which the other
			// methods use.
			con = DatabaseFactory.get().getConnection();
			L1Doll.decode("");
			pstm = con.prepareStatement(ConfigEin.decode(""));
			pstm.setString(1, loginName.toLowerCase());
			rs = pstm.executeQuery();

			while (rs.next()) {
				i++;
			}

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
			// A failure returns 0, the same result as an account with no characters.
			return 0;

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
			SQLUtil.close(rs);

		}
		return i;
	}
}
