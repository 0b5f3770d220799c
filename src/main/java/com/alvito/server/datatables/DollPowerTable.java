package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.doll.L1DollExecutor;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Magic dolls' powers (table doll_power): per doll item, the power executors from com.alvito.server.model.doll.
 */
public class DollPowerTable {
	private static final Log _log = LogFactory.getLog(DollPowerTable.class);

	private static final DollPowerTable _instance = new DollPowerTable();

	private final Map<Integer, L1Doll> _dolls = new ConcurrentHashMap<Integer, L1Doll>();

	public static DollPowerTable get() {
		return _instance;
	}

	private DollPowerTable() {
	}

	/** Each row names a power class; its static get() gives the executor, which takes the row's values. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT item_id, classname, power, power1, power2, note FROM doll_power");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int itemId = rs.getInt("item_id");
				final String className = rs.getString("classname");
				try {
					final L1DollExecutor power = (L1DollExecutor) Class.forName("com.alvito.server.model.doll." + className)
							.getMethod("get").invoke(null);
					power.set_power(rs.getInt("power"), rs.getInt("power1"), rs.getInt("power2"));
					power.set_note(rs.getString("note"));
					_dolls.computeIfAbsent(itemId, k -> new L1Doll()).getPowerList().add(power);
				} catch (final ReflectiveOperationException | ClassCastException e) {
					_log.error("doll power class not usable: " + className, e);
				}
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("dolls loaded: " + _dolls.size());
	}

	/** Doll item id to its doll. */
	public Map<Integer, L1Doll> map() {
		return _dolls;
	}

	/** The doll of the item, or null when the item is no doll. */
	public L1Doll get_type(final int itemId) {
		return _dolls.get(itemId);
	}
}
