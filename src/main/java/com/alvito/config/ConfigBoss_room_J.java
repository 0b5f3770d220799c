/*
 * Holds boss-room settings as public static fields and fills them from a properties file in a
 * single pass of load(). load() reads every entry into a Properties object, parses the numeric
 * entries one by one with a fallback default, then parses twenty coordinate entries into
 * three-element int arrays, and finally clears the Properties object. The static initializer gives
 * every array the same default triple, so callers always see a non-null array, while the int
 * fields read 0 until load() assigns them. Any failure inside load() is rethrown as
 * ConfigErrorException, and fields already assigned by that point keep their new values.
 */
package com.alvito.config;

import com.alvito.server.templates.L1Castle;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has only static members and declares no constructor of its own, so every caller shares the same
 * values, and a later call to load() changes them for all of them.
 */
public final class ConfigBoss_room_J {
    /**
     * Used only for info messages, when a coordinate entry does not split into exactly three
     * parts.
     */
    private static Log log = LogFactory.getLog(ConfigBoss_room_J.class);
    
    /**
     * Each plain int setting stays 0 from class initialization until load() assigns it, and a
     * repeated load() overwrites it with the newly read value.
     */
    public static int BossLevel;
    /**
     * Declared int but parsed with Short.parseShort, so only values from -32768 to 32767 are
     * accepted.
     */
    public static int CleantimeSet;
    public static int ReadyTime;
    public static int bossroommapid;
    public static int bossclearmap;
    public static int bossmapid;
    public static int bosslocx;
    public static int bosslocy;
  
    /**
     * load() reads the minimum before the maximum and stores each exactly as parsed.
     */
    public static int BossPlayermax;
    public static int BossPlayermin;
    
    public static int EndBossRoom;
    /**
     * Preset by the static initializer and replaced by load() only when its entry splits into
     * three numeric parts.
     */
    public static int[] BossXYZ01;
    
    /**
     * Only seeds setXYZ, which each coordinate block overwrites from getProperty before reading
     * it.
     */
    private static final String EMPTY = "";
    /**
     * Twenty boss id fields, each read from its own entry, in order 1 through 20.
     */
    public static int BossId1;
    public static int BossId2;
    public static int BossId3;
    public static int BossId4;
    public static int BossId5;
    public static int BossId6;
    public static int BossId7;
    public static int BossId8;
    public static int BossId9;
    public static int BossId10;
    
    public static int BossId11;
    public static int BossId12;
    public static int BossId13;
    public static int BossId14;
    public static int BossId15;
    public static int BossId16;
    public static int BossId17;
    public static int BossId18;
    public static int BossId19;
    public static int BossId20;
    
    /**
     * Same rules as BossXYZ01: a default from the static initializer, replaced only by a
     * three-part entry.
     */
    public static int[] BossXYZ02;
    public static int[] BossXYZ03;
    public static int[] BossXYZ04;
    public static int[] BossXYZ05;
    public static int[] BossXYZ06;
    public static int[] BossXYZ07;
    public static int[] BossXYZ08;
    public static int[] BossXYZ09;
    public static int[] BossXYZ10;
    /**
     * Read right after the twenty boss ids, item id first, then count.
     */
    public static int BossIdItemId;
	 public static int BossIdItemCount;
    /**
     * Twenty spawn settings, read after the map and location settings, in order 1 through 20.
     */
    public static int SpawnBoss;
    public static int SpawnBoss2;
    public static int SpawnBoss3;
    public static int SpawnBoss4;
    public static int SpawnBoss5;
    public static int SpawnBoss6;
    public static int SpawnBoss7;
    public static int SpawnBoss8;
    public static int SpawnBoss9;
    public static int SpawnBoss10;
    public static int SpawnBoss11;
    public static int SpawnBoss12;
    public static int SpawnBoss13;
    public static int SpawnBoss14;
    public static int SpawnBoss15;
    public static int SpawnBoss16;
    public static int SpawnBoss17;
    public static int SpawnBoss18;
    public static int SpawnBoss19;
    public static int SpawnBoss20;
    /**
     * Filled by the second group of coordinate blocks, which use setXYZ in place of chaopath but
     * follow the same steps.
     */
    public static int[] BossXYZ11;
    public static int[] BossXYZ12;
    public static int[] BossXYZ13;
    public static int[] BossXYZ14;
    public static int[] BossXYZ15;
    public static int[] BossXYZ16;
    public static int[] BossXYZ17;
    public static int[] BossXYZ18;
    public static int[] BossXYZ19;
    public static int[] BossXYZ20;
	
