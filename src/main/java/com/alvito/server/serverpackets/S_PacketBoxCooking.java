package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Cooking and food icons: the player id, icon type and time, or a cooking menu number.
 */
public class S_PacketBoxCooking extends ServerBasePacket {

	public S_PacketBoxCooking(final int menu) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOXCOOKING);
		writeC(menu);
	}

	public S_PacketBoxCooking(final L1PcInstance pc, final int type, final int time) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOXCOOKING);
		writeD(pc.getId());
		writeC(type);
		writeH(time);
	}
}
