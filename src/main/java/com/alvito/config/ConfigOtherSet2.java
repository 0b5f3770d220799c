/*
 * Loads a game server's option and balance settings from a properties file into public static
 * fields that the rest of the program reads directly. A single call to load opens the file through
 * a reader with a set character encoding and fills a local Properties object. It then parses each
 * entry in a fixed order with the matching parser (boolean, int, long, double or raw string) and
 * assigns it to its field. Any failure is rethrown as ConfigErrorException, and the Properties
 * object is cleared in every case. The fields have no synchronization, and each call to load
 * simply overwrites them.
 */
package com.alvito.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 运行选项和平衡设定
 *
 */
public final class ConfigOtherSet2 {

    /**
     * Set by Integer.parseInt in load, after AddInt, IntBigger and IntRepeated, so a parse failure
     * in any of those leaves this value untouched.
     */
    public static int IntLess;

    public static int IntRepeated;
    public static int IntBigger;
    /**
     * Set with Boolean.parseBoolean, which never throws: it yields true only for the text "true"
     * in any letter case, and false for anything else, including null.
     */
    public static boolean AddInt;

    /**
     * The seven partynum fields are read one after another in load, so if one of them fails to
     * parse, the earlier ones already hold new values and the later ones keep their old ones.
     */
    public static int partynum1;
    public static int partynum2;
    public static int partynum3;
    public static int partynum4;
    public static int partynum5;
    public static int partynum6;
    public static int partynum7;

	public static int partyexplv;     // 多少級以上的組隊才吃到加倍經驗  

	/**
	 * The initial true holds only until load reaches this field's assignment, which comes early in
	 * load.
	 */
	public static boolean partyexp=true;

	//======================== 人形變身設置 =======================//
    public static int Evolution_Hp;

    /**
     * Parsed with Integer.parseInt, so unlike the boolean options, a non-numeric value aborts the
     * whole load.
     */
    public static int Evolution_Mp;

    public static boolean Evolution_Off;

    //寵物強化設置=========================================
    public static int MAX_DOLL_COUNT;
    /**
     * Read straight after MAX_DOLL_COUNT and parsed the same way.
     */
    public static int MAX_PRIEST_COUNT;

    //======================== 其他系統选项开关 =======================//
    public static double PCPC_NPC;

    /**
     * Parsed with Double.parseDouble, so both "2" and "1.5" are accepted, giving 2.0 and 1.5.
     */
    public static double PCPC_MAGIDMG;

    //王族攻擊加成係數
    public static double Crown_ADD_DAMAGEPC;
  //騎士攻擊加成係數
    public static double Knight_ADD_DAMAGEPC;
  //精靈攻擊加成係數
    public static double Elf_ADD_DAMAGEPC;
  //黑暗精靈攻擊加成係數
    public static double Darkelf_ADD_DAMAGEPC;
  //法師攻擊加成係數
    public static double Wizard_ADD_DAMAGEPC;
  //龍騎攻擊加成係數
    public static double DragonKnight_ADD_DAMAGEPC;
    //花騎攻擊加成係數
    public static double Illusionist_ADD_DAMAGEPC;

    //最大經驗獲得
    public static long MAX_EXP_GET;
    //最多組隊人數
    public static int MAX_PARTY_SIZE;


    public static boolean ALT_GM_HIDE;
    public static boolean ALT_GM_LOGIN_MSG;

    public static boolean AllNpcDropItem;
    public static boolean AllNpcDropItem2;
    public static int Rnd;
    public static int ItemId;
    public static int ItemCount;

    public static int Rnd2;
    public static int ItemId2;
    public static int ItemCount2;
    
    public static boolean Ground_Name;
    
  //自動增加技能
    public static boolean AutoAddSkill;
    
    
    /**
     * Read together with METE_MAX_COUNT near the end of the damage settings in load.
     */
    public static int METE_LEVEL;
    public static int METE_MAX_COUNT;

    //======================== 掉落設定 =======================//

