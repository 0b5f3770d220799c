package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.WorldDarkelf;

import java.util.Collection;

/**
 * HP regeneration of all dark elves, each second (like HprTimerKnight).
 */
public class HprTimerDarkElf extends HprTimerClass {

	@Override
	Collection<L1PcInstance> players() {
		return WorldDarkelf.get().all();
	}

	@Override
	HprTimerClass newTimer() {
		return new HprTimerDarkElf();
	}
}
