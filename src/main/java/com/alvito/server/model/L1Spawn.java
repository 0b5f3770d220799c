package com.alvito.server.model;

import java.util.Calendar;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.server.IdFactory;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.templates.L1SpawnTime;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;

/**
 * One spawn point (a row of the spawn tables): places its amount of NPCs in its area and places each
 * again after its respawn delay. A boss spawn comes at its next spawn time, stays its exist time and
 * comes back every spawn interval (minutes).
 */
public class L1Spawn {

	private static final Log _log = LogFactory.getLog(L1Spawn.class);

	private static final Random _random = new Random();

	/** Seconds between two checks of the spawn time window. */
	private static final int TIME_CHECK_SEC = 60;

	private int _id;

	private int _npcId;

	private String _name;

	private int _amount;

	private int _groupId;

	private int _locX;

	private int _locY;

	private int _randomx;

	private int _randomy;

	private int _locX1;

	private int _locY1;

	private int _locX2;

	private int _locY2;

	private int _heading;

	private int _minRespawnDelay;

	private int _maxRespawnDelay;

	private short _mapId;

	private boolean _respawnScreen;

	private int _movementDistance;

	private boolean _rest;

	private int _spawnType;

	private L1SpawnTime _time;

	private boolean _broadcast;

	private String _broadcastInfo;

	private Calendar _nextSpawnTime;

	private int _spawnInterval;

	private int _existTime;

	public L1Spawn(final L1Npc template) {
		_npcId = template.get_npcId();
	}

	public int getId() {
		return _id;
	}

	public void setId(final int id) {
		_id = id;
	}

	public void setNpcid(final int npcId) {
		_npcId = npcId;
	}

	public void setName(final String name) {
		_name = name;
	}

	public int getAmount() {
		return _amount;
	}

	public void setAmount(final int amount) {
		_amount = amount;
	}

	public void setGroupId(final int groupId) {
		_groupId = groupId;
	}

	public int getLocX() {
		return _locX;
	}

	public void setLocX(final int locX) {
		_locX = locX;
	}

	public int getLocY() {
		return _locY;
	}

	public void setLocY(final int locY) {
		_locY = locY;
	}

	public void setRandomx(final int randomx) {
		_randomx = randomx;
	}

	public void setRandomy(final int randomy) {
		_randomy = randomy;
	}

	public int getLocX1() {
		return _locX1;
	}

	public void setLocX1(final int locX1) {
		_locX1 = locX1;
	}

	public void setLocY1(final int locY1) {
		_locY1 = locY1;
	}

	public void setLocX2(final int locX2) {
		_locX2 = locX2;
	}

	public void setLocY2(final int locY2) {
		_locY2 = locY2;
	}

	public void setHeading(final int heading) {
		_heading = heading;
	}

	/** Seconds. */
	public void setMinRespawnDelay(final int delay) {
		_minRespawnDelay = delay;
	}

	/** Seconds. */
	public void setMaxRespawnDelay(final int delay) {
		_maxRespawnDelay = delay;
	}

	public short getMapId() {
		return _mapId;
	}

	public void setMapId(final short mapId) {
		_mapId = mapId;
	}

	public void setRespawnScreen(final boolean respawnScreen) {
		_respawnScreen = respawnScreen;
	}

	public void setMovementDistance(final int movementDistance) {
		_movementDistance = movementDistance;
	}

	public void setRest(final boolean rest) {
		_rest = rest;
	}

	public void setSpawnType(final int spawnType) {
		_spawnType = spawnType;
	}

	/** The time window the NPCs keep to (null: always). */
	public void setTime(final L1SpawnTime time) {
		_time = time;
	}

	/** true: the broadcast info is told to every player when the NPC comes. */
	public void setBroadcast(final boolean broadcast) {
		_broadcast = broadcast;
	}

	public void setBroadcastInfo(final String broadcastInfo) {
		_broadcastInfo = broadcastInfo;
	}

	/** The boss's next coming (null: at once). */
	public void set_nextSpawnTime(final Calendar nextSpawnTime) {
		_nextSpawnTime = nextSpawnTime;
	}

	/** Minutes between two comings of the boss. */
	public void set_spawnInterval(final int spawnInterval) {
		_spawnInterval = spawnInterval;
	}

