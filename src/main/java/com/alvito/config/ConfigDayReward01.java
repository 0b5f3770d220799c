/*
 * Loads seven integer settings for a daily reward from a properties file when load() runs. They
 * cover the item and how many are given, two level values, a required item with its count, and a
 * delay. L1MapsLimitTime.Andy supplies each property key and ConfigSkillKnight.Andy supplies each
 * default. The class has no decoder of its own.
 */
package com.alvito.config;

import com.alvito.server.templates.L1MapsLimitTime;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward01 {

    /**
     * Stays 0 until load() assigns it, as do the other six ints.
     */
    public static int DailyAwardsItem;
	
    public static int DailyAwardsCount;
	
    public static int DailyAwardsLevel;
    
    public static int DailyAwardsTurnLevel;
    
    /*方可領取DailyAwardsItem[道具]需要的道具*/
    public static int DailyAwardsNeedItem;
    
    /*領取多少個以上DailyAwardsNeedItem[道具]方可領取DailyAwardsItem[道具]*/
    public static int DailyAwardsNeedItemCount;
    
    /*二次領取的延遲時間*/
    public static int DailyAwardsDelayTime;

    private static final String EMPTY = "";

    /**
     * 參數設定檔值初使化
     * 
     * @throws ConfigErrorException
     *             當匯入設定檔發生錯誤.
     */
    public static void load() throws ConfigErrorException {
        final Properties set = new Properties();
        try {
            // If opening, reading or parsing fails, control jumps to the catch and the later
            // fields keep their previous values.
            final InputStream is = new FileInputStream(new File(""));
            set.load(is);
            is.close();

            // 對設定賦值
            DailyAwardsItem = Integer.parseInt(set.getProperty(
            		L1MapsLimitTime.Andy(""), ConfigSkillKnight.Andy("")));
            
            // A value that is not a valid int, or that lies outside the int range, throws
            // NumberFormatException and aborts the load here.
            DailyAwardsCount = Integer.parseInt(set.getProperty
            		(L1MapsLimitTime.Andy(""), ConfigSkillKnight.Andy("")));
            
            DailyAwardsLevel = Integer.parseInt(set.getProperty
            		(L1MapsLimitTime.Andy(""), ConfigSkillKnight.Andy("")));
            
            // 對設定賦值
            DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(
            		L1MapsLimitTime.Andy(""), ConfigSkillKnight.Andy("")));
            
            DailyAwardsNeedItem = Integer.parseInt(set.getProperty(
            		L1MapsLimitTime.Andy(""), ConfigSkillKnight.Andy("")));
            
            DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty
            		(L1MapsLimitTime.Andy(""), ConfigSkillKnight.Andy("")));
            
            DailyAwardsDelayTime = Integer.parseInt(set.getProperty
            		(L1MapsLimitTime.Andy(""), ConfigSkillKnight.Andy("")));

        } catch (final Exception e) {
            // Wraps every failure into one exception whose message comes from
            // L1MapsLimitTime.Andy; the cause is not attached.
            throw new ConfigErrorException(L1MapsLimitTime.Andy(""));

        } finally {
            // Runs on success and on failure.
            set.clear();
        }
    }

}
