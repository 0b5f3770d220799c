/*
 * Loads spawn rows from the database into a static map of spawn id to L1Spawn and a per-map list
 * of NPC ids, and writes or deletes single spawn rows. load() walks each row and looks up its NPC
 * template. It scales the count by the map's monster rate through calcAmount, fills an L1Spawn,
 * widens its area when needed, calls init() and then indexes it. getTemplate and hasNpc only read
 * what load() has stored, so load() must run first.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Spawn;
import com.alvito.server.templates.L1House;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.timecontroller.StartTimer_Pet;
import com.alvito.server.utils.NumberUtil;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
スポーン情報管理

*/
public class SpawnTable {
	private static final Log _log = LogFactory.getLog(SpawnTable.class);

	// ★ テーブルから読み込んだスポーン情報を保持するバッファマップ ★
	// キー「スポーン情報ID」、値「L1Spawn（スポーン情報）」で、保持する
	private static final Map spawns = new HashMap();

	// ★ データベースから読み取ったNPCIDを、マップIDをキーにリストで保管する
	private static final Map mapSpawnIds = new HashMap();

	// ★ シングルトンインスタンス
	private static SpawnTable _instance;

	// ★ スポーン情報へのアクセサを取得する。
	// インスタンスを外部から取得できるようにする。
	public static SpawnTable get() {
		// Lazily created on first call; construction reads nothing, so spawns and mapSpawnIds stay
		// empty until load() is called.
		if (_instance == null) {
			_instance = new SpawnTable();
		}
		return _instance;
	}

	// ★ スポーン情報を取得する
	public L1Spawn getTemplate(int id) {
		// Boxes id to match the Integer keys put by load(); returns null for an id that load()
		// skipped or never saw.
		return (L1Spawn) spawns.get(new Integer(id));
	}

