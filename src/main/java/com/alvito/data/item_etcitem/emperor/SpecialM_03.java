/*
 * Grants a timed damage reduction boost when the item is used, following the same steps as the
 * magic damage item but with its own timer 9638. execute refuses use while effect 9636 or 9637 is
 * active, or while 9638 still runs, and reports the seconds left in that last case. Otherwise it
 * takes any configured extra items, writes both reduction values onto the player and starts timer
 * 9638 for the configured seconds. It then sends the messages, the optional sound and a status
 * refresh, and removes one used item when consumeOnUse is above zero.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigDayReward04;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1PcOriginal;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1Item;
import com.galvarix.L1WilliamSystemMessage;

/**
 * 限时提升伤害减免百分比
 * 
 */
public class SpecialM_03 extends ItemExecutor {
	
	//伤害减免百分比和倍率
	private int reductionDmgRatePercent = 0;
	/**
	 * Percent passed to the player's reduction setter; unlike the magic item, the message shows it
	 * unscaled, so 10 is shown as 10.
	 */
	private int reductionDmgPercent = 0;
	
	/**
	 * Sound or graphic id sent on use; only values above zero are sent.
	 */
	private int skillSoundId = 0;
	/**
	 * Buff length in seconds, multiplied by 1000 for the 9638 timer.
	 */
	private int durationSec = 0;
	/**
	 * Item id for the extra cost, which is charged only when this and requiredItemCount are both
	 * positive.
	 */
	private int requiredItemId = 0;
	private int requiredItemCount = 0;
	/**
	 * A positive value removes one of the used item as the last step of execute.
	 */
	private int consumeOnUse = 0;
	
    /**
     * Returns a fresh instance on each call; the constructor is private.
     */
    public static ItemExecutor get() {
        return new SpecialM_03();
    }
    
    private SpecialM_03() {
    }
    
    /**
     * Fills fields from indexes 1 to 7 of the config row. Each index is parsed in its own try, so
     * a bad or absent entry leaves just that field unchanged and the rest still load.
     */
    @Override
    public void set_set(String[] set) {
        try {
            reductionDmgRatePercent = Integer.parseInt(set[1]);
        } catch (Exception e) {
        }
        try {
            reductionDmgPercent = Integer.parseInt(set[2]);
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
        if (pc.hasSkillEffect(9636)
        		|| pc.hasSkillEffect(9637)) {
        	pc.sendPackets(new S_ServerMessage(ConfigDayReward04.Andy("")));
        	return;
        }

        // 检查是否已有同类效果
        if (pc.hasSkillEffect(9638)) {
        	// The message includes the seconds left on timer 9638, so the player knows when the
        	// item can be used again.
        	pc.sendPackets(new S_ServerMessage(L1PcOriginal.Andy("") 
        			+ pc.getSkillEffectTimeSec(9638)
        			+ ConfigDayReward04.Andy("")));
        	return;
        }
        
        // Skipped entirely when no extra item or count is configured, so the buff then costs only
        // the used item.
        if (this.requiredItemId > 0 && this.requiredItemCount > 0) {
            if (!pc.getInventory().checkItem(this.requiredItemId, this.requiredItemCount)) {
                pc.sendPackets(new S_ServerMessage(itemTemp.getName() + L1PcOriginal.Andy("") + this.requiredItemCount + ConfigDayReward04.Andy("")));
                return;
            }
            // Runs only after checkItem confirms the full count, so a failed check takes nothing.
            pc.getInventory().consumeItem(this.requiredItemId, this.requiredItemCount);
        }
        
        pc.setOtherReductionDmgRPercentByItem(reductionDmgRatePercent);
        pc.setOtherReductionDmgPercentByItem(reductionDmgPercent);
        //执行结果
        pc.setSkillEffect(9638, this.durationSec * 1000);
        String message = L1WilliamSystemMessage.ShowMessage(1303);
        pc.sendPackets(new S_ServerMessage(message + reductionDmgPercent + L1PcOriginal.Andy("")));
        pc.sendPackets(new S_ServerMessage(ConfigDayReward04.Andy("") + durationSec + L1PcOriginal.Andy("")));
        if (skillSoundId > 0) {
		pc.sendPackets(new S_SkillSound(pc.getId(), skillSoundId));
	  } 
        // Refreshes the client's own status after the reduction values change.
        pc.sendPackets(new S_OwnCharStatus(pc));
        if (this.consumeOnUse > 0) {
            pc.getInventory().removeItem(item, 1L);
        }
    }
}
