/*
 * Handles using a socket-filling consumable on a necklace that already carries power data, writing
 * the value 3 into the first empty socket among those the item is allowed to have. After the
 * target passes the checks, one unit of the consumable is used up and a random roll decides the
 * outcome. Sockets 1 to 3 fail at a configured percentage and then apply the armour failure
 * routine to the target. Sockets 4 to 9 use a fixed per-mille threshold and simply fail. A success
 * updates the client and saves the power data through CharItemPowerReading.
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

public class Power_03 extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(Power_03.class);
	private static final Random _random = new Random();

	private Power_03() {
	}

	/**
	 * The constructor is private, so this factory is the only way to get an instance; each call
	 * returns a new one.
	 */
	public static ItemExecutor get() {
		return new Power_03();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		try {
			// data[0] carries the object id of the target item. If that id is not in the player's
			// inventory, the method returns silently and nothing is consumed.
			final int targObjId = data[0];
			final L1ItemInstance tgItem = pc.getInventory().getItem(targObjId);

			// This is only used on a failed roll for sockets 1 to 3; the failure paths for sockets
			// 4 to 9 never call it.
			final EnchantExecutor enchantExecutor = new EnchantArmor();

			if (tgItem == null) {
				return;
			}
			if (tgItem.get_power_name() == null) {
				pc.sendPackets(new S_SystemMessage("没有获得能量的物品,无法嵌掘。"));
				return;
			}
			// Only targets whose use type is 24 pass this check; any other type stops here and the
			// consumable is kept.
			if (tgItem.getItem().getUseType() != 24) {
				pc.sendPackets(new S_SystemMessage("这只能嵌掘在项链上"));
				return;
			}
			if (tgItem.isEquipped()) {
				pc.sendPackets(new S_SystemMessage("必须先解除此装备。"));
				return;
			}
			// Threshold for sockets 4 to 9 out of nextInt(1000), whose range is 0..999. A player
			// succeeds on rolls 0..150, which is 151 in 1000. A GM gets 1000, which no roll can
			// exceed, so a GM always succeeds.
			int random = 150;
			if (pc.isGm()) {
				random = 1000;
			}
			final L1ItemPower_name power = tgItem.get_power_name();

			// The checks run from socket 1 upward, and the first empty socket within
			// get_hole_count() ends the method. One use therefore fills at most one socket.
			// Sockets beyond the hole count are never touched.
			if (power.get_hole_1() == 0 && power.get_hole_count() >= 1) {
				// The consumable is removed before the roll, so it is lost on failure as well as
				// on success.
				pc.getInventory().removeItem(item, 1);
				// The failure percentage for socket N is read from message key 1000+N and parsed
				// as an int. For example, a value of 30 makes rolls 1..30 of 1..100 fail, which is
				// a 30% failure chance. A value of 0 never fails and 100 always fails.
				if (_random.nextInt(100) + 1 <= Integer.valueOf(L1WilliamSystemMessage.ShowMessage(1000 + 1)).intValue()) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					enchantExecutor.failureEnchant(pc, tgItem);
					return;
				}
				// The socket is written in memory first; the packets below then show the new state
				// to the client.
				power.set_hole_1(3);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				// The data is persisted only on this success path, after the client has been
				// updated. The failure paths write nothing here.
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
				power.set_hole_2(3);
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
				power.set_hole_3(3);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			if (power.get_hole_4() == 0 && power.get_hole_count() >= 4) {
				pc.getInventory().removeItem(item, 1);
				// A roll greater than the threshold fails. For a player, rolls 151..999 fail, so
				// success is 15.1%. No failure routine runs, and the target item is left as it
				// was.
				if (_random.nextInt(1000) > random) {
					pc.sendPackets(new S_SystemMessage("强化失败。"));
					return;
				}
				power.set_hole_4(3);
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
				power.set_hole_5(3);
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
				power.set_hole_6(3);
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
				power.set_hole_7(3);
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
				power.set_hole_8(3);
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
				power.set_hole_9(3);
				pc.sendPackets(new S_ItemStatus(tgItem));
				pc.sendPackets(new S_ItemName(tgItem));
				pc.sendPackets(new S_SystemMessage("强化成功"));
				CharItemPowerReading.get().updateItem(tgItem.getId(), tgItem.get_power_name());
				return;
			}
			// Reached when every socket up to get_hole_count() is nonzero, or when the count is
			// below 1. In that case nothing has been consumed.
			pc.sendPackets(new S_SystemMessage("已达到上限。无法再次使用"));
		} catch (final Exception e) {
			// Any exception is logged and swallowed. A consumable already removed before the
			// exception stays removed.
			_log.error(e.getLocalizedMessage(), e);
		}
	}
}
