/*
 * Drives one timed event for a BossRoom_F from start to finish on the thread that calls run,
 * sleeping between steps. It sets status 1, broadcasts a notice containing
 * ConfigBoss_room_F.ReadyTime, waits readyTimeMillis, and then sends five messages over the next
 * 14 s. A 1 s pause later it calls checkEnoughPlayers. If that returns true, status becomes 2,
 * twenty boss ids are announced through announceSpawn with gaps read from ConfigBoss_room_F, and
 * cleanRoom follows the EndBossRoom delay. Both outcomes end with the static cleanTime wait and
 * status 0. The spawn index, timings and boss ids all live in BossRoom_F's static fields.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_F;
import com.alvito.config.ConfigGameMap10;
import com.alvito.server.templates.L1GetBackRestart;

class BossRoomFSpawnTask implements Runnable {

    /**
     * Every status change and message in run goes to this room, which is set once by the
     * constructor.
     */
    private final BossRoom_F bossRoom;

    BossRoomFSpawnTask(BossRoom_F bossRoom) {
        this.bossRoom = bossRoom;
    }

    @Override
    public void run() {
        try {
                // Status 1 holds through the ready wait and countdown. It moves to 2 only after a
                // passing check and back to 0 only after the clean wait.
                bossRoom.setStatus(1); // 設定狀態
                // This reset happens before the first broadcast, so the index starts at 0 before
                // any boss is announced in this run.
                BossRoom_F.spawnIndex = 0; // 注意：BossRoom_F.spawnIndex是靜態變數
                
                // 開場雜談
                bossRoom.broadcastMessage(L1GetBackRestart.decrypt("") + ConfigBoss_room_F.ReadyTime + ConfigGameMap10.decrypt(""));
                
                // 等待傳送時間
                Thread.sleep(BossRoom_F.readyTimeMillis); // 注意：BossRoom_F.readyTimeMillis是靜態變數
                
                // 等待時間結束確認人數
                bossRoom.broadcastMessage(L1GetBackRestart.decrypt(""));
                
                // 10秒後傳送
                Thread.sleep(10000L);
                // Ten seconds after the ready wait ends, this message goes out. Each of the next
                // four follows at 1 s intervals, landing at +11 to +14 s.
                bossRoom.broadcastMessage(ConfigGameMap10.decrypt(""));
                
                // 戰鬥開始
                Thread.sleep(1000L);
                bossRoom.broadcastMessage(L1GetBackRestart.decrypt(""));
                
                Thread.sleep(1000L);
                bossRoom.broadcastMessage(ConfigGameMap10.decrypt(""));
                
                Thread.sleep(1000L);
                bossRoom.broadcastMessage(L1GetBackRestart.decrypt(""));
                
                Thread.sleep(1000L);
                bossRoom.broadcastMessage(ConfigGameMap10.decrypt(""));
                
                // The last countdown pause puts the player check at 15 s after the ready wait (10
                // + 1 + 1 + 1 + 1 + 1).
                Thread.sleep(1000L);
                
                // When this is false, the whole boss sequence and cleanRoom are skipped. The task
                // still waits cleanTime below before setting status 0.
                if (bossRoom.checkEnoughPlayers()) {
                    bossRoom.setStatus(2); // 設定狀態
                    
                    // 第一隻怪物生成
                    bossRoom.announceSpawn(BossRoom_F.bossId1, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    // 依序生成後續怪物
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss * 10000);
                    // Each ConfigBoss_room_F.SpawnBossN value counts tens of seconds: SpawnBoss =
                    // 2 makes this announcement 2 × 10000 = 20000 ms after bossId1. The product is
                    // int, and a negative value makes Thread.sleep throw IllegalArgumentException,
                    // which is not caught here.
                    bossRoom.announceSpawn(BossRoom_F.bossId2, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss2 * 10000);
                    // The pattern repeats: the delay before bossId(N+1) is read from SpawnBossN.
                    // So the sequence takes the sum of SpawnBoss through SpawnBoss19, times 10 s.
                    bossRoom.announceSpawn(BossRoom_F.bossId3, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss3 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId4, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss4 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId5, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss5 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId6, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss6 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId7, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss7 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId8, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss8 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId9, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss9 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId10, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss10 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId11, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss11 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId12, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss12 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId13, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss13 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId14, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss14 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId15, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss15 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId16, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss16 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId17, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss17 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId18, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss18 * 10000);
                    bossRoom.announceSpawn(BossRoom_F.bossId19, L1GetBackRestart.decrypt(""), ConfigGameMap10.decrypt(""));
                    
                    // 最後一隻怪物生成後，戰鬥結束
                    Thread.sleep(ConfigBoss_room_F.SpawnBoss19 * 10000);
                    // Only this twentieth call passes null as the third argument to announceSpawn;
                    // the nineteen before it pass a decrypted string.
                    bossRoom.announceSpawn(BossRoom_F.bossId20, L1GetBackRestart.decrypt(""), null);
                    
                    // 結束 BossRoom
                    Thread.sleep(ConfigBoss_room_F.EndBossRoom * 10000);
                    // cleanRoom runs EndBossRoom × 10 s after the final announcement, and only on
                    // the path where the player check passed.
                    bossRoom.cleanRoom();
                }
                
                // Reached on both paths, this wait keeps status at 1 or 2 for cleanTime before the
                // reset.
                Thread.sleep(BossRoom_F.cleanTime); // 注意：BossRoom_F.cleanTime是靜態變數

                // Returning the status to 0 marks the end of a completed run. Nothing in this task
                // resets it on the interrupted path.
                bossRoom.setStatus(0); // 設定狀態
            } catch (InterruptedException e) {
                // An InterruptedException from any sleep jumps here and ends run. Later
                // announcements, cleanRoom and setStatus(0) are all skipped, so the status stays
                // where it was set last.
                e.printStackTrace();
            }
    }
}
