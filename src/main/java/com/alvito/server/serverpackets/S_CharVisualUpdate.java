package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * A character's look: object id, graphic id and current weapon type.
 */
public class S_CharVisualUpdate extends ServerBasePacket {

	public S_CharVisualUpdate(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_CHARVISUALUPDATE);
		writeD(pc.getId());
		writeH(pc.getTempCharGfx());
		writeC(pc.getCurrentWeapon());
	}
}
