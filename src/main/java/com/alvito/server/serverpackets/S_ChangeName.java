package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * A character's shown name changes: object id, name, and a colour index or flag when given.
 */
public class S_ChangeName extends ServerBasePacket {

	public S_ChangeName(final L1PcInstance pc, final boolean flag) {
		writeC(OpcodesServer.S_OPCODE_CHANGENAME);
		writeD(pc.getId());
		writeS(pc.getName());
		writeC(flag ? 1 : 0);
	}

	public S_ChangeName(final int objId, final String name) {
		writeC(OpcodesServer.S_OPCODE_CHANGENAME);
		writeD(objId);
		writeS(name);
	}

	public S_ChangeName(final int objId, final String name, final int colorIndex) {
		writeC(OpcodesServer.S_OPCODE_CHANGENAME);
		writeD(objId);
		writeS(name);
		writeC(colorIndex);
	}
}
