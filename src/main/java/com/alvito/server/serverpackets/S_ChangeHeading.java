package com.alvito.server.serverpackets;

import com.alvito.server.model.L1Character;

/**
 * A character turns: object id and new heading.
 */
public class S_ChangeHeading extends ServerBasePacket {

	public S_ChangeHeading(final L1Character cha) {
		writeC(OpcodesServer.S_OPCODE_CHANGEHEADING);
		writeD(cha.getId());
		writeC(cha.getHeading());
	}
}
