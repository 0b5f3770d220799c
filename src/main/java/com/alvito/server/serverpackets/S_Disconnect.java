package com.alvito.server.serverpackets;

/**
 * Tells the client it is being disconnected (no body).
 */
public class S_Disconnect extends ServerBasePacket {

	public S_Disconnect() {
		writeC(OpcodesServer.S_OPCODE_DISCONNECT);
	}
}
