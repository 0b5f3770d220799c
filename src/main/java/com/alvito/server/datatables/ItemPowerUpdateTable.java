package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1ItemPowerUpdate;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Item upgrade chains (item_power_update): each step names its item, the item needed to reach the next step and the chance.
 */
public class ItemPowerUpdateTable {

	private static final Log _log = LogFactory.getLog(ItemPowerUpdateTable.class);

	private static ItemPowerUpdateTable _instance;

	/** Steps by key: item id, the callers' separator, needed item id. */
	private final Map<String, L1ItemPowerUpdate> _steps = new ConcurrentHashMap<String, L1ItemPowerUpdate>();


	public static synchronized ItemPowerUpdateTable get() {
		if (_instance == null) {
			_instance = new ItemPowerUpdateTable();
		}
		return _instance;
	}

	private ItemPowerUpdateTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM item_power_update");
			rs = pstm.executeQuery();
			_steps.clear();
			while (rs.next()) {
				final L1ItemPowerUpdate step = new L1ItemPowerUpdate();
				step.set_id(rs.getInt("id"));
				step.set_itemid(rs.getInt("itemid"));
				step.set_nedid(rs.getInt("nedid"));
				step.set_type_id(rs.getInt("type_id"));
				step.set_order_id(rs.getInt("order_id"));
				step.set_mode(rs.getInt("mode"));
				step.set_random(rs.getInt("random"));
				step.set_is_save(rs.getInt("is_save"));
				_steps.put(key(step.get_itemid(), step.get_nedid()), step);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("item upgrade steps loaded: " + _steps.size());
	}

	/** The key the callers build: item id, then L1ItemPowerUpdate's separator, then the needed item id. */
	private static String key(final int itemId, final int nedId) {
		return new StringBuilder().append(itemId).append(L1ItemPowerUpdate.decode("")).append(nedId).toString();
	}

	/** The step of that key, or null. */
	public L1ItemPowerUpdate get(final String key) {
		return _steps.get(key);
	}

	/** Every step of the chain that the key's step belongs to, by order id (empty when none). */
	public Map<Integer, L1ItemPowerUpdate> get_type_id(final String key) {
		final Map<Integer, L1ItemPowerUpdate> chain = new TreeMap<Integer, L1ItemPowerUpdate>();
		final L1ItemPowerUpdate step = _steps.get(key);
		if (step == null) {
			return chain;
		}
		for (final L1ItemPowerUpdate other : _steps.values()) {
			if (other.get_type_id() == step.get_type_id()) {
				chain.put(other.get_order_id(), other);
			}
		}
		return chain;
	}
}
