package com.galvarix;

import com.alvito.config.ConfigBoss_room_E;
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
 * Boss room E: players enter through Npc_BossRoom_E; the first one starts a {@link BossRoomSpawner}
 * round that calls the twenty bosses of ConfigBoss_room_E in turn.
 */
public class BossRoom_E {

	private static final Log _log = LogFactory.getLog(BossRoom_E.class);

	public static final int STATUS_NONE = 0;
	public static final int STATUS_READY = 1;
	public static final int STATUS_PLAYING = 2;
	public static final int STATUS_CLEANING = 4;

	private static final int minPlayers = ConfigBoss_room_E.BossPlayermin;
	private static final int maxPlayers = ConfigBoss_room_E.BossPlayermax;
	private static final int bossLevel = ConfigBoss_room_E.BossLevel;
	static final int readyDelay = ConfigBoss_room_E.ReadyTime * 1000;
	static final int closeDelay = ConfigBoss_room_E.CleantimeSet * 10000;

	static final int boss1 = ConfigBoss_room_E.BossId1;
	static final int boss2 = ConfigBoss_room_E.BossId2;
	static final int boss3 = ConfigBoss_room_E.BossId3;
	static final int boss4 = ConfigBoss_room_E.BossId4;
	static final int boss5 = ConfigBoss_room_E.BossId5;
	static final int boss6 = ConfigBoss_room_E.BossId6;
	static final int boss7 = ConfigBoss_room_E.BossId7;
	static final int boss8 = ConfigBoss_room_E.BossId8;
	static final int boss9 = ConfigBoss_room_E.BossId9;
	static final int boss10 = ConfigBoss_room_E.BossId10;
	static final int boss11 = ConfigBoss_room_E.BossId11;
	static final int boss12 = ConfigBoss_room_E.BossId12;
	static final int boss13 = ConfigBoss_room_E.BossId13;
	static final int boss14 = ConfigBoss_room_E.BossId14;
	static final int boss15 = ConfigBoss_room_E.BossId15;
	static final int boss16 = ConfigBoss_room_E.BossId16;
	static final int boss17 = ConfigBoss_room_E.BossId17;
	static final int boss18 = ConfigBoss_room_E.BossId18;
	static final int boss19 = ConfigBoss_room_E.BossId19;
	static final int boss20 = ConfigBoss_room_E.BossId20;

	/** Where the n-th boss of a round stands (x, y, map). */
	private static final int[][] spots = { ConfigBoss_room_E.BossXYZ01, ConfigBoss_room_E.BossXYZ02,
			ConfigBoss_room_E.BossXYZ03, ConfigBoss_room_E.BossXYZ04, ConfigBoss_room_E.BossXYZ05,
			ConfigBoss_room_E.BossXYZ06, ConfigBoss_room_E.BossXYZ07, ConfigBoss_room_E.BossXYZ08,
			ConfigBoss_room_E.BossXYZ09, ConfigBoss_room_E.BossXYZ10, ConfigBoss_room_E.BossXYZ11,
			ConfigBoss_room_E.BossXYZ12, ConfigBoss_room_E.BossXYZ13, ConfigBoss_room_E.BossXYZ14,
			ConfigBoss_room_E.BossXYZ15, ConfigBoss_room_E.BossXYZ16, ConfigBoss_room_E.BossXYZ17,
			ConfigBoss_room_E.BossXYZ18, ConfigBoss_room_E.BossXYZ19, ConfigBoss_room_E.BossXYZ20 };

	/** Bosses called in the current round. */
	static int count = 0;

	private static BossRoom_E _instance;

	private final List<L1PcInstance> _players = new CopyOnWriteArrayList<L1PcInstance>();

	private volatile int _status = STATUS_NONE;

	public static BossRoom_E getInstance() {
		if (_instance == null) {
			_instance = new BossRoom_E();
		}
		return _instance;
	}

	final void setStatus(final int status) {
		_status = status;
	}

	/** Sends a blue message to the players of the room standing on its map. */
	final void broadcastMessage(final String text) {
		for (final L1PcInstance pc : _players) {
			if (pc.getMapId() == ConfigBoss_room_E.bossroommapid) {
				pc.sendPackets(new S_BlueMessage(166, text));
			}
		}
	}

	/** True when enough players came; else the room is cleaned, the entry items given back. */
	final boolean canStart() {
		if (_players.size() >= minPlayers) {
			return true;
		}
		setStatus(STATUS_CLEANING);
		broadcastMessage("The boss room needs at least " + minPlayers + " players.");
		for (final L1PcInstance pc : _players) {
			if (ConfigBoss_room_E.BossIdItemId > 0 && ConfigBoss_room_E.BossIdItemCount > 0) {
				pc.getInventory().storeItem(ConfigBoss_room_E.BossIdItemId, ConfigBoss_room_E.BossIdItemCount);
			}
			L1Teleport.teleport(pc, 33442, 32797, (short) 4, pc.getHeading(), true);
		}
		_players.clear();
		return false;
	}

	/** Announces the boss and calls it to its spot (s2 null: the last boss). */
	final void spawnBoss(final int npcId, final String s1, final String s2) {
		final L1Npc template = NpcTable.get().getTemplate(npcId);
		final String name = template != null ? template.get_name() : String.valueOf(npcId);
		if (s2 == null) {
			broadcastMessage(s1 + name + " (the room closes " + ConfigBoss_room_E.EndBossRoom * 10 + " s later)");
		} else {
			broadcastMessage(s1 + name + s2);
		}
		try {
			final int[] spot = spots[count % spots.length];
			count++;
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
	final void clearRoom() {
		setStatus(STATUS_CLEANING);
		broadcastMessage("The boss room closes.");
		for (final L1PcInstance pc : _players) {
			L1Teleport.teleport(pc, 33442, 32797, (short) 4, pc.getHeading(), true);
		}
		_players.clear();
		for (final Object obj : World.get().getVisibleObjects(ConfigBoss_room_E.bossclearmap).values()) {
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
			pc.sendPackets(new S_SystemMessage("The boss room is being cleaned, come back in " + ConfigBoss_room_E.CleantimeSet * 10 + " s."));
		} else if (_status == STATUS_PLAYING && !inside) {
			pc.sendPackets(new S_ServerMessage(1182));
		} else if (_players.size() >= maxPlayers && !inside) {
			pc.sendPackets(new S_SystemMessage("The boss room is full."));
		} else if (!inside && ConfigBoss_room_E.BossIdItemId > 0 && ConfigBoss_room_E.BossIdItemCount > 0
				&& !pc.getInventory().consumeItem(ConfigBoss_room_E.BossIdItemId, ConfigBoss_room_E.BossIdItemCount)) {
			pc.sendPackets(new S_SystemMessage("The entry item is missing."));
		} else {
			L1Teleport.teleport(pc, ConfigBoss_room_E.bosslocx, ConfigBoss_room_E.bosslocy, (short) ConfigBoss_room_E.bossmapid, pc.getHeading(), true);
			if (!inside) {
				_players.add(pc);
				if (_players.size() == 1 && _status == STATUS_NONE) {
					GeneralThreadPool.get().execute(new BossRoomSpawner(this));
				}
			}
		}
		return "";
	}
}
