/*
 * Holds spawn time windows per NPC template id, loaded once into a static map when getInstance()
 * first builds the instance. Each row with a known NPC template becomes an L1SpawnTime through
 * L1SpawnTimeBuilder; rows whose template is missing are logged and passed to delete().
 * SpawnTable.load() reads the result through get().
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigSkillKnight;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.templates.L1PrivateShopBuyList;
import com.alvito.server.templates.L1SpawnTime;
import com.alvito.server.templates.L1SpawnTime.L1SpawnTimeBuilder;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SpawnTimeTable {

	private static final Log _log = LogFactory.getLog(SpawnTimeTable.class);
	private static final Map<Integer, L1SpawnTime> spawnTimes = new HashMap<Integer, L1SpawnTime>();
	private static SpawnTimeTable _instance;

	
	// 削除
	public static void delete(int npc_id) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			// SQL接続を確立する
			con = DatabaseFactory.get().getConnection();

			// このNPCのスポーン時間情報を削除する
			final String SQL_DELETE = ConfigSkillKnight.decrypt("");
			pstm = con.prepareStatement(SQL_DELETE);
			// Binds the template id as the only parameter; only SQLException is caught.
			pstm.setInt(1, npc_id);
			pstm.execute();
		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
	
	
	/**
	 * Private, so getInstance() is the only way in, and the database is read once, during
	 * construction.
	 */
	private SpawnTimeTable() {
		PerformanceTimer timer = new PerformanceTimer();
		loadSpawnTimes();
		// Logs the number of entries actually stored, after invalid rows were skipped.
		_log.info(new StringBuilder(L1PrivateShopBuyList.decrypt(""))
				.append(spawnTimes.size()).append(ConfigSkillKnight.decrypt(""))
				.append(timer.get()).append(L1PrivateShopBuyList.decrypt(""))
				.toString());
	}

	private void loadSpawnTimes() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;

		try {
			con = DatabaseFactory.get().getConnection();
			String sqlstr = ConfigSkillKnight.decrypt("");
			pstm = con.prepareStatement(sqlstr);
			rs = pstm.executeQuery();
			L1SpawnTimeBuilder builder;
			// An SQLException ends the loop; entries stored before it remain in spawnTimes.
			while (rs.next()) {
			    int npcTemplateId = rs.getInt(L1PrivateShopBuyList.decrypt(""));
			    
			    L1Npc npcTemplate = NpcTable.get().getTemplate(npcTemplateId);
				// ★ NPCIDが不正な場合のログ出力を行う
				if (npcTemplate == null) {
					// Missing templates are logged and handed to delete() before moving to the
					// next row.
					_log.error(new StringBuilder(ConfigSkillKnight.decrypt(""))
							.append(npcTemplateId)
							.append(L1PrivateShopBuyList.decrypt("")).toString());

					// スポーン時間の設定から削除
					SpawnTimeTable.delete(npcTemplateId);
					continue;
				}
				
				// A fresh builder for each row, so no value carries over between NPCs.
				builder = new L1SpawnTimeBuilder(npcTemplateId);

				builder.setTimeStart(rs.getTime(ConfigSkillKnight.decrypt("")));
				builder.setTimeEnd(rs.getTime(L1PrivateShopBuyList.decrypt("")));
				builder.setDeleteAtEndTime(rs.getBoolean(ConfigSkillKnight.decrypt("")));
				builder.setSpawnMsg(rs.getString(L1PrivateShopBuyList.decrypt("")));
				builder.setWeekDays(rs.getString(ConfigSkillKnight.decrypt("")));
				
				// Keyed by template id: a second row for the same id overwrites the first.
				spawnTimes.put(npcTemplateId, builder.build());
			}
		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
	
	public L1SpawnTime get(final int npcId) {
		// Returns null for an NPC id with no stored time row.
		return spawnTimes.get(npcId);
	}

	public static SpawnTimeTable getInstance() {
		// First call triggers the full load inside the constructor.
		if (_instance == null) {
			_instance = new SpawnTimeTable();
		}
		return _instance;
	}
}
