/*
 * Lets a furniture item place or remove its own world object inside a house. It matches existing
 * furniture to the item by object id, spawns id 80164 when none matches, and otherwise deletes the
 * matched furniture and its saved record. Any failed check sends a message and returns without
 * change.
 */
package com.alvito.data.item_etcitem.furniture;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.FurnitureSpawnReading;
import com.alvito.server.model.Instance.L1FurnitureInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1HouseLocation;
import com.alvito.server.model.L1Object;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.utils.L1SpawnUtil;
import com.alvito.server.world.World;

/**
 * 家具製作：牛人雕像
 */
public class GreatCowPeople extends ItemExecutor {

    /**
     * Static factory placed before the private constructor; returns a new executor per call.
     */
    public static ItemExecutor get() {
        return new GreatCowPeople();
    }

    private GreatCowPeople() {
    }

    /*
     * (非 Javadoc)
     * @see com.alvito.data.executor.ItemExecutor#execute(int[],
     * com.alvito.server.model.Instance.L1PcInstance,
     * com.alvito.server.model.Instance.L1ItemInstance)
     */
    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
        final int id = item.getId();
        // Position is checked with x, y and map id together; failing sends message 563.
        if (!L1HouseLocation.isInHouse(pc.getX(), pc.getY(), pc.getMapId())) {
            pc.sendPackets(new S_ServerMessage(563));
            return;
        }
        // 尋找已存在的家具
        boolean isNew = true;// 新物件
        L1FurnitureInstance furniture = null;
        for (final L1Object object : World.get().getObject()) {
            if (object instanceof L1FurnitureInstance) {
                furniture = (L1FurnitureInstance) object;
                if (furniture.getItemObjId() == id) {// 已經存在
                    isNew = false;
                    break;
                }
            }
        }
        // 判斷方向
        if ((pc.getHeading() == 0) || (pc.getHeading() == 2)) {
            // 方向正確
        } else {
            pc.sendPackets(new S_ServerMessage(79));
            return;
        }
        // 召喚物件
        final int lineageFurnitureId = 80164;
        // isNew true means the scan found no furniture with this item's object id.
        if (isNew) {
            L1SpawnUtil.spawn(pc, lineageFurnitureId, id);// 召喚物件
        } else {
            // Reached only when the scan matched, so furniture refers to that match.
            furniture.deleteMe();// 刪除目前物件
            FurnitureSpawnReading.get().deleteFurniture(furniture);// 刪除家具資料
        }
    }
}
