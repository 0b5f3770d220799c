/*
 * Reads the quest templates of the quest table into a concurrent map by quest id, looked up by id
 * or by note. The instance is built eagerly, and load must run before lookups.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1Quest;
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
 * Quest templates (table quest), by quest id.
 */
public class QuestTable {
	private static final Log _log = LogFactory.getLog(QuestTable.class);

	private static final QuestTable _instance = new QuestTable();

	private final Map<Integer, L1Quest> _quests = new ConcurrentHashMap<Integer, L1Quest>();

	public static QuestTable get() {
		return _instance;
	}

	private QuestTable() {
	}

	/**
	 * A reload puts rows over existing ids and removes nothing, so quests no longer in the table
	 * stay.
	 */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT quest_id, quest_level, note FROM quest");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final L1Quest quest = new L1Quest();
				quest.set_id(rs.getInt("quest_id"));
				quest.set_questlevel(rs.getInt("quest_level"));
				quest.set_note(rs.getString("note"));
				_quests.put(quest.get_id(), quest);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("quests loaded: " + _quests.size());
	}

	/**
	 * Null for an unknown id.
	 */
	public L1Quest getTemplate(final int questId) {
		return _quests.get(questId);
	}

	/** The quest whose note is that name (the quest classes of data/quest find themselves so), or null. */
	public L1Quest getTemplate(final String note) {
		// A linear scan with a case-insensitive match; note must not be null, and when two quests
		// share a note, the map's iteration order decides which one is returned.
		for (final L1Quest quest : _quests.values()) {
			if (note.equalsIgnoreCase(quest.get_note())) {
				return quest;
			}
		}
		_log.warn("no quest noted " + note);
		return null;
	}
}
