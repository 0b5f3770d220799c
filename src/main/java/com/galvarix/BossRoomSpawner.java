/*
 * Drives one round of a BossRoom_E on the calling thread, which it blocks for the whole round. It
 * sets status 1 and resets the shared static count. It broadcasts a ready message, waits
 * readyDelay, then sends a timed countdown. If canStart agrees, it sets status 2, spawns twenty
 * boss waves with a configured wait after each, and clears the room. It always waits closeDelay
 * before setting status 0.
 */
package com.galvarix;

import com.alvito.config.ConfigBoss_room_E;
import com.alvito.data.executor.EventExecutor;
import com.alvito.server.utils.IterableNodeList;

/**
 * Runs one boss room round: countdown messages, then each boss wave in turn,
 * then closes the room.
 */
class BossRoomSpawner
  implements Runnable
{
  BossRoomSpawner(BossRoom_E roomE)
  {
    this.bossRoom = roomE;
  }
  
  @Override
  public void run()
  {
    try
    {
      // Status as this method sets it: 1 while counting down, 2 while waves spawn, 0 once the
      // round is closed.
      this.bossRoom.setStatus(1);
      // count is static, so this resets it for every BossRoom_E, not only this room.
      BossRoom_E.count = 0;
      
      // The first message embeds ConfigBoss_room_E.ReadyTime; the wait that follows uses
      // BossRoom_E.readyDelay, not that config value.
      this.bossRoom.broadcastMessage(EventExecutor.decode("") + ConfigBoss_room_E.ReadyTime + IterableNodeList.decode(""));
      Thread.sleep(BossRoom_E.readyDelay);
      
      this.bossRoom.broadcastMessage(EventExecutor.decode(""));
      // After a 10-second pause, five more messages go out one second apart, ending about 5
      // seconds later.
      Thread.sleep(10000L);
      this.bossRoom.broadcastMessage(IterableNodeList.decode(""));
      Thread.sleep(1000L);
      this.bossRoom.broadcastMessage(EventExecutor.decode(""));
      Thread.sleep(1000L);
      this.bossRoom.broadcastMessage(IterableNodeList.decode(""));
      Thread.sleep(1000L);
      this.bossRoom.broadcastMessage(EventExecutor.decode(""));
      Thread.sleep(1000L);
      this.bossRoom.broadcastMessage(IterableNodeList.decode(""));
      Thread.sleep(1000L);
      // When canStart refuses, no bosses spawn, but the closeDelay wait and the reset to status 0
      // still happen.
      if (this.bossRoom.canStart())
      {
        this.bossRoom.setStatus(2);
        

        this.bossRoom.spawnBoss(BossRoom_E.boss1, EventExecutor.decode(""), IterableNodeList.decode(""));
        
        // Each wave wait is the config value times 10000 ms, computed in int arithmetic; e.g.
        // SpawnBoss = 3 waits 30 seconds before wave 2.
        Thread.sleep(ConfigBoss_room_E.SpawnBoss * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss2, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss2 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss3, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss3 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss4, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss4 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss5, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss5 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss6, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss6 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss7, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss7 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss8, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss8 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss9, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss9 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss10, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss10 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss11, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss11 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss12, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss12 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss13, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss13 * 10000);
        
        this.bossRoom.spawnBoss(BossRoom_E.boss14, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss14 * 10000);
        this.bossRoom.spawnBoss(BossRoom_E.boss15, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss15 * 10000);
        this.bossRoom.spawnBoss(BossRoom_E.boss16, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss16 * 10000);
        this.bossRoom.spawnBoss(BossRoom_E.boss17, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss17 * 10000);
        this.bossRoom.spawnBoss(BossRoom_E.boss18, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss18 * 10000);
        this.bossRoom.spawnBoss(BossRoom_E.boss19, EventExecutor.decode(""), IterableNodeList.decode(""));
        Thread.sleep(ConfigBoss_room_E.SpawnBoss19 * 10000);
        
        // The last wave passes null as its third argument, unlike the nineteen before it.
        this.bossRoom.spawnBoss(BossRoom_E.boss20, EventExecutor.decode(""), null);
        
        // EndBossRoom, also in 10-second units, sets how long the final wave stays before
        // clearRoom runs.
        Thread.sleep(ConfigBoss_room_E.EndBossRoom * 10000);
        

        this.bossRoom.clearRoom();
      }
      // This wait runs on both paths, after clearRoom or straight after a refused start.
      Thread.sleep(BossRoom_E.closeDelay);
      
      this.bossRoom.setStatus(0);
    }
    catch (InterruptedException e)
    {
      // An interrupt ends run here with the status still at whatever value was last set, since the
      // reset to 0 is skipped.
      e.printStackTrace();
    }
  }
  
  /**
   * The room this spawner drives, fixed at construction.
   */
  final BossRoom_E bossRoom;
}