	/** Minutes the boss stays (0: until killed). */
	public void set_existTime(final int existTime) {
		_existTime = existTime;
	}

	/** Places every NPC of the spawn (a boss spawn waits for its next spawn time). */
	public void init() {
		for (int i = 0; i < _amount; i++) {
			final int spawnNumber = i;
			long delay = 0L;
			if (_nextSpawnTime != null) {
				delay = Math.max(0L, _nextSpawnTime.getTimeInMillis() - System.currentTimeMillis());
			}
			if (delay > 0L) {
				GeneralThreadPool.get().schedule(() -> doSpawn(spawnNumber), delay);
			} else {
				doSpawn(spawnNumber);
			}
		}
	}

	/** The NPC of that number died or left: it is placed again after the respawn delay. */
	public void executeSpawnTask(final int spawnNumber, final int objectId) {
		long delay;
		if (_spawnInterval > 0) {
			delay = _spawnInterval * 60000L;
		} else {
			final int min = Math.max(0, _minRespawnDelay);
			final int max = Math.max(min, _maxRespawnDelay);
			delay = (min + (max > min ? _random.nextInt(max - min + 1) : 0)) * 1000L;
		}
		GeneralThreadPool.get().schedule(() -> doSpawn(spawnNumber), delay);
	}

	/** Places NPC number spawnNumber now, or waits for the time window. */
	private void doSpawn(final int spawnNumber) {
		try {
			if (_time != null && !_time.isTimeInRange(Calendar.getInstance())) {
				GeneralThreadPool.get().schedule(() -> doSpawn(spawnNumber), TIME_CHECK_SEC * 1000L);
				return;
			}
			final L1NpcInstance npc = NpcTable.get().newNpcInstance(_npcId);
			if (npc == null) {
				return;
			}
			npc.setId(IdFactory.get().nextId());
			npc.setMap(_mapId);
			final int[] xy = pickLocation();
			npc.setX(xy[0]);
			npc.setY(xy[1]);
			npc.setHomeX(xy[0]);
			npc.setHomeY(xy[1]);
			npc.setHeading(_heading >= 0 && _heading <= 7 ? _heading : _random.nextInt(8));
			npc.setSpawn(this, spawnNumber);
			World.get().storeObject(npc);
			World.get().addVisibleObject(npc);
			npc.getMap().setPassable(npc.getLocation(), false);
			npc.turnOnOffLight();
			npc.startChat(0);
			if (_broadcast && _broadcastInfo != null) {
				World.get().broadcastServerMessage(_broadcastInfo);
			}
			if (_time != null && _time.isDeleteAtEndTime()) {
				scheduleEndOfWindow(npc);
			}
			if (_existTime > 0) {
				GeneralThreadPool.get().schedule(npc::deleteMe, _existTime * 60000L);
			}
		} catch (final Exception e) {
			_log.error("spawn " + _id + " (" + _name + "): " + e.getLocalizedMessage(), e);
		}
	}

	/** Removes the NPC once the time window is over. */
	private void scheduleEndOfWindow(final L1NpcInstance npc) {
		GeneralThreadPool.get().schedule(() -> {
			if (_time.isTimeInRange(Calendar.getInstance())) {
				scheduleEndOfWindow(npc);
			} else {
				npc.deleteMe();
			}
		}, TIME_CHECK_SEC * 1000L);
	}

	/** A free tile in the spawn area: the rectangle when set, else around the point. */
	private int[] pickLocation() {
		for (int tries = 0; tries < 50; tries++) {
			int x = _locX;
			int y = _locY;
			if (_locX2 > _locX1 && _locY2 > _locY1) {
				x = _locX1 + _random.nextInt(_locX2 - _locX1 + 1);
				y = _locY1 + _random.nextInt(_locY2 - _locY1 + 1);
			} else if (_randomx > 0 || _randomy > 0) {
				x = _locX + (_randomx > 0 ? _random.nextInt(_randomx * 2 + 1) - _randomx : 0);
				y = _locY + (_randomy > 0 ? _random.nextInt(_randomy * 2 + 1) - _randomy : 0);
			}
			if (new L1Location(x, y, _mapId).getMap().isPassable(x, y)) {
				return new int[] { x, y };
			}
		}
		return new int[] { _locX, _locY };
	}
}
