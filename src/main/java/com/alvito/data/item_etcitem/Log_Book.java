/*
 * Turns a chosen inventory item into a new one when its id is exactly 8034 above the used item's
 * id. A used id of N needs N+8034 and yields N+8036, and one of each input is removed. Any other
 * pairing sends message 79 and keeps both.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.cmd.CreateNewItem;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

public class Log_Book extends ItemExecutor {

	/** <font color="#00C000">(蟲卵(腐蛹)) - 蟲繭(腐蛹)</font> */
	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		// 取得物件代碼
		final int itemobjid = data[0];

		// 取得材料代碼
		final int itemid = item.getItemId();

		// 取得指定背包內物品資訊
		final L1ItemInstance l1iteminstance = pc.getInventory().getItem(
				itemobjid);
		// A missing object id returns with no message and nothing spent.
		if (l1iteminstance == null) {
			return;
		}

		// 取得背包內物品代碼
		final int item_id = l1iteminstance.getItem().getItemId();

		// 蟲卵(腐蛹)
		if (item_id == (itemid + 8034)) {
			// 蟲繭(腐蛹)
			CreateNewItem.createNewItem(pc, item_id + 2, 1);
			pc.getInventory().removeItem(l1iteminstance, 1);
			pc.getInventory().removeItem(item, 1);
		} else {
			pc.sendPackets(new S_ServerMessage(79)); // 沒發現事物。
		}
	}

	public static ItemExecutor get() {
		return new Log_Book();
	}

	private Log_Book() {

	}
}
