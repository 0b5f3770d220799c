/*
 * Matches an NPC dialog command against quest rows loaded once from the database and carries out
 * the first row whose conditions the player meets. forNpcQuest loads questList on first use,
 * filters rows by NPC id, command, level, class, polymorph graphic, quest steps and held items,
 * then takes cost items, grants rewards, advances a quest step and sends a dialog. Each row is a
 * fixed-position list of 24 slots, and the same slot numbers are read in forNpcQuest, so
 * loadQuests and the matching code must stay in step. It returns true when a row handled the
 * command, false when none matched.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.Server;
import com.alvito.config.ConfigGameTeleport_03;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.UpdateLocReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1PcQuest;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class NpcQuest
{
  public static final String TOKEN = "";
  /**
   * Shared cache of quest rows; each element is an ArrayList whose slots 0 to 23 hold the boxed
   * integers, int arrays, strings or nulls filled in by loadQuests.
   */
  private static ArrayList questList = new ArrayList();
  /**
   * Set before loading starts, so loadQuests runs once unless it fails, in which case it is reset
   * to allow a retry on the next call.
   */
  private static boolean loaded = false;

  /**
   * Reads every row of a query into questList, converting list columns with splitValues and
   * storing null for blank optional columns so the matcher can test for presence.
   */
  private static void loadQuests()
  {
    Connection co = null;
    try
    {
      co = DatabaseFactory.get().getConnection();
      Statement st = co.createStatement();
      ResultSet rs = st.executeQuery(UpdateLocReading.decode(""));
      ArrayList qList = null;

      if (rs != null) {
        while (rs.next()) {
          // Slots are added with explicit indexes in increasing order, so every slot from 0 to 23
          // must be added, null or not, or later indexes would throw.
          qList = new ArrayList();
          qList.add(0, new Integer(rs.getInt(ConfigGameTeleport_03.decode(""))));
          qList.add(1, rs.getString(UpdateLocReading.decode("")));
          qList.add(2, new Integer(rs.getInt(ConfigGameTeleport_03.decode(""))));
          qList.add(3, new Integer(rs.getInt(UpdateLocReading.decode(""))));
          qList.add(4, new Integer(rs.getInt(ConfigGameTeleport_03.decode(""))));

          qList.add(5, new Integer(rs.getInt(UpdateLocReading.decode(""))));
          qList.add(6, new Integer(rs.getInt(ConfigGameTeleport_03.decode(""))));
          qList.add(7, new Integer(rs.getInt(UpdateLocReading.decode(""))));

          qList.add(8, new Integer(rs.getInt(ConfigGameTeleport_03.decode("")))); 

          // Optional list columns become int arrays of item ids or counts; a blank value leaves
          // the slot null, which the matcher reads as no requirement.
          if ((rs.getString(UpdateLocReading.decode("")) != null) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals("")) && (!rs.getString(UpdateLocReading.decode("")).equals(ConfigGameTeleport_03.decode("")))) {
            qList.add(9, splitValues(rs.getString(UpdateLocReading.decode("")), "", 1));
          }
          else {
            qList.add(9, null);
          }
          if ((rs.getString(ConfigGameTeleport_03.decode("")) != null) && (!rs.getString(UpdateLocReading.decode("")).equals("")) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals(UpdateLocReading.decode("")))) {
            qList.add(10, splitValues(rs.getString(ConfigGameTeleport_03.decode("")), "", 1));
          }
          else {
            qList.add(10, null);
          }
          if ((rs.getString(UpdateLocReading.decode("")) != null) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals("")) && (!rs.getString(UpdateLocReading.decode("")).equals(ConfigGameTeleport_03.decode("")))) {
            qList.add(11, splitValues(rs.getString(UpdateLocReading.decode("")), "", 1));
          }
          else {
            qList.add(11, null);
          }
          if ((rs.getString(ConfigGameTeleport_03.decode("")) != null) && (!rs.getString(UpdateLocReading.decode("")).equals("")) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals(UpdateLocReading.decode("")))) {
            qList.add(12, splitValues(rs.getString(ConfigGameTeleport_03.decode("")), "", 1));
          }
          else {
            qList.add(12, null);
          }
          if ((rs.getString(UpdateLocReading.decode("")) != null) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals("")) && (!rs.getString(UpdateLocReading.decode("")).equals(ConfigGameTeleport_03.decode("")))) {
            qList.add(13, splitValues(rs.getString(UpdateLocReading.decode("")), "", 1));
          }
          else {
            qList.add(13, null);
          }
          if ((rs.getString(ConfigGameTeleport_03.decode("")) != null) && (!rs.getString(UpdateLocReading.decode("")).equals("")) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals(UpdateLocReading.decode("")))) {
            qList.add(14, splitValues(rs.getString(ConfigGameTeleport_03.decode("")), "", 1));
          }
          else {
            qList.add(14, null);
          }

          // Slot 15 acts as a flag: only when it is 0 are cost items consumed and reward items
          // handed out.
          qList.add(15, new Integer(rs.getInt(UpdateLocReading.decode(""))));

          if ((rs.getString(ConfigGameTeleport_03.decode("")) != null) && (!rs.getString(UpdateLocReading.decode("")).equals("")) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals(UpdateLocReading.decode("")))) {
            qList.add(16, splitValues(rs.getString(ConfigGameTeleport_03.decode("")), "", 1));
          }
          else {
            qList.add(16, null);
          }
          if ((rs.getString(UpdateLocReading.decode("")) != null) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals("")) && (!rs.getString(UpdateLocReading.decode("")).equals(ConfigGameTeleport_03.decode("")))) {
            qList.add(17, splitValues(rs.getString(UpdateLocReading.decode("")), "", 1));
          }
          else {
            qList.add(17, null);
          }

          qList.add(18, new Integer(rs.getInt(ConfigGameTeleport_03.decode(""))));

          qList.add(19, new Integer(rs.getInt(UpdateLocReading.decode(""))));

          // Slots 20 and 21 are the success dialog and its string arguments; slots 22 and 23 below
          // are the dialog shown when cost items are short.
          if ((rs.getString(ConfigGameTeleport_03.decode("")) != null) && (!rs.getString(UpdateLocReading.decode("")).equals("")))
            qList.add(20, new String(rs.getString(ConfigGameTeleport_03.decode(""))));
          else {
            qList.add(20, null);
          }
          if ((rs.getString(UpdateLocReading.decode("")) != null) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals(""))) {
            // Type 2 keeps dialog arguments as strings rather than parsing them as numbers.
            qList.add(21, splitValues(rs.getString(UpdateLocReading.decode("")), "", 2));
          }
          else {
            qList.add(21, null);
          }
          if ((rs.getString(ConfigGameTeleport_03.decode("")) != null) && (!rs.getString(UpdateLocReading.decode("")).equals("")))
            qList.add(22, new String(rs.getString(ConfigGameTeleport_03.decode(""))));
          else {
            qList.add(22, null);
          }
          if ((rs.getString(UpdateLocReading.decode("")) != null) && (!rs.getString(ConfigGameTeleport_03.decode("")).equals(""))) {
            qList.add(23, splitValues(rs.getString(UpdateLocReading.decode("")), "", 2));
          }
          else
          {
            qList.add(23, null);
          }

          questList.add(qList);
        }
      }

      if ((co != null) && (!co.isClosed())) {
        co.close();
      }
    }
    catch (Exception e)
    {
      // Any failure, including a number that will not parse in splitValues, leaves no rows loaded,
      // so forNpcQuest matches nothing until a reload succeeds.
      e.printStackTrace();
      questList.clear();
      loaded = false;
    }
  }

  // type 1: int array, type 2: String array, type 3: last token only
  private static Object splitValues(String object, String dest, int type)
  {
    // For example, a value that splits into the tokens 100 and 3 gives int[]{100, 3} for type 1
    // and String[]{"100", "3"} for type 2.
    StringTokenizer st = new StringTokenizer(object, dest);
    int elements = st.countTokens();
    String t = null;
    int i;

    if (type == 1) {
      int[] obj = new int[elements];
      for (i = 0; i < elements; i++) {
        t = st.nextToken();
        obj[i] = Integer.parseInt(t);
      }
      return obj;
    }if (type == 2) {
      String[] obj = new String[elements];
      for (i = 0; i < elements; i++) {
        t = st.nextToken();
        obj[i] = t;
      }
      return obj;
    }if (type == 3) {
      String obj = null;
      for (i = 0; i < elements; i++) {
        obj = st.nextToken();
        t = obj;
      }
      return obj;
    }
    return null;
  }


  /**
   * Runs the server in an endless loop, swallowing any exception it throws.
   */
  public static void main(String[] args)
  {
    // restarts the server whenever it throws
    while (true) {
      try
      {
        // Also starts the server again if Server.main returns normally.
        while (true)
          Server.main(null);
      }
      catch (Exception localException)
      {
      }
    }
  }

  /**
   * Scans questList in order and acts on the first row that passes every condition, so row order
   * decides which of several matching rows wins.
   */
  public static boolean forNpcQuest(String cmd, L1PcInstance pc, L1NpcInstance npc, int npcid, int objectId)
  {
    ArrayList qlist = null;

    // Loading happens lazily here on the first dialog command rather than at startup.
    if (!loaded) {
      loaded = true;
      loadQuests();
    }

    L1PcQuest q = pc.getQuest();
    // Class codes 1 to 7 are compared with slot 3; 0 means none of the listed classes.
    int charClass = 0;
    if (pc.isCrown()) {
      charClass = 1;
    } else if (pc.isKnight()) {
      charClass = 2;
    } else if (pc.isWizard()) {
      charClass = 3;
    } else if (pc.isElf()) {
      charClass = 4;
    } else if (pc.isDarkelf()) {
      charClass = 5;
    } else if (pc.isDragonKnight()) {
      charClass = 6;
    } else if (pc.isIllusionist()) {
      charClass = 7;
    }

    for (int i = 0; i < questList.size(); i++)
    {
      qlist = (ArrayList)questList.get(i);
      // A row is skipped on the wrong NPC id (slot 0) or command (slot 1); for slots 2, 3, 4, 5
      // and 7 a value of 0 means no check, otherwise it needs level at least slot 2, class equal
      // to slot 3, current graphic equal to slot 4, quest slot 5 at step slot 6, and quest slot 7
      // not at step slot 8; when both lists are set, it also needs the items in slots 9/10 and
      // must not hold those in slots 11/12.
      if ((qlist.get(0) == null) || (((Integer)qlist.get(0)).intValue() != npcid) || 
        (!((String)qlist.get(1)).equals(cmd)) || (((((Integer)qlist.get(2)).intValue() == 0) || (pc.getLevel() < ((Integer)qlist.get(2)).intValue())) && (((Integer)qlist.get(2)).intValue() != 0)) || (((((Integer)qlist.get(3)).intValue() == 0) || (((Integer)qlist.get(3)).intValue() != charClass)) && (((Integer)qlist.get(3)).intValue() != 0)) || (((((Integer)qlist.get(4)).intValue() == 0) || (pc.getTempCharGfx() != ((Integer)qlist.get(4)).intValue())) && (((Integer)qlist.get(4)).intValue() != 0)) || (((((Integer)qlist.get(5)).intValue() == 0) || (q.get_step(((Integer)qlist.get(5)).intValue()) != ((Integer)qlist.get(6)).intValue())) && (((Integer)qlist.get(5)).intValue() != 0)) || (((((Integer)qlist.get(7)).intValue() == 0) || (q.get_step(((Integer)qlist.get(7)).intValue()) == ((Integer)qlist.get(8)).intValue())) && (((Integer)qlist.get(7)).intValue() != 0)) || ((((int[])qlist.get(11)) == null) || (((int[])qlist.get(12)) == null) || (pc.getInventory().checkItem((int[])qlist.get(11), (int[])qlist.get(12)))) && 
        ((((int[])qlist.get(11)) != null) || (((int[])qlist.get(12)) != null)) || ((((int[])qlist.get(9)) == null) || (((int[])qlist.get(10)) == null) || (!pc.getInventory().checkItem((int[])qlist.get(9), (int[])qlist.get(10)))) && 
        ((((int[])qlist.get(9)) != null) || (((int[])qlist.get(10)) != null))) continue;

      boolean isReward = false;
      boolean checked = true;

      // Cost items in slots 13 and 14 are checked pair by pair, and every shortfall is reported
      // before deciding, not only the first.
      if ((((int[])qlist.get(13)) != null) && (((int[])qlist.get(14)) != null))
      {
        int[] itemids = (int[])qlist.get(13);
        int[] counts = (int[])qlist.get(14);

        for (int j = 0; j < itemids.length; j++)
          if (!pc.getInventory().checkItem(itemids[j], counts[j])) {
            L1Item item = ItemTable.get().getTemplate(itemids[j]);
            // Message 337 names the item and the missing amount, e.g. needing 5 while holding 2
            // reports 3.
            pc.sendPackets(new S_ServerMessage(337, item.getName() + ConfigGameTeleport_03.decode("") + (counts[j] - pc.getInventory().countItems(item.getItemId())) + UpdateLocReading.decode("")));
            checked = false;
          }
        // When anything is short, the failure dialog from slot 22 is sent, with arguments if slot
        // 23 is set, and the command counts as handled without consuming anything.
        if (!checked) {
          if (((String[])qlist.get(23)) != null) {
            pc.sendPackets(new S_NPCTalkReturn(objectId, (String)qlist.get(22), (String[])qlist.get(23)));
          } else if (qlist.get(22) != null) {
            pc.sendPackets(new S_NPCTalkReturn(objectId, (String)qlist.get(22)));
          }
          return true;
        }if ((checked) && (((Integer)qlist.get(15)).intValue() == 0)) {
          for (int j = 0; j < itemids.length; j++)
            pc.getInventory().consumeItem(itemids[j], counts[j]);
        }
      }

      // Rewards are paired item ids and counts from slots 16 and 17.
      if ((((Integer)qlist.get(15)).intValue() == 0) && (((int[])qlist.get(16)) != null) && (((int[])qlist.get(17)) != null)) {
        int[] itemids = (int[])qlist.get(16);
        int[] counts = (int[])qlist.get(17);

        for (int k = 0; k < itemids.length; k++) {
          L1ItemInstance newItem = ItemTable.get().createItem(itemids[k]);
          // A non-stackable reward gets a count of 1 whatever its configured count.
          if (newItem.isStackable()) {
            newItem.setCount(counts[k]);
          } else {
            newItem.setCount(1L);
          }

          if (newItem != null) {
            isReward = true;

            // If the inventory cannot take the item it is placed on the ground at the player's
            // location instead.
            if (pc.getInventory().checkAddItem(newItem, counts[k]) == 0)
              pc.getInventory().storeItem(newItem);
            else {
              World.get().getInventory(pc.getX(), pc.getY(), pc.getMapId()).storeItem(newItem);
            }
            pc.sendPackets(new S_ServerMessage(143, npc.getNpcTemplate().get_name(), newItem.getLogName()));
          }
        }
      }

      // Quest slot 18 is set to step slot 19 only when both are nonzero.
      if ((((Integer)qlist.get(18)).intValue() != 0) && (((Integer)qlist.get(19)).intValue() != 0) && ((isReward) || (checked))) {
        pc.getQuest().set_step(((Integer)qlist.get(18)).intValue(), ((Integer)qlist.get(19)).intValue());
      }
      // A success dialog with arguments takes precedence over the plain one in slot 20.
      if ((((String[])qlist.get(21)) != null) && ((isReward) || (checked))) {
        pc.sendPackets(new S_NPCTalkReturn(objectId, (String)qlist.get(20), (String[])qlist.get(21)));
        return true; }
      if ((qlist.get(20) != null) && ((isReward) || (checked))) {
        pc.sendPackets(new S_NPCTalkReturn(objectId, (String)qlist.get(20)));
        return true;
      }

      // With no success dialog configured, an empty dialog is sent, still ending the search and
      // returning true.
      pc.sendPackets(new S_NPCTalkReturn(objectId, ""));
      return true;
    }

    // No row matched, so the caller keeps handling the command itself.
    return false;
  }
}
