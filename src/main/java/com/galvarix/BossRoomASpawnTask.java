/*
 * Runs one timed boss-room event on whatever thread executes it, blocking that thread for the
 * whole schedule. It sets the room's status to 1, broadcasts an opening notice and waits out the
 * ready period and a short countdown, then asks cleanIfNotEnough whether to go on. If that returns
 * true, it announces twenty boss ids in turn with configured gaps, waits the end delay and calls
 * cleanRoom. On both paths it then waits the clean period and sets the status back to 0. The task
 * reads BossRoom_A's static fields (spawnCount, readyTimeMillis, cleanTimeMillis and the boss ids)
 * and changes the room only through its instance calls.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_A;
import com.alvito.server.datatables.lock.AccountReading;
import com.alvito.server.model.Instance.L1PcOriginal;

class BossRoomASpawnTask implements Runnable {

	/**
	 * Every status change and message in run goes to this room, which is fixed at construction.
	 */
	private final BossRoom_A bossRoom;

	BossRoomASpawnTask(BossRoom_A bossRoom) {
		this.bossRoom = bossRoom;
	}

	@Override
	public void run() {
		try {
			// Status 1 is set before any wait, so it covers the whole ready period. It becomes 2
			// only after a passing check, and returns to 0 only at the end of a run that is not
			// interrupted.
			bossRoom.setStatus(1);
            // spawnCount is static, so this reset applies to BossRoom_A as a class, not just to
            // this room object.
            BossRoom_A.spawnCount = 0;

            // 開場雜談
            bossRoom.broadcast(AccountReading.decrypt("") + ConfigBoss_room_A.ReadyTime + L1PcOriginal.decrypt(""));

            // 等待傳送時間
            Thread.sleep(BossRoom_A.readyTimeMillis);

            // 等待時間結束確認人數
            bossRoom.broadcast(AccountReading.decrypt(""));

            // 10秒後傳送
            Thread.sleep(10000L);
            // This broadcast comes 10 s after the ready wait ends. The four below follow at 1 s
            // steps, landing at +11, +12, +13 and +14 s.
            bossRoom.broadcast(L1PcOriginal.decrypt(""));

            // 戰鬥開始
            Thread.sleep(1000L);
            bossRoom.broadcast(AccountReading.decrypt(""));

            Thread.sleep(1000L);
            bossRoom.broadcast(L1PcOriginal.decrypt(""));

            Thread.sleep(1000L);
            bossRoom.broadcast(AccountReading.decrypt(""));

            Thread.sleep(1000L);
            bossRoom.broadcast(L1PcOriginal.decrypt(""));

            // One more second means the check runs 15 s after the ready wait (10 + 4 × 1 + 1).
            Thread.sleep(1000L);
            // A false result skips every boss announcement and cleanRoom and drops straight to the
            // clean wait.
            if (bossRoom.cleanIfNotEnough()) {
                bossRoom.setStatus(2);

                // bossId1 is announced with no delay. Each later bossIdN waits the config field
                // before it, so bossId2 follows SpawnBoss, bossId3 follows SpawnBoss2, and so on
                // up to SpawnBoss19 before bossId20.
                bossRoom.onBossMessage(BossRoom_A.bossId1, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                // Config delays count tens of seconds in int arithmetic: SpawnBoss = 3 gives 3 ×
                // 10000 = 30000 ms. A negative value makes Thread.sleep throw
                // IllegalArgumentException, which the catch below does not handle.
                Thread.sleep(ConfigBoss_room_A.SpawnBoss * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId2, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss2 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId3, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss3 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId4, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss4 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId5, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss5 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId6, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss6 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId7, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss7 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId8, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss8 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId9, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss9 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId10, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss10 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId11, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss11 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId12, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss12 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId13, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss13 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId14, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss14 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId15, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss15 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId16, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss16 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId17, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss17 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId18, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                Thread.sleep(ConfigBoss_room_A.SpawnBoss18 * 10000);
                bossRoom.onBossMessage(BossRoom_A.bossId19, AccountReading.decrypt(""), L1PcOriginal.decrypt(""));

                // 最後一隻怪物生成後，戰鬥結束
                Thread.sleep(ConfigBoss_room_A.SpawnBoss19 * 10000);
                // Of the twenty announcements, only this one gets null as its third argument.
                bossRoom.onBossMessage(BossRoom_A.bossId20, AccountReading.decrypt(""), null); // 注意這裡給予 null 參數

                // After the last announcement, cleanRoom runs EndBossRoom × 10 s later; for
                // example, 6 gives 60 s.
                Thread.sleep(ConfigBoss_room_A.EndBossRoom * 10000);
                bossRoom.cleanRoom();
            }
            // This wait runs on both paths, so status 1 or 2 persists for cleanTimeMillis after
            // either the fight or a failed check.
            Thread.sleep(BossRoom_A.cleanTimeMillis);

            bossRoom.setStatus(0);
        } catch (InterruptedException e) {
            // An interrupt during any sleep ends run here, skipping all later steps including
            // setStatus(0), so the status stays at 1 or 2.
            e.printStackTrace ();
        }
    }
}
