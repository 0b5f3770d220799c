/*
 * Loads every row of the stone_power table into a map keyed by stone id and answers lookups from
 * that map. get() and getInstance() return one instance, made on first use. The constructor reads
 * nothing, so load() must run before get(id) can find a stone. Each load() clears the map and
 * refills it from a fresh query, so calling it again reloads the data.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1StonePower;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The stones that can be set into item holes (stone_power table), by stone id.
 */
public class StonePowerTable {

	private static final Log _log = LogFactory.getLog(StonePowerTable.class);

	/**
	 * Made by get() on its first call, under the class lock, so concurrent first callers still
	 * share one instance.
	 */
	private static StonePowerTable _instance;

	/**
	 * A concurrent map, so get(id) can run while load() refills it; during a reload a reader may
	 * miss a stone that has not been put back yet.
	 */
	private final Map<Integer, L1StonePower> _stones = new ConcurrentHashMap<Integer, L1StonePower>();


	public static synchronized StonePowerTable get() {
		if (_instance == null) {
			_instance = new StonePowerTable();
		}
		return _instance;
	}

	private StonePowerTable() {
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM stone_power");
			rs = pstm.executeQuery();
			// The clear happens only after the query has run, so a failed connection or query
			// leaves the previous stones in place. An error between rows leaves only the rows read
			// so far.
			_stones.clear();
			while (rs.next()) {
				final L1StonePower stone = new L1StonePower();
				stone.setId(rs.getInt("id"));
				stone.set_Note(rs.getString("note"));
				stone.setAc(rs.getInt("ac"));
				stone.setHp(rs.getInt("hp"));
				stone.setMp(rs.getInt("mp"));
				stone.setHpr(rs.getInt("hpr"));
				stone.setMpr(rs.getInt("mpr"));
				stone.setStr(rs.getInt("str"));
				stone.setDex(rs.getInt("dex"));
				stone.setCon(rs.getInt("con"));
				stone.setWis(rs.getInt("wis"));
				stone.setCha(rs.getInt("cha"));
				// The column is named intel, and its value goes into setInt.
				stone.setInt(rs.getInt("intel"));
				stone.setSp(rs.getInt("sp"));
				stone.setMr(rs.getInt("mr"));
				stone.setHitModifier(rs.getInt("hit_modifier"));
				stone.setDmgModifier(rs.getInt("dmg_modifier"));
				stone.setBowHitModifier(rs.getInt("bow_hit_modifier"));
				stone.setBowDmgModifier(rs.getInt("bow_dmg_modifier"));
				stone.setMagicDmgModifier(rs.getInt("magic_dmg_modifier"));
				stone.setMagicDmgReduction(rs.getInt("magic_dmg_reduction"));
				stone.setReductionDmg(rs.getInt("reduction_dmg"));
				stone.setDefenseFire(rs.getInt("defense_fire"));
				stone.setDefenseWater(rs.getInt("defense_water"));
				stone.setDefenseWind(rs.getInt("defense_wind"));
				stone.setDefenseEarth(rs.getInt("defense_earth"));
				stone.setRegistStun(rs.getInt("regist_stun"));
				stone.setRegistStone(rs.getInt("regist_stone"));
				stone.setRegistSleep(rs.getInt("regist_sleep"));
				stone.setRegistFreeze(rs.getInt("regist_freeze"));
				stone.setRegistSustain(rs.getInt("regist_sustain"));
				stone.setRegistBlind(rs.getInt("regist_blind"));
				// A repeated id overwrites the earlier entry, so the last row read for that id is
				// kept.
				_stones.put(stone.getId(), stone);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		// Also runs after an error, and then reports how many stones the map holds at that point,
		// not how many rows exist.
		_log.info("stone powers loaded: " + _stones.size());
	}

	/**
	 * Returns the same instance as get().
	 */
	public static StonePowerTable getInstance() {
		return get();
	}

	/** The stone of that id, or null. */
	public L1StonePower get(final int id) {
		return _stones.get(id);
	}
}
