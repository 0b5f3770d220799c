/*
 * Applies a timed agility potion using values from ConfigSpecialPotion02. execute clears effect
 * 9632, then adds dexterity, bow damage and bow hit bonuses. It restarts 9632 for the configured
 * seconds and sends a message per bonus, the optional graphic and a status refresh. One used item
 * is removed only when the config Remove flag is true.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigSpecialPotion02;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.OtherUserBuyReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.TargetStatus;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;

/**
 * 敏捷药水
 */
public class SpecialPotion_02 extends ItemExecutor {
	
    public static ItemExecutor get() {
        return new SpecialPotion_02();
    }
    
	private SpecialPotion_02() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		int Buff_01 = ConfigSpecialPotion02.Buff_01;
    	int Buff_02 = ConfigSpecialPotion02.Buff_02;
    	int Buff_03 = ConfigSpecialPotion02.Buff_03;
    	int Time = ConfigSpecialPotion02.Time;
    	int Gfx = ConfigSpecialPotion02.Gfx;
    	final int skillId = 9632;
    	
        // Any running 9632 timer is removed first, so a repeated use sets the timer again from the
        // full duration.
        pc.removeSkillEffect(skillId);
        pc.addDex(Buff_01);
        pc.addBowDmgup(Buff_02);
        pc.addBowHitup(Buff_03);
        // Seconds are converted to milliseconds; a Time of 120 gives 120000.
        pc.setSkillEffect(skillId, Time * 1000);
        pc.sendPackets(new S_ServerMessage(TargetStatus.Andy("") + Buff_01));
        pc.sendPackets(new S_ServerMessage(OtherUserBuyReading.Andy("") + Buff_02));
        pc.sendPackets(new S_ServerMessage(TargetStatus.Andy("") + Buff_03));
        // Only a positive Gfx sends the graphic packet to the player.
        if (Gfx > 0) {
    		pc.sendPackets(new S_SkillSound(pc.getId(), Gfx));
    	} 	        
        pc.sendPackets(new S_OwnCharStatus(pc));
        if (ConfigSpecialPotion02.Remove) {
            pc.getInventory().removeItem(item, 1L);
        }
	}
}