    public static boolean Give_Item;
    /**
     * Kept as the raw property text with no parsing, so this entry can never make load fail.
     */
    public static String Item_Price;

    //killer stand message timer(sec)
    public static int KillMessage;

    //killer message
    public static int Kill_Message;

    //killer message add hp
    public static boolean HpMsg;
    //killer weapon message
    public static boolean KillWeaponMessage;

    //item broadcasting
    public static int Items_broadcasting;

    /**
     * Parsed as an int in load, between Items_broadcasting and Crystal_offset.
     */
    public static int AttrReturn;

    /**
     * ModDmg and BossDmg are parsed as doubles, one straight after the other.
     */
    public static double ModDmg;
    public static double BossDmg;

    public static int Crystal_offset;
    //娃娃召喚延遲(delay)
    public static int DE_SPAWN_TIMER;
    /**
     * Read straight after DE_SPAWN_TIMER.
     */
    public static int DE_SPAWN_TIMER_DELETE;


    //攻城失敗掉道具--------------------------------------------------------------------------------
    public static boolean Lost_Item_WarOpen;

    //攻城失敗掉經驗--------------------------------------------------------------------------------
    public static boolean Lost_Exp_WarOpen;

    //攻城失敗扣分數--------------------------------------------------------------------------------
    public static boolean Lost_Score_WarOpen;
    //掉落系統開關--------------------------------------------------------------------------------
    public static boolean Lost_Item_Open;

    //掉落道具數目--------------------------------------------------------------------------------
    public static int Lost_Item_Count;

    //是否掉技能----------------------------------------------------------------------------------
    public static boolean Lost_Skill_Open;

    //道具有幾%會被掉----------------------------------------------------------------------------------
    public static int Lost_Item_Rnd;

    //技能有幾%會被掉----------------------------------------------------------------------------------
    public static int Lost_Skill_Rnd;

    //掉落技能數目--------------------------------------------------------------------------------
    public static int Lost_Skill_Count;

    /**
     * The initial 0 is replaced when load reaches its assignment near the end; if load fails
     * before that point, 0 stays.
     */
    public static int Limitshop_cn=0;

    /**
     * Stored as unparsed text, like Item_Price.
     */
    public static String Restriction_map;

    /**
     * Stays null until a load finds exactly three parts in the spawn location entry, and is then
     * replaced by a new array rather than changed in place.
     */
    public static int[] NEW_CHAR_LOC;

    /**
     * The initial false holds until the assignment near the end of load runs.
     */
    public static boolean Learn_magic = false;

    /**
     * Used as the path given to File when load opens the settings.
     */
    private static final String EMPTY = "";

    /**
     * In the code shown, used only for the single info message written when the spawn location
     * does not split into three parts.
     */
    private static Log logger = LogFactory.getLog(ConfigOtherSet2.class);

