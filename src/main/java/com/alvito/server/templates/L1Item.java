/*
 * Carries one item template as plain fields, each with a matching getter and setter and no checks,
 * so a loader fills it and game code reads it back. Numeric fields read 0, booleans false and
 * strings null until their setter runs. The only non-scalar field is the mode array, which starts
 * as 30 zeros and is shared by reference through get_mode and set_mode.
 */
package com.alvito.server.templates;

/**
 * Item template (one row of the items table): weapons (type2 1), armours (type2 2) and other items (type2 0).
 */
public class L1Item {
	private int _itemId;
	/**
	 * The display name and the separate name-id string are held apart; setting one never updates
	 * the other.
	 */
	private String _name;
	private String _nameId;
	/**
	 * Class name text stored verbatim; nothing in this class loads or checks it.
	 */
	private String _classname;
	/**
	 * The three type codes are set independently; nothing here ties _type or _type1 to _type2, so
	 * a template marked as a weapon can still carry armour values such as _ac.
	 */
	private int _type;
	private int _type1;
	private int _type2;
	private int _useType;
	private int _material;
	/**
	 * Weight is any int; zero and negative values are stored without complaint.
	 */
	private int _weight;
	/**
	 * Held as an int rather than a flag, so values other than 0 and 1 are kept.
	 */
	private int _bless;
	/**
	 * Both flags start false, so a template whose loader skips them is neither stackable nor
	 * tradable.
	 */
	private boolean _stackable;
	private boolean _tradable;
	/**
	 * These enchant-related ints are held as given; no relation between _safeenchant and
	 * _overSafeDmg is enforced here.
	 */
	private int _safeenchant;
	private int _isCardUse;
	private int _greater;
	private int _overSafeDmg;
	/**
	 * The numeric description id is kept beside the caption text, and the two are not
	 * cross-checked.
	 */
	private int _itemDescId;
	/**
	 * First of two caption strings; _itemDescCaption2 further down is a separate field with its
	 * own accessors.
	 */
	private String _itemDescCaption;
	/**
	 * Use-time and charge limits are plain ints; a value of 0 cannot be told apart here from one
	 * that was never set.
	 */
	private int _maxUseTime;
	private int _maxChargeCount;
	/**
	 * Small and large damage are independent ints; nothing here keeps _dmgLarge at or above
	 * _dmgSmall.
	 */
	private int _dmgSmall;
	private int _dmgLarge;
	/**
	 * These modifiers and the ByArmor ones further down are separate fields, so changing one set
	 * never alters the other.
	 */
	private int _hitModifier;
	private int _dmgModifier;
	private int _magicDmgModifier;
	/**
	 * Starts false; only setTwohandedWeapon changes it.
	 */
	private boolean _twohandedWeapon;
	/**
	 * Seven class-use flags, all false until set; each setter changes only its own flag.
	 */
	private boolean _useRoyal;
	private boolean _useKnight;
	private boolean _useElf;
	private boolean _useMage;
	private boolean _useDarkelf;
	private boolean _useDragonknight;
	private boolean _useIllusionist;
	/**
	 * Flat stat ints from _ac through _addsp, each read back exactly as set, negative values
	 * included.
	 */
	private int _ac;
	private int _mdef;
	private int _addstr;
	private int _adddex;
	private int _addcon;
	private int _addint;
	private int _addwis;
	private int _addcha;
	private int _addhp;
	private int _addmp;
	private int _addsp;
	/**
	 * Four element defence values, one per element, with no total or cap applied here.
	 */
	private int _defense_water;
	private int _defense_wind;
	private int _defense_fire;
	private int _defense_earth;
	/**
	 * Six resistance ints; each is independent and none has a range check.
	 */
	private int _regist_stun;
	private int _regist_stone;
	private int _regist_sleep;
	private int _regist_freeze;
	private int _regist_sustain;
	private int _regist_blind;
	private boolean _hasteItem;
	/**
	 * _mpr and _addmpr are distinct fields with distinct accessors; setting one leaves the other
	 * at its own value.
	 */
	private int _mpr;
	private int _addhpr;
	private int _addmpr;
	private int _damageReduction;
	/**
	 * Plain int with no floor; 0 and negative values are stored as given.
	 */
	private int _foodVolume;
	private int _lightRange;
	private boolean _cantDelete;
	private String _itemDescCaption2;
	/**
	 * Plain int; this class neither subtracts it from _weight nor combines the two.
	 */
	private int _weightReduction;
	private int _hitModifierByArmor;
	private int _dmgModifierByArmor;
	private int _bowHitModifierByArmor;
	private int _bowDmgModifierByArmor;
	/**
	 * Thirteen influence values, each stored on its own; no method here sums them or applies them
	 * to a character.
	 */
	private int _influenceHp;
	private int _influenceMp;
	private int _influenceSp;
	private int _influenceAddStr;
	private int _influenceAddDex;
	private int _influenceAddCon;
	private int _influenceAddInt;
	private int _influenceAddWis;
	private int _influenceAddCha;
	private int _influenceDmgR;
	private int _influenceHitAndDmg;
	private int _influenceBowHitAndDmg;
	private int _influenceLuck;
	/**
	 * Allocated per template, so two templates never share the default array; set_mode swaps in
	 * the caller's array without checking its length, so readers cannot rely on 30 entries after
	 * it runs.
	 */
	private int[] _mode = new int[30];

