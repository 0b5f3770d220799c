/*
 * Reads the integers GameMapId, GameMapTime, GameX and GameY from a properties file into static
 * fields. Keys come from L1ShopBuyOrderList.Andy and default values from ConfigDayReward06.Andy.
 * Any failure during loading is rethrown as a ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.model.shop.L1ShopBuyOrderList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_02 {
	public static int GameMapTime;

	public static int GameY;

	private static final String EMPTY = "";

	public static int GameX;

	public static int GameMapId;

	public static void load() throws ConfigErrorException {
		Properties set = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(""));
			set.load(is);
			is.close();

			// The assignments run top to bottom, so if parsing fails at GameX, GameMapId and
			// GameMapTime are already updated while GameY keeps its old value.
			GameMapId = Integer.parseInt(set.getProperty(
				L1ShopBuyOrderList.Andy(""), ConfigDayReward06.Andy("")));

			GameMapTime = Integer.parseInt(set.getProperty(
				L1ShopBuyOrderList.Andy(""), ConfigDayReward06.Andy("")));

			GameX = Integer.parseInt(set.getProperty(
				L1ShopBuyOrderList.Andy(""), ConfigDayReward06.Andy("")));

			GameY = Integer.parseInt(set.getProperty(
				L1ShopBuyOrderList.Andy(""), ConfigDayReward06.Andy("")));

		} catch (Exception e) {
			throw new ConfigErrorException(L1ShopBuyOrderList.Andy(""));

		} finally {
			// Empties the Properties object whether loading succeeded or threw.
			set.clear();
		}
	}

}
