package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.WorldDragonKnight;

import java.util.Collection;

/**
 * HP regeneration of all dragon knights, each second (like HprTimerKnight).
 */
public class HprTimerDragonKnight extends HprTimerClass {

	@Override
	Collection<L1PcInstance> players() {
		return WorldDragonKnight.get().all();
	}

	@Override
	HprTimerClass newTimer() {
		return new HprTimerDragonKnight();
	}
}
