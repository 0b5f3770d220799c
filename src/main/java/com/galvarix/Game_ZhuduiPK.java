package com.galvarix;

import com.alvito.config.ConfigClangame;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_SystemMessage;

/**
 * The team PK arena entered through Npc_ZhuduiPK: a player in a party, of the level asked, paying the
 * entry items, goes to the arena. ConfigClangame: Game_ZhuduiPK1 map, 2 x, 3 y, 4 least level,
 * 5 entry item id, 6 entry item count (0: free).
 */
public class Game_ZhuduiPK {

	private static Game_ZhuduiPK _instance;

	public static Game_ZhuduiPK getInstance() {
		if (_instance == null) {
			_instance = new Game_ZhuduiPK();
		}
		return _instance;
	}

	/** Sends the player to the arena when it may enter; else tells why not. */
	public void enterZhuduiPK(final L1PcInstance pc) {
		if (!pc.isInParty()) {
			pc.sendPackets(new S_SystemMessage("The team PK arena is for players in a party."));
		} else if (pc.getLevel() < ConfigClangame.Game_ZhuduiPK4) {
			pc.sendPackets(new S_SystemMessage("The team PK arena needs level " + ConfigClangame.Game_ZhuduiPK4 + "."));
		} else if (ConfigClangame.Game_ZhuduiPK5 > 0 && ConfigClangame.Game_ZhuduiPK6 > 0
				&& !pc.getInventory().consumeItem(ConfigClangame.Game_ZhuduiPK5, ConfigClangame.Game_ZhuduiPK6)) {
			pc.sendPackets(new S_SystemMessage("The entry item of the team PK arena is missing."));
		} else {
			L1Teleport.teleport(pc, ConfigClangame.Game_ZhuduiPK2, ConfigClangame.Game_ZhuduiPK3,
					(short) ConfigClangame.Game_ZhuduiPK1, pc.getHeading(), true);
		}
	}
}
