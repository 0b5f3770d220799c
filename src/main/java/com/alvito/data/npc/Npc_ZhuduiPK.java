/*
 * NPC handler that picks a dialog by the talking player's class and, on one matching action name,
 * hands the player to the Game_ZhuduiPK singleton through enterZhuduiPK. talk runs the class tests
 * in order and stops at the first match. Royal, elf, dark elf and illusionist players get a dialog
 * id from ConfigBossCrystal06.decode. Knight, wizard, dragon knight and any class not listed get
 * one from L1DollExecutor.decode.
 */
package com.alvito.data.npc;

import com.alvito.config.ConfigBossCrystal06;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.doll.L1DollExecutor;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.galvarix.Game_ZhuduiPK;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_ZhuduiPK extends NpcExecutor {
	private static final Log log = LogFactory.getLog(Npc_ZhuduiPK.class);


	@Override
public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// Any exception while building or sending the reply is logged and not passed on to the
		// caller.
		try {
			if (pc.isCrown()) {// 王族
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigBossCrystal06.decode("")));
			} else if (pc.isKnight()) {// 騎士
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1DollExecutor.decode("")));
			} else if (pc.isElf()) {// 妖精
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigBossCrystal06.decode("")));
			} else if (pc.isWizard()) {// 法師
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1DollExecutor.decode("")));
			} else if (pc.isDarkelf()) {// 黑妖
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigBossCrystal06.decode("")));
			} else if (pc.isDragonKnight()) {// 龍騎士
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1DollExecutor.decode("")));
			} else if (pc.isIllusionist()) {// 幻術師
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigBossCrystal06.decode("")));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1DollExecutor.decode("")));
			}
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
	
	public static NpcExecutor get() {
		return new Npc_ZhuduiPK();
	}

	/**
	 * Only one action name is handled; any other name returns without sending anything.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String actionName, final long amount) {
		if (actionName.equalsIgnoreCase(ConfigBossCrystal06.decode(""))) {
			Game_ZhuduiPK.getInstance().enterZhuduiPK(pc);
		}
	}
	
	@Override
	public int type() {
		return 3;
	}

}
