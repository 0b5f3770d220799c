/*
 * Toggles status effect 9204 on the player who uses the item, first clearing at most one other
 * effect from 9201 to 9203, 9205 and 9206. After the null checks, execute loads one message text
 * per effect, removes and reports the first other active effect, and flips 9204. Instances come
 * only from get(), because the constructor is private.
 */
package com.alvito.data.item_etcitem.event;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.list.PcLvSkillList;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.utils.IterableNodeList;
import com.galvarix.L1WilliamSystemMessage;

/**
 * 切換狀態效果9204，並解除其他一個狀態效果
 */
public class Status04 extends ItemExecutor {

	/**
	 * 道具執行
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		// A missing item or player makes the use a silent no-op: no effect changes and no message
		// is sent.
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}
		String Itemd_2001 = L1WilliamSystemMessage.ShowMessage(1304);
		String Itemd_2002 = L1WilliamSystemMessage.ShowMessage(1305);
		String Itemd_2003 = L1WilliamSystemMessage.ShowMessage(1306);
		String Itemd_2004 = L1WilliamSystemMessage.ShowMessage(1307);
		String Itemd_2005 = L1WilliamSystemMessage.ShowMessage(1308);
		String Itemd_2006 = L1WilliamSystemMessage.ShowMessage(1309);
		
		// The chain stops at the first match in the order 9202, 9203, 9201, 9205, 9206. If 9203
		// and 9205 are both active, only 9203 is cleared by this use.
		if (pc.hasSkillEffect(9202) || pc.hasSkillEffect(9203)
				|| pc.hasSkillEffect(9201) || pc.hasSkillEffect(9205)
				|| pc.hasSkillEffect(9206)) {
			if (pc.hasSkillEffect(9202)) {
				pc.removeSkillEffect(9202);
				pc.sendPackets(new A_ColorMessage(15, Itemd_2002+IterableNodeList.Andy("")));
			} else if (pc.hasSkillEffect(9203)) {
				pc.removeSkillEffect(9203);
				pc.sendPackets(new A_ColorMessage(15, Itemd_2003+PcLvSkillList.Andy("")));
			}
			else if (pc.hasSkillEffect(9201)) {
				pc.removeSkillEffect(9201);
				pc.sendPackets(new A_ColorMessage(15, Itemd_2001+IterableNodeList.Andy("")));
			}
			else if (pc.hasSkillEffect(9205)) {
				pc.removeSkillEffect(9205);
				pc.sendPackets(new A_ColorMessage(15, Itemd_2005+PcLvSkillList.Andy("")));
			}
			else if (pc.hasSkillEffect(9206)) {
				pc.removeSkillEffect(9206);
				pc.sendPackets(new A_ColorMessage(15, Itemd_2006+IterableNodeList.Andy("")));
			} 
		}
		// The same branch turns the effect off when it is present and on when it is absent, with a
		// colour 15 message for removal and a colour 17 message for setting.
		if (pc.hasSkillEffect(9204)) {
			pc.removeSkillEffect(9204);
			pc.sendPackets(new A_ColorMessage(15, Itemd_2004+PcLvSkillList.Andy("")));
		} else {
			pc.setSkillEffect(9204, -1);
			pc.sendPackets(new A_ColorMessage(17, Itemd_2004+IterableNodeList.Andy("")));
		}
	}
	
	public static ItemExecutor get() {
		return new Status04();
	}
	
	private Status04() {}
}
