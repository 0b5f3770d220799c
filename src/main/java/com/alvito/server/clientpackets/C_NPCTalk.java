package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.command.GmHtml;
import com.alvito.server.model.Instance.L1DeInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.world.WorldNpc;
import com.galvarix.NpcAction;

/**
 * Talking to an NPC (its object id): its talk executor answers when the NPC is in sight.
 */
public class C_NPCTalk extends ClientBasePacket {

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final int objId = readD();

			final L1PcInstance pc = client.getActiveChar();
			final L1NpcInstance npc = WorldNpc.get().map().get(objId);
			// a GM talking to a simulated player (DE) gets its GM page (GmHtml)
			if (npc instanceof L1DeInstance && pc.isGm() && C_NPCAction.inSight(pc, npc)) {
				pc.set_outChat((L1DeInstance) npc);
				new GmHtml(pc).show((L1DeInstance) npc);
				return;
			}
			if (npc == null || !C_NPCAction.inSight(pc, npc)) {
				return;
			}
			// the custom NPC pages (NpcAction) answer first
			if (NpcAction.forNpcAction(pc, npc.getNpcId(), npc.getId()) || npc.TALK == null) {
				return;
			}
			npc.TALK.talk(pc, npc);
		} finally {
			over();
		}
	}
}
