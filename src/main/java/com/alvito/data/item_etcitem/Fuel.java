/*
 * Places a timed effect on the tile the player faces. If an effect with the same npc id is already
 * among the objects visible within range 3, message 1162 is sent and nothing is spent.
 */
package com.alvito.data.item_etcitem;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1EffectInstance;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Object;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.utils.L1SpawnUtil;
import com.alvito.server.world.World;

public class Fuel extends ItemExecutor {

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		for (L1Object obj : World.get().getVisibleObjects(pc, 3)) {
			if ((obj instanceof L1EffectInstance)
					&& ((L1NpcInstance) obj).getNpcTemplate().get_npcId() == 81170) {
				pc.sendPackets(new S_ServerMessage(1162));// 這裡有人正在舉行聚集。
				return;
			}
		}
		int _npcid = 81170;
		int _time = 600;// 預設600
		int _x = 0;
		int _y = 0;

		final int _mapId = pc.getMapId();

		// 取得面對方向座標
		int[] loc = new int[2];
		loc = pc.getFrontLoc();

		_x = loc[0];
		_y = loc[1];

		// 召喚特效
		L1SpawnUtil.spawnEffect(_npcid, _time, _x, _y, _mapId, null, 0);
		// The item is removed only after the spawn call, and never on the early return above.
		pc.getInventory().removeItem(item, 1);
	}

	public static ItemExecutor get() {
		return new Fuel();
	}

	private Fuel() {

	}
}
