/*
 * Sets the bless value of an item whose type2 is 2 to 0, with a configurable chance, and uses up
 * one of the used item on every attempt. set_set reads the chance and a delete flag. execute looks
 * up the target, checks its type and bless, and rolls. On a failed roll it may also remove the
 * target before reporting.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigSkillKnight;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1NpcCount;

import java.util.Random;

public class Bless_Armor extends ItemExecutor {
	
	private int successRate; //新祝福機率

	/**
	 * Any value above 0 makes a failed roll remove one of the target.
	 */
	private int deleteOnFail; //失敗時是否刪除道具

	
	private Bless_Armor() {
		this.successRate = 0; //新祝福機率

		this.deleteOnFail = 0; //失敗時是否刪除道具

		
	}

	/**
	 * 将装备祝福化（祝福卷轴用）
	 */

	public static ItemExecutor get() {
		return new Bless_Armor();
	}

	@Override
	public void set_set(String[] set) {
		try {
			successRate = Integer.parseInt(set[1]); //新祝福機率
		} catch (Exception e) {
		 
		}
		try {
			deleteOnFail = Integer.parseInt(set[2]); //失敗時是否刪除道具
		} catch (Exception e) {
		 
		}
	}

	@Override
	public void execute(int[] data, L1PcInstance pc, L1ItemInstance item) {
		final int itemObjectId = data[0];

		
		Random random = new Random();
       
		
		// Rolled before the target is looked up; successRate 25 succeeds on rolls 1–25.
		int rnd = random.nextInt(100) + 1; // 1-100
		
		L1ItemInstance target = pc.getInventory().getItem(itemObjectId); // 要變更的物品

		if(target == null){
			return;	
		}
		
		// 鎧甲類
		if (target != null && target.getItem().getType2() == 2) {
			// 確認祝福
			if (target.getBless() == 0 || target.getBless() == 1

			|| target.getBless() == 2 || target.getBless() == 3) {
				// Every accepted bless from 0 to 3 is mapped to 0 below, so this starting value of
				// 1 is always overwritten.
				int newBless = 1; // 新祝福

				switch (target.getBless()) {
				case 0:

					newBless = 0;
					break;

				case 1:

					newBless = 0;
					break;

				case 2:

					newBless = 0;
					break;

				case 3:

					newBless = 0;
					break;
				}

				// On success the change is pushed and saved with code 512, and no message is sent.
				if (rnd <= successRate) {
					target.setBless(newBless);
					pc.getInventory().updateItem(target, 512);

					pc.getInventory().saveItem(target,

					512);

					pc.getInventory().removeItem(item, 1L);
					
				} else {
					
					if (deleteOnFail > 0) { // 若強化失敗能夠刪除道具
						pc.getInventory().removeItem(target, 1L);

					}
					
					// The target's log name is read for this message even after the target may
					// have been removed above.
					pc.sendPackets(new S_ServerMessage(target.getLogName() + L1NpcCount.Andy("")));
					pc.getInventory().removeItem(item, 1L);
					
				}

			} else {
				// A bless outside 0–3 sends a fixed message and keeps the used item.
				pc.sendPackets(new S_ServerMessage(ConfigSkillKnight.Andy("")));
			}
			return;
		}
		// A target whose type2 is not 2 ends here, and the used item is not consumed.
		pc.sendPackets(new S_ServerMessage(L1NpcCount.Andy("")));
		
	}


}
