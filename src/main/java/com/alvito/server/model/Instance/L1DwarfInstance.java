package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A warehouse keeper NPC (impl L1Dwarf); its warehouse is its template's executor.
 */
public class L1DwarfInstance extends L1NpcInstance {

	public L1DwarfInstance(final L1Npc template) {
		super(template);
	}
}
