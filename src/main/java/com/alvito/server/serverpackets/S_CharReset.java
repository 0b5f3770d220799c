/*
 * Builds the reset packet from the player: object id, level byte, 2-byte base max HP and MP, then
 * six one-byte base stats.
 */
package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;

/**
 * Character reset window: the player's id, level and base values.
 */
public class S_CharReset extends ServerBasePacket {

	public S_CharReset(final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_CHARRESET);
		writeD(pc.getId());
		writeC(pc.getLevel());
		writeH(pc.getBaseMaxHp());
		writeH(pc.getBaseMaxMp());
		// The stats go in the order STR, INT, WIS, DEX, CON, CHA, and a reader must take them in
		// this order.
		writeC(pc.getBaseStr());
		writeC(pc.getBaseInt());
		writeC(pc.getBaseWis());
		writeC(pc.getBaseDex());
		writeC(pc.getBaseCon());
		writeC(pc.getBaseCha());
	}
}
