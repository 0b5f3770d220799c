package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A special-shop NPC (impl L1Cn); its shop is its template's executor.
 */
public class L1CnInstance extends L1NpcInstance {

	public L1CnInstance(final L1Npc template) {
		super(template);
	}
}
