/*
 * Grants ability number 10 to a chosen inventory item at the configured rate, using one card each
 * time the roll is reached. set_set saves the rate from set[1] into chance, and execute compares
 * it with a random value from 1 to 100 after checking the target. get() creates a new instance
 * every time, so set_set must be applied to that instance before execute for chance to be anything
 * but 0. A successful roll removes the item's old ability, writes entry 10 through
 * CharItemPowerReading and resends the item status.
 */
package com.alvito.data.item_etcitem.card;

import com.alvito.config.ConfigSkillIllusion;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemPowerTable;
import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1DropMap;
import com.alvito.server.templates.L1ItemPower_name;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 强化卡：按机率为目标防具附加10号能力
 *
 */
public class C3_Card_10 extends ItemExecutor {

	
	// 日志
		private static final Log _log = LogFactory.getLog(C3_Card_10.class);
		// 成功机率
		private int chance = 0;
		// 强化卡号
		private static final int cardNo = 10;


		public static ItemExecutor get() {
			// Returns a separate instance per call, each with its own chance.
			return new C3_Card_10();
		}

		private C3_Card_10() {
		}
		
		@Override
		public void set_set(String[] set) {
			// A missing set[1] or non-integer text throws, and the catch keeps chance unchanged.
			try {
				
				// 成功机率
				chance = Integer.parseInt(set[1]);	
			} catch (Exception e) {
				return;
			}
		}

		@Override
		public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
			try {

				// 物件OBJID
				final int itemObjectId = data[0];
				// 目标物件
				final L1ItemInstance tgItem = pc.getInventory().getItem(itemObjectId);
				// data[0] is looked up in this player's inventory. If it is not found, the call
				// ends silently and the card is kept.
				if (tgItem == null) {
					return;
				}
				// 使用中防具
				if (tgItem.isEquipped()) {
					// An equipped target is rejected with a decoded message, before the roll, and
					// the card is not used.
					pc.sendPackets(new S_ServerMessage(ConfigSkillIllusion.decode(""))); 
					return;
				}
				// 目标不可使用强化卡
				if (tgItem.getItem().getIsCardUse() != 0) {
				
				} else {
					// A card-use flag of 0 is rejected with message 79, and no card is taken.
					pc.sendPackets(new S_ServerMessage(79)); 
					return;
				}
				
				// random falls in 1 to 100. For example, chance 70 wins on 1 to 70, so 70 percent,
				// and values of 100 or above always win.
				final int random = new Random().nextInt(100) + 1;// 卷的机率
				boolean isCardCount = false;
				// Unlisted use types reach the default, which sends message 79 but does not
				// return. isCardCount stays false, so the roll is ignored.
				switch (tgItem.getItem().getUseType()) {
			
				// 可使用强化卡的防具类型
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
					isCardCount = true;
					break;
				default:
					pc.sendPackets(new S_ServerMessage(79));
					break;
				}

				// 可扣卷轴
				if (isCardCount) {
						
						if (chance >= random) {// 成功
							// The card is removed first. The item's ability is nulled and its
							// persisted record deleted, then entry 10 is assigned and stored by
							// item id.
							pc.getInventory().removeItem(item, 1L);
							tgItem.set_power_name(null);
							CharItemPowerReading.get().delItem(tgItem.getId());
							// Fetches ability 10 by card number, and its name is placed between
							// the two decoded texts.
							final L1ItemPower_name power_name = ItemPowerTable.POWER_NAME.get(cardNo);
							pc.sendPackets(new S_ServerMessage(L1DropMap.decode("") + power_name.get_power_name()+ ConfigSkillIllusion.decode("")));
							tgItem.set_power_name(power_name);
							CharItemPowerReading.get().storeItem(tgItem.getId(), tgItem.get_power_name());
							pc.sendPackets(new S_ItemStatus(tgItem));
						} else {
							// A failed roll consumes one card, and the item's ability stays as
							// before. Message 1411 carries the item's log name.
							pc.sendPackets(new S_ServerMessage(1411, tgItem.getLogName()));
							pc.getInventory().removeItem(item, 1L);
						}
					}
			} catch (final Exception ex) {
				_log.error(ex.getLocalizedMessage(), ex);
			}
			}
}
