/*
 * Grants class skills automatically from a table loaded once from the database. Each row becomes a
 * record of minimum level, skill ids and class type. forAutoLearnSkill loads the table on first
 * use, then for each record the player's level reaches and whose class type matches, passes every
 * listed id to learnSkill. learnSkill skips skills already mastered; for new ones it sends the
 * add-skill packet, sound and message, then records the mastery. A failed load empties the list
 * and clears the loaded flag, so the next call loads again.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.Server;
import com.alvito.config.ConfigEin;
import com.alvito.server.datatables.SkillsTable;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.datatables.lock.CharSkillReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_AddSkill;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Skills;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class AutoLearnSkill
{
  // each record: [0] minimum level, [1] skill ids (int[]), [2] class type (0 crown .. 6 illusionist)
  private static ArrayList skillList = new ArrayList();
  /**
   * Set to true before loadSkills runs, so one call triggers the load; loadSkills sets it back to
   * false on failure.
   */
  private static boolean loaded = false;
  public static final String TOKEN = "";
  
  /**
   * Walks every record in list order, and a player can match several records; each id is still
   * taught once, since learnSkill returns early for mastered skills.
   */
  public static void forAutoLearnSkill(L1PcInstance pc)
  {
    ArrayList record = null;
    // Lazy load on the first call; later calls reuse skillList as it stands.
    if (!loaded)
    {
      loaded = true;
      loadSkills();
    }
    int i = 0;
    while (i < skillList.size())
    {
      record = (ArrayList)skillList.get(i);
      // A minimum level equal to the player's level qualifies, e.g. a record at 15 applies to a
      // level-15 player but not a level-14 one.
      if (pc.getLevel() >= ((Integer)record.get(0)).intValue())
      {
        int skillIds[] = (int[])record.get(1);
        // Field [2] must equal the code for the player's class (0 crown, 1 knight, 2 wizard, 3
        // elf, 4 dark elf, 5 dragon knight, 6 illusionist); a record for another class matches no
        // branch and is passed over.
        if ((((Integer)record.get(2)).intValue() == 0) && (pc.isCrown()))
        {
          int j = 0;
          while (j < skillIds.length)
          {
            int skillid = skillIds[(j++)];
            learnSkill(pc, skillid);
          }
        }
        else if ((((Integer)record.get(2)).intValue() == 1) && (pc.isKnight()))
        {
          int k = 0;
          while (k < skillIds.length)
          {
            int skillid = skillIds[(k++)];
            learnSkill(pc, skillid);
          }
        }
        else if ((((Integer)record.get(2)).intValue() == 2) && (pc.isWizard()))
        {
          int m = 0;
          while (m < skillIds.length)
          {
            int skillid = skillIds[(m++)];
            learnSkill(pc, skillid);
          }
        }
        else if ((((Integer)record.get(2)).intValue() == 3) && (pc.isElf()))
        {
          int n = 0;
          while (n < skillIds.length)
          {
            int skillid = skillIds[(n++)];
            learnSkill(pc, skillid);
          }
        }
        else if ((((Integer)record.get(2)).intValue() == 4) && (pc.isDarkelf()))
        {
          int j = 0;
          while (j < skillIds.length)
          {
            int skillid = skillIds[(j++)];
            learnSkill(pc, skillid);
          }
        }
        else if ((((Integer)record.get(2)).intValue() == 5) && (pc.isDragonKnight()))
        {
          int j = 0;
          while (j < skillIds.length)
          {
            int skillid = skillIds[(j++)];
            learnSkill(pc, skillid);
          }
        }
        else if ((((Integer)record.get(2)).intValue() == 6) && (pc.isIllusionist()))
        {
          int j = 0;
          while (j < skillIds.length)
          {
            int skillid = skillIds[(j++)];
            learnSkill(pc, skillid);
          }
        }
      }
      i++;
    }
  }
  
  /**
   * Calls Server.main with null in an endless loop, swallowing any Exception so the call is made
   * again.
   */
  public static void main(String[] args)
  {
    for (;;)
    {
      try
      {
        Server.main(null);
      }
      catch (Exception e) {}
    }
  }
  
  /**
   * Teaches one skill id to the player, returning at once if it is already mastered, so repeated
   * calls are harmless.
   */
  private static void learnSkill(L1PcInstance pc, int skillid)
  {
    if (pc.isSkillMastery(skillid)) {
      return;
    }
    String skillName = "";
    int skillGroup = 0;
    
    // One slot per skill level, in the order S_AddSkill takes them; the switch fills at most one
    // slot and the rest stay zero.
    int LV1 = 0;
    int LV2 = 0;
    int LV3 = 0;
    int LV4 = 0;
    int LV5 = 0;
    int LV6 = 0;
    int LV7 = 0;
    int LV8 = 0;
    int LV9 = 0;
    int LV10 = 0;
    int LV11 = 0;
    int LV12 = 0;
    int LV13 = 0;
    int LV14 = 0;
    int LV15 = 0;
    int LV16 = 0;
    int LV17 = 0;
    int LV18 = 0;
    int LV19 = 0;
    int LV20 = 0;
    int LV21 = 0;
    int LV22 = 0;
    int LV23 = 0;
    int LV24 = 0;
    int LV25 = 0;
    int LV26 = 0;
    int LV27 = 0;
    int LV28 = 0;
    
    L1Skills l1skills = SkillsTable.get().getTemplate(skillid);
    int skill_level = l1skills.getSkillLevel();
    int skill_idd = l1skills.getId();
    skillName = l1skills.getName();
    // Two ids come from the template: getId fills the packet slot, and getSkillId is what
    // spellMastery stores.
    skillGroup = l1skills.getSkillId();
    
    // E.g. a template with skill level 3 puts its id in LV3 and leaves the other 27 slots at zero;
    // a level outside 1 to 28 matches no case and the packet carries all zeros.
    switch (skill_level)
    {
    case 1: 
      LV1 = skill_idd;
      break;
    case 2: 
      LV2 = skill_idd;
      break;
    case 3: 
      LV3 = skill_idd;
      break;
    case 4: 
      LV4 = skill_idd;
      break;
    case 5: 
      LV5 = skill_idd;
      break;
    case 6: 
      LV6 = skill_idd;
      break;
    case 7: 
      LV7 = skill_idd;
      break;
    case 8: 
      LV8 = skill_idd;
      break;
    case 9: 
      LV9 = skill_idd;
      break;
    case 10: 
      LV10 = skill_idd;
      break;
    case 11: 
      LV11 = skill_idd;
      break;
    case 12: 
      LV12 = skill_idd;
      break;
    case 13: 
      LV13 = skill_idd;
      break;
    case 14: 
      LV14 = skill_idd;
      break;
    case 15: 
      LV15 = skill_idd;
      break;
    case 16: 
      LV16 = skill_idd;
      break;
    case 17: 
      LV17 = skill_idd;
      break;
    case 18: 
      LV18 = skill_idd;
      break;
    case 19: 
      LV19 = skill_idd;
      break;
    case 20: 
      LV20 = skill_idd;
      break;
    case 21: 
      LV21 = skill_idd;
      break;
    case 22: 
      LV22 = skill_idd;
      break;
    case 23: 
      LV23 = skill_idd;
      break;
    case 24: 
      LV24 = skill_idd;
      break;
    case 25: 
      LV25 = skill_idd;
      break;
    case 26: 
      LV26 = skill_idd;
      break;
    case 27: 
      LV27 = skill_idd;
      break;
    case 28: 
      LV28 = skill_idd;
    }
    int _objid = pc.getId();
    pc.sendPackets(new S_AddSkill(pc, LV1, LV2, LV3, LV4, LV5, LV6, LV7, LV8, LV9, LV10, LV11, LV12, LV13, LV14, LV15, LV16, LV17, LV18, LV19, LV20, LV21, LV22, LV23, LV24, LV25, LV26, LV27, LV28));
    
    // Sound 224 is sent to the player and broadcast to nearby players as one packet object.
    S_SkillSound sound = new S_SkillSound(_objid, 224);
    pc.sendPackets(sound);
    pc.broadcastPacket(sound);
    
    // Server message 166 carries the skill name between two decoded strings.
    pc.sendPackets(new S_ServerMessage(166, CharItemBlessReading.decode("") + skillName + ConfigEin.decode("")));
    
    // Persists the mastery under the player's id with both trailing values zero; this runs after
    // the packets, so the client is told first.
    CharSkillReading.get().spellMastery(pc.getId(), skillGroup, skillName, 0, 0);
  }
  
  /**
   * Splits str by the delimiter characters in token. Type 1 returns int[], and Integer.parseInt
   * throws NumberFormatException on a non-numeric token. Type 2 returns String[], type 3 returns
   * the last token (null when there are none), and any other type returns null.
   */
  private static Object parseValues(String str, String token, int type)
  {
    StringTokenizer st = new StringTokenizer(str, token);
    // The token count fixes the array length before any token is read.
    int sLength = st.countTokens();
    int i = 0;
    String tmp = null;
    if (type == 1)
    {
      int[] values = new int[sLength];
      while (i < sLength)
      {
        tmp = st.nextToken();
        values[(i++)] = Integer.parseInt(tmp);
      }
      return values;
    }
    if (type == 2)
    {
      String[] values = new String[sLength];
      while (i < sLength)
      {
        tmp = st.nextToken();
        values[(i++)] = tmp;
      }
      return values;
    }
    if (type == 3)
    {
      String value = null;
      while (i < sLength)
      {
        tmp = st.nextToken();
        i++;
        value = tmp;
      }
      return value;
    }
    return null;
  }
  
  /**
   * Builds one record per result row in the order the rows arrive, appending to skillList without
   * clearing it first.
   */
  private static void loadSkills()
  {
    Connection con = null;
    try
    {
      con = DatabaseFactory.get().getConnection();
      
      Statement stat = con.createStatement();
      ResultSet rs = stat.executeQuery(CharItemBlessReading.decode(""));
      
      ArrayList record = null;
      if (rs != null) {
        while (rs.next())
        {
          record = new ArrayList();
          
          record.add(0, new Integer(rs.getInt(ConfigEin.decode(""))));
          // The id list is parsed only when all three checks on the row's string columns pass;
          // otherwise slot [1] holds null.
          if ((rs.getString(CharItemBlessReading.decode("")) != null) && (!rs.getString(ConfigEin.decode("")).equals("")) && (!rs.getString(CharItemBlessReading.decode("")).equals(ConfigEin.decode(""))))
          {
            // Type 1 yields an int[], which forAutoLearnSkill casts slot [1] back to.
            record.add(1, parseValues(rs.getString(CharItemBlessReading.decode("")), "", 1));
          }
          else
          {
            record.add(1, null);
          }
          record.add(2, new Integer(rs.getInt(ConfigEin.decode(""))));
          
          skillList.add(record);
        }
      }
      // Closes the connection only when it is still open on the success path.
      if ((con == null) || (con.isClosed())) {
        return;
      }
      con.close();
    }
    catch (Exception e)
    {
      // Clearing the list drops any rows already added, and resetting loaded makes the next
      // forAutoLearnSkill call start a fresh load.
      e.printStackTrace();
      skillList.clear();
      loaded = false;
    }
  }
  
  /**
   * Private, so the class is used only through its static methods.
   */
  private AutoLearnSkill() {}
}
