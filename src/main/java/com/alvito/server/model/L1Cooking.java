package com.alvito.server.model;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillId;

/**
 * Eating a cooked dish: the dish is used up and its food effect (one of the cooking effects) is put on.
 */
public class L1Cooking {

	/** First item id of each series of 16 dishes (the cooking book makes them), and its first effect id. */
	private static final int[][] SERIES = { { 41277, L1SkillId.COOKING_BEGIN }, { 49049, L1SkillId.COOKING_BEGIN + 16 },
			{ 49244, L1SkillId.COOKING_BEGIN + 32 } };

	private static final int DISHES_PER_SERIES = 16;

	/** How long a food effect lasts (ms). */
	private static final int FOOD_TIME = 900 * 1000;

	private L1Cooking() {
	}

	/** The food effect of that dish, or 0 when the item is no dish. */
	private static int effectOf(final int itemId) {
		for (final int[] series : SERIES) {
			final int i = itemId - series[0];
			if (i >= 0 && i < DISHES_PER_SERIES) {
				return series[1] + i;
			}
		}
		return 0;
	}

	/** Uses one dish: any other food effect ends, the dish's own starts. */
	public static void useCookingItem(final L1PcInstance pc, final L1ItemInstance item) {
		final int effect = effectOf(item.getItemId());
		if (effect == 0) {
			return;
		}
		for (int id = L1SkillId.COOKING_BEGIN; id <= L1SkillId.COOKING_END; id++) {
			if (id != effect && pc.hasSkillEffect(id)) {
				pc.removeSkillEffect(id);
			}
		}
		pc.getInventory().removeItem(item, 1L);
		pc.setSkillEffect(effect, FOOD_TIME);
	}
}
