package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * A player is raised: target id, user id and type.
 */
public class S_Resurrection extends ServerBasePacket {

	public S_Resurrection(final L1PcInstance target, final L1PcInstance user, final int type) {
		writeC(OpcodesServer.S_OPCODE_RESURRECTION);
		writeD(target.getId());
		writeD(user.getId());
		writeC(type);
	}
}
