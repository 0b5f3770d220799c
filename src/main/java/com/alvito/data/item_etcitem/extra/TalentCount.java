/*
 * Resets all twelve talent values to 0 and sets the talent point count from getTurnLevel. The cost
 * is one each of items 60162 to 60165 plus the used item.
 */
package com.alvito.data.item_etcitem.extra;

import com.alvito.config.ConfigAttrWater;
import com.alvito.config.ConfigEin;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_SPMR;
import com.alvito.server.serverpackets.S_ServerMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TalentCount extends ItemExecutor {

	private static final Log log = LogFactory.getLog(TalentCount.class);

	public static ItemExecutor get() {
		  return new TalentCount();
	}

	private TalentCount() {
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		// A character with every talent at 0 has nothing to reset, so it gets a message and keeps
		// all items.
		if ((pc.getTalent1() == 0) && (pc.getTalent2() == 0)
				&& (pc.getTalent3() == 0) && (pc.getTalent4() == 0)
				&& (pc.getTalent5() == 0) && (pc.getTalent6() == 0)
				&& (pc.getTalent7() == 0) && (pc.getTalent8() == 0)
				&& (pc.getTalent9() == 0) && (pc.getTalent10() == 0) 
				&& (pc.getTalent11() == 0) && (pc.getTalent12() == 0)) {
			pc.sendPackets(new S_ServerMessage(ConfigEin.message("")));
			return;
		} else if (!pc.getInventory().checkItem(60162, 1) || !pc.getInventory().checkItem(60163, 1)
				|| !pc.getInventory().checkItem(60164, 1) || !pc.getInventory().checkItem(60165, 1)) {
			// Reached when any of the four items is missing. All four are checked before any is
			// consumed, so none is taken on refusal.
			pc.sendPackets(new S_ServerMessage(ConfigAttrWater.message("")));
			return;
		} else {
			pc.getInventory().consumeItem(60162, 1);
			pc.getInventory().consumeItem(60163, 1);
			pc.getInventory().consumeItem(60164, 1);
			pc.getInventory().consumeItem(60165, 1);
			pc.getInventory().removeItem(item, 1); // 消耗洗能力藥水
			// This replaces the count rather than adding to it: a turn level of 5 gives exactly 5
			// points, however many were spent before.
			pc.setTalentCount((pc.getTurnLevel() * 1));
			pc.setTalent1(0);
			pc.setTalent2(0);
			pc.setTalent3(0);
			pc.setTalent4(0);
			pc.setTalent5(0);
			pc.setTalent6(0);
			pc.setTalent7(0);
			pc.setTalent8(0);
			pc.setTalent9(0);
			pc.setTalent10(0);
			pc.setTalent11(0);
			pc.setTalent12(0);
			pc.sendPackets(new S_ServerMessage(ConfigEin.message(""))); 
			// Status packets are resent so the client shows the cleared talent values.
			pc.sendPackets(new S_OwnCharStatus(pc));
			pc.sendPackets(new S_SPMR(pc));
			
			// A failed save is only logged. The reset and the consumed items remain in memory.
			try {
				pc.save();
			} catch (final Exception ex) {
				log.error(ex.getLocalizedMessage(), ex);
			}
		}
	}
}
