/*
 * Loads boss spawn rows from the database into L1Spawn objects and marks each boss NPC template,
 * plus the forms it transforms into, as a boss. load reads each row and looks up its NPC in
 * NpcTable. It skips rows it cannot use, fills in the spawn fields, calls init, and stores the
 * result in the static map under the row id. getTemplate and get_bossSpawnTable read that shared
 * map, so they return entries only after load has run. upDateNextSpawnTime writes a formatted
 * spawn time back for one row id.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.datatables.SpawnTimeTable;
import com.alvito.server.datatables.storage.SpawnBossStorage;
import com.alvito.server.model.L1Spawn;
import com.alvito.server.templates.L1EmblemIcon;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.types.UChar8;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base 重生Boss資訊資料表
 */
public class SpawnBossTable implements SpawnBossStorage {

	/**
	 * NPC ids of each loaded boss and of its transform forms, in load order; bossIds returns this
	 * list itself.
	 */
	private List bossIdList = new ArrayList();

	/**
	 * Static, so every instance shares it; row id as Integer to its initialized L1Spawn, written
	 * only by load.
	 */
	private static final Map bossSpawnMap = new HashMap();

	private static final Log log = LogFactory.getLog(SpawnBossTable.class);

	/**
	 * Returns the map itself rather than a copy, so callers see entries added later.
	 */
	public static Map get_bossSpawnTable() {
		return bossSpawnMap;
	}

	@Override
	public List bossIds() {
		return bossIdList;
	}

	@Override
	public void upDateNextSpawnTime(final int id, final Calendar spawnTime) {
		// Errors are logged and not thrown, so a caller cannot tell whether the row was updated.
		Connection con = null;
		PreparedStatement pstm = null;

		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(UChar8.decode(""));
			SimpleDateFormat formatter;
			formatter = new SimpleDateFormat("");
			final String time = formatter.format(spawnTime.getTime());
			int i = 0;
			// Pre-increment binds the time to parameter 1 and the id to parameter 2.
			pstm.setString(++i, time);
			pstm.setInt(++i, id);
			pstm.execute();

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	@Override
	public L1Spawn getTemplate(final int id) {
		// The id is boxed to Integer for the lookup; this returns null for an id load did not
		// store.
		return (L1Spawn) bossSpawnMap.get(id);
	}

	private Calendar toCalendar(final Timestamp timestamp) {
		// The Calendar is built in the default time zone and locale, then set to the timestamp's
		// instant.
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timestamp.getTime());
		return cal;
	}

