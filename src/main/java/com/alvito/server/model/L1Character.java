package com.alvito.server.model;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillMode;
import com.alvito.server.model.skill.skillmode.SkillMode;
import com.alvito.server.serverpackets.ServerBasePacket;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.world.World;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A living thing of the world (player or NPC): name, level, HP/MP, stats, resistances, the skill effects on it
 * (each ended by a pool timer) and the packets it shows to the players around.
 */
public class L1Character extends L1Object {

	private static final Log _log = LogFactory.getLog(L1Character.class);

	/** One skill effect: its end (ms, 0 = until removed) and the timer that ends it. */
	private static final class SkillEffect {

		final long _end;

		final ScheduledFuture<?> _timer;

		SkillEffect(final long end, final ScheduledFuture<?> timer) {
			_end = end;
			_timer = timer;
		}
	}

	private final Map<Integer, SkillEffect> _skillEffect = new ConcurrentHashMap<Integer, SkillEffect>();

	private final List<L1Object> _knownObjects = new CopyOnWriteArrayList<L1Object>();

	private String _name;

	private int _level;

	private int _currentHp;

	private int _currentMp;

	private int _maxHp;

	private int _maxMp;

	private int _heading;

	private int _tempCharGfx;

	private int _gfxId;

	private int _status;

	private boolean _dead;

	private boolean _sleeped;

	private boolean _paralyzed;

	private int _lawful;

	private int _moveSpeed;

	private int _braveSpeed;

	private int _ac;

	private int _str;

	private int _con;

	private int _dex;

	private int _int;

	private int _wis;

	private int _cha;

	private int _mr;

	private int _sp;

	private int _hitup;

	private int _dmgup;

	private int _bowHitup;

	private int _bowDmgup;

	private int _earth;

	private int _fire;

	private int _water;

	private int _wind;

	private int _registStun;

	private int _registStone;

	private int _registSleep;

	private int _registFreeze;

	private int _registSustain;

	private int _registBlind;

	private int _addAttrKind;

	public String getName() {
		return _name;
	}

	public void setName(final String name) {
		_name = name;
	}

	public int getLevel() {
		return _level;
	}

	public void setLevel(final int level) {
		_level = level;
	}

	// HP / MP

	public int getCurrentHp() {
		return _currentHp;
	}

	/** Sets the HP, kept within 0 and the max HP. */
	public void setCurrentHp(final int hp) {
		_currentHp = Math.max(0, Math.min(hp, _maxHp));
	}

	/** Sets the HP as given (loading). */
	public void setCurrentHpDirect(final int hp) {
		_currentHp = hp;
	}

	public int getMaxHp() {
		return _maxHp;
	}

	public void setMaxHp(final int maxHp) {
		_maxHp = Math.max(1, maxHp);
		if (_currentHp > _maxHp) {
			_currentHp = _maxHp;
		}
	}

	public void addMaxHp(final int i) {
		setMaxHp(_maxHp + i);
	}

	public int getCurrentMp() {
		return _currentMp;
	}

	/** Sets the MP, kept within 0 and the max MP. */
	public void setCurrentMp(final int mp) {
		_currentMp = Math.max(0, Math.min(mp, _maxMp));
	}

	/** Sets the MP as given (loading). */
	public void setCurrentMpDirect(final int mp) {
		_currentMp = mp;
	}

	public int getMaxMp() {
		return _maxMp;
	}

	public void setMaxMp(final int maxMp) {
		_maxMp = Math.max(0, maxMp);
		if (_currentMp > _maxMp) {
			_currentMp = _maxMp;
		}
	}

	public void addMaxMp(final int i) {
		setMaxMp(_maxMp + i);
	}

	// shape, state

	public int getHeading() {
		return _heading;
	}

	public void setHeading(final int heading) {
		_heading = heading & 7;
	}

	public int getTempCharGfx() {
		return _tempCharGfx;
	}

