package com.alvito.server.serverpackets;

import com.alvito.server.model.L1Character;

/**
 * A character moves: object id, position and heading.
 */
public class S_MoveCharPacket extends ServerBasePacket {

	public S_MoveCharPacket(final L1Character cha) {
		writeC(OpcodesServer.S_OPCODE_MOVECHARPACKET);
		writeD(cha.getId());
		writeH(cha.getX());
		writeH(cha.getY());
		writeC(cha.getHeading());
	}
}
