/*
 * Reads every row of card_use once into a list of CardUse objects, then hands that same list to
 * callers.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.CardUse;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Card powers (table card_use): what each card item adds, listed for the item status.
 */
public class CardUseTalble {
	private static final Log _log = LogFactory.getLog(CardUseTalble.class);

	private static final CardUseTalble _instance = new CardUseTalble();

	/**
	 * A copy-on-write list, so a caller iterating it while load adds rows sees a fixed snapshot
	 * and gets no concurrent modification error.
	 */
	private final List<CardUse> _cards = new CopyOnWriteArrayList<CardUse>();

	public static CardUseTalble getInstance() {
		return _instance;
	}

	private CardUseTalble() {
	}

	/**
	 * Each call appends to the list without clearing it, so a second call adds every row again.
	 */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			// Each selected column has a matching setter below, so adding a column needs both a
			// name in this SELECT and a setter call.
			pstm = con.prepareStatement("SELECT item_id, skin_id, camp_exp_not_lose, exp_not_lose, item_not_lose, add_hp, add_mp, "
					+ "add_hpr, add_mpr, add_str, add_dex, add_int, add_con, add_wis, add_cha, add_mr, add_sp, "
					+ "add_hit, add_dmg, add_bow_hit, add_bow_dmg, add_magi_dmg, add_reduction_dmg, "
					+ "add_reduction_magi_dmg, add_exp_get, add_wsr, add_fire, add_water, add_wind, add_earth, "
					+ "add_stun, add_stone, add_sleep, add_freeze, add_sustain, add_blind FROM card_use");
			rs = pstm.executeQuery();
			// Builds one CardUse per row, in result order; getInt gives 0 for a SQL NULL column.
			while (rs.next()) {
				final CardUse card = new CardUse();
				card.setItemId(rs.getInt("item_id"));
				card.set_skin_id(rs.getInt("skin_id"));
				card.setCampExpNotLose(rs.getInt("camp_exp_not_lose"));
				card.setExpNotLose(rs.getInt("exp_not_lose"));
				card.setItemNotLose(rs.getInt("item_not_lose"));
				card.setAddHp(rs.getInt("add_hp"));
				card.setAddMp(rs.getInt("add_mp"));
				card.setAddHpr(rs.getInt("add_hpr"));
				card.setAddMpr(rs.getInt("add_mpr"));
				card.setAddStr(rs.getInt("add_str"));
				card.setAddDex(rs.getInt("add_dex"));
				card.setAddInt(rs.getInt("add_int"));
				card.setAddCon(rs.getInt("add_con"));
				card.setAddWis(rs.getInt("add_wis"));
				card.setAddCha(rs.getInt("add_cha"));
				card.setAddMr(rs.getInt("add_mr"));
				card.setAddSp(rs.getInt("add_sp"));
				card.setAddHit(rs.getInt("add_hit"));
				card.setAddDmg(rs.getInt("add_dmg"));
				card.setAddBowHit(rs.getInt("add_bow_hit"));
				card.setAddBowDmg(rs.getInt("add_bow_dmg"));
				card.setAddMagiDmg(rs.getInt("add_magi_dmg"));
				card.setAddReductionDmg(rs.getInt("add_reduction_dmg"));
				card.setAddReductionMagiDmg(rs.getInt("add_reduction_magi_dmg"));
				card.setAddExpGet(rs.getInt("add_exp_get"));
				card.setAddWSR(rs.getInt("add_wsr"));
				card.setAddFire(rs.getInt("add_fire"));
				card.setAddWater(rs.getInt("add_water"));
				card.setAddWind(rs.getInt("add_wind"));
				card.setAddEarth(rs.getInt("add_earth"));
				card.setAddStun(rs.getInt("add_stun"));
				card.setAddStone(rs.getInt("add_stone"));
				card.setAddSleep(rs.getInt("add_sleep"));
				card.setAddFreeze(rs.getInt("add_freeze"));
				card.setAddSustain(rs.getInt("add_sustain"));
				card.setAddBlind(rs.getInt("add_blind"));
				_cards.add(card);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			// Closes the result, the statement and then the connection, even after a failure.
			SQLUtil.close(rs, pstm, con);
		}
		// Logs the count even after a failed read, so a low number can point to a load error.
		_log.info("cards loaded: " + _cards.size());
	}

	/** Every card's powers. */
	public List<CardUse> getTemplate() {
		// Returns the live list itself, so callers see later additions and any change they make.
		return _cards;
	}
}
