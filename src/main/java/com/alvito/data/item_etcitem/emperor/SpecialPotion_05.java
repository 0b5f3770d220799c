/*
 * Applies a timed buff when the potion is used. It reads the duration, effect graphic and three
 * bonus amounts from the potion config, raises constitution and HP regeneration, lowers AC, starts
 * a timer on effect 9635, reports each amount to the player, refreshes their status and may
 * consume the potion.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigGameMap12;
import com.alvito.config.ConfigSpecialPotion05;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.shop.L1ShopSellOrderList;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;

public class SpecialPotion_05 extends ItemExecutor {

	private SpecialPotion_05() {
	}

	public static ItemExecutor get() {
		return new SpecialPotion_05();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		
		final int sec = ConfigSpecialPotion05.Time;
		final int effect = ConfigSpecialPotion05.Gfx;
		final int buff01 = ConfigSpecialPotion05.Buff_01;// 增加體力
		final int buff02 = ConfigSpecialPotion05.Buff_02;// HP回復加成
		final int buff03 = ConfigSpecialPotion05.Buff_03;// 防禦加成
		
		// Clears any running effect under the same id first, so the new timer replaces it.
		pc.removeSkillEffect(9635);
		pc.addCon(buff01);
		pc.addHpr(buff02);
		// AC moves down by buff03, so a Buff_03 of 5 becomes addAc(-5).
		pc.addAc(0 - buff03);
		
		// The config gives seconds and the timer takes milliseconds, so a Time of 600 becomes
		// 600000.
		pc.setSkillEffect(9635, (sec * 1000));
		pc.sendPackets(new S_ServerMessage(ConfigGameMap12.Andy("") + buff01));
		pc.sendPackets(new S_ServerMessage(L1ShopSellOrderList.Andy("") + buff02));
		pc.sendPackets(new S_ServerMessage(ConfigGameMap12.Andy("") + buff03));
		// A Gfx of zero or less sends no graphic.
		if (effect > 0) {
			pc.sendPackets(new S_SkillSound(pc.getId(), effect));
		}
		pc.sendPackets(new S_OwnCharStatus(pc));
		// If Remove is false, the potion stays in the inventory and can be used again.
		if (ConfigSpecialPotion05.Remove) {
			pc.getInventory().removeItem(item, 1);
		}
	}
}
