package com.alvito.server.serverpackets;

/**
 * Underwater breathing icon: object id and time.
 */
public class S_SkillIconBlessOfEva extends ServerBasePacket {

	public S_SkillIconBlessOfEva(final int objId, final int time) {
		writeC(OpcodesServer.S_OPCODE_SKILLICONBLESSOFEVA);
		writeD(objId);
		writeH(time);
	}
}