	/**
	 * The accessors below all follow one pattern: getters return the field, and setters overwrite
	 * it with no validation or side effect.
	 */
	public int getItemId() {
		return this._itemId;
	}

	public void setItemId(final int value) {
		this._itemId = value;
	}

	/**
	 * Returns null until setName is called.
	 */
	public String getName() {
		return this._name;
	}

	public void setName(final String value) {
		this._name = value;
	}

	public String getNameId() {
		return this._nameId;
	}

	public void setNameId(final String value) {
		this._nameId = value;
	}

	/**
	 * Returns the stored class name text, or null if it was never set.
	 */
	public String getclassname() {
		return this._classname;
	}

	public void setclassname(final String value) {
		this._classname = value;
	}

	public int getType() {
		return this._type;
	}

	public void setType(final int value) {
		this._type = value;
	}

	public int getType1() {
		return this._type1;
	}

	public void setType1(final int value) {
		this._type1 = value;
	}

	public int getType2() {
		return this._type2;
	}

	public void setType2(final int value) {
		// Any int is accepted; a value outside 0, 1 and 2 is stored as is.
		this._type2 = value;
	}

	public int getUseType() {
		return this._useType;
	}

	public void setUseType(final int value) {
		this._useType = value;
	}

	public int getMaterial() {
		return this._material;
	}

	public void setMaterial(final int value) {
		this._material = value;
	}

	public int getWeight() {
		return this._weight;
	}

	public void setWeight(final int value) {
		this._weight = value;
	}

	public int getBless() {
		return this._bless;
	}

	public void setBless(final int value) {
		this._bless = value;
	}

	public boolean isStackable() {
		return this._stackable;
	}

	public void setStackable(final boolean value) {
		this._stackable = value;
	}

	public boolean isTradable() {
		return this._tradable;
	}

	public void setTradable(final boolean value) {
		this._tradable = value;
	}

	public int get_safeenchant() {
		return this._safeenchant;
	}

	public void set_safeenchant(final int value) {
		this._safeenchant = value;
	}

	public int getIsCardUse() {
		return this._isCardUse;
	}

	public void setIsCardUse(final int value) {
		this._isCardUse = value;
	}

	public int get_greater() {
		return this._greater;
	}

	public void set_greater(final int value) {
		this._greater = value;
	}

	public int getOverSafeDmg() {
		return this._overSafeDmg;
	}

	public void setOverSafeDmg(final int value) {
		this._overSafeDmg = value;
	}

	public int getItemDescId() {
		return this._itemDescId;
	}

	public void setItemDescId(final int value) {
		this._itemDescId = value;
	}

	public String getItemDescCaption() {
		// Null until set; a caller that concatenates it into text gets the literal word null.
		return this._itemDescCaption;
	}

	public void setItemDescCaption(final String value) {
		this._itemDescCaption = value;
	}

	public int getMaxUseTime() {
		return this._maxUseTime;
	}

	public void setMaxUseTime(final int value) {
		this._maxUseTime = value;
	}

	public int getMaxChargeCount() {
		return this._maxChargeCount;
	}

	public void setMaxChargeCount(final int value) {
		this._maxChargeCount = value;
	}

	public int getDmgSmall() {
		return this._dmgSmall;
	}

	public void setDmgSmall(final int value) {
		// Setting small damage above the current large value is allowed; the pair is not
		// rechecked.
		this._dmgSmall = value;
	}

	public int getDmgLarge() {
		return this._dmgLarge;
	}

	public void setDmgLarge(final int value) {
		this._dmgLarge = value;
	}

	public int getHitModifier() {
		return this._hitModifier;
	}

	public void setHitModifier(final int value) {
		this._hitModifier = value;
	}

	public int getDmgModifier() {
		return this._dmgModifier;
	}

	public void setDmgModifier(final int value) {
		this._dmgModifier = value;
	}

	public int getMagicDmgModifier() {
		return this._magicDmgModifier;
	}

