package com.alvito.server.serverpackets;

/**
 * Plays an effect on an object: object id, effect graphic id and delay when given.
 */
public class S_SkillSound extends ServerBasePacket {

	public S_SkillSound(final int objId, final int gfxId) {
		writeC(OpcodesServer.S_OPCODE_SKILLSOUND);
		writeD(objId);
		writeH(gfxId);
	}

	public S_SkillSound(final int objId, final int gfxId, final int delay) {
		writeC(OpcodesServer.S_OPCODE_SKILLSOUND);
		writeD(objId);
		writeH(gfxId);
		writeD(delay);
	}
}
