/*
 * Keeps an account-keyed, in-memory copy of stored items and mirrors each change to the database
 * through prepared statements. load reads every row, turns the rows of accounts that pass the
 * AccountReading check into L1ItemInstance objects, registers them with World and files them under
 * the lowercased account name. The other methods read or change that shared static map and then
 * run a statement whose text comes from an Andy lookup. Because the map starts empty, load has to
 * run before any lookup can find stored items. SQL errors are logged and never reach the caller.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameTeleport_16;
import com.alvito.server.WriteLogTxt;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.AccountReading;
import com.alvito.server.datatables.storage.DwarfStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.item.L1ItemId;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DwarfTable implements DwarfStorage {

  private static final Log log = LogFactory.getLog(DwarfTable.class);

  /**
   * Static, so every DwarfTable instance shares one map. Each key is an account name and each
   * value is the CopyOnWriteArrayList of that account's items. Iterating a list while another
   * thread adds or removes items does not throw ConcurrentModificationException.
   */
  private static final Map accountItems = new ConcurrentHashMap();

  /**
   * Runs the looked-up statement with the object id bound as its only parameter. load calls it for
   * rows whose item id has no template in ItemTable, and the row is then skipped.
   */
  private static void deleteItemById(int objid) {
    Connection con = null;
    PreparedStatement pstm = null;
    try {
      con = DatabaseFactory.get().getConnection();
      pstm = con.prepareStatement(ConfigGameTeleport_16.Andy(""));
      pstm.setInt(1, objid);
      pstm.execute();

    } catch (SQLException e) {
      // The failure is only logged, so callers carry on as if the statement had run.
      log.error(e.getLocalizedMessage(), e);
    } finally {
      SQLUtil.close(pstm);
      SQLUtil.close(con);
    }
  }

  /**
   * Builds the map from one query, reading every column by a label that comes from an Andy call.
   * count ends up as the number of items actually added, and the summary log line reports it next
   * to the number of accounts in the map.
   */
  @Override
  public void load() {
    PerformanceTimer timer = new PerformanceTimer();
    int count = 0;
    Connection con = null;
    PreparedStatement pstm = null;
    ResultSet rs = null;
    try {
      con = DatabaseFactory.get().getConnection();
      pstm = con.prepareStatement(L1ItemId.Andy(""));
      rs = pstm.executeQuery();
      while (rs.next()) {
        int objid = rs.getInt(ConfigGameTeleport_16.Andy(""));
        // Keys are lowercased here, but the other methods use the name exactly as given. A lookup
        // of "Bob" therefore misses an entry loaded as "bob".
        String account_name = rs.getString(L1ItemId.Andy("")).toLowerCase();
        // Rows of accounts that fail this check are not loaded. Instead, the else branch drops
        // that account's entry and runs the account-wide statement.
        if (AccountReading.get().isAccountUT(account_name)) {
          int itemid = rs.getInt(ConfigGameTeleport_16.Andy(""));
          long count2 = rs.getLong(L1ItemId.Andy(""));
          int enchantlvl = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int identified = rs.getInt(L1ItemId.Andy(""));
          int durability = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int charge_count = rs.getInt(L1ItemId.Andy(""));
          int remaining_time = rs.getInt(ConfigGameTeleport_16.Andy(""));
          Timestamp lastUsed = null;
          // A failed timestamp read leaves lastUsed null instead of aborting the whole load.
          try {
            lastUsed = rs.getTimestamp(L1ItemId.Andy(""));
          } catch (Exception e) {
            lastUsed = null;
          }
          int bless = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int attr_enchant_kind = rs.getInt(L1ItemId.Andy(""));
          int attr_enchant_level = rs.getInt(ConfigGameTeleport_16.Andy(""));

          int update_other_boss_crystal = rs.getInt(L1ItemId.Andy(""));
          int update_other_eq_safe = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_count = rs.getInt(L1ItemId.Andy(""));
          int update_other_count_limit = rs.getInt(ConfigGameTeleport_16.Andy(""));

          int update_other_str = rs.getInt(L1ItemId.Andy(""));
          int update_other_dex = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_int = rs.getInt(L1ItemId.Andy(""));
          int update_other_con = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_wis = rs.getInt(L1ItemId.Andy(""));
          int update_other_cha = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_hp = rs.getInt(L1ItemId.Andy(""));
          int update_other_mp = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_earth = rs.getInt(L1ItemId.Andy(""));
          int update_other_water = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_fire = rs.getInt(L1ItemId.Andy(""));
          int update_other_wind = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_stun = rs.getInt(L1ItemId.Andy(""));
          int update_other_stone = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_sleep = rs.getInt(L1ItemId.Andy(""));
          int update_other_freeze = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_sustain = rs.getInt(L1ItemId.Andy(""));
          int update_other_blind = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_mr = rs.getInt(L1ItemId.Andy(""));
          int update_other_sp = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_hit = rs.getInt(L1ItemId.Andy(""));
          int update_other_bow_hit = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_dmg = rs.getInt(L1ItemId.Andy(""));
          int update_other_bow_dmg = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_reduction_dmg = rs.getInt(L1ItemId.Andy(""));
          int update_other_magi_dmg = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_reduction_magi_dmg = rs.getInt(L1ItemId.Andy(""));

          int update_other_weapon_skill_rnd = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_dmg_percent = rs.getInt(L1ItemId.Andy(""));
          int update_other_magi_dmg_percent = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_double_dmg = rs.getInt(L1ItemId.Andy(""));
          int update_other_hpr = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_mpr = rs.getInt(L1ItemId.Andy(""));
          int update_other_drain_hp = rs.getInt(ConfigGameTeleport_16.Andy(""));
          int update_other_drain_mp = rs.getInt(L1ItemId.Andy(""));

          String gamNo = rs.getString(ConfigGameTeleport_16.Andy(""));

          // Every value read above is copied into the item unchanged, except identified, which
          // becomes a boolean, and equipped, which is forced to false.
          L1ItemInstance item = new L1ItemInstance();
          item.setId(objid);
          L1Item temp = ItemTable.get().getTemplate(itemid);
          // A row whose item id has no template cannot become an item. Its object id goes to
          // deleteItemById, and continue skips it, so it is not counted.
          if (temp == null) {
            deleteItemById(objid);
            continue;
          }
          item.setItem(temp);
          item.setCount(count2);
          item.setEquipped(false);
          item.setEnchantLevel(enchantlvl);
          // Any nonzero stored value counts as identified. For example, 0 gives false, while 1 or
          // 2 gives true.
          item.setIdentified(identified != 0);
          item.set_durability(durability);
          item.setChargeCount(charge_count);
          item.setRemainingTime(remaining_time);
          item.setLastUsed(lastUsed);
          item.setBless(bless);

          item.setAttrEnchantKind(attr_enchant_kind);
          item.setAttrEnchantLevel(attr_enchant_level);

          item.setUpdateOtherBossCrystal(update_other_boss_crystal);
          item.setUpdateOtherEqSafe(update_other_eq_safe);
          item.setUpdateOtherCount(update_other_count);
          item.setUpdateOtherCountLimit(update_other_count_limit);

          item.setUpdateOtherStr(update_other_str);
          item.setUpdateOtherDex(update_other_dex);
          item.setUpdateOtherInt(update_other_int);
          item.setUpdateOtherCon(update_other_con);
          item.setUpdateOtherWis(update_other_wis);
          item.setUpdateOtherCha(update_other_cha);
          item.setUpdateOtherHp(update_other_hp);
          item.setUpdateOtherMp(update_other_mp);
          item.setUpdateOtherEarth(update_other_earth);
          item.setUpdateOtherWater(update_other_water);
          item.setUpdateOtherFire(update_other_fire);
          item.setUpdateOtherWind(update_other_wind);
          item.setUpdateOtherStun(update_other_stun);
          item.setUpdateOtherStone(update_other_stone);
          item.setUpdateOtherSleep(update_other_sleep);
          item.setUpdateOtherFreeze(update_other_freeze);
          item.setUpdateOtherSustain(update_other_sustain);
          item.setUpdateOtherBlind(update_other_blind);
          item.setUpdateOtherMr(update_other_mr);
          item.setUpdateOtherSp(update_other_sp);
          item.setUpdateOtherHit(update_other_hit);
          item.setUpdateOtherBowHit(update_other_bow_hit);
          item.setUpdateOtherDmg(update_other_dmg);
          item.setUpdateOtherBowDmg(update_other_bow_dmg);
          item.setUpdateOtherReductionDmg(update_other_reduction_dmg);
          item.setUpdateOtherMagiDmg(update_other_magi_dmg);
          item.setUpdateOtherReductionMagiDmg(update_other_reduction_magi_dmg);
          item.setUpdateOtherWeaponSkillRnd(update_other_weapon_skill_rnd);
          item.setUpdateOtherDmgPercent(update_other_dmg_percent);
          item.setUpdateOtherMagiDmgPercent(update_other_magi_dmg_percent);
          item.setUpdateOtherDoubleDmg(update_other_double_dmg);
          item.setUpdateOtherHpr(update_other_hpr);
          item.setUpdateOtherMpr(update_other_mpr);
          item.setUpdateOtherDrainHp(update_other_drain_hp);
          item.setUpdateOtherDrainMp(update_other_drain_mp);

          item.setGamNo(gamNo);
          // count is raised only after the template check passes. With three rows where one lacks
          // a template, count ends at 2.
          ++count;
          addAccountItem(account_name, item);

        } else {
          // This runs once for each row of such an account, so an account with five rows gets five
          // remove calls and five statement runs.
          removeAccountItems(account_name);
        }
      }

    } catch (SQLException e) {
      log.error(e.getLocalizedMessage(), e);
    } finally {
      SQLUtil.close(rs);
      SQLUtil.close(pstm);
      SQLUtil.close(con);
    }
    // The summary is logged even when the query failed, and then reports whatever was loaded up to
    // that point.
    log.info(new StringBuilder().append(L1ItemId.Andy("")).append(accountItems.size())
        .append(ConfigGameTeleport_16.Andy("")).append(count).append(L1ItemId.Andy("")).append(timer.get())
        .append(ConfigGameTeleport_16.Andy("")).toString());
  }

  /**
   * If the account has no list in the map, nothing happens at all: no warning, no removal and no
   * statement. Otherwise a warning is logged, the item leaves the in-memory list, and the
   * statement runs with the item's object id.
   */
  @Override
  public void deleteItem(String account_name, L1ItemInstance item) {
    CopyOnWriteArrayList items = (CopyOnWriteArrayList) accountItems
        .get(account_name);
    if (items != null) {
      log.warn(new StringBuilder().append(L1ItemId.Andy("")).append(account_name)
          .append(ConfigGameTeleport_16.Andy("")).append(item.getItem().getName()).append(L1ItemId.Andy(""))
          .append(item.getId()).toString());
      // The item leaves memory before the statement runs, so it stays gone from memory even if the
      // statement then fails.
      items.remove(item);
      Connection con = null;
      PreparedStatement pstm = null;
      try {
        con = DatabaseFactory.get().getConnection();
        pstm = con.prepareStatement(ConfigGameTeleport_16.Andy(""));
        pstm.setInt(1, item.getId());
        pstm.execute();

      } catch (SQLException e) {
        log.error(e.getLocalizedMessage(), e);
      } finally {
        SQLUtil.close(pstm);
        SQLUtil.close(con);
      }
    }
  }

  /**
   * Returns true only if the account's list holds an item with this object id whose count is at
   * least the requested count. For example, with item 5 holding 10, asking for 3 gives true and
   * asking for 12 gives false. A missing or empty list gives false.
   */
  @Override
  public boolean getUserItems(String account_name, int objid, int count) {
    CopyOnWriteArrayList<L1ItemInstance> items = (CopyOnWriteArrayList<L1ItemInstance>) accountItems
        .get(account_name);
    if (items != null) {
      // An empty list would fall through to the final false anyway; this just returns early.
      if (items.size() <= 0) {
        return false;
      }
      for (L1ItemInstance item : items) {
        if (item.getId() == objid) {
          if (item.getCount() >= count) {
            return true;
          }
        }
      }
      return false;
    } else {
      return false;
    }
  }

  /**
   * Removes the account's entry and its World registrations and runs the account-wide statement,
   * the same as removeAccountItems.
   */
  @Override
  public void delUserItems(String account_name) {
    removeAccountItems(account_name);
  }

  /**
   * Returns the live list held in the map, not a copy, or null when the account has no entry.
   * Changes a caller makes to the list show up in the map.
   */
  @Override
  public CopyOnWriteArrayList loadItems(String account_name) {
    CopyOnWriteArrayList items = (CopyOnWriteArrayList) accountItems
        .get(account_name);
    if (items != null) {
      return items;
    }
    return null;
  }

  /**
   * Appends the item to the account's list, creating the list if none exists, and registers the
   * item with World by object id. For a new list, the put at the end is what stores it in the map.
   */
  private static void addAccountItem(String account_name, L1ItemInstance item) {
    CopyOnWriteArrayList items = (CopyOnWriteArrayList) accountItems
        .get(account_name);
    if (items == null) {
      items = new CopyOnWriteArrayList();
      // The contains check means the same item is not added twice. Whether two distinct instances
      // count as the same depends on how L1ItemInstance defines equals.
      if (!items.contains(item)) {
        items.add(item);
      }
    } else {
      if (!items.contains(item)) {
        items.add(item);
      }
    }
    // World gets the item only when no object with this id is registered yet, so an object already
    // there keeps its place.
    if (World.get().findObject(item.getId()) == null) {
      World.get().storeObject(item);
    }
    // This put also runs for an existing list; it stores the same list object again.
    accountItems.put(account_name, items);
  }

  /**
   * Takes the account's list out of the map and unregisters each of its items from World. The
   * statement below then runs with the account name as its only parameter, whether or not an entry
   * existed.
   */
  private static void removeAccountItems(String account_name) {
    CopyOnWriteArrayList<L1ItemInstance> items = (CopyOnWriteArrayList<L1ItemInstance>) accountItems
        .remove(account_name);
    if (items != null) {
      for (L1ItemInstance item : items) {
        World.get().removeObject(item);
      }
    }
    Connection con = null;
    PreparedStatement pstm = null;
    try {
      con = DatabaseFactory.get().getConnection();
      pstm = con.prepareStatement(L1ItemId.Andy(""));
      pstm.setString(1, account_name);
      pstm.execute();

    } catch (SQLException e) {
      log.error(e.getLocalizedMessage(), e);
    } finally {
      SQLUtil.close(pstm);
      SQLUtil.close(con);
    }
  }

  @Override
  public Map allItems() {
    return accountItems;
  }

  /**
   * First writes a text record through WriteLogTxt, then adds the item to memory and World, and
   * then runs the insert-style statement. If the statement fails, the exception is only logged and
   * the item stays in memory.
   */
  @Override
  public void insertItem(String account_name, L1ItemInstance item) {
    WriteLogTxt.Recording(ConfigGameTeleport_16.Andy(""),
        new StringBuilder().append(L1ItemId.Andy("")).append(account_name).append(ConfigGameTeleport_16.Andy(""))
            .append(L1ItemId.Andy("")).append(ConfigGameTeleport_16.Andy("")).append(item.getLogName()).append(L1ItemId.Andy(""))
            .append(ConfigGameTeleport_16.Andy("")).append(L1ItemId.Andy("")).append(item.getItemId())
            .append(ConfigGameTeleport_16.Andy("")).append(L1ItemId.Andy("")).append(item.getId()).toString());
    // This runs before any database work, so the item is visible to getUserItems and loadItems
    // even if the write below fails.
    addAccountItem(account_name, item);
    Connection con = null;
    PreparedStatement pstm = null;
    try {
      con = DatabaseFactory.get().getConnection();
      pstm = con.prepareStatement(ConfigGameTeleport_16.Andy(""));
      // Pre-increment makes the first parameter index 1. The 54 bindings below must stay in the
      // same order as the placeholders in the statement text.
      int i = 0;
      pstm.setInt(++i, item.getId());
      pstm.setString(++i, account_name);
      pstm.setInt(++i, item.getItemId());
      pstm.setString(++i, item.getItem().getName());
      pstm.setLong(++i, item.getCount());
      pstm.setInt(++i, item.getEnchantLevel());
      pstm.setInt(++i, item.isIdentified() ? 1 : 0);
      pstm.setInt(++i, item.get_durability());
      pstm.setInt(++i, item.getChargeCount());
      pstm.setInt(++i, item.getRemainingTime());
      if (item.getLastUsed() != null) {
        System.out.println(item.getLastUsed().getTime());
      }
      // When the item has no last-used time, null is passed as is.
      pstm.setTimestamp(++i, item.getLastUsed());

      pstm.setInt(++i, item.getBless());
      pstm.setInt(++i, item.getAttrEnchantKind());
      pstm.setInt(++i, item.getAttrEnchantLevel());

      pstm.setInt(++i, item.getUpdateOtherBossCrystal());
      pstm.setInt(++i, item.getUpdateOtherEqSafe());
      pstm.setInt(++i, item.getUpdateOtherCount());
      pstm.setInt(++i, item.getUpdateOtherCountLimit());
      pstm.setInt(++i, item.getUpdateOtherStr());
      pstm.setInt(++i, item.getUpdateOtherDex());
      pstm.setInt(++i, item.getUpdateOtherInt());
      pstm.setInt(++i, item.getUpdateOtherCon());
      pstm.setInt(++i, item.getUpdateOtherWis());
      pstm.setInt(++i, item.getUpdateOtherCha());
      pstm.setInt(++i, item.getUpdateOtherHp());
      pstm.setInt(++i, item.getUpdateOtherMp());
      pstm.setInt(++i, item.getUpdateOtherEarth());
      pstm.setInt(++i, item.getUpdateOtherWater());
      pstm.setInt(++i, item.getUpdateOtherFire());
      pstm.setInt(++i, item.getUpdateOtherWind());
      pstm.setInt(++i, item.getUpdateOtherStun());
      pstm.setInt(++i, item.getUpdateOtherStone());
      pstm.setInt(++i, item.getUpdateOtherSleep());
      pstm.setInt(++i, item.getUpdateOtherFreeze());
      pstm.setInt(++i, item.getUpdateOtherSustain());
      pstm.setInt(++i, item.getUpdateOtherBlind());
      pstm.setInt(++i, item.getUpdateOtherMr());
      pstm.setInt(++i, item.getUpdateOtherSp());
      pstm.setInt(++i, item.getUpdateOtherHit());
      pstm.setInt(++i, item.getUpdateOtherBowHit());
      pstm.setInt(++i, item.getUpdateOtherDmg());
      pstm.setInt(++i, item.getUpdateOtherBowDmg());
      pstm.setInt(++i, item.getUpdateOtherReductionDmg());
      pstm.setInt(++i, item.getUpdateOtherMagiDmg());
      pstm.setInt(++i, item.getUpdateOtherReductionMagiDmg());
      pstm.setInt(++i, item.getUpdateOtherWeaponSkillRnd());
      pstm.setInt(++i, item.getUpdateOtherDmgPercent());
      pstm.setInt(++i, item.getUpdateOtherMagiDmgPercent());
      pstm.setInt(++i, item.getUpdateOtherDoubleDmg());
      pstm.setInt(++i, item.getUpdateOtherHpr());
      pstm.setInt(++i, item.getUpdateOtherMpr());
      pstm.setInt(++i, item.getUpdateOtherDrainHp());
      pstm.setInt(++i, item.getUpdateOtherDrainMp());
      pstm.setString(++i, item.getGamNo());
      pstm.execute();

    } catch (SQLException e) {
      log.error(e.getLocalizedMessage(), e);
    } finally {
      SQLUtil.close(pstm);
      SQLUtil.close(con);
    }
  }

  /**
   * Logs the item's name, object id and count, then writes only the count, bound first, for the
   * row matched by object id, bound second. The in-memory list is not touched here.
   */
  @Override
  public void updateItem(L1ItemInstance item) {
    log.warn(new StringBuilder().append(L1ItemId.Andy("")).append(item.getItem().getName())
        .append(ConfigGameTeleport_16.Andy("")).append(item.getId()).append(L1ItemId.Andy(""))
        .append(item.getCount()).toString());
    Connection con = null;
    PreparedStatement pstm = null;
    try {
      con = DatabaseFactory.get().getConnection();
      pstm = con.prepareStatement(ConfigGameTeleport_16.Andy(""));
      pstm.setLong(1, item.getCount());
      pstm.setInt(2, item.getId());
      pstm.execute();

    } catch (SQLException e) {
      log.error(e.getLocalizedMessage(), e);
    } finally {
      SQLUtil.close(pstm);
      SQLUtil.close(con);
    }
  }
}