	public void setMagicDmgModifier(final int value) {
		this._magicDmgModifier = value;
	}

	public boolean isTwohandedWeapon() {
		return this._twohandedWeapon;
	}

	public void setTwohandedWeapon(final boolean value) {
		this._twohandedWeapon = value;
	}

	public boolean isUseRoyal() {
		return this._useRoyal;
	}

	public void setUseRoyal(final boolean value) {
		this._useRoyal = value;
	}

	public boolean isUseKnight() {
		return this._useKnight;
	}

	public void setUseKnight(final boolean value) {
		this._useKnight = value;
	}

	public boolean isUseElf() {
		return this._useElf;
	}

	public void setUseElf(final boolean value) {
		this._useElf = value;
	}

	public boolean isUseMage() {
		return this._useMage;
	}

	public void setUseMage(final boolean value) {
		this._useMage = value;
	}

	public boolean isUseDarkelf() {
		return this._useDarkelf;
	}

	public void setUseDarkelf(final boolean value) {
		this._useDarkelf = value;
	}

	public boolean isUseDragonknight() {
		return this._useDragonknight;
	}

	public void setUseDragonknight(final boolean value) {
		this._useDragonknight = value;
	}

	public boolean isUseIllusionist() {
		return this._useIllusionist;
	}

	public void setUseIllusionist(final boolean value) {
		this._useIllusionist = value;
	}

	public int get_ac() {
		return this._ac;
	}

	public void set_ac(final int value) {
		this._ac = value;
	}

	public int get_mdef() {
		return this._mdef;
	}

	public void set_mdef(final int value) {
		this._mdef = value;
	}

	public int get_addstr() {
		return this._addstr;
	}

	public void set_addstr(final int value) {
		this._addstr = value;
	}

	public int get_adddex() {
		return this._adddex;
	}

	public void set_adddex(final int value) {
		this._adddex = value;
	}

	public int get_addcon() {
		return this._addcon;
	}

	public void set_addcon(final int value) {
		this._addcon = value;
	}

	public int get_addint() {
		return this._addint;
	}

	public void set_addint(final int value) {
		this._addint = value;
	}

	public int get_addwis() {
		return this._addwis;
	}

	public void set_addwis(final int value) {
		this._addwis = value;
	}

	public int get_addcha() {
		return this._addcha;
	}

	public void set_addcha(final int value) {
		this._addcha = value;
	}

	public int get_addhp() {
		return this._addhp;
	}

	public void set_addhp(final int value) {
		this._addhp = value;
	}

	public int get_addmp() {
		return this._addmp;
	}

	public void set_addmp(final int value) {
		this._addmp = value;
	}

	public int get_addsp() {
		return this._addsp;
	}

	public void set_addsp(final int value) {
		this._addsp = value;
	}

	public int get_defense_water() {
		return this._defense_water;
	}

	public void set_defense_water(final int value) {
		this._defense_water = value;
	}

	public int get_defense_wind() {
		return this._defense_wind;
	}

	public void set_defense_wind(final int value) {
		this._defense_wind = value;
	}

	public int get_defense_fire() {
		return this._defense_fire;
	}

	public void set_defense_fire(final int value) {
		this._defense_fire = value;
	}

	public int get_defense_earth() {
		return this._defense_earth;
	}

	public void set_defense_earth(final int value) {
		this._defense_earth = value;
	}

	public int get_regist_stun() {
		return this._regist_stun;
	}

	public void set_regist_stun(final int value) {
		this._regist_stun = value;
	}

	public int get_regist_stone() {
		return this._regist_stone;
	}

	public void set_regist_stone(final int value) {
		this._regist_stone = value;
	}

	public int get_regist_sleep() {
		return this._regist_sleep;
	}

	public void set_regist_sleep(final int value) {
		this._regist_sleep = value;
	}

	public int get_regist_freeze() {
		return this._regist_freeze;
	}

	public void set_regist_freeze(final int value) {
		this._regist_freeze = value;
	}

	public int get_regist_sustain() {
		return this._regist_sustain;
	}

	public void set_regist_sustain(final int value) {
		this._regist_sustain = value;
	}

	public int get_regist_blind() {
		return this._regist_blind;
	}

	public void set_regist_blind(final int value) {
		this._regist_blind = value;
	}

	public boolean isHasteItem() {
		return this._hasteItem;
	}

	public void setHasteItem(final boolean value) {
		this._hasteItem = value;
	}

	public int getMpr() {
		return this._mpr;
	}

	public void setMpr(final int value) {
		this._mpr = value;
	}

	public int get_addhpr() {
		return this._addhpr;
	}

