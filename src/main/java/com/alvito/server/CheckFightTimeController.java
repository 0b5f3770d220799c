package com.alvito.server;

import com.alvito.config.ConfigFreeKill;

import java.util.HashSet;
import java.util.Set;

/**
 * The free fight maps (ConfigFreeKill.FREE_FIGHT_MAPS), where a death drops items.
 */
public class CheckFightTimeController {

	private static final CheckFightTimeController _instance = new CheckFightTimeController();

	/** The setting the map set was read from, to read it again when it changes. */
	private String _read;

	private Set<Integer> _maps = new HashSet<Integer>();

	public static CheckFightTimeController getInstance() {
		return _instance;
	}

	private CheckFightTimeController() {
	}

	/** True when the map is a free fight map. */
	public synchronized boolean isFightMap(final int mapId) {
		final String setting = ConfigFreeKill.FREE_FIGHT_MAPS;
		if (setting != null && !setting.equals(_read)) {
			final Set<Integer> maps = new HashSet<Integer>();
			for (final String id : setting.split(",")) {
				if (!id.trim().isEmpty()) {
					maps.add(Integer.parseInt(id.trim()));
				}
			}
			_maps = maps;
			_read = setting;
		}
		return _maps.contains(mapId);
	}
}
