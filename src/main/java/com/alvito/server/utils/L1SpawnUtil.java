package com.alvito.server.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.server.IdFactory;
import com.alvito.server.datatables.DeNameTable;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1EffectInstance;
import com.alvito.server.model.Instance.L1FurnitureInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.DeName;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.templates.L1QuestUser;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldNpc;
import com.alvito.server.world.WorldQuest;

/**
 * Places single NPCs in the world: next to a player, at a location, effects, doors and simulated players;
 * a timed one is removed after its time.
 */
public class L1SpawnUtil {

	private static final Log _log = LogFactory.getLog(L1SpawnUtil.class);

	private static final Random _random = new Random();

	/** Impl of a door made by {@link #spawnDoor}. */
	private static final String DOOR_IMPL = "L1Door";

	/**
	 * Puts the NPC into the world at (x, y) on mapId: object id, home, heading, instance, visibility,
	 * light and opening chat; removed after timeSec seconds when timeSec &gt; 0.
	 */
	private static void place(final L1NpcInstance npc, final int x, final int y, final short mapId,
			final int heading, final int showId, final int timeSec) {
		npc.setId(IdFactory.get().nextId());
		npc.setMap(mapId);
		npc.setX(x);
		npc.setY(y);
		npc.setHomeX(x);
		npc.setHomeY(y);
		npc.setHeading(heading);
		npc.set_showId(showId);
		World.get().storeObject(npc);
		World.get().addVisibleObject(npc);
		npc.getMap().setPassable(npc.getLocation(), false);
		npc.turnOnOffLight();
		npc.startChat(0);
		if (timeSec > 0) {
			GeneralThreadPool.get().schedule(npc::deleteMe, timeSec * 1000L);
		}
	}

	/** A free tile at most range tiles from the player (the player's own tile when none is found). */
	private static L1Location around(final L1PcInstance pc, final int range) {
		return L1Location.randomLocation(pc.getLocation(), range > 0 ? 1 : 0, Math.max(0, range), false);
	}

	/** Places a piece of furniture (npcId) in front of the player, tied to the item itemObjId. */
	public static L1NpcInstance spawn(final L1PcInstance pc, final int npcId, final int itemObjId) {
		final L1NpcInstance npc = NpcTable.get().newNpcInstance(npcId);
		if (npc == null) {
			return null;
		}
		if (npc instanceof L1FurnitureInstance) {
			((L1FurnitureInstance) npc).setItemObjId(itemObjId);
		}
		final int[] front = pc.getFrontLoc();
		place(npc, front[0], front[1], pc.getMapId(), pc.getHeading(), pc.get_showId(), 0);
		return npc;
	}

	/** Places the NPC at most randomRange tiles from the player; gone after timeSec seconds (0 stays). */
	public static L1NpcInstance spawn(final L1PcInstance pc, final int npcId, final int randomRange,
			final int timeSec) {
		final L1NpcInstance npc = NpcTable.get().newNpcInstance(npcId);
		if (npc == null) {
			return null;
		}
		final L1Location loc = around(pc, randomRange);
		place(npc, loc.getX(), loc.getY(), pc.getMapId(), pc.getHeading(), pc.get_showId(), timeSec);
		return npc;
	}

	/** Places the NPC at loc in instance showId (a quest's NPC list gets it). */
	public static L1NpcInstance spawn(final int npcId, final L1Location loc, final int heading, final int showId) {
		final L1NpcInstance npc = NpcTable.get().newNpcInstance(npcId);
		if (npc == null) {
			return null;
		}
		place(npc, loc.getX(), loc.getY(), loc.getMapId(), heading, showId, 0);
		final L1QuestUser quest = WorldQuest.get().get(showId);
		if (quest != null) {
			quest.npcList().add(npc);
		}
		return npc;
	}

	/** Places the NPC at (x, y) on mapId; gone after timeSec seconds (0 stays). */
	public static L1NpcInstance spawnT(final int npcId, final int x, final int y, final short mapId,
			final int heading, final int timeSec) {
		final L1NpcInstance npc = NpcTable.get().newNpcInstance(npcId);
		if (npc == null) {
			return null;
		}
		place(npc, x, y, mapId, heading, -1, timeSec);
		return npc;
	}

	/**
	 * Places an effect (npcId) at (x, y) on mapId for timeSec seconds, set by user (may be null), in
	 * instance showId.
	 */
	public static L1EffectInstance spawnEffect(final int npcId, final int timeSec, final int x, final int y,
			final int mapId, final L1PcInstance user, final int showId) {
		final L1Npc template = NpcTable.get().getTemplate(npcId);
		if (template == null) {
			_log.error("no effect template " + npcId);
			return null;
		}
		final L1EffectInstance effect = new L1EffectInstance(template);
		effect.setMaster(user);
		place(effect, x, y, (short) mapId, 0, user != null ? user.get_showId() : showId, timeSec);
		return effect;
	}

	/** Places a door (its own id and graphics) for the quest at (x, y) on mapId, facing direction. */
	public static L1NpcInstance spawnDoor(final L1QuestUser quest, final int doorId, final int gfxId, final int x,
			final int y, final short mapId, final int direction) {
		final L1Npc template = new L1Npc();
		template.set_npcId(doorId);
		template.set_gfxid(gfxId);
		template.setImpl(DOOR_IMPL);
		final L1NpcInstance door = new L1NpcInstance(template);
		place(door, x, y, mapId, direction, quest.get_id(), 0);
		quest.npcList().add(door);
		return door;
	}

	/**
	 * Places a simulated player at most randomRange tiles from the player under deName (null: a name no
	 * DE uses yet); gone after timeSec seconds (0 stays).
	 */
	public static L1DeInstance spawnde(final L1PcInstance pc, final DeName deName, final int timeSec,
			final int randomRange) {
		final DeName name = deName != null ? deName : freeDeName();
		if (name == null) {
			_log.warn("no free DE name");
			return null;
		}
		final L1Npc template = new L1Npc();
		template.set_npcId(0);
		template.set_name(name.get_name());
		template.set_nameid(name.get_name());
		template.set_level(pc.getLevel());
		template.set_hp(pc.getMaxHp());
		template.set_mp(pc.getMaxMp());
		final L1DeInstance de = new L1DeInstance(template, name);
		final L1Location loc = around(pc, randomRange);
		place(de, loc.getX(), loc.getY(), pc.getMapId(), _random.nextInt(8), pc.get_showId(), timeSec);
		return de;
	}

	/** A DE name that no DE in the world plays, chosen at random. */
	private static DeName freeDeName() {
		final List<DeName> free = new ArrayList<>(DeNameTable.get().getList());
		for (final L1NpcInstance npc : WorldNpc.get().all()) {
			if (npc instanceof L1DeInstance) {
				free.remove(((L1DeInstance) npc).get_deName());
			}
		}
		return free.isEmpty() ? null : free.get(_random.nextInt(free.size()));
	}
}
