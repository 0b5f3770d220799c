package com.alvito.server.datatables;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

/**
 * Polymorph forms by name (table polymorphs): the graphic a form turns a player into and for how long.
 */
public class PolyTable {

	private static final Log _log = LogFactory.getLog(PolyTable.class);

	private static PolyTable _instance;

	/** A form: its graphic and its time in seconds. */
	public record Form(int polyId, int time) {
	}

	private final Map<String, Form> _forms = new HashMap<>();

	public static synchronized PolyTable get() {
		if (_instance == null) {
			_instance = new PolyTable();
		}
		return _instance;
	}

	/** Reads the table polymorphs. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		final Map<String, Form> forms = new HashMap<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT name, polyid, time FROM polymorphs");
			rs = pstm.executeQuery();
			while (rs.next()) {
				forms.put(rs.getString("name"), new Form(rs.getInt("polyid"), rs.getInt("time")));
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		synchronized (_forms) {
			_forms.clear();
			_forms.putAll(forms);
		}
		_log.info("polymorph forms loaded: " + forms.size());
	}

	/** The form of this name, or null. */
	public Form getForm(final String name) {
		synchronized (_forms) {
			return _forms.get(name);
		}
	}
}
