/*
 * Loads item upgrade recipes into a static map from item id to a list of L1ItemUpdate, since one
 * item may have several recipes. Each row is checked against ItemTable: when the source or target
 * item has no template, the row is deleted from the database through delete. When the needed-id
 * and needed-count lists differ in length, the row is only skipped. get and map read the result,
 * and the shared instance from get does not load.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1CharName;
import com.alvito.server.templates.L1ItemUpdate;
import com.alvito.server.types.ULong32;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品升級<br>
 */
public class ItemUpdateTable {

	private static final Log log = LogFactory.getLog(ItemUpdateTable.class);

	// 物品升級
	private static Map updates = new HashMap();// 物品 / 升級資料

	private static ItemUpdateTable _instance;

	public void load() {
		PerformanceTimer timer = new PerformanceTimer();
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1CharName.decode(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				int id = rs.getInt(ULong32.decode(""));
				// 物品
				int item_id = rs.getInt(L1CharName.decode(""));
				// Needs ItemTable to be loaded first, or every row would look invalid and be
				// deleted.
				if (ItemTable.get().getTemplate(item_id) == null) {
					log.error(ULong32.decode("") + item_id);
					delete(id);
					continue;
				}
				// 升級所需要的物品
				String[] needidValues = rs.getString(L1CharName.decode(""))
						.replaceAll(ULong32.decode(""), "").split("");
				// 升級所需物品數量
				String[] needcountValues = rs.getString(L1CharName.decode(""))
						.replaceAll(ULong32.decode(""), "").split("");
				// A length mismatch is logged and skipped but, unlike a missing template, the row
				// stays in the database.
				if (needidValues.length != needcountValues.length) {
					log.error(L1CharName.decode("") + item_id);
					continue;
				}
				// 升級後物品
				int toid = rs.getInt(ULong32.decode(""));
				if (ItemTable.get().getTemplate(toid) == null) {
					log.error(L1CharName.decode("") + toid);
					delete(id);
					continue;
				}
				// 升級機率
				int rnd = rs.getInt(ULong32.decode(""));
				int removeitem_id = rs.getInt(L1CharName.decode(""));

				int[] needids = new int[needidValues.length];
				for (int i = 0; i < needidValues.length; i++) {
					needids[i] = Integer.parseInt(needidValues[i]);
				}
				int[] needcounts = new int[needcountValues.length];
				for (int i = 0; i < needcountValues.length; i++) {
					needcounts[i] = Integer.parseInt(needcountValues[i]);
				}

				L1ItemUpdate temp = new L1ItemUpdate();
				temp.set_item_id(item_id);// 物品
				temp.set_toid(toid);// 升級後物品
				temp.set_needids(needids);// 升級所需要的物品
				temp.set_needcounts(needcounts);// 升級所需物品數量
				temp.set_rnd(rnd);// 升級機率
				temp.set_removeitem(removeitem_id);
				// Appends to the item's existing list or starts a new one; the put then stores the
				// same list again.
				ArrayList tempList = (ArrayList) updates.get(item_id);
				if (tempList == null) {// 無升級資料
					tempList = new ArrayList();// 新增裡面資料
					tempList.add(temp);
				} else {// 增加資料
					tempList.add(temp);
				}
				updates.put(item_id, tempList);
			}
		} catch (SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		// The count is the number of distinct item ids, not the number of recipes.
		log.info(ULong32.decode("")
				+ updates.size() + L1CharName.decode("") + timer.get()
				+ ULong32.decode(""));
	}

	/**
	 * 依據物品取回升級資料
	 */
	public ArrayList get(int key) {
		// Returns null for an item with no recipes.
		return (ArrayList) updates.get(key);
	}

	/**
	 * 取回全部升級資料
	 */
	public Map map() {
		// Returns the live map, not a copy.
		return updates;
	}

	/**
	 * Opens its own connection and binds id as parameter 1, so during load it runs while load's
	 * result set is still open.
	 */
	public static void delete(int id) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1CharName.decode(""));
			pstm.setInt(1, id);
			pstm.execute();
		} catch (SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	/**
	 * Creates the instance on first call without loading it.
	 */
	public static ItemUpdateTable get() {
		if (_instance == null) {
			_instance = new ItemUpdateTable();
		}
		return _instance;
	}
}
