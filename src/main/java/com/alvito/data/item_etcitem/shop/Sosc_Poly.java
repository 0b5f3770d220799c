/*
 * Opens the polymorph list for the user. Unless an item polymorph is already pending, it also
 * marks the character and records this scroll before taking one from the inventory.
 */
package com.alvito.data.item_etcitem.shop;

import com.alvito.config.ConfigMagic_Special;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ShowPolyList;

/**
 * 商城變身卷軸
 */
public class Sosc_Poly extends ItemExecutor {

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		// 顯示變身清單
		pc.sendPackets(new S_ShowPolyList(pc.getId(), ConfigMagic_Special
				.decode("")));
		// The list is sent on every use, but the flags and the consumption happen only while
		// isItemPoly is false, so a repeat use costs nothing.
		if (!pc.isItemPoly()) {
			pc.setSummonMonster(false);
			pc.setItemPoly(true);
			// The scroll is recorded with setPolyScroll before removeItem, so the character keeps
			// a reference to it.
			pc.setPolyScroll(item);
			pc.getInventory().removeItem(item, 1L);
		}
	}

	public static ItemExecutor get() {
		return new Sosc_Poly();
	}

}
