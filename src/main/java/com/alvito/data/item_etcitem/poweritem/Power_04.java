/*
 * Runs the same socket-filling procedure as the value-3 executor, but each successful use writes
 * the value 4 into the first empty socket within the necklace's hole count. Targets that are
 * missing, have no power data, are not use type 24, or are equipped are rejected without consuming
 * anything. Otherwise one unit is used up before the roll. Sockets 1 to 3 use configured failure
 * percentages plus the armour failure routine. Sockets 4 to 9 use a per-mille threshold that a GM
 * always passes. Success sends status and name packets and persists the power data.
 */
package com.alvito.data.item_etcitem.poweritem;

import com.galvarix.L1WilliamSystemMessage;
import com.alvito.data.cmd.EnchantArmor;
import com.alvito.data.cmd.EnchantExecutor;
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

public class Power_04 extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(Power_04.class);
	private static final Random _random = new Random();

	private Power_04() {
	}

	/**
	 * Each call creates a fresh executor; the constructor is private, so this is the only way to
	 * get one.
	 */
	public static ItemExecutor get() {
		return new Power_04();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		try {
			final int targObjId = data[0];
			// The target is looked up by the object id in data[0]. An id not in the inventory
			// gives null and ends the method without any message.
			final L1ItemInstance tgItem = pc.getInventory().getItem(targObjId);

			// The failure routine is used only when sockets 1 to 3 fail.
			final EnchantExecutor enchantExecutor = new EnchantArmor();

			if (tgItem == null) {
				return;
			}
			if (tgItem.get_power_name() == null) {
				pc.sendPackets(new S_SystemMessage("没有获得能量的物品,无法嵌掘。"));
				return;
			}
			if (tgItem.getItem().getUseType() != 24) {
				pc.sendPackets(new S_SystemMessage("这只能嵌掘在项链上"));
				return;
			}
			// An equipped target is refused before any item is removed, so the player must unequip
			// it and retry.
			if (tgItem.isEquipped()) {
				pc.sendPackets(new S_SystemMessage("必须先解除此装备。"));
				return;
			}
			// A player succeeds on sockets 4 to 9 when nextInt(1000) returns 0..150, which is 151
			// of 1000 outcomes. A GM gets 1000, above the maximum roll of 999, so a GM never
			// fails.
			int random = 150;
			if (pc.isGm()) {
				random = 1000;
			}
			final L1ItemPower_name power = tgItem.get_power_name();

			// Sockets are scanned in order, and only the lowest-numbered empty socket inside
			// get_hole_count() is processed. For example, with a hole count of 2 and socket 1
			// already filled, this use targets socket 2.
			if (power.get_hole_1() == 0 && power.get_hole_count() >= 1) {
				pc.getInventory().removeItem(item, 1);
				// The percentage for socket N comes from message key 1000+N. If that key holds 25,
				// rolls 1..25 of 1..100 fail, giving a 25% failure chance, and the failure routine
				// then runs on the target.
				if (_random.nextInt(100) + 1 <= Integer.valueOf(L1WilliamSystemMessage.ShowMessage(1000 + 1)).intValue()) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					enchantExecutor.failureEnchant(pc, tgItem);
					return;
				}
				// The value 4 is what distinguishes this executor's fill from the other
				// consumables' values.
				power.set_hole_1(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				// The save happens after the packets are sent and only when the roll succeeds.
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_2() == 0 && power.get_hole_count() >= 2) {
				pc.getInventory().removeItem(item, 1);
				if (_random.nextInt(100) + 1 <= Integer.valueOf(L1WilliamSystemMessage.ShowMessage(1000 + 2)).intValue()) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					enchantExecutor.failureEnchant(pc, tgItem);
					return;
				}
				power.set_hole_2(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_3() == 0 && power.get_hole_count() >= 3) {
				pc.getInventory().removeItem(item, 1);
				if (_random.nextInt(100) + 1 <= Integer.valueOf(L1WilliamSystemMessage.ShowMessage(1000 + 3)).intValue()) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					enchantExecutor.failureEnchant(pc, tgItem);
					return;
				}
				power.set_hole_3(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_4() == 0 && power.get_hole_count() >= 4) {
				pc.getInventory().removeItem(item, 1);
				// Failure happens when the roll exceeds the threshold. The consumable is already
				// gone, but the target gets no failure routine and its sockets are unchanged.
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_4(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_5() == 0 && power.get_hole_count() >= 5) {
				pc.getInventory().removeItem(item, 1);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_5(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_6() == 0 && power.get_hole_count() >= 6) {
				pc.getInventory().removeItem(item, 1);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_6(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_7() == 0 && power.get_hole_count() >= 7) {
				pc.getInventory().removeItem(item, 1);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_7(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_8() == 0 && power.get_hole_count() >= 8) {
				pc.getInventory().removeItem(item, 1);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_8(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_9() == 0 && power.get_hole_count() >= 9) {
				pc.getInventory().removeItem(item, 1);
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_9(4);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			// Shown when no empty socket lies within the hole count, or the count is below 1. The
			// consumable has not been removed in this case.
			pc.sendPackets(new S_SystemMessage("已达到上限。无法再次使用"));
		} catch (final Exception e) {
			// Exceptions are only logged. Any inventory removal that happened before the exception
			// is not undone.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
