/*
 * Upgrades an item by one grade with an enchant scroll. data[0] holds the target's object id, and
 * the target must pass the type, name and name-id checks. The scroll's name supplies the success
 * percentage. Once the checks pass, one scroll and one target are removed before the roll; on
 * success one identified item is created whose id is the target's id plus one.
 */
package com.alvito.data.item_etcitem.buffstone;

import com.alvito.config.ConfigBossCrystal06;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharItemsTimeReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.Random;

public class EnchantScroll extends ItemExecutor {
	private static final Random _random = new Random();

	public EnchantScroll() {
	}

	/**
	 * 物件導向初始化
	 *
	 * @return
	 */
	public static ItemExecutor get() {
		return new EnchantScroll();
	}

	/**
	 * 道具執行續
	 *
	 * @param data 傳入物品參數
	 * @param pc 執行者
	 * @param item 使用物品
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		final int itemobjid = data[0];
		L1ItemInstance itemNew = null;
		itemNew = pc.getInventory().getItem(itemobjid);
		if (itemNew == null) {
			return;
		}
		final String NameId = itemNew.getItem().getNameId(); // 強化物品
		if (itemNew.getItem().getType2() == 0// 道具&材料類
				&& itemNew.getItem().getName().charAt(0) != '9'// 可強化
				&& (NameId.indexOf(CharItemsTimeReading.Andy("")) >= 0
						|| NameId.indexOf(ConfigBossCrystal06.Andy("")) >= 0)) {

			final String s = item.getItem().getName();
			int i = 0;
			// 卷軸成功率
			int EnchantSucceeedRate = 0;
			// Finds the first digit in the scroll name, so for "Scroll 35%" i becomes 7 and the
			// substring up to '%' yields 35.
			for (int j = s.length(), k = 0; k < j; k++) {
				if ((s.charAt(i) >= '0') && (s.charAt(i) <= '9')) {
					break;
				}
				i++;
			}
			EnchantSucceeedRate = Integer.valueOf(s.substring(i, s.indexOf('%')));
			// 消失強化用物品
			pc.getInventory().removeItem(item, 1);
			// 刪除強化物品
			pc.getInventory().removeItem(itemNew, 1);
			// 強化失敗
			if ((NameId.charAt(0) > '4') && (_random.nextInt(100) >= EnchantSucceeedRate)) {
				pc.sendPackets(new S_ServerMessage(158, itemNew.getViewName()));
				return;
			}

			// 強化物品1段
			CreateNewItem.createNewIdentifiedItem(pc, (itemNew.getItem().getItemId() + 1), 1);
		} else {
			pc.sendPackets(new S_ServerMessage(CharItemsTimeReading.Andy("")));
		}
	}
}
