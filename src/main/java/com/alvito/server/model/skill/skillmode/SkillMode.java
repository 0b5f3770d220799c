package com.alvito.server.model.skill.skillmode;

import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Magic;

/**
 * The effect of one skill id: started by a player or an NPC, stopped when the skill effect ends
 * (see {@link com.alvito.server.model.skill.L1SkillMode}).
 */
public abstract class SkillMode {
	public static String Andy(final Object obj) {
		return (String) obj;
	}
	public static String decode(final Object obj) {
		return (String) obj;
	}

	/** A player casts on cha; integer is the time in seconds. Returns the damage done. */
	public abstract int start(L1PcInstance srcpc, L1Character cha, L1Magic magic, int integer) throws Exception;

	/** An NPC casts on cha; integer is the time in seconds. Returns the damage done. */
	public abstract int start(L1NpcInstance npc, L1Character cha, L1Magic magic, int integer) throws Exception;

	/** A player uses the skill on an object that is not a character target. */
	public abstract void start(L1PcInstance srcpc, Object obj) throws Exception;

	/** Undoes the effect when it ends on cha. */
	public abstract void stop(L1Character cha) throws Exception;
}
