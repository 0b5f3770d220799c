package com.galvarix;

import com.alvito.config.ConfigArmorSpecial;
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
import com.alvito.server.templates.L1Npc;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * What boss rooms E, H, I and J share: the players inside, the entry checks, the boss calls and the clean-up,
 * over the values of the room's config given by the subclass. Messages take the shape of BossRoom_A's (their
 * text is hidden there: decoded from empty strings).
 */
abstract class BossRoomBase {

	public static final int STATUS_NONE = 0;
	public static final int STATUS_READY = 1;
	public static final int STATUS_PLAYING = 2;
	public static final int STATUS_CLEANING = 4;

	private final Log _log = LogFactory.getLog(getClass());

	private final int _minPlayers;
	private final int _maxPlayers;
	private final int _bossLevel;
	private final int _roomMapId;
	private final int _clearMapId;
	private final int _itemId;
	private final int _itemCount;
	private final int _cleanTime;
	private final int _endTime;
	private final int _entryX;
	private final int _entryY;
	private final int _entryMapId;
	/** Where the n-th boss of a round stands (x, y, map). */
	private final int[][] _spots;

	private final List<L1PcInstance> _players = new CopyOnWriteArrayList<L1PcInstance>();

	private volatile int _status = STATUS_NONE;

	/**
	 * The room's config values: players min / max, level to pass, map of its players, map cleared at the end,
	 * entry item and count, CleantimeSet, EndBossRoom, entry x / y / map, the boss spots.
	 */
	BossRoomBase(final int minPlayers, final int maxPlayers, final int bossLevel, final int roomMapId,
			final int clearMapId, final int itemId, final int itemCount, final int cleanTime, final int endTime,
			final int entryX, final int entryY, final int entryMapId, final int[][] spots) {
		_minPlayers = minPlayers;
		_maxPlayers = maxPlayers;
		_bossLevel = bossLevel;
		_roomMapId = roomMapId;
		_clearMapId = clearMapId;
		_itemId = itemId;
		_itemCount = itemCount;
		_cleanTime = cleanTime;
		_endTime = endTime;
		_entryX = entryX;
		_entryY = entryY;
		_entryMapId = entryMapId;
		_spots = spots;
	}

	/** The index of the next boss spot of the round (the room's static counter, then counted up). */
	abstract int nextSpot();

	/** The task that runs one round of the room. */
	abstract Runnable newRound();

	final void setStatus(final int status) {
		_status = status;
	}

	/** Sends a blue message to the players of the room standing on its map. */
	final void broadcastMessage(final String text) {
		for (final L1PcInstance pc : _players) {
			if (pc.getMapId() == _roomMapId) {
				pc.sendPackets(new S_BlueMessage(166, text));
			}
		}
	}

	/** True when enough players came; else the room is cleaned, the entry items given back. */
	final boolean canStart() {
		if (_players.size() >= _minPlayers) {
			return true;
		}
		setStatus(STATUS_CLEANING);
		broadcastMessage(ConfigArmorSpecial.decode("") + _minPlayers + L1HateList.decode(""));
		for (final L1PcInstance pc : _players) {
			if (_itemId > 0 && _itemCount > 0) {
				pc.getInventory().storeItem(_itemId, _itemCount);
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
			broadcastMessage(s1 + name + L1HateList.decode("") + _endTime + ConfigArmorSpecial.decode(""));
		} else {
			broadcastMessage(s1 + name + s2);
		}
		try {
			final int[] spot = _spots[nextSpot() % _spots.length];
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
		for (final L1PcInstance pc : _players) {
			L1Teleport.teleport(pc, 33442, 32797, (short) 4, pc.getHeading(), true);
		}
		_players.clear();
		for (final Object obj : World.get().getVisibleObjects(_clearMapId).values()) {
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
	public synchronized String enterBossRoom(final L1PcInstance pc) {
		final boolean inside = _players.contains(pc);
		if (pc.getLevel() <= _bossLevel) {
			pc.sendPackets(new S_SystemMessage(L1HateList.decode("") + _bossLevel + ConfigArmorSpecial.decode("")));
		} else if (_status == STATUS_CLEANING) {
			pc.sendPackets(new S_SystemMessage(L1HateList.decode("") + _cleanTime + ConfigArmorSpecial.decode("")));
		} else if (_status == STATUS_PLAYING && !inside) {
			pc.sendPackets(new S_ServerMessage(1182));
		} else if (_players.size() >= _maxPlayers && !inside) {
			pc.sendPackets(new S_SystemMessage(L1HateList.decode("")));
		} else if (!inside && _itemId > 0 && _itemCount > 0 && !pc.getInventory().consumeItem(_itemId, _itemCount)) {
			pc.sendPackets(new S_SystemMessage(ConfigArmorSpecial.decode("")));
		} else {
			L1Teleport.teleport(pc, _entryX, _entryY, (short) _entryMapId, pc.getHeading(), true);
			if (!inside) {
				_players.add(pc);
				if (_players.size() == 1 && _status == STATUS_NONE) {
					GeneralThreadPool.get().execute(newRound());
				}
			}
		}
		return "";
	}
}
