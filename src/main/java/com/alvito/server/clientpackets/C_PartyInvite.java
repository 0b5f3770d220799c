package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_Message_YN;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.world.World;

/**
 * A player invites another (by name) to a party: the invitee, online and in no party, is asked yes or no
 * ({@link C_PartyAnswer}).
 */
public class C_PartyInvite extends ClientBasePacket {

	/** Asks the invitee to join the party of %0. */
	private static final int MSG_INVITE = 953;

	/** %0 is not online. */
	private static final int MSG_NOT_ONLINE = 73;

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final String name = readS();

			final L1PcInstance pc = client.getActiveChar();
			final L1PcInstance target = World.get().getPlayer(name);
			if (target == null) {
				pc.sendPackets(new S_ServerMessage(MSG_NOT_ONLINE, name));
				return;
			}
			if (target == pc || target.isInParty()) {
				return;
			}
			target.setPartyID(pc.getId());
			target.sendPackets(new S_Message_YN(MSG_INVITE, pc.getName()));
		} finally {
			over();
		}
	}
}
