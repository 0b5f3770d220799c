/*
 * Keeps an in-memory map from item object ID to an L1ItemCrystal record, fills it from the
 * database in load and keeps both in step through storeCrystal. An ID enters the map only while
 * WorldItem returns an item for it; a row whose item is absent at that moment is deleted from the
 * database instead. storeCrystal uses the map to choose between inserting a new row and updating
 * an existing one. The static helpers getCrystal(pc, item) and RemoveCrystal look up the item's
 * record and then copy its values onto the player or reset them to zero.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.storage.CharItemsCrystalStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Fishing;
import com.alvito.server.templates.L1ItemCrystal;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.WorldItem;
import com.galvarix.L1WilliamCrackSystemMessage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 增幅系統
 * 
 */
public class CharItemsCrystalTable implements CharItemsCrystalStorage {

	private static final Log log = LogFactory.getLog(CharItemsCrystalTable.class);

	private static CharItemsCrystalTable _instance;

	// 物件ID, 實體
	private static final Map crystalCache = new HashMap();

	/**
	 * Resets the same eleven player fields that getCrystal(pc, item) fills, and only when the item
	 * has a cached record. An item without one leaves the player untouched.
	 */
	public static void RemoveCrystal(final L1PcInstance pc,
			final L1ItemInstance item) {
		if (CharItemsCrystalTable.get().getCrystal(item) == null) {
			return;
		}

		// 清除變數
		pc.set_Type(0);
		pc.setRnd(0);
		pc.setGfx(0);
		pc.setGfxTgt(0);
		pc.setDmgR(0);
		pc.setInt_1(0);
		pc.setInt_2(0);
		pc.setInt_3(0);
		pc.setInt_4(0);
		pc.setInt_5(0);
		pc.setInt_6(0);
	}

	/*
	 * (非 Javadoc)
	 * @see com.alvito.server.datatables.storage.CharItemsCrystalStorage#load()
	 */
	@Override
	public void load() {
		// Turns each row of the query into an L1ItemCrystal and hands it to cacheCrystal. The
		// counter i counts every row read, including rows whose item is missing from WorldItem and
		// which are deleted rather than cached.
		final PerformanceTimer timer = new PerformanceTimer();
		int i = 0;
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1WilliamCrackSystemMessage
					.decode(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int item_obj_id = rs.getInt(L1Fishing.decode(""));
				final int rnd = rs
						.getInt(L1WilliamCrackSystemMessage.decode(""));
				final int type = rs.getInt(L1Fishing.decode(""));
				final String name = rs
						.getString(L1WilliamCrackSystemMessage.decode(""));
				final int gfx = rs.getInt(L1Fishing.decode(""));
				final int gfxtgt = rs
						.getInt(L1WilliamCrackSystemMessage.decode(""));
				final int dmg = rs.getInt(L1Fishing.decode(""));
				final double int_1 = rs
						.getDouble(L1WilliamCrackSystemMessage.decode(""));
				final double int_2 = rs.getDouble(L1Fishing.decode(""));
				final double int_3 = rs
						.getDouble(L1WilliamCrackSystemMessage.decode(""));
				final double int_4 = rs.getDouble(L1Fishing.decode(""));
				final double int_5 = rs
						.getDouble(L1WilliamCrackSystemMessage.decode(""));
				final double int_6 = rs.getDouble(L1Fishing.decode(""));
				final L1ItemCrystal crystal = new L1ItemCrystal();
				crystal.set_item_obj_id(item_obj_id);
				crystal.set_Rnd(rnd);
				crystal.set_Type(type);
				crystal.set_Name(name);
				crystal.set_Gfx(gfx);
				crystal.set_GfxTgt(gfxtgt);
				crystal.set_Dmg(dmg);
				crystal.set_Int_1(int_1);
				crystal.set_Int_2(int_2);
				crystal.set_Int_3(int_3);
				crystal.set_Int_4(int_4);
				crystal.set_Int_5(int_5);
				i++;
				crystal.set_Int_6(int_6);
				cacheCrystal(item_obj_id, crystal);
			}

		} catch (final SQLException e) {
			// A database failure is logged, not thrown. Rows read before the failure stay cached,
			// and the summary below is still logged with the partial count.
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		// The summary carries the row count and the time elapsed since the timer was created at
		// the start of load.
		log.info(new StringBuilder(
				L1WilliamCrackSystemMessage.decode("")).append(i)
				.append(L1Fishing.decode("")).append(timer.get())
				.append(L1WilliamCrackSystemMessage.decode("")).toString());
	}

