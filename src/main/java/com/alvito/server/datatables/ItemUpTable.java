/*
 * Loads item upgrade rules from the database into a list of LongItemUp, one per row, when the
 * single instance is first created. getInstance builds that instance and so triggers the load, and
 * getTemplate hands out the list. decode, Andy and decrypt form a static string transform that
 * undoes the XOR step described below and does not touch the table.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.lock.AccountReading;
import com.alvito.server.utils.RangeLong;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.LongItemUp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 道具升級<br>
 */
public class ItemUpTable {

	private final ArrayList<LongItemUp> template = new ArrayList<LongItemUp>();

	private static ItemUpTable _instance;

	/**
	 * 字串解碼: 由尾端開始, 交替以兩組鍵值做 XOR
	 */
	public static String decode(Object paramObject) {
		int i = 0x5 ^ 2 << 3;
		String text = (String) paramObject;
		int length = text.length();
		char[] arrayOfChar = new char[length];
		int secondKey = 0x4 << 4;
		int firstKey = 0x1 << 3 ^ 0x3;
		// Works from the last character back: the last character uses firstKey, the one before it
		// secondKey, and so on. For a length of 3, index 2 takes firstKey, index 1 secondKey and
		// index 0 firstKey again.
		for (int j = length - 1; j >= 0; ) {
			arrayOfChar[j] = ((char) (text.charAt(j) ^ firstKey));
			j--;
			// This break handles odd lengths, where the firstKey step at index 0 takes j to -1.
			if (j < 0) {
				break;
			}
			arrayOfChar[j] = ((char) (text.charAt(j) ^ secondKey));
			j--;
		}
		return new String(arrayOfChar);
	}

	/**
	 * 讀取道具升級資料表<br>
	 */
	private ItemUpTable() {
		// Creating the instance reads the database, so the first getInstance call waits on the
		// query.
		load();
	}

	/**
	 * Returns the live list, not a copy, so changes made by a caller are seen by every other user.
	 */
	public final ArrayList<LongItemUp> getTemplate() {
		return template;
	}

	public static ItemUpTable getInstance() {
		if (_instance == null) {
			_instance = new ItemUpTable();
		}
		return _instance;
	}

	/**
	 * 讀取升級道具資料表
	 */
	private void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(RangeLong.decode(""));
			rs = pstm.executeQuery();
			load(rs);

		} catch (final SQLException e) {
			// A failed query returns without logging; finally still closes the resources, and rows
			// added before the failure stay in the list.
			return;

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	/**
	 * 資料庫物件<BR>
	 */
	private void load(final ResultSet rs) throws SQLException {

		// Each row is appended in result order with no check for duplicates.
		while (rs.next()) {
			// 道具編號
			final int itemid = rs.getInt(AccountReading.decode(""));
			// 升級道具
			final int toid = rs.getInt(RangeLong.decode(""));
			// 檢查道具
			final int needid = rs.getInt(AccountReading.decode(""));
			// 檢查數量
			final int needcount = rs.getInt(RangeLong.decode(""));
			// 需要裝備
			final int equip = rs.getInt(AccountReading.decode(""));
			// 類型
			final String type = rs.getString(RangeLong.decode(""));
			// 訊息
			final String msg = rs.getString(AccountReading.decode(""));
			// 機率
			final int random = rs.getInt(RangeLong.decode(""));

			template.add(new LongItemUp(itemid, toid, needid, needcount, equip,
					type, msg, random));
		}
	}

	/**
	 * Same result as decode.
	 */
	public static String Andy(final Object obj) {
		return decode(obj);
	}

	/**
	 * Same result as decode.
	 */
	public static String decrypt(final Object obj) {
		return decode(obj);
	}
}
