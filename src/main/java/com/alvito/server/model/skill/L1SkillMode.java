/*
 * Maps skill ids to the SkillMode objects that start and end them, through one lazily created
 * shared registry. The constructor fills the table once with several groups: a few class skills,
 * buff stone and dragon sign effects by fixed id, one ItemEffectEnd per item-started effect, and
 * GAME_MAP_TIME entries for numbered game maps and teleports. After that, getSkill only reads the
 * table. isNotCancelable never consults the table and decides from the id ranges in L1SkillId
 * alone.
 */
package com.alvito.server.model.skill;

import com.alvito.server.model.skill.skillmode.BS_AX02;
import com.alvito.server.model.skill.skillmode.BS_AX03;
import com.alvito.server.model.skill.skillmode.BS_AX04;
import com.alvito.server.model.skill.skillmode.BS_AX05;
import com.alvito.server.model.skill.skillmode.BS_AX06;
import com.alvito.server.model.skill.skillmode.BS_AX07;
import com.alvito.server.model.skill.skillmode.BS_GX01;
import com.alvito.server.model.skill.skillmode.BS_GX02;
import com.alvito.server.model.skill.skillmode.BS_GX03;
import com.alvito.server.model.skill.skillmode.BS_GX04;
import com.alvito.server.model.skill.skillmode.BS_GX05;
import com.alvito.server.model.skill.skillmode.BS_GX06;
import com.alvito.server.model.skill.skillmode.BS_GX07;
import com.alvito.server.model.skill.skillmode.BS_GX08;
import com.alvito.server.model.skill.skillmode.DS_ASX08;
import com.alvito.server.model.skill.skillmode.DS_AX00;
import com.alvito.server.model.skill.skillmode.DS_AX01;
import com.alvito.server.model.skill.skillmode.DS_AX02;
import com.alvito.server.model.skill.skillmode.DS_AX03;
import com.alvito.server.model.skill.skillmode.DS_AX04;
import com.alvito.server.model.skill.skillmode.DS_AX05;
import com.alvito.server.model.skill.skillmode.DS_AX06;
import com.alvito.server.model.skill.skillmode.DS_GX00;
import com.alvito.server.model.skill.skillmode.DS_GX01;
import com.alvito.server.model.skill.skillmode.DS_GX02;
import com.alvito.server.model.skill.skillmode.DS_GX03;
import com.alvito.server.model.skill.skillmode.DS_GX04;
import com.alvito.server.model.skill.skillmode.DS_GX05;
import com.alvito.server.model.skill.skillmode.DS_GX08;
import com.alvito.server.model.skill.skillmode.DS_WX00;
import com.alvito.server.model.skill.skillmode.DS_WX01;
import com.alvito.server.model.skill.skillmode.DS_WX02;
import com.alvito.server.model.skill.skillmode.DS_WX03;
import com.alvito.server.model.skill.skillmode.DS_WX04;
import com.alvito.server.model.skill.skillmode.DS_WX06;
import com.alvito.server.model.skill.skillmode.DS_WX07;
import com.alvito.server.model.skill.skillmode.DS_WX08;
import com.alvito.server.model.skill.skillmode.ELEMENTAL_FALL_DOWN;
import com.alvito.server.model.skill.skillmode.FOG_OF_SLEEPING;
import com.alvito.server.model.skill.skillmode.GAME_MAP_TIME;
import com.alvito.server.model.skill.skillmode.GREATER_ELEMENTAL;
import com.alvito.server.model.skill.skillmode.ItemEffectEnd;
import com.alvito.server.model.skill.skillmode.SkillMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of skill modes: the {@link SkillMode} that starts and stops each skill id, and
 * which effects a cancellation leaves alone.
 */
public class L1SkillMode {

	/**
	 * Created on the first get() call and then returned by every later one.
	 */
	private static L1SkillMode _instance;

	/**
	 * Skill id to mode; written only from the constructor through put, afterwards only read by
	 * getSkill.
	 */
	private final Map<Integer, SkillMode> _skills = new HashMap<Integer, SkillMode>();

	/**
	 * Synchronized so two first callers cannot each build their own registry.
	 */
	public static synchronized L1SkillMode get() {
		if (_instance == null) {
			_instance = new L1SkillMode();
		}
		return _instance;
	}

