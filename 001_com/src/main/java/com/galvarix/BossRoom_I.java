package com.galvarix;

import com.alvito.config.ConfigBoss_room_I;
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
import com.alvito.server.templates.L1Npc;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Boss room I: players enter through Npc_BossRoom_I; the first one starts a {@link BossSpawnTask}
 * round that calls the twenty bosses of ConfigBoss_room_I in turn.
 */
public class BossRoom_I {

	private static final Log _log = LogFactory.getLog(BossRoom_I.class);

	public static final int STATUS_NONE = 0;
	public static final int STATUS_READY = 1;
	public static final int STATUS_PLAYING = 2;
	public static final int STATUS_CLEANING = 4;

	private static final int minPlayers = ConfigBoss_room_I.BossPlayermin;
	private static final int maxPlayers = ConfigBoss_room_I.BossPlayermax;
	private static final int bossLevel = ConfigBoss_room_I.BossLevel;
	static final int readyDelay = ConfigBoss_room_I.ReadyTime * 1000;
	static final int resetDelay = ConfigBoss_room_I.CleantimeSet * 10000;

	static final int bossRound1 = ConfigBoss_room_I.BossId1;
	static final int bossRound2 = ConfigBoss_room_I.BossId2;
	static final int bossRound3 = ConfigBoss_room_I.BossId3;
	static final int bossRound4 = ConfigBoss_room_I.BossId4;
	static final int bossRound5 = ConfigBoss_room_I.BossId5;
	static final int bossRound6 = ConfigBoss_room_I.BossId6;
	static final int bossRound7 = ConfigBoss_room_I.BossId7;
	static final int bossRound8 = ConfigBoss_room_I.BossId8;
	static final int bossRound9 = ConfigBoss_room_I.BossId9;
	static final int bossRound10 = ConfigBoss_room_I.BossId10;
	static final int bossRound11 = ConfigBoss_room_I.BossId11;
	static final int bossRound12 = ConfigBoss_room_I.BossId12;
	static final int bossRound13 = ConfigBoss_room_I.BossId13;
	static final int bossRound14 = ConfigBoss_room_I.BossId14;
	static final int bossRound15 = ConfigBoss_room_I.BossId15;
	static final int bossRound16 = ConfigBoss_room_I.BossId16;
	static final int bossRound17 = ConfigBoss_room_I.BossId17;
	static final int bossRound18 = ConfigBoss_room_I.BossId18;
	static final int bossRound19 = ConfigBoss_room_I.BossId19;
	static final int bossRound20 = ConfigBoss_room_I.BossId20;

	/** Where the n-th boss of a round stands (x, y, map). */
	private static final int[][] spots = { ConfigBoss_room_I.BossXYZ01, ConfigBoss_room_I.BossXYZ02,
			ConfigBoss_room_I.BossXYZ03, ConfigBoss_room_I.BossXYZ04, ConfigBoss_room_I.BossXYZ05,
			ConfigBoss_room_I.BossXYZ06, ConfigBoss_room_I.BossXYZ07, ConfigBoss_room_I.BossXYZ08,
			ConfigBoss_room_I.BossXYZ09, ConfigBoss_room_I.BossXYZ10, ConfigBoss_room_I.BossXYZ11,
			ConfigBoss_room_I.BossXYZ12, ConfigBoss_room_I.BossXYZ13, ConfigBoss_room_I.BossXYZ14,
			ConfigBoss_room_I.BossXYZ15, ConfigBoss_room_I.BossXYZ16, ConfigBoss_room_I.BossXYZ17,
			ConfigBoss_room_I.BossXYZ18, ConfigBoss_room_I.BossXYZ19, ConfigBoss_room_I.BossXYZ20 };

	/** Bosses called in the current round. */
	static int sequence = 0;

	private static BossRoom_I _instance;

	private final List<L1PcInstance> _players = new CopyOnWriteArrayList<L1PcInstance>();

	private volatile int _status = STATUS_NONE;

	public static BossRoom_I getInstance() {
		if (_instance == null) {
			_instance = new BossRoom_I();
		}
		return _instance;
	}

	final void setStatus(final int status) {
		_status = status;
	}

	/** Sends a blue message to the players of the room standing on its map. */
	final void broadcast(final String text) {
		for (final L1PcInstance pc : _players) {
			if (pc.getMapId() == ConfigBoss_room_I.bossroommapid) {
				pc.sendPackets(new S_BlueMessage(166, text));
			}
		}
	}

