/*
 * Reads every row of items into templates keyed by item id and makes live item instances from
 * them. load fills the map through readTemplate, which copies each column of the current row into
 * an L1Item. getTemplate and getAllTemplates read that map, and createItem turns a template into
 * an instance with a fresh object id and registers it with the World. load must run before
 * createItem can return anything but null.
 */
package com.alvito.server.datatables;

import com.alvito.DatabaseFactory;
import com.alvito.server.IdFactory;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The item templates (weapons, armours and other items) from the items table, and the making of
 * new item instances.
 */
public class ItemTable {

	private static final Log _log = LogFactory.getLog(ItemTable.class);

	private static ItemTable _instance;

	/**
	 * Shared by load, the lookups and createItem; as a ConcurrentHashMap it lets lookups run while
	 * a reload refills it.
	 */
	private final Map<Integer, L1Item> _templates = new ConcurrentHashMap<Integer, L1Item>();

	public static synchronized ItemTable get() {
		if (_instance == null) {
			_instance = new ItemTable();
		}
		return _instance;
	}

	private ItemTable() {
	}

	/** Reads every item template. */
	public void load() {
		Connection con = null;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			con = DatabaseFactory.get().getConnection();
			pstm = con.prepareStatement("SELECT * FROM items");
			rs = pstm.executeQuery();
			// Cleared only after the query has run, so a failed query keeps the old templates;
			// while the loop runs, lookups may miss ids not yet read again.
			_templates.clear();
			while (rs.next()) {
				final L1Item item = readTemplate(rs);
				// A later row with the same item id replaces the earlier template.
				_templates.put(item.getItemId(), item);
			}
		} catch (final SQLException e) {
			_log.error(e.getLocalizedMessage(), e);
		} finally {
			SQLUtil.close(rs, pstm, con);
		}
		_log.info("item templates loaded: " + _templates.size());
	}

	/**
	 * Reads only the current row; the caller owns the cursor and advances it. A column name
	 * missing from items makes the getter throw SQLException, which ends the whole load and leaves
	 * the remaining rows unread.
	 */
	private static L1Item readTemplate(final ResultSet rs) throws SQLException {
		final L1Item item = new L1Item();
		item.setItemId(rs.getInt("item_id"));
		item.setName(rs.getString("name"));
		item.setNameId(rs.getString("name_id"));
		// A SQL NULL classname becomes the empty string, so setclassname never receives null.
		item.setclassname(nonNull(rs.getString("classname")));
		// As with every getInt here, a SQL NULL reads as 0; getBoolean likewise reads NULL as
		// false.
		item.setType(rs.getInt("type"));
		item.setType1(rs.getInt("type1"));
		item.setType2(rs.getInt("type2"));
		item.setUseType(rs.getInt("use_type"));
		item.setMaterial(rs.getInt("material"));
		item.setWeight(rs.getInt("weight"));
		item.setBless(rs.getInt("bless"));
		item.setStackable(rs.getBoolean("stackable"));
		item.setTradable(rs.getBoolean("tradable"));
		item.set_safeenchant(rs.getInt("safenchant"));
		item.setIsCardUse(rs.getInt("is_card_use"));
		item.set_greater(rs.getInt("greater"));
		item.setOverSafeDmg(rs.getInt("over_safe_dmg"));
		item.setItemDescId(rs.getInt("item_desc_id"));
		item.setItemDescCaption(rs.getString("item_desc_caption"));
		item.setMaxUseTime(rs.getInt("max_use_time"));
		item.setMaxChargeCount(rs.getInt("max_charge_count"));
		item.setDmgSmall(rs.getInt("dmg_small"));
		item.setDmgLarge(rs.getInt("dmg_large"));
		item.setHitModifier(rs.getInt("hit_modifier"));
		item.setDmgModifier(rs.getInt("dmg_modifier"));
		item.setMagicDmgModifier(rs.getInt("magic_dmg_modifier"));
		item.setTwohandedWeapon(rs.getBoolean("two_handed"));
		item.setUseRoyal(rs.getBoolean("use_royal"));
		item.setUseKnight(rs.getBoolean("use_knight"));
		item.setUseElf(rs.getBoolean("use_elf"));
		item.setUseMage(rs.getBoolean("use_mage"));
		item.setUseDarkelf(rs.getBoolean("use_darkelf"));
		item.setUseDragonknight(rs.getBoolean("use_dragonknight"));
		item.setUseIllusionist(rs.getBoolean("use_illusionist"));
		item.set_ac(rs.getInt("ac"));
		item.set_mdef(rs.getInt("mr"));
		item.set_addstr(rs.getInt("add_str"));
		item.set_adddex(rs.getInt("add_dex"));
		item.set_addcon(rs.getInt("add_con"));
		item.set_addint(rs.getInt("add_int"));
		item.set_addwis(rs.getInt("add_wis"));
		item.set_addcha(rs.getInt("add_cha"));
		item.set_addhp(rs.getInt("add_hp"));
		item.set_addmp(rs.getInt("add_mp"));
		item.set_addsp(rs.getInt("add_sp"));
		item.set_defense_water(rs.getInt("defense_water"));
		item.set_defense_wind(rs.getInt("defense_wind"));
		item.set_defense_fire(rs.getInt("defense_fire"));
		item.set_defense_earth(rs.getInt("defense_earth"));
		item.set_regist_stun(rs.getInt("regist_stun"));
		item.set_regist_stone(rs.getInt("regist_stone"));
		item.set_regist_sleep(rs.getInt("regist_sleep"));
		item.set_regist_freeze(rs.getInt("regist_freeze"));
		item.set_regist_sustain(rs.getInt("regist_sustain"));
		item.set_regist_blind(rs.getInt("regist_blind"));
		item.setHasteItem(rs.getBoolean("haste_item"));
		item.setMpr(rs.getInt("mpr"));
		item.set_addhpr(rs.getInt("add_hpr"));
		item.set_addmpr(rs.getInt("add_mpr"));
		item.setDamageReduction(rs.getInt("damage_reduction"));
		item.setFoodVolume(rs.getInt("food_volume"));
		item.setLightRange(rs.getInt("light_range"));
		item.setCantDelete(rs.getBoolean("cant_delete"));
		item.setItemDescCaption2(rs.getString("item_desc_caption2"));
		item.setWeightReduction(rs.getInt("weight_reduction"));
		item.setHitModifierByArmor(rs.getInt("hit_modifier_armor"));
		item.setDmgModifierByArmor(rs.getInt("dmg_modifier_armor"));
		item.setBowHitModifierByArmor(rs.getInt("bow_hit_modifier_armor"));
		item.setBowDmgModifierByArmor(rs.getInt("bow_dmg_modifier_armor"));
		item.setInfluenceHp(rs.getInt("influence_hp"));
		item.setInfluenceMp(rs.getInt("influence_mp"));
		item.setInfluenceSp(rs.getInt("influence_sp"));
		item.setInfluenceAddStr(rs.getInt("influence_str"));
		item.setInfluenceAddDex(rs.getInt("influence_dex"));
		item.setInfluenceAddCon(rs.getInt("influence_con"));
		item.setInfluenceAddInt(rs.getInt("influence_int"));
		item.setInfluenceAddWis(rs.getInt("influence_wis"));
		item.setInfluenceAddCha(rs.getInt("influence_cha"));
		item.setInfluenceDmgR(rs.getInt("influence_dmgr"));
		item.setInfluenceHitAndDmg(rs.getInt("influence_hit_dmg"));
		item.setInfluenceBowHitAndDmg(rs.getInt("influence_bow_hit_dmg"));
		item.setInfluenceLuck(rs.getInt("influence_luck"));
		// mode holds integers separated by commas or whitespace. When it is null or blank,
		// set_mode is not called, and the template keeps whatever mode L1Item starts with.
		final String mode = rs.getString("mode");
		if (mode != null && !mode.trim().isEmpty()) {
			// Trimming first stops leading whitespace from producing an empty first token, which
			// Integer.parseInt would reject.
			final String[] values = mode.trim().split("[,\\s]+");
			// The array is never shorter than 30. For example, "3, 5 7" gives a length-30 array
			// starting 3, 5, 7 with the other 27 slots 0, while 35 values give a length-35 array.
			final int[] modes = new int[Math.max(values.length, 30)];
			for (int i = 0; i < values.length; i++) {
				// A token that is not an integer makes Integer.parseInt throw
				// NumberFormatException, which the SQLException handler in load does not catch.
				modes[i] = Integer.parseInt(values[i]);
			}
			item.set_mode(modes);
		}
		return item;
	}

	private static String nonNull(final String text) {
		return text == null ? "" : text;
	}

	/** The template of an item id, or null. */
	public L1Item getTemplate(final int itemId) {
		// Returns null for an unknown id, and for any id before load has run.
		return _templates.get(itemId);
	}

	public Collection<L1Item> getAllTemplates() {
		// A live view of the map's values, not a copy: templates added or cleared by a later load
		// show through, and iterating never throws ConcurrentModificationException.
		return _templates.values();
	}

	/**
	 * A new item of that id (count 1, a fresh object id), stored in the World; null when there is
	 * no such template.
	 */
	public L1ItemInstance createItem(final int itemId) {
		final L1Item template = getTemplate(itemId);
		// Without a template, no object id is drawn from IdFactory and nothing is stored.
		if (template == null) {
			return null;
		}
		final L1ItemInstance item = new L1ItemInstance();
		// Each successful call draws a new id from IdFactory, and the id is set before the item is
		// stored in the World.
		item.setId(IdFactory.get().nextId());
		item.setItem(template);
		item.setCount(1);
		// The instance starts with the template's bless value and a count of 1, even for stackable
		// templates.
		item.setBless(template.getBless());
		World.get().storeObject(item);
		return item;
	}
}