	public void setTempCharGfx(final int gfx) {
		_tempCharGfx = gfx;
	}

	public int getGfxId() {
		return _gfxId;
	}

	public void setGfxId(final int gfxId) {
		_gfxId = gfxId;
	}

	public void setStatus(final int status) {
		_status = status;
	}

	public boolean isDead() {
		return _dead;
	}

	public void setDead(final boolean dead) {
		_dead = dead;
	}

	public void setSleeped(final boolean sleeped) {
		_sleeped = sleeped;
	}

	public void setParalyzed(final boolean paralyzed) {
		_paralyzed = paralyzed;
	}

	public int getLawful() {
		return _lawful;
	}

	public void setLawful(final int lawful) {
		_lawful = Math.max(-32768, Math.min(32767, lawful));
	}

	public int getMoveSpeed() {
		return _moveSpeed;
	}

	public void setMoveSpeed(final int speed) {
		_moveSpeed = speed;
	}

	public void setBraveSpeed(final int speed) {
		_braveSpeed = speed;
	}

	public List<L1Object> getKnownObjects() {
		return _knownObjects;
	}

	// stats

	public int getAc() {
		return _ac;
	}

	public void addAc(final int i) {
		_ac += i;
	}

	public int getStr() {
		return _str;
	}

	public void addStr(final int i) {
		_str += i;
	}

	public int getCon() {
		return _con;
	}

	public void addCon(final int i) {
		_con += i;
	}

	public int getDex() {
		return _dex;
	}

	public void addDex(final int i) {
		_dex += i;
	}

	public int getInt() {
		return _int;
	}

	public void addInt(final int i) {
		_int += i;
	}

	public int getWis() {
		return _wis;
	}

	public void addWis(final int i) {
		_wis += i;
	}

	public int getCha() {
		return _cha;
	}

	public void addCha(final int i) {
		_cha += i;
	}

	public int getMr() {
		return _mr;
	}

	public void addMr(final int i) {
		_mr += i;
	}

	public int getSp() {
		return _sp;
	}

	public void addSp(final int i) {
		_sp += i;
	}

	public void addHitup(final int i) {
		_hitup += i;
	}

	public int getDmgup() {
		return _dmgup;
	}

	public void addDmgup(final int i) {
		_dmgup += i;
	}

	public void addBowHitup(final int i) {
		_bowHitup += i;
	}

	public int getBowDmgup() {
		return _bowDmgup;
	}

	public void addBowDmgup(final int i) {
		_bowDmgup += i;
	}

	// elements and resistances

	public int getEarth() {
		return _earth;
	}

	public void addEarth(final int i) {
		_earth += i;
	}

	public int getFire() {
		return _fire;
	}

	public void addFire(final int i) {
		_fire += i;
	}

	public int getWater() {
		return _water;
	}

	public void addWater(final int i) {
		_water += i;
	}

	public int getWind() {
		return _wind;
	}

	public void addWind(final int i) {
		_wind += i;
	}

	public int getRegistStun() {
		return _registStun;
	}

	public void addRegistStun(final int i) {
		_registStun += i;
	}

	public int getRegistStone() {
		return _registStone;
	}

	public void addRegistStone(final int i) {
		_registStone += i;
	}

	public int getRegistSleep() {
		return _registSleep;
	}

	public void addRegistSleep(final int i) {
		_registSleep += i;
	}

	public int get_regist_freeze() {
		return _registFreeze;
	}

	public int getRegistFreeze() {
		return _registFreeze;
	}

	public void add_regist_freeze(final int i) {
		_registFreeze += i;
	}

	public int getRegistSustain() {
		return _registSustain;
	}

	public void addRegistSustain(final int i) {
		_registSustain += i;
	}

	public int getRegistBlind() {
		return _registBlind;
	}

	public void addRegistBlind(final int i) {
		_registBlind += i;
	}

	/** Element the last attribute skill gave (1 earth, 2 fire, 4 water, 8 wind; 0 none). */
	public int getAddAttrKind() {
		return _addAttrKind;
	}

