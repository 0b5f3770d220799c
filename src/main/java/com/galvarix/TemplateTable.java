/*
 * Runs one SQL query at construction and keeps each row, turned into a template by the given
 * RowReader, in a map keyed by the row's first column; lookups then read only the map.
 */
package com.galvarix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;

/**
 * The rows of one game-database table as templates, keyed by the row's first column.
 */
class TemplateTable<T> {

	private static final Log _log = LogFactory.getLog(TemplateTable.class);

	/** Makes a template of the current row. */
	interface RowReader<T> {
		T read(ResultSet rs) throws SQLException;
	}

	private final Map<Integer, T> _templates = new HashMap<Integer, T>();

	TemplateTable(final String sql, final RowReader<T> reader) {
		try (Connection con = DatabaseFactory.get().getConnection();
				PreparedStatement pstm = con.prepareStatement(sql);
				ResultSet rs = pstm.executeQuery()) {
			while (rs.next()) {
				// A later row with the same key replaces the earlier one.
				_templates.put(rs.getInt(1), reader.read(rs));
			}
			_log.info(getClass().getSimpleName() + ": " + _templates.size() + " loaded");
		} catch (final SQLException e) {
			// On failure the error is logged and the rows already read stay, so the table may be
			// partial or empty.
			_log.error(getClass().getSimpleName() + ": " + e.getMessage(), e);
		}
	}

	public T getTemplate(final int id) {
		// An unknown id gives null.
		return _templates.get(id);
	}
}
