package com.alvito.server.serverpackets;

/**
 * Haste state: object id, type and time.
 */
public class S_SkillHaste extends ServerBasePacket {

	public S_SkillHaste(final int objId, final int type, final int time) {
		writeC(OpcodesServer.S_OPCODE_SKILLHASTE);
		writeD(objId);
		writeC(type);
		writeH(time);
	}
}
