package com.alvito.server.serverpackets;

/**
 * Light radius of an object: object id and light size.
 */
public class S_Light extends ServerBasePacket {

	public S_Light(final int objId, final int size) {
		writeC(OpcodesServer.S_OPCODE_LIGHT);
		writeD(objId);
		writeC(size);
	}
}
