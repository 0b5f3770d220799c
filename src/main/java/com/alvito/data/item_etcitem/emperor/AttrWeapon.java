/*
 * Applies an attribute enchant kind and level, both taken from the item settings, to an unequipped
 * item in the player's inventory, and uses up one of the item that was used. set_set fills the
 * settings before execute runs. execute checks the target, then rolls 1–100 against successRate.
 * On a failed roll it applies a penalty chosen by the successRate value itself. Both outcomes
 * update and save the target twice, with codes 1024 and 2048, and then remove one of the used
 * item.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.npcai.CheckPathpc;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1PrivateShopBuyList;

import java.util.Random;

public class AttrWeapon extends 

ItemExecutor
{
    /**
     * Percent chance read from set[1]; the default of 0 never succeeds because the roll is at
     * least 1.
     */
    private int successRate;
    
    /**
     * Written to the target only on success; read from set[2], while the level comes from set[3].
     */
    private int attrEnchantKind;
    
    private int attrEnchantLevel;


    /**
     * Index 0 of set is never read; the settings start at index 1.
     */
    @Override
    public void set_set(String[] set)
    {
        // each parameter is parsed on its own; a bad one keeps its default
        try
        {
            this.successRate = Integer.parseInt(set[1]);
        }
        catch
        (
            Exception e)
        {
        }
        try
        {
            this.attrEnchantKind = Integer.parseInt(set[2]);
        }
        catch
        (
            Exception e)
        {
        }
        try
        {
            this.attrEnchantLevel = Integer.parseInt(set[3]);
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
	    // data[0] is the object id of the target in the player's inventory; an unknown id ends the
	    // call silently and nothing is consumed.
	    int itemObjectId = data[0];
	  
    L1ItemInstance weapon = pc.getInventory().getItem(itemObjectId);
    
    if (weapon == null) {
      return;
    }
    // An equipped target gets a fixed message, and the used item is kept.
    if (weapon.isEquipped()) {
      pc.sendPackets(new S_ServerMessage(L1PrivateShopBuyList.Andy("")));
      return;
    }
    
    boolean isErrorItem = false;
    
    // Only use type 1 passes; a bless of 128 or above also fails, and both cases send message 79
    // and keep the used item.
    switch (weapon.getItem().getUseType())
    {
    case 1: 
      break; default: 
      isErrorItem = true; }
    if (weapon.getBless() >= 128) { isErrorItem = true;
    }
    if (isErrorItem == true) {
      pc.sendPackets(new S_ServerMessage(79));
      return;
    }
    
    Random random = new Random();
    
    // The roll is 1 to 100 inclusive, so successRate 30 succeeds on rolls 1–30, 30 of 100
    // outcomes; 100 or more always succeeds.
    int rnd = random.nextInt(100) + 1;
    if (this.successRate >= rnd) {
      weapon.setAttrEnchantKind(this.attrEnchantKind);
      weapon.setAttrEnchantLevel(this.attrEnchantLevel);
      
      pc.sendPackets(new S_ServerMessage(1410, weapon.getLogName()));
    }else {
    	
		  	  // The failure penalty depends on successRate. A rate of 1 lowers an attribute level
		  	  // above 0 by one, for example 3 to 2, and sends an extra message. A rate of 2 resets
		  	  // the level to 0. Any other rate only sends message 1411.
		  	  switch (this.successRate) {
		  case 1: 
			  // This switch has only a default label, so its body runs for every attrEnchantKind.
			  switch (this.attrEnchantKind) {

			  default: 
				  if (weapon.getAttrEnchantLevel() > 0) {
					  weapon.setAttrEnchantLevel(weapon.getAttrEnchantLevel() - 1);
					  pc.sendPackets(new S_ServerMessage(new StringBuilder().append(CheckPathpc.Andy("")).append(weapon.getLogName()).append(L1PrivateShopBuyList.Andy("")).toString()));
					  break;	
				  }
				  break;
			  }

			  pc.sendPackets(new S_ServerMessage(1411, weapon.getLogName()));
			  break;
		          case 2: 
		            weapon.setAttrEnchantLevel(0);
		            pc.sendPackets(new S_ServerMessage(new StringBuilder().append(CheckPathpc.Andy("")).append(weapon.getLogName()).append(L1PrivateShopBuyList.Andy("")).toString()));
		            
		            pc.sendPackets(new S_ServerMessage(1411, weapon.getLogName()));
		            break;
		          default: 
		            pc.sendPackets(new S_ServerMessage(1411, weapon.getLogName()));
		          	  break;
		          }
    	
    }
    // Reached on both success and failure, so the used item is consumed whenever the checks
    // passed.
    pc.getInventory().updateItem(weapon, 1024);
    pc.getInventory().saveItem(weapon, 1024);
    pc.getInventory().updateItem(weapon, 2048);
    pc.getInventory().saveItem(weapon, 2048);
    
    pc.getInventory().removeItem(item, 1L);
  }

  private AttrWeapon()
  {
    this.successRate = 0;
    this.attrEnchantKind = 0;
    this.attrEnchantLevel = 0;
  }
  
  public static ItemExecutor get() {
    return new AttrWeapon();
  }
}
