package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.command.GMCommands;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_Chat;

/**
 * Normal chat: the line goes to the speaker and the players in sight.
 */
public class C_Chat extends ClientBasePacket {

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final String text = readS();
			if (text.isEmpty()) {
				return;
			}
			final L1PcInstance pc = client.getActiveChar();
			// a GM's command line goes to the GM command table instead of chat
			if (text.startsWith(GMCommands.PREFIX) && GMCommands.get().handleCommands(pc, text.substring(GMCommands.PREFIX.length()))) {
				return;
			}
			chat(pc, text);
		} finally {
			over();
		}
	}

	/** Sends the line to the speaker and the players in sight. */
	private static void chat(final L1PcInstance pc, final String text) {
		final S_Chat packet = new S_Chat(pc, text);
		pc.sendPackets(packet);
		pc.broadcastPacket(packet);
	}
}
