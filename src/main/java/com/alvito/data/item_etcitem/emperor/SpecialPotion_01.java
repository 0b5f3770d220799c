/*
 * Applies a timed strength potion. execute reads three bonus amounts, a duration and a graphic id
 * from ConfigSpecialPotion01. It adds strength, damage and hit bonuses to the player and starts
 * effect 9631. It then sends one message per bonus, the optional graphic and a status refresh, and
 * removes one used item when the config flag is set.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigBossCrystal04;
import com.alvito.config.ConfigSpecialPotion01;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1ItemPowerUpdate;

/**
 * 力量药水
 */
public class SpecialPotion_01 extends ItemExecutor {
    private SpecialPotion_01() {
    }

    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
    	
    	int Buff_01 = ConfigSpecialPotion01.Buff_01;
    	int Buff_02 = ConfigSpecialPotion01.Buff_02;
    	int Buff_03 = ConfigSpecialPotion01.Buff_03;
    	int Time = ConfigSpecialPotion01.Time;
    	int Gfx = ConfigSpecialPotion01.Gfx;
    	
    	final int skillId = 9631;
    	
        // Clears any running 9631 timer before the bonuses are added and the timer is set again.
        pc.removeSkillEffect(skillId);
        pc.addStr(Buff_01);
        pc.addDmgup(Buff_02);
        pc.addHitup(Buff_03);
        // Time is in seconds, so 60 gives a 60000 ms timer.
        pc.setSkillEffect(skillId, Time * 1000);
        pc.sendPackets(new S_ServerMessage(L1ItemPowerUpdate.Andy("") + Buff_01));
        pc.sendPackets(new S_ServerMessage(ConfigBossCrystal04.Andy("") + Buff_02));
        pc.sendPackets(new S_ServerMessage(L1ItemPowerUpdate.Andy("") + Buff_03));
        // A Gfx value of zero or less sends no graphic packet.
        if (Gfx > 0) {
    		pc.sendPackets(new S_SkillSound(pc.getId(), Gfx));
    	} 	        
        pc.sendPackets(new S_OwnCharStatus(pc));
        if (ConfigSpecialPotion01.Remove) {
            pc.getInventory().removeItem(item, 1L);
        }
    }

    public static ItemExecutor get() {
        return new SpecialPotion_01();
    }
}
