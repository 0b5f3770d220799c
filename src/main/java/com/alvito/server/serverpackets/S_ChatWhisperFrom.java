/*
 * Builds the received-whisper packet: opcode, sender name, then the text, with no object id
 * written.
 */
package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Whisper received: sender name and text.
 */
public class S_ChatWhisperFrom extends ServerBasePacket {

	public S_ChatWhisperFrom(final L1PcInstance pc, final String text) {
		writeC(OpcodesServer.S_OPCODE_CHATWHISPERFROM);
		writeS(pc.getName());
		writeS(text);
	}
}
