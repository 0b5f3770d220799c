/*
 * Keeps an in-memory map of per-account bank records (L1Bank) keyed by login name and mirrors
 * changes to the database. load fills the map from one query, and create adds a record to the map
 * and inserts a row. updateAdena and updatePass write to the database only, leaving cached L1Bank
 * objects untouched. Each database method borrows a connection from DatabaseFactory, runs one
 * prepared statement whose text comes from ConfigGameMap16.Andy or ConfigGameTeleport_05.Andy,
 * closes its resources in finally, and logs SQL errors rather than rethrowing them.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameMap16;
import com.alvito.config.ConfigGameTeleport_05;
import com.alvito.server.datatables.storage.AccountBankStorage;
import com.alvito.server.templates.L1Bank;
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

/**
 * 會計
 * 
 */
public class AccountBankTable implements AccountBankStorage {

	private static final Log log = LogFactory.getLog(AccountBankTable.class);

	/**
	 * Raw HashMap with no synchronization; map() hands out this same instance, so callers see and
	 * can change the live cache.
	 */
	private final Map accounts = new HashMap();

	/** 取回全部會計 */
	@Override
	public Map map() {
		return accounts;
	}

	/** 更新 */
	@Override
	public void updateAdena(final String loginName, final long adena) {
		Connection cn = null;
		PreparedStatement ps = null;
		try {
			cn = DatabaseFactory.get().getConnection();
			ConfigGameTeleport_05.Andy("");
			ps = cn.prepareStatement(ConfigGameMap16.Andy(""));
			// Binds the new amount to parameter 1 and the login name to parameter 2; the caller
			// must update any cached L1Bank itself.
			ps.setLong(1, adena);
			ps.setString(2, loginName);
			ps.execute();

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(cn);
		}
	}

	/** 更新 */
	@Override
	public void updatePass(final String loginName, final String pwd) {
		Connection cn = null;
		PreparedStatement ps = null;
		try {
			cn = DatabaseFactory.get().getConnection();
			ConfigGameTeleport_05.Andy("");
			ps = cn.prepareStatement(ConfigGameMap16.Andy(""));
			ps.setString(1, pwd);
			ps.setString(2, loginName);
			ps.execute();

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(cn);
		}
	}

	/** 建立新會計 */
	@Override
	public void create(final String loginName, final L1Bank bank) {

		// Only an absent key triggers the insert, so a duplicate login name is silently ignored.
		// The map entry is added before the insert, so it stays even if the insert throws.
		if (this.accounts.get(loginName) == null) {
			this.accounts.put(loginName, bank);
			Connection cn = null;
			PreparedStatement ps = null;
			try {
				final Timestamp ts = new Timestamp(System.currentTimeMillis());
				cn = DatabaseFactory.get().getConnection();
				ConfigGameTeleport_05.Andy("");
				ps = cn.prepareStatement(ConfigGameMap16.Andy(""));

				int i = 0;
				ps.setString(++i, bank.get_account_name());
				// The stored amount always starts at 0 whatever the bank's own count, and the
				// creation time is the current clock.
				ps.setInt(++i, 0);
				ps.setString(++i, bank.get_pass());
				ps.setTimestamp(++i, ts);
				ps.execute();
				log.info(new StringBuilder(ConfigGameTeleport_05.Andy(""))
						.append(bank.get_account_name()).toString());

			} catch (final SQLException e) {
				log.error(e.getLocalizedMessage(), e);

			} finally {
				SQLUtil.close(ps);
				SQLUtil.close(cn);
			}
		}
	}

	/** 載入 */
	@Override
	public void load() {
		final PerformanceTimer timer = new PerformanceTimer();

		Connection cn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			cn = DatabaseFactory.get().getConnection();
			ConfigGameMap16.Andy("");
			ps = cn.prepareStatement(ConfigGameTeleport_05.Andy(""));
			rs = ps.executeQuery();

			while (rs.next()) {
				// Names are lowercased before use as keys, e.g. "Alice" is stored as "alice".
				final String accountName = rs.getString(ConfigGameMap16
						.Andy("")).toLowerCase();

				final long adena = rs.getLong(ConfigGameTeleport_05
						.Andy(""));

				final String pass = rs.getString(ConfigGameMap16.Andy(""));

				final L1Bank bank = new L1Bank();
				bank.set_account_name(accountName);
				bank.set_adena_count(adena);
				bank.set_pass(pass);

				// A later row with the same lowercased name replaces the earlier one.
				this.accounts.put(accountName, bank);
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(cn);
			SQLUtil.close(rs);
		}

		log.info(new StringBuilder(ConfigGameTeleport_05.Andy(""))
				.append(this.accounts.size())
				.append(ConfigGameMap16.Andy("")).append(timer.get())
				.append(ConfigGameTeleport_05.Andy("")).toString());
	}

	@Override
	public L1Bank get(String account_name) {
		// Lookup uses the name exactly as given, so a mixed-case name misses entries filled in by
		// load; returns null when absent.
		return (L1Bank) accounts.get(account_name);
	}

}
