package com.alvito.server.timecontroller.server;

import com.alvito.server.model.L1War;
import com.alvito.server.world.WorldWar;

/**
 * Stand-in for the castle war timer: a castle is at war while a war over it is listed in WorldWar.
 */
public class ServerWarExecutor {

	private static final ServerWarExecutor _instance = new ServerWarExecutor();

	public static ServerWarExecutor get() {
		return _instance;
	}

	private ServerWarExecutor() {
	}

	/** True while a war over this castle runs. */
	public boolean isNowWar(final int castleId) {
		for (final L1War war : WorldWar.get().getWarList()) {
			if (war.getCastleId() == castleId) {
				return true;
			}
		}
		return false;
	}
}
