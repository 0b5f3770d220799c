/*
 * Runs one shared boss room. enterBossRoom screens a player on level, room status, capacity and an
 * entry item, then teleports them in and records them in the player list. When the first player
 * arrives while the room is idle, addPlayer submits a ReadyCountdownTask bound to this instance to
 * the general thread pool. Other classes in the package drive a round through setStatus,
 * checkMinPlayers, announceSpawn and startCleaning, sharing the status field, the player list and
 * the static spawnCount. checkMinPlayers and startCleaning both end a round by teleporting
 * everyone to 33442,32797 on map 4 and emptying the list, and startCleaning also wipes the
 * monsters.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBoss_room_B;
import com.alvito.server.IdFactory;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Inventory;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_BlueMessage;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1CharName;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.utils.SystemUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Room state lives in instance fields reached through getInstance, except spawnCount, which is
 * static and shared with any other code in the package.
 */
public class BossRoom_B {

	// BossRoom狀態
	public static final int STATUS_NONE = 0; // 在沒有玩家時,處在此狀態
	/**
	 * Only STATUS_NONE, as the starting value, and STATUS_CLEANING are assigned inside this class;
	 * any other status arrives through setStatus.
	 */
	public static final int STATUS_READY = 1;
	public static final int STATUS_PLAYING = 2; // 開始遊戲
	public static final int STATUS_CLEANING = 4; // 清理monster
	private int status = STATUS_NONE;

	/**
	 * CleantimeSet is scaled by 10000, so a setting of 3 gives 30000, while enterBossRoom shows
	 * players the raw CleantimeSet value.
	 */
	static final int cleanTime = ConfigBoss_room_B.CleantimeSet * 10000;
	/**
	 * ReadyTime is in seconds and becomes milliseconds here, for example 30 becomes 30000.
	 */
	static final int readyTimeMillis = ConfigBoss_room_B.ReadyTime * 1000; // 遊戲開始前準備的時間
	/**
	 * Entry requires a level strictly above this value, so with 50 a level-50 character is refused
	 * and level 51 is allowed.
	 */
	private static final int bossLevel = ConfigBoss_room_B.BossLevel;

	// 進入或相關變數
	private static final int minPlayers = ConfigBoss_room_B.BossPlayermin;
	/**
	 * The cap applies only to newcomers; players already in the list are not counted against it
	 * again.
	 */
	private static final int maxPlayers = ConfigBoss_room_B.BossPlayermax;
	/**
	 * Raw list of L1PcInstance members; membership is tested with contains, and addPlayer keeps
	 * each player in it at most once.
	 */
	private final ArrayList players = new ArrayList();
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static BossRoom_B instance = null;

	// BOSS 編號
	static final int bossId1 = ConfigBoss_room_B.BossId1;
	static final int bossId2 = ConfigBoss_room_B.BossId2;
	static final int bossId3 = ConfigBoss_room_B.BossId3;
	static final int bossId4 = ConfigBoss_room_B.BossId4;
	static final int bossId5 = ConfigBoss_room_B.BossId5;
	static final int bossId6 = ConfigBoss_room_B.BossId6;
	static final int bossId7 = ConfigBoss_room_B.BossId7;
	static final int bossId8 = ConfigBoss_room_B.BossId8;
	static final int bossId9 = ConfigBoss_room_B.BossId9;
	static final int bossId10 = ConfigBoss_room_B.BossId10;
	static final int bossId11 = ConfigBoss_room_B.BossId11;
	static final int bossId12 = ConfigBoss_room_B.BossId12;
	static final int bossId13 = ConfigBoss_room_B.BossId13;
	static final int bossId14 = ConfigBoss_room_B.BossId14;
	static final int bossId15 = ConfigBoss_room_B.BossId15;
	static final int bossId16 = ConfigBoss_room_B.BossId16;
	static final int bossId17 = ConfigBoss_room_B.BossId17;
	static final int bossId18 = ConfigBoss_room_B.BossId18;
	static final int bossId19 = ConfigBoss_room_B.BossId19;
	static final int bossId20 = ConfigBoss_room_B.BossId20;

	/**
	 * Incremented once per spawnBoss call and used to pick the spawn position; a value above 20
	 * matches no case and keeps the default 32638,32898 on map 5153.
	 */
	static int spawnCount = 0;

	private boolean isInRoom(L1PcInstance pc) {
		return players.contains(pc);
	}

	private void clearPlayers() {
		players.clear();
	}

	/**
	 * Sends a blue message (type 166) to every listed player who is still on bossroommapid;
	 * players who left that map stay in the list but receive nothing.
	 */
	private void broadcast(String msg) {
		for (L1PcInstance player : getPlayersArray()) {
			if (player.getMapId() == ConfigBoss_room_B.bossroommapid) {
				player.sendPackets(new S_BlueMessage(166, new StringBuilder(
						SystemUtil.decode("")).append(msg).toString()));
			}
		}
	}

