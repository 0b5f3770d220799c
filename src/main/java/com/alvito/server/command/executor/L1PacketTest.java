/*
 * Handles a test command that sends the caller an S_UnknownPacket built from the first integer in
 * the argument.
 */
package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_UnknownPacket;

import java.util.StringTokenizer;

/**
 * 封包測試
 * 
 */
public class L1PacketTest implements L1CommandExecutor {

	public static L1CommandExecutor getInstance() {
		return new L1PacketTest();
	}

	@Override
	public void execute(L1PcInstance pc, String cmdName, String arg) {
		try {
			final StringTokenizer st = new StringTokenizer(arg);

			// An empty or non-numeric argument throws, and the empty catch swallows it, so nothing
			// is sent and nothing is logged.
			final int number = Integer.parseInt(st.nextToken());
			final S_UnknownPacket packet = new S_UnknownPacket(number);
			pc.sendPackets(packet);

		} catch (Exception e) {
		}
	}

}
