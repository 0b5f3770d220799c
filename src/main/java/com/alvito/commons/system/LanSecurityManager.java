package com.alvito.commons.system;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The banned IP addresses and names, each with the note of who banned it (filled by the IP ban
 * table, read by the GM commands, the game port and the login).
 */
public class LanSecurityManager {

	/** Banned IP address -> note. */
	public static final Map<String, String> BANIPMAP = new ConcurrentHashMap<String, String>();

	/** Banned name -> note. */
	public static final Map<String, String> BANNAMEMAP = new ConcurrentHashMap<String, String>();
}
