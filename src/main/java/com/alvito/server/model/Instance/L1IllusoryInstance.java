package com.alvito.server.model.Instance;

import com.alvito.server.model.L1Character;
import com.alvito.server.templates.L1Npc;

/**
 * An illusion of a character, made by its master.
 */
public class L1IllusoryInstance extends L1NpcInstance {

	public L1IllusoryInstance(final L1Npc template, final L1Character master) {
		super(template);
		setMaster(master);
	}
}