	private L1SkillMode() {
		// class skills
		put(L1SkillId.FOG_OF_SLEEPING, new FOG_OF_SLEEPING());
		put(L1SkillId.ELEMENTAL_FALL_DOWN, new ELEMENTAL_FALL_DOWN());
		put(L1SkillId.GREATER_ELEMENTAL, new GREATER_ELEMENTAL());
		// buff stone effects 4401 - 4417
		put(4401, new BS_GX01());
		// The buff stone ids skip 4409 to 4411, so getSkill returns null for those.
		put(4402, new BS_GX02());
		put(4403, new BS_GX03());
		put(4404, new BS_GX04());
		put(4405, new BS_GX05());
		put(4406, new BS_GX06());
		put(4407, new BS_GX07());
		put(4408, new BS_GX08());
		put(4412, new BS_AX02());
		put(4413, new BS_AX03());
		put(4414, new BS_AX04());
		put(4415, new BS_AX05());
		put(4416, new BS_AX06());
		put(4417, new BS_AX07());
		// dragon sign effects 4500 - 4538
		put(4500, new DS_GX00());
		put(4501, new DS_GX01());
		put(4502, new DS_GX02());
		put(4503, new DS_GX03());
		put(4504, new DS_GX04());
		put(4505, new DS_GX05());
		// Dragon sign ids have gaps: 4506, 4507, 4509, 4517 to 4519, 4525, 4529 to 4537 and 4539
		// get no mode.
		put(4508, new DS_GX08());
		put(4510, new DS_AX00());
		put(4511, new DS_AX01());
		put(4512, new DS_AX02());
		put(4513, new DS_AX03());
		put(4514, new DS_AX04());
		put(4515, new DS_AX05());
		put(4516, new DS_AX06());
		put(4520, new DS_WX00());
		put(4521, new DS_WX01());
		put(4522, new DS_WX02());
		put(4523, new DS_WX03());
		put(4524, new DS_WX04());
		put(4526, new DS_WX06());
		put(4527, new DS_WX07());
		put(4528, new DS_WX08());
		put(4538, new DS_ASX08());
		// ends of the effects that items start themselves: transform items 9301 - 9321, special potions 9631 -
		// 9635, magic damage / damage reduction items 9637, 9638
		for (final int id : new int[] { 9301, 9302, 9303, 9304, 9306, 9307, 9308, 9309, 9310, 9311, 9312, 9313,
				9314, 9315, 9316, 9317, 9318, 9319, 9320, 9321, 9631, 9632, 9633, 9634, 9635, 9637, 9638 }) {
			// Each instance keeps its own id, which its stop method switches on; every one of
			// these 27 ids has a case there.
			put(id, new ItemEffectEnd(id));
		}
		// map times: game maps 9601 - 9620 (then no entry while 9701 - 9720), game teleports 9801 - 9820
		for (int i = 1; i <= 20; i++) {
			// Zero-pads to two digits to match the config class names: i = 7 gives 07, i = 12
			// gives 12.
			final String nn = (i < 10 ? "0" : "") + i;
			// For i = 7, skill 9607 reads com.alvito.config.ConfigGameMap07 and, on ending, sets
			// 9707 to refuse entry. The class is looked up by name only when the effect stops, so
			// a wrong name shows up there as ClassNotFoundException.
			put(9600 + i, new GAME_MAP_TIME("com.alvito.config.ConfigGameMap" + nn, 9700 + i));
			// Delay id 0 makes GAME_MAP_TIME skip the entry refusal, so a teleport's time only
			// sends a player still on its map back to town.
			put(9800 + i, new GAME_MAP_TIME("com.alvito.config.ConfigGameTeleport_" + nn, 0));
		}
	}

	private void put(final int skillId, final SkillMode mode) {
		_skills.put(skillId, mode);
	}

	/** The mode of this skill id, or null when the skill has none. */
	public SkillMode getSkill(final int skillId) {
		// Null for any unregistered id, so callers must handle skills without a mode.
		return _skills.get(skillId);
	}

	/**
	 * True for effects a cancellation does not remove: the food (cooking) buffs, the dragon signs
	 * and the buff stones.
	 */
	public boolean isNotCancelable(final int skillId) {
		// Inclusive ranges from L1SkillId, independent of which ids have a mode: 3010 falls in
		// cooking and gives true, 9631 falls in none and gives false.
		return (skillId >= L1SkillId.COOKING_BEGIN && skillId <= L1SkillId.COOKING_END)
				|| (skillId >= L1SkillId.DRAGON_SIGN_BEGIN && skillId <= L1SkillId.DRAGON_SIGN_END)
				|| (skillId >= L1SkillId.BUFF_STONE_BEGIN && skillId <= L1SkillId.BUFF_STONE_END);
	}
}
