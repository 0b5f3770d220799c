package com.alvito.data.item_armor.set;

import com.alvito.server.datatables.ArmorSetTable;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1ArmorSets;
import com.alvito.server.templates.L1Item;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One armour set made from its template: which items belong to it, whether a player wears it all,
 * and the bonuses the full set gives.
 */
public class ArmorSet {

	private static final Log _log = LogFactory.getLog(ArmorSet.class);

	private static final HashMap<Integer, ArmorSet> _allSet = new HashMap<Integer, ArmorSet>();

	private final L1ArmorSets _set;

	private final int[] _ids;

	private ArmorSet(final L1ArmorSets set, final int[] ids) {
		_set = set;
		_ids = ids;
	}

	/** Every set by its id. */
	public static HashMap<Integer, ArmorSet> getAllSet() {
		return _allSet;
	}

	/** Makes the sets from {@link ArmorSetTable}'s list (the pieces: item ids split on commas or spaces). */
	public static void load() {
		_allSet.clear();
		for (final L1ArmorSets set : ArmorSetTable.get().getAllList()) {
			final String sets = set.getSets();
			if (sets == null || sets.trim().isEmpty()) {
				continue;
			}
			try {
				final String[] parts = sets.trim().split("[,\\s]+");
				final int[] ids = new int[parts.length];
				for (int i = 0; i < parts.length; i++) {
					ids[i] = Integer.parseInt(parts[i]);
				}
				_allSet.put(set.getId(), new ArmorSet(set, ids));
			} catch (final NumberFormatException e) {
				_log.error("armour set " + set.getId() + ": bad pieces " + sets, e);
			}
		}
		_log.info("armour sets made: " + _allSet.size());
	}

	/** The item ids of the pieces. */
	public int[] get_ids() {
		return _ids;
	}

	public boolean isPartOfSet(final int itemId) {
		for (final int id : _ids) {
			if (id == itemId) {
				return true;
			}
		}
		return false;
	}

	/** Whether the player wears every piece. */
	public boolean isValid(final L1PcInstance pc) {
		for (final int id : _ids) {
			if (!pc.getInventory().checkEquipped(id)) {
				return false;
			}
		}
		return true;
	}

	/** Whether the player wears two of one ring of this set (the set then counts once). */
	public boolean isEquippedRingOfArmorSet(final L1PcInstance pc) {
		for (final int id : _ids) {
			final L1Item template = ItemTable.get().getTemplate(id);
			if (template == null || template.getUseType() != 23) {
				continue;
			}
			int worn = 0;
			for (final L1ItemInstance item : pc.getInventory().findItemsId(id)) {
				if (item.isEquipped()) {
					worn++;
				}
			}
			if (worn >= 2) {
				return true;
			}
		}
		return false;
	}

	public void giveEffect(final L1PcInstance pc) {
		apply(pc, 1);
	}

	public void cancelEffect(final L1PcInstance pc) {
		apply(pc, -1);
	}

	/** Adds (sign 1) or takes back (sign -1) the set's bonuses. */
	private void apply(final L1PcInstance pc, final int sign) {
		final L1ArmorSets s = _set;
		pc.addAc(sign * s.getAc());
		pc.addMaxHp(sign * s.getHp());
		pc.addMaxMp(sign * s.getMp());
		pc.addHpr(sign * s.getHpr());
		pc.addMpr(sign * s.getMpr());
		pc.addMr(sign * s.getMr());
		pc.addStr(sign * s.getStr());
		pc.addDex(sign * s.getDex());
		pc.addCon(sign * s.getCon());
		pc.addWis(sign * s.getWis());
		pc.addCha(sign * s.getCha());
		pc.addInt(sign * s.getIntl());
		pc.addWater(sign * s.getDefenseWater());
		pc.addWind(sign * s.getDefenseWind());
		pc.addFire(sign * s.getDefenseFire());
		pc.addEarth(sign * s.getDefenseEarth());
		pc.addRegistStun(sign * s.get_regist_stun());
		pc.addRegistStone(sign * s.get_regist_stone());
		pc.addRegistSleep(sign * s.get_regist_sleep());
		pc.add_regist_freeze(sign * s.get_regist_freeze());
		pc.addRegistSustain(sign * s.get_regist_sustain());
		pc.addRegistBlind(sign * s.get_regist_blind());
		pc.addDmgup(sign * s.get_modifier_dmg());
		pc.addDamageReductionByArmor(sign * s.get_reduction_dmg());
		pc.add_magic_modifier_dmg(sign * s.get_magic_modifier_dmg());
		pc.add_magic_reduction_dmg(sign * s.get_magic_reduction_dmg());
		pc.addBowDmgup(sign * s.get_bow_modifier_dmg());
	}
}
