/*
 * Holds the same seven daily-reward integers as ConfigDayReward01, loaded by an identical load()
 * routine. Here ConfigGameTeleport_14.Andy supplies the keys and the error message, and
 * ServerGmCommandReading.Andy supplies the defaults. Its own Andy undoes a two-key XOR on a
 * string, and decode and decrypt both pass straight to it.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.ServerGmCommandReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigDayReward02 {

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
	 * 由尾端往前，以兩組鍵值交替對每個字元做 XOR 還原字串
	 * @param arg
	 * @return
	 */
	public static String Andy(final Object arg) {
		final int key1 = 2 << 3 ^ 2;
		// A null arg throws NullPointerException and a non-String throws ClassCastException; an
		// empty string comes back empty.
		final char[] strArray = ((String) arg).toCharArray();
		int tail = strArray.length - 1;
		// key11 is 4 << 3 = 32. key22 is ((3 ^ 5) << 4) ^ (3 << 1) = 96 ^ 6 = 102, because shifts
		// bind tighter than XOR.
		final int key11 = 4 << 3;
		final int key22 = (3 ^ 5) << 4 ^ 3 << 1;
		// The tail char gets 102, the one before it 32, and so on. For length 3, index 2 gets 102,
		// index 1 gets 32 and index 0 gets 102. A second pass restores the input, since each XOR
		// undoes itself.
		while (tail >= 0) {
			strArray[tail] = (char) (strArray[tail] ^ key22);
			tail--;
			// Stops an odd-length array before the second XOR would use index -1.
			if (tail < 0) {
				break;
			}
			strArray[tail] = (char) (strArray[tail] ^ key11);
			tail--;
		}
		return new String(strArray);
	}

    /**
     * 參數設定檔值初使化
     * 
     * @throws ConfigErrorException
     *             當匯入設定檔發生錯誤.
     */
    public static void load() throws ConfigErrorException {
        final Properties set = new Properties();
        try {
            final InputStream is = new FileInputStream(new File(""));
            set.load(is);
            is.close();

            // 對設定賦值
            DailyAwardsItem = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_14.Andy(""), ServerGmCommandReading.Andy("")));
            
            // A value that is not a valid int throws NumberFormatException, so later fields keep
            // their previous values.
            DailyAwardsCount = Integer.parseInt(set.getProperty
            		(ConfigGameTeleport_14.Andy(""), ServerGmCommandReading.Andy("")));
            
            DailyAwardsLevel = Integer.parseInt(set.getProperty
            		(ConfigGameTeleport_14.Andy(""), ServerGmCommandReading.Andy("")));
            
            // 對設定賦值
            DailyAwardsTurnLevel = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_14.Andy(""), ServerGmCommandReading.Andy("")));
            
            DailyAwardsNeedItem = Integer.parseInt(set.getProperty(
            		ConfigGameTeleport_14.Andy(""), ServerGmCommandReading.Andy("")));
            
            DailyAwardsNeedItemCount = Integer.parseInt(set.getProperty
            		(ConfigGameTeleport_14.Andy(""), ServerGmCommandReading.Andy("")));
            
            DailyAwardsDelayTime = Integer.parseInt(set.getProperty
            		(ConfigGameTeleport_14.Andy(""), ServerGmCommandReading.Andy("")));

        } catch (final Exception e) {
            // Wraps every failure, whether opening, reading or parsing; the cause is not attached.
            throw new ConfigErrorException(ConfigGameTeleport_14.Andy(""));

        } finally {
            // Runs on both paths, so set holds no entries once load returns.
            set.clear();
        }
    }

	/**
	 * Same result as Andy, and decrypt below behaves the same way.
	 */
	public static String decode(final Object obj) {
		return Andy(obj);
	}

	public static String decrypt(final Object obj) {
		return Andy(obj);
	}
}
