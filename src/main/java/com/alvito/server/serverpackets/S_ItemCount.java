package com.alvito.server.serverpackets;

/**
 * Count prompt of an NPC dialogue: NPC object id, default (and min/max) count, dialogue id and text.
 */
public class S_ItemCount extends ServerBasePacket {

	public S_ItemCount(final int objId, final int count, final String htmlId) {
		writeC(OpcodesServer.S_OPCODE_ITEMCOUNT);
		writeD(objId);
		writeD(count);
		writeS(htmlId);
	}

	public S_ItemCount(final int objId, final int min, final int max, final String htmlId, final String text) {
		writeC(OpcodesServer.S_OPCODE_ITEMCOUNT);
		writeD(objId);
		writeD(min);
		writeD(max);
		writeS(htmlId);
		writeS(text);
	}
}
