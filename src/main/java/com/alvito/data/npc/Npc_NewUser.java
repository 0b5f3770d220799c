/*
 * NPC handler whose talk step casts each skill id in a local list on the talking player through
 * useSkill, unless that player already has skill effect 79. The constructor is private, so get()
 * is the only way to obtain one and it builds a new handler on every call.
 */
package com.alvito.data.npc;

import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;

public class Npc_NewUser extends NpcExecutor {

	private Npc_NewUser() {
	}

	public static NpcExecutor get() {
		return new Npc_NewUser();
	}

	/**
	 * Builds a new L1SkillUse for every cast and aims it at the player's own id and map position,
	 * with the NPC passed as the last argument.
	 */
	private void useSkill(final L1PcInstance pc, final L1NpcInstance npc, final int skillid) {
		final int cha = pc.getId();
		final int cax = pc.getX();
		final int cay = pc.getY();
		final L1SkillUse skill = new L1SkillUse();
		skill.handleCommands(pc, skillid, cha, cax, cay, 0, 3, npc);
	}	

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		if(pc.hasSkillEffect(79)) return;
		final int[] NUSkill = new int[]{};
		for (int i=0 ; i <NUSkill.length ; i++){
			final int skillId = NUSkill[i];
    			useSkill(pc, npc, skillId);
			}
		}

	@Override
	public int type() {		
		return 1;
	}
}
