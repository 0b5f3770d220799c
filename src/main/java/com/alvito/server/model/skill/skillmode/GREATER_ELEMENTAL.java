/*
 * Summons a greater elemental for a player when the player's elf attribute is set, the map allows
 * pets and the player's current pets have a total cost of 0. The attribute picks the NPC template,
 * the summon is built for the player, and its cost is set from the player's CHA. The NPC-cast,
 * object and stop methods do nothing, and the damage result is always 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.datatables.NpcTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1SummonInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Npc;

public class GREATER_ELEMENTAL extends SkillMode {

	@Override
	public void start(final L1PcInstance srcpc, final Object obj)
			throws Exception {  }

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		// The target must be a player: its element, map and pet list drive the summon, not those
		// of srcpc.
		L1PcInstance pc = (L1PcInstance) cha;
		int elfAttr = pc.getElfAttr();
		if (elfAttr == 0) {
			return dmg;
		}

		// When pets can't be recalled on this map, only message 353 is sent.
		if (!pc.getMap().isRecallPets()) {
			pc.sendPackets(new S_ServerMessage(353));
			return dmg;
		}
		final Object[] petList = pc.getPetList().values().toArray();
		// Pets are counted by total cost, so any pet with a nonzero cost blocks the summon; an
		// empty list gives 0.
		int petCost = 0;
		for (final Object pet : petList) {
			petCost += ((L1NpcInstance) pet).getPetcost();
		}

		// 没有宠物时才召唤
		if (petCost == 0) {
			// Stays 0 for an element outside 1, 2, 4 and 8, which skips the summon.
			int npcId = 0;
			switch (elfAttr) {
			case 1:
				while (true) {
					if ((0 == 0)) {
						npcId = 81053;
						break;
					}
				}
				break;
			case 2:
				npcId = 81050;
				break;
			case 4:
				npcId = 81051;
				break;
			case 8:
				npcId = 81052;
				break;
			}
			if (npcId != 0) {
				final L1Npc npcTemp = NpcTable.get().getTemplate(npcId);
				final L1SummonInstance summon = new L1SummonInstance(npcTemp,
						pc);
				// Cost follows the player's CHA: 18 CHA gives 25.
				summon.setPetcost(pc.getCha() + 7);
			}
		}
		return dmg;
	}

	@Override
	public int start(final L1NpcInstance npc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		return dmg;
	}

	@Override
	public void stop(final L1Character cha) throws Exception {  }

}
