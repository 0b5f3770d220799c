/*
 * Applies a timed magic defence potion from ConfigSpecialPotion04. execute clears effect 9634,
 * then adds wisdom, MP regeneration and magic resistance bonuses. It restarts 9634 for the
 * configured seconds and sends a message per bonus and the optional graphic. It then sends an
 * SP/MR packet and a status refresh, and removes one used item when the config flag is set.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigSpecialPotion04;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.PetReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_SPMR;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1TeleportLoc;

/**
 * 魔防药水
 */
public class SpecialPotion_04 extends ItemExecutor {
	
    public static ItemExecutor get() {
        return new SpecialPotion_04();
    }
    
	private SpecialPotion_04() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		int Buff_01 = ConfigSpecialPotion04.Buff_01;
    	int Buff_02 = ConfigSpecialPotion04.Buff_02;
    	int Buff_03 = ConfigSpecialPotion04.Buff_03;
    	int Time = ConfigSpecialPotion04.Time;
    	int Gfx = ConfigSpecialPotion04.Gfx;
    	final int skillId = 9634;
    	
        // Clears any running 9634 timer before the new bonuses and timer are applied.
        pc.removeSkillEffect(skillId);
        pc.addWis(Buff_01);
        pc.addMpr(Buff_02);
        pc.addMr(Buff_03);
        // Seconds become milliseconds, so a Time of 45 gives 45000.
        pc.setSkillEffect(skillId, Time * 1000);
        pc.sendPackets(new S_ServerMessage(PetReading.Andy("") + Buff_01));
        pc.sendPackets(new S_ServerMessage(L1TeleportLoc.Andy("") + Buff_02));
        pc.sendPackets(new S_ServerMessage(PetReading.Andy("") + Buff_03));
        if (Gfx > 0) {
    		pc.sendPackets(new S_SkillSound(pc.getId(), Gfx));
    	} 
        // Sent because magic resistance changed above; the status refresh follows.
        pc.sendPackets(new S_SPMR(pc));        
        pc.sendPackets(new S_OwnCharStatus(pc));
        if (ConfigSpecialPotion04.Remove) {
            pc.getInventory().removeItem(item, 1L);
        }
	}
}
