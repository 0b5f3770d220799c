/*
 * Loads DE name rows into two static maps, one by name and one by object id, and registers each
 * new name with CharObjidTable. A row whose name is already present is instead removed from the
 * database through deleteDeName. When initClan is true, load also passes each row to initDeName,
 * which chooses clan, type and sex using DeClanTable's clans and writes them back through
 * saveDeName. DeClanTable therefore needs its clans loaded before that path runs.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactoryLogin;
import com.alvito.config.Config;
import com.alvito.config.ConfigDayReward14;
import com.alvito.server.datatables.lock.CharOtherReading;
import com.alvito.server.templates.DeClan;
import com.alvito.server.templates.DeName;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DE names, by name and by object id.
 */
public class DeNameTable {

	private static final Log log = LogFactory.getLog(DeNameTable.class);

	private static DeNameTable _instance;

	/**
	 * Both maps are filled together, and only for the first row carrying a given name.
	 */
	private static final Map<String, DeName> namesByName =
			new HashMap<String, DeName>();

	private static final Map<Integer, DeName> namesByObjid =
			new HashMap<Integer, DeName>();

	private static final Random random = new Random();

	/**
	 * Set only here, to false, so load does not call initDeName as it stands.
	 */
	private static boolean initClan = false;

	public static DeNameTable get() {
		if (_instance == null) {
			_instance = new DeNameTable();
		}
		return _instance;
	}

	public DeName getDeName(final int objid) {
		return namesByObjid.get(objid);
	}

	/**
	 * Sets clan, type and sex of a DE name and saves it.
	 */
	private void initDeName(String name, DeName deName) {
		// a clan leader
		DeClan deClan = DeClanTable.get().get(name);
		// A name that leads a clan joins its own clan with type 0 and a random sex.
		if (deClan != null) {
			deName.set_clanid(deClan.get_clan_id());
			deName.set_type(0);
			final boolean charisma = random.nextBoolean();
			if (charisma) {
				deName.set_sex(0);
			} else {
				deName.set_sex(1);
			}
			
		} else {
			// 40% join a random clan
			int i = random.nextInt(100);
			if (i < 40) {
				Collection<DeClan> clan_list = DeClanTable.get().getList();
				// nextInt needs at least one clan. y is raised before the compare, so only rook 1
				// to size-1 matches; rook 0 matches nothing and clanid keeps the value read from
				// the row. With 3 clans, rook 2 picks the second clan.
				int rook = random.nextInt(clan_list.size());
				int y = 0;
				for (final Iterator<DeClan> iter = clan_list.iterator();
						iter.hasNext();) {
					y++;
					DeClan deClan2 = iter.next();
					if (y == rook) {
						deName.set_clanid(deClan2.get_clan_id());
						break;
					}
				}
			} else {
				deName.set_clanid(0);
			}

			// Non-leaders get type 1 to 6, while leaders above get 0.
			int type = random.nextInt(6) + 1;
			deName.set_type(type);

			final boolean mun = random.nextBoolean();
			if (mun) {
				deName.set_sex(0);
			} else {
				deName.set_sex(1);
			}
		}
		saveDeName(deName);
	}

	public Collection<DeName> getList() {
		return namesByName.values();
	}

	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(ConfigDayReward14.Andy(""));
			rs = pstm.executeQuery();

			while (rs.next()) {
				int objid = rs.getInt(CharOtherReading.Andy(""));
				String name = "";

				if (Config.CLIENT_LANGUAGE == 3) {
					name = rs.getString(ConfigDayReward14.Andy(""));

				} else {
					name = rs.getString(CharOtherReading.Andy(""));
				}

				int type = rs.getInt(ConfigDayReward14.Andy(""));
				int sex = rs.getInt(CharOtherReading.Andy(""));
				int clanid = rs.getInt(ConfigDayReward14.Andy(""));

				final DeName deName =
						new DeName(objid, name, type, sex, clanid);

				// A repeated name sends this row's objid to deleteDeName and keeps the first row;
				// initDeName still runs for the repeated row when initClan is set.
				if (namesByName.get(name) == null) {
					namesByName.put(name, deName);
					namesByObjid.put(objid, deName);
					CharObjidTable.get().addChar(objid, name);

				} else {
					// duplicate name
					deleteDeName(objid);
				}
				if (initClan) {
					initDeName(name, deName);
				}
			}

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	public DeName[] getDeNameList() {
		// Returns a new array of the name-keyed values, unlike getList, which returns the live
		// view.
		return namesByName.values().toArray(new DeName[namesByName.size()]);
	}

	/**
	 * Deletes a DE name from the database.
	 * @param deobjid
	 */
	private void deleteDeName(int deobjid) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(CharOtherReading.Andy(""));
			pstm.setInt(1, deobjid);
			pstm.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	public DeName getDeName(final String name) {
		return namesByName.get(name);
	}

	/**
	 * Stores type, sex and clan of a DE name in the database.
	 * @param deName
	 */
	private void saveDeName(DeName deName) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			con = DatabaseFactoryLogin.get().getConnection();
			pstm = con.prepareStatement(ConfigDayReward14.Andy(""));
			int i = 0;
			// Parameters in order: type, sex, clan id, then object id as the last one.
			pstm.setInt(++i, deName.get_type());
			pstm.setInt(++i, deName.get_sex());
			pstm.setInt(++i, deName.get_clanid());
			pstm.setInt(++i, deName.get_deobjid());
			pstm.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}
}
