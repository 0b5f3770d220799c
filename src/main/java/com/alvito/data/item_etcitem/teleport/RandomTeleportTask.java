/*
 * Runnable that teleports a player near a target point on a given map, keeping their heading. It
 * tries up to five random tiles around the start, pausing 1 ms after each impassable one. If none
 * of the tries is passable, it falls back to the exact start point.
 */
package com.alvito.data.item_etcitem.teleport;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.map.L1Map;
import com.alvito.server.model.map.L1WorldMap;

/**
 * 於指定座標附近尋找可通行點後傳送
 */
class RandomTeleportTask implements Runnable {

	private int startX = 0;
	private int startY = 0;
	private int mapId = 0;
	private final L1PcInstance player;
	final SOR_UserSet owner;
	
	public RandomTeleportTask(final SOR_UserSet set, final L1PcInstance pc, final int X,
			final int Y, final int M) {
		owner = set;
		player = pc;
		startX = X;
		startY = Y;
		mapId = M;
	}

	@Override
	public void run() {
		try {
			L1Map map = L1WorldMap.get().getMap((short) mapId);// マップ番号
			int locx = 0;// 飛ぶ後のXの値を保持
			int locy = 0;// 飛ぶ後のYの値を保持
			int rnd = 10;// ランダム値の最大値
			int lc = 0;// 検索カウンター
			do {
				++lc;
				// Each axis takes one random value in 0..9 minus another, so the offset spans
				// -9..9. Draws of 3 and 7 give startX - 4.
				locx = startX + (int) (Math.random() * rnd)
						- (int) (Math.random() * rnd);
				locy = startY + (int) (Math.random() * rnd)
						- (int) (Math.random() * rnd);
				if (map.isPassable(locx, locy, player)) {
					break;
				}
				Thread.sleep(1L);
			} while (lc < 5);

			if (lc >= 5) {
				locx = startX;
				locy = startY;
				L1Teleport.teleport(player, locx, locy, (short) mapId,
						player.getHeading(), true);
			} else {
				L1Teleport.teleport(player, locx, locy, (short) mapId,
						player.getHeading(), true);
			}
		} catch (InterruptedException ex) {
			// An interrupted sleep abandons the teleport; the interruption is only logged.
			SOR_UserSet.log.error(ex.getLocalizedMessage(), ex);
		}
	}
}
