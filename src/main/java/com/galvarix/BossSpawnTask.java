/*
 * Runs one boss room's full timed cycle on its own thread: announce, count down, spawn twenty
 * rounds, close, then reset. The task moves the room's status from 1 during the countdown to 2
 * while rounds spawn and back to 0 at the end. Every wait is a blocking Thread.sleep, so all steps
 * happen strictly in order on this one thread. Rounds spawn only if the room's canOpen check
 * passes after the countdown; otherwise the task goes straight to the reset wait.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_I;
import com.alvito.config.ConfigGameMap18;
import com.alvito.config.ConfigSkillIllusion;

/**
 * Boss spawn task thread
 */
class BossSpawnTask implements Runnable {


    /**
     * Room whose status, broadcasts and round spawns this task drives; set once by the
     * constructor.
     */
    final BossRoom_I bossRoom;

    BossSpawnTask(BossRoom_I bossRoom) {
        this.bossRoom = bossRoom;
    }

    @Override
    public void run() {
        try {
            // Status 1 covers the announcement and countdown; it becomes 2 only if canOpen passes,
            // and returns to 0 after resetDelay.
            bossRoom.setStatus(1);
            
            // sequence is static on BossRoom_I, so this reset changes class-wide state shared by
            // all rooms, not just this one.
            BossRoom_I.sequence = 0;

            // Announcement
            bossRoom.broadcast(ConfigSkillIllusion.decode(new StringBuilder().toString()) + ConfigBoss_room_I.ReadyTime + ConfigGameMap18.decode(new StringBuilder().toString()));
            // readyDelay goes straight to Thread.sleep, so it is in milliseconds.
            Thread.sleep(BossRoom_I.readyDelay);

            bossRoom.broadcast(ConfigSkillIllusion.decode(""));
            Thread.sleep(10000);
            
            // After the 10 000 ms pause, five broadcasts follow one second apart, alternating
            // between the two decoders.
            bossRoom.broadcast(ConfigGameMap18.decode(""));
            Thread.sleep(1000);

            bossRoom.broadcast(ConfigSkillIllusion.decode(""));
            Thread.sleep(1000);

            bossRoom.broadcast(ConfigGameMap18.decode(""));
            Thread.sleep(1000);

            bossRoom.broadcast(ConfigSkillIllusion.decode(""));
            Thread.sleep(1000);

            bossRoom.broadcast(ConfigGameMap18.decode(""));
            Thread.sleep(1000);

            // Spawn each round in turn
            if (bossRoom.canOpen()) {
                // canOpen is checked only once, after the countdown; status 2 is set before the
                // first round spawns.
                bossRoom.setStatus(2);
                bossRoom.spawnRound(BossRoom_I.bossRound1, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                // Each SpawnBossN value is multiplied by 10000 before sleeping, so it counts tens
                // of seconds: a value of 3 waits 30 000 ms before the next round starts.
                Thread.sleep(ConfigBoss_room_I.SpawnBoss * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound2, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss2 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound3, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss3 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound4, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss4 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound5, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss5 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound6, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss6 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound7, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss7 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound8, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss8 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound9, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss9 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound10, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss10 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound11, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss11 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound12, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss12 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound13, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss13 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound14, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss14 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound15, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss15 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound16, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss16 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound17, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss17 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound18, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss18 * 10000);
                bossRoom.spawnRound(BossRoom_I.bossRound19, ConfigSkillIllusion.decode(new StringBuilder().toString()), ConfigGameMap18.decode(new StringBuilder().toString()));
                Thread.sleep(ConfigBoss_room_I.SpawnBoss19 * 10000);
                // The last round passes null as its third argument, where rounds 1 to 19 pass a
                // decoded string.
                bossRoom.spawnRound(BossRoom_I.bossRound20, ConfigSkillIllusion.decode(new StringBuilder().toString()), null);
                // EndBossRoom uses the same ×10000 scaling; closeRoom runs once, only after this
                // final wait.
                Thread.sleep(ConfigBoss_room_I.EndBossRoom * 10000);
                bossRoom.closeRoom();
            }

            // This wait runs whether or not any rounds spawned, and status returns to 0 only after
            // it.
            Thread.sleep(BossRoom_I.resetDelay);
            bossRoom.setStatus(0);
        } catch(InterruptedException e) {
            // An interrupt during any sleep skips every remaining step, including the status
            // reset, so the room keeps status 1 or 2.
            e.printStackTrace();
        }
    }
}
