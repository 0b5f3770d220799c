/*
 * Uses a card on an inventory item whose object id is in data[0], giving that item the fixed power
 * stored under key powerIndex (1) in ItemPowerTable.POWER_NAME. get() builds an instance, and
 * set_set reads the success percentage. execute checks the target, rolls 1–100 against that
 * percentage, and on success swaps the stored power through CharItemPowerReading and refreshes the
 * client. Once the target passes its checks, one card is consumed on both success and failure.
 */
package com.alvito.data.item_etcitem.card;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemPowerTable;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.DeClan;
import com.alvito.server.templates.L1ItemPower_name;
import com.alvito.server.templates.L1NpcChat;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 赋予固定编号的属性
 */
public class C3_Card_01 extends ItemExecutor {
	// 成功率
	private int chance = 0;
	// 属性编号
	private static final int powerIndex = 1;

	@Override
	public void set_set(final String[] set) {
		try {
			// A missing or unparsable set[1] leaves chance at 0, so every roll fails and each use
			// only loses the card.
			this.chance = Integer.parseInt(set[1]);

		} catch (final Exception e) {
		}
	}
	private C3_Card_01() {
	}

	private static final Log log = LogFactory.getLog(C3_Card_01.class);

	/**
	 * 物件执行
	 *
	 * @param data
	 *            参数
	 * @param pc
	 *            执行者
	 * @param item
	 *            道具
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		try {
			final int targObjId = data[0];
			final L1ItemInstance useItem = pc.getInventory().getItem(targObjId);
			if (useItem == null) {
				return;
			}

			// Equipped targets, and targets with getIsCardUse 0, are rejected before the roll, and
			// the card is kept.
			if (useItem.isEquipped()) {
				pc.sendPackets(new S_ServerMessage(DeClan.decrypt("")));
				return;
			}
			// 判断是否允许变更属性
			if (useItem.getItem().getIsCardUse() == 0) {
				pc.sendPackets(new S_ServerMessage(79)); // 沒有任何事發生。
				return;
			}

			final Random random = new Random();
			final int rnd = random.nextInt(100) + 1;
			// Only the listed use types proceed; any other type gets message 79 and keeps the
			// card.
			switch (useItem.getItem().getUseType()) {
			case 1:
			case 2:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 37:
			case 40:
			case 43:
			case 44:
			case 45:
			case 47:
			case 48:
				boolean check = false;

				if (!check) {
					// Succeeds when rnd ≤ chance. With chance 25, rolls 1–25 succeed and rolls
					// 26–100 fail.
					if (this.chance >= rnd) {

						// The card is removed before the power swap, so it is spent even if a
						// later step throws.
						pc.getInventory().removeItem(item, 1);

						// 清除属性
						useItem.set_power_name(null);
						CharItemPowerReading.get().delItem(useItem.getId());

						// A key absent from the table gives null here, and the message below then
						// throws after the old power has already been cleared.
						final L1ItemPower_name name = ItemPowerTable.POWER_NAME.get(powerIndex);

						pc.sendPackets(new S_ServerMessage(L1NpcChat.decrypt("")
								+ name.get_power_name() + DeClan.decrypt("")));

						// 记录属性
						useItem.set_power_name(name);
						// The fixed power is written under the target's item id, replacing the
						// record deleted above.
						CharItemPowerReading.get().storeItem(useItem.getId(),
								useItem.get_power_name());

						pc.sendPackets(new S_ItemStatus(useItem));
					} else {
						// A failed roll consumes the card and leaves the target's power unchanged.
						pc.sendPackets(new S_ServerMessage(1411, useItem
								.getLogName())); // 遗失了%0。

						pc.getInventory().removeItem(item, 1);
					}
				}
				break;
			default:
				pc.sendPackets(new S_ServerMessage(79));// 没有任何事情发生。
				break;
			}

		} catch (final Exception e) {
			// Exceptions are logged only, and any earlier step is not rolled back.
			log.error(e.getLocalizedMessage(), e);
		}
	}

	public static ItemExecutor get() {
		return new C3_Card_01();
	}
}
