package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1NpcInstance;

/**
 * An NPC has nothing to buy from the player: NPC object id.
 */
public class S_NoSell extends ServerBasePacket {

	public S_NoSell(final L1NpcInstance npc) {
		writeC(OpcodesServer.S_OPCODE_NOSELL);
		writeD(npc.getId());
	}
}
