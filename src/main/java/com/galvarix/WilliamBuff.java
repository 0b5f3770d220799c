/*
 * Loads buff offers from a database table into memory and, when a player asks an NPC for one by
 * name, checks that row's requirements, then takes its items and casts its skills. load appends to
 * the shared static buffRows list, where each row is an ArrayList with arrays at positions 0 to 5
 * and Integers at positions 6 to 10. giveBuff reads those positions by index, so both methods must
 * keep the same layout. giveBuff acts on the first row that matches both the NPC id and the
 * command name. When a requirement fails it sends a message and returns true, and it returns false
 * only when no row matched.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBossCrystal02;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.SystemUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class WilliamBuff
{
  // Each row: npc ids, command names, skill ids, skill levels, item ids, item counts,
  // class type, c1 type, min level, max level, turn level
  private static final ArrayList buffRows = new ArrayList();

  /**
   * Converts each string to an int in order. A non-numeric entry throws NumberFormatException,
   * which load does not catch because it only catches SQLException.
   */
  private static int[] parseInts(String[] data) {
    int[] nums = new int[data.length];
    for (int i = 0; i < data.length; i++) {
      nums[i] = Integer.parseInt(data[i]);
    }
    return nums;
  }

  /**
   * True means a matching row was handled, whether it was refused by a check or fully applied. The
   * checks run in a fixed order: class, c1 type, level range, turn level, then items. The first
   * failure sends its message and returns at once.
   */
  public static boolean giveBuff(L1PcInstance pc, L1NpcInstance npc, String name) {
    boolean success = false;
    for (Iterator iter = buffRows.iterator(); iter.hasNext(); ) {
      ArrayList row = (ArrayList)iter.next();
      int[] ids = (int[])row.get(0);
      boolean found = false;
      // The NPC id must appear among the row's ids before the name is compared. found is then
      // reset so it can be reused for the name match.
      for (int i : ids) {
        if (i == npc.getNpcId()) {
          found = true;
          break;
        }
      }
      if (found) {
        found = false;
        for (String n : (String[])row.get(1))
          if (n.equals(name)) {
            found = true;
            break;
          }

        if (found) {
          int[] spells = (int[])row.get(2);
          int[] levels = (int[])row.get(3);
          int[] items = (int[])row.get(4);
          int[] counts = (int[])row.get(5);

          // A class value of 0 means any class. Values 1 to 7 follow the order of the checks
          // below: crown, knight, wizard, elf, dark elf, dragon knight, illusionist. A player who
          // matches none of them keeps classType 0, which never equals a nonzero row value, so
          // that player is refused.
          if (((Integer)row.get(6)).intValue() != 0)
          {
            String classname = "";
            int classType = 0;

            if (pc.isCrown()) classType = 1;
              else if (pc.isKnight()) classType = 2;
              else if (pc.isWizard()) classType = 3;
              else if (pc.isElf()) classType = 4;
              else if (pc.isDarkelf()) classType = 5;
              else if (pc.isDragonKnight()) classType = 6;
             else if (pc.isIllusionist()) classType = 7;

            // classname only feeds the refusal message. A row value outside 1 to 7 leaves it empty
            // and refuses every player, because classType never goes above 7. For example, a row
            // value of 9 can never be equal.
            switch (((Integer)row.get(6)).intValue()) { case 1:
              classname = ConfigBossCrystal02.decodeString("");
              break;
            case 2:
              classname = SystemUtil.decodeString("");
              break;
            case 3:
              classname = ConfigBossCrystal02.decodeString("");
              break;
            case 4:
              classname = SystemUtil.decodeString("");
              break;
            case 5:
              classname = ConfigBossCrystal02.decodeString("");
              break;
            case 6:
              classname = SystemUtil.decodeString("");
              break;
            case 7:
              classname = ConfigBossCrystal02.decodeString("");
            }

            if (((Integer)row.get(6)).intValue() != classType) {
              pc.sendPackets(new S_SystemMessage(new StringBuilder().append(SystemUtil.decodeString("")).append(classname).append(ConfigBossCrystal02.decodeString("")).toString()));
              return true;
            }
          }

          // A c1 value of 0 skips this check. A player with no c_power is refused. A player whose
          // c1 type is negative passes, and one with a non-negative type passes only when it
          // equals the row value.
          if (((Integer)row.get(7)).intValue() != 0) {
            String god = C1_Name_Table.get().get(((Integer)row.get(7)).intValue());

            if (pc.get_c_power() == null) {
              pc.sendPackets(new S_ServerMessage(new StringBuilder().append(SystemUtil.decodeString("")).append(god).append(ConfigBossCrystal02.decodeString("")).toString()));
              return true;
            }

            if ((pc.get_c_power().get_c1_type() >= 0) && (pc.get_c_power().get_c1_type() != ((Integer)row.get(7)).intValue())) {
              pc.sendPackets(new S_SystemMessage(new StringBuilder().append(SystemUtil.decodeString("")).append(god).append(ConfigBossCrystal02.decodeString("")).toString()));
              return true;
            }
          }

          // A minimum or maximum of 0 means that side is unbounded. With only a minimum, levels
          // below it are refused. With only a maximum, levels above it are refused. With both,
          // levels outside the range are refused. For example, with min 30 and max 50, levels 29
          // and 51 are refused and 30 through 50 pass.
          if ((((Integer)row.get(8)).intValue() != 0) && (((Integer)row.get(9)).intValue() == 0) && (pc.getLevel() < ((Integer)row.get(8)).intValue())) {
            pc.sendPackets(new S_SystemMessage(new StringBuilder().append(SystemUtil.decodeString("")).append(((Integer)row.get(8)).intValue()).append(ConfigBossCrystal02.decodeString("")).toString()));
            return true;
          }
          if ((((Integer)row.get(8)).intValue() == 0) && (((Integer)row.get(9)).intValue() != 0) && (pc.getLevel() > ((Integer)row.get(9)).intValue())) {
            pc.sendPackets(new S_SystemMessage(new StringBuilder().append(SystemUtil.decodeString("")).append(((Integer)row.get(9)).intValue()).append(ConfigBossCrystal02.decodeString("")).toString()));
            return true;
          }

          if ((((Integer)row.get(8)).intValue() != 0) && (((Integer)row.get(9)).intValue() != 0) && ((pc.getLevel() > ((Integer)row.get(9)).intValue()) || (pc.getLevel() < ((Integer)row.get(8)).intValue()))) {
            pc.sendPackets(new S_SystemMessage(new StringBuilder().append(SystemUtil.decodeString("")).append(((Integer)row.get(8)).intValue()).append(ConfigBossCrystal02.decodeString("")).append(((Integer)row.get(9)).intValue()).append(SystemUtil.decodeString("")).toString()));
            return true;
          }

          // A player whose turn level is below the row's value is refused. A value of 0 means no
          // requirement.
          if ((((Integer)row.get(10)).intValue() != 0) && (pc.getTurnLevel() < ((Integer)row.get(10)).intValue()))
          {
            pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigBossCrystal02.decodeString("")).append(((Integer)row.get(10)).intValue()).append(SystemUtil.decodeString("")).toString()));
            return true;
          }

          // Every item is checked before any is consumed, so a missing item leaves the inventory
          // untouched. items and counts are paired by index, so counts must have at least as many
          // entries as items.
          for (int i = 0; i < items.length; i++) {
            if (!pc.getInventory().checkItem(items[i], counts[i])) {
              L1Item item = ItemTable.get().getTemplate(items[i]);
              pc.sendPackets(new S_SystemMessage(new StringBuilder().append(item.getNameId()).append(ConfigBossCrystal02.decodeString("")).toString()));
              return true;
            }
          }
          for (int i = 0; i < items.length; i++) {
            pc.getInventory().consumeItem(items[i], counts[i]);
          }
          // Each skill id is cast on the player at the player's position, using the level at the
          // same index in levels, so levels must be at least as long as spells.
          for (int i = 0; i < spells.length; i++) {
            L1SkillUse skilluse = new L1SkillUse();
            skilluse.handleCommands(pc, spells[i], pc.getId(), pc.getX(), pc.getY(), levels[i], 4);
          }
          // break stops after the first full match, so later rows with the same NPC and name never
          // apply.
          success = true;
          break;
        }
      }
    }
    return success;
  }

  /**
   * Appends one row per result record without clearing buffRows first, so calling load again adds
   * every row a second time. An SQLException is printed, and the rows read before it stay in the
   * list.
   */
  public static void load() {
    Connection co = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    try {
      co = DatabaseFactory.get().getConnection();
      ps = co.prepareStatement(SystemUtil.decodeString(""));
      rs = ps.executeQuery();
      while (rs.next()) {
        ArrayList row = new ArrayList();
        row.add(parseInts(rs.getString(ConfigBossCrystal02.decodeString("")).split("")));
        row.add(rs.getString(SystemUtil.decodeString("")).split(""));
        row.add(parseInts(rs.getString(ConfigBossCrystal02.decodeString("")).split("")));
        row.add(parseInts(rs.getString(SystemUtil.decodeString("")).split("")));
        row.add(parseInts(rs.getString(ConfigBossCrystal02.decodeString("")).split("")));
        row.add(parseInts(rs.getString(SystemUtil.decodeString("")).split("")));
        // Index 6 equals the row's size at this point, so these explicit indexes append in order
        // and keep the layout that giveBuff reads.
        row.add(6, new Integer(rs.getInt(ConfigBossCrystal02.decodeString(""))));
        row.add(7, new Integer(rs.getInt(SystemUtil.decodeString(""))));
        row.add(8, new Integer(rs.getInt(ConfigBossCrystal02.decodeString(""))));
        row.add(9, new Integer(rs.getInt(SystemUtil.decodeString(""))));
        row.add(10, new Integer(rs.getInt(ConfigBossCrystal02.decodeString(""))));
        buffRows.add(row);
      }
    }
    catch (SQLException e)
    {
      e.printStackTrace();
    }
  }
}
