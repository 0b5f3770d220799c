/*
 * Timer job that shows a fixed skill-sound graphic on a player, sent to the player and passed to
 * broadcastPacketS; it does nothing while the player is dead.
 */
package com.galvarix;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_SkillSound;

import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SustainEffect extends TimerTask {

	private static Logger logger = Logger.getLogger(SustainEffect.class.getName());
	
	private final int gfx;
	
	private final L1PcInstance player;

	public SustainEffect(final L1PcInstance pc, final int gfx) {
		this.player = pc;
		this.gfx = gfx;
	}
	
	@Override
	public void run() {
		try {
			if (this.player.isDead()) {
				return;
			}
				player.sendPackets(new S_SkillSound(player.getId(),gfx));
				player.broadcastPacketS(new S_SkillSound(player.getId(),gfx));
			} catch (final Throwable e) {
				logger.log(Level.WARNING, e.getLocalizedMessage(),e);
			}
	 }
}
