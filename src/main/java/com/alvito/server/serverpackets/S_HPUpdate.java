package com.alvito.server.serverpackets;

/**
 * The player's HP: current and maximum.
 */
public class S_HPUpdate extends ServerBasePacket {

	public S_HPUpdate(final int currentHp, final int maxHp) {
		writeC(OpcodesServer.S_OPCODE_HPUPDATE);
		writeH(currentHp);
		writeH(maxHp);
	}
}
