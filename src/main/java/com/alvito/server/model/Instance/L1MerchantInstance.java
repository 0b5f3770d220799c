package com.alvito.server.model.Instance;

import com.alvito.server.templates.L1Npc;

/**
 * A merchant NPC (impl L1Merchant); its shop is its template's executor.
 */
public class L1MerchantInstance extends L1NpcInstance {

	public L1MerchantInstance(final L1Npc template) {
		super(template);
	}
}
