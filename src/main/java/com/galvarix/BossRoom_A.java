/*
 * Runs a single shared boss-room instance: players enter through enterBossRoom, a background task
 * starts when the first one arrives, and bosses are spawned one after another with a room-wide
 * announcement. The player list and the status code are the shared state that every method reads
 * or changes. Entry is checked against level, room status, capacity and an item cost before the
 * player is teleported in and added. The room ends in one of two ways: cleanIfNotEnough refunds
 * the item cost and removes everyone when the room is under-filled, and cleanRoom removes everyone
 * and wipes the boss map. Both set the cleaning status, which blocks new entries.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigArmorSpecial;
import com.alvito.config.ConfigBoss_room_A;
import com.alvito.server.IdFactory;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1HateList;
import com.alvito.server.model.L1Inventory;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_BlueMessage;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class BossRoom_A {
	/**
	 * Lazily created by getInstance; enterBossRoom reads status through this reference rather than
	 * through the receiving object.
	 */
	private static BossRoom_A _instance;
	/**
	 * Current entrants in join order; addPlayer keeps it free of duplicates, and clearPlayers
	 * empties it when the room is cleaned.
	 */
	private final ArrayList<L1PcInstance> _players = new ArrayList<L1PcInstance>();
	/**
	 * Holds one of the STATUS_* codes below. setStatus is package-private, so other code in this
	 * package can move it between states, for example to STATUS_READY or STATUS_PLAYING.
	 */
	private int status = STATUS_NONE;
	public static final int STATUS_NONE = 0;  // 没有人
	public static final int STATUS_READY = 1;
	public static final int STATUS_PLAYING = 2;
	public static final int STATUS_CLEANING = 4; //清理中
	private static final int minPlayers = ConfigBoss_room_A.BossPlayermin; //最小进入玩家数
	private static final int maxPlayers = ConfigBoss_room_A.BossPlayermax; //最大进入玩家数
	static final int readyTimeMillis = ConfigBoss_room_A.ReadyTime * 1000; //准备时间（秒）换算为毫秒
	static final int cleanTimeMillis = ConfigBoss_room_A.CleantimeSet * 10000; //清理时间（CleantimeSet × 10000 毫秒）
	private static final int minLevel = ConfigBoss_room_A.BossLevel; //进入游戏等级需求（需高于此等级）
	
	static final int bossId1 = ConfigBoss_room_A.BossId1; //boss出怪ID（X）
	static final int bossId2 = ConfigBoss_room_A.BossId2; //boss出怪ID（X）
	static final int bossId3 = ConfigBoss_room_A.BossId3; //boss出怪ID（X）
	static final int bossId4 = ConfigBoss_room_A.BossId4; //boss出怪ID（X）
	static final int bossId5 = ConfigBoss_room_A.BossId5; //boss出怪ID（X）
	static final int bossId6 = ConfigBoss_room_A.BossId6; //boss出怪ID（X）
	static final int bossId7 = ConfigBoss_room_A.BossId7; //boss出怪ID（X）
	static final int bossId8 = ConfigBoss_room_A.BossId8; //boss出怪ID（X）
	static final int bossId9 = ConfigBoss_room_A.BossId9; //boss出怪ID（X）
	static final int bossId10= ConfigBoss_room_A.BossId10; //boss出怪ID（X）
	static final int bossId11= ConfigBoss_room_A.BossId11; //boss出怪ID（X）
	static final int bossId12= ConfigBoss_room_A.BossId12; //boss出怪ID（X）
	static final int bossId13= ConfigBoss_room_A.BossId13; //boss出怪ID（X）
	static final int bossId14= ConfigBoss_room_A.BossId14; //boss出怪ID（X）
	static final int bossId15= ConfigBoss_room_A.BossId15; //boss出怪ID（X）
	static final int bossId16= ConfigBoss_room_A.BossId16; //boss出怪ID（X）
	static final int bossId17= ConfigBoss_room_A.BossId17; //boss出怪ID（X）
	static final int bossId18= ConfigBoss_room_A.BossId18; //boss出怪ID（X）
	static final int bossId19= ConfigBoss_room_A.BossId19; //boss出怪ID（X）
	static final int bossId20= ConfigBoss_room_A.BossId20; //boss出怪ID（X）
	
	/**
	 * Static and shared by all spawns: spawnBoss increments it before placing each boss, and the
	 * new value picks that boss's configured position. For example, the third spawn uses
	 * BossXYZ03.
	 */
	static int spawnCount = 0; // 怪物计数
	
	/**
	 * Creates the instance on first call with no locking, then returns the same object on every
	 * later call.
	 */
	public static BossRoom_A getInstance() {
		if (_instance == null) {
			_instance = new BossRoom_A();
		}
		return _instance;
	}
	public BossRoom_A() {
	}
	private boolean containsPlayer(final L1PcInstance player) {
		return _players.contains(player);
	}
	/**
	 * The contains check means a player who re-enters is not counted twice. The task start depends
	 * on that, because it is tied to the count being exactly 1.
	 */
	private void addPlayer(final L1PcInstance player) {
		if (!_players.contains(player)) {
			_players.add(player);
		}
		// Only the first entrant of an idle room starts the room task, and that task is handed
		// this room. A second player makes the count 2, so no extra task is started.
		if (playerCount() == 1 && getStatus() == STATUS_NONE) {
			GeneralThreadPool.get().execute(new BossRoomASpawnTask(this)); // 第一位玩家进入时启动房间任务
		}
	}
	private int playerCount() {
		return _players.size();
	}
	private void clearPlayers() {
		_players.clear();
	}
	/**
	 * Looks up a display name for an NPC id with one parameterised query and reads one column from
	 * the first row. It returns null when there is no row or when a SQLException is thrown, since
	 * the catch block discards the exception.
	 */
	private String getNpcName(final int id) {
		String name = null;
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			final String sqlstr = ConfigArmorSpecial.decode("");
			pstm = con.prepareStatement(sqlstr);
			pstm.setInt(1, id);
			rs = pstm.executeQuery();
			if (rs.next()) {
				name = rs.getString(L1HateList.decode(""));
			}

		} catch (final SQLException e) {
		} finally {
			// The close order is result set, statement, then connection, and it runs on both the
			// success and the failure path.
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		return name;
	}
	private int getStatus() {
		return status;
	}
	final void setStatus(final int i) {
		status = i;
	}
	/**
	 * Returns a snapshot copy, so loops that teleport players or later clear the list do not
	 * iterate the live list.
	 */
	private L1PcInstance[] getPlayerArray() {
		return _players.toArray(new L1PcInstance[_players.size()]);
	}
	/**
	 * Returns true and changes nothing when enough players are present. Otherwise it closes the
	 * room and returns false. For example, with minPlayers 3 and 2 entrants, both are refunded,
	 * teleported out and removed.
	 */
	final boolean cleanIfNotEnough() {
		if (playerCount() < minPlayers) {
			// Set first, so enterBossRoom starts refusing newcomers while the players are being
			// removed.
			setStatus(STATUS_CLEANING);
			broadcast(ConfigArmorSpecial.decode("") + minPlayers + L1HateList.decode(""));
			for (L1PcInstance player : getPlayerArray()) {
				// Uses the same two conditions as the entry check, so a refund is given only when
				// an entry cost is configured.
				if (ConfigBoss_room_A.BossIdItemId > 0 && ConfigBoss_room_A.BossIdItemCount > 0) {
					player.getInventory().storeItem(ConfigBoss_room_A.BossIdItemId, ConfigBoss_room_A.BossIdItemCount);
					player.sendPackets(new S_SystemMessage(ConfigArmorSpecial.decode("") + ConfigBoss_room_A.BossIdItemCount + L1HateList.decode("")));
				}
				// This is the same fixed exit location that cleanRoom uses.
				L1Teleport.teleport(player, 33442, 32797, (short) 4, player.getHeading(), true);
			}
			// The list is cleared only after every player has been handled. The boss map is not
			// wiped on this path; only cleanRoom does that.
			clearPlayers();
			return false;
		}
		return true;
	}
	// 廣播訊息並召喚 boss
	final void onBossMessage(final int npcid, final String s1, final String s2) {
	      if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		// getNpcName runs a database query each time, and its null result is concatenated as text
		// when no name is found.
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss2 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );  
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss3 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss4 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss5 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
	    	broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss6 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss7 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss8 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss9 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss10 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss11 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
	    	broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss12 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
	    	broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss13 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
	    	broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss14 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss15 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) {
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss16 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss17 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss18 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode("") );
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		broadcast(ConfigArmorSpecial.decode("") + s1 + L1HateList.decode("") + getNpcName(npcid) + ConfigArmorSpecial.decode("") + ConfigBoss_room_A.SpawnBoss19 + L1HateList.decode("") + s2 + ConfigArmorSpecial.decode(""));
	      } else if (s1.equalsIgnoreCase(L1HateList.decode(""))) { 
		broadcast(ConfigArmorSpecial.decode("") + getNpcName(npcid) + L1HateList.decode("") + ConfigBoss_room_A.EndBossRoom + ConfigArmorSpecial.decode("") );
	      } else { 
		broadcast(L1HateList.decode("") + s1 + ConfigArmorSpecial.decode("") + getNpcName(npcid) + L1HateList.decode("") + ConfigBoss_room_A.SpawnBoss + ConfigArmorSpecial.decode("") + s2 + L1HateList.decode("") );
	      }
		// Runs after whichever branch matched, so every announcement, including the one built from
		// EndBossRoom, is followed by a spawn of npcid.
		spawnBoss(npcid);
	}

	/**
	 * Players who are listed but standing on a map other than bossroommapid are skipped. Note that
	 * bossroommapid is a separate setting from the entry map bossmapid.
	 */
	void broadcast(String text) {
		for (L1PcInstance player : getPlayerArray()) {
			if (player.getMapId() == ConfigBoss_room_A.bossroommapid) {
				player.sendPackets(new S_BlueMessage(166, ConfigArmorSpecial.decode("") + text));
			}
		}
	}
	  /**
	   * Builds an NPC from the template npcid, gives it a fresh object id and a position, and
	   * registers it in the world. Any exception is discarded, so a failed spawn sends no message
	   * but has still used up a spawnCount slot.
	   */
	  private void spawnBoss(final int npcid) {
		    try {
		    	spawnCount++;
		      final L1NpcInstance boss = NpcTable.get().newNpcInstance(npcid);
		      
		      boss.setId(IdFactory.get().nextId());
		      // These default coordinates are kept when spawnCount is above 20, because the switch
		      // has no matching case and no default branch.
		      boss.setMap((short) 5153);
		      boss.setX(32638);
		      boss.setY(32898);
		      switch (spawnCount) {
		        case 1:
		        	// Each position array is read as x, y and map id, in that order, so every
		        	// BossXYZnn array needs at least three entries.
		        	boss.setX(ConfigBoss_room_A.BossXYZ01[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ01[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ01[2]);
		            break;
		        case 2:
		        	boss.setX(ConfigBoss_room_A.BossXYZ02[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ02[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ02[2]);
		            break;
		        case 3:
		        	boss.setX(ConfigBoss_room_A.BossXYZ03[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ03[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ03[2]);
		            break;
		        case 4:
		        	boss.setX(ConfigBoss_room_A.BossXYZ04[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ04[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ04[2]);
		            break;
		        case 5:
		        	boss.setX(ConfigBoss_room_A.BossXYZ05[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ05[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ05[2]);
		            break;
		        case 6:
		        	boss.setX(ConfigBoss_room_A.BossXYZ06[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ06[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ06[2]);
		            break;
		        case 7:
		        	boss.setX(ConfigBoss_room_A.BossXYZ07[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ07[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ07[2]);
		            break;
		        case 8:
		        	boss.setX(ConfigBoss_room_A.BossXYZ08[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ08[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ08[2]);
		            break;
		        case 9:
		        	boss.setX(ConfigBoss_room_A.BossXYZ09[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ09[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ09[2]);
		            break;
		        case 10:
		        	boss.setX(ConfigBoss_room_A.BossXYZ10[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ10[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ10[2]);
		            break;
		        case 11:
		        	boss.setX(ConfigBoss_room_A.BossXYZ11[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ11[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ11[2]);
		            break;
		        case 12:
		        	boss.setX(ConfigBoss_room_A.BossXYZ12[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ12[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ12[2]);
		            break;
		        case 13:
		        	boss.setX(ConfigBoss_room_A.BossXYZ13[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ13[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ13[2]);
		            break;
		        case 14:
		        	boss.setX(ConfigBoss_room_A.BossXYZ14[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ14[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ14[2]);
		            break;
		        case 15:
		        	boss.setX(ConfigBoss_room_A.BossXYZ15[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ15[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ15[2]);
		            break;
		        case 16:
		        	boss.setX(ConfigBoss_room_A.BossXYZ16[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ16[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ16[2]);
		            break;
		        case 17:
		        	boss.setX(ConfigBoss_room_A.BossXYZ17[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ17[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ17[2]);
		            break;
		        case 18:
		        	boss.setX(ConfigBoss_room_A.BossXYZ18[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ18[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ18[2]);
		            break;
		        case 19:
		        	boss.setX(ConfigBoss_room_A.BossXYZ19[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ19[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ19[2]);
		            break;
		        case 20:
		        	boss.setX(ConfigBoss_room_A.BossXYZ20[0]);
		        	boss.setY(ConfigBoss_room_A.BossXYZ20[1]);
		        	boss.setMap((short) ConfigBoss_room_A.BossXYZ20[2]);
		            break;
		      }
		      Thread.sleep(1L);
		      // The home point is set only after the final position is chosen, so it matches where
		      // the boss actually appears.
		      boss.setHomeX(boss.getX());
		      boss.setHomeY(boss.getY());
		      boss.setHeading(4);
		      // The object is stored in the world before it is added as visible.
		      World.get().storeObject(boss);
		      World.get().addVisibleObject(boss);
		      boss.turnOnOffLight();
		      boss.startChat(0);
		    } catch (Exception e1) {
		    }
		  }
		

	/**
	 * The checks run in a fixed order, and the first failure sends its message and returns. Every
	 * path returns the empty string. A member who is already listed passes the status, capacity
	 * and item checks again, and is only teleported back in without paying.
	 */
	public String enterBossRoom(final L1PcInstance player) {
		// The level must be strictly above minLevel. For example, with minLevel 50, level 50 is
		// refused and level 51 passes.
		if (player.getLevel() <= minLevel) { 
			
			player.sendPackets(new S_SystemMessage(L1HateList.decode("") + minLevel + ConfigArmorSpecial.decode("")));
			return "";
		} else if (BossRoom_A.getInstance().getStatus() == STATUS_CLEANING) {
			player.sendPackets(new S_SystemMessage(L1HateList.decode("") + ConfigBoss_room_A.CleantimeSet + ConfigArmorSpecial.decode("")));
			return "";
		} else if (BossRoom_A.getInstance().getStatus() == STATUS_PLAYING && !containsPlayer(player)) {
			player.sendPackets(new S_ServerMessage(1182));
			return "";
		} else if (playerCount() >= maxPlayers && !containsPlayer(player)) {
			player.sendPackets(new S_SystemMessage(L1HateList.decode("")));
			return "";
		} else if (!containsPlayer(player) && ConfigBoss_room_A.BossIdItemId > 0 && ConfigBoss_room_A.BossIdItemCount > 0 && !player.getInventory().checkItem(ConfigBoss_room_A.BossIdItemId, ConfigBoss_room_A.BossIdItemCount)) {
			player.sendPackets(new S_SystemMessage(ConfigArmorSpecial.decode("")));
			return "";
		} else {
			// The item is consumed before the teleport and before addPlayer, and only for
			// newcomers, so a returning member is never charged twice.
			if (!containsPlayer(player)) player.getInventory().consumeItem(ConfigBoss_room_A.BossIdItemId, ConfigBoss_room_A.BossIdItemCount);
			L1Teleport.teleport(player, ConfigBoss_room_A.bosslocx, ConfigBoss_room_A.bosslocy, (short) ConfigBoss_room_A.bossmapid, player.getHeading(), true);
			addPlayer(player);
		}
		return "";
	}
	/**
	 * The status is set first to block entries. All listed players are then teleported to the
	 * fixed exit and the list is emptied, and only after that is the boss map wiped. Unlike
	 * cleanIfNotEnough, this path gives no refund.
	 */
	final void cleanRoom() {
		setStatus(STATUS_CLEANING);
		broadcast(ConfigArmorSpecial.decode(""));
		for (L1PcInstance player : getPlayerArray()) {
			L1Teleport.teleport(player, 33442, 32797, (short) 4, player.getHeading(), true);
		}
		clearPlayers();
		clearBossMap();
	}
	/**
	 * Walks the visible objects of bossclearmap, which is configured separately from the entry and
	 * broadcast maps. Living monsters are marked dead, their HP is set to 0 and they are deleted,
	 * while dead ones are left alone.
	 */
	private void clearBossMap() {
		for (Object obj : World.get().getVisibleObjects(ConfigBoss_room_A.bossclearmap).values()) {
			if (obj instanceof L1MonsterInstance) {
				L1MonsterInstance mob = (L1MonsterInstance) obj;
				if (!mob.isDead()) {
					mob.setDead(true);
					mob.setStatus(8);
					mob.setCurrentHpDirect(0);
					mob.deleteMe();
				}
			} else if (obj instanceof L1Inventory) {
				L1Inventory inventory = (L1Inventory) obj;
				inventory.clearItems();
			}
		}
	}
}
