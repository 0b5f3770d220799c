/*
 * Writes power value 13 into the first open hole of a target item held in the player's inventory.
 * execute takes the target's object id from data[0] and rejects a target that has no
 * L1ItemPower_name, whose template type2 is not 1, or that is equipped. It then checks holes 1 to
 * 9 in order. The first usable hole causes one unit of the used item to be removed before a random
 * roll, so a failed roll still costs it. On success the hole is set, item status, item name and a
 * message are sent to the client, and the power record is passed to CharItemPowerReading.
 */
package com.alvito.data.item_etcitem.poweritem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ItemName;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1ItemPower_name;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 嵌掘能量(武器): 将能量 13 嵌入第一个空孔
 */
public class Power_13 extends ItemExecutor {
	private static final Log _log = LogFactory.getLog(Power_13.class);
	/**
	 * A single generator shared by all instances from get(); it is used only for the success roll.
	 */
	private static final Random _random = new Random();

	/**
	 * A private constructor means get() is the only way to obtain an instance.
	 */
	private Power_13() {
	}

	/**
	 * Returns a fresh executor each time rather than a cached one.
	 */
	public static ItemExecutor get() {
		return new Power_13();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		try {
			// data[0] is required; a zero-length array throws here, and the final catch logs it.
			final int targObjId = data[0];// 目标物品OBJID
			final L1ItemInstance tgItem = pc.getInventory().getItem(targObjId);
			// A target that is not in the inventory returns without a message and without spending
			// the used item.
			if (tgItem == null) {
				return;
			}
			// 未取得能量的物品
			if (tgItem.get_power_name() == null) {
				// Like the next two checks, this one returns before removeItem, so nothing is
				// consumed.
				pc.sendPackets(new S_SystemMessage("\u6ca1\u6709\u83b7\u5f97\u80fd\u91cf\u7684\u7269\u54c1,\u65e0\u6cd5\u5d4c\u6398\u3002"));
				return;
			}
			if (tgItem.getItem().getType2() != 1) {
				pc.sendPackets(new S_SystemMessage("\u8fd9\u53ea\u80fd\u5d4c\u6398\u5728\u6b66\u5668\u4e0a"));
				return;
			}
			if (tgItem.isEquipped()) {
				// 装备中的物品无法嵌掘
				pc.sendPackets(new S_SystemMessage("\u5fc5\u987b\u5148\u89e3\u9664\u6b64\u88c5\u5907\u3002"));
				return;
			}
			// Success threshold out of 1000, lower than Power_11's 150. The roll nextInt(1000)
			// gives 0 to 999 and fails only above this value, so 100 succeeds on 101 of 1000
			// outcomes (10.1%). A GM's 1000 is never exceeded, so a GM always succeeds.
			int random = 100;
			if (pc.isGm()) {
				random = 1000;
			}
			final L1ItemPower_name power = tgItem.get_power_name();
			// Selects the lowest hole that is 0 and whose index does not exceed hole_count. For
			// example, hole_count 2 with hole_1 = 13 and hole_2 = 0 fills hole_2, while hole_count
			// 1 in that state falls through to the final else.
			if (power.get_hole_1() == 0 && power.get_hole_count() >= 1) {
				// The item is taken before the roll, so it is lost on failure too.
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				// The refresh packets are created only after this write.
				power.set_hole_1(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				// This is the only call in the method that passes the updated record to
				// CharItemPowerReading.
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_2() == 0 && power.get_hole_count() >= 2) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_2(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_3() == 0 && power.get_hole_count() >= 3) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_3(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_4() == 0 && power.get_hole_count() >= 4) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_4(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_5() == 0 && power.get_hole_count() >= 5) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_5(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_6() == 0 && power.get_hole_count() >= 6) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_6(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_7() == 0 && power.get_hole_count() >= 7) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_7(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_8() == 0 && power.get_hole_count() >= 8) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_8(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else if (power.get_hole_9() == 0 && power.get_hole_count() >= 9) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u5931\u8d25\u3002"));
					return;
				}
				power.set_hole_9(13);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("\u5f3a\u5316\u6210\u529f"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			} else {
				pc.sendPackets(new S_SystemMessage("\u5df2\u8fbe\u5230\u4e0a\u9650\u3002\u65e0\u6cd5\u518d\u6b21\u4f7f\u7528"));
				return;
			}
		} catch (Exception e) {
			// Exceptions are logged and swallowed, so a failure after removeItem leaves the item
			// removed.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
