/*
 * When the item is used, broadcasts a fixed set of texts to every player: eight plain server
 * messages, then seven A_ColorMessage packets, each text taken from an Andy("") call on
 * ConfigSkillKnight or DeClan. The item stays in the inventory.
 */
package com.alvito.data.item_etcitem.event;

import com.alvito.config.ConfigSkillKnight;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.templates.DeClan;
import com.alvito.server.world.World;

public class Color extends ItemExecutor {

	@Override
	public void execute(final int[] dataArray, final L1PcInstance pc,
			final L1ItemInstance item) {
		// Both item and player must be non-null or nothing is broadcast, even though neither is
		// read after these checks.
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}
		// **** 廣播訊息 ****//
		World.get().broadcastServerMessage(ConfigSkillKnight.Andy(""));
		World.get().broadcastServerMessage(DeClan.Andy(""));
		World.get().broadcastServerMessage(ConfigSkillKnight.Andy(""));
		World.get().broadcastServerMessage(DeClan.Andy(""));
		World.get().broadcastServerMessage(ConfigSkillKnight.Andy(""));
		World.get().broadcastServerMessage(DeClan.Andy(""));
		World.get().broadcastServerMessage(ConfigSkillKnight.Andy(""));
		World.get().broadcastServerMessage(DeClan.Andy(""));
		// Each packet gets a different first argument (1, 3, 4, 11, 12, 15, 17) while the text
		// alternates between the two sources, starting and ending with ConfigSkillKnight.
		World.get().broadcastPacketToAll(
				new A_ColorMessage(1, ConfigSkillKnight.Andy("")));
		World.get().broadcastPacketToAll(
				new A_ColorMessage(3, DeClan.Andy("")));
		World.get().broadcastPacketToAll(
				new A_ColorMessage(4, ConfigSkillKnight.Andy("")));
		World.get().broadcastPacketToAll(
				new A_ColorMessage(11, DeClan.Andy("")));
		World.get().broadcastPacketToAll(
				new A_ColorMessage(12, ConfigSkillKnight.Andy("")));
		World.get().broadcastPacketToAll(
				new A_ColorMessage(15, DeClan.Andy("")));
		World.get().broadcastPacketToAll(
				new A_ColorMessage(17, ConfigSkillKnight.Andy("")));
	}

	private Color() {
	}

	/**
	 * Each call builds a new instance through the private constructor.
	 */
	public static ItemExecutor get() {
		return new Color();
	}
}
