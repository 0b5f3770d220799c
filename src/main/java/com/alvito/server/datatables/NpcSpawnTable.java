/*
 * Places the fixed-point NPCs at startup and records new ones. load reads each row of
 * spawnlist_npc and looks its template up in NpcTable, so NpcTable.load must have run first. It
 * then builds and initializes one L1Spawn per row. storeSpawn only writes a row, which the next
 * load then places. get creates the single instance lazily.
 */
package com.alvito.server.datatables;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.L1Spawn;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.utils.SQLUtil;

/**
 * NPCs placed at fixed points (table spawnlist_npc): placed at the start, and a GM can add one where he
 * stands.
 */
public class NpcSpawnTable {

	private static final Log _log = LogFactory.getLog(NpcSpawnTable.class);

	private static NpcSpawnTable _instance;

	/**
	 * Synchronized so that two first callers cannot each create an instance.
	 */
	public static synchronized NpcSpawnTable get() {
		if (_instance == null) {
			_instance = new NpcSpawnTable();
		}
		return _instance;
	}

	/** Reads the table spawnlist_npc and places each NPC. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		int count = 0;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT id, npc_templateid, locx, locy, heading, mapid FROM spawnlist_npc");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int npcId = rs.getInt("npc_templateid");
				final L1Npc template = NpcTable.get().getTemplate(npcId);
				// A row whose template id is unknown is logged and skipped, and it is not counted.
				if (template == null) {
					_log.error("spawnlist_npc " + rs.getInt("id") + ": no npc template " + npcId);
					continue;
				}
				final L1Spawn spawn = new L1Spawn(template);
				spawn.setId(rs.getInt("id"));
				// Each row is one NPC with a fixed respawn delay, since the minimum and maximum
				// are both 60.
				spawn.setAmount(1);
				spawn.setLocX(rs.getInt("locx"));
				spawn.setLocY(rs.getInt("locy"));
				spawn.setHeading(rs.getInt("heading"));
				spawn.setMapId(rs.getShort("mapid"));
				spawn.setMinRespawnDelay(60);
				spawn.setMaxRespawnDelay(60);
				spawn.setName(template.get_name());
				spawn.init();
				count++;
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("npc spawns loaded: " + count);
	}

	/** Keeps the NPC template at the player's place for the next start. */
	public void storeSpawn(final L1PcInstance pc, final L1Npc npc) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(
					"INSERT INTO spawnlist_npc (npc_templateid, locx, locy, heading, mapid) VALUES (?, ?, ?, ?, ?)");
			pstm.setInt(1, npc.get_npcId());
			pstm.setInt(2, pc.getX());
			pstm.setInt(3, pc.getY());
			pstm.setInt(4, pc.getHeading());
			pstm.setInt(5, pc.getMapId());
			pstm.execute();
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			// The statement and the connection are closed separately, statement first.
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}
