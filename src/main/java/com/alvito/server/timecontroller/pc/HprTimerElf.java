package com.alvito.server.timecontroller.pc;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.WorldElf;

import java.util.Collection;

/**
 * HP regeneration of all elves, each second (like HprTimerKnight).
 */
public class HprTimerElf extends HprTimerClass {

	@Override
	Collection<L1PcInstance> players() {
		return WorldElf.get().all();
	}

	@Override
	HprTimerClass newTimer() {
		return new HprTimerElf();
	}
}
