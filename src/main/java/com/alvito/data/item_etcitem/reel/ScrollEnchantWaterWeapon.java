/*
 * Puts attribute kind 4 on a weapon, with a random roll against ConfigRate.ATTR_ENCHANT_CHANCE.
 * The target must be a weapon with bless below 128, and it must not already hold kind 4 at level 5
 * or higher. Otherwise message 79 is sent and the scroll is kept. A passing target costs one
 * scroll. On success, a kind 4 level goes up by one, and any other attribute becomes kind 4 at
 * level 1. On failure, the result depends on failMode.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigCrack;
import com.alvito.config.ConfigRate;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.utils.IterableElementList;

import java.util.Random;

/**
 * 水屬性魔法卷軸(隨機)
 * 
 */
public class ScrollEnchantWaterWeapon extends ItemExecutor {

	// 失敗效果
	private int failMode = 0;

	private ScrollEnchantWaterWeapon() {
	}

	/**
	 * Takes failMode from set[1]. If set[1] is absent or not an integer, the exception is
	 * swallowed and the current value stays, starting at 0.
	 */
	@Override
	public void set_set(final String[] set) {
		try {
			// 失敗效果
			failMode = Integer.parseInt(set[1]);
		} catch (final Exception e) {
		}
	}

	public static ItemExecutor get() {
		return new ScrollEnchantWaterWeapon();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance citem) {
		final int itemObjectId = data[0];
		L1ItemInstance tgItem = pc.getInventory().getItem(itemObjectId);
		if (tgItem == null) {
			return;
		}

		final int ele_enchant = tgItem.getAttrEnchantKind();
		final int ele_enchant_level = tgItem.getAttrEnchantLevel();
		boolean isErrorItem = false;

		switch (tgItem.getItem().getUseType()) {
		case 1: // 武器
			// The level 5 limit applies only when the weapon already holds kind 4. Other kinds
			// pass whatever their level, because success resets them.
			if ((ele_enchant == 4) && (ele_enchant_level >= 5)) {
				isErrorItem = true;
			}
			break;
		default:
			isErrorItem = true;
			break;
		}

		if (tgItem.getBless() >= 128) { // 受祝福或封印的道具
			isErrorItem = true;
		}

		if (isErrorItem) {
			pc.sendPackets(new S_ServerMessage(79));// 沒事情發生。
			return;
		}

		// 扣除捲軸。
		pc.getInventory().removeItem(citem, 1);

		// 判斷
		final int rnd = new Random().nextInt(100) + 1;

		// 強化判斷
		if (ConfigRate.ATTR_ENCHANT_CHANCE >= rnd) {
			pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));// %0%s
																			// 劇烈
																			// 的發出閃光。
			int level = 1;
			// Example: kind 4 at level 4 becomes level 5, which is the highest this scroll allows.
			// Kind 1 at level 4 becomes kind 4 at level 1.
			if (ele_enchant == 4) {
				level = ele_enchant_level + 1;
			}

			tgItem.setAttrEnchantKind(4);
			pc.getInventory().updateItem(tgItem, 1024);
			pc.getInventory().saveItem(tgItem, 1024);

			tgItem.setAttrEnchantLevel(level);
			pc.getInventory().updateItem(tgItem, 2048);
			pc.getInventory().saveItem(tgItem, 2048);

		} else {
			switch (failMode) {
			case 0:
				// 強化失敗
				pc.sendPackets(new S_ServerMessage(1411, tgItem.getLogName()));// %0%s
																				// 閃都沒閃一下就消失了。
				break;
			case 1: // 扣 1屬性
					// 減少屬性值1
				if (tgItem.getAttrEnchantLevel() > 0) {
					tgItem.setAttrEnchantLevel(tgItem.getAttrEnchantLevel() - 1);
					pc.sendPackets(new S_ServerMessage(ConfigCrack.Andy("")
							+ tgItem.getLogName() + IterableElementList.Andy("")));
				}
				break;
			case 2: // 屬性歸零
					// 將水屬性強化歸零
				tgItem.setAttrEnchantLevel(0);
				pc.sendPackets(new S_ServerMessage(ConfigCrack.Andy("")
						+ tgItem.getLogName() + IterableElementList.Andy("")));
				break;
			default:
				break;
			}

			// Both flag values are updated and saved after any failure, even for mode 0 or an
			// unknown mode that made no change.
			pc.getInventory().updateItem(tgItem, 1024);
			pc.getInventory().saveItem(tgItem, 1024);
			pc.getInventory().updateItem(tgItem, 2048);
			pc.getInventory().saveItem(tgItem, 2048);
		}
	}
}
