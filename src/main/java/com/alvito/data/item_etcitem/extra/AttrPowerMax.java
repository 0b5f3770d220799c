/*
 * Sets all six bonus values of an unequipped item to the cap of 5 in one use. Accepted use types
 * are 1, 2, 18 to 22 and 25. The record is taken from the item or created, the item's bless is set
 * to 1 and the stone is removed. The record is then updated or stored through
 * CharItemBlessReading, depending on whether it already existed, and an item status packet
 * follows. An item already at 5 on all six values gets a message and keeps the stone.
 */
package com.alvito.data.item_etcitem.extra;

import com.alvito.config.ConfigGameMap12;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1ItemUpdata;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1ItemPower_bless;

/**
 * 物品裝備屬性強化石上限
 *
 */
public class AttrPowerMax extends ItemExecutor {

    /**
     * 取得執行實例
     */
    public static ItemExecutor get() {
        // Returns a new instance on each call; this executor holds no configured fields.
        return new AttrPowerMax();
    }

    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
        // data[0] is the object id of the target item; item is the stone itself.
        final int itemObj = data[0];
        final L1ItemInstance useItem = pc.getInventory().getItem(itemObj);
        if (useItem == null) {
            return;
        }
        // Equipped items are refused with a message and the stone is kept.
        if (useItem.isEquipped()) {
            pc.sendPackets(new S_ServerMessage(L1ItemUpdata.decrypt("")));
            return;
        }
        L1ItemPower_bless power = null;
        boolean itemLv = false;
        // Unlike the tiered stone, this one accepts type 1 as well as the full tier-7 set; any
        // other type reaches the default message.
        switch (useItem.getItem().getUseType()) {
            case 1:
            case 2:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 25:
                if (useItem.get_power_bless() != null) {
                    power = useItem.get_power_bless();
                    itemLv = true;
                } else {
                    power = new L1ItemPower_bless();
                }
                // Only an item already at 5 on every value is refused. An item at 5 on some values
                // is still filled and still consumes the stone.
                if ((power.get_hole_str() >= 5) && (power.get_hole_dex() >= 5) && (power.get_hole_int() >= 5) && (power.get_hole_dmg() >= 5) && (power.get_hole_bowdmg() >= 5) && (power.get_hole_mcdmg() >= 5)) {
                    pc.sendPackets(new S_SystemMessage(L1ItemUpdata.decrypt("")));
                    return;
                }
                if (power != null) {
                    power.set_hole_str(5);
                    power.set_hole_int(5);
                    power.set_hole_dex(5);
                    power.set_hole_dmg(5);
                    power.set_hole_bowdmg(5);
                    power.set_hole_mcdmg(5);
                    // The bless change is sent with the inventory update, before the stone is
                    // removed.
                    useItem.setBless(1);
                    pc.getInventory().updateItem(useItem, 2);
                }
                power.set_item_obj_id(useItem.getId());
                useItem.set_power_bless(power);
                pc.getInventory().removeItem(item, 1L);
                // itemLv records whether the item already carried a record, choosing between an
                // update of that row and the insertion of a new one.
                if (itemLv) {
                    CharItemBlessReading.get().updateItem(useItem.getId(), useItem.get_power_bless());
                } else {
                    CharItemBlessReading.get().storeItem(useItem.getId(), useItem.get_power_bless());
                }
                pc.sendPackets(new S_ItemStatus(useItem));
                break;
            default:
                pc.sendPackets(new S_SystemMessage(ConfigGameMap12.decrypt("")));
                break;
        }
    }
}
