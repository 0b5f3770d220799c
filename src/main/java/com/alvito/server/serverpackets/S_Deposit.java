package com.alvito.server.serverpackets;

/**
 * Clan warehouse deposit prompt: the object id.
 */
public class S_Deposit extends ServerBasePacket {

	public S_Deposit(final int objId) {
		writeC(OpcodesServer.S_OPCODE_DEPOSIT);
		writeD(objId);
	}
}
