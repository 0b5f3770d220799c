package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.command.GmHtml;
import com.alvito.server.datatables.PolyTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1PolyMorph;
import com.alvito.server.world.WorldNpc;
import com.galvarix.NpcQuest;
import com.galvarix.WilliamBuff;

/**
 * An NPC action: the NPC's object id, the command and an amount (from a count prompt, else 0),
 * handed to the NPC's action executor.
 */
public class C_NPCAction extends ClientBasePacket {

	/** Range within which a player can deal with an NPC. */
	private static final int RANGE = 20;

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final int objId = readD();
			final String cmd = readS();
			final long amount = readD() & 0xffffffffL;

			final L1PcInstance pc = client.getActiveChar();
			// a GM page (GmHtml) is opened under the GM's own id: the answer goes back to it
			if (objId == pc.getId()) {
				// the answer to the polymorph scroll's list (Sosc_Poly): the chosen form, then the state ends
				if (pc.isItemPoly()) {
					final PolyTable.Form form = PolyTable.get().getForm(cmd);
					if (form != null) {
						L1PolyMorph.doPoly(pc, form.polyId(), form.time(), 1);
					}
					pc.setItemPoly(false);
					pc.setPolyScroll(null);
					return;
				}
				final GmHtml gmHtml = (pc.get_other() != null) ? pc.get_other().get_gmHtml() : null;
				if (gmHtml != null) {
					gmHtml.action(cmd);
				}
				return;
			}
			final L1NpcInstance npc = WorldNpc.get().map().get(objId);
			if (npc == null || !inSight(pc, npc)) {
				return;
			}
			// the custom quests (NpcQuest) and buffs (WilliamBuff) answer first
			if (NpcQuest.forNpcQuest(cmd, pc, npc, npc.getNpcId(), objId) || WilliamBuff.giveBuff(pc, npc, cmd)
					|| npc.ACTION == null) {
				return;
			}
			npc.ACTION.action(pc, npc, cmd, amount);
		} finally {
			over();
		}
	}

	/** True when the NPC stands on the player's map within {@link #RANGE}. */
	static boolean inSight(final L1PcInstance pc, final L1NpcInstance npc) {
		return pc.getMapId() == npc.getMapId()
				&& Math.abs(pc.getX() - npc.getX()) <= RANGE
				&& Math.abs(pc.getY() - npc.getY()) <= RANGE;
	}
}
