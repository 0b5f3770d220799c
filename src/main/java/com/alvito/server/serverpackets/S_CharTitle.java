package com.alvito.server.serverpackets;

/**
 * A character's title: object id and title (empty when cleared).
 */
public class S_CharTitle extends ServerBasePacket {

	public S_CharTitle(final int objId) {
		writeC(OpcodesServer.S_OPCODE_CHARTITLE);
		writeD(objId);
		writeS("");
	}

	public S_CharTitle(final int objId, final StringBuilder title) {
		writeC(OpcodesServer.S_OPCODE_CHARTITLE);
		writeD(objId);
		writeS(title.toString());
	}
}
