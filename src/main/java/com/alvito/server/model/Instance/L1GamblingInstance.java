package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A gambling NPC (impl L1Gambling); its game is its template's executor.
 */
public class L1GamblingInstance extends L1NpcInstance {

	public L1GamblingInstance(final L1Npc template) {
		super(template);
	}
}
