/*
 * Keeps every character's inventory items in memory, keyed by the owning character's id, and
 * mirrors changes to a database table through JDBC. At start-up, load or load2 reads all rows and
 * drops any row whose owner is unknown or whose template is missing. Each remaining row becomes an
 * L1ItemInstance, which addToCache registers in both the cache and World. After that, storeItem
 * adds items; deleteItem, del_item and delUserItems remove them; and each update method writes one
 * column of one item, then marks that field in the item's last status. The shared state is the
 * static itemsByObjid map of CopyOnWriteArrayList inventories; each database call opens its own
 * pooled connection and logs SQLException instead of passing it up, so callers see no exception
 * when a write fails.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameTeleport_12;
import com.alvito.server.datatables.CharObjidTable;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.storage.CharItemsStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemPowerUpdate;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CharItemsTable implements CharItemsStorage {

	/**
	 * Maps an owner id to that owner's list of item instances. Keys come from charId in load and
	 * load2, and from the objId argument of storeItem and addToCache. Values are
	 * CopyOnWriteArrayList, so a loop can walk a list while deleteItem removes from it: the
	 * iterator sees a snapshot and never throws ConcurrentModificationException.
	 */
	private static final Map itemsByObjid = new ConcurrentHashMap();

	private static final Log log = LogFactory.getLog(CharItemsTable.class);

	private static CharItemsTable _instance;

	/**
	 * The instance is created on the first call and reused afterwards. The cache map is static, so
	 * any instance would work on the same inventories.
	 */
	public static CharItemsTable get() {
		if (_instance == null) {
			_instance = new CharItemsTable();
		}
		return _instance;

	}

	@Override
	public void load() {
		// Measures how long the load takes; the elapsed value goes into the summary log line at
		// the end.
		final PerformanceTimer timer = new PerformanceTimer();
		int count = 0;

		Connection co = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			// The connection, statement and result set are closed in the finally block in reverse
			// order of opening, whether the query succeeds or throws.
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(L1ItemPowerUpdate.decode(""));
			rs = ps.executeQuery();

			while (rs.next()) {
				// The instance id, template id and owner id are read first, because the two checks
				// below need only these and skip the rest of the row.
				final int objid = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int itemId = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int charId = rs
						.getInt(ConfigGameTeleport_12.decode(""));

				// 不存在的對象
				final Object o = CharObjidTable.get().isChar(charId);
				// If CharObjidTable does not know the owner, removeItems drops any cached
				// inventory and World objects for that owner and runs the owner-delete statement,
				// and this row is not loaded. An owner with several such rows triggers this once
				// per row.
				if (o == null) {
					this.removeItems(charId);
					continue;
				}

				final L1Item temp = ItemTable.get().getTemplate(itemId);

				// If the template is missing, only this one row is deleted, by instance id; the
				// same owner's other items still load normally.
				if (temp == null) {
					deleteItemRow(objid);
					continue;
				}
				final long count2 = rs
						.getLong(L1ItemPowerUpdate.decode(""));
				final int equipped = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int enchantlvl = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int identified = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int durability = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int charge_count = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int delay_effect = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				Timestamp _lastUsed = null;
				// Any exception while reading the timestamp, such as a value the driver cannot
				// convert, leaves the last-used time null rather than ending the whole load.
				try {
					_lastUsed = rs.getTimestamp(ConfigGameTeleport_12.decode(""));
				} catch (final Exception e) {
					_lastUsed = null;
				}
				final int bless = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int attr_enchant_kind = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int attr_enchant_level = rs
						.getInt(L1ItemPowerUpdate.decode(""));

				final int boss = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int safe_enchant = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int count_distribution = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int count_distribution_limit = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int add_str = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int add_dex = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int add_int = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int add_con = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int add_wis = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int add_cha = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int add_hp = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int add_mp = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int add_sp = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int m_def = rs.getInt(L1ItemPowerUpdate.decode(""));
				final int attr_earth = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int attr_water = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int attr_fire = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int attr_wind = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int halobonus = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int halostone = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int halosleep = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int halofreeze = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int halosustain = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int halostun = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int halobonus_ub = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				final int addsp = rs.getInt(L1ItemPowerUpdate.decode(""));
				final int addhit = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int adddmg = rs.getInt(L1ItemPowerUpdate.decode(""));
				final int armordmg = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int lessdmg = rs.getInt(L1ItemPowerUpdate.decode(""));
				final int magi_dodge = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int skill_dmg = rs.getInt(L1ItemPowerUpdate.decode(""));
				final int skill_dodge = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int addstr = rs.getInt(L1ItemPowerUpdate.decode(""));
				final int adddex = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int hpr = rs.getInt(L1ItemPowerUpdate.decode(""));
				final int mpr = rs.getInt(ConfigGameTeleport_12.decode(""));
				final int loc = rs.getInt(L1ItemPowerUpdate.decode(""));

				// Each value goes to the setter at the same position where storeItem binds its
				// getter, so this list, load2's list and storeItem's bind list must change
				// together when a column is added or moved.
				final L1ItemInstance item = new L1ItemInstance();
				item.setId(objid);
				item.setItem(temp);
				item.setCount(count2);
				item.setEquipped(equipped != 0);
				item.setEnchantLevel(enchantlvl);
				item.setIdentified(identified != 0);
				item.set_durability(durability);
				item.setChargeCount(charge_count);
				item.setRemainingTime(delay_effect);
				item.setLastUsed(_lastUsed);
				item.setBless(bless);
				item.setAttrEnchantKind(attr_enchant_kind);
				item.setAttrEnchantLevel(attr_enchant_level);

				item.setUpdateOtherBossCrystal(boss);
				item.setUpdateOtherEqSafe(safe_enchant);
				item.setUpdateOtherCount(count_distribution);
				item.setUpdateOtherCountLimit(count_distribution_limit);
				item.setUpdateOtherStr(add_str);
				item.setUpdateOtherDex(add_dex);
				item.setUpdateOtherInt(add_int);
				item.setUpdateOtherCon(add_con);
				item.setUpdateOtherWis(add_wis);
				item.setUpdateOtherCha(add_cha);
				item.setUpdateOtherHp(add_hp);
				item.setUpdateOtherMp(add_mp);
				item.setUpdateOtherEarth(add_sp);
				item.setUpdateOtherWater(m_def);
				item.setUpdateOtherFire(attr_earth);
				item.setUpdateOtherWind(attr_water);
				item.setUpdateOtherStun(attr_fire);
				item.setUpdateOtherStone(attr_wind);
				item.setUpdateOtherSleep(halobonus);
				item.setUpdateOtherFreeze(halostone);
				item.setUpdateOtherSustain(halosleep);
				item.setUpdateOtherBlind(halofreeze);
				item.setUpdateOtherMr(halosustain);
				item.setUpdateOtherSp(halostun);
				item.setUpdateOtherHit(halobonus_ub);
				item.setUpdateOtherBowHit(addsp);
				item.setUpdateOtherDmg(addhit);
				item.setUpdateOtherBowDmg(adddmg);
				item.setUpdateOtherReductionDmg(armordmg);
				item.setUpdateOtherMagiDmg(lessdmg);
				item.setUpdateOtherReductionMagiDmg(magi_dodge);
				item.setUpdateOtherWeaponSkillRnd(skill_dmg);
				item.setUpdateOtherDmgPercent(skill_dodge);
				item.setUpdateOtherMagiDmgPercent(addstr);
				item.setUpdateOtherDoubleDmg(adddex);
				item.setUpdateOtherHpr(hpr);
				item.setUpdateOtherMpr(mpr);
				item.setUpdateOtherDrainHp(loc);
				// These last two values are read by column label after the setters above have run.
				// load2 reads the same two values before it builds the instance.
				final int dmin = rs
						.getInt(ConfigGameTeleport_12.decode(""));
				item.setUpdateOtherDrainMp(dmin);
				final String doll_save_name = rs
						.getString(L1ItemPowerUpdate.decode(""));
				item.setGamNo(doll_save_name);

				// The owner id is set on the instance before updateAll, so the last-status
				// snapshot is taken only after every field of the row has been applied.
				item.set_char_objid(charId);
				item.getLastStatus().updateAll();

				// count counts built items, whereas itemsByObjid.size() counts owners; both are
				// logged. For example, two characters holding 30 and 12 items give count 42 and
				// size 2.
				count++;
				this.addToCache(charId, item); // 物件寫入快取

			}
		} catch (final SQLException e) {
			// On SQLException the loop stops at that row. Items already added stay in the cache,
			// and the summary log below still runs with the partial totals.
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
		// Logs the number of owners in the cache, the number of items built and the elapsed time,
		// joined with text pieces from decode.
		log.info(new StringBuilder(ConfigGameTeleport_12.decode(""))
				.append(itemsByObjid.size())
				.append(
						L1ItemPowerUpdate.decode(""))
				.append(count)
				.append(ConfigGameTeleport_12.decode(""))
				.append(timer.get())
				.append(
						L1ItemPowerUpdate.decode(""))
				.toString());
	}

	// 更新物件
	private void updateTimestamp(final int objId, final String sql,
			final long count) {
		// Runs the given statement with the value bound as parameter 1 and the item instance id as
		// parameter 2. Every update method that passes an int arrives here, because an int
		// argument widens to long rather than matching the Timestamp overload; for example, an
		// equipped flag of 1 becomes 1L.
		Connection co = null;
		PreparedStatement ps = null;

		try {
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(sql);
			ps.setLong(1, count);
			ps.setInt(2, objId);
			ps.execute();

		} catch (final SQLException e) {
			// The SQLException is logged and dropped, so callers such as updateItemCount still go
			// on to mark the field in the item's last status.
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
	}

	// 更新物件
	private static void updateTimestamp(final int objId, final String sql,
			final Timestamp count) throws SQLException {
		// This Timestamp overload is used in this file only by updateItemDelayEffect, and a null
		// timestamp is passed to setTimestamp as given. It declares SQLException but catches every
		// SQLException itself, so its callers never receive one from it.
		Connection co = null;
		PreparedStatement ps = null;

		try {
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(sql);
			ps.setTimestamp(1, count);
			ps.setInt(2, objId);
			ps.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
	}

	@Override
	public Map getUserItems(final int itemid) {

		// The result is keyed by owner id and holds at most one item per owner. When an owner has
		// several items with this template id, put keeps the one that appears last in that owner's
		// list.
		final Map result = new ConcurrentHashMap();
		try {
			// Keys are walked first, then each list is looked up again. If a key is removed
			// between those two steps, get yields null and the iterator call on it throws. The
			// catch then returns whatever was collected up to that point.
			for (final Iterator iter = itemsByObjid.keySet().iterator(); iter
					.hasNext();) {
				final Integer objid = (Integer) iter.next();
				for (final Iterator iterator = ((CopyOnWriteArrayList) itemsByObjid
						.get(objid)).iterator(); iterator.hasNext();) {
					final L1ItemInstance item = (L1ItemInstance) iterator.next();
					if (item.getItemId() == itemid) {
						result.put(objid, item);
					}
				}
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);

		}

		return result;
	}

	@Override
	public boolean getUserItem(final int objid) {

		// Scans every owner's list for an item whose instance id equals objid and returns on the
		// first hit. Its cost grows with the total number of cached items.
		for (final Iterator iter = itemsByObjid.values().iterator(); iter
				.hasNext();) {
			for (final Iterator iterator = ((CopyOnWriteArrayList) iter.next())
					.iterator(); iterator.hasNext();) {
				final L1ItemInstance item = (L1ItemInstance) iterator.next();
				if (item.getId() == objid) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean getUserItems(final Integer pcobjid, final int itemid,
			final long count) {
		CopyOnWriteArrayList items = null;

		// The test compares the instance id from getId with itemid and requires the stack count to
		// be at least count. For example, instance 5001 holding 10 gives true for count 10 and
		// false for 11. An owner with no cached list gives false.
		items = (CopyOnWriteArrayList) itemsByObjid.get(pcobjid);

		if (items != null) {
			for (final Iterator iterator = items.iterator(); iterator.hasNext();) {
				final L1ItemInstance item = (L1ItemInstance) iterator.next();
				if (item.getId() == itemid && item.getCount() >= count) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 取回角色背包
	 */
	@Override
	public CopyOnWriteArrayList loadItems(final Integer objid) {
		CopyOnWriteArrayList items = null;
		// Returns the cached list object itself, so anything a caller adds to or removes from it
		// changes the cache. Returns null when the owner has no cached inventory.
		items = (CopyOnWriteArrayList) itemsByObjid.get(objid);
		if (items != null) {
			return items;
		}
		return null;
	}

	/**
	 * 從資料庫和內存中刪除一個角色的所有物品。
	 * 
	 * @param objid
	 *            - 從中刪除item物件。
	 */
	private static void removeItems(final Integer objid) {
		CopyOnWriteArrayList items = null;
		// The cache entry is taken out first and each of its items is removed from World. The
		// database statement then runs with the owner id even when nothing was cached, which is
		// how load clears rows for owners it does not know.
		items = (CopyOnWriteArrayList) itemsByObjid.remove(objid);
		if (items != null) {
			for (final Iterator iterator = items.iterator(); iterator.hasNext();) {
				final L1ItemInstance item = (L1ItemInstance) iterator.next();
				World.get().removeObject(item);
			}
		}
		Connection co = null;
		PreparedStatement ps = null;

		try {
			co = DatabaseFactory.get().getConnection();
			ps = co.prepareStatement(ConfigGameTeleport_12.decode(""));
			ps.setInt(1, objid);
			ps.execute();
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
	}

	/**
	 * 從記憶體中的對象列表和資料庫刪除對象。
	 * 
	 * @param objid
	 *            - 角色背包所屬的對象ID
	 * @param item
	 *            - 刪除的對象
	 */
	@Override
	public void deleteItem(final int objid, final L1ItemInstance item)
			throws Exception {
		CopyOnWriteArrayList items = null;

		// When the owner has no cached list, nothing happens either in memory or in the database.
		// This method also leaves the item registered in World, unlike removeItems.
		items = (CopyOnWriteArrayList) itemsByObjid.get(objid);
		if (items != null) {
			// remove matches by equals and drops the first match. The database statement that
			// follows uses the instance id and runs even if the item was not found in the list.
			items.remove(item);
			Connection co = null;
			PreparedStatement ps = null;

			try {
				co = DatabaseFactory.get().getConnection();
				ps = co.prepareStatement(
						ConfigGameTeleport_12.decode(""));
				ps.setInt(1, item.getId());
				ps.execute();

			} catch (final SQLException e) {
				log.error(e.getLocalizedMessage(), e);

			} finally {
				SQLUtil.close(ps);
				SQLUtil.close(co);
			}
		}

	}

	/**
	 * 刪除所有角色身上指定道具編號的物品。
	 * 
	 * @param itemid
	 *            - 刪除項目的ID。
	 */
	@Override
	public void del_item(final int itemid) {

		// 從快取與資料庫清除該類的角色物品
		try {
			// deleteItem removes from the very list the inner loop is walking. The copy-on-write
			// iterator keeps to its snapshot, so each matching item is visited once and no
			// ConcurrentModificationException occurs. An exception escaping deleteItem ends the
			// sweep, and items already handled stay deleted.
			for (final Iterator iter = itemsByObjid.keySet().iterator(); iter
					.hasNext();) {
				final Integer objid = (Integer) iter.next();
				for (final Iterator iterator = ((CopyOnWriteArrayList) itemsByObjid
						.get(objid)).iterator(); iterator.hasNext();) {
					final L1ItemInstance item = (L1ItemInstance) iterator.next();
					if (item.getItemId() == itemid) { // 是否為限定的道具物件ID
						deleteItem(objid, item);
					}
				}
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}

	}

	/**
	 * 在資料庫和內存中保存對象。
	 * 
	 * @param objId
	 *            - 對象的ID
	 * @param item
	 *            - 對象的值保存
	 * 
	 */
	@Override
	public void storeItem(final int objId, final L1ItemInstance item)
			throws Exception {
		// The cache and World are updated before the insert runs, so the item is present in memory
		// even if the insert fails. A failure is only logged, together with the owner id.
		addToCache(objId, item); // 物件寫入快取
		// updateAll is called before the insert, so the last-status snapshot matches what is about
		// to be written.
		item.getLastStatus().updateAll();
		Connection co = null;
		PreparedStatement ps = null;

		try {
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(
					ConfigGameTeleport_12.decode(""));

			// index is pre-incremented, so the first bind uses 1 and the getGamNo bind uses 55:
			// fifteen base fields, thirty-nine UpdateOther fields, then the string. A new column
			// needs a bind here at its placeholder position and a matching read in both load and
			// load2.
			int index = 0;
			ps.setInt(++index, item.getId());
			// The template id and the name are taken from the item's template, not from the
			// instance. Booleans are stored as 1 or 0, which load turns back into booleans with a
			// != 0 test.
			ps.setInt(++index, item.getItem().getItemId());
			ps.setInt(++index, objId);
			ps.setString(++index, item.getItem().getName());
			ps.setLong(++index, item.getCount());
			ps.setInt(++index, item.isEquipped() ? 1 : 0);
			ps.setInt(++index, item.getEnchantLevel());
			ps.setInt(++index, item.isIdentified() ? 1 : 0);
			ps.setInt(++index, item.get_durability());
			ps.setInt(++index, item.getChargeCount());
			ps.setInt(++index, item.getRemainingTime());
			// getLastUsed may return null; setTimestamp receives it as given.
			ps.setTimestamp(++index, item.getLastUsed());
			ps.setInt(++index, item.getBless());
			ps.setInt(++index, item.getAttrEnchantKind());
			ps.setInt(++index, item.getAttrEnchantLevel());

			ps.setInt(++index, item.getUpdateOtherBossCrystal());
			ps.setInt(++index, item.getUpdateOtherEqSafe());
			ps.setInt(++index, item.getUpdateOtherCount());
			ps.setInt(++index, item.getUpdateOtherCountLimit());
			ps.setInt(++index, item.getUpdateOtherStr());
			ps.setInt(++index, item.getUpdateOtherDex());
			ps.setInt(++index, item.getUpdateOtherInt());
			ps.setInt(++index, item.getUpdateOtherCon());
			ps.setInt(++index, item.getUpdateOtherWis());
			ps.setInt(++index, item.getUpdateOtherCha());
			ps.setInt(++index, item.getUpdateOtherHp());
			ps.setInt(++index, item.getUpdateOtherMp());
			ps.setInt(++index, item.getUpdateOtherEarth());
			ps.setInt(++index, item.getUpdateOtherWater());
			ps.setInt(++index, item.getUpdateOtherFire());
			ps.setInt(++index, item.getUpdateOtherWind());
			ps.setInt(++index, item.getUpdateOtherStun());
			ps.setInt(++index, item.getUpdateOtherStone());
			ps.setInt(++index, item.getUpdateOtherSleep());
			ps.setInt(++index, item.getUpdateOtherFreeze());
			ps.setInt(++index, item.getUpdateOtherSustain());
			ps.setInt(++index, item.getUpdateOtherBlind());
			ps.setInt(++index, item.getUpdateOtherMr());
			ps.setInt(++index, item.getUpdateOtherSp());
			ps.setInt(++index, item.getUpdateOtherHit());
			ps.setInt(++index, item.getUpdateOtherBowHit());
			ps.setInt(++index, item.getUpdateOtherDmg());
			ps.setInt(++index, item.getUpdateOtherBowDmg());
			ps.setInt(++index, item.getUpdateOtherReductionDmg());
			ps.setInt(++index, item.getUpdateOtherMagiDmg());
			ps.setInt(++index, item.getUpdateOtherReductionMagiDmg());
			ps.setInt(++index, item.getUpdateOtherWeaponSkillRnd());
			ps.setInt(++index, item.getUpdateOtherDmgPercent());
			ps.setInt(++index, item.getUpdateOtherMagiDmgPercent());
			ps.setInt(++index, item.getUpdateOtherDoubleDmg());
			ps.setInt(++index, item.getUpdateOtherHpr());
			ps.setInt(++index, item.getUpdateOtherMpr());
			ps.setInt(++index, item.getUpdateOtherDrainHp());
			ps.setInt(++index, item.getUpdateOtherDrainMp());
			ps.setString(++index, item.getGamNo());
			ps.execute();

		} catch (final SQLException e) {

			log.error(new StringBuilder(L1ItemPowerUpdate.decode(""))
					.append(objId).toString(), e);
		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
	}

	/**
	 * 將一個項目給定的角色。
	 * 
	 * @param objid
	 *            - 給予項目的角色
	 * @param item
	 *            - 項被授予
	 * 
	 */
	private static void addToCache(final Integer objid, final L1ItemInstance item) {
		// The owner's existing list is reused if there is one; otherwise a new list is made. In
		// both branches, contains (by equals) keeps the same item from being added twice, so
		// calling this twice for one item leaves a single entry.
		CopyOnWriteArrayList items = null;
		// 取回角色背包
		items = (CopyOnWriteArrayList) itemsByObjid.get(objid);
		// 該物件未登載入背包
		if (items == null) {
			items = new CopyOnWriteArrayList();
			// 是否尚未取回
			if (!items.contains(item)) {
				// 設置為新取得物件
				items.add(item);
			}
		} else {
			// 是否尚未取回
			if (!items.contains(item)) {
				// 設置為新取得物件
				items.add(item);
			}
		}
		// The item is registered in World only when no object with its id is already there; an
		// existing object with that id is left in place.
		if (World.get().findObject(item.getId()) == null) {
			World.get().storeObject(item);
		}

		// 加入取回角色背包
		itemsByObjid.put(objid, items);
	}

	@Override
	public void getAdenaCount(final int objid, final long count)
			throws Exception {
		CopyOnWriteArrayList items = null;
		// 取回角色背包
		items = (CopyOnWriteArrayList) itemsByObjid.get(objid);
		// When the owner has no cached inventory, nothing is added and no item is created.
		if (items != null) {
			boolean isExist = false;

			// Every item with template id 40308 gets count added and written, not only the first
			// one. For example, stacks of 500 and 30 with count 200 become 700 and 230. count is
			// added as given with no range check, so a negative value lowers each stack.
			for (final Iterator iterator = items.iterator(); iterator.hasNext();) {
				final L1ItemInstance item = (L1ItemInstance) iterator.next();
				if (item.getItemId() == 40308) { // 金幣
					item.setCount(item.getCount() + count);
					updateItemCount(item);
					isExist = true;

				}
			}

			// When no such item exists, createItem builds a new instance, its count is set to
			// count, and storeItem inserts it and caches it under objid.
			if (!isExist) {
				final L1ItemInstance item = ItemTable.get().createItem(
						40308);
				item.setCount(count);
				storeItem(objid, item);
			}
		}
	}

	@Override
	public void updateItemAttrEnchantKind(L1ItemInstance item)
			throws Exception {
		// This method and most of the update methods below share one shape. They write one column
		// through updateTimestamp, keyed by the instance id, and then mark that single field in
		// the item's last status. The statement text for each comes from decode.
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getAttrEnchantKind());
		item.getLastStatus().updateAttrEnchantKind();
	}

	@Override
	public void updateItemAttrEnchantLevel(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getAttrEnchantLevel());
		item.getLastStatus().updateAttrEnchantLevel();
	}

	@Override
	public void updateItemBless(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getBless());
		item.getLastStatus().updateBless();
	}

	@Override
	public void updateItemChargeCount(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getChargeCount());
		item.getLastStatus().updateChargeCount();
	}

	@Override
	public void updateItemCount(final L1ItemInstance item) throws Exception {
		// getCount returns a long and goes straight to the long overload; no widening is involved
		// here.
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""), item.getCount());
		item.getLastStatus().updateCount();
	}

	@Override
	public void updateItemDelayEffect(L1ItemInstance item) throws Exception {
		// This is the only update method that uses the Timestamp overload; a null last-used time
		// is written as a null value.
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getLastUsed());
		item.getLastStatus().updateLastUsed();
	}

	@Override
	public void updateItemDurability(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.get_durability());
		item.getLastStatus().updateDuraility();
	}

	@Override
	public void updateItemEnchantLevel(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getEnchantLevel());
		item.getLastStatus().updateEnchantLevel();
	}

	@Override
	public void updateItemEquipped(L1ItemInstance item) throws Exception {
		// equipped is written as 1 or 0, the same encoding storeItem uses, so the != 0 test in
		// load reads it back correctly.
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.isEquipped() ? 1 : 0);
		item.getLastStatus().updateEquipped();
	}

	@Override
	public void updateItemId(L1ItemInstance item) throws Exception {
		// Writes only the template id. updateItemId_Name also writes the name and bless.
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getItemId());
		item.getLastStatus().updateItemId();
	}

	@Override
	public void updateItemId_Name(L1ItemInstance item) throws Exception {
		Connection co = null;
		PreparedStatement ps = null;

		try {
			// Binds the item's template id, the template's name, the template's bless (not the
			// instance bless) and finally the instance id. It builds its own statement because it
			// needs four parameters, and unlike the other update methods it marks nothing in the
			// last status.
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(
					ConfigGameTeleport_12.decode(""));
			ps.setInt(1, item.getItemId());
			ps.setString(2, item.getItem().getName());
			ps.setInt(3, item.getItem().getBless());
			ps.setInt(4, item.getId());
			ps.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
	}

	@Override
	public void updateItemIdentified(L1ItemInstance item) throws Exception {
		// identified is written as 1 or 0, matching the != 0 test used by both loaders.
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.isIdentified() ? 1 : 0);
		item.getLastStatus().updateIdentified();
	}

	@Override
	public void updateItemRemainingTime(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getRemainingTime());
		item.getLastStatus().updateRemainingTime();
	}

	@Override
	public void updateItemUpdateOtherDex(L1ItemInstance item) throws Exception {
		// In each UpdateOther method, the decode call, the getter and the last-status update all
		// belong to the same field. When adding a field, copy the full trio so the database column
		// and the snapshot stay paired.
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherDex());
		item.getLastStatus().updateUpdateOtherDex();

	}

	@Override
	public void updateItemUpdateOtherHp(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherHp());
		item.getLastStatus().updateUpdateOtherHp();
	}

	@Override
	public void updateItemUpdateOtherInt(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherInt());
		item.getLastStatus().updateUpdateOtherInt();
	}

	@Override
	public void updateItemUpdateOtherStr(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherStr());
		item.getLastStatus().updateUpdateOtherStr();
	}

	@Override
	public void updateItemUpdateOtherCon(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherCon());
		item.getLastStatus().updateUpdateOtherCon();
	}

	@Override
	public void updateItemUpdateOtherCha(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherCha());
		item.getLastStatus().updateUpdateOtherCha();
	}

	@Override
	public void updateItemUpdateOtherWis(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherWis());
		item.getLastStatus().updateUpdateOtherWis();
	}

	@Override
	public void updateItemUpdateOtherMp(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherMp());
		item.getLastStatus().updateUpdateOtherMp();
	}

	@Override
	public void updateItemUpdateOtherEarth(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherEarth());
		item.getLastStatus().updateUpdateOtherEarth();
	}

	@Override
	public void updateItemUpdateOtherWater(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherWater());
		item.getLastStatus().updateUpdateOtherWater();
	}

	@Override
	public void updateItemUpdateOtherFire(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherFire());
		item.getLastStatus().updateUpdateOtherFire();
	}

	@Override
	public void updateItemUpdateOtherWind(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherWind());
		item.getLastStatus().updateUpdateOtherWind();
	}

	@Override
	public void updateItemUpdateOtherStun(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherStun());
		item.getLastStatus().updateUpdateOtherStun();
	}

	@Override
	public void updateItemUpdateOtherStone(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherStone());
		item.getLastStatus().updateUpdateOtherStone();
	}

	@Override
	public void updateItemUpdateOtherSleep(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherSleep());
		item.getLastStatus().updateUpdateOtherSleep();
	}

	@Override
	public void updateItemUpdateOtherFreeze(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherFreeze());
		item.getLastStatus().updateUpdateOtherFreeze();
	}

	@Override
	public void updateItemUpdateOtherSustain(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherSustain());
		item.getLastStatus().updateUpdateOtherSustain();
	}

	@Override
	public void updateItemUpdateOtherBlind(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherBlind());
		item.getLastStatus().updateUpdateOtherBlind();

	}

	@Override
	public void updateItemUpdateOtherBossCrystal(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherBossCrystal());
		item.getLastStatus().updateUpdateOtherBossCrystal();

	}

	@Override
	public void updateItemUpdateOtherEqSafe(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherEqSafe());
		item.getLastStatus().updateUpdateOtherEqSafe();

	}

	@Override
	public void updateItemUpdateOtherCount(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherCount());
		item.getLastStatus().updateUpdateOtherCount();

	}

	@Override
	public void updateItemUpdateOtherCountLimit(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherCountLimit());
		item.getLastStatus().updateUpdateOtherCountLimit();

	}

	@Override
	public void updateItemUpdateOtherMr(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherMr());
		item.getLastStatus().updateUpdateOtherMr();

	}

	@Override
	public void updateItemUpdateOtherSp(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherSp());
		item.getLastStatus().updateUpdateOtherSp();

	}

	@Override
	public void updateItemUpdateOtherHit(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherHit());
		item.getLastStatus().updateUpdateOtherHit();

	}

	@Override
	public void updateItemUpdateOtherBowHit(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherBowHit());
		item.getLastStatus().updateUpdateOtherBowHit();

	}

	@Override
	public void updateItemUpdateOtherDmg(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherDmg());
		item.getLastStatus().updateUpdateOtherDmg();

	}

	@Override
	public void updateItemUpdateOtherBowDmg(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherBowDmg());
		item.getLastStatus().updateUpdateOtherBowDmg();

	}

	@Override
	public void updateItemUpdateOtherReductionDmg(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherReductionDmg());
		item.getLastStatus().updateUpdateOtherReductionDmg();

	}

	@Override
	public void updateItemUpdateOtherMagiDmg(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherMagiDmg());
		item.getLastStatus().updateUpdateOtherMagiDmg();

	}

	@Override
	public void updateItemUpdateOtherReductionMagiDmg(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherReductionMagiDmg());
		item.getLastStatus().updateUpdateOtherReductionMagiDmg();

	}

	@Override
	public void updateItemUpdateOtherWeaponSkillRnd(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherWeaponSkillRnd());
		item.getLastStatus().updateUpdateOtherWeaponSkillRnd();

	}

	@Override
	public void updateItemUpdateOtherDmgPercent(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherDmgPercent());
		item.getLastStatus().updateUpdateOtherDmgPercent();

	}

	@Override
	public void updateItemUpdateOtherMagiDmgPercent(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherMagiDmgPercent());
		item.getLastStatus().updateUpdateOtherMagiDmgPercent();

	}

	@Override
	public void updateItemUpdateOtherDoubleDmg(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherDoubleDmg());
		item.getLastStatus().updateUpdateOtherDoubleDmg();

	}

	@Override
	public void updateItemUpdateOtherHpr(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherHpr());
		item.getLastStatus().updateUpdateOtherHpr();

	}

	@Override
	public void updateItemUpdateOtherMpr(L1ItemInstance item) throws Exception {
		updateTimestamp(item.getId(),
				L1ItemPowerUpdate.decode(""),
				item.getUpdateOtherMpr());
		item.getLastStatus().updateUpdateOtherMpr();

	}

	@Override
	public void updateItemUpdateOtherDrainHp(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherDrainHp());
		item.getLastStatus().updateUpdateOtherDrainHp();

	}

	@Override
	public void updateItemUpdateOtherDrainMp(L1ItemInstance item)
			throws Exception {
		updateTimestamp(item.getId(),
				ConfigGameTeleport_12.decode(""),
				item.getUpdateOtherDrainMp());
		item.getLastStatus().updateUpdateOtherDrainMp();

	}

	@Override
	public int getItemCount(final int objId) throws Exception {
		// Counts rows by stepping through the result set one at a time. It returns 0 both when the
		// statement finds no rows and when it fails, because SQLException is logged, not thrown.
		int count = 0;
		Connection co = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(ConfigGameTeleport_12.decode(""));
			ps.setInt(1, objId);
			rs = ps.executeQuery();
			while (rs.next()) {
				count++;
			}
		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
		return count;
	}

	/**
	 * 從資料庫刪除對象。
	 * 
	 * @param itemId
	 *            - 要刪除對象。
	 */
	private static void deleteItemRow(final int itemId) {
		// Deletes only the database row for this instance id; the cache and World are not touched.
		// This fits its use in the loaders, where the rejected item was never cached.
		Connection co = null;
		PreparedStatement ps = null;

		try {
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(ConfigGameTeleport_12.decode(""));
			ps.setInt(1, itemId);
			ps.execute();

		} catch (final SQLException e) {
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
	}

	/**
	 * Reloads everything: the map is cleared, then each row is handled exactly as in load. Only
	 * the map is cleared; World registrations made by earlier loads are left as they are.
	 */
	public void load2() {
		// The isEmpty test only guards the clear; clearing an empty map would have the same
		// effect.
		if (!itemsByObjid.isEmpty()) {
			itemsByObjid.clear();
		}

		final PerformanceTimer timer = new PerformanceTimer();
		int count = 0;

		Connection co = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			co = DatabaseFactory.get().getConnection();// 1資料庫緩存中取得一個連線
			ps = co.prepareStatement(ConfigGameTeleport_12.decode(""));
			rs = ps.executeQuery();

			while (rs.next()) {
				final int objid = rs
						.getInt(L1ItemPowerUpdate.decode(""));
				final int itemId = rs
						.getInt(
								ConfigGameTeleport_12.decode(""));
				final int charId = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				// 不存在的對象
				final Object o = CharObjidTable.get().isChar(charId);
				// An unknown owner is handled as in load: the owner's cache entry, World objects
				// and rows are removed, and the row is skipped.
				if (o == null) {
					this.removeItems(charId);
					continue;
				}
				final L1Item temp = ItemTable.get().getTemplate(itemId);

				// A missing template deletes only this row, by instance id.
				if (temp == null) {
					deleteItemRow(objid);
					continue;
				}
				final long count2 = rs.getLong(
						ConfigGameTeleport_12.decode(""));
				final int equipped = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int enchantlvl = rs
						.getInt(
								ConfigGameTeleport_12.decode(""));
				final int identified = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int durability = rs
						.getInt(
								ConfigGameTeleport_12.decode(""));
				final int charge_count = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int delay_effect = rs
						.getInt(
								ConfigGameTeleport_12.decode(""));
				Timestamp _lastUsed = null;
				// Any failure reading the timestamp gives a null last-used time instead of ending
				// the reload.
				try {
					_lastUsed = rs.getTimestamp(
							L1ItemPowerUpdate.decode(""));
				} catch (final Exception e) {
					_lastUsed = null;
				}
				final int bless = rs
						.getInt(
								ConfigGameTeleport_12.decode(""));
				final int attr_enchant_kind = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));

				final int attr_enchant_level = rs
						.getInt(
								ConfigGameTeleport_12.decode(""));

				final int boss = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int safe_enchant = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int count_distribution = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int count_distribution_limit = rs
						.getInt(
								ConfigGameTeleport_12.decode(""));
				final int add_str = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int add_dex = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int add_int = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int add_con = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int add_wis = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int add_cha = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int add_hp = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int add_mp = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int add_sp = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int m_def = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int attr_earth = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int attr_water = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int attr_fire = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int attr_wind = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int halobonus = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int halostone = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int halosleep = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int halofreeze = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int halosustain = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int halostun = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int halobonus_ub = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int addsp = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int addhit = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int adddmg = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int armordmg = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int lessdmg = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int magi_dodge = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int skill_dmg = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int skill_dodge = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int addstr = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int adddex = rs
						.getInt(
								L1ItemPowerUpdate.decode(""));
				final int hpr = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				final int mpr = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final int loc = rs.getInt(
						ConfigGameTeleport_12.decode(""));
				// Unlike load, the last int column and the string column are read here, before the
				// instance is built.
				final int dmin = rs.getInt(
						L1ItemPowerUpdate.decode(""));
				final String doll_save_name = rs.getString(
						ConfigGameTeleport_12.decode(""));

				// The setter sequence must stay identical to the one in load, so both loaders
				// build the same instance from the same row.
				final L1ItemInstance item = new L1ItemInstance();
				item.setId(objid);
				item.setItem(temp);
				item.setCount(count2);
				item.setEquipped(equipped != 0);
				item.setEnchantLevel(enchantlvl);
				item.setIdentified(identified != 0);
				item.set_durability(durability);
				item.setChargeCount(charge_count);
				item.setRemainingTime(delay_effect);
				item.setLastUsed(_lastUsed);
				item.setBless(bless);
				item.setAttrEnchantKind(attr_enchant_kind);
				item.setAttrEnchantLevel(attr_enchant_level);

				item.setUpdateOtherBossCrystal(boss);
				item.setUpdateOtherEqSafe(safe_enchant);
				item.setUpdateOtherCount(count_distribution);
				item.setUpdateOtherCountLimit(count_distribution_limit);
				item.setUpdateOtherStr(add_str);
				item.setUpdateOtherDex(add_dex);
				item.setUpdateOtherInt(add_int);
				item.setUpdateOtherCon(add_con);
				item.setUpdateOtherWis(add_wis);
				item.setUpdateOtherCha(add_cha);
				item.setUpdateOtherHp(add_hp);
				item.setUpdateOtherMp(add_mp);
				item.setUpdateOtherEarth(add_sp);
				item.setUpdateOtherWater(m_def);
				item.setUpdateOtherFire(attr_earth);
				item.setUpdateOtherWind(attr_water);
				item.setUpdateOtherStun(attr_fire);
				item.setUpdateOtherStone(attr_wind);
				item.setUpdateOtherSleep(halobonus);
				item.setUpdateOtherFreeze(halostone);
				item.setUpdateOtherSustain(halosleep);
				item.setUpdateOtherBlind(halofreeze);
				item.setUpdateOtherMr(halosustain);
				item.setUpdateOtherSp(halostun);
				item.setUpdateOtherHit(halobonus_ub);
				item.setUpdateOtherBowHit(addsp);
				item.setUpdateOtherDmg(addhit);
				item.setUpdateOtherBowDmg(adddmg);
				item.setUpdateOtherReductionDmg(armordmg);
				item.setUpdateOtherMagiDmg(lessdmg);
				item.setUpdateOtherReductionMagiDmg(magi_dodge);
				item.setUpdateOtherWeaponSkillRnd(skill_dmg);
				item.setUpdateOtherDmgPercent(skill_dodge);
				item.setUpdateOtherMagiDmgPercent(addstr);
				item.setUpdateOtherDoubleDmg(adddex);
				item.setUpdateOtherHpr(hpr);
				item.setUpdateOtherMpr(mpr);
				item.setUpdateOtherDrainHp(loc);
				item.setUpdateOtherDrainMp(dmin);
				item.setGamNo(doll_save_name);

				item.set_char_objid(charId);
				// The last-status snapshot is taken after the owner id and all fields are set.
				item.getLastStatus().updateAll();

				count++;
				// After the clear, addToCache creates a fresh list the first time it sees each
				// owner.
				this.addToCache(charId, item); // 物件寫入快取

			}
		} catch (final SQLException e) {
			// On SQLException the reload stops with a partial cache, because the previous contents
			// were already cleared before the query ran.
			log.error(e.getLocalizedMessage(), e);

		} finally {
			SQLUtil.close(rs);
			SQLUtil.close(ps);
			SQLUtil.close(co);
		}
		// Logs the owner count, item count and elapsed time in the same order as load.
		log.info(new StringBuilder(L1ItemPowerUpdate.decode(""))
				.append(itemsByObjid.size())
				.append(
						ConfigGameTeleport_12.decode(""))
				.append(count)
				.append(L1ItemPowerUpdate.decode(""))
				.append(timer.get())
				.append(ConfigGameTeleport_12.decode(""))
				.toString());

	}

	/**
	 * Public entry point to removeItems: the owner's cache entry, their World objects and then
	 * their database rows are cleared, in that order.
	 */
	@Override
	public void delUserItems(final Integer pcobjid) {
		// 從快取與資料庫清除該角色的物品
		removeItems(pcobjid);
	}

}
