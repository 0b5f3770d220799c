package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.thread.GeneralThreadPool;

import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GM command {@code NPCID [COUNT [RANGE]]}: spawns COUNT (1) of the NPC within RANGE (5) tiles of the GM
 * (through {@link SpawnTask}; on map 5300 simulated players instead).
 */
public class L1SpawnDe implements L1CommandExecutor {

	static final Log _log = LogFactory.getLog(L1SpawnDe.class);

	private L1SpawnDe() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1SpawnDe();
	}

	@Override
	public void execute(final L1PcInstance pc, final String cmdName, final String arg) {
		if (pc == null) {
			return;
		}
		try {
			final StringTokenizer st = new StringTokenizer(arg);
			final int npcId = Integer.parseInt(st.nextToken());
			final int count = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 1;
			final int range = st.hasMoreTokens() ? Integer.parseInt(st.nextToken()) : 5;
			GeneralThreadPool.get().execute(new SpawnTask(this, pc, npcId, range, count));
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
			pc.sendPackets(new S_ServerMessage(261));
		}
	}
}
