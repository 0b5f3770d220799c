/*
 * Grants a timed magic damage boost when the item is used. set_set loads the boost values, a sound
 * id, a duration and an optional extra item cost from a config row, and execute applies them to
 * the player. execute refuses use while effect 9636 or 9638 is active, or while its own timer 9637
 * still runs. Otherwise it takes any required items, writes both magic damage values onto the
 * player and starts timer 9637. It then sends the messages, the optional sound and a status
 * refresh, and may remove the used item.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1MapsLimitTime;
import com.alvito.server.templates.L1User_Power;
import com.galvarix.L1WilliamSystemMessage;

/**
 * 限时提升魔法伤害百分比
 * 
 */
public class SpecialM_02 extends ItemExecutor {
	
	//魔法伤害提升百分比和倍率
	private int magicDmgRatePercent = 0;
	/**
	 * Percent passed to the player's magic damage setter; the message multiplies it by 0.01, so 15
	 * is shown as 0.15.
	 */
	private int magicDmgPercent = 0;
	
	/**
	 * Sound or graphic id sent to the player on use; zero or less sends nothing.
	 */
	private int skillSoundId = 0;
	/**
	 * Buff length in seconds; execute converts it to milliseconds for timer 9637.
	 */
	private int durationSec = 0;
	/**
	 * Item id taken as an extra cost; the cost applies only when this and requiredItemCount are
	 * both above zero.
	 */
	private int requiredItemId = 0;
	private int requiredItemCount = 0;
	/**
	 * Any value above zero removes one of the used item after the buff is applied.
	 */
	private int consumeOnUse = 0;
	
	private SpecialM_02() {
	}

    /**
     * Each call returns a new instance, and the private constructor makes this the only way to
     * create one.
     */
    public static ItemExecutor get() {
        return new SpecialM_02();
    }
    
    /**
     * Reads indexes 1 to 7 of the config row and never reads index 0. Each parse is guarded on its
     * own, so a missing or non-numeric entry leaves only that field at its current value (zero at
     * first).
     */
    @Override
    public void set_set(String[] set) {
        try { 
        	magicDmgRatePercent = Integer.parseInt(set[1]);
        } catch (Exception e) {
        }
        try { 
        	magicDmgPercent = Integer.parseInt(set[2]);
        } catch (Exception e) {
        }
        try { 
        	skillSoundId = Integer.parseInt(set[3]);
        } catch (Exception e) {
        }
        try { 
        	durationSec = Integer.parseInt(set[4]);
        } catch (Exception e) {
        }
        try { 
        	requiredItemId = Integer.parseInt(set[5]);
        } catch (Exception e) {
        }
        try { 
        	requiredItemCount = Integer.parseInt(set[6]);
        } catch (Exception e) {
        }
        try { 
        	consumeOnUse = Integer.parseInt(set[7]);
        } catch (Exception e) {
        }
    }

    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
    	//读取物品资料
    	final L1Item itemTemp = ItemTable.get().getTemplate(this.requiredItemId);
        if (item == null) {
            return;
        }
        if (pc == null) {
            return;
        }
        // 已有互斥的特殊效果时不可使用
        if (pc.hasSkillEffect(9636) || pc.hasSkillEffect(9638)) {
            pc.sendPackets(new S_ServerMessage(L1User_Power.Andy("")));
            return;
        }
        // 检查是否已有同类效果
        if (pc.hasSkillEffect(9637)) {
            // Adds the seconds left on timer 9637 to the message, so the player sees how long the
            // current buff still runs.
            pc.sendPackets(new S_ServerMessage(L1MapsLimitTime.Andy("") + pc.getSkillEffectTimeSec(9637) + L1User_Power.Andy("")));
            return;
        }
        
        // If no required item or count is configured, both the check and the consumption are
        // skipped.
        if (this.requiredItemId > 0 && this.requiredItemCount > 0) {
            if (!pc.getInventory().checkItem(this.requiredItemId, this.requiredItemCount)) {
                pc.sendPackets(new S_ServerMessage(itemTemp.getName() + L1MapsLimitTime.Andy("") + this.requiredItemCount + L1User_Power.Andy("")));
                return;
            }
            // Consumption comes only after the check passes, so a player who is short of items
            // loses nothing and gets no buff.
            pc.getInventory().consumeItem(this.requiredItemId, this.requiredItemCount);
        }
        
        pc.setOtherMagiDmgRPercentByItem(magicDmgRatePercent);
    	pc.setOtherMagiDmgPercentByItem(magicDmgPercent);
        //执行结果
        pc.setSkillEffect(9637, this.durationSec * 1000);
        String message2 = L1WilliamSystemMessage.ShowMessage(1302);
        pc.sendPackets(new S_ServerMessage(message2 + ((double) magicDmgPercent * 0.01) + L1MapsLimitTime.Andy("")));
        pc.sendPackets(new S_ServerMessage(L1User_Power.Andy("") + durationSec + L1MapsLimitTime.Andy("")));
        if (skillSoundId > 0) {
		pc.sendPackets(new S_SkillSound(pc.getId(), skillSoundId));
	  }  	
        // Sent after the values change, so the client's status display shows the new state.
        pc.sendPackets(new S_OwnCharStatus(pc));
        if (this.consumeOnUse > 0) {
            pc.getInventory().removeItem(item, 1L);
        }
    }
}
