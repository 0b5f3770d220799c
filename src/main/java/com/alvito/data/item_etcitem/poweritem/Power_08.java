/*
 * Uses a consumable on an item in the player's inventory to write the value 8 into the first open
 * hole of that item's power record. It checks the target the same way: a power record must be
 * present, template type2 must be 2, and the item must not be equipped. Holes 1 to 9 are scanned
 * in order, and a hole is open when it is 0 and its index is no greater than get_hole_count(). One
 * consumable is taken before a random roll. Only on success is the hole set, the client updated
 * and the record saved with CharItemPowerReading.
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

public class Power_08 extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(Power_08.class);

	private static final Random _random = new Random();

	private Power_08() {
	}

	/**
	 * Every call creates a fresh instance, because the constructor is private.
	 */
	public static ItemExecutor get() {
		return new Power_08();
	}

	/**
	 * The first element of data is read as the target item's object id. A missing element throws
	 * an exception, which the catch block logs.
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		try {
			final int targObjId = data[0];

			L1ItemInstance tgItem = pc.getInventory().getItem(targObjId);

			// Ids not found in this player's inventory end the call without any message or cost.
			if (tgItem == null) {
				return;
			}
			/**
			 * 判斷該道具是否有獲得能量.
			 */
			if (tgItem.get_power_name() == null) {
				pc.sendPackets(new S_SystemMessage("没有获得能量的物品,无法嵌掘。"));
				return;
			}
			// 只能用于防具
			if (tgItem.getItem().getType2() != 2) {
				pc.sendPackets(new S_SystemMessage("这只能嵌掘在防具上"));
				return;
			}
			// 防具不能在装备状态下强化
			if (tgItem.isEquipped()) {
				pc.sendPackets(new S_SystemMessage("必须先解除此装备。"));
				return;
			}
			// 设置几率
			int random = 150;
			// GM增加几率
			if (pc.isGm()) {
				// nextInt(1000) never returns more than 999, so the failure test below can never
				// pass for a GM.
				random = 1000;
			}
			// 道具给予的属性
			L1ItemPower_name power = tgItem.get_power_name();

			// 镶嵌到第一个空孔
			if ((power.get_hole_1() == 0) && (power.get_hole_count() >= 1)) {
				// The consumable is taken before the roll, so a failed attempt still costs one.
				pc.getInventory().removeItem(item, 1L);
				// With a threshold of 150, rolls 0 to 150 pass, so 151 out of 1000 attempts
				// succeed. A roll of 151 or higher fails and leaves the hole unchanged.
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				// The hole is set on the shared record object, which the status and name packets
				// then read.
				power.set_hole_1(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				// Persistence happens only on this success path. A failed roll writes nothing.
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_2() == 0) && (power.get_hole_count() >= 2)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_2(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_3() == 0) && (power.get_hole_count() >= 3)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_3(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_4() == 0) && (power.get_hole_count() >= 4)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_4(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_5() == 0) && (power.get_hole_count() >= 5)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_5(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_6() == 0) && (power.get_hole_count() >= 6)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_6(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_7() == 0) && (power.get_hole_count() >= 7)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_7(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_8() == 0) && (power.get_hole_count() >= 8)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_8(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_9() == 0) && (power.get_hole_count() >= 9)) {
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_9(8);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// This is reached when no hole within hole_count holds 0, and no consumable is
			// removed.
			pc.sendPackets(new S_SystemMessage("已达到上限。无法再次使用"));
			return;

		} catch (Exception e) {
			// Any failure, including from the inventory or storage calls, is only logged here.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
