/*
 * Cycles a GM character's name color while the character stays a GM, broadcasting a name change
 * and a skill sound every five seconds until the player goes offline or loses its connection.
 */
package com.alvito.server.command.executor;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ChangeName;
import com.alvito.server.serverpackets.S_SkillSound;

class ColorNameTask implements Runnable {

	private L1PcInstance pc;
	final L1Color color;
	 // 更换色彩的索引
	  int colorIndex;

	public ColorNameTask(L1Color color, L1PcInstance pc) {  
	    this.color = color;
	    this.colorIndex = 0; 
	    this.pc = pc;
	}
	
	@Override
	public void run() {
		try {
			while (pc.isGm()) {
				// 如果用戶离线,则停止
			      if ((pc.getOnlineStatus() != 1) || (pc.getNetConnection() == null))
			         return;
			    if(!pc.isGm()) {
			    	pc.sendPacketsAll(new S_ChangeName(pc.getId(), pc.getName()));
			    	return;
			    }
			    // The index runs 1 to 10 and then 0: when 10 is incremented to 11 it resets to 0,
			    // and the cycle repeats.
			    this.colorIndex += 1;
			      if (this.colorIndex > 10)
			         this.colorIndex = 0;

			      pc.sendPacketsAll(new S_ChangeName(pc.getId(), pc.getName(), this.colorIndex));
			      pc.sendPacketsX8(new S_SkillSound(pc.getId(), 5288));
			      Thread.sleep(5000L);
				
			}
		} catch (InterruptedException ex) {
			L1Color._log.error(ex.getLocalizedMessage(), ex);
		}
	
	}
}