	/**
	 * 刪除資料庫中的物件紀錄
	 * 
	 * @param item_obj_id
	 */
	private static void deleteCrystal(final int item_obj_id) {
		Connection con = null;
		PreparedStatement pstm = null;

		try {
			con = DatabaseFactory.get().getConnection();
			// The statement takes one parameter, the object ID. Failures are only logged, so a
			// load that triggers this delete carries on with the next row.
			pstm = con.prepareStatement(L1Fishing
					.decode(""));
			// 物件ID
			pstm.setInt(1, item_obj_id);
			pstm.execute();
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	/**
	 * Copies the cached record's values onto the player's matching fields. When the item has no
	 * record, the method returns without changing the player.
	 */
	public static void getCrystal(final L1PcInstance pc, final L1ItemInstance item) {
		final L1ItemCrystal crystal = CharItemsCrystalTable.get().getCrystal(
				item);
		if (crystal == null) {
			return;
		}
		pc.set_Type(crystal.get_Type());
		pc.setRnd(crystal.get_Rnd());
		pc.setGfx(crystal.get_Gfx());
		pc.setGfxTgt(crystal.get_GfxTgt());
		pc.setDmgR(crystal.get_Dmg());
		pc.setInt_1(crystal.get_Int_1());
		pc.setInt_2(crystal.get_Int_2());
		pc.setInt_3(crystal.get_Int_3());
		pc.setInt_4(crystal.get_Int_4());
		pc.setInt_5(crystal.get_Int_5());
		pc.setInt_6(crystal.get_Int_6());
	}

	/*
	 * (非 Javadoc)
	 * @see
	 * com.alvito.server.datatables.storage.CharItemsCrystalStorage#storeCrystal
	 * (int, com.alvito.server.templates.L1ItemCrystal)
	 */
	@Override
	public void storeCrystal(final int item_obj_id, final L1ItemCrystal crystal) {
		// Presence in the cache decides insert versus update. For example, a first call for ID 500
		// caches the record and inserts a row; a second call for 500 takes the update path, which
		// replaces both the cache entry and the row.
		final L1ItemCrystal cr = (L1ItemCrystal) crystalCache.get(item_obj_id);

		if (cr == null) {
			cacheCrystal(item_obj_id, crystal);
			insertCrystal(item_obj_id, crystal);
		} else {
			updateCrystal(item_obj_id, crystal);
		}
	}

	/**
	 * 更新物件資料
	 * 
	 * @param item_obj_id
	 * @param crystal
	 */
	private void updateCrystal(final int item_obj_id, final L1ItemCrystal crystal) {
		// The cache entry is replaced before the database write, so a failed write still leaves
		// the new values in memory.
		crystalCache.put(item_obj_id, crystal);

		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1WilliamCrackSystemMessage
					.decode(""));

			// Parameters are bound in order: the twelve value fields, then the object ID as the
			// thirteenth, which selects the row to change.
			int i = 0;
			// 序號(數字)
			pstm.setInt(++i, crystal.get_Rnd());
			// 類別(數字)
			pstm.setInt(++i, crystal.get_Type());
			// 顯示名稱
			pstm.setString(++i, crystal.get_Name());
			// 物件gfx
			pstm.setInt(++i, crystal.get_Gfx());
			// 物件gfx
			pstm.setInt(++i, crystal.get_GfxTgt());
			// 加成數值1
			pstm.setInt(++i, crystal.get_Dmg());
			// 屬性1
			pstm.setDouble(++i, crystal.get_Int_1());
			// 屬性2
			pstm.setDouble(++i, crystal.get_Int_2());
			// 屬性3
			pstm.setDouble(++i, crystal.get_Int_3());
			// 屬性4
			pstm.setDouble(++i, crystal.get_Int_4());
			// 屬性5
			pstm.setDouble(++i, crystal.get_Int_5());
			// 屬性6
			pstm.setDouble(++i, crystal.get_Int_6());
			// 物件ID
			pstm.setInt(++i, item_obj_id);
			pstm.execute();
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	/*
	 * (非 Javadoc)
	 * @see com.alvito.server.datatables.storage.CharItemsCrystalStorage#getCrystal
	 * (com.alvito.server.model.Instance.L1ItemInstance)
	 */
	@Override
	public L1ItemCrystal getCrystal(final L1ItemInstance item) {
		// Looks up by item.getId() and returns null when no record is cached, which is the check
		// both static helpers rely on.
		return (L1ItemCrystal) crystalCache.get(item.getId());
	}

	/**
	 * 加入快取, 物件不存在時刪除紀錄
	 * 
	 * @param item_obj_id
	 * @param crystal
	 */
	private static void cacheCrystal(final int item_obj_id, final L1ItemCrystal crystal) {
		// When the item is in the world and already has an entry, that first entry is kept and the
		// new record is ignored. When the item is not in the world, nothing is cached and the
		// stored row is deleted.
		final L1ItemInstance ub = WorldItem.get().getItem(item_obj_id);
		boolean isDelete = false;
		L1ItemCrystal cr = null;
		if (ub != null) {
			cr = (L1ItemCrystal) crystalCache.get(item_obj_id);
			if (cr == null) {
				crystalCache.put(item_obj_id, crystal);
			}

		} else {
			isDelete = true;
		}
		if (isDelete) {
			deleteCrystal(item_obj_id);
		}
	}

	/**
	 * 新增物件ID
	 * 
	 * @param item_obj_id
	 * @param crystal
	 */
	private void insertCrystal(final int item_obj_id, final L1ItemCrystal crystal) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1Fishing
					.decode(""));

			// Binds thirteen parameters: the object ID first, then the same twelve value fields,
			// in the order updateCrystal uses.
			int i = 0;
			// 物件ID
			pstm.setInt(++i, item_obj_id);
			// 序號(數字)
			pstm.setInt(++i, crystal.get_Rnd());
			// 類別(數字)
			pstm.setInt(++i, crystal.get_Type());
			// 顯示名稱
			pstm.setString(++i, crystal.get_Name());
			// 物件gfx
			pstm.setInt(++i, crystal.get_Gfx());
			// 物件加成gfx
			pstm.setInt(++i, crystal.get_GfxTgt());
			// 加成數值1
			pstm.setInt(++i, crystal.get_Dmg());
			// 屬性1
			pstm.setDouble(++i, crystal.get_Int_1());
			// 屬性2
			pstm.setDouble(++i, crystal.get_Int_2());
			// 屬性3
			pstm.setDouble(++i, crystal.get_Int_3());
			// 屬性4
			pstm.setDouble(++i, crystal.get_Int_4());
			// 屬性5
			pstm.setDouble(++i, crystal.get_Int_5());
			// 屬性6
			pstm.setDouble(++i, crystal.get_Int_6());
			pstm.execute();
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	/**
	 * Creates the instance on first call. This does not run load, so the map stays empty until
	 * load is called.
	 */
	public static CharItemsCrystalTable get() {
		if (_instance == null) {
			_instance = new CharItemsCrystalTable();
		}
		return _instance;
	}
}
