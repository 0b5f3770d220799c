package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.WorldIllusionist;

import java.util.Collection;

/**
 * HP regeneration of all illusionists, each second (like HprTimerKnight).
 */
public class HprTimerIllusionist extends HprTimerClass {

	@Override
	Collection<L1PcInstance> players() {
		return WorldIllusionist.get().all();
	}

	@Override
	HprTimerClass newTimer() {
		return new HprTimerIllusionist();
	}
}
