/*
 * Clears an item's other-boss-crystal value with a chance from set[1]. One of the used item is
 * consumed on each attempt once the target passes its checks. An item is rejected if it is
 * equipped, is not use type 1, has a bless of 128 or above, or already has a crystal value of 0.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1NpcTalkData;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.utils.SQLUtil;

import java.util.Random;

public class BossCrystalDelete extends ItemExecutor
{
    /**
     * Percent chance; the default of 0 never wins, and 100 or more always wins.
     */
    private int successChance;

    public static ItemExecutor get()
    {
        return new BossCrystalDelete();
    }
    
    private BossCrystalDelete()
    {
        this.successChance = 0;
    }
    @Override
	public void set_set(String[] set)
    {
        try
        {
            this.successChance = Integer.parseInt(set[1]);
        }
        catch
        (
            Exception e)
        {
            
        	return;
            
        }
    }
    
 
    
	  @Override
	  public void execute
	  ( 
			  int[] data,
			                L1PcInstance pc,
			                L1ItemInstance item
			  )
	  {
   
    final int itemObjectId = data[0];
    L1ItemInstance weapon = pc.getInventory().getItem(itemObjectId);
    
    if (weapon == null)
    {
      return;
    }
    
    if (weapon.isEquipped())
    {
      pc.sendPackets(new S_ServerMessage(SQLUtil.Andy("")));
      return;
    }
    
    // Read before the checks; a value of 0 means there is nothing to clear.
    int otherUpdateCrystalNow = weapon.getUpdateOtherBossCrystal();
    boolean isErrorItem = false;
    

    switch (weapon.getItem().getUseType())
    {
    case 1: 
    	break;
    default: 
      isErrorItem = true; 
      break;
  	  }
    

    if (!isErrorItem)
    {
      // Checked only when the use type passed. A zero value sends its own message and then message
      // 79, so the player gets two messages.
      if (otherUpdateCrystalNow == 0)
      {
        pc.sendPackets(new S_ServerMessage(L1NpcTalkData.Andy("")));
        isErrorItem = true;
      }
    }
    
    // Tested after the crystal check, so a zero-crystal item with a high bless still gets both
    // messages.
    if (weapon.getBless() >= 128)
    {
    	isErrorItem = true;
    }
    
    if (isErrorItem)
    {
      pc.sendPackets(new S_ServerMessage(79));
      return;
    }
    
    Random random = new Random();
    int rnd = random.nextInt(100) + 1;
    
    // For example, successChance 40 wins on rolls 1–40 of 100.
    if (this.successChance >= rnd)
    {
      weapon.setUpdateOtherBossCrystal(0);
      pc.sendPackets(new S_ServerMessage(SQLUtil.Andy("")));
    }
    else
    {
      pc.sendPackets(new S_ServerMessage(L1NpcTalkData.Andy("")));
    }
    
    // Runs for both outcomes with code 2999; a failed roll leaves the crystal value unchanged but
    // still uses up the used item.
    pc.getInventory().updateItem(weapon, 2999);
    pc.getInventory().saveItem(weapon, 2999);
    pc.getInventory().removeItem(item, 1L);
  }

 
}
