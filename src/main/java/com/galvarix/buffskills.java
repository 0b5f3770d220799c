/*
 * Casts skills on a player who uses an item listed in a database table, loading that table the
 * first time any item is used. forItemUSe sets the loaded flag and calls loadSkillRows before
 * scanning skillRows. Each row holds, in order: item id, class value, minimum level, consume flag,
 * a skill id array or null, and skill level. Only the first row with the used item's id is
 * applied. Its class and level checks may refuse with a message; otherwise the item may be removed
 * and each skill cast. main only starts the server.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.Server;
import com.alvito.config.ConfigGameMap;
import com.alvito.server.datatables.lock.OtherUserBuyReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.serverpackets.S_SystemMessage;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class buffskills
{
  public static final String TOKEN = "";
  private static ArrayList skillRows = new ArrayList();
  /**
   * This flag is set true before loading. If loading throws, loadSkillRows sets it back to false
   * and clears the rows, so the next item use tries again.
   */
  private static boolean loaded = false;

  /**
   * Reads every record into skillRows. Any exception discards all rows read so far.
   */
  private static void loadSkillRows()
  {
    Connection conn = null;
    try {
      conn = DatabaseFactory.get().getConnection();
      Statement statement = conn.createStatement();
      ResultSet result = statement.executeQuery(ConfigGameMap.decodeString(""));

      ArrayList row = null;
      if (result != null)
        while (result.next()) {
          row = new ArrayList();

          row.add(0, new Integer(result.getInt(OtherUserBuyReading.decodeString(""))));

          row.add(1, new Integer(result.getInt(ConfigGameMap.decodeString("")))); 
          row.add(2, new Integer(result.getInt(OtherUserBuyReading.decodeString("")))); 
          row.add(3, new Integer(result.getInt(ConfigGameMap.decodeString(""))));

          // Position 4 is null when the skill text fails these checks; otherwise it is an int
          // array produced by parseToken with type 1. forItemUSe treats null as a row with no
          // skills.
          if ((result.getString(OtherUserBuyReading.decodeString("")) == null) || (result.getString(ConfigGameMap.decodeString("")).equals("")) || (result.getString(OtherUserBuyReading.decodeString("")).equals(ConfigGameMap.decodeString("")))) row.add(4, null); else {
            row.add(4, parseToken(result.getString(OtherUserBuyReading.decodeString("")), "", 1));
          }

          row.add(5, new Integer(result.getInt(ConfigGameMap.decodeString("")))); 
          skillRows.add(row);
        }
      if ((conn != null) && (!conn.isClosed()))
        conn.close();
    } catch (Exception e) {
      e.printStackTrace();
      skillRows.clear();
      loaded = false;
    }
  }

  /**
   * Passes null arguments to Server.main and discards any exception it throws.
   */
  public static void main(String[] args) {
    try {
      Server.main(null);
    } catch (Exception e) {
    }
  }

  public static void forItemUSe(L1PcInstance user, L1ItemInstance itemInstance)
  {
    int itemId = itemInstance.getItemId();
    ArrayList row = null;

    if (!loaded) {
      loaded = true;
      loadSkillRows();
    }

    for (int i = 0; i < skillRows.size(); i++) {
      row = (ArrayList)skillRows.get(i);
      if (((Integer)row.get(0)).intValue() == itemId) {
        // Uses the same class mapping as giveBuff: 0 means any class, and 1 to 7 follow the order
        // of the checks below. A player who matches none of them is refused by any nonzero value.
        if (((Integer)row.get(1)).intValue() != 0)
        {
          String classname = "";
          int classType = 0;

          if (user.isCrown()) classType = 1;
            else if (user.isKnight()) classType = 2;
            else if (user.isWizard()) classType = 3;
            else if (user.isElf()) classType = 4;
            else if (user.isDarkelf()) classType = 5;
            else if (user.isDragonKnight()) classType = 6;
           else if (user.isIllusionist()) classType = 7;

          switch (((Integer)row.get(1)).intValue()) { case 1:
            classname = OtherUserBuyReading.decodeString("");
            break;
          case 2:
            classname = ConfigGameMap.decodeString("");
            break;
          case 3:
            classname = OtherUserBuyReading.decodeString("");
            break;
          case 4:
            classname = ConfigGameMap.decodeString("");
            break;
          case 5:
            classname = OtherUserBuyReading.decodeString("");
            break;
          case 6:
            classname = ConfigGameMap.decodeString("");
            break;
          case 7:
            classname = OtherUserBuyReading.decodeString("");
          }

          if (((Integer)row.get(1)).intValue() != classType) {
            user.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameMap.decodeString("")).append(classname).append(OtherUserBuyReading.decodeString("")).toString()));
            return;
          }
        }

        // This row has only a minimum level, and 0 means none. For example, with a minimum of 40,
        // a level 39 player is refused.
        if ((((Integer)row.get(2)).intValue() != 0) && (user.getLevel() < ((Integer)row.get(2)).intValue())) {
          user.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameMap.decodeString("")).append(((Integer)row.get(2)).intValue()).append(OtherUserBuyReading.decodeString("")).toString()));
          return;
        }

        // A nonzero flag removes one of the used item after the checks pass and before any skill
        // runs. A row with no skills still consumes the item.
        if (((Integer)row.get(3)).intValue() != 0) {
          L1ItemInstance item = user.getInventory().findItemId(((Integer)row.get(0)).intValue());
          user.getInventory().removeItem(item.getId(), 1L);
        }

        // break leaves the loop and the method then ends, so later rows with the same item id are
        // never considered, just as after return.
        if ((int[])row.get(4) == null) {
          break;
        }

        int[] skills = (int[])row.get(4);
        int skillLevel = ((Integer)row.get(5)).intValue();

        // Every skill uses the row's single level, and the action graphic is sent to the player
        // and others once for each skill cast.
        for (int j = 0; j < skills.length; j++) {
          L1SkillUse skilluse = new L1SkillUse();
          skilluse.handleCommands(user, skills[j], user.getId(), user.getX(), user.getY(), skillLevel, 4);
          user.sendPacketsAll(new S_DoActionGFX(user.getId(), 19));
        }
        return;
      }
    }
  }

  /**
   * Splits src using the characters in del as delimiters. Type 1 returns an int array and throws
   * NumberFormatException on a non-numeric token. Type 2 returns a String array. Type 3 returns
   * the last token, or null when there are none. Any other type returns null.
   */
  private static Object parseToken(String src, String del, int type) {
    StringTokenizer token = new StringTokenizer(src, del);
    int elements = token.countTokens();
    int[] int_array = null;
    String[] str_array = null;
    String str = null;
    if (type == 1) {
      int_array = new int[elements];
      for (int i = 0; i < elements; i++) {
        str = token.nextToken();
        int_array[i] = Integer.parseInt(str);
      }
      return int_array;
    }
    if (type == 2) {
      str_array = new String[elements];
      for (int i = 0; i < elements; i++) {
        str = token.nextToken();
        str_array[i] = str;
      }
      return str_array;
    }
    if (type == 3) {
      // keeps the last token
      for (int i = 0; i < elements; i++) {
        str = token.nextToken();
      }

      return str;
    }

    return null;
  }
}
