/*
 * Resets four "other" upgrade values of an unequipped item whose type2 is 1 or 2 to 0, clears its
 * identified flag, and uses up one of the used item. There is no roll, so every accepted target is
 * changed. The changes are saved and pushed with codes 3030 to 3033 and then code 2, before the
 * used item is removed.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.OtherUserBuyReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1ItemUpdata;
import com.alvito.server.serverpackets.S_ItemColor;
import com.alvito.server.serverpackets.S_ServerMessage;

public class DeleteSkill extends ItemExecutor
{

    public static ItemExecutor get()
    {
        return new DeleteSkill();
    }

    private DeleteSkill()
    {
    }

    
	  @Override
	  public void execute
	  ( 
			  int[] data,
			                L1PcInstance pc,
			                L1ItemInstance item
			  )
	  {
    int itemObjectId = data[0];
    L1ItemInstance weapon = pc.getInventory().getItem(itemObjectId);
    
    if (weapon == null) {
      return;
    }
    
    if (weapon.isEquipped()) {
      pc.sendPackets(new S_ServerMessage(OtherUserBuyReading.Andy("")));
      return;
    }
    
    boolean isErrorItem = false;
    
    // Only type2 values 1 and 2 pass; other types and a bless of 128 or above get a fixed message,
    // and nothing is consumed.
    switch (weapon.getItem().getType2())
    {
    case 1: 
    case 2: 
      break; default: 
      isErrorItem = true; }
    if (weapon.getBless() >= 128) { isErrorItem = true;
    }
    if (isErrorItem) {
      pc.sendPackets(new S_ServerMessage(L1ItemUpdata.Andy("")));
      return;
    }
    
    weapon.setUpdateOtherWeaponSkillRnd(0);
    weapon.setUpdateOtherDmgPercent(0);
    weapon.setUpdateOtherMagiDmgPercent(0);
    weapon.setUpdateOtherDoubleDmg(0);
    // The identified flag is cleared and an S_ItemColor packet with value 3 is sent before any
    // save takes place.
    weapon.setIdentified(false);
    pc.sendPackets(new S_ItemColor(weapon, 3));
    pc.sendPackets(new S_ServerMessage(new StringBuilder().append(weapon.getLogName()).append(OtherUserBuyReading.Andy("")).toString()));
    // Here each code is saved before it is updated, and code 2 is saved and updated twice.
    pc.getInventory().saveItem(weapon, 3030);
    pc.getInventory().updateItem(weapon, 3030);
    pc.getInventory().saveItem(weapon, 3031);
    pc.getInventory().updateItem(weapon, 3031);
    pc.getInventory().saveItem(weapon, 3032);
    pc.getInventory().updateItem(weapon, 3032);
    pc.getInventory().saveItem(weapon, 3033);
    pc.getInventory().updateItem(weapon, 3033);
    pc.getInventory().saveItem(weapon, 2);
    pc.getInventory().updateItem(weapon, 2);
    pc.getInventory().saveItem(weapon, 2);
    pc.getInventory().updateItem(weapon, 2);
    
    // Removed only after every save and update above has been issued.
    pc.getInventory().removeItem(item, 1L);
  }

}
