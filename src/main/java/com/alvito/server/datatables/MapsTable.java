/*
 * Keeps per-map rules read from mapids and answers rule queries by map id. load reads all rows
 * into a local map, then swaps it into the shared one under a lock. Every getter goes through
 * data, which locks the same map and falls back to a shared OPEN record for maps without a row.
 */
package com.alvito.server.datatables;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;

/**
 * Map rules from the table mapids (monster amount, MP regeneration bonus, teleport, pets, resurrection,
 * death penalty, safety). A map without a row follows the open rules.
 */
public class MapsTable {

	private static final Log _log = LogFactory.getLog(MapsTable.class);

	private static MapsTable _instance;

	/**
	 * A plain HashMap, so every read and write of it happens inside synchronized (_maps).
	 */
	private final Map<Integer, MapData> _maps = new HashMap<>();

	/**
	 * The field defaults are the rules for a map without a row: spawn factor 1.0, no MP bonus,
	 * teleport, escape, resurrection, pets and death penalty all allowed, and not a safety zone.
	 */
	private static final class MapData {
		double monsterAmount = 1.0;
		int mpr;
		boolean teleportable = true;
		boolean escapable = true;
		boolean resurrection = true;
		boolean takePets = true;
		boolean recallPets = true;
		boolean deathPenalty = true;
		boolean safety;
	}

	/**
	 * One shared record returned for every map without a row; nothing writes to it after it is
	 * created.
	 */
	private static final MapData OPEN = new MapData();

	public static synchronized MapsTable get() {
		if (_instance == null) {
			_instance = new MapsTable();
		}
		return _instance;
	}

	/** Reads the table mapids. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		// Rows go to a local map first, so lookups keep seeing the old rules until the whole read
		// is done.
		final Map<Integer, MapData> maps = new HashMap<>();
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT mapid, monster_amount, mpr, teleportable, escapable, resurrection,"
					+ " take_pets, recall_pets, death_penalty, safety FROM mapids");
			rs = pstm.executeQuery();
			while (rs.next()) {
				final MapData d = new MapData();
				d.monsterAmount = rs.getDouble("monster_amount");
				d.mpr = rs.getInt("mpr");
				d.teleportable = rs.getBoolean("teleportable");
				d.escapable = rs.getBoolean("escapable");
				d.resurrection = rs.getBoolean("resurrection");
				d.takePets = rs.getBoolean("take_pets");
				d.recallPets = rs.getBoolean("recall_pets");
				d.deathPenalty = rs.getBoolean("death_penalty");
				d.safety = rs.getBoolean("safety");
				maps.put(rs.getInt("mapid"), d);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		// The swap runs even when the read failed, so whatever rows were read before a failure
		// replace every old entry.
		synchronized (_maps) {
			_maps.clear();
			_maps.putAll(maps);
		}
		_log.info("maps loaded: " + maps.size());
	}

	private MapData data(final int mapId) {
		synchronized (_maps) {
			final MapData d = _maps.get(mapId);
			// For example, a map id absent from mapids gives getMonsterAmount 1.0 and isSafetyZone
			// false.
			return d != null ? d : OPEN;
		}
	}

	/** The factor that scales the spawn counts on this map. */
	public double getMonsterAmount(final int mapId) {
		return data(mapId).monsterAmount;
	}

	/** The MP regeneration bonus on this map. */
	public int getMpr(final int mapId) {
		return data(mapId).mpr;
	}

	public boolean isTeleportable(final int mapId) {
		return data(mapId).teleportable;
	}

	public boolean isEscapable(final int mapId) {
		return data(mapId).escapable;
	}

	public boolean isUseResurrection(final int mapId) {
		return data(mapId).resurrection;
	}

	public boolean isTakePets(final int mapId) {
		return data(mapId).takePets;
	}

	public boolean isRecallPets(final int mapId) {
		return data(mapId).recallPets;
	}

	public boolean isEnabledDeathPenalty(final int mapId) {
		return data(mapId).deathPenalty;
	}

	public boolean isSafetyZone(final int mapId) {
		return data(mapId).safety;
	}
}
