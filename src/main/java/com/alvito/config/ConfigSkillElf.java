/*
 * Reads a properties file into the public static fields below, so other code can use the numbers
 * once load() has run. load() opens the file named by the private path constant and lets
 * Properties parse it. It then fills each field in turn from a key and a default text returned by
 * other classes' Andy calls. Whole numbers go through Integer.parseInt and decimals through
 * Double.parseDouble, while the graphic setting is kept as raw text. Any failure, from a missing
 * file to one bad number, is rethrown as ConfigErrorException, and the Properties table is cleared
 * in both cases.
 */
package com.alvito.config;

import com.alvito.server.datatables.lock.ClanRecommendReading;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * 精靈技能設置<BR>
 * 未來性框架<BR>
 */
public final class ConfigSkillElf {

	/**
	 * Path given to File in load(). Without parentheses, ConfigSkillElf.Andy names this field.
	 */
	private static final String Andy = "";

	/**
	 * 法魔 1級-3級
	 */
	public static int BLOODY_SOULADDMP;

	/**
	 * 燃燒鬥志
	 */
	public static double FLAME_UP;
	
	/**
	 * 闇盲咒術 1級-3級
	 */
	public static int POLLUTE_WATER_RND1;
	public static int POLLUTE_WATER_RND2;
	public static int POLLUTE_WATER_RND3;
	public static double POLLUTE_WATER_MR;
	public static double POLLUTE_WATER_INT;

	/**
	 * 封印禁地 1級-3級
	 */
	public static int AREA_OF_SILENCE1;
	public static int AREA_OF_SILENCE2;
	public static int AREA_OF_SILENCE3;
	public static double AREA_OF_SILENCE_MR;
	public static double AREA_OF_SILENCE_INT;
	
	/**
	 * 大地屏障 1級-3級
	 */
	public static int EARTH_BIND1;
	public static int EARTH_BIND2;
	public static int EARTH_BIND3;
	public static double EARTH_BIND_MR;
	public static double EARTH_BIND_INT;

	/**
	 * 妖火 1級-3級
	 */
	public static int ELEMENTAL_FIRE_RND;
	public static int ELEMENTAL_FIRE_DMG;
	
	/**
	 * 疾風步 1級-3級
	 */
	public static int STRIKER_GALE1;
	public static int STRIKER_GALE2;
	public static int STRIKER_GALE3;
	public static double STRIKER_GALE_MR;
	public static double STRIKER_GALE_INT;
	
	/**
	 * 魔法消除 1級-3級
	 */
	public static int ERASE_MAGIC1;
	public static int ERASE_MAGIC2;
	public static int ERASE_MAGIC3;
	public static double ERASE_MAGIC_MR;
	public static double ERASE_MAGIC_INT;
	
	/**
	 * 三重矢貫
	 */
	public static String TRIPLE_ARROW_GFX;	
	/**
	 * Set by the last statement of load(), so a parse failure anywhere earlier leaves it at its
	 * previous value.
	 */
	public static int TripleArrow;	
	
	/**
	 * 妖精5-1.貫穿 - 發動內容：害怕狀態異常+發動機率：25%左右
	 */
	public static double Elf_Paralyze_MR; // 詭異氣息- 發動內容：木乃伊狀態異常。發動機率：25％左右
	public static double Elf_Paralyze_INT;
	public static int Elf_Paralyze1;// fire
	public static int Elf_Paralyze2;// 木乃伊
	public static int Elf_Paralyze3;// 害怕
	
	/**
	 * 5-2.消除咒術 - 發動內容：死亡神光+發動機率：25%左右
	 */
	public static double Elf_Cancellatino_MR;
	public static double Elf_Cancellatino_INT;
	public static int Elf_Cancellatino1;// 死亡之光
	public static int Elf_Cancellatino2;// 致死咒言-1
	public static int Elf_Cancellatino3;// 致死咒言-2
	
	/**
	 * 5Chance
	 */	
	public static int Elf_Fire_dmg;
	public static int Elf_Earth_hp;
	public static int Elf_Earth_mp;
	public static int Elf_Earth_dmg;
	public static int Elf_Wind_hit;
	public static int Elf_Wind_dmg;
	public static double Elf_Water_dmgR;
	
	/**
	 * Static fields hold Java's defaults (0, 0.0 or null) until this method assigns them.
	 */
	public static void load() throws ConfigErrorException {
		final Properties prop = new Properties();
		InputStream is = null;
		try {
			is = new FileInputStream(new File(ConfigSkillElf.Andy));
			prop.load(is);
			// The stream is closed as soon as Properties has read it, before any parsing, so a bad
			// number later does not hold the file open.
			is.close();
			is = null;
			
			// When the key is absent, getProperty returns the default text, so a missing key fails
			// only if that default cannot be parsed. Integer.parseInt rejects whitespace, and
			// Properties keeps trailing spaces, so a value written as "5 " with a trailing space
			// throws here.
			BLOODY_SOULADDMP = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			// Unlike Integer.parseInt, Double.parseDouble ignores leading and trailing spaces. It
			// accepts forms such as 2, 1.5 or 1e2.
			FLAME_UP = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			// Fields are assigned one at a time. If a later line throws, the fields already set
			// keep their new values and the rest keep their old ones, so a failed reload can leave
			// a mix.
			POLLUTE_WATER_RND1 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			POLLUTE_WATER_RND2 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			POLLUTE_WATER_RND3 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			POLLUTE_WATER_INT = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			POLLUTE_WATER_MR = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			AREA_OF_SILENCE1 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			AREA_OF_SILENCE2 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			AREA_OF_SILENCE3 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			AREA_OF_SILENCE_INT = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			AREA_OF_SILENCE_MR = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			EARTH_BIND1 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			EARTH_BIND2 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			EARTH_BIND3 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			EARTH_BIND_INT = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			EARTH_BIND_MR = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			ELEMENTAL_FIRE_RND = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			ELEMENTAL_FIRE_DMG = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			STRIKER_GALE1 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			STRIKER_GALE2 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			STRIKER_GALE3 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			STRIKER_GALE_INT = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			STRIKER_GALE_MR = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			ERASE_MAGIC1 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			ERASE_MAGIC2 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			ERASE_MAGIC3 = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			ERASE_MAGIC_INT = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			ERASE_MAGIC_MR = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
			// Stored as the property text with no parsing, so any value is accepted and its format
			// is left to whoever reads it.
			TRIPLE_ARROW_GFX = prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy(""));
			
			Elf_Fire_dmg = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			Elf_Earth_hp = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			Elf_Earth_mp = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			Elf_Earth_dmg = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			Elf_Wind_hit = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			Elf_Wind_dmg = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			Elf_Water_dmgR = Double.parseDouble(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			TripleArrow = Integer.parseInt(prop.getProperty(ClanRecommendReading.Andy(""), ConfigGameMap14.Andy("")));
			
		} catch (final Exception e) {
			// Every exception from opening, reading or parsing ends here, including
			// NumberFormatException for a bad number. It leaves as a ConfigErrorException whose
			// message comes from another class's Andy call.
			throw new ConfigErrorException(ClanRecommendReading.Andy(""));
		} finally {
			// Runs on success and failure alike and empties the parsed table. The values survive
			// only in the static fields.
			prop.clear();
		}
	}
	
}
