package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * A character takes another graphic: the player's (and NPC's) object id, then the graphic id.
 */
public class S_ChangeShape extends ServerBasePacket {

	public S_ChangeShape(final L1PcInstance pc, final int gfxId) {
		writeC(OpcodesServer.S_OPCODE_CHANGESHAPE);
		writeD(pc.getId());
		writeH(gfxId);
	}

	public S_ChangeShape(final L1PcInstance pc, final L1NpcInstance npc, final int gfxId) {
		writeC(OpcodesServer.S_OPCODE_CHANGESHAPE);
		writeD(pc.getId());
		writeD(npc.getId());
		writeH(gfxId);
	}
}
