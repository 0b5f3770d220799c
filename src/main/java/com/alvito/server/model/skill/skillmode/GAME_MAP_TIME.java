package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.timecontroller.server.ServerUseMapTimer;

/**
 * The end of a player's time on a timed map (96NN from Npc_GameMapNN, 98NN from GameTeleport): a player
 * still on the config's GameMapId goes back to town; after a game map's time, no entry for its DelayTime
 * minutes (97NN).
 */
public class GAME_MAP_TIME extends SkillMode {

	/** The config class (ConfigGameMapNN or ConfigGameTeleport_NN). */
	private final String _config;

	/** The effect that refuses entry afterwards (0: none). */
	private final int _delaySkillId;

	public GAME_MAP_TIME(final String config, final int delaySkillId) {
		_config = config;
		_delaySkillId = delaySkillId;
	}

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha, final L1Magic magic, final int integer)
			throws Exception {
		return 0;
	}

	@Override
	public int start(final L1NpcInstance npc, final L1Character cha, final L1Magic magic, final int integer)
			throws Exception {
		return 0;
	}

	@Override
	public void start(final L1PcInstance srcpc, final Object obj) throws Exception {
	}

	@Override
	public void stop(final L1Character cha) throws Exception {
		if (!(cha instanceof L1PcInstance)) {
			return;
		}
		final L1PcInstance pc = (L1PcInstance) cha;
		final Class<?> config = Class.forName(_config);
		if (pc.getMapId() == config.getField("GameMapId").getInt(null)) {
			L1Teleport.teleport(pc, ServerUseMapTimer.TOWN_X, ServerUseMapTimer.TOWN_Y, ServerUseMapTimer.TOWN_MAP,
					5, true);
		}
		final int delay = _delaySkillId > 0 ? config.getField("DelayTime").getInt(null) : 0;
		if (delay > 0) {
			pc.setSkillEffect(_delaySkillId, delay * 60 * 1000);
		}
	}
}