	/**
	 * Must run before the int fields are used, because until then they hold 0. It can be called
	 * again, and each call overwrites whatever fields it reaches.
	 */
	public static void load()
    throws ConfigErrorException
{
	// Local to this call and emptied in the finally block, so entries from the file do not outlive
	// load().
	final Properties set = new Properties();
	
	try {
	    // The stream is closed on the success path once set.load has consumed it.
	    InputStream is = new FileInputStream(new File(""));
	    // Decodes the bytes with the charset name returned by L1Castle.text; if that name is not
	    // supported, the constructor throws, and the catch below turns that into
	    // ConfigErrorException.
	    InputStreamReader isr = new InputStreamReader(is, L1Castle.text(""));
	    // Reads every entry at once, so closing the underlying stream right after does not affect
	    // the later getProperty calls.
	    set.load(isr);
	    
	    is.close();
		 // Declared before the first coordinate group but only used from BossXYZ11 onward.
		 String setXYZ = EMPTY;
		 
	    // getProperty returns the second argument when the key is absent, and that text is then
	    // parsed too. For example, a value of "12" gives 12, while "12a" throws
	    // NumberFormatException and jumps straight to the catch, so no later field in this call is
	    // assigned.
	    BossLevel = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    ReadyTime = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    // Example: "300" stores 300, but "40000" exceeds the short range and throws even though
	    // the int field could hold it.
	    CleantimeSet = Short.parseShort(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 
	    BossPlayermin = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    BossPlayermax = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    
	    // Assignment order matters: if the entry for BossId5 fails to parse, BossId1 to BossId4
	    // hold the new values and BossId5 to BossId20 keep whatever they held before.
	    BossId1 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId2 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId3 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId4 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId5 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId6 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId7 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId8 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId9 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId10 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 
		 BossId11 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId12 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId13 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId14 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId15 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId16 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId17 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId18 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId19 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 BossId20 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 
		 
		 // Both item values are parsed the same way as the boss ids, with a default when the key
		 // is missing.
		 BossIdItemId = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    BossIdItemCount = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    
	    // Map and location settings come next; a parse failure here leaves every SpawnBoss field
	    // at its earlier value.
	    bossroommapid = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    bossclearmap = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 bossmapid = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 bosslocx = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 bosslocy = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 EndBossRoom = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 
		 // Last group of plain ints; all coordinate blocks run only after all twenty of these
		 // parse.
		 SpawnBoss = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss2 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss3 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss4 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss5 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss6 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss7 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss8 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss9 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss10 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
		 SpawnBoss11 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss12 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss13 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss14 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss15 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss16 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss17 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss18 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss19 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    SpawnBoss20 = Integer.parseInt(set.getProperty(ConfigEggSet.text(""), L1Castle.text("")));
	    
	    // The default is the empty string, so a missing key still reaches the comparison below. If
	    // the value equals the compared text, ignoring case, the whole block is skipped and
	    // BossXYZ01 keeps its current array.
	    String chaopath = set.getProperty(ConfigEggSet.text(""), "");
	    if (!chaopath.equalsIgnoreCase(L1Castle.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    // Only an exact three-part result replaces the array; two or four parts fall through
		    // to the log message.
		    if (temppath.length == 3) {
		    	// A new array is stored before any part is parsed. If the second part fails, for
		    	// example, the field is left holding the new array with its first element parsed
		    	// and its other elements 0, and the exception ends load().
		    	BossXYZ01 = new int[3];
		    	BossXYZ01[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ01[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ01[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      // After this message the array keeps its earlier value, which is either the static
		      // default or the result of a previous load().
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    // Reverses the roles of the two text sources: the key comes from L1Castle.text and the
	    // comparison uses ConfigEggSet.text. The blocks alternate this way through BossXYZ20.
	    chaopath = set.getProperty(L1Castle.text(""), "");
	    if (!chaopath.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ02 = new int[3];
		    	BossXYZ02[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ02[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ02[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    // Reuses chaopath, which getProperty overwrites first, so nothing carries over from the
	    // previous block.
	    chaopath = set.getProperty(ConfigEggSet.text(""), "");
	    if (!chaopath.equalsIgnoreCase(L1Castle.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ03 = new int[3];
		    	BossXYZ03[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ03[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ03[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    chaopath = set.getProperty(L1Castle.text(""), "");
	    if (!chaopath.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ04 = new int[3];
		    	BossXYZ04[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ04[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ04[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    chaopath = set.getProperty(ConfigEggSet.text(""), "");
	    if (!chaopath.equalsIgnoreCase(L1Castle.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ05 = new int[3];
		    	BossXYZ05[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ05[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ05[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    // Same split-and-replace steps, writing BossXYZ06.
	    chaopath = set.getProperty(L1Castle.text(""), "");
	    if (!chaopath.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ06 = new int[3];
		    	BossXYZ06[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ06[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ06[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    chaopath = set.getProperty(ConfigEggSet.text(""), "");
	    if (!chaopath.equalsIgnoreCase(L1Castle.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ07 = new int[3];
		    	BossXYZ07[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ07[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ07[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    chaopath = set.getProperty(L1Castle.text(""), "");
	    if (!chaopath.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ08 = new int[3];
		    	BossXYZ08[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ08[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ08[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    // The ninth block follows the odd-numbered pattern: the key from ConfigEggSet.text,
	    // compared against L1Castle.text.
	    chaopath = set.getProperty(ConfigEggSet.text(""), "");
	    if (!chaopath.equalsIgnoreCase(L1Castle.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ09 = new int[3];
		    	BossXYZ09[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ09[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ09[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    // Last block that uses chaopath; the following ten blocks switch to setXYZ.
	    chaopath = set.getProperty(L1Castle.text(""), "");
	    if (!chaopath.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    chaopath = chaopath.trim();
		    String[] temppath = chaopath.split("");
		    if (temppath.length == 3) {
		    	BossXYZ10 = new int[3];
		    	BossXYZ10[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ10[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ10[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
		 }
	    
	    // setXYZ is overwritten here before its first read, so its EMPTY seed is never the value
	    // that gets tested.
	    setXYZ = set.getProperty(ConfigEggSet.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(L1Castle.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ11 = new int[3];
		    	BossXYZ11[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ11[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ11[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    // Even-numbered blocks again take the key from L1Castle.text and compare it against
	    // ConfigEggSet.text.
	    setXYZ = set.getProperty(L1Castle.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ12 = new int[3];
		    	BossXYZ12[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ12[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ12[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    setXYZ = set.getProperty(ConfigEggSet.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(L1Castle.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ13 = new int[3];
		    	BossXYZ13[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ13[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ13[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    setXYZ = set.getProperty(L1Castle.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ14 = new int[3];
		    	BossXYZ14[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ14[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ14[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    // The replacement rules are unchanged: three parts replace BossXYZ15, any other count only
	    // logs.
	    setXYZ = set.getProperty(ConfigEggSet.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(L1Castle.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ15 = new int[3];
		    	BossXYZ15[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ15[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ15[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    setXYZ = set.getProperty(L1Castle.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ16 = new int[3];
		    	BossXYZ16[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ16[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ16[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    setXYZ = set.getProperty(ConfigEggSet.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(L1Castle.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ17 = new int[3];
		    	BossXYZ17[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ17[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ17[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    // A non-numeric part in this block leaves BossXYZ18 as a freshly allocated, partly filled
	    // array.
	    setXYZ = set.getProperty(L1Castle.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ18 = new int[3];
		    	BossXYZ18[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ18[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ18[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	    setXYZ = set.getProperty(ConfigEggSet.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(L1Castle.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ19 = new int[3];
		    	BossXYZ19[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ19[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ19[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(ConfigEggSet.text(""));
		    }
	    }
	    // Final block; once it finishes without an exception, load() returns and every field it
	    // reached holds the new values.
	    setXYZ = set.getProperty(L1Castle.text(""), "");
	    if (!setXYZ.equalsIgnoreCase(ConfigEggSet.text(""))) {
		    setXYZ = setXYZ.trim();
		    String[] temppath = setXYZ.split("");
		    if (temppath.length == 3) {
		    	BossXYZ20 = new int[3];
		    	BossXYZ20[0] = Integer.parseInt(temppath[0]);
		    	BossXYZ20[1] = Integer.parseInt(temppath[1]);
		    	BossXYZ20[2] = Integer.parseInt(temppath[2]);
		    }
		    else {
		      log.info(L1Castle.text(""));
		    }
	    }
	}
	catch (Exception e) {
	    // Catches any exception from opening, decoding, loading or parsing and throws a new
	    // ConfigErrorException whose only detail is the text from ConfigEggSet.text.
	    throw new ConfigErrorException(ConfigEggSet.text(""));
	}
	finally {
	    // Runs on success and on failure alike; only the Properties entries are cleared, and the
	    // static fields keep what was assigned.
	    set.clear();
	}
}
	
	static {
		// Runs once at class initialization, before load() can run, so a skipped or malformed
		// coordinate entry still leaves a usable three-element array. Each field gets its own
		// array object, so changing one element affects no other field.
		BossXYZ01 = new int[] { 32638, 32898, 5153 };
		BossXYZ02 = new int[] { 32638, 32898, 5153 };
		BossXYZ03 = new int[] { 32638, 32898, 5153 };
		BossXYZ04 = new int[] { 32638, 32898, 5153 };
		BossXYZ05 = new int[] { 32638, 32898, 5153 };
		BossXYZ06 = new int[] { 32638, 32898, 5153 };
		BossXYZ07 = new int[] { 32638, 32898, 5153 };
		BossXYZ08 = new int[] { 32638, 32898, 5153 };
		BossXYZ09 = new int[] { 32638, 32898, 5153 };
		BossXYZ10 = new int[] { 32638, 32898, 5153 };
		
		// The second ten arrays get the same three default values as the first ten.
		BossXYZ11 = new int[] { 32638, 32898, 5153 };
		BossXYZ12 = new int[] { 32638, 32898, 5153 };
		BossXYZ13 = new int[] { 32638, 32898, 5153 };
		BossXYZ14 = new int[] { 32638, 32898, 5153 };
		BossXYZ15 = new int[] { 32638, 32898, 5153 };
		BossXYZ16 = new int[] { 32638, 32898, 5153 };
		BossXYZ17 = new int[] { 32638, 32898, 5153 };
		BossXYZ18 = new int[] { 32638, 32898, 5153 };
		BossXYZ19 = new int[] { 32638, 32898, 5153 };
		BossXYZ20 = new int[] { 32638, 32898, 5153 };
		
	}
	

}
