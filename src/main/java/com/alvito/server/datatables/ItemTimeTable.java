/*
 * Reads pairs of integers from the database into the public static TIME map, keyed by the first
 * column. load runs the query once, adds each row and logs the count and elapsed time. get only
 * creates the shared instance and does not load.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.timecontroller.StartTimer_Pet;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.L1WizardItemSummon;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品時間<br>
 */
public class ItemTimeTable {

	private static ItemTimeTable _instance;

	public static ItemTimeTable get() {
		if (_instance == null) {
			_instance = new ItemTimeTable();
		}
		return _instance;
	}

	private static final Log log = LogFactory
			.getLog(ItemTimeTable.class);

	/**
	 * Public and static, so any code can read or change it; a repeated id keeps the value of the
	 * last row read.
	 */
	public static final Map<Integer, Integer> TIME = new HashMap<Integer, Integer>();

	public void load() {
		final PerformanceTimer timer = new PerformanceTimer();

		Connection c = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			c = DatabaseFactory.get().getConnection();
			pstm = c.prepareStatement(StartTimer_Pet.decode(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int id = rs.getInt(L1WizardItemSummon.decode(""));
				final int value = rs.getInt(StartTimer_Pet.decode(""));
				// load never clears the map, so calling it again merges new rows into the old
				// ones.
				TIME.put(id, value);
			}
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(c);
		}
		// The logged size counts distinct ids, not rows read.
		log.info(L1WizardItemSummon.decode("") + TIME.size() + StartTimer_Pet.decode("") + timer.get()
				+ L1WizardItemSummon.decode(""));
	}
}
