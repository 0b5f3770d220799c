/*
 * Uses a card on an inventory item whose object id is in data[0], replacing that item's stored
 * power with one drawn at random from ItemPowerTable.POWER_NAME. get() builds an instance, set_set
 * fills its success percentage, and execute does the work. A roll of 1–100 against that percentage
 * decides the outcome. On success the old power is cleared on the item and through
 * CharItemPowerReading, then the new one is set, stored and shown to the client. Once the target
 * passes its checks, the card is consumed whether the roll succeeds or fails.
 */
package com.alvito.data.item_etcitem.card;

import com.alvito.config.ConfigGameTeleport_03;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemPowerTable;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1PcOriginal;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1ItemPower_name;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 第三章卡片
 * 全属性随机
 */
public class C3_Card_00 extends ItemExecutor {
	// 成功率
	private int chance = 0;

	/**
	 * Shared by every instance and used only for the power draws; the success roll below uses its
	 * own Random.
	 */
	private static final Random random = new Random();
	/**
	 * Each call returns a new instance, so the chance read by set_set belongs to that instance
	 * alone.
	 */
	public static ItemExecutor get() {
		return new C3_Card_00();
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// set[1] is the success percentage. A missing or non-numeric entry leaves chance at 0,
			// which fails every roll because rnd is never below 1.
			this.chance = Integer.parseInt(set[1]);

		} catch (final Exception e) {
		}
	}

	private C3_Card_00() {
	}

	private static final Log log = LogFactory.getLog(C3_Card_00.class);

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

			// An equipped target is refused before any roll, so the card is kept.
			if (useItem.isEquipped()) {
				pc.sendPackets(new S_ServerMessage(L1PcOriginal.decrypt("")));
				return;
			}
			// 判断是否允许变更属性
			if (useItem.getItem().getIsCardUse() == 0) {
				// A target whose getIsCardUse is 0 is refused here, and the card is also kept.
				pc.sendPackets(new S_ServerMessage(79)); // 沒有任何事發生。
				return;
			}

			// rnd runs from 1 to 100, so chance 30 succeeds on rolls 1–30 (30 percent), and chance
			// 100 or more always succeeds.
			final int rnd = new Random().nextInt(100) + 1;
			// Only these use types go on to the roll; any other type gets message 79 and keeps the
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
					if (this.chance >= rnd) {
						L1ItemPower_name name = null;
						int min = 0;
						final int pow = 3 + min;
						// Four draws (i from 0 to 3). Each picks a key from 1 to the table size
						// and keeps that entry if a 0–999 roll is at most its dice value, so an
						// entry with dice 50 hits on 51 rolls in 1000. A later hit overwrites an
						// earlier one.
						for (int i = min; i <= pow; i++) {
							final int ds1 = random
									.nextInt(ItemPowerTable.POWER_NAME.size())
									+ 1;// 随机取出属性
							final L1ItemPower_name po = ItemPowerTable.POWER_NAME.get(ds1);
							final int ds2 = random.nextInt(1000);// 机率(千分之)

							if (ds2 <= po.get_dice()) {
								name = po;
							}
						}

						// When none of the four draws hit, it picks evenly among the entries whose
						// dice is at least ItemPowerTable's get_int() threshold. An empty list
						// makes nextInt throw before the item or card is touched.
						if (name == null) {// 未抽中时，从机率不低于设定值的属性中随机选取
							final int ds = ItemPowerTable.get().get_int();
							final ArrayList<L1ItemPower_name> list = new ArrayList<L1ItemPower_name>();

							final Collection<L1ItemPower_name> names = ItemPowerTable.POWER_NAME
									.values();
							for (final L1ItemPower_name name2 : names) {
								if (name2.get_dice() >= ds) {
									list.add(name2);
								}
							}

							final Object[] objList = list.toArray();
							name = (L1ItemPower_name) objList[random.nextInt(objList.length)];
						}

						// 清除属性
						useItem.set_power_name(null);
						// The old power is dropped on the item and in the stored record before the
						// new one is written under the same item id.
						CharItemPowerReading.get().delItem(useItem.getId());

						pc.sendPackets(new S_ServerMessage(
								ConfigGameTeleport_03.decrypt("") + name.get_power_name()
										+ L1PcOriginal.decrypt("")));
						// 记录属性

						useItem.set_power_name(name);
						CharItemPowerReading.get().storeItem(useItem.getId(),
								useItem.get_power_name());

						// S_ItemStatus resends the target so the client shows its new power. The
						// card is removed only after this, so an earlier exception leaves it in
						// the inventory.
						pc.sendPackets(new S_ItemStatus(useItem));

						// 移除道具
						pc.getInventory().removeItem(item, 1);

					} else {
						// A failed roll still uses up one card, and the target keeps its current
						// power.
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
			// Any exception is logged and swallowed, and steps already done before it are not
			// undone.
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