	public static BossRoom_B getInstance() {
		if (instance == null) {
			instance = new BossRoom_B();
		}
		return instance;
	}

	/**
	 * Runs the prepared query with npcId as its only parameter and reads one column from the first
	 * row. It returns null when no row matches or when an SQLException occurs, and callers append
	 * that null, which StringBuilder renders as the text "null".
	 */
	private String getBossName(int npcId) {
		String s = null;
		Connection con = null;
		PreparedStatement statement = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			statement = con.prepareStatement(L1CharName.decode(""));
			statement.setInt(1, npcId);
			rs = statement.executeQuery();
			if (rs.next()) {
				s = rs.getString(SystemUtil.decode(""));
			}
		} catch (SQLException e) {
			// 查詢失敗時回傳 null
		} finally {
			// Result set, statement and connection are closed in reverse order of opening, on
			// success and on failure alike.
			SQLUtil.close(rs);
			SQLUtil.close(statement);
			SQLUtil.close(con);
		}
		return s;
	}

	// 進入條件:等級
	public String enterBossRoom(L1PcInstance pc) {
		// Uses <= so a player exactly at bossLevel is refused.
		if (pc.getLevel() <= bossLevel) {
			pc.sendPackets(new S_SystemMessage(new StringBuilder(L1CharName
					.decode("")).append(bossLevel).append(SystemUtil.decode("")).toString()));
			return "";
		}

		// 不能進入條件為 試煉狀態 STATUS_CLEANING
		if (getInstance().getStatus() == STATUS_CLEANING) {
			// The message shows CleantimeSet as configured, not the scaled cleanTime.
			pc.sendPackets(new S_SystemMessage(new StringBuilder(L1CharName
					.decode("")).append(ConfigBoss_room_B.CleantimeSet)
					.append(SystemUtil.decode("")).toString()));
			return "";
		}

		// 不能進入條件STATUS_PLAYING 狀態
		if ((getInstance().getStatus() == STATUS_PLAYING && !isInRoom(pc))) {
			pc.sendPackets(new S_ServerMessage(1182));
			return "";
		}

		// 不能進入已達到上限
		if ((getPlayerCount() >= maxPlayers) && (!isInRoom(pc))) {
			pc.sendPackets(new S_SystemMessage(L1CharName.decode("")));
			return "";
		}

		// 檢查進入所需道具
		if ((!isInRoom(pc)) && (ConfigBoss_room_B.BossIdItemId > 0)
				&& (ConfigBoss_room_B.BossIdItemCount > 0)
				&& (!pc.getInventory().checkItem(
						ConfigBoss_room_B.BossIdItemId,
						ConfigBoss_room_B.BossIdItemCount))) {
			pc.sendPackets(new S_SystemMessage(SystemUtil.decode("")));
			return "";
		}

		// 扣取進入條件的道具
		if (!isInRoom(pc)) pc.getInventory().consumeItem(ConfigBoss_room_B.BossIdItemId,
				ConfigBoss_room_B.BossIdItemCount);

		// 將玩家傳送到塔內
		L1Teleport.teleport(pc, ConfigBoss_room_B.bosslocx,
				ConfigBoss_room_B.bosslocy,
				(short) ConfigBoss_room_B.bossmapid, pc.getHeading(), true);
		addPlayer(pc);
		// Each path returns an empty string; feedback reaches the player only through the packets
		// sent above.
		return "";
	}

	// 取得狀態
	private int getStatus() {
		return status;
	}

	// 在玩家加入房間增加
	private void addPlayer(L1PcInstance pc) {
		if (!players.contains(pc)) {
			players.add(pc);
		}

		if ((getPlayerCount() == 1) && (getStatus() == STATUS_NONE)) {
			// The task receives this instance so it can call back into the package-private round
			// methods.
			GeneralThreadPool.get().execute(
					new ReadyCountdownTask(BossRoom_B.this));
		}
	}

	/**
	 * Status is set first so that enterBossRoom refuses entries while the room is being emptied.
	 * The broadcast comes before the teleports because broadcast reaches only players still on the
	 * room map.
	 */
	final void startCleaning() {
		setStatus(STATUS_CLEANING);

		broadcast(L1CharName.decode(""));

		// Iterates over an array snapshot, so the teleports do not depend on the list, which is
		// cleared only after the loop.
		for (L1PcInstance player : getPlayersArray()) {
			L1Teleport.teleport(player, 33442, 32797, (short) 4,
					player.getHeading(), true);
		}
		clearPlayers();
		// Monsters are removed after the players have been sent out.
		clearMonsters();
	}

	/**
	 * Walks every visible object on bossclearmap. Live monsters are marked dead, given status 8
	 * and zero HP, then deleted; objects that are L1Inventory instances have their items cleared.
	 */
	private void clearMonsters() {
		for (Iterator iterator = World.get()
				.getVisibleObjects(ConfigBoss_room_B.bossclearmap).values()
				.iterator(); iterator.hasNext();) {
			Object obj = iterator.next();
			if (((obj instanceof L1MonsterInstance))) {
				L1MonsterInstance mob = (L1MonsterInstance) obj;

				// Monsters that are already dead are left as they are.
				if (mob.isDead()) {
					continue;
				}
				// The death flag, status and HP are set before deleteMe removes the monster.
				mob.setDead(true);
				mob.setStatus(8);
				mob.setCurrentHpDirect(0);
				mob.deleteMe();
			} else if ((obj instanceof L1Inventory)) {
				L1Inventory inventory = (L1Inventory) obj;
				inventory.clearItems();
			}
		}
	}

	/**
	 * Picks the first decoded label that matches bossClass, ignoring case. The first eighteen
	 * branches add SpawnBoss2 through SpawnBoss19, the next adds EndBossRoom in place of bossName,
	 * and any other class uses SpawnBoss. Each branch looks up the boss name in the database
	 * again, and every path then spawns npcId.
	 */
	final void announceSpawn(int npcId, String bossClass, String bossName) {
		if (bossClass.equalsIgnoreCase(SystemUtil.decode("")))
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode("")).append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss2)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss3)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss4)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss5)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss6)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss7)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss8)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss9)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss10)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss11)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss12)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss13)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss14)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss15)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss16)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss17)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss18)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode(""))) {
			broadcast(new StringBuilder().append(L1CharName.decode("")).append(bossClass)
					.append(SystemUtil.decode(""))
					.append(getBossName(npcId)).append(L1CharName.decode("")).append(ConfigBoss_room_B.SpawnBoss19)
					.append(SystemUtil.decode("")).append(bossName).append(L1CharName.decode("")).toString());
		} else if (bossClass.equalsIgnoreCase(SystemUtil.decode("")))
			broadcast(new StringBuilder().append(L1CharName.decode(""))
					.append(getBossName(npcId))
					.append(SystemUtil.decode("")).append(ConfigBoss_room_B.EndBossRoom)
					.append(L1CharName.decode("")).toString());
		else {
			// Fallback when no label matches bossClass: the class, the looked-up name, the general
			// SpawnBoss text and bossName, in that order.
			broadcast(new StringBuilder(SystemUtil.decode(""))
					.append(bossClass).append(L1CharName.decode(""))
					.append(getBossName(npcId)).append(SystemUtil.decode(""))
					.append(ConfigBoss_room_B.SpawnBoss).append(L1CharName.decode(""))
					.append(bossName).append(SystemUtil.decode("")).toString());
		}

		// The spawn follows the announcement on every branch, including the EndBossRoom one.
		spawnBoss(npcId);
	}

	/**
	 * Creates an NPC from the template id, gives it a fresh object id and places it at a position
	 * chosen by spawnCount. Any exception is caught and ignored, so the NPC is then not added to
	 * the world.
	 */
	private void spawnBoss(int npcNum) {
		try {
			// The increment comes before the switch, so the first call after spawnCount is 0 uses
			// case 1.
			spawnCount += 1;
			L1NpcInstance npc = NpcTable.get().newNpcInstance(npcNum);
			npc.setId(IdFactory.get().nextId());

			// Default position, kept only when spawnCount matches none of the cases.
			int map = 5153;
			npc.setMap((short) map);

			npc.setX(32638);
			npc.setY(32898);
			// 依生成次數決定出生座標
			switch (spawnCount) {
			case 1:
				map = 0;
				if(map==0){
					npc.setX(ConfigBoss_room_B.BossXYZ01[0]);
					npc.setY(ConfigBoss_room_B.BossXYZ01[1]);
					npc.setMap((short)ConfigBoss_room_B.BossXYZ01[2]);
					break;
				}
			case 2:
				// Each BossXYZ array holds x at index 0, y at index 1 and map id at index 2.
				npc.setX(ConfigBoss_room_B.BossXYZ02[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ02[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ02[2]);
				
				break;
			case 3:
				npc.setX(ConfigBoss_room_B.BossXYZ03[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ03[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ03[2]);
				break;
			case 4:
				npc.setX(ConfigBoss_room_B.BossXYZ04[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ04[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ04[2]);
				break;
			case 5:
				npc.setX(ConfigBoss_room_B.BossXYZ05[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ05[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ05[2]);
				break;
			case 6:
				npc.setX(ConfigBoss_room_B.BossXYZ06[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ06[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ06[2]);
				break;
			case 7:
				npc.setX(ConfigBoss_room_B.BossXYZ07[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ07[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ07[2]);
				break;
			case 8:
				npc.setX(ConfigBoss_room_B.BossXYZ08[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ08[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ08[2]);
				break;
			case 9:
				npc.setX(ConfigBoss_room_B.BossXYZ09[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ09[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ09[2]);
				break;
			case 10:
				npc.setX(ConfigBoss_room_B.BossXYZ10[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ10[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ10[2]);
				break;
			case 11:
				npc.setX(ConfigBoss_room_B.BossXYZ11[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ11[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ11[2]);
				break;
			case 12:
				npc.setX(ConfigBoss_room_B.BossXYZ12[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ12[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ12[2]);
				break;
			case 13:
				npc.setX(ConfigBoss_room_B.BossXYZ13[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ13[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ13[2]);
				break;
			case 14:
				npc.setX(ConfigBoss_room_B.BossXYZ14[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ14[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ14[2]);
				break;
			case 15:
				npc.setX(ConfigBoss_room_B.BossXYZ15[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ15[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ15[2]);
				break;
			case 16:
				npc.setX(ConfigBoss_room_B.BossXYZ16[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ16[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ16[2]);
				break;
			case 17:
				npc.setX(ConfigBoss_room_B.BossXYZ17[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ17[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ17[2]);
				break;
			case 18:
				npc.setX(ConfigBoss_room_B.BossXYZ18[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ18[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ18[2]);
				break;
			case 19:
				npc.setX(ConfigBoss_room_B.BossXYZ19[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ19[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ19[2]);
				break;
			case 20:
				npc.setX(ConfigBoss_room_B.BossXYZ20[0]);
				npc.setY(ConfigBoss_room_B.BossXYZ20[1]);
				npc.setMap((short)ConfigBoss_room_B.BossXYZ20[2]);
				break;
			}
			// Pauses the calling thread for one millisecond; an interrupt here goes to the catch
			// below and the NPC is never placed.
			Thread.sleep(1L);

			// The home point is set to the final spawn position, after the switch has chosen it.
			npc.setHomeX(npc.getX());
			npc.setHomeY(npc.getY());
			npc.setHeading(4);
			// The NPC is stored in the world before it is made visible, and its light and chat
			// start only after both steps.
			World.get().storeObject(npc);
			World.get().addVisibleObject(npc);
			npc.turnOnOffLight();
			npc.startChat(0);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true when enough players are present. Otherwise it sets STATUS_CLEANING, refunds the
	 * entry item when one is configured, teleports everyone out and empties the list. With
	 * minPlayers 3 and two players present, each of the two gets BossIdItemCount items back and
	 * the method returns false. Monsters are not cleared on this path.
	 */
	final boolean checkMinPlayers() {
		if (getPlayerCount() < minPlayers) {
			setStatus(STATUS_CLEANING);

			broadcast(new StringBuilder(L1CharName.decode(""))
					.append(minPlayers).append(SystemUtil.decode("")).toString());
			L1PcInstance[] roomPlayers;
			// Takes a snapshot so the loop is independent of the list that clearPlayers empties
			// afterwards.
			int count = (roomPlayers = getPlayersArray()).length;
			for (int i = 0; i < count; i++) {
				L1PcInstance player = roomPlayers[i];

				// The refund follows the same configuration test as the entry check, so nothing is
				// returned when no entry item is configured.
				if ((ConfigBoss_room_B.BossIdItemId > 0)
						&& (ConfigBoss_room_B.BossIdItemCount > 0)) {
					player.getInventory().storeItem(
							ConfigBoss_room_B.BossIdItemId,
							ConfigBoss_room_B.BossIdItemCount);
					player.sendPackets(new S_SystemMessage(
							new StringBuilder(L1CharName.decode("")).append(
									ConfigBoss_room_B.BossIdItemCount)
									.append(SystemUtil.decode("")).toString()));
				}

				// Same exit point as startCleaning: 33442,32797 on map 4.
				L1Teleport
						.teleport(player, 33442, 32797, (short) 4, player.getHeading(), true);
			}
			clearPlayers();

			return false;
		}
		return true;
	}

	private int getPlayerCount() {
		return players.size();
	}

	/**
	 * Stores the value without checking it against the STATUS_ constants.
	 */
	final void setStatus(int i) {
		status = i;
	}

	/**
	 * Returns a new array, so callers can iterate it while the list itself is being cleared or
	 * changed.
	 */
	private L1PcInstance[] getPlayersArray() {
		return (L1PcInstance[]) players
				.toArray(new L1PcInstance[players.size()]);
	}
}
