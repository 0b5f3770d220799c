/*
 * Loads armor-set definitions from the database into a shared static list and exposes them as an
 * array. load runs one query, turns each row into an L1ArmorSets through readSets, and logs the
 * count and elapsed time. It then calls ArmorSet.load, so that loader runs after the rows are in
 * the list. The table object is a lazily created singleton, but the list itself is static and
 * shared by every instance.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigDayReward04;
import com.alvito.data.item_armor.set.ArmorSet;
import com.alvito.server.templates.L1ArmorSets;
import com.alvito.server.templates.L1User_Power;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ArmorSetTable {

	private static ArmorSetTable _instance;

	private static final ArrayList<L1ArmorSets> _armorSets;

	private static final Log log = LogFactory.getLog(ArmorSetTable.class);

	/**
	 * Copies the list into a new array sized to the current element count, so callers get their
	 * own array; an empty table gives an empty array.
	 */
	public L1ArmorSets[] getAllList() {
		return _armorSets.toArray(new L1ArmorSets[_armorSets.size()]);
	}

	static {
		_armorSets = new ArrayList<>();
	}

	/**
	 * Consumes every remaining row of the result set, with each row becoming one L1ArmorSets
	 * appended to the shared list and its fields read column by column by name.
	 */
	private void readSets(ResultSet rs) throws SQLException {
		while (rs.next()) {
			final L1ArmorSets as = new L1ArmorSets();
			as.setId(rs.getInt(L1User_Power.decode("")));
			as.setSets(rs.getString(ConfigDayReward04.decode("")));
			as.setPolyId(rs.getInt(L1User_Power.decode("")));
			as.setAc(rs.getInt(ConfigDayReward04.decode("")));
			as.setHp(rs.getInt(L1User_Power.decode("")));
			as.setMp(rs.getInt(ConfigDayReward04.decode("")));
			as.setHpr(rs.getInt(L1User_Power.decode("")));
			as.setMpr(rs.getInt(ConfigDayReward04.decode("")));
			as.setMr(rs.getInt(L1User_Power.decode("")));
			as.setStr(rs.getInt(ConfigDayReward04.decode("")));
			as.setDex(rs.getInt(L1User_Power.decode("")));
			as.setCon(rs.getInt(ConfigDayReward04.decode("")));
			as.setWis(rs.getInt(L1User_Power.decode("")));
			as.setCha(rs.getInt(ConfigDayReward04.decode("")));
			as.setIntl(rs.getInt(L1User_Power.decode("")));
			as.setDefenseWater(rs.getInt(ConfigDayReward04.decode("")));
			as.setDefenseWind(rs.getInt(L1User_Power.decode("")));
			as.setDefenseFire(rs.getInt(ConfigDayReward04.decode("")));
			as.setDefenseEarth(rs.getInt(L1User_Power.decode("")));
			as.set_regist_stun(rs.getInt(ConfigDayReward04.decode("")));
			as.set_regist_stone(rs.getInt(L1User_Power.decode("")));
			as.set_regist_sleep(rs.getInt(ConfigDayReward04.decode("")));
			as.set_regist_freeze(rs.getInt(L1User_Power.decode("")));
			as.set_regist_sustain(rs.getInt(ConfigDayReward04.decode("")));
			as.set_regist_blind(rs.getInt(L1User_Power.decode("")));
			as.set_modifier_dmg(rs.getInt(ConfigDayReward04.decode("")));
			as.set_reduction_dmg(rs.getInt(L1User_Power.decode("")));
			as.set_magic_modifier_dmg(rs.getInt(ConfigDayReward04.decode("")));
			as.set_magic_reduction_dmg(rs.getInt(L1User_Power.decode("")));
			as.set_bow_modifier_dmg(rs.getInt(ConfigDayReward04.decode("")));
			as.setExp(rs.getInt(L1User_Power.decode("")));
			as.setEffectId(rs.getInt(ConfigDayReward04.decode("")));
			as.setInterval(rs.getInt(L1User_Power.decode("")));
			as.setWsr(rs.getInt(ConfigDayReward04.decode("")));
			as.setSkillid(rs.getInt(L1User_Power.decode("")));
			as.setSkilltime(rs.getInt(ConfigDayReward04.decode("")));;
			// 解析特效編號
			if (!(rs.getString(L1User_Power.decode("")) == null)
					&& !(rs.getString(L1User_Power.decode("")).equals(""))) {
				// g advances in step with i, so each gfx piece is parsed in order. A piece that is
				// not a number makes Integer.parseInt throw NumberFormatException, which load does
				// not catch, so the count log and ArmorSet.load are then skipped.
				int g = 0;
				final String[] nextgfx = rs
						.getString(L1User_Power.decode(""))
						.replaceAll(ConfigDayReward04.decode(""), "")
						.split("");
				final int[] gfxid = new int[nextgfx.length];
				for (int i = 0; i < nextgfx.length; ++i) {
					gfxid[i] = Integer.parseInt(nextgfx[g++]);
				}
				as.set_gfxs(gfxid);
			}
			_armorSets.add(as);
		}
	}

	public static ArmorSetTable get() {
		if (_instance == null) {
			_instance = new ArmorSetTable();
		}
		return _instance;
	}

	/**
	 * Rows are appended without clearing the list first, so calling load twice holds every set
	 * twice. An SQLException is only logged: the finally block still closes the result set,
	 * statement and connection, and ArmorSet.load still runs with whatever rows were read.
	 */
	public void load() {
		final PerformanceTimer timer = new PerformanceTimer();
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1User_Power.decode(""));
			rs = pstm.executeQuery();
			readSets(rs);
		} catch (SQLException e) {
			log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		log.info(ConfigDayReward04.decode("") + _armorSets.size()
				+ L1User_Power.decode("") + timer.get()
				+ ConfigDayReward04.decode(""));
		ArmorSet.load();
	}
}
