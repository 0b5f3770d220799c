package com.alvito.server.serverpackets;

/**
 * Pink (attacker) name: object id and its time in seconds.
 */
public class S_PinkName extends ServerBasePacket {

	public S_PinkName(final int objId, final int time) {
		writeC(OpcodesServer.S_OPCODE_PINKNAME);
		writeD(objId);
		writeH(time);
	}
}
