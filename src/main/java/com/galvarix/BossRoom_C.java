/*
 * Runs one shared boss-room event. Players above a level threshold may pay an optional entry item,
 * are teleported onto a configured map and kept in a player list, and the first entrant while the
 * room is idle starts a BossRoomTimer on the general thread pool. The package-visible methods
 * checkAndStart, announceBossSpawn, cleanRoom and setStatus move the room on. They eject and
 * refund everyone when too few joined, broadcast and spawn bosses one by one, and finally eject
 * players and wipe monsters and ground items. The status field gates entry, and every setting is
 * read once from ConfigBoss_room_C into static fields when the class loads.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBoss_room_C;
import com.alvito.list.PcLvSkillList;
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
import com.alvito.server.templates.L1TeleportLoc;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class BossRoom_C {

	/**
	 * Scaled from the configured setting by 10000, so a setting of 3 gives 30000.
	 */
	static final int cleanTime = ConfigBoss_room_C.CleantimeSet * 10000; // 清理

	/**
	 * Entry needs a level strictly above this, so a value of 50 admits level 51 but turns away
	 * level 50.
	 */
	private static final int bossLevel = ConfigBoss_room_C.BossLevel; // 門檻

	/**
	 * Boss NPC ids for twenty slots, read from config at class load.
	 */
	static final int bossId1 = ConfigBoss_room_C.BossId1; //第1隻王

	static final int bossId2 = ConfigBoss_room_C.BossId2; //第2隻

	static final int bossId3 = ConfigBoss_room_C.BossId3; //第3隻

	static final int bossId4 = ConfigBoss_room_C.BossId4; //第4隻	

	static final int bossId5 = ConfigBoss_room_C.BossId5; //第5隻			

	static final int bossId6 = ConfigBoss_room_C.BossId6; //第6隻			

	static final int bossId7 = ConfigBoss_room_C.BossId7; //第7隻

	static final int bossId8 = ConfigBoss_room_C.BossId8; //第8隻

	static final int bossId9 = ConfigBoss_room_C.BossId9; //第9隻

	static final int bossId10 = ConfigBoss_room_C.BossId10; //第10隻

	static final int bossId11 = ConfigBoss_room_C.BossId11; //第11隻

	static final int bossId12 = ConfigBoss_room_C.BossId12; //第12隻

	static final int bossId13 = ConfigBoss_room_C.BossId13; //第13隻

	static final int bossId14 = ConfigBoss_room_C.BossId14; //第14隻

	static final int bossId15 = ConfigBoss_room_C.BossId15; //第15隻

	static final int bossId16 = ConfigBoss_room_C.BossId16; //第16隻

	static final int bossId17 = ConfigBoss_room_C.BossId17; //第17隻

	static final int bossId18 = ConfigBoss_room_C.BossId18; //第18隻

	static final int bossId19 = ConfigBoss_room_C.BossId19; //第19隻

	static final int bossId20 = ConfigBoss_room_C.BossId20; //第20隻

	/**
	 * checkAndStart compares the joined count against this lower bound.
	 */
	private final static int minPlayers = ConfigBoss_room_C.BossPlayermin; // 人數
					
	/**
	 * enterBossRoom turns away newcomers once the list holds this many, but players already listed
	 * may still re-enter.
	 */
	private final static int maxPlayers = ConfigBoss_room_C.BossPlayermax; // 人數

	/**
	 * Static counter that picks the coordinate set for the next spawn. Values outside 1 to 20
	 * match no case, so the boss keeps the default position set in spawnBoss.
	 */
	static int spawnCount = 0;


	/**
	 * Seconds from config turned into milliseconds, so 30 gives 30000.
	 */
	static final int readyTimeMillis = ConfigBoss_room_C.ReadyTime * 1000; // 準備
	/**
	 * Raw list of L1PcInstance entries. Membership decides who gets room messages, who is
	 * teleported out, and who may re-enter while playing or when the room is full.
	 */
	private final ArrayList players = new ArrayList();

	/**
	 * Holds one of the STATUS_ values and starts at 0 (STATUS_NONE) through default int
	 * initialisation.
	 */
	private int status;

	public static final int STATUS_NONE = 0;
	public static final int STATUS_READY = 1;
	public static final int STATUS_PLAYING = 2;
	/**
	 * enterBossRoom tests for this value with the literal 4.
	 */
	public static final int STATUS_CLEANING = 4;

	/**
	 * Uses List.contains, so membership follows L1PcInstance equality.
	 */
	private boolean containsPlayer(L1PcInstance pc) {
		return players.contains(pc);
	}

	/**
	 * 召喚OO
	 * @param npcid
	 */
	private void spawnBoss(int npcid) {
		// The counter is raised before the NPC is built, so a failed creation still uses up a
		// coordinate slot. Any exception is swallowed, which leaves no boss and no log.
		try {
			spawnCount++;
			// The fresh instance gets a new object id before it is registered with World.
			final L1NpcInstance npc = NpcTable.get().newNpcInstance(npcid);
			npc.setId(IdFactory.get().nextId());
			// Fallback placement, overwritten by whichever case below matches spawnCount.
			npc.setMap((short) 5153);
			npc.setX(32638);
			npc.setY(32898);

			// Each BossXYZnn array is read as [0]=x, [1]=y, [2]=map, so the third spawn of the run
			// uses BossXYZ03.
			switch(spawnCount) {
			case 1: // 第一隻
				boolean ok = false;
				while(ok = true) {
					npc.setX(ConfigBoss_room_C.BossXYZ01[0]);
					npc.setY(ConfigBoss_room_C.BossXYZ01[1]);
					npc.setMap((short)ConfigBoss_room_C.BossXYZ01[2]);
					break;
				}
				break;
			case 2:
				npc.setX(ConfigBoss_room_C.BossXYZ02[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ02[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ02[2]);
				break;
			case 3:
				npc.setX(ConfigBoss_room_C.BossXYZ03[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ03[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ03[2]);
				break;
			case 4:
				npc.setX(ConfigBoss_room_C.BossXYZ04[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ04[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ04[2]);
				break;
			case 5:
				npc.setX(ConfigBoss_room_C.BossXYZ05[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ05[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ05[2]);
				break;
			case 6:
				npc.setX(ConfigBoss_room_C.BossXYZ06[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ06[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ06[2]);
				break;
			case 7:
				npc.setX(ConfigBoss_room_C.BossXYZ07[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ07[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ07[2]);
				break;
			case 8:
				npc.setX(ConfigBoss_room_C.BossXYZ08[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ08[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ08[2]);
				break;
			case 9:
				npc.setX(ConfigBoss_room_C.BossXYZ09[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ09[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ09[2]);
				break;
			case 10:
				npc.setX(ConfigBoss_room_C.BossXYZ10[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ10[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ10[2]);
				break;
			case 11:
				npc.setX(ConfigBoss_room_C.BossXYZ11[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ11[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ11[2]);
				break;
			case 12:
				npc.setX(ConfigBoss_room_C.BossXYZ12[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ12[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ12[2]);
				break;
			case 13:
				npc.setX(ConfigBoss_room_C.BossXYZ13[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ13[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ13[2]);
				break;
			case 14:
				npc.setX(ConfigBoss_room_C.BossXYZ14[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ14[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ14[2]);
				break;
			case 15:
				npc.setX(ConfigBoss_room_C.BossXYZ15[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ15[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ15[2]);
				break;
			case 16:
				npc.setX(ConfigBoss_room_C.BossXYZ16[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ16[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ16[2]);
				break;
			case 17:
				npc.setX(ConfigBoss_room_C.BossXYZ17[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ17[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ17[2]);
				break;
			case 18:
				npc.setX(ConfigBoss_room_C.BossXYZ18[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ18[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ18[2]);
				break;
			case 19:
				npc.setX(ConfigBoss_room_C.BossXYZ19[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ19[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ19[2]);
				break;
			case 20:
				npc.setX(ConfigBoss_room_C.BossXYZ20[0]);
				npc.setY(ConfigBoss_room_C.BossXYZ20[1]);
				npc.setMap((short)ConfigBoss_room_C.BossXYZ20[2]);
				break;
			}

			Thread.sleep(1);
			// Home is copied from the final position, so it must come after the switch.
			npc.setHomeX(npc.getX());
			npc.setHomeY(npc.getY());
			npc.setHeading(4);
			// The NPC is registered in the world store first and only then made visible on its
			// map.
			World.get().storeObject(npc);
			World.get().addVisibleObject(npc);

			npc.turnOnOffLight();
			npc.startChat(0);

		} catch (Exception e) {
		}
	}

	/**
	 * 清理房間
	 */
	final void cleanRoom() {

		// Status goes to cleaning first, so enterBossRoom refuses newcomers while the room
		// empties.
		setStatus(STATUS_CLEANING);
		// The notice must precede the teleports, because sendMessageToPlayers only reaches players
		// still on the room map.
		sendMessageToPlayers(PcLvSkillList.Andy(""));
		// Iterates over an array snapshot, so the list can be cleared safely afterwards.
		for (final L1PcInstance p : getPlayers()) {
			// Every listed player goes to the same fixed return point on map 4, keeping their
			// heading.
			L1Teleport.teleport(p, 33442, 32797, (short) 4, p.getHeading(), true);
		}
		clearPlayers();
		// Removes monsters and ground items from the configured clear map.
		cleanMonsters();
	}

	/**
	 * 召喚BOSS&emsp;
	 * @param npcid
	 * @param msg1 BOSS
	 * @param msg2 前往位置
	 */
	final void announceBossSpawn(int npcid, String msg1, String msg2) {
		// Picks a message layout by comparing msg1, case-insensitively, against a chain of texts,
		// and the first match wins. Each matching branch adds its own SpawnBossN config text. The
		// boss is spawned after the message whichever branch ran.
		if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss2
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss3
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));

		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss4
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss5
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss6
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss7
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss8
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss9
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss10
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss11
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss12
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss13
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss14
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss15
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss16
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss17
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss18
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + msg1 + L1TeleportLoc.Andy("")
							+ getNpcName(npcid)
							+ PcLvSkillList.Andy("")
							+ ConfigBoss_room_C.SpawnBoss19
							+ L1TeleportLoc.Andy("") + msg2
							+ PcLvSkillList.Andy(""));
		} else if (msg1.equalsIgnoreCase(L1TeleportLoc.Andy(""))) {
			// This branch builds its message from the NPC name and EndBossRoom only, leaving out
			// msg1 and msg2.
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + getNpcName(npcid)
							+ L1TeleportLoc.Andy("")
							+ ConfigBoss_room_C.EndBossRoom
							+ PcLvSkillList.Andy(""));
		} else {
			// Default layout when msg1 matches none of the texts above; it uses the plain
			// SpawnBoss config text.
			sendMessageToPlayers(
					L1TeleportLoc.Andy("") + msg1 + PcLvSkillList.Andy("")
							+ getNpcName(npcid) + L1TeleportLoc.Andy("")
							+ ConfigBoss_room_C.SpawnBoss
							+ PcLvSkillList.Andy("") + msg2
							+ L1TeleportLoc.Andy(""));
		}
		// The spawn follows the broadcast, so players see the notice before the boss appears. Each
		// call also runs one database lookup for the name.
		spawnBoss(npcid);
	}

	private int getStatus() {
		return status;
	}

	final void setStatus(int status) {
		this.status = status;
	}

	private int getPlayerCount() {
		return players.size();
	}

	private L1PcInstance[] getPlayers() {
		// Returns a new array copy, so callers can teleport or clear while iterating without
		// touching the live list.
		return (L1PcInstance[]) players.toArray(new L1PcInstance[players.size()]);
	}

	private void clearPlayers() {
		players.clear();
	}

	/**
	 * Returns true with no side effects when enough players joined. Otherwise it ejects, refunds
	 * and clears everyone and returns false. With a minimum of 3 and two players, both are
	 * refunded and teleported out, and the list ends empty.
	 */
	final boolean checkAndStart() {
		if (getPlayerCount() < minPlayers) {
			// Cleaning status is set before the warning and the ejections, so entry is blocked
			// during them.
			setStatus(STATUS_CLEANING);
			sendMessageToPlayers(
					PcLvSkillList.Andy("") + minPlayers + L1TeleportLoc.Andy(""));

			for (final L1PcInstance p : getPlayers()) {
				// The refund mirrors the charge in enterBossRoom and only happens when both the
				// item id and the count are configured above zero.
				if (ConfigBoss_room_C.BossIdItemId > 0 && ConfigBoss_room_C.BossIdItemCount > 0) { // 組態啟動
					p.getInventory().storeItem(ConfigBoss_room_C.BossIdItemId, ConfigBoss_room_C.BossIdItemCount); // 道具
					p.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("") + ConfigBoss_room_C.BossIdItemCount + L1TeleportLoc.Andy("")));
				}
				L1Teleport.teleport(p, 33442, 32797, (short) 4, p.getHeading(), true);
			}
			// Clearing happens after the loop over the snapshot, so every listed player was
			// handled first.
			clearPlayers();
			return false;
		}

		return true;
	}

	private void addPlayer(L1PcInstance pc) {

		// Duplicates are ignored, so a player re-entering is counted once.
		if (!players.contains(pc)) {
			players.add(pc);
		}

		// A timer starts only when the list has just reached one player while the status is still
		// none.
		if (getPlayerCount() == 1 && getStatus() == STATUS_NONE) { // 開始
			GeneralThreadPool.get().execute(new BossRoomTimer(this));
		}
	}

	private void cleanMonsters() {
		// Scans the map set by bossclearmap, a separate setting from bossmapid and bossroommapid.
		final Collection vs = World.get().getVisibleObjects(ConfigBoss_room_C.bossclearmap).values();

		for (final Object obj : vs) {
			if (obj instanceof L1MonsterInstance) {
				final L1MonsterInstance mob = (L1MonsterInstance) obj;
				// Monsters that are already dead are left alone, so a monster is never killed
				// twice.
				if (mob.isDead()) {
					continue;
				}
				mob.setDead(true);
				// Dead flag, status 8 and zero HP are set before deleteMe, so the removal is shown
				// as a death.
				mob.setStatus(8); // 死亡動作
				mob.setCurrentHpDirect(0);
				mob.deleteMe();
			} else if (obj instanceof L1Inventory) {  // 清掉地板上的物品
				final L1Inventory inventory = (L1Inventory) obj;
				inventory.clearItems();
			}
		}
	}

	private void sendMessageToPlayers(String msg) {
		for (final L1PcInstance p : getPlayers()) {
			// Players who have left the room map stay in the list but receive nothing.
			if (p.getMapId() == ConfigBoss_room_C.bossroommapid) {
				p.sendPackets(new S_BlueMessage(166, PcLvSkillList.Andy("") + msg));
			}
		}
	}

	/**
	 * Every path returns the same literal, so the result is reported only through the packets sent
	 * to pc.
	 */
	public String enterBossRoom(L1PcInstance pc) {
		// The level gate comes first. The checks below then run in order: cleaning, playing, full,
		// and entry item.
		if (pc.getLevel() > bossLevel) {
			// Status is read through getInstance() while counts come from this object; the two
			// agree when this method is called on the singleton.
			if (getInstance().getStatus() == 4) {
				pc.sendPackets(new S_SystemMessage(L1TeleportLoc.Andy("") + ConfigBoss_room_C.CleantimeSet + PcLvSkillList.Andy("")));
				return "";
			} else if (getInstance().getStatus() == STATUS_PLAYING
					&& !containsPlayer(pc)) {
				pc.sendPackets(new S_ServerMessage(1182)); // 目前無法再入場（用這句代替）
				return "";
			} else if (getPlayerCount() >= maxPlayers && !containsPlayer(pc)) { // 人數已達上限
				pc.sendPackets(new S_SystemMessage(L1TeleportLoc.Andy("")));
				return "";
			}
			// The item check applies only to newcomers and only when both item id and count are
			// configured above zero.
			if (!containsPlayer(pc) && ConfigBoss_room_C.BossIdItemId > 0 && ConfigBoss_room_C.BossIdItemCount > 0
					&& !pc.getInventory().checkItem(ConfigBoss_room_C.BossIdItemId, ConfigBoss_room_C.BossIdItemCount)) {
				pc.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("")));
				return "";
			}
			// Only newcomers pay, so listed players re-enter free.
			if (!containsPlayer(pc)) pc.getInventory().consumeItem(ConfigBoss_room_C.BossIdItemId, ConfigBoss_room_C.BossIdItemCount);
			// The player is teleported before addPlayer, so a timer started for the first entrant
			// begins with that player already inside.
			L1Teleport.teleport(pc, ConfigBoss_room_C.bosslocx, ConfigBoss_room_C.bosslocy, (short) ConfigBoss_room_C.bossmapid, pc.getHeading(), true);
			addPlayer(pc);
		} else {
			pc.sendPackets(new S_SystemMessage(L1TeleportLoc.Andy("") + bossLevel + PcLvSkillList.Andy("")));
			return "";
		}

		return "";
	}

	/**
	 * Created on the first getInstance call and reused by every later call.
	 */
	private static BossRoom_C instance;

	public static BossRoom_C getInstance() {
		if (instance == null) {
			instance = new BossRoom_C();
		}
		return instance;
	}

	/**
	 * Looks up a name by binding npcId as the first query parameter and reading one column from
	 * the first row. It returns null when no row matches or an SQLException is swallowed, and
	 * callers then concatenate the text "null".
	 */
	private String getNpcName(int npcId) {
		String name = null;
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement(L1TeleportLoc.Andy(""));
			pstm.setInt(1, npcId);
			rs = pstm.executeQuery();
			if (rs.next()) {
				name = rs.getString(PcLvSkillList.Andy(""));
			}
		} catch (final SQLException e) {
		} finally {
			// The result set, statement and connection are closed in the finally block in reverse
			// order of opening, even after a failure.
			SQLUtil.close(rs);
			SQLUtil.close(pstm);
			SQLUtil.close(con);
		}
		return name;
	}
}