	public void setAddAttrKind(final int kind) {
		_addAttrKind = kind;
	}

	// skill effects

	/**
	 * Puts skill effect {@code skillId} on for {@code timeMillis} ms (0 or less: until removed); a pool timer
	 * removes it then. A running effect is replaced.
	 */
	public void setSkillEffect(final int skillId, final int timeMillis) {
		killSkillEffectTimer(skillId);
		ScheduledFuture<?> timer = null;
		long end = 0L;
		final SkillEffect[] self = new SkillEffect[1];
		final SkillEffect old;
		synchronized (self) {
			if (timeMillis > 0) {
				end = System.currentTimeMillis() + timeMillis;
				timer = GeneralThreadPool.get().schedule(new Runnable() {
					@Override
					public void run() {
						synchronized (self) {
							if (!_skillEffect.remove(skillId, self[0])) {
								return;
							}
						}
						stopSkill(skillId);
					}
				}, timeMillis);
			}
			self[0] = new SkillEffect(end, timer);
			old = _skillEffect.put(skillId, self[0]);
		}
		if (old != null && old._timer != null) {
			GeneralThreadPool.get().cancel(old._timer, false);
		}
	}

	/** Ends the effect and runs its skill's stop. */
	public void removeSkillEffect(final int skillId) {
		final SkillEffect effect = _skillEffect.remove(skillId);
		if (effect == null) {
			return;
		}
		if (effect._timer != null) {
			GeneralThreadPool.get().cancel(effect._timer, false);
		}
		stopSkill(skillId);
	}

	/** Runs the stop of the skill's mode, when it has one. */
	private void stopSkill(final int skillId) {
		try {
			final SkillMode mode = L1SkillMode.get().getSkill(skillId);
			if (mode != null) {
				mode.stop(this);
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/** Drops the effect without running its skill's stop. */
	public void killSkillEffectTimer(final int skillId) {
		final SkillEffect effect = _skillEffect.remove(skillId);
		if (effect != null && effect._timer != null) {
			GeneralThreadPool.get().cancel(effect._timer, false);
		}
	}

	public boolean hasSkillEffect(final int skillId) {
		return _skillEffect.containsKey(skillId);
	}

	/** Seconds left of the effect; 0 when it lasts until removed, -1 when it is not on. */
	public int getSkillEffectTimeSec(final int skillId) {
		final SkillEffect effect = _skillEffect.get(skillId);
		if (effect == null) {
			return -1;
		}
		if (effect._end == 0L) {
			return 0;
		}
		return (int) Math.max(0L, (effect._end - System.currentTimeMillis()) / 1000L);
	}

	/** Ids of the effects now on. */
	public Set<Integer> getSkillEffect() {
		return _skillEffect.keySet();
	}

	public boolean getSkillisEmpty() {
		return _skillEffect.isEmpty();
	}

	// packets to the players around

	/** Sends the packet to every player that sees this one (same map, within 20 tiles). */
	public void broadcastPacket(final ServerBasePacket packet) {
		for (final L1PcInstance pc : World.get().getVisiblePlayer(this)) {
			pc.sendPackets(packet);
		}
	}

	public void broadcastPacketAll(final ServerBasePacket packet) {
		broadcastPacket(packet);
	}

	/** To the players on screen (as {@link #broadcastPacket}). */
	public void broadcastPacketS(final ServerBasePacket packet) {
		broadcastPacket(packet);
	}

	public void broadcastPacketX8(final ServerBasePacket packet) {
		for (final L1PcInstance pc : World.get().getVisiblePlayer(this, 8)) {
			pc.sendPackets(packet);
		}
	}

	public void broadcastPacketX10(final ServerBasePacket packet) {
		for (final L1PcInstance pc : World.get().getVisiblePlayer(this, 10)) {
			pc.sendPackets(packet);
		}
	}
}
