package com.alvito.server.serverpackets;

/**
 * Marks a target for others: target id, marker's id and a text.
 */
public class S_TrueTarget extends ServerBasePacket {

	public S_TrueTarget(final int targetId, final int objId, final String text) {
		writeC(OpcodesServer.S_OPCODE_TRUETARGET);
		writeD(targetId);
		writeD(objId);
		writeS(text);
	}
}