    /**
     * 讀入設定檔。<br>
     * 
     * @throws ConfigErrorException
     */
    public static void load() throws ConfigErrorException {
    	// A fresh Properties object on each call, so no entries carry over from an earlier load.
    	Properties set = new Properties();
        try {
            // Reading through an InputStreamReader with an explicit charset lets non-ASCII values
            // decode by that encoding, instead of the ISO 8859-1 that Properties.load(InputStream)
            // would apply.
            final InputStream is = new FileInputStream(new File(
                    EMPTY)); // 檔案名稱
            final InputStreamReader isr = new InputStreamReader(is,
            		ConfigDoll_Chan.Andy("")); // 編碼模式
            // Reads every key and value into memory at once, so the lookups below no longer touch
            // the file.
            set.load(isr);
            // Closing the underlying byte stream releases the file; all later lookups work only on
            // the loaded Properties.
            is.close();

            AddInt = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Each getProperty call passes a default, and the resulting text goes straight to
            // Integer.parseInt. Text that is not an integer throws NumberFormatException, which
            // the catch turns into ConfigErrorException.
            IntBigger = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            IntRepeated = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            IntLess = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // ALT_GM_HIDE and ALT_GM_LOGIN_MSG are booleans, so a malformed value quietly becomes
            // false instead of stopping the load.
            ALT_GM_HIDE = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            ALT_GM_LOGIN_MSG = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            partyexp = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            /*---------------------------------------------------------------------------------------*/
          	
            partynum1 = Integer.parseInt(set.getProperty(
        		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Same pattern as partynum1; only the key passed to getProperty differs.
            partynum2 = Integer.parseInt(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            partynum3 = Integer.parseInt(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            partynum4 = Integer.parseInt(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            partynum5 = Integer.parseInt(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            partynum6 = Integer.parseInt(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            partynum7 = Integer.parseInt(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
    /*---------------------------------------------------------------------------------------*/
    
          	
       	partyexplv = Integer.parseInt(set.getProperty(
       			ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
        
        /* ======================== 人形變身設置 ======================== */

            Evolution_Hp = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Read next to Evolution_Hp, while the matching Evolution_Off switch is read much
            // later in load.
            Evolution_Mp = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Parsed as a double in the middle of the transform settings.
            PCPC_MAGIDMG = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
     
        /* ======================== 寵物強化設置 ======================== */
   
            MAX_DOLL_COUNT = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
      
            // A bad value here stops the load before any of the announcement and loss settings
            // below are assigned.
            MAX_PRIEST_COUNT = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));   
         
        /* ======================== 其他系統設置 ======================== */
    //	公告設置
            KillMessage = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));	//殺人結束後顯示在地板訊息時間	
          
            // Parsed as an int, next to the announcement display time.
            Items_broadcasting = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy(""))); 	//廣播物品  
          
            // Integer field; a parse failure here leaves Crystal_offset and every later field
            // unassigned.
            AttrReturn= Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            
            // Integer value read just before the doll spawn delay pair.
            Crystal_offset = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
 
    //娃娃召喚延遲(delay)
            DE_SPAWN_TIMER = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Paired with DE_SPAWN_TIMER; both are plain ints with no range check in load.
            DE_SPAWN_TIMER_DELETE = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
    //攻城失敗掉道具設置----------------------------------------------------------------------------
        //攻城失敗掉道具
            Lost_Item_WarOpen = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")))  ;
        //攻城失敗掉經驗
            Lost_Exp_WarOpen = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
        //攻城失敗扣分數
            Lost_Score_WarOpen = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
    //掉落系統設置----------------------------------------------------------------------------------
        //掉落系統開關
            Lost_Item_Open = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
        //掉落道具數目
            Lost_Item_Count = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
        //技能掉落開關
            Lost_Skill_Open = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
        //道具有幾%會被掉
            Lost_Item_Rnd = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
    
        //技能有幾%會被掉
            Lost_Skill_Rnd = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
    
        //掉落技能數目
            Lost_Skill_Count = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

        //殺人公告功能
            Kill_Message = Integer.parseInt(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Double.parseDouble accepts surrounding whitespace and forms such as "1" or "0.75".
            ModDmg = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Parsed just like ModDmg and stored separately.
            BossDmg = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Integer fields read as a pair; neither is compared to the other or to any bound
            // here.
            METE_LEVEL = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Read straight after METE_LEVEL, with no check that the two values fit together.
            METE_MAX_COUNT = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Read as a boolean, so any text other than "true" switches this option to false.
            Evolution_Off = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

        //殺死玩家使用武器提示
            KillWeaponMessage = Boolean.parseBoolean(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Rnd, ItemId and ItemCount are three separate int lookups, read one after another.
            Rnd = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Parsed as a plain int with no range check.
            ItemId = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Parsed as a plain int, like ItemId above it.
            ItemCount = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Boolean switch read just before its own Rnd2, ItemId2 and ItemCount2 values.
            AllNpcDropItem2 = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Parsed as an int like Rnd.
            Rnd2 = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Parsed as an int like ItemId.
            ItemId2 = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Parsed as an int like ItemCount.
            ItemCount2 = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Boolean option, so an unreadable value gives false.
            Ground_Name = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Boolean option, parsed the same way as Ground_Name.
            AutoAddSkill = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

    //掉落設置------------------------------------------------------------------------------------
    Give_Item = Boolean.parseBoolean(set.getProperty(
    ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

        //殺死玩家隨機回血
            HpMsg = Boolean.parseBoolean(set.getProperty(
            ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Parsed as an int; load does no range check, so zero or a negative number is stored
            // as given.
            MAX_PARTY_SIZE = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Parsed as a double, late in load.
            PCPC_NPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

    // Raw string assignment that cannot throw, so this step never triggers the catch.
    Item_Price = set.getProperty(ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy(""));

            // Long.parseLong accepts values beyond the int range, for example 3000000000, which
            // Integer.parseInt would reject.
            MAX_EXP_GET = Long.parseLong(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // The seven class coefficients are read in a fixed order with Double.parseDouble; a
            // bad value stops at that class and leaves the later ones unchanged.
            Crown_ADD_DAMAGEPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Same parsing as Crown_ADD_DAMAGEPC.
            Knight_ADD_DAMAGEPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Same parsing as the coefficients above.
            Elf_ADD_DAMAGEPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Same parsing as the coefficients above.
            Darkelf_ADD_DAMAGEPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Same parsing as the coefficients above.
            Wizard_ADD_DAMAGEPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Same parsing as the coefficients above.
            DragonKnight_ADD_DAMAGEPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Last of the class coefficients; once it parses, all seven hold new values.
            Illusionist_ADD_DAMAGEPC = Double.parseDouble(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));

            // Overwrites the field's initial false.
            Learn_magic = Boolean.parseBoolean(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Overwrites the field's initial 0.
            Limitshop_cn = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy("")));
            // Taken as raw text, with no validation in load.
            Restriction_map = set.getProperty(
            		ConfigGameTeleport_10.Andy(""), ConfigDoll_Chan.Andy(""));

            // 新角色出生座標，需為三個數值
            final String newCharLoc = set.getProperty(ConfigGameTeleport_10.Andy(""), "");
            // The comparison ignores letter case, so a value that matches the compared text in any
            // case skips parsing and leaves NEW_CHAR_LOC as it was.
            if (!newCharLoc.equalsIgnoreCase(ConfigDoll_Chan.Andy(""))) {
                // Trimming first stops surrounding whitespace from ending up inside the first or
                // last part.
                final String[] locParts = newCharLoc.trim().split("");
                // Only an exact count of three is accepted. For example, parts "32700", "32800"
                // and "4" give the array {32700, 32800, 4}.
                if (locParts.length == 3) {
                    // A new array is built and assigned only here, so code already holding the
                    // earlier array keeps the old coordinates.
                    NEW_CHAR_LOC = new int[3];
                    // A part that is not an integer throws, the catch turns that into
                    // ConfigErrorException, and NEW_CHAR_LOC keeps its earlier value.
                    NEW_CHAR_LOC[0] = Integer.parseInt(locParts[0]);
                    // Same parsing as the first part.
                    NEW_CHAR_LOC[1] = Integer.parseInt(locParts[1]);
                    // Same parsing as the first part.
                    NEW_CHAR_LOC[2] = Integer.parseInt(locParts[2]);
                } else {
                    // A wrong part count is only logged and does not fail the load.
                    logger.info(ConfigGameTeleport_10.Andy(""));
                }
            }
      
        } catch (Exception e) {
            // I/O, format and null errors all arrive here as one exception type, and every field
            // assigned before the failure keeps its new value.
            throw new ConfigErrorException(ConfigDoll_Chan.Andy(""));

        } finally {
            // Runs on both success and failure, dropping the loaded entries once the fields have
            // been assigned.
            set.clear();
            // The local reference is discarded here as well; nothing outside load refers to this
            // Properties object.
            set = null;
        }
    }
    
}
