package com.alvito.server.world;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Inventory;
import com.alvito.server.model.L1Object;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.serverpackets.S_VisibleObject;
import com.alvito.server.serverpackets.ServerBasePacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every object of the running world by object id, the players by name, the objects standing on the maps,
 * and the ground inventories (items lying at one spot).
 */
public class World {

	/** Range of {@link #getVisibleObjects(L1Object)} and {@link #getVisiblePlayer(L1Object)}. */
	private static final int SCREEN_RANGE = 20;

	private static final World _instance = new World();

	private final Map<Integer, L1Object> _allObjects = new ConcurrentHashMap<Integer, L1Object>();

	/** Players by lower-case name. */
	private final Map<String, L1PcInstance> _allPlayers = new ConcurrentHashMap<String, L1PcInstance>();

	/** Objects put on a map with {@link #addVisibleObject}. */
	private final Map<Integer, L1Object> _visibleObjects = new ConcurrentHashMap<Integer, L1Object>();

	/** Ground inventories by "x,y,map". */
	private final ConcurrentHashMap<String, L1Inventory> _groundInventories = new ConcurrentHashMap<String, L1Inventory>();

	public static World get() {
		return _instance;
	}

	private World() {
	}

	/** Registers the object; players, NPCs and items also go to their own registries. */
	public void storeObject(final L1Object object) {
		if (object == null) {
			return;
		}
		_allObjects.put(object.getId(), object);
		if (object instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) object;
			if (pc.getName() != null) {
				_allPlayers.put(pc.getName().toLowerCase(), pc);
			}
			putClassRegistry(pc, true);
		} else if (object instanceof L1NpcInstance) {
			WorldNpc.get().put(object.getId(), (L1NpcInstance) object);
		} else if (object instanceof L1ItemInstance) {
			WorldItem.get().put(object.getId(), (L1ItemInstance) object);
		}
	}

	/** Takes the object out of the world and of every registry. */
	public void removeObject(final L1Object object) {
		if (object == null) {
			return;
		}
		_allObjects.remove(object.getId());
		_visibleObjects.remove(object.getId());
		if (object instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) object;
			if (pc.getName() != null) {
				_allPlayers.remove(pc.getName().toLowerCase());
			}
			putClassRegistry(pc, false);
		} else if (object instanceof L1NpcInstance) {
			WorldNpc.get().remove(object.getId());
		} else if (object instanceof L1ItemInstance) {
			WorldItem.get().remove(object.getId());
		}
	}

	private void putClassRegistry(final L1PcInstance pc, final boolean add) {
		final int objid = pc.getId();
		if (pc.isCrown()) {
			if (add) {
				WorldCrown.get().put(objid, pc);
			} else {
				WorldCrown.get().remove(objid);
			}
		} else if (pc.isKnight()) {
			if (add) {
				WorldKnight.get().put(objid, pc);
			} else {
				WorldKnight.get().remove(objid);
			}
		} else if (pc.isElf()) {
			if (add) {
				WorldElf.get().put(objid, pc);
			} else {
				WorldElf.get().remove(objid);
			}
		} else if (pc.isWizard()) {
			if (add) {
				WorldWizard.get().put(objid, pc);
			} else {
				WorldWizard.get().remove(objid);
			}
		} else if (pc.isDarkelf()) {
			if (add) {
				WorldDarkelf.get().put(objid, pc);
			} else {
				WorldDarkelf.get().remove(objid);
			}
		} else if (pc.isDragonKnight()) {
			if (add) {
				WorldDragonKnight.get().put(objid, pc);
			} else {
				WorldDragonKnight.get().remove(objid);
			}
		} else if (pc.isIllusionist()) {
			if (add) {
				WorldIllusionist.get().put(objid, pc);
			} else {
				WorldIllusionist.get().remove(objid);
			}
		}
	}

	public L1Object findObject(final int objid) {
		return _allObjects.get(objid);
	}

	public Collection<L1Object> getObject() {
		return _allObjects.values();
	}

	/** The player of that name (any case), or null. */
	public L1PcInstance getPlayer(final String name) {
		if (name == null) {
			return null;
		}
		return _allPlayers.get(name.toLowerCase());
	}

	public Collection<L1PcInstance> getAllPlayers() {
		return _allPlayers.values();
	}

	/** Puts the object on its map: it is seen from then on (an NPC is shown to the players around, once). */
	public void addVisibleObject(final L1Object object) {
		if (_visibleObjects.put(object.getId(), object) == null && object instanceof L1NpcInstance) {
			((L1NpcInstance) object).broadcastPacket(new S_VisibleObject(object));
		}
	}

	/** The objects standing on that map (visible objects and players), by object id. */
	public Map<Integer, L1Object> getVisibleObjects(final int mapId) {
		final Map<Integer, L1Object> result = new HashMap<Integer, L1Object>();
		for (final L1Object obj : _visibleObjects.values()) {
			if (obj.getMapId() == mapId) {
				result.put(obj.getId(), obj);
			}
		}
		for (final L1PcInstance pc : _allPlayers.values()) {
			if (pc.getMapId() == mapId) {
				result.put(pc.getId(), pc);
			}
		}
		return result;
	}

	public ArrayList<L1Object> getVisibleObjects(final L1Object object) {
		return getVisibleObjects(object, SCREEN_RANGE);
	}

	/** The objects and players on the object's map within range (tiles, either axis), the object left out. */
	public ArrayList<L1Object> getVisibleObjects(final L1Object object, final int range) {
		final ArrayList<L1Object> result = new ArrayList<L1Object>();
		for (final L1Object obj : getVisibleObjects(object.getMapId()).values()) {
			if (obj != object && inRange(object, obj, range)) {
				result.add(obj);
			}
		}
		return result;
	}

	public ArrayList<L1PcInstance> getVisiblePlayer(final L1Object object) {
		return getVisiblePlayer(object, SCREEN_RANGE);
	}

	/** The players on the object's map within range (tiles, either axis), the object left out. */
	public ArrayList<L1PcInstance> getVisiblePlayer(final L1Object object, final int range) {
		final ArrayList<L1PcInstance> result = new ArrayList<L1PcInstance>();
		for (final L1PcInstance pc : _allPlayers.values()) {
			if (pc != object && pc.getMapId() == object.getMapId() && inRange(object, pc, range)) {
				result.add(pc);
			}
		}
		return result;
	}

	private static boolean inRange(final L1Object a, final L1Object b, final int range) {
		return Math.max(Math.abs(a.getX() - b.getX()), Math.abs(a.getY() - b.getY())) <= range;
	}

	/** The inventory of the items lying at that spot, created on first use. */
	public L1Inventory getInventory(final int x, final int y, final short mapId) {
		final String key = x + "," + y + "," + mapId;
		L1Inventory inv = _groundInventories.get(key);
		if (inv == null) {
			inv = new L1Inventory();
			inv.setX(x);
			inv.setY(y);
			inv.setMap(mapId);
			final L1Inventory old = _groundInventories.putIfAbsent(key, inv);
			if (old != null) {
				inv = old;
			}
		}
		return inv;
	}

	public void broadcastPacketToAll(final ServerBasePacket packet) {
		for (final L1PcInstance pc : _allPlayers.values()) {
			pc.sendPackets(packet);
		}
	}

	public void broadcastServerMessage(final String message) {
		broadcastPacketToAll(new S_SystemMessage(message));
	}
}
