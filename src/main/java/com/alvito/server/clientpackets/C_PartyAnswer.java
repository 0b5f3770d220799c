package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.L1Party;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_PacketBoxParty;
import com.alvito.server.world.World;

/**
 * The invitee's answer to a party invitation ({@link C_PartyInvite}), 1 yes or 0 no: yes joins the inviter's
 * party, or makes one that the inviter leads; each member is shown the party.
 */
public class C_PartyAnswer extends ClientBasePacket {

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final boolean yes = readC() == 1;

			final L1PcInstance pc = client.getActiveChar();
			final L1Object obj = World.get().findObject(pc.getPartyID());
			pc.setPartyID(0);
			if (!yes || !(obj instanceof L1PcInstance) || pc.isInParty()) {
				return;
			}
			final L1PcInstance inviter = (L1PcInstance) obj;
			L1Party party = inviter.getParty();
			if (party == null) {
				party = new L1Party();
				party.addMember(inviter);
			}
			party.addMember(pc);
			for (final L1PcInstance member : party.partyUsers().values()) {
				member.sendPackets(new S_PacketBoxParty(party, member));
			}
		} finally {
			over();
		}
	}
}
