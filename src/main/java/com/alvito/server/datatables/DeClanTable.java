/*
 * Loads clan rows into a static map keyed by leader name, and for each row also registers an
 * L1Clan with ClanReading and the emblem bytes with ClanEmblemReading. Leader ids come from
 * DeNameTable, so names loaded before load give non-zero leader ids. When initClan is true, load
 * ends by calling loadIcon, which fills an emblem pool that assignEmblems spreads over the clans
 * and writes back one clan at a time through saveEmblem. check walks the same map afterwards and
 * writes a row for each clan whose leader has no DE name.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactoryLogin;
import com.alvito.config.Config;
import com.alvito.server.datatables.lock.ClanEmblemReading;
import com.alvito.server.datatables.lock.ClanReading;
import com.alvito.server.datatables.lock.TownReading;
import com.alvito.server.model.L1Clan;
import com.alvito.server.templates.DeClan;
import com.alvito.server.templates.DeName;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DE clans, keyed by leader name, and their emblems.
 */
public class DeClanTable {

	private static final Log log = LogFactory.getLog(DeClanTable.class);

	private static DeClanTable _instance;

	/**
	 * Static, so every instance shares it; a later row with the same leader name replaces the
	 * earlier clan here, though ClanReading still receives both.
	 */
	private static final Map<String, DeClan> clansByLeader =
			new HashMap<String, DeClan>();

	/**
	 * Pool of emblem bytes filled by loadIcon and drained by assignEmblems, which removes each
	 * emblem it hands out.
	 */
	private static final ArrayList<byte[]> emblemIcons =
			new ArrayList<byte[]>();

	/**
	 * Set only here, to false, so load skips loadIcon and the emblem assignment as it stands.
	 */
	private static boolean initClan = false;

	private static final Random random = new Random();

	/**
	 * Creates the instance on first call; all data sits in static fields, so any instance sees the
	 * same maps.
	 */
	public static DeClanTable get() {
		if (_instance == null) {
			_instance = new DeClanTable();
		}
		return _instance;
	}

	public Collection<DeClan> getList() {
		// Returns the map's live values view, so it reflects later loads rather than being a copy.
		return clansByLeader.values();
	}

	/**
	 * Updates the database row of every clan whose leader has no DE name.
	 */
	public void check() {
		for (final Iterator<String> iter = clansByLeader.keySet()
				.iterator(); iter.hasNext();) {
			String leader_name = iter.next();
			// Each leader without a DE name gets its own connection and statement; an SQLException
			// is logged and the loop moves on to the next leader.
			if (DeNameTable.get().getDeName(leader_name) == null) {
				Connection con = null;
				PreparedStatement pstm = null;
				try {
					DeClan deClan = clansByLeader.get(leader_name);
					con = DatabaseFactoryLogin.get().getConnection();
					pstm = con.prepareStatement(TownReading.Andy(""));

					// Parameters are bound in order through the pre-incremented index, 1 to 5:
					// leader name, two zeros, clan id, clan name.
					int i = 0;
					pstm.setString(++i, deClan.get_leader_name());
					pstm.setInt(++i, 0);
					pstm.setInt(++i, 0);
					pstm.setInt(++i, deClan.get_clan_id());
					pstm.setString(++i, deClan.get_clanname());

					pstm.execute();

				} catch (final SQLException e) {
					log.error(e.getLocalizedMessage(), e);

				} finally {
					SQLUtil.close(pstm);
					SQLUtil.close(con);
				}
			}
		}
	}

	public void loadIcon() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(SpecialReelTable.Andy(""));
			rs = pstm.executeQuery();

			// Each row appends one emblem; the pool is not cleared first, so a second call adds to
			// whatever is left.
			while (rs.next()) {
				byte[] emblem = rs.getBytes(TownReading.Andy(""));
				emblemIcons.add(emblem);
			}

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		// Runs after the connection is closed and even when the query failed, in which case the
		// pool may be empty.
		assignEmblems();
	}

	public void load() {

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(SpecialReelTable.Andy(""));
			rs = pstm.executeQuery();

			while (rs.next()) {
				String clanName = "";
				// Language 3 reads clan and leader names from other columns than all other
				// languages; clan id and emblem use the same columns either way.
				if (Config.CLIENT_LANGUAGE == 3) {
					clanName = rs.getString(TownReading.Andy(""));

				} else {
					clanName = rs.getString(SpecialReelTable.Andy(""));
				}

				int clanId = rs.getInt(TownReading.Andy(""));

				String leaderName = "";
				if (Config.CLIENT_LANGUAGE == 3) {
					leaderName = rs.getString(SpecialReelTable.Andy(""));

				} else {
					leaderName = rs.getString(TownReading.Andy(""));
				}

				byte[] emblemIcon =
						rs.getBytes(SpecialReelTable.Andy(""));

				DeClan deClan =
						new DeClan(clanName, clanId, leaderName, emblemIcon);

				clansByLeader.put(leaderName, deClan);

				// the leader's DE name
				DeName deName = DeNameTable.get()
						.getDeName(leaderName);

				L1Clan clan = new L1Clan();
				clan.setClanId(clanId);
				clan.setClanName(clanName);
				// Without a DE name for the leader yet, the leader id falls back to 0.
				clan.setLeaderId(deName == null ? 0 : deName.get_deobjid());
				clan.setLeaderName(leaderName);
				clan.setCastleId(0);
				clan.setHouseId(0);

				// Every row reaches both readers, with castle and house set to 0.
				ClanEmblemReading.get().add(clanId, emblemIcon);
				ClanReading.get().addDeClan(clanId, clan);
			}

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		if (initClan) {
			loadIcon();
		}
	}

	public DeClan get(final String name) {
		// Looks up by leader name, not clan name; unknown leaders give null.
		return clansByLeader.get(name);
	}

	/**
	 * Gives every clan a random emblem from the loaded ones, each used once.
	 */
	private void assignEmblems() {
		log.info(
				new StringBuilder(TownReading.Andy(""))
				.append(emblemIcons.size()).toString());

		for (DeClan deClan : clansByLeader.values()) {
			// nextInt needs a positive bound, so the pool must hold at least one emblem per clan;
			// with 3 clans and 5 emblems the index is drawn from 0-4, then 0-3, then 0-2, leaving
			// 2 emblems.
			int size = random.nextInt(emblemIcons.size());
			byte[] emblem_icon = emblemIcons.get(size);
			deClan.set_emblemicon(emblem_icon);
			// Removing by index drops the chosen emblem, so no two clans get the same pool entry.
			emblemIcons.remove(size);
			saveEmblem(deClan);
		}

		log.info(new StringBuilder(SpecialReelTable.Andy(""))
				.append(emblemIcons.size()).toString());
	}

	/**
	 * Stores the clan's emblem in the database.
	 * @param deClan
	 */
	private void saveEmblem(DeClan deClan) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(TownReading.Andy(""));
			int i = 0;
			// Emblem bytes are parameter 1 and the clan id parameter 2.
			pstm.setBytes(++i, deClan.get_emblemicon());
			pstm.setInt(++i, deClan.get_clan_id());
			pstm.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}