	// プレイヤーの現在地にNPCのスポーン情報を登録する
	public static void storeSpawn(L1PcInstance pc, L1Npc npc) {

		Connection con = null;
		PreparedStatement pstm = null;

		try {
			// SQL接続を確立する
			con = DatabaseFactory.get().getConnection();

			// スポーン情報IDを指定する
			int id = 1;

			// 異なるスポーンが行われる「スポーン範囲」を指定する
			int randomxy = 12;

			// 再スポーンを実行する「最小秒」を指定する
			int minRespawnDelay = 60;

			// 再スポーンを実行する「最大秒」を指定する
			int maxRespawnDelay = 120;

			String name = npc.get_name();

			final String SQL_STORE = L1House.decrypt("");
			// Parameters bind in this order: NPC name, fixed id 1, NPC id, 0, player X and Y, the
			// 12-tile range for both axes, player heading, the 60 and 120 second delays, then
			// player map.
			pstm = con.prepareStatement(SQL_STORE);
			pstm.setString(1, name);
			pstm.setInt(2, id);
			pstm.setInt(3, npc.get_npcId());
			pstm.setInt(4, 0);
			pstm.setInt(5, pc.getX());
			pstm.setInt(6, pc.getY());
			pstm.setInt(7, randomxy);
			pstm.setInt(8, randomxy);
			pstm.setInt(9, pc.getHeading());
			pstm.setInt(10, minRespawnDelay);
			pstm.setInt(11, maxRespawnDelay);
			pstm.setInt(12, pc.getMapId());
			pstm.execute();
		} catch (Exception e) {
			// Any exception, not only SQLException, is logged here, so a failed insert never
			// reaches the caller.
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			// Runs on success and failure alike, releasing the statement before its connection.
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	// 削除
	public static void delete(int npc_id) {
		Connection con = null;
		PreparedStatement pstm = null;
		try {
			// SQL接続を確立する
			con = DatabaseFactory.get().getConnection();

			// このNPCのスポーン情報を削除する
			final String SQL_DELETE = StartTimer_Pet.decrypt("");
			pstm = con.prepareStatement(SQL_DELETE);
			pstm.setInt(1, npc_id);
			// Binds the NPC id as the only parameter; only SQLException is caught, so other
			// runtime errors propagate to the caller, which may be load().
			pstm.execute();
		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
	}

	// ★ 指定されたマップ上に指定されたNPCがスポーンするかどうかをチェックする
	public static boolean hasNpc(int map, int id) {
		ArrayList list;
		// Keys are map ids masked to 0xffff by load() and the int map is boxed to Integer, so a
		// map stored from a negative short must be asked for by its unsigned value, e.g. -1 as
		// 65535.
		if ((list = (ArrayList) SpawnTable.mapSpawnIds.get(map)) != null) {
			return list.contains(id);
		}
		return false;
	}

	// ★ モンスターの個数の割合から、モンスター数を計算する
	private static int calcAmount(final L1Npc npc, final int amount,
			final double amountRate) {

		// Rate 0 gives no monsters on this map, whatever the NPC settings.
		if (amountRate == 0) {
			return 0;
		}
		// Rate 1, or an NPC with a fixed amount, keeps the table count unchanged.
		if ((amountRate == 1) || npc.isAmountFixed()) {
			return amount;
		}
		// Otherwise the scaled product goes to randomRound, e.g. amount 3 at rate 1.5 passes 4.5.
		return NumberUtil.randomRound(amount * amountRate);
	}

	// * スポーン情報を読み込み、初期化する
	public void load() {

		PerformanceTimer timer = new PerformanceTimer();

		int total = 0;
		int _initSpawnCount;

		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();

			final String SQL_SELECT = L1House.decrypt("");
			pstm = con.prepareStatement(SQL_SELECT);
			rs = pstm.executeQuery();

			// An SQLException anywhere in this loop ends the load; spawns already stored stay in
			// both maps.
			while (rs.next()) {
				final int npcid = rs.getInt(StartTimer_Pet.decrypt(""));

				// NPCIDの取得
				final L1Npc npcTemplate = NpcTable.get().getTemplate(npcid);

				// ★ NPCIDが不正な場合のログ出力を行う
				if (npcTemplate == null) {
					// Unknown NPC ids are logged, then passed to delete() before the next row is
					// read.
					_log.error(new StringBuilder(L1House.decrypt(""))
							.append(npcid)
							.append(StartTimer_Pet.decrypt("")).toString());

					// スポーンの設定から削除
					SpawnTable.delete(npcid);
					continue;
				}

				// 0 : スポーン無し
				_initSpawnCount = rs.getInt(L1House.decrypt("")); // 登録数
				// A stored count of 0 skips the row before the map rate is looked up.
				if (_initSpawnCount == 0) {
					continue;
				}

				// 発生量評价
				final short mapId = rs.getShort(StartTimer_Pet.decrypt(""));
				final double spawnRate = MapsTable.get().getMonsterAmount(mapId); // 比率
				_initSpawnCount = SpawnTable.calcAmount(npcTemplate,
						_initSpawnCount, spawnRate);
				// A scaled count of 0 is skipped the same way, so the row is neither stored nor
				// indexed.
				if (_initSpawnCount == 0) {
					continue;
				}

				// ★ スポーン情報「L1Spawn」を生成する
				final L1Spawn spawn = new L1Spawn(npcTemplate);
				spawn.setId(rs.getInt(L1House.decrypt("")));
				spawn.setAmount(_initSpawnCount); // スポーン数
				spawn.setGroupId(rs.getInt(StartTimer_Pet.decrypt("")));
				spawn.setLocX(rs.getInt(L1House.decrypt(""))); // X
				spawn.setLocY(rs.getInt(StartTimer_Pet.decrypt(""))); // Y
				spawn.setRandomx(rs.getInt(L1House.decrypt("")));
				spawn.setRandomy(rs.getInt(StartTimer_Pet.decrypt("")));
				spawn.setLocX1(rs.getInt(L1House.decrypt("")));
				spawn.setLocY1(rs.getInt(StartTimer_Pet.decrypt("")));
				spawn.setLocX2(rs.getInt(L1House.decrypt("")));
				spawn.setLocY2(rs.getInt(StartTimer_Pet.decrypt("")));
				spawn.setHeading(rs.getInt(L1House.decrypt("")));
				spawn.setMinRespawnDelay(rs.getInt(StartTimer_Pet.decrypt("")));
				spawn.setMaxRespawnDelay(rs.getInt(L1House.decrypt(""))); // max
				spawn.setMapId(rs.getShort(StartTimer_Pet.decrypt(""))); // map
				spawn.setRespawnScreen(rs.getBoolean(L1House.decrypt("")));
				spawn.setMovementDistance(rs.getInt(StartTimer_Pet.decrypt(""))); // 移動
				spawn.setRest(rs.getBoolean(L1House.decrypt("")));
				spawn.setSpawnType(rs.getInt(StartTimer_Pet.decrypt(""))); // type
				// First use of SpawnTimeTable loads its whole table; an NPC without a time row
				// gets null here.
				spawn.setTime(SpawnTimeTable.getInstance().get(npcid));
				spawn.setName(npcTemplate.get_name()); // name

				// 複数スポーンで範囲未設定の場合、スポーン範囲を自動設定する
				if (_initSpawnCount > 1 && spawn.getLocX1() == 0) {
					int range = Math.min(_initSpawnCount * 6, 30);
					spawn.setLocX1(spawn.getLocX() - range); // X1
					spawn.setLocY1(spawn.getLocY() - range); // Y1
					spawn.setLocX2(spawn.getLocX() + range); // X2
					spawn.setLocY2(spawn.getLocY() + range); // Y2
				}

				// init() is called only after every field, including the automatic range, has been
				// set.
				spawn.init();

				// Adds the amount as read back after init(), not the local count.
				total += spawn.getAmount();

				ArrayList spawnIds;
				// Masking with 0xffff makes the Integer key the unsigned value of the short map
				// id.
				if ((spawnIds = (ArrayList) mapSpawnIds.get(spawn.getMapId()
						& 0xffff)) == null) {
					spawnIds = new ArrayList();
					mapSpawnIds.put(spawn.getMapId() & 0xffff, spawnIds);
				}
				// Each NPC id is listed once per map, even when several rows spawn it there.
				if (!spawnIds.contains(npcid)) {
					spawnIds.add(npcid);
				}
				// A later row with the same spawn id replaces the earlier one, while its amount
				// still stays in total.
				spawns.put(new Integer(spawn.getId()), spawn);
			}
		} catch (SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}

		// Logged after the finally block, so it also runs when loading stopped on an SQL error.
		_log.info(new StringBuilder(L1House.decrypt(""))
				.append(total)
				.append(StartTimer_Pet.decrypt(""))
				.append(timer.get())
				.append(L1House.decrypt("")).toString());
	}
}
