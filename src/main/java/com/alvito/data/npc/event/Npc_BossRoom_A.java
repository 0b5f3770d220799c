/*
 * NPC handler that gates a boss room by player level and, for one action name, shows the dialog
 * that BossRoom_A.enterBossRoom returns for the player.
 */
package com.alvito.data.npc.event;

import com.alvito.config.ConfigBoss_room_A;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1PetType;
import com.alvito.server.types.ULong32;
import com.galvarix.BossRoom_A;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_BossRoom_A extends NpcExecutor{
	private static final Log _log = LogFactory.getLog(Npc_BossRoom_A.class);
	
	@Override
	public int type(){
		return 2;
	}
	private Npc_BossRoom_A(){
		
	}
	public static NpcExecutor get(){
		return new Npc_BossRoom_A();
	}
	
	@Override
	public void action(L1PcInstance pc, L1NpcInstance npc, String type, long id){
		try{
			// The level check runs before the action name check. A player below BossLevel
			// therefore gets both refusal messages whatever action was sent; for example,
			// BossLevel 50 refuses a level 49 player.
			if(pc.getLevel() < ConfigBoss_room_A.BossLevel){
				pc.sendPackets(new S_ServerMessage(ULong32.decode("")));
				pc.sendPackets(new S_SystemMessage(L1PetType.decode("") + ConfigBoss_room_A.BossLevel +ULong32.decode("")) );
				return;
			}
			if(!type.equalsIgnoreCase(L1PetType.decode("")))return;
			// The string enterBossRoom returns is used as the dialog id, so that call decides
			// which page the player sees.
			pc.sendPackets(new S_NPCTalkReturn(npc.getId(), BossRoom_A.getInstance().enterBossRoom(pc)));
		}catch(Exception e){
		
		_log.error(e.getLocalizedMessage(), e);
		
		}
	}
}
