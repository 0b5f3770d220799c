package com.alvito.server.model.skill;

import com.alvito.server.datatables.SkillsTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.skill.skillmode.SkillMode;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Skills;
import com.alvito.server.world.World;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for skill casting: puts the skill's effect on the target for the skill's time (through
 * its SkillMode when it has one; a chance skill on another only when it takes hold), does a damage
 * skill's damage, and sends the cast sound.
 */
public class L1SkillUse {

	private static final Log _log = LogFactory.getLog(L1SkillUse.class);

	/** A player casts skillId on the object targetId; time in seconds, 0 for the skill's own time. */
	public void handleCommands(final L1PcInstance player, final int skillId, final int targetId, final int x,
			final int y, final int time, final int type) {
		handleCommands(player, skillId, targetId, x, y, time, type, null);
	}

	/** As above; with npc set, that NPC is the caster (e.g. a buffing NPC) and player the one served. */
	public void handleCommands(final L1PcInstance player, final int skillId, final int targetId, final int x,
			final int y, final int time, final int type, final L1NpcInstance npc) {
		try {
			final L1Skills skill = SkillsTable.get().getTemplate(skillId);
			final L1Object obj = World.get().findObject(targetId);
			final L1Character target = (obj instanceof L1Character) ? (L1Character) obj : player;
			if (target == null) {
				return;
			}
			final int seconds = (time > 0) ? time : ((skill != null) ? skill.getBuffDuration() : 0);

			final SkillMode mode = L1SkillMode.get().getSkill(skillId);
			if (mode != null) {
				if (npc != null) {
					mode.start(npc, target, null, seconds);
				} else {
					mode.start(player, target, new L1Magic(player, target), seconds);
				}
			} else {
				// a chance skill cast by the player on another: it may miss
				if (npc == null && skill != null && target != player && skill.getProbabilityDice() > 0
						&& !new L1Magic(player, target).calcProbabilityMagic(skillId)) {
					return;
				}
				if (npc == null && skill != null && target != player
						&& (skill.getDamageValue() > 0 || skill.getDamageDice() > 0)) {
					final L1Magic magic = new L1Magic(player, target);
					magic.commit(magic.calcMagicDamage(skillId), 0);
				}
				if (seconds > 0) {
					target.setSkillEffect(skillId, seconds * 1000);
				}
			}

			if (skill != null && skill.getCastGfx() > 0) {
				final S_SkillSound sound = new S_SkillSound(target.getId(), skill.getCastGfx());
				if (target instanceof L1PcInstance) {
					((L1PcInstance) target).sendPackets(sound);
				}
				target.broadcastPacket(sound);
			}
		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
