/*
 * Reads four int settings into static fields from a properties file. Each key comes from
 * PcLvSkillList.Andy and each default from L1SkillUseMode.Andy. The fields stay 0 until load()
 * succeeds.
 */
package com.alvito.config;

import com.alvito.list.PcLvSkillList;
import com.alvito.server.model.skillUse.L1SkillUseMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public final class ConfigGameTeleport_13 {

	public static int GameY;

	public static int GameMapId;

	public static int GameX;

	public static int GameMapTime;

	private static final String Andy = "";

	public static void load()
			throws ConfigErrorException {

		final Properties pp = new Properties();
		InputStream fis = null;
		try {
			fis = new FileInputStream(new File(Andy));
			pp.load(fis);
			fis.close();

			// The four parses run in sequence, so the first one that throws leaves every later
			// field unchanged.
			GameMapId = Integer.parseInt(pp.getProperty(
					PcLvSkillList.Andy(""), L1SkillUseMode.Andy("")));
			GameMapTime = Integer.parseInt(pp.getProperty(PcLvSkillList
					.Andy(""), L1SkillUseMode.Andy("")));
			GameX = Integer.parseInt(pp.getProperty(PcLvSkillList.Andy(
					""), L1SkillUseMode.Andy("")));
			GameY = Integer.parseInt(pp.getProperty(PcLvSkillList.Andy(
					""), L1SkillUseMode.Andy("")));

		} catch (final Exception e) {
			// The thrown ConfigErrorException takes its message from PcLvSkillList.Andy.
			throw new ConfigErrorException(PcLvSkillList
					.Andy(""));
		} finally {
			pp.clear();
		}
	}
}
