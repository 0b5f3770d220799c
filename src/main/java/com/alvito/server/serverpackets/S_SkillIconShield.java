package com.alvito.server.serverpackets;

/**
 * Shield icon: its type and time.
 */
public class S_SkillIconShield extends ServerBasePacket {

	public S_SkillIconShield(final int type, final int time) {
		writeC(OpcodesServer.S_OPCODE_SKILLICONSHIELD);
		writeC(type);
		writeH(time);
	}
}
