package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * GM window: the GM's id and the window type.
 */
public class S_PacketBoxGm extends ServerBasePacket {

	public S_PacketBoxGm(final L1PcInstance pc, final int type) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOXGM);
		writeD(pc.getId());
		writeC(type);
	}
}
