package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1NpcInstance;

/**
 * An NPC speaks: object id, name id and text.
 */
public class S_NpcChat extends ServerBasePacket {

	public S_NpcChat(final L1NpcInstance npc, final String text) {
		writeC(OpcodesServer.S_OPCODE_NPCCHAT);
		writeD(npc.getId());
		writeS(npc.getNameId());
		writeS(text);
	}
}
