/*
 * Loads, caches and saves per-item bless power records keyed by item object id. load reads every
 * row of a query into L1ItemPower_bless objects and hands each to applyPower, which attaches it to
 * the live item from WorldItem or calls deleteRow when no such item exists, so items must already
 * be registered in WorldItem before load runs. storeItem records the model in the static _models
 * map before binding 13 values, updateItem binds the same fields with the id last, and delItem
 * drops the id from both static collections before running its statement.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameTeleport_17;
import com.alvito.server.datatables.storage.CharItemsBlessStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.L1ItemPower_bless;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.WorldItem;
import com.galvarix.L1WizardTurnLevelElf;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CharItemsBlessTable implements CharItemsBlessStorage {

    private static final Log _log = LogFactory.getLog(CharItemsBlessTable.class);

	/**
	 * Raw list of boxed ids; delItem drops an id from it before running its statement.
	 */
	private static final CopyOnWriteArrayList _pendingDeleteIds = new CopyOnWriteArrayList();

	/**
	 * Keyed by item object id; storeItem uses it to skip ids already stored, while load never
	 * fills it.
	 */
	private static final Map<Integer, L1ItemPower_bless> _models = new HashMap<>();

    @Override
	public void delItem(int item_id) {
		// A boxed Integer makes remove(Object) apply rather than remove(int index); with a plain
		// int, remove(5) would drop the sixth element instead of the value 5.
		if (_pendingDeleteIds.contains(new Integer(item_id))) {
			_pendingDeleteIds.remove(new Integer(item_id));
		}
		// Removing the cache entry lets a later storeItem for the same id run its statement again
		// instead of returning early.
		_models.remove(item_id);

		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			// The id fills the statement's only placeholder.
			pstm = con.prepareStatement(ConfigGameTeleport_17.decrypt(""));
			pstm.setInt(1, item_id);
			pstm.execute();
		} catch (ArrayIndexOutOfBoundsException e) {
		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

    @Override
	public void load() {
		// Started before the connection opens, so the logged time covers both the query and
		// attaching each model to its item.
		PerformanceTimer timer = new PerformanceTimer();

		int count = 0;
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1WizardTurnLevelElf.decrypt(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				int item_obj_id = rs.getInt(ConfigGameTeleport_17.decrypt(""));
				int hole_count = rs.getInt(L1WizardTurnLevelElf.decrypt(""));
				int hole_1 = rs.getInt(ConfigGameTeleport_17.decrypt(""));
				int hole_2 = rs.getInt(L1WizardTurnLevelElf.decrypt(""));
				int hole_3 = rs.getInt(ConfigGameTeleport_17.decrypt(""));
				int hole_4 = rs.getInt(L1WizardTurnLevelElf.decrypt(""));
				int hole_5 = rs.getInt(ConfigGameTeleport_17.decrypt(""));
				int hole_str = rs.getInt(L1WizardTurnLevelElf.decrypt(""));
				int hole_dex = rs.getInt(ConfigGameTeleport_17.decrypt(""));
				int hole_int = rs.getInt(L1WizardTurnLevelElf.decrypt(""));
				int hole_dmg = rs.getInt(ConfigGameTeleport_17.decrypt(""));
				int hole_bowdmg = rs.getInt(L1WizardTurnLevelElf.decrypt(""));
				int hole_mcdmg = rs.getInt(ConfigGameTeleport_17.decrypt(""));

				L1ItemPower_bless power_us = new L1ItemPower_bless();
				power_us.set_item_obj_id(item_obj_id);
				power_us.set_hole_count(hole_count);
				power_us.set_hole_1(hole_1);
				power_us.set_hole_2(hole_2);
				power_us.set_hole_3(hole_3);
				power_us.set_hole_4(hole_4);
				power_us.set_hole_5(hole_5);
				power_us.set_hole_str(hole_str);
				power_us.set_hole_dex(hole_dex);
				power_us.set_hole_int(hole_int);
				power_us.set_hole_dmg(hole_dmg);
				power_us.set_hole_bowdmg(hole_bowdmg);
				power_us.set_hole_mcdmg(hole_mcdmg);

				// Counts every row read, including rows whose item is missing and that applyPower
				// passes to deleteRow.
				count++;
				applyPower(item_obj_id, power_us);
			}

		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		// Logged even after an SQLException ends the loop, in which case count holds only the rows
		// read before the failure.
		_log.info(new StringBuilder(L1WizardTurnLevelElf.decrypt("")).append(count)
				.append(ConfigGameTeleport_17.decrypt("")).append(timer.get())
				.append(L1WizardTurnLevelElf.decrypt("")).toString());
	}

    @Override
	public void storeItem(int item_obj_id, L1ItemPower_bless pb) throws Exception {
		// If the id is already cached, the first stored model wins: a second call with other
		// values changes neither the cache nor the table, so changes go through updateItem.
		if (_models.get(item_obj_id) != null) {
			return;
		}

		// Cached before the statement runs, so if it fails the id still counts as stored and later
		// calls return early.
		_models.put(item_obj_id, pb);

		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(ConfigGameTeleport_17.decrypt(""));
			// The 13 parameters are bound in order: id, hole_count, hole_1 to hole_5, str, dex,
			// int, dmg, bowdmg, mcdmg; the statement's placeholders must follow this order.
			int i = 0;
			pstm.setInt(++i, item_obj_id);
			pstm.setInt(++i, pb.get_hole_count());
			pstm.setInt(++i, pb.get_hole_1());
			pstm.setInt(++i, pb.get_hole_2());
			pstm.setInt(++i, pb.get_hole_3());
			pstm.setInt(++i, pb.get_hole_4());
			pstm.setInt(++i, pb.get_hole_5());
			pstm.setInt(++i, pb.get_hole_str());
			pstm.setInt(++i, pb.get_hole_dex());
			pstm.setInt(++i, pb.get_hole_int());
			pstm.setInt(++i, pb.get_hole_dmg());
			pstm.setInt(++i, pb.get_hole_bowdmg());
			pstm.setInt(++i, pb.get_hole_mcdmg());
			pstm.execute();

		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}

	}

    @Override
	public void updateItem(int item_obj_id, L1ItemPower_bless pb) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1WizardTurnLevelElf.decrypt(""));
			// Same fields as storeItem but without the leading id: the 12 values take indexes 1 to
			// 12 and the id takes index 13.
			int i = 0;
			pstm.setInt(++i, pb.get_hole_count());
			pstm.setInt(++i, pb.get_hole_1());
			pstm.setInt(++i, pb.get_hole_2());
			pstm.setInt(++i, pb.get_hole_3());
			pstm.setInt(++i, pb.get_hole_4());
			pstm.setInt(++i, pb.get_hole_5());
			pstm.setInt(++i, pb.get_hole_str());
			pstm.setInt(++i, pb.get_hole_dex());
			pstm.setInt(++i, pb.get_hole_int());
			pstm.setInt(++i, pb.get_hole_dmg());
			pstm.setInt(++i, pb.get_hole_bowdmg());
			pstm.setInt(++i, pb.get_hole_mcdmg());
			pstm.setInt(++i, item_obj_id);
			pstm.execute();

		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	// Attaches the loaded power to its item; rows whose item no longer exists are deleted.
	private static void applyPower(int item_obj_id, L1ItemPower_bless model) {
		boolean find = false;

		L1ItemInstance item = WorldItem.get().getItem(item_obj_id);
		if (item != null) {
			find = true;
			// A power already on the item is kept; the loaded model is then dropped, but its row
			// is not deleted.
			if (item.get_power_bless() == null) {
				item.set_power_bless(model);
			}
		}

		// find is false only when WorldItem has no item for this id.
		if (!find) {
			deleteRow(item_obj_id);
		}
	}

	private static void deleteRow(int item_obj_id) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			// Binds the id like delItem does, but leaves _models and the pending list unchanged.
			pstm = con.prepareStatement(L1WizardTurnLevelElf.decrypt(""));
			pstm.setInt(1, item_obj_id);
			pstm.execute();

		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}