	/** True when enough players came; else the room is cleaned, the entry items given back. */
	final boolean canOpen() {
		if (_players.size() >= minPlayers) {
			return true;
		}
		setStatus(STATUS_CLEANING);
		broadcast("The boss room needs at least " + minPlayers + " players.");
		for (final L1PcInstance pc : _players) {
			if (ConfigBoss_room_I.BossIdItemId > 0 && ConfigBoss_room_I.BossIdItemCount > 0) {
				pc.getInventory().storeItem(ConfigBoss_room_I.BossIdItemId, ConfigBoss_room_I.BossIdItemCount);
			}
			L1Teleport.teleport(pc, 33442, 32797, (short) 4, pc.getHeading(), true);
		}
		_players.clear();
		return false;
	}

	/** Announces the boss and calls it to its spot (s2 null: the last boss). */
	final void spawnRound(final int npcId, final String s1, final String s2) {
		final L1Npc template = NpcTable.get().getTemplate(npcId);
		final String name = template != null ? template.get_name() : String.valueOf(npcId);
		if (s2 == null) {
			broadcast(s1 + name + " (the room closes " + ConfigBoss_room_I.EndBossRoom * 10 + " s later)");
		} else {
			broadcast(s1 + name + s2);
		}
		try {
			final int[] spot = spots[sequence % spots.length];
			sequence++;
			final L1NpcInstance boss = NpcTable.get().newNpcInstance(npcId);
			boss.setId(IdFactory.get().nextId());
			boss.setX(spot[0]);
			boss.setY(spot[1]);
			boss.setMap((short) spot[2]);
			boss.setHomeX(boss.getX());
			boss.setHomeY(boss.getY());
			boss.setHeading(4);
			World.get().storeObject(boss);
			World.get().addVisibleObject(boss);
			boss.turnOnOffLight();
			boss.startChat(0);
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/** Ends the round: the players go back to town, the monsters and the floor items go away. */
	final void closeRoom() {
		setStatus(STATUS_CLEANING);
		broadcast("The boss room closes.");
		for (final L1PcInstance pc : _players) {
			L1Teleport.teleport(pc, 33442, 32797, (short) 4, pc.getHeading(), true);
		}
		_players.clear();
		for (final Object obj : World.get().getVisibleObjects(ConfigBoss_room_I.bossclearmap).values()) {
			if (obj instanceof L1MonsterInstance) {
				final L1MonsterInstance mob = (L1MonsterInstance) obj;
				if (!mob.isDead()) {
					mob.setDead(true);
					mob.setStatus(8);
					mob.setCurrentHpDirect(0);
					mob.deleteMe();
				}
			} else if (obj instanceof L1Inventory) {
				((L1Inventory) obj).clearItems();
			}
		}
	}

	/** A player asks to enter; returns the html id to show (none). */
	public String enterBossRoom(final L1PcInstance pc) {
		final boolean inside = _players.contains(pc);
		if (pc.getLevel() <= bossLevel) {
			pc.sendPackets(new S_SystemMessage("The boss room needs a level above " + bossLevel + "."));
		} else if (_status == STATUS_CLEANING) {
			pc.sendPackets(new S_SystemMessage("The boss room is being cleaned, come back in " + ConfigBoss_room_I.CleantimeSet * 10 + " s."));
		} else if (_status == STATUS_PLAYING && !inside) {
			pc.sendPackets(new S_ServerMessage(1182));
		} else if (_players.size() >= maxPlayers && !inside) {
			pc.sendPackets(new S_SystemMessage("The boss room is full."));
		} else if (!inside && ConfigBoss_room_I.BossIdItemId > 0 && ConfigBoss_room_I.BossIdItemCount > 0
				&& !pc.getInventory().consumeItem(ConfigBoss_room_I.BossIdItemId, ConfigBoss_room_I.BossIdItemCount)) {
			pc.sendPackets(new S_SystemMessage("The entry item is missing."));
		} else {
			L1Teleport.teleport(pc, ConfigBoss_room_I.bosslocx, ConfigBoss_room_I.bosslocy, (short) ConfigBoss_room_I.bossmapid, pc.getHeading(), true);
			if (!inside) {
				_players.add(pc);
				if (_players.size() == 1 && _status == STATUS_NONE) {
					GeneralThreadPool.get().execute(new BossSpawnTask(this));
				}
			}
		}
		return "";
	}
}
