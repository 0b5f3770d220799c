/*
 * Loads one properties file into thirty-one public static ints: ten random values, a graphic id,
 * ten HP-percent values and ten second values. `load` must run before these fields are read, or
 * they keep their initial 0. Each field is parsed in turn, and any failure (opening, decoding,
 * parsing) is rethrown as `ConfigErrorException`. A failure partway leaves earlier fields updated
 * and later ones unchanged. `Andy` is a reversible character transform that walks backwards over
 * its input, alternating between two XOR keys.
 */
package com.alvito.config;

import com.alvito.server.model.skillUse.L1SkillUseMode;
import com.alvito.server.templates.L1Gambling;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public final class ConfigBossCrystal14 {
   public static int BossGfx = 0;
   public static int BossHpPercent01 = 0;
   public static int BossHpPercent02 = 0;
   public static int BossHpPercent03 = 0;
   public static int BossHpPercent04 = 0;
   public static int BossHpPercent05 = 0;
   public static int BossHpPercent06 = 0;
   public static int BossHpPercent07 = 0;
   public static int BossHpPercent08 = 0;
   public static int BossHpPercent09 = 0;
   public static int BossHpPercent10 = 0;
   public static int BossSec01 = 0;
   public static int BossSec02 = 0;
   public static int BossSec03 = 0;
   public static int BossSec04 = 0;
   public static int BossSec05 = 0;
   public static int BossSec06 = 0;
   public static int BossSec07 = 0;
   public static int BossSec08 = 0;
   public static int BossSec09 = 0;
   public static int BossSec10 = 0;
   public static int BossRnd01 = 0;
   public static int BossRnd02 = 0;
   public static int BossRnd03 = 0;
   public static int BossRnd04 = 0;
   public static int BossRnd05 = 0;
   public static int BossRnd06 = 0;
   public static int BossRnd07 = 0;
   public static int BossRnd08 = 0;
   public static int BossRnd09 = 0;
   public static int BossRnd10 = 0;
   private static final String EMPTY = "";

   /**
    * Reads the file through a reader whose charset name comes from `L1Gambling.Andy`, then assigns
    * fields in order: the random values, the graphic id, the HP percents, then the seconds.
    */
   public static void load() throws ConfigErrorException {
      Properties set = new Properties();

      try {
         InputStream is = new FileInputStream(new File(""));
         InputStreamReader iSR = new InputStreamReader(is, L1Gambling.Andy(""));
         // `Properties.load` reads the whole stream before returning, so closing the stream right
         // afterwards loses nothing.
         set.load(iSR);
         is.close();
         // `getProperty` falls back to the second argument when the key is absent, so a missing
         // key only fails if that fallback is not a valid int. A present but non-numeric value
         // throws `NumberFormatException`, which the catch below turns into a config error.
         BossRnd01 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd02 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd03 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd04 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd05 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd06 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd07 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd08 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd09 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossRnd10 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossGfx = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent01 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent02 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent03 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent04 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent05 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent06 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent07 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent08 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent09 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossHpPercent10 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec01 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec02 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec03 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec04 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec05 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec06 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec07 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec08 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec09 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
         BossSec10 = Integer.parseInt(set.getProperty(L1SkillUseMode.Andy(""), L1Gambling.Andy("")));
      } catch (Exception e) {
         // Any exception is wrapped without its cause, so the original parse or I/O detail does
         // not reach the caller.
         throw new ConfigErrorException(L1SkillUseMode.Andy(""));
      } finally {
         // Runs on success and on failure, emptying the table; the parsed values live on only in
         // the static fields.
         set.clear();
      }

   }

   // Decodes a scrambled string: walks from the last char backwards, XOR-ing with two alternating keys.
   public static String Andy(Object object) {
      // The cast throws `ClassCastException` for a non-String argument and `length()` throws on
      // null, so callers must pass a String.
      String key = (String)object;
      int strLength = key.length();
      char[] chars = new char[strLength];
      // `(2 ^ 5)` is 7, and shifted left by 3 gives 56.
      int evenKey = (2 ^ 5) << 3;
      // Shift binds tighter than XOR, so this is 56 ^ 4 = 60.
      int oddKey = (2 ^ 5) << 3 ^ 4;

      // The key depends on a character's distance from the end, not on its index parity. For
      // length 3, indices 2, 1 and 0 use 60, 56 and 60. For length 2, indices 1 and 0 use 60 and
      // 56.
      for(int count = strLength - 1; count >= 0; --count) {
         chars[count] = (char)(key.charAt(count) ^ oddKey);
         // This second decrement, together with the loop's own, moves two positions per pass, one
         // for each key.
         --count;
         // For odd lengths the first character has already been handled with `oddKey` by this
         // point. Without the break, `charAt(-1)` would throw.
         if (count < 0) {
            break;
         }

         chars[count] = (char)(key.charAt(count) ^ evenKey);
      }

      // Since XOR is its own inverse, passing the result back through `Andy` restores the original
      // string.
      return new String(chars);
   }
}
