package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * An effect shown on the ground as an NPC (impl L1Effect), usually set by a player and gone after its time.
 */
public class L1EffectInstance extends L1NpcInstance {

	public L1EffectInstance(final L1Npc template) {
		super(template);
	}
}
