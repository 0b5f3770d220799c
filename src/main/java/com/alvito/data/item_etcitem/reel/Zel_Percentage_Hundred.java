/*
 * Enchants armor or accessories by a random amount. It applies the same use-type, safe-enchant and
 * bless checks as the chance-based armor scroll. An item below ConfigWeaponArmor.ARMOR100 uses up
 * one scroll. EnchantArmor.randomELevel picks the gain from the target and the scroll's bless
 * value, and successEnchant applies it. At or above that limit the scroll is kept and only a
 * message is sent. There is no roll and no configurable setting.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.cmd.EnchantArmor;
import com.alvito.data.cmd.EnchantExecutor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1NpcTalkData;
import com.alvito.server.serverpackets.S_ServerMessage;

/**
 * 防具強化卷軸(隨機強化值)
 *
 */
public class Zel_Percentage_Hundred extends ItemExecutor {

	private Zel_Percentage_Hundred() {
	}

	public static ItemExecutor get() {
		return new Zel_Percentage_Hundred();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance citem) {
		final int itemObjectId = data[0];
		L1ItemInstance tgItem = pc.getInventory().getItem(itemObjectId);
		if (tgItem == null) {
			return;
		}

		boolean isErrorItem = false;
		final int safe_enchant = tgItem.getItem().get_safeenchant();
		switch (tgItem.getItem().getUseType()) {
		case 2: // T
		case 18: // S
		case 19: // G
		case 20: // C
		case 21: // 戒指
		case 22: // 項鍊
		case 25: // 腰帶
			if (safe_enchant < 0) { // 不可強化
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

		// Example: with ARMOR100 at 9, a +8 item is enchanted, while a +9 item keeps the scroll
		// and gets the message.
		if (tgItem.getEnchantLevel() < ConfigWeaponArmor.ARMOR100) {
			pc.getInventory().removeItem(citem, 1); // 扣除捲軸。
			final EnchantExecutor enchanter = new EnchantArmor();
			final int level = enchanter.randomELevel(tgItem, citem.getBless());
			enchanter.successEnchant(pc, tgItem, level);
		} else {
			pc.sendPackets(new S_ServerMessage(L1NpcTalkData.Andy("")));
		}
	}
}
