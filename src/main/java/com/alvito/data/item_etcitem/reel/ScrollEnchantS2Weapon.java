/*
 * Applies an attribute-enchant scroll of kind 32 to the weapon whose object id is in data[0].
 * set_set picks the failure penalty once, get() returns a new instance, and execute checks the
 * weapon, consumes one scroll, rolls against ConfigRate.ATTR_ENCHANT_CHANCE and saves kind and
 * level through the inventory.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigRate;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.timecontroller.StartTimer_Npc;
import com.alvito.server.types.UChar8;

import java.util.Random;

/**
 * S2鉛刀
 *
 */
public class ScrollEnchantS2Weapon extends ItemExecutor {

	/**
	 * Failure penalty: 0 keeps the level, 1 lowers it by one if it is above 0, 2 resets it to 0,
	 * and any other value does nothing.
	 */
	private int mode = 0;

	@Override
	public void set_set(final String[] set) {
		try {
			// A missing or non-numeric second entry throws, the exception is swallowed, and mode
			// keeps its previous value.
			mode = Integer.parseInt(set[1]);

		} catch (final Exception e) {
		}
	}

	private ScrollEnchantS2Weapon() {
	}

	/**
	 * 物件執行式
	 *
	 * @return new ScrollEnchantS2Weapon();
	 */
	public static ItemExecutor get() {
		return new ScrollEnchantS2Weapon();
	}

	// 物件使用點
	@Override
	public void execute(final int[] data, final L1PcInstance cha, final L1ItemInstance item) {
		final int weaponId = data[0];
		final L1ItemInstance pcItem = cha.getInventory().getItem(weaponId);
		if (pcItem == null) {
			return;
		}
		boolean isErr = false;
		final int add = pcItem.getAttrEnchantKind();
		final int level = pcItem.getAttrEnchantLevel();

		final int minusskill = 32;
		// Only use type 1 passes; level 5 of this same kind is the cap, while a weapon enchanted
		// with another kind may be overwritten at any level.
		switch (pcItem.getItem().getUseType()) {
		case 1:
		{
			// 同屬性等級已達5不可再強化
			if ((add == minusskill) && (level >= 5)) {
				isErr = true;
				break;
			}
		}
			break;
		default:
			isErr = true;
			break;
		}

		if (pcItem.getBless() >= 128) { // 封印的武器
			isErr = true;
		}

		// Every refusal returns before removeItem, so the scroll is kept.
		if (isErr) {
			cha.sendPackets(new S_ServerMessage(79));
			return;
		}
		cha.getInventory().removeItem(item, 1L);// 消耗物件
		int randomELevel = 1;

		final Random _random = new Random();

		// The roll is 1 to 100 and success needs chance >= roll, so a chance of 30 succeeds on
		// rolls 1 to 30.
		final int Random = _random.nextInt(100) + 1;
		if (ConfigRate.ATTR_ENCHANT_CHANCE >= Random) {
			cha.sendPackets(new S_ServerMessage(1410, pcItem.getLogName()));
			// Otherwise the level restarts at 1: kind 64 at level 4 becomes kind 32 at level 1,
			// while kind 32 at level 3 becomes 4.
			if (add == minusskill) { // 若與之前強化屬性類別相同，則強化等級上升
				randomELevel = level + 1;
			}
			pcItem.setAttrEnchantKind(minusskill);
			cha.getInventory().updateItem(pcItem, 1024);
			cha.getInventory().saveItem(pcItem, 1024);
			pcItem.setAttrEnchantLevel(randomELevel);
			cha.getInventory().updateItem(pcItem, 2048);
			cha.getInventory().saveItem(pcItem, 2048);

		} else {
			switch (mode) {
			case 0:
				cha.sendPackets(new S_ServerMessage(1411, pcItem.getLogName()));
				break;

			case 1:
				if (pcItem.getAttrEnchantLevel() > 0) {
					pcItem.setAttrEnchantLevel(pcItem.getAttrEnchantLevel() - 1);
					cha.sendPackets(new S_ServerMessage(UChar8.Andy("") + pcItem.getLogName() + StartTimer_Npc.Andy("")));
				}
				break;

			case 2:
				pcItem.setAttrEnchantLevel(0);
				cha.sendPackets(new S_ServerMessage(UChar8.Andy("") + pcItem.getLogName() + StartTimer_Npc.Andy("")));
				break;

			default:
				break;
			}
			cha.getInventory().updateItem(pcItem, 1024);
			cha.getInventory().saveItem(pcItem, 1024);
			cha.getInventory().updateItem(pcItem, 2048);
			cha.getInventory().saveItem(pcItem, 2048);
		}
	}
}
