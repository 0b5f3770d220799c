package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Normal chat: speaker id, name and text.
 */
public class S_Chat extends ServerBasePacket {

	public S_Chat(final L1PcInstance pc, final String text) {
		writeC(OpcodesServer.S_OPCODE_CHAT);
		writeD(pc.getId());
		writeS(pc.getName());
		writeS(text);
	}
}
