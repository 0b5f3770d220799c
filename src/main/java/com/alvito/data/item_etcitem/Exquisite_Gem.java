/*
 * Combines the used gem with a chosen inventory item, which must be one of twelve ids and sit
 * exactly 230 above the gem's id. A matching pair rolls against the configured processing chance.
 * Success creates one fixed product per id and failure sends a loss message; either way one of
 * each input is removed. A chosen item outside the range or not paired sends message 79 and keeps
 * both.
 */
package com.alvito.data.item_etcitem;

import com.alvito.config.ConfigRate;
import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.Random;

public class Exquisite_Gem extends ItemExecutor {

	/** <font color="#00C000">(寶石) - 精製寶石</font> */
	private Exquisite_Gem() {
	}

	public static ItemExecutor get() {
		return new Exquisite_Gem();
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		// 取得物件代碼
		final int itemobjid = data[0];

		// 取得指定背包內物品資訊
		final L1ItemInstance l1iteminstance = pc.getInventory().getItem(
				itemobjid);
		if (l1iteminstance == null) {
			return;
		}

		final Random _random = new Random();
		int createitemid = 0;

		final int gem = item.getItemId();
		final int cristal = l1iteminstance.getItem().getItemId();
		if ((cristal < 41161) || (cristal > 41172)) {
			pc.sendPackets(new S_ServerMessage(79)); // 沒發現事物。
			return;
		}
		// For example, a gem with id 40931 pairs only with 41161.
		if (cristal == (gem + 230)) {
			// The roll runs from 1 to 99, so a rate of 50 succeeds on 49 of the 99 possible rolls.
			if (_random.nextInt(99) + 1 < ConfigRate.CREATE_CHANCE_PROCESSING) {
				// The cases cover all twelve ids that pass the range check, so createitemid is
				// never left at 0 here.
				switch (cristal) {
				case 41161:
					createitemid = 21014;
					break;
				case 41162:
					createitemid = 21006;
					break;
				case 41163:
					createitemid = 21007;
					break;
				case 41164:
					createitemid = 21015;
					break;
				case 41165:
					createitemid = 21009;
					break;
				case 41166:
					createitemid = 21008;
					break;
				case 41167:
					createitemid = 21016;
					break;
				case 41168:
					createitemid = 21012;
					break;
				case 41169:
					createitemid = 21010;
					break;
				case 41170:
					createitemid = 21017;
					break;
				case 41171:
					createitemid = 21013;
					break;
				case 41172:
					createitemid = 21011;
					break;
				}
				CreateNewItem.createNewItem(pc, createitemid, 1);
			} else {
				pc.sendPackets(new S_ServerMessage(158, l1iteminstance
						.getName())); // \f1%0%s
				// 不見了。
			}
			pc.getInventory().removeItem(l1iteminstance, 1);
			pc.getInventory().removeItem(item, 1);
		} else {
			pc.sendPackets(new S_ServerMessage(79)); // 沒發現事物。
		}
	}
}
