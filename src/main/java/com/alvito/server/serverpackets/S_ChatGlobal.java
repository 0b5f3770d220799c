/*
 * Builds the world-chat packet: opcode, then the speaker's name and the text, with no object id
 * sent.
 */
package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * World chat: speaker name and text.
 */
public class S_ChatGlobal extends ServerBasePacket {

	public S_ChatGlobal(final L1PcInstance pc, final String text) {
		writeC(OpcodesServer.S_OPCODE_CHATGLOBAL);
		writeS(pc.getName());
		writeS(text);
	}
}
