package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Chat line of a player shown outside: the player id and name.
 */
public class S_ChatOut extends ServerBasePacket {

	public S_ChatOut(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_CHATOUT);
		writeD(pc.getId());
		writeS(pc.getName());
	}
}
