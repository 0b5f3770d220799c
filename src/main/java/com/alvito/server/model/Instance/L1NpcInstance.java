package com.alvito.server.model.Instance;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Spawn;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.serverpackets.S_Light;
import com.alvito.server.serverpackets.S_NpcChat;
import com.alvito.server.serverpackets.S_RemoveObject;
import com.alvito.server.templates.L1Npc;
import com.alvito.server.templates.L1NpcChat;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;

/**
 * An NPC in the world: made from its template, it carries the template's executors (talk, action, work).
 */
public class L1NpcInstance extends L1Character {

	/** Status (action) of a dead character. */
	public static final int ACTION_DIE = 8;

	/** Milliseconds a dead NPC lies before it goes away. */
	private static final long CORPSE_TIME = 5000L;

	/** The template's executor when it answers a talk, else null. */
	public NpcExecutor TALK;

	/** The template's executor when it answers an action, else null. */
	public NpcExecutor ACTION;

	/** The template's executor when it has a periodic work, else null. */
	public NpcExecutor WORK;

	private L1Npc _npcTemplate;

	private int _homeX;

	private int _homeY;

	private L1Character _master;

	private int _petcost;

	private L1Spawn _spawn;

	private int _spawnNumber;

	private NpcMoveExecutor _move;

	private boolean _deleted;

	private ScheduledFuture<?> _deleteTimer;

	/** Time (ms) of the next work call, kept by the NPC work timer. */
	private long _nextWorkTime;

	public L1NpcInstance(final L1Npc template) {
		setting_template(template);
	}

	/** Takes the template's name, level, HP, MP, graphics and executors. */
	public void setting_template(final L1Npc template) {
		_npcTemplate = template;
		if (template == null) {
			return;
		}
		setName(template.get_name());
		setLevel(template.get_level());
		setMaxHp(template.get_hp());
		setCurrentHpDirect(template.get_hp());
		setMaxMp(template.get_mp());
		setCurrentMpDirect(template.get_mp());
		setGfxId(template.get_gfxid());
		setTempCharGfx(template.get_gfxid());
		final NpcExecutor exe = NpcTable.get().getExecutor(template.get_npcId());
		if (exe != null) {
			final int type = exe.type();
			TALK = (type & NpcExecutor.L1TALK) != 0 ? exe : null;
			ACTION = (type & NpcExecutor.L1ACTION) != 0 ? exe : null;
			WORK = (type & NpcExecutor.L1WORK) != 0 ? exe : null;
		}
	}

	public L1Npc getNpcTemplate() {
		return _npcTemplate;
	}

	public int getNpcId() {
		return _npcTemplate.get_npcId();
	}

	/** The name the client shows. */
	public String getNameId() {
		return _npcTemplate.get_nameid();
	}

	public void setHomeX(final int homeX) {
		_homeX = homeX;
	}

	public void setHomeY(final int homeY) {
		_homeY = homeY;
	}

	/** The character this NPC belongs to (summoner, owner), or null. */
	public L1Character getMaster() {
		return _master;
	}

	public void setMaster(final L1Character master) {
		_master = master;
	}

	/** What this NPC counts against its master's pet limit. */
	public int getPetcost() {
		return _petcost;
	}

	public void setPetcost(final int petcost) {
		_petcost = petcost;
	}

	/** The spawn that placed this NPC and its number in it (to be placed again after death). */
	public void setSpawn(final L1Spawn spawn, final int spawnNumber) {
		_spawn = spawn;
		_spawnNumber = spawnNumber;
	}

	/** The NPC's walker: one tile at a time. */
	public NpcMoveExecutor getMove() {
		if (_move == null) {
			_move = new NpcMoveExecutor.Step(this);
		}
		return _move;
	}

	public long getNextWorkTime() {
		return _nextWorkTime;
	}

	public void setNextWorkTime(final long time) {
		_nextWorkTime = time;
	}

	/** Shows the template's light around the NPC (or none). */
	public void turnOnOffLight() {
		broadcastPacket(new S_Light(getId(), _npcTemplate.getLightSize()));
	}

	/** The NPC says its template's lines of that timing (0 = on appearing). */
	public void startChat(final int chatTiming) {
		final List<L1NpcChat> chats = NpcTable.get().getChats(getNpcId(), chatTiming);
		for (final L1NpcChat chat : chats) {
			final S_NpcChat packet = new S_NpcChat(this, chat.getText());
			if (chat.getDelay() > 0) {
				GeneralThreadPool.get().schedule(() -> {
					if (!_deleted) {
						broadcastPacket(packet);
					}
				}, chat.getDelay());
			} else {
				broadcastPacket(packet);
			}
		}
	}

	/** How much of amount MP can be drained from the NPC (ReceiveManaDamage then takes it away). */
	public int drainMana(final int amount) {
		return Math.max(0, Math.min(amount, getCurrentMp()));
	}

	/** The player takes mpDamage MP from the NPC. */
	public void ReceiveManaDamage(final L1PcInstance attacker, final int mpDamage) {
		if (mpDamage > 0 && !isDead()) {
			setCurrentMp(Math.max(0, getCurrentMp() - mpDamage));
		}
	}

	/** True when the NPC stands in a safety zone. */
	public boolean isSafetyZone() {
		return getMap().isSafetyZone(getLocation());
	}

	/** The player deals damage; at 0 HP the NPC dies. */
	public void receiveDamage(final L1PcInstance attacker, final int damage) {
		if (isDead() || _deleted || damage <= 0) {
			return;
		}
		final int hp = getCurrentHp() - damage;
		if (hp > 0) {
			setCurrentHp(hp);
			return;
		}
		die();
	}

	/** Dies where it stands; the corpse goes away after a few seconds. */
	protected void die() {
		setCurrentHpDirect(0);
		setDead(true);
		setStatus(ACTION_DIE);
		broadcastPacket(new S_DoActionGFX(getId(), ACTION_DIE));
		_deleteTimer = GeneralThreadPool.get().schedule(this::deleteMe, CORPSE_TIME);
	}

	/** Takes the NPC out of the world; one from a spawn is placed again after the spawn's delay. */
	public synchronized void deleteMe() {
		if (_deleted) {
			return;
		}
		_deleted = true;
		GeneralThreadPool.get().cancel(_deleteTimer, false);
		setDead(true);
		broadcastPacket(new S_RemoveObject(this));
		getMap().setPassable(getLocation(), true);
		World.get().removeObject(this);
		if (_spawn != null) {
			_spawn.executeSpawnTask(_spawnNumber, getId());
		}
	}
}
