/*
 * Timer job that replays a player's enchant-weapon graphic as a skill sound, sent to the player
 * and passed to broadcastPacketX8. It does nothing while the player is dead or the graphic id is
 * 0.
 */
package com.galvarix;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_SkillSound;

import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SkillSound extends TimerTask {

	private final L1PcInstance player;
	
	private static Logger logger = Logger.getLogger(SkillSound.class.getName());
	
	public SkillSound(final L1PcInstance player) {
		this.player = player;
	}

	@Override
	public void run() {
		try {
			if (this.player.isDead()) {
				return;
			}
			if (player.getEnchantWeaponTimeGfx() == 0) {
				return;
			}
				player.sendPacketsX8(new S_SkillSound(player.getId(),player.getEnchantWeaponTimeGfx()));
				player.broadcastPacketX8(new S_SkillSound(player.getId(),player.getEnchantWeaponTimeGfx()));
			} catch (final Throwable e) {
				logger.log(Level.WARNING, e.getLocalizedMessage(),e);
			}
	 }
}
