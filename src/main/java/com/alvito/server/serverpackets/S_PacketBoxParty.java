package com.alvito.server.serverpackets;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Party;

/**
 * Party window: the leader, each member's id, name and HP, then the player concerned.
 */
public class S_PacketBoxParty extends ServerBasePacket {

	public S_PacketBoxParty(final L1Party party, final L1PcInstance pc) {
		writeC(OpcodesServer.S_OPCODE_PACKETBOXPARTY);
		writeD(party.getLeaderID());
		writeC(party.partyUsers().size());
		for (final L1PcInstance member : party.partyUsers().values()) {
			writeD(member.getId());
			writeS(member.getName());
			writeH(member.getCurrentHp());
			writeH(member.getMaxHp());
		}
		writeD(pc.getId());
	}
}
