/*
 * Attaches an L1ItemPower_name to items held in WorldItem and tracks in loadedItemIds which object
 * IDs already have a stored record. load builds each power from a copy of the ItemPowerTable
 * template, or a blank one when the template is missing, adds the magic weapon and timestamp, and
 * then cachePower attaches it to the item or deletes the row when the item is gone. storeItem
 * inserts at most once per tracked ID, updateItem rewrites only the weapon and time, and delItem
 * clears the ID from both the list and the database.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.ExtraMagicWeaponTable;
import com.alvito.server.datatables.ItemPowerTable;
import com.alvito.server.datatables.storage.CharItemsPowerStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.L1UbPattern;
import com.alvito.server.templates.L1ItemPower_name;
import com.alvito.server.templates.L1MagicWeapon;
import com.alvito.server.update.AutoUpdateClient;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.WorldItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品附加屬性資料
 * 
 */
public class CharItemsPowerTable implements CharItemsPowerStorage {
	
	// 已記錄的物件ID
	private static final CopyOnWriteArrayList loadedItemIds = new CopyOnWriteArrayList();
	
	// log
	private static final Log log = LogFactory.getLog(CharItemsPowerTable.class);

	
	
	/**
	 * 刪除物件
	 */
	@Override
	public void delItem(final int item_obj_id) {
		// 移除快取
		if (loadedItemIds.contains(new Integer(item_obj_id))) {
			// Wrapping the int in an Integer makes the call resolve to remove(Object), not
			// remove(int index), so the ID value is removed rather than a list position.
			loadedItemIds.remove(new Integer(item_obj_id));
		}

		// 移除資料庫
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();

			pstm = con.prepareStatement(
					L1UbPattern.decode(""));

			int i = 0;

			// 物件ID
			pstm.setInt(++i, item_obj_id);

			pstm.execute();

		} catch (final ArrayIndexOutOfBoundsException e) { // 例外事項處理
			return;

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}

	}

	/**
	 * Sets the power only on an item that has none yet, and records the ID so a later storeItem
	 * skips the insert. If WorldItem has no item for the ID, the stored row is removed instead.
	 */
	private static void cachePower(final int item_obj_id,
			final L1ItemPower_name power) {
		final L1ItemInstance ub = WorldItem.get().getItem(item_obj_id);
		boolean isDelete = false;
		if (ub != null) {
			// 未加入快取
			if (ub.get_power_name() == null) {
				// 記錄物件ID
				loadedItemIds.add(new Integer(item_obj_id));
				// 設置
				ub.set_power_name(power);
			}

		} else {
			isDelete = true;
		}
		if (isDelete) {
			removePowerRecord(item_obj_id);
		}
	}

	@Override
	public void load() {
		final PerformanceTimer timer = new PerformanceTimer();
		// 資料數量
		int i = 0;

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;

		try {
			con = DatabaseFactory.get().getConnection();

			pstm = con.prepareStatement(
					AutoUpdateClient.decode(""));

			rs = pstm.executeQuery();

			while (rs.next()) {
				final int item_obj_id = rs.getInt(L1UbPattern.decode(""));
				
				// 獲得屬性ID
				final int power_id = rs.getInt(AutoUpdateClient.decode(""));
				
				final int weapon_id = rs.getInt(L1UbPattern.decode(""));
				final Timestamp dateTime = rs
						.getTimestamp(AutoUpdateClient.decode(""));

				// 設置內容
				L1ItemPower_name power = ItemPowerTable.POWER_NAME.get(power_id);
				// An unknown power_id gets a blank L1ItemPower_name, so the row still yields a
				// power carrying its weapon and time.
				if (power == null) {
					power = new L1ItemPower_name();
				} else { // each item keeps its own weapon and time
					power = power.copy();
				}
				
				// 加成物件>0
				if (weapon_id > 0) {
					final L1MagicWeapon weapon = ExtraMagicWeaponTable.getInstance().get(
							weapon_id);
					power.set_magic_weapon(weapon);
				}
				power.set_date_time(dateTime);
				i++;
				
				// 加入暫存
				cachePower(item_obj_id, power);
			}

			

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}

		log.info(new StringBuilder(
				L1UbPattern.decode(""))
				.append(i).append(AutoUpdateClient.decode(""))
				.append(timer.get()).append(L1UbPattern.decode(""))
				.toString());

	}

	/**
	 * 刪除物件
	 */
	private static void removePowerRecord(final int item_obj_id) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();

			pstm = con.prepareStatement(
					AutoUpdateClient.decode(""));

			// The only parameter is the object ID; failures are logged, so load moves on to the
			// next row.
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
	 * 更新物件
	 */
	@Override
	public void updateItem(final int item_obj_id, final L1ItemPower_name power) {
		Connection con = null;
		PreparedStatement pstm = null;

		try {
			con = DatabaseFactory.get().getConnection();

			pstm = con.prepareStatement(
					L1UbPattern.decode(""));

			// Binds the weapon's item ID, or 0 when there is none, then the timestamp, then the
			// object ID last. Neither loadedItemIds nor the item instance is touched.
			int i = 0;
			if (power.get_magic_weapon() != null) {
				pstm.setInt(++i, power.get_magic_weapon().getItemId());
				
			} else {
				pstm.setInt(++i, 0);
			}
			pstm.setTimestamp(++i, power.get_date_time());
			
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

	/**
	 * 新增物件
	 */
	@Override
	public void storeItem(final int item_obj_id, final L1ItemPower_name power)
			throws Exception {
		
		// 已記錄則不處理
		if (loadedItemIds.contains(new Integer(item_obj_id))) {
			return;
		}
		// 記錄物件ID
		loadedItemIds.add(new Integer(item_obj_id));

		// 新增資料庫
		Connection con = null;
		PreparedStatement pstm = null;

		try {
			con = DatabaseFactory.get().getConnection();

			pstm = con.prepareStatement(
					AutoUpdateClient.decode(""));

			// Binds five parameters in order: object ID, power ID, power name, the weapon's item
			// ID or 0, and the timestamp.
			int i = 0;

			// 物件ID
			pstm.setInt(++i, item_obj_id);
			// 獲得屬性ID
			pstm.setInt(++i, power.get_power_id());
			// 獲得屬性name
			pstm.setString(++i, power.get_power_name());

			if (power.get_magic_weapon() != null) {
				pstm.setInt(++i, power.get_magic_weapon().getItemId());
			} else {
				pstm.setInt(++i, 0);
			}
			pstm.setTimestamp(++i, power.get_date_time());

			pstm.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

}
