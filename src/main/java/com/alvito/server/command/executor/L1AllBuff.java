package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.thread.GeneralThreadPool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GM command: buffs every player in the world (through {@link BuffAllPlayersTask}); {@link #startPc} buffs one.
 */
public class L1AllBuff implements L1CommandExecutor {

	static final Log _log = LogFactory.getLog(L1AllBuff.class);

	/** The buffs given: the skills of the first commit's special buff scroll. */
	private static final int[] SKILLS = { 26, 42, 48, 55, 57, 68, 79, 148, 149 };

	private L1AllBuff() {
	}

	public static L1CommandExecutor getInstance() {
		return new L1AllBuff();
	}

	@Override
	public void execute(final L1PcInstance pc, final String cmdName, final String arg) {
		GeneralThreadPool.get().execute(new BuffAllPlayersTask(this));
	}

	/** Casts each buff on the player, for the skill's own time. */
	public static void startPc(final L1PcInstance target) {
		final L1SkillUse skillUse = new L1SkillUse();
		for (final int skillId : SKILLS) {
			skillUse.handleCommands(target, skillId, target.getId(), target.getX(), target.getY(), 0, 4);
		}
	}
}
