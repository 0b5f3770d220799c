/*
 * Runs as a timer task that, on each run, sends a skill-sound packet for every gfx id in the
 * player's timed-gfx collection, both to the player and by broadcast to others. It skips dead
 * players and catches any Throwable so that no exception leaves run.
 */
package com.galvarix;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_SkillSound;

import java.util.Iterator;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Plays the player's timed gfx effects to the player and to players nearby.
 */
public class ArmorSound
  extends TimerTask
{
  /**
   * Fixed at construction; every run reads its current state (dead or alive, gfx set) rather than
   * a stored copy.
   */
  private final L1PcInstance player;
  private static Logger LOGGER = Logger.getLogger(ArmorSound.class.getName());
  
  @Override
  public void run()
  {
    try
    {
      // A dead player gets no effects on this run; the next run checks again.
      if (this.player.isDead()) {
        return;
      }
      // A null collection sends nothing.
      if (this.player.InTimeGfx() != null)
      {
        Integer gfx = null;
        for (Iterator iterator = this.player.InTimeGfx().iterator(); iterator.hasNext();)
        {
          gfx = (Integer)iterator.next();
          // Each id goes out twice, once to the player's own client and once by broadcast, so one
          // id yields two packets per run.
          this.player.sendPacketsX8(new S_SkillSound(this.player.getId(), gfx.intValue()));
          this.player.broadcastPacketX8(new S_SkillSound(this.player.getId(), gfx.intValue()));
        }
      }
    }
    catch (Throwable e)
    {
      // The Throwable is logged at WARNING level and run returns normally.
      LOGGER.log(Level.WARNING, e.getLocalizedMessage(), e);
    }
  }
  
  public ArmorSound(L1PcInstance player)
  {
    this.player = player;
  }
}
