package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.WorldCrown;

import java.util.Collection;

/**
 * HP regeneration of all royals, each second (like HprTimerKnight).
 */
public class HprTimerCrown extends HprTimerClass {

	@Override
	Collection<L1PcInstance> players() {
		return WorldCrown.get().all();
	}

	@Override
	HprTimerClass newTimer() {
		return new HprTimerCrown();
	}
}
