/*
 * Puts a target to sleep under effect 66 and wakes it in stop. A player target gets the skill's
 * second cast graphic and a type 3 paralysis packet set to true; a monster, summon or pet is
 * flagged as sleeping and the graphic is broadcast around it. Stop clears the sleeping flag on any
 * character and, for a player, sends the type 3 packet with false and a status refresh. Every
 * start returns 0.
 */
package com.alvito.server.model.skill.skillmode;

import com.alvito.server.datatables.SkillsTable;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1PetInstance;
import com.alvito.server.model.Instance.L1SummonInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_Paralysis;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Skills;

/**
 * 集体昏睡<BR>
 * 
 */
public class FOG_OF_SLEEPING extends SkillMode {

	@Override
	public int start(final L1PcInstance srcpc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;	
		// Template 66 is read first because both target branches show its second cast graphic.
		final L1Skills skill = SkillsTable.get().getTemplate(66);

		// 没有效果
		if (!cha.hasSkillEffect(66)) {
			if (cha instanceof L1PcInstance) {
				final L1PcInstance pc = (L1PcInstance) cha;
				pc.sendPacketsAll(new S_SkillSound(pc.getId(),
						(skill.getCastGfx2())));
				// Stop undoes this with the same type 3 packet set to false.
				pc.sendPackets(new S_Paralysis(3, true));
			} else if ((cha instanceof L1MonsterInstance)
					|| (cha instanceof L1SummonInstance)
					|| (cha instanceof L1PetInstance)) {
				// The cast is safe because all three checked types are NPC instances.
				final L1NpcInstance tgnpc = (L1NpcInstance) cha;
				tgnpc.setSleeped(true);
				tgnpc.broadcastPacket(new S_SkillSound(tgnpc.getId(), skill
						.getCastGfx2()));
			} 
			// Set only for a target not yet under 66, so a recast never extends the sleep; a
			// target of any other type gets only this effect, e.g. integer 5 gives 5000.
			cha.setSkillEffect(66, integer * 1000);
		}
		return dmg;

	}

	@Override
	public void start(final L1PcInstance srcpc, final Object obj)
			throws Exception {   }

	@Override
	public void stop(final L1Character cha) throws Exception {
		// Cleared on every character, including players, whose start set no flag.
		cha.setSleeped(false);
		if (cha instanceof L1PcInstance) {
			final L1PcInstance pc = (L1PcInstance) cha;
			pc.sendPackets(new S_Paralysis(3, false));
			pc.sendPackets(new S_OwnCharStatus(pc));
		}
	}

	@Override
	public int start(final L1NpcInstance npc, final L1Character cha,
			final L1Magic magic, final int integer) throws Exception {
		int dmg = 0;

		return dmg;
	}

}
