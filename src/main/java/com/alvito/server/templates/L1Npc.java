package com.alvito.server.templates;

/**
 * An NPC template (one row of the table npc): what every NPC spawned from it starts with.
 */
public class L1Npc {

	private int _npcId;

	private String _name;

	private String _nameId;

	private String _impl;

	private int _gfxId;

	private int _level;

	private int _hp;

	private int _mp;

	private int _lightSize;

	private int _transformId;

	private boolean _amountFixed;

	private boolean _boss;

	private String _classname;

	public int get_npcId() {
		return _npcId;
	}

	public void set_npcId(final int npcId) {
		_npcId = npcId;
	}

	public String get_name() {
		return _name;
	}

	public void set_name(final String name) {
		_name = name;
	}

	/** The name the client shows. */
	public String get_nameid() {
		return _nameId;
	}

	public void set_nameid(final String nameId) {
		_nameId = nameId;
	}

	/** The kind of instance spawned (L1Monster, L1Merchant, ...). */
	public String getImpl() {
		return _impl;
	}

	public void setImpl(final String impl) {
		_impl = impl;
	}

	public int get_gfxid() {
		return _gfxId;
	}

	public void set_gfxid(final int gfxId) {
		_gfxId = gfxId;
	}

	public int get_level() {
		return _level;
	}

	public void set_level(final int level) {
		_level = level;
	}

	public int get_hp() {
		return _hp;
	}

	public void set_hp(final int hp) {
		_hp = hp;
	}

	public int get_mp() {
		return _mp;
	}

	public void set_mp(final int mp) {
		_mp = mp;
	}

	public int getLightSize() {
		return _lightSize;
	}

	public void setLightSize(final int lightSize) {
		_lightSize = lightSize;
	}

	/** The template the NPC turns into when it dies, 0 for none. */
	public int getTransformId() {
		return _transformId;
	}

	public void setTransformId(final int transformId) {
		_transformId = transformId;
	}

	/** True when the map's monster amount does not scale this NPC's spawn count. */
	public boolean isAmountFixed() {
		return _amountFixed;
	}

	public void setAmountFixed(final boolean amountFixed) {
		_amountFixed = amountFixed;
	}

	public void set_boss(final boolean boss) {
		_boss = boss;
	}

	/** The executor class string (class name under com.alvito.data.npc, then its arguments), or null. */
	public String get_classname() {
		return _classname;
	}

	public void set_classname(final String classname) {
		_classname = classname;
	}
}
