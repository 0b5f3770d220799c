/*
 * Lowers one elemental resistance of a player or monster target by 50, choosing the element from
 * the caster's own elf attribute, and restores it when stop runs. Start records which element it
 * changed with setAddAttrKind, and stop reads that record back, adds 50 to the same element and
 * resets the record to 0, so stop never depends on the caster. A caster with no element gets
 * message 79 and the target is left unchanged. Effect 133 marks the weakened state, and every
 * start returns 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_OwnCharAttrDef;
import com.alvito.server.serverpackets.S_ServerMessage;

/**
 * 弱化属性<BR>
 * 
 */
public class ELEMENTAL_FALL_DOWN extends SkillMode {

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;	

		// A target already under 133 is not weakened again, so the -50 never stacks.
		if (!cha.hasSkillEffect(133)) {
			int elfAttr = srcpc.getElfAttr();
			// Fixed shift for the chosen element; stop adds the same 50 back.
			int i = -50;
			if (cha instanceof L1PcInstance) {
				final L1PcInstance pc = (L1PcInstance) cha;
				switch (elfAttr) {
				// 0:无 1:地 2:火 4:水 8:风
				case 0:
					// With no element on the caster, only the caster is told; the loop ends on its
					// first pass.
					while (true) {
						if ((0 == 0)) {						
							srcpc.sendPackets(new S_ServerMessage(79));
							break;
						}
					}

					break;
				case 1:
					pc.addEarth(i);
					// The stored kind is what stop uses to pick the element to restore.
					pc.setAddAttrKind(1);
					break;
				case 2:
					pc.addFire(i);
					pc.setAddAttrKind(2);
					break;
				case 4:
					pc.addWater(i);
					pc.setAddAttrKind(4);
					break;
				case 8:
					pc.addWind(i);
					pc.setAddAttrKind(8);
					break;
				default:
					break;
				}
			} else if (cha instanceof L1MonsterInstance) {
				final L1MonsterInstance npc = (L1MonsterInstance) cha;
				switch (elfAttr) {
				// 0:无 1:地 2:火 4:水 8:风
				case 0:
					while (true) {
						if ((0 == 0)) {										
							srcpc.sendPackets(new S_ServerMessage(79));
							break;
						}
					}
					break;
				case 1:
					npc.addEarth(i);
					npc.setAddAttrKind(1);
					break;
				case 2:
					npc.addFire(i);
					npc.setAddAttrKind(2);
					break;
				case 4:
					npc.addWater(i);
					npc.setAddAttrKind(4);
					break;
				case 8:
					npc.addWind(i);
					npc.setAddAttrKind(8);
					break;
				default:
					break;
				}
			}
		}
		// Set whether or not anything was lowered, so a recast on a weakened target only resets
		// its duration (integer 20 gives 20000), and an elementless cast still marks the target.
		cha.setSkillEffect(133, integer * 1000);
		return dmg;
	}

	@Override
	public void start(final L1PcInstance srcpc, final Object obj)
			throws Exception {   }

	@Override
	public int start(final L1NpcInstance npc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		return dmg;
	}

	@Override
	public void stop(final L1Character cha) throws Exception {
		// Worked case: a fire caster left kind 2 and fire at -50; stop adds 50 to fire and sets
		// kind 0, so a later stop hits the default and changes nothing.
		int i = 50;

		if (cha instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) cha;
			switch (pc.getAddAttrKind()) {
			case 1:
				pc.addEarth(i);
				break;
			case 2:
				pc.addFire(i);
				break;
			case 4:
				pc.addWater(i);
				break;
			case 8:
				pc.addWind(i);
				break;
			default:
				break;
			}
			pc.setAddAttrKind(0);
			// 属性变更
			pc.sendPackets(new S_OwnCharAttrDef(pc));
		} else if (cha instanceof L1NpcInstance) {
			// Any NPC is handled here; its kind is cleared the same way but no packet is sent.
			final L1NpcInstance npc = (L1NpcInstance) cha;
			switch (npc.getAddAttrKind()) {
			case 1:
				npc.addEarth(i);
				break;
			case 2:
				npc.addFire(i);
				break;
			case 4:
				npc.addWater(i);
				break;
			case 8:
				npc.addWind(i);
				break;
			default:
				break;
			}
			npc.setAddAttrKind(0);
		}
	}
}
