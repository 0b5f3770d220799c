package com.alvito.server.serverpackets;

/**
 * Consignment sale prompt: NPC object id, dialogue id and text.
 */
public class S_CnsSell extends ServerBasePacket {

	public S_CnsSell(final int npcObjId, final String htmlId, final String text) {
		writeC(OpcodesServer.S_OPCODE_CNSSELL);
		writeD(npcObjId);
		writeS(htmlId);
		writeS(text);
	}
}