	public void set_addhpr(final int value) {
		this._addhpr = value;
	}

	public int get_addmpr() {
		return this._addmpr;
	}

	public void set_addmpr(final int value) {
		this._addmpr = value;
	}

	public int getDamageReduction() {
		return this._damageReduction;
	}

	public void setDamageReduction(final int value) {
		this._damageReduction = value;
	}

	public int getFoodVolume() {
		return this._foodVolume;
	}

	public void setFoodVolume(final int value) {
		this._foodVolume = value;
	}

	public int getLightRange() {
		return this._lightRange;
	}

	public void setLightRange(final int value) {
		this._lightRange = value;
	}

	public boolean isCantDelete() {
		return this._cantDelete;
	}

	public void setCantDelete(final boolean value) {
		this._cantDelete = value;
	}

	public String getItemDescCaption2() {
		// Independent of getItemDescCaption; either caption can be null while the other is set.
		return this._itemDescCaption2;
	}

	public void setItemDescCaption2(final String value) {
		this._itemDescCaption2 = value;
	}

	public int getWeightReduction() {
		return this._weightReduction;
	}

	public void setWeightReduction(final int value) {
		this._weightReduction = value;
	}

	public int getHitModifierByArmor() {
		return this._hitModifierByArmor;
	}

	public void setHitModifierByArmor(final int value) {
		this._hitModifierByArmor = value;
	}

	public int getDmgModifierByArmor() {
		return this._dmgModifierByArmor;
	}

	public void setDmgModifierByArmor(final int value) {
		this._dmgModifierByArmor = value;
	}

	public int getBowHitModifierByArmor() {
		return this._bowHitModifierByArmor;
	}

	public void setBowHitModifierByArmor(final int value) {
		this._bowHitModifierByArmor = value;
	}

	public int getBowDmgModifierByArmor() {
		return this._bowDmgModifierByArmor;
	}

	public void setBowDmgModifierByArmor(final int value) {
		this._bowDmgModifierByArmor = value;
	}

	public int getInfluenceHp() {
		return this._influenceHp;
	}

	public void setInfluenceHp(final int value) {
		this._influenceHp = value;
	}

	public int getInfluenceMp() {
		return this._influenceMp;
	}

	public void setInfluenceMp(final int value) {
		this._influenceMp = value;
	}

	public int getInfluenceSp() {
		return this._influenceSp;
	}

	public void setInfluenceSp(final int value) {
		this._influenceSp = value;
	}

	public int getInfluenceAddStr() {
		return this._influenceAddStr;
	}

	public void setInfluenceAddStr(final int value) {
		this._influenceAddStr = value;
	}

	public int getInfluenceAddDex() {
		return this._influenceAddDex;
	}

	public void setInfluenceAddDex(final int value) {
		this._influenceAddDex = value;
	}

	public int getInfluenceAddCon() {
		return this._influenceAddCon;
	}

	public void setInfluenceAddCon(final int value) {
		this._influenceAddCon = value;
	}

	public int getInfluenceAddInt() {
		return this._influenceAddInt;
	}

	public void setInfluenceAddInt(final int value) {
		this._influenceAddInt = value;
	}

	public int getInfluenceAddWis() {
		return this._influenceAddWis;
	}

	public void setInfluenceAddWis(final int value) {
		this._influenceAddWis = value;
	}

	public int getInfluenceAddCha() {
		return this._influenceAddCha;
	}

	public void setInfluenceAddCha(final int value) {
		this._influenceAddCha = value;
	}

	public int getInfluenceDmgR() {
		return this._influenceDmgR;
	}

	public void setInfluenceDmgR(final int value) {
		this._influenceDmgR = value;
	}

	public int getInfluenceHitAndDmg() {
		return this._influenceHitAndDmg;
	}

	public void setInfluenceHitAndDmg(final int value) {
		this._influenceHitAndDmg = value;
	}

	public int getInfluenceBowHitAndDmg() {
		return this._influenceBowHitAndDmg;
	}

	public void setInfluenceBowHitAndDmg(final int value) {
		this._influenceBowHitAndDmg = value;
	}

	public int getInfluenceLuck() {
		return this._influenceLuck;
	}

	public void setInfluenceLuck(final int value) {
		this._influenceLuck = value;
	}

	/** Set bonuses shown for the item (30 values, read from the mode column). */
	public int[] get_mode() {
		// Returns the live array, not a copy: writing mode[0] = 5 through it changes this template
		// for every later reader.
		return this._mode;
	}

	public void set_mode(final int[] mode) {
		// Keeps the caller's reference, so later changes the caller makes to that array show up
		// here; null is stored as is, and get_mode then returns null.
		this._mode = mode;
	}
}
