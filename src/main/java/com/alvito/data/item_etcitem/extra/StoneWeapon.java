/*
 * Fills the first empty hole of an unequipped weapon, selected through data[0], with the item id
 * of the used item. Holes 1 to 5 are checked in order, and only the first one holding 0 is tried.
 * That hole must be within get_hole_count. When it is, the used item is consumed before a
 * random.nextInt(1000) roll is compared with chance. Success records the id, refreshes the
 * weapon's status and name on the client and saves the bless data through CharItemBlessReading.
 */
package com.alvito.data.item_etcitem.extra;

import com.alvito.data.event.StonePowerSet;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ItemName;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1HouseLocTmp;
import com.alvito.server.templates.L1ItemPower_bless;
import com.alvito.server.templates.L1PetType;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StoneWeapon extends ItemExecutor {

	private static final Log log = LogFactory.getLog(StoneWeapon.class);

	public static ItemExecutor get() {
		return new StoneWeapon();
	}

	/**
	 * Rolls above this value fail. The default of 100 succeeds on 101 of 1000 outcomes, and
	 * set_set can replace it.
	 */
	private int chance = 100;

	private static final Random random = new Random();
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		try {
			// Exceptions from this block, such as a short data array or a null character, are
			// logged rather than thrown.
			int slot = data[0];
			final L1ItemInstance invItem;
			if((invItem = pc.getInventory().getItem(slot)) == null){
				return;
			}
			final L1ItemPower_bless pb = invItem.get_power_bless();
			if (pb == null) {
				pc.sendPackets(new S_ServerMessage(L1HouseLocTmp.message("")));
				return;
			}

			// Only getType2 value 1 is accepted. Other types are refused before anything is
			// consumed.
			switch (invItem.getItem().getType2()) {
			case 1: {// 可以在武器上使用
				break;
			}
			default: {
				pc.sendPackets(new S_ServerMessage(L1PetType.message("")));
				return;
			}
			}

			// An equipped weapon is refused, and the used item stays in the inventory.
			if (invItem.isEquipped()) {// 裝備中
				pc.sendPackets(new S_ServerMessage(L1HouseLocTmp.message("")));
				return;
			}
			int power = StonePowerSet.HOLER;
			if (pc.isGm()) {
				power = 1000;
			}

			// For example, with holes 1 and 2 filled, hole 3 empty and a count of 3, hole 3 is the
			// one tried. With a count of 2, the closing message is sent instead.
			if (pb.get_hole_1() == 0) {// 第一孔
				if (pb.get_hole_count() >= 1) {// 孔數大於0
					// Consumption comes before the roll, so a failure still uses up one item.
					pc.getInventory().removeItem(item, 1L);
					// 新的祝福能力
					if (random.nextInt(1000) > this.chance) {
						pc.sendPackets(new S_ServerMessage(L1PetType.message("")));
					} else {
						pb.set_hole_1(item.getItemId());
						pc.sendPackets(new S_ItemStatus(invItem));
						pc.sendPackets(new S_ItemName(invItem));
						// The save runs only on success, since a failed roll changes nothing on
						// the weapon.
						CharItemBlessReading.get().updateItem(invItem.getId(), invItem.get_power_bless());
					}
					return;
				}
			} else if (pb.get_hole_2() == 0) {// 第二孔
				if (pb.get_hole_count() >= 2) {// 孔數大於1
					pc.getInventory().removeItem(item, 1L);
					// 新的祝福能力
					if (random.nextInt(1000) > this.chance) {
						pc.sendPackets(new S_ServerMessage(L1HouseLocTmp.message("")));
					} else {
						pb.set_hole_2(item.getItemId());
						pc.sendPackets(new S_ItemStatus(invItem));
						pc.sendPackets(new S_ItemName(invItem));
						CharItemBlessReading.get().updateItem(invItem.getId(), invItem.get_power_bless());
					}
					return;
				}
			} else if (pb.get_hole_3() == 0) {// 第三孔
				if (pb.get_hole_count() >= 3) {// 孔數大於2
					pc.getInventory().removeItem(item, 1L);
					// 新的祝福能力
					if (random.nextInt(1000) > this.chance) {
						pc.sendPackets(new S_ServerMessage(L1PetType.message("")));
					} else {
						pb.set_hole_3(item.getItemId());
						pc.sendPackets(new S_ItemStatus(invItem));
						pc.sendPackets(new S_ItemName(invItem));
						CharItemBlessReading.get().updateItem(invItem.getId(), invItem.get_power_bless());
					}
					return;
				}
			} else if (pb.get_hole_4() == 0) {// 第四孔
				if (pb.get_hole_count() >= 4) {// 孔數大於3
					pc.getInventory().removeItem(item, 1L);
					// 新的祝福能力
					if (random.nextInt(1000) > this.chance) {
						pc.sendPackets(new S_ServerMessage(L1HouseLocTmp.message("")));
					} else {
						pb.set_hole_4(item.getItemId());
						pc.sendPackets(new S_ItemStatus(invItem));
						pc.sendPackets(new S_ItemName(invItem));
						CharItemBlessReading.get().updateItem(invItem.getId(), invItem.get_power_bless());
					}
					return;
				}
			} else if (pb.get_hole_5() == 0) {// 第五孔
				if (pb.get_hole_count() >= 5) {// 孔數大於4
					pc.getInventory().removeItem(item, 1L);
					// 新的祝福能力
					if (random.nextInt(1000) > this.chance) {
						pc.sendPackets(new S_ServerMessage(L1PetType.message("")));
					} else {
						pb.set_hole_5(item.getItemId());
						pc.sendPackets(new S_ItemStatus(invItem));
						pc.sendPackets(new S_ItemName(invItem));
						CharItemBlessReading.get().updateItem(invItem.getId(), invItem.get_power_bless());
					}
					return;
				}
			}
			// Reached when every hole is filled or the first empty hole exceeds get_hole_count.
			// The used item is not removed.
			pc.sendPackets(new S_ServerMessage(L1HouseLocTmp.message("")));
		} catch (final Exception ex) {
			log.error(ex.getLocalizedMessage(), ex);
		}
	}

	private StoneWeapon() {
	}

	/**
	 * Takes the threshold from the second entry. A missing or non-numeric entry keeps the current
	 * value.
	 */
	@Override
	public void set_set(final String[] set) {
		try {
			this.chance = Integer.parseInt(set[1]);
		} catch (final Exception e) {}
	}
}
