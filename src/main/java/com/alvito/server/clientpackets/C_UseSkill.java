package com.alvito.server.clientpackets;

import com.alvito.echo.ClientExecutor;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.world.World;

/**
 * A player casts a skill (its id) on a target (its object id, the caster's own for itself): the cast runs when the
 * caster lives and the target, alive, stands in sight.
 */
public class C_UseSkill extends ClientBasePacket {

	@Override
	public void start(final byte[] decrypt, final ClientExecutor client) throws Exception {
		try {
			read(decrypt);
			final int skillId = readD();
			final int targetId = readD();

			final L1PcInstance pc = client.getActiveChar();
			final L1Object obj = World.get().findObject(targetId);
			if (pc.isDead() || !(obj instanceof L1Character) || ((L1Character) obj).isDead()
					|| obj != pc && !World.get().getVisibleObjects(pc).contains(obj)) {
				return;
			}
			new L1SkillUse().handleCommands(pc, skillId, targetId, obj.getX(), obj.getY(), 0, 0);
		} finally {
			over();
		}
	}
}