	@Override
	public void load() {
		final PerformanceTimer timer = new PerformanceTimer();

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1EmblemIcon.decode(""));
			rs = pstm.executeQuery();
			while (rs.next()) {
				final int uid = rs.getInt(UChar8.decode(""));
				final int npcId = rs.getInt(L1EmblemIcon.decode(""));
				final L1Npc npc = NpcTable.get().getTemplate(npcId);
				// A row with an unknown NPC is logged and skipped, so it reaches neither the id
				// list nor the map.
				if (npc == null) {
					log.error(new StringBuilder(UChar8.decode("")).append(npcId).append(L1EmblemIcon.decode("")).toString());
					continue;
				}
				this.bossIdList.add(new Integer(npcId));
				npc.set_boss(true);
				// every form the boss transforms into is a boss as well
				int result = npc.getTransformId();
				// The walk stops at an id of 0 or less, at an id already listed (which also ends
				// cycles), or at an id with no template. Example: 100 transforms to 101 and 101 to
				// 0, so the list gains 101.
				while (result > 0 && !this.bossIdList.contains(result)) {
					this.bossIdList.add(new Integer(result));
					final L1Npc npc2 = NpcTable.get().getTemplate(result);
					if (npc2 == null) {
						break;
					}
					npc2.set_boss(true);
					result = npc2.getTransformId();
				}
				final int amount = rs.getInt(UChar8.decode(""));
				// The boss flags and list entries set above remain even when the row is dropped
				// here.
				if (amount <= 0) {
					continue;
				}
				final int groupId = rs.getInt(L1EmblemIcon.decode(""));
				final int locX = rs.getInt(UChar8.decode(""));
				final int locY = rs.getInt(L1EmblemIcon.decode(""));
				final int locX2 = rs.getInt(UChar8.decode(""));
				final int locY2 = rs.getInt(L1EmblemIcon.decode(""));
				final int heading = rs.getInt(UChar8.decode(""));
				final int mapId = rs.getShort(L1EmblemIcon.decode(""));
				final Timestamp timestamp = rs.getTimestamp(UChar8.decode(""));

				Calendar spawnBossTime = null;
				if (timestamp != null) {
					spawnBossTime = this.toCalendar(rs.getTimestamp(L1EmblemIcon.decode("")));
				}

				final int spawnInterval = rs.getInt(UChar8.decode(""));
				final int existTime = rs.getInt(L1EmblemIcon.decode(""));
				final L1Spawn l1spawn = new L1Spawn(npc);
				l1spawn.setId(uid);
				l1spawn.setAmount(amount);
				l1spawn.setGroupId(groupId);
				l1spawn.setNpcid(npcId);
				// When both second-corner values are zero, the row gives one fixed point and the
				// area bounds stay zero. Otherwise the point is also the area's first corner.
				if ((locX2 == 0) && (locY2 == 0)) {
					l1spawn.setLocX(locX);
					l1spawn.setLocY(locY);
					l1spawn.setLocX1(0);
					l1spawn.setLocY1(0);
					l1spawn.setLocX2(0);
					l1spawn.setLocY2(0);
				} else {
					l1spawn.setLocX(locX);
					l1spawn.setLocY(locY);
					l1spawn.setLocX1(locX);
					l1spawn.setLocY1(locY);
					l1spawn.setLocX2(locX2);
					l1spawn.setLocY2(locY2);
				}
				// A row whose second corner lies left of or above the first is logged and dropped,
				// unless that corner value is zero. Example: locX 500 with locX2 490 is dropped.
				if ((locX2 < locX) && (locX2 != 0)) {
					log.error(new StringBuilder(UChar8.decode("")).append(uid).toString());
					continue;
				}
				if ((locY2 < locY) && (locY2 != 0)) {
					log.error(new StringBuilder(L1EmblemIcon.decode("")).append(uid).toString());
					continue;
				}
				l1spawn.setHeading(heading);
				l1spawn.setMapId((short) mapId);
				// These are fixed for every boss spawn, not read from the row.
				l1spawn.setMinRespawnDelay(10);
				l1spawn.setMovementDistance(100);
				l1spawn.setName(npc.get_name());
				l1spawn.set_nextSpawnTime(spawnBossTime);
				l1spawn.set_spawnInterval(spawnInterval);
				l1spawn.set_existTime(existTime);
				l1spawn.setSpawnType(0);
				l1spawn.setTime(SpawnTimeTable.getInstance().get(npcId));
				l1spawn.setBroadcastInfo(rs.getString(UChar8.decode("")));
				l1spawn.setBroadcast(rs.getBoolean(L1EmblemIcon.decode("")));
				// several bosses on a single point get a spawn area around it
				if ((amount > 1) && (l1spawn.getLocX1() == 0)) {
					// Example: amount 3 at (1000,2000) gives range 18 and an area from 982..1018
					// by 1982..2018. Amounts of 5 or more cap the range at 30.
					final int rangeX = Math.min(amount * 6, 30);
					final int rangeY = Math.min(amount * 6, 30);
					l1spawn.setLocX1(l1spawn.getLocX() - rangeX);
					l1spawn.setLocY1(l1spawn.getLocY() - rangeY);
					l1spawn.setLocX2(l1spawn.getLocX() + rangeX);
					l1spawn.setLocY2(l1spawn.getLocY() + rangeY);
				}
				// init runs only after every field is set. A repeated row id replaces the earlier
				// entry.
				l1spawn.init();
				bossSpawnMap.put(new Integer(l1spawn.getId()), l1spawn);
			}
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		// This runs after the finally block even if the query failed, and reports the map size and
		// the time elapsed.
		log.info(new StringBuilder(UChar8.decode("")).append(bossSpawnMap.size()).append(L1EmblemIcon.decode("")).append(timer.get()).append(UChar8.decode("")).toString());
	}

}
