package com.alvito.server.serverpackets;

import com.alvito.data.event.gambling.Gambling;
import com.alvito.data.event.gambling.GamblingNpc;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.timecontroller.event.GamblingTime;

/**
 * Runners of the running gambling the NPC sells tickets for: NPC id, then each runner's NPC id, name id and stake.
 */
public class S_ShopSellListGam extends ServerBasePacket {

	public S_ShopSellListGam(final L1PcInstance pc, final L1NpcInstance npc) {
		writeC(OpcodesServer.S_OPCODE_SHOPSELLLISTGAM);
		writeD(npc.getId());
		final Gambling gambling = GamblingTime.get_gambling();
		if (gambling == null) {
			writeH(0);
			return;
		}
		writeH(gambling.get_allNpc().size());
		for (final GamblingNpc runner : gambling.get_allNpc().values()) {
			writeD(runner.get_npc().getNpcId());
			writeS(runner.get_npc().getNameId());
			writeD(runner.get_adena());
		}
	}
}
