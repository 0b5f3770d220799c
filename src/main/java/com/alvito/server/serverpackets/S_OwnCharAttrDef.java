package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * The player's defence: AC and the four element resistances (no body when no player is given).
 */
public class S_OwnCharAttrDef extends ServerBasePacket {

	public S_OwnCharAttrDef() {
		writeC(OpcodesServer.S_OPCODE_OWNCHARATTRDEF);
	}

	public S_OwnCharAttrDef(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_OWNCHARATTRDEF);
		writeC(pc.getAc());
		writeH(pc.getFire());
		writeH(pc.getWater());
		writeH(pc.getWind());
		writeH(pc.getEarth());
	}
}
