/*
 * Loads seven daily-award integer settings from a properties file into public static fields
 * through one load() call. Each value comes from Integer.parseInt over a property whose key and
 * default are both produced by Andy calls on other classes. Until load() succeeds, every field
 * holds Java's default 0. Any failure while opening, reading or parsing is rethrown as
 * ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1NpcChat;
import com.galvarix.L1WilliamSystemMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward03 {

    private static final String EMPTY_STRING = "";
    
    /**
     * Public and non-final, so each load() call overwrites it and callers read the value directly.
     */
    public static int DailyAwardsTurnLevel;    

    public static int DailyAwardsLevel;    
    
    public static int DailyAwardsNeedItem;    
    
    public static int DailyAwardsNeedItemCount;    
    
    public static int DailyAwardsDelayTime;    
    
    public static int DailyAwardsItem;
    
    public static int DailyAwardsCount;

    /**
     * 載入檔案
     * 
     * @throws ConfigErrorException
     */
    public static void load() throws ConfigErrorException {
        final Properties set = new Properties();
        try {
            final InputStream is = new FileInputStream(new File(EMPTY_STRING));
            set.load(is);
            is.close();
            
            // The assignments run in order, so if one parse throws, the fields above it already
            // hold new values and those below keep their previous ones.
            DailyAwardsItem = Integer.parseInt(set.getProperty(
                    L1NpcChat.Andy(""),
                    L1WilliamSystemMessage.Andy("")));
            DailyAwardsCount = Integer.parseInt(set.getProperty(
                    L1NpcChat.Andy(""),
                    L1WilliamSystemMessage.Andy("")));
            
            DailyAwardsLevel = Integer.parseInt(set.getProperty(
                    L1NpcChat.Andy(""),
                    L1WilliamSystemMessage.Andy("")));
            DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(
                    L1NpcChat.Andy(""),
                    L1WilliamSystemMessage.Andy("")));
            DailyAwardsNeedItem = Integer.parseInt(set.getProperty(
                    L1NpcChat.Andy(""),
                    L1WilliamSystemMessage.Andy("")));
            DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty(
                    L1NpcChat.Andy(""),
                    L1WilliamSystemMessage.Andy("")));
            DailyAwardsDelayTime = Integer.parseInt(set.getProperty(
                    L1NpcChat.Andy(""),
                    L1WilliamSystemMessage.Andy("")));
        } catch (final Exception e) {
            // Because Exception is caught, a stream error and a NumberFormatException from any of
            // the seven fields all end up as this one exception type.
            throw new ConfigErrorException(L1NpcChat.Andy(""));
        } finally {
            // Runs on both success and failure; the ints already hold the parsed copies, so
            // emptying the Properties loses nothing.
            set.clear();
        }
    }
}
