/*
 * Resets all six bonus values of an unequipped item to 0 in one use. It accepts the same use types
 * as the cap stone and requires the item to already carry a record. Items with every value at 5,
 * or every value at 0, are refused and the stone is kept. On success it sets bless to 1, removes
 * one stone, updates the existing record through CharItemBlessReading, and sends the new item
 * status and a reply message.
 */
package com.alvito.data.item_etcitem.extra;

import com.alvito.config.ConfigGameTeleport_19;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.shop.L1ShopSellOrderList;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1ItemPower_bless;

/**
 * 物品裝備屬性重置器
 *
 */
public class AttrPowerReset extends ItemExecutor {

    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
        // data[0] is the object id of the target item; item is the reset stone being used.
        final int itemObj = data[0];
        final L1ItemInstance useItem = pc.getInventory().getItem(itemObj);
        if (useItem == null) {
            return;
        }
        if (useItem.isEquipped()) {
            pc.sendPackets(new S_ServerMessage(L1ShopSellOrderList.decrypt("")));
            return;
        }
        L1ItemPower_bless power = null;
        boolean itemLv = false;
        // Here itemLv only marks an accepted use type. In the other stones it marks an existing
        // record.
        switch (useItem.getItem().getUseType()) {
            case 1:
            case 2:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 25:
                itemLv = true;
                break;
        }
        if (!itemLv) {
            pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_19.decrypt("")));
            return;
        }
        // With no record there is nothing to reset, so the stone is kept. This is why persistence
        // below is always an update and never an insert.
        if (useItem.get_power_bless() != null) {
            power = useItem.get_power_bless();
        } else {
            pc.sendPackets(new S_SystemMessage(L1ShopSellOrderList.decrypt("")));
            return;
        }
        // An item with all six values at 5 is refused with a message. One with only some values at
        // 5 is still reset.
        if ((power.get_hole_str() >= 5) && (power.get_hole_dex() >= 5) && (power.get_hole_int() >= 5) && (power.get_hole_dmg() >= 5) && (power.get_hole_bowdmg() >= 5) && (power.get_hole_mcdmg() >= 5)) {
            pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_19.decrypt("")));
            return;
        }
        // An item whose six values are all 0 is already in the reset state, so it is refused and
        // the stone is not used.
        if ((power.get_hole_str() == 0) && (power.get_hole_dex() == 0) && (power.get_hole_int() == 0) && (power.get_hole_dmg() == 0) && (power.get_hole_bowdmg() == 0) && (power.get_hole_mcdmg() == 0)) {
            pc.sendPackets(new S_SystemMessage(L1ShopSellOrderList.decrypt("")));
            return;
        }
        if (power != null) {
            power.set_hole_str(0);
            power.set_hole_dex(0);
            power.set_hole_int(0);
            power.set_hole_dmg(0);
            power.set_hole_bowdmg(0);
            power.set_hole_mcdmg(0);
            useItem.setBless(1);
            // Sends the zeroed values and the bless change to the inventory before the stone is
            // removed and the stored row is updated.
            pc.getInventory().updateItem(useItem, 2);
            // 扣除使用道具
            pc.getInventory().removeItem(item, 1L);
            // 更新屬性
            CharItemBlessReading.get().updateItem(useItem.getId(), useItem.get_power_bless());
            // 更新狀態
            pc.sendPackets(new S_ItemStatus(useItem));
            // 回應
            pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_19.decrypt("")));
        }
    }

    /**
     * 取得執行實例
     */
    public static ItemExecutor get() {
        // Returns a new instance on each call; there is no per-instance configuration.
        return new AttrPowerReset();
    }
}
