/*
 * Keeps an in-memory map from numeric key to name, filled by load from a database query, and
 * offers lookups both ways: get by key and getv by name. The instance is created lazily, while the
 * map is static and shared.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigDayReward04;
import com.alvito.server.templates.L1Turn;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class C1_Name_Table {

	private static C1_Name_Table _instance;

	private static final Log log = LogFactory.getLog(C1_Name_Table.class);

	private static final Map<Integer, String> names = new HashMap<>();

	/**
	 * 取得實例
	 */
	public static C1_Name_Table get() {
		if (_instance == null) {
			_instance = new C1_Name_Table();
		}
		return _instance;
	}

	/**
	 * 依編號取得名稱
	 */
	public String get(int key) {
		// Returns null when the key was never loaded.
		return names.get(key);
	}

	/**
	 * 載入名稱資料
	 */
	public void load() {
		final PerformanceTimer timer = new PerformanceTimer();
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1Turn.decode(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				// 第一个編號,第二个名字
				final int key = rs.getInt(ConfigDayReward04.decode(""));
				final String name = rs.getString(L1Turn.decode(""));
				// A repeated key overwrites the earlier name, so the last row read wins.
				names.put(key, name);
			}
		} catch (SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		log.info(ConfigDayReward04.decode("") + names.size()
				+ L1Turn.decode("") + timer.get()
				+ ConfigDayReward04.decode(""));
	}

	/**
	 * 依名稱取回編號,找不到時回傳 -1
	 */
	public Integer getv(String v) {
		Integer vv;
		// Scans every key, so a lookup costs time in proportion to the table size. When several
		// keys share a name, which one is returned depends on HashMap iteration order.
		for (Iterator ite = names.keySet().iterator(); ite.hasNext();) {
			vv = (Integer) ite.next();
			if (names.get(vv).equals(v)) {
				return vv;
			}
		}
		return -1;
	}
}
