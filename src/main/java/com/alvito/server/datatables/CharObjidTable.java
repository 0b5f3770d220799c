package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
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
 * Every character's object id and name (table characters), so tables can tell whose rows are still owned.
 */
public class CharObjidTable {
	private static final Log _log = LogFactory.getLog(CharObjidTable.class);

	private static final CharObjidTable _instance = new CharObjidTable();

	private final Map<Integer, String> _chars = new ConcurrentHashMap<Integer, String>();

	public static CharObjidTable get() {
		return _instance;
	}

	private CharObjidTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT objid, char_name FROM characters");
			rs = pstm.executeQuery();
			while (rs.next()) {
				_chars.put(rs.getInt("objid"), rs.getString("char_name"));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("character ids loaded: " + _chars.size());
	}

	public void addChar(final int objId, final String name) {
		_chars.put(objId, name);
	}

	/** The name of the character with this object id, or null when there is none. */
	public Object isChar(final int objId) {
		return _chars.get(objId);
	}

	/** The object id of the character with this name, or 0. */
	public int charObjid(final String name) {
		for (final Map.Entry<Integer, String> e : _chars.entrySet()) {
			if (e.getValue().equalsIgnoreCase(name)) {
				return e.getKey();
			}
		}
		return 0;
	}
}
