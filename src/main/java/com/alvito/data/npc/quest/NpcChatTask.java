/*
 * Runnable that, when run, waits seven seconds and then has the given NPC broadcast one chat line
 * to all viewers; any failure, including an interrupted sleep, is logged through Npc_Valok's
 * logger.
 */
package com.alvito.data.npc.quest;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.serverpackets.S_NpcChat;
import com.alvito.server.templates.L1PrivateShopBuyList;

class NpcChatTask implements Runnable {
	final Npc_Valok owner;
	private final L1NpcInstance npc;

	public NpcChatTask(final Npc_Valok npc_Valok, final L1NpcInstance npc) {
		this.owner = npc_Valok;
		this.npc = npc;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(7000);
			NpcChatTask.this.npc.broadcastPacketAll(new S_NpcChat(
					NpcChatTask.this.npc, L1PrivateShopBuyList.decrypt("")));

		} catch (final Exception e) {
			Npc_Valok.log.error(e.getLocalizedMessage(), e);
		}
	}
}
