package com.alvito.server.serverpackets;

import com.alvito.server.model.L1Object;

/**
 * An object leaves the client's view: its object id.
 */
public class S_RemoveObject extends ServerBasePacket {

	public S_RemoveObject(final L1Object obj) {
		writeC(OpcodesServer.S_OPCODE_REMOVEOBJECT);
		writeD(obj.getId());
	}
}
