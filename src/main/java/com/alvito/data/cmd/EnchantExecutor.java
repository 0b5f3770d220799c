package com.alvito.data.cmd;

import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;

/**
 * What an enchant scroll does to a weapon or an armour: how many levels it adds, success and
 * failure.
 */
public interface EnchantExecutor {

	/** Levels the scroll adds (scroll bless 0 blessed: 1..3 at low levels, 1 normal: 1, 2 cursed: -1). */
	int randomELevel(L1ItemInstance item, int bless);

	/** The item's enchant level changes by i; the player is told, the item saved. */
	void successEnchant(L1PcInstance pc, L1ItemInstance item, int i);

	/** The enchant failed: the item is destroyed. */
	void failureEnchant(L1PcInstance pc, L1ItemInstance item);
}
