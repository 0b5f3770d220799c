/*
 * Plays out a full BossRoom_G event on the thread that runs it, in a fixed order of messages and
 * sleeps. It sets status 1, broadcasts an opening notice carrying ConfigBoss_room_G.ReadyTime and
 * waits readyTimeMs. Five broadcasts spread over the next 14 s lead to a checkMinPlayers call 15 s
 * after the ready wait. When that returns true, status becomes 2 and twenty boss ids are announced
 * through announceBossEvent, spaced by ConfigBoss_room_G delays, before endBossRoom is called.
 * Every uninterrupted run ends by waiting cleanTimeMs and setting status 0.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_G;
import com.alvito.config.ConfigGameTeleport_09;

/**
 * @see com.galvarix.BossRoom_G
 */
class BossRoomGSpawnTask implements Runnable {
    /**
     * This is the only room the task touches. It is final, and the constructor at the bottom
     * assigns it.
     */
    private final BossRoom_G bossRoom;

    @Override
    public void run() {
        try {
                // Status 1 is in force from the first line through the countdown. Only a passing
                // checkMinPlayers moves it to 2, and only the final step sets 0.
                bossRoom.setStatus(1); // 設定狀態
                // spawnCount is static, so zeroing it here resets the count shared through the
                // BossRoom_G class.
                BossRoom_G.spawnCount = 0; // 重置重生計數

                // 開場雜談
                bossRoom.broadcastToRoom(EtcItemForChar.decrypt("") + ConfigBoss_room_G.ReadyTime + ConfigGameTeleport_09.decrypt(""));

                // 等待傳送時間
                Thread.sleep(BossRoom_G.readyTimeMs);
                // 等待時間結束確認人數
                bossRoom.broadcastToRoom(EtcItemForChar.decrypt(""));
                // 10秒後傳送
                Thread.sleep(10000L);
                // This is the first countdown message, sent 10 s after the ready wait. The next
                // four follow at 1 s each, at +11 through +14 s.
                bossRoom.broadcastToRoom(ConfigGameTeleport_09.decrypt(""));

                // 戰鬥開始
                Thread.sleep(1000L);
                bossRoom.broadcastToRoom(EtcItemForChar.decrypt(""));

                Thread.sleep(1000L);
                bossRoom.broadcastToRoom(ConfigGameTeleport_09.decrypt(""));

                Thread.sleep(1000L);
                bossRoom.broadcastToRoom(EtcItemForChar.decrypt(""));

                Thread.sleep(1000L);
                bossRoom.broadcastToRoom(ConfigGameTeleport_09.decrypt(""));

                // The final 1 s pause means the check runs 15 s after readyTimeMs has elapsed.
                Thread.sleep(1000L);
                // A false result skips all twenty announcements and endBossRoom, going straight to
                // the cleanTimeMs wait.
                if (bossRoom.checkMinPlayers()) {
                    bossRoom.setStatus(2); // 設定狀態：戰鬥開始

                    // bossId1 is announced immediately after the status change. Each later id
                    // waits on the config field before it, from SpawnBoss for bossId2 to
                    // SpawnBoss19 for bossId20.
                    bossRoom.announceBossEvent(BossRoom_G.bossId1, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    // Config delays are multiplied by 10000 as ints, so each unit is 10 s:
                    // SpawnBoss = 5 waits 50000 ms. A negative value makes Thread.sleep throw
                    // IllegalArgumentException, which the catch does not handle.
                    Thread.sleep(ConfigBoss_room_G.SpawnBoss * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId2, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss2 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId3, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss3 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId4, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss4 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId5, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss5 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId6, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_G.SpawnBoss6 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId7, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss7 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId8, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss8 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId9, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss9 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId10, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss10 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId11, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss11 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId12, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss12 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId13, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss13 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId14, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss14 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId15, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss15 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId16, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss16 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId17, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss17 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId18, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    Thread.sleep(ConfigBoss_room_G.SpawnBoss18 * 10000);
                    bossRoom.announceBossEvent(BossRoom_G.bossId19, EtcItemForChar.decrypt(""), ConfigGameTeleport_09.decrypt(""));

                    // 最後一隻怪物生成後，戰鬥結束
                    Thread.sleep(ConfigBoss_room_G.SpawnBoss19 * 10000);
                    // Unlike the nineteen calls before it, this last announcement passes null as
                    // its third argument.
                    bossRoom.announceBossEvent(BossRoom_G.bossId20, EtcItemForChar.decrypt(""), null);

                    // endBossRoom is called EndBossRoom × 10 s after bossId20; for example, 3
                    // gives 30 s.
                    Thread.sleep(ConfigBoss_room_G.EndBossRoom * 10000);
                    bossRoom.endBossRoom();
                }

                // Both branches pass through this wait, so status stays 1 or 2 for cleanTimeMs
                // before it returns to 0.
                Thread.sleep(BossRoom_G.cleanTimeMs);
                bossRoom.setStatus(0);
            } catch (InterruptedException e) {
                // An interrupt at any sleep ends run here, skipping the remaining steps and the
                // reset to 0.
                e.printStackTrace ();
            }
    }

    /**
     * The constructor only stores the room; nothing happens until run is invoked.
     */
    BossRoomGSpawnTask(BossRoom_G bossRoom) {
        this.bossRoom=bossRoom;
    }
}
