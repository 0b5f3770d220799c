package com.alvito.server.serverpackets;

/**
 * Brave (attack speed) state: object id, type and time when given.
 */
public class S_SkillBrave extends ServerBasePacket {

	public S_SkillBrave(final int objId, final int type) {
		writeC(OpcodesServer.S_OPCODE_SKILLBRAVE);
		writeD(objId);
		writeC(type);
	}

	public S_SkillBrave(final int objId, final int type, final int time) {
		writeC(OpcodesServer.S_OPCODE_SKILLBRAVE);
		writeD(objId);
		writeC(type);
		writeH(time);
	}
}
