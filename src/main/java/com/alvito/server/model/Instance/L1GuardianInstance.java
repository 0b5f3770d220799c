package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A guardian NPC (impl L1Guardian).
 */
public class L1GuardianInstance extends L1NpcInstance {

	public L1GuardianInstance(final L1Npc template) {
		super(template);
	}
}
