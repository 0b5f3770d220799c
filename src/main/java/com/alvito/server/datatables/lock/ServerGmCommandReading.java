package com.alvito.server.datatables.lock;

import com.alvito.server.datatables.sql.ServerGmCommandTable;
import com.alvito.server.datatables.storage.ServerGmCommandStorage;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Hands the GM command log to its storage, {@code ServerGmCommandTable}.
 */
public class ServerGmCommandReading {
	private static final ServerGmCommandReading _instance = new ServerGmCommandReading();

	private final ServerGmCommandStorage _storage = new ServerGmCommandTable();

	public static ServerGmCommandReading get() {
		return _instance;
	}

	private ServerGmCommandReading() {
	}

	/** Records the command line the GM (null: the console) ran. */
	public void create(final L1PcInstance pc, final String cmd) {
		_storage.create(pc, cmd);
	}

	public static String Andy(final Object obj) {
		return (String) obj;
	}

	public static String decode(final Object obj) {
		return Andy(obj);
	}
}
