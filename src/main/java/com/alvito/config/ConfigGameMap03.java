/*
 * Holds one map's entry settings as public static fields that load fills from a properties file,
 * so other code reads them directly once load has run. load reads every setting in a fixed order,
 * converting each with Integer.parseInt or Boolean.parseBoolean. Keys come from L1TeleportLoc.Andy
 * and fallback values from ConfigBossCrystal06.Andy. Any failure comes out as
 * ConfigErrorException.
 */
package com.alvito.config;

import com.alvito.server.templates.L1TeleportLoc;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameMap03 {

	/**
	 * Integer read second in load; a non-numeric value stops load here and raises
	 * ConfigErrorException.
	 */
	public static int GameMapKyo;

	/** 開啟地圖等待時間 */
	public static int DelayTime;

	/**
	 * Boolean.parseBoolean gives true only for the text true in any letter case, so any other
	 * value becomes false instead of failing.
	 */
	public static boolean GameMapOpen;

	/** 開啟地圖是否需要滿足時間 */
	public static boolean GameTimeOpen;

	/** 開啟地圖是否需要組隊 */
	public static boolean GameMapParty;

	/** 需要隊伍人數 */
	public static int GameMapPartyCount;

	/** 需要等級 */
	public static int GameMapLevel;

	/** 需要貢獻值 */
	public static int GameMapHonor;

	/** 轉生等級 */
	public static int GameMapTurnLevel;

	/** 是否需要消耗道具 */
	public static boolean GameMapConsume;

	/** 消耗道具編號 */
	public static int GameMapItem;

	/** 消耗道具數量 */
	public static int GameMapCount;

	/** 開始時間 */
	public static int GameTimeStart;

	/** 結束時間 */
	public static int GameTimeEnd;

	/** 進入地圖ID */
	public static int GameMapId;

	/** 進入時間 */
	public static int GameMapTime;

	/** 進入座標 */
	public static int GameX, GameY;

	/**
	 * Read near the end of load, so it keeps its previous value if any earlier setting fails to
	 * parse.
	 */
	public static boolean GameMapOpenHavePlaayer;

	/** 開啟地圖時間 */
	public static int GameTimeDay;

	private static final String EMPTY = "";

	/**
	 * Fields are assigned one at a time as they parse, so a failure part way leaves earlier fields
	 * updated and later ones unchanged; getProperty returns the fallback when a key is absent.
	 */
	public static void load() throws ConfigErrorException {
		final Properties properties = new Properties();
		try {
			final InputStream is = new FileInputStream(new File(EMPTY));
			properties.load(is);
			is.close();

			DelayTime = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapKyo = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapOpen = Boolean.parseBoolean(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameTimeOpen = Boolean.parseBoolean(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapParty = Boolean.parseBoolean(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapPartyCount = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapLevel = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapHonor = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapTurnLevel = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapConsume = Boolean.parseBoolean(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapItem = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapCount = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameTimeStart = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameTimeEnd = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapId = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapTime = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			// X is assigned before Y, so for example a bad Y value leaves a new X paired with the
			// old Y.
			GameX = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));
			GameY = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameMapOpenHavePlaayer = Boolean.parseBoolean(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

			GameTimeDay = Integer.parseInt(properties.getProperty(L1TeleportLoc.Andy(EMPTY), ConfigBossCrystal06.Andy(EMPTY)));

		} catch (final Exception e) {
			// A missing file, a read error and a non-numeric value all end here.
			throw new ConfigErrorException(L1TeleportLoc.Andy(EMPTY));
		} finally {
			// Runs on success and failure alike; parsed values already sit in the static fields,
			// so the map is not needed afterwards.
			properties.clear();
		}
	}
}
