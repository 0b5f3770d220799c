package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A guard NPC (impl L1Guard).
 */
public class L1GuardInstance extends L1NpcInstance {

	public L1GuardInstance(final L1Npc template) {
		super(template);
	}
}
