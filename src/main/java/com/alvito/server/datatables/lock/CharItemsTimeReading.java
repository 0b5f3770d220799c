/*
 * Keeps each item's use time in character_items_time. At startup, load() copies the stored times
 * onto the items already in WorldItem. addTime and updateTime write the rows through ReadingSql.
 */
package com.alvito.server.datatables.lock;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.WorldItem;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Items' end of use time (table character_items_time): stores it and gives it back to the items at the start.
 */
public class CharItemsTimeReading {
	private static final Log _log = LogFactory.getLog(CharItemsTimeReading.class);

	private static final CharItemsTimeReading _instance = new CharItemsTimeReading();

	public static CharItemsTimeReading get() {
		return _instance;
	}

	private CharItemsTimeReading() {
	}

	/** Sets each stored time on its item in {@code WorldItem} (load the items first). */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		int count = 0;
		// Counts only the rows whose item was found, not every row read.
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT item_obj_id, usetime FROM character_items_time");
			rs = pstm.executeQuery();
			while (rs.next()) {
				// Looks the item up in the world. Rows whose item is not loaded there are skipped,
				// so calling this before the items are loaded sets nothing.
				final L1ItemInstance item = WorldItem.get().getItem(rs.getInt("item_obj_id"));
				if (item != null) {
					item.set_time(rs.getTimestamp("usetime"));
					count++;
				}
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		// Also logged after an SQL error, and then it gives the number of items set before the
		// failure.
		_log.info("item times loaded: " + count);
	}

	public void addTime(final int itemObjId, final Timestamp time) {
		// The time is bound twice, once for the insert and once for the duplicate-key update. A
		// row that already exists for the item is overwritten instead of causing an error.
		ReadingSql.update("INSERT INTO character_items_time (item_obj_id, usetime) VALUES (?, ?) ON DUPLICATE KEY UPDATE usetime = ?",
				itemObjId, time, time);
	}

	public void updateTime(final int itemObjId, final Timestamp time) {
		// Changes only an existing row. For an item with no row, nothing is written, so use
		// addTime for new items.
		ReadingSql.update("UPDATE character_items_time SET usetime = ? WHERE item_obj_id = ?", time, itemObjId);
	}

	/**
	 * Returns the argument cast to String.
	 */
	public static String Andy(final Object obj) {
		return (String) obj;
	}

	/**
	 * Does the same cast as Andy.
	 */
	public static String decode(final Object obj) {
		return (String) obj;
	}
}
