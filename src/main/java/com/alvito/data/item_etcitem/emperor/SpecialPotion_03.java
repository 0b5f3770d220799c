/*
 * Applies a timed intelligence potion configured by ConfigSpecialPotion03. execute clears effect
 * 9633, then adds intelligence and SP. It raises the item magic hit value by reading the current
 * value and writing back the sum. It restarts 9633 for the configured seconds, sends a message per
 * bonus and the optional graphic, then sends an SP/MR packet and a status refresh. It may remove
 * the used item.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigGameMap06;
import com.alvito.config.ConfigSpecialPotion03;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.shop.L1ShopSellOrderList;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_SPMR;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;

/**
 * 智力药水
 */
public class SpecialPotion_03 extends ItemExecutor {

    public static ItemExecutor get() {
        return new SpecialPotion_03();
    }
    private SpecialPotion_03() {
	}

    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
    	int Buff_01 = ConfigSpecialPotion03.Buff_01;
    	int Buff_02 = ConfigSpecialPotion03.Buff_02;
    	int Buff_03 = ConfigSpecialPotion03.Buff_03;
    	int Time = ConfigSpecialPotion03.Time;
    	int Gfx = ConfigSpecialPotion03.Gfx;

    	final int skillId = 9633;
    	
        pc.removeSkillEffect(skillId);
        pc.addInt(Buff_01);
        pc.addSp(Buff_02);
        // There is no add method here, so the bonus is added to the current value: 5 plus a
        // Buff_03 of 3 stores 8.
        pc.setOtherMagicHitByItem(pc.getOtherMagicHitByItem() + Buff_03);
        // Time is in seconds, so 90 gives a 90000 ms timer for 9633.
        pc.setSkillEffect(skillId, Time * 1000);
        pc.sendPackets(new S_ServerMessage(L1ShopSellOrderList.Andy("") + Buff_01));
        pc.sendPackets(new S_ServerMessage(ConfigGameMap06.Andy("") + Buff_02));
        pc.sendPackets(new S_ServerMessage(L1ShopSellOrderList.Andy("") + Buff_03));
        if (Gfx > 0) {
    		pc.sendPackets(new S_SkillSound(pc.getId(), Gfx));
    	} 	        
        // Sent because SP changed above, next to the general status refresh that follows.
        pc.sendPackets(new S_SPMR(pc));
        pc.sendPackets(new S_OwnCharStatus(pc));
        if (ConfigSpecialPotion03.Remove) {
            pc.getInventory().removeItem(item, 1L);
        }
    }
}
