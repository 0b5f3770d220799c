package com.alvito.server.datatables.lock;

/**
 * Banned IPs, MACs and accounts (table ban_ip): adds and removes a ban.
 */
public class IpReading {
	private static final IpReading _instance = new IpReading();

	public static IpReading get() {
		return _instance;
	}

	private IpReading() {
	}

	/** Bans {@code key} (an IP, a MAC or an account name), noting why. */
	public void add(final String key, final String info) {
		ReadingSql.update("INSERT INTO ban_ip (ip, info) VALUES (?, ?) ON DUPLICATE KEY UPDATE info = ?", key, info, info);
	}

	public void remove(final String key) {
		ReadingSql.update("DELETE FROM ban_ip WHERE ip = ?", key);
	}
}
