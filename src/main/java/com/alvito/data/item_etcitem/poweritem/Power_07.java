/*
 * Uses a consumable on an item in the player's inventory to write the value 7 into the first open
 * hole of that item's power record. A target qualifies only if it already has a power record, its
 * template type2 is 2, and it is not equipped. Holes 1 to 9 are tried in order. A hole is open if
 * it holds 0 and its index is within get_hole_count(). Once a hole is picked, one consumable is
 * removed and then a random roll decides the result. On success the hole is set, the client view
 * is refreshed and the record is saved through CharItemPowerReading.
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

public class Power_07 extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(Power_07.class);

	private static final Random _random = new Random();

	private Power_07() {
	}

	/**
	 * Each call returns a new executor. The constructor is private, so this is the only way to get
	 * one.
	 */
	public static ItemExecutor get() {
		return new Power_07();
	}

	/**
	 * data[0] must hold the object id of the target item. If data is empty, the resulting index
	 * exception is caught and logged below, and nothing is consumed.
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		try {
			final int targObjId = data[0];

			L1ItemInstance tgItem = pc.getInventory().getItem(targObjId);

			// Returns without a message when the id does not match anything in this player's own
			// inventory.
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
				// nextInt(1000) returns 0 to 999, and a roll fails only when it is above this
				// threshold. At 1000 the roll can never fail.
				random = 1000;
			}
			// 道具给予的属性
			L1ItemPower_name power = tgItem.get_power_name();

			// 镶嵌到第一个空孔
			if ((power.get_hole_1() == 0) && (power.get_hole_count() >= 1)) {
				// The consumable is removed before the roll, so one is used up on failure as well
				// as success.
				pc.getInventory().removeItem(item, 1L);
				// Example with the normal threshold of 150: rolls 0 to 150 succeed, which is 151
				// in 1000 (15.1%). Rolls 151 to 999 fail.
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				// The record object is changed in memory first. The packets below show this new
				// state, and only then is it written to storage.
				power.set_hole_1(7);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				// Saving the record keeps the filled hole after this session, since the write
				// happens only on success.
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// 镶嵌到第一个空孔
			if ((power.get_hole_2() == 0) && (power.get_hole_count() >= 2)) {
				// This branch is reached only when hole 1 is already non-zero or hole_count is
				// below 1. For example, with hole_count 3 and holes 1 to 3 holding 5, 0, 0, this
				// hole (hole 2) gets 7.
				pc.getInventory().removeItem(item, 1L);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_2(7);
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
				power.set_hole_3(7);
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
				power.set_hole_4(7);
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
				power.set_hole_5(7);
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
				power.set_hole_6(7);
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
				power.set_hole_7(7);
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
				power.set_hole_8(7);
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
				power.set_hole_9(7);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(),
						tgItem.get_power_name());
				return;
			}
			// Every hole up to hole_count is filled, or hole_count is 0 or less. No consumable is
			// removed in this case.
			pc.sendPackets(new S_SystemMessage("已达到上限。无法再次使用"));
			return;

		} catch (Exception e) {
			// The exception is logged and not rethrown, so the caller sees a normal return.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
