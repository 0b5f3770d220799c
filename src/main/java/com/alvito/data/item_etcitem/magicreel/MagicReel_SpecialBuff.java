/*
 * Handles use of a party-wide buff scroll. set_set reads a numeric type from configuration, and
 * execute maps that type to one skill id. It then casts that skill from the user onto each party
 * member within the user's screen. Use is refused while the user is invisible or in invisibility
 * delay, or when the user has no party, and both refusals return before the item is removed. After
 * the switch, one item is removed and an action packet with code 19 is sent. set_set must run
 * before execute, or type stays 0.
 */
package com.alvito.data.item_etcitem.magicreel;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.L1Party;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1TeleportLoc;
import com.alvito.server.world.World;
import com.galvarix.L1WizardTurnLevelDragon;

import java.util.Iterator;

public class MagicReel_SpecialBuff extends ItemExecutor {

	/**
	 * Selects which skill the scroll casts, 1 through 9; it is filled by set_set and read only in
	 * execute.
	 */
	private int type;

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		/**
		 * 卷軸類道具的使用方式<BR>
		 * 使用的時候<BR>
		 * quest.execute(data, pc, item)<BR>
		 * 在道具增加 <BR>
		 * quest.set_set(set)<BR>
		 * 設置類別相關條件<BR>
		 */
		if (pc == null) {
			return;
		}
		if (item == null) {
			return;
		}

		// This check comes before the absolute-barrier cancel, so a refused use leaves both that
		// buff and the item in place.
		if (pc.isInvisble() || pc.isInvisDelay()) {
			pc.sendPackets(new S_ServerMessage(281));
			return;
		}

		// 取消絕對屏障
		L1BuffUtil.cancelAbsoluteBarrier(pc);

		// Every case runs the same steps with a different skill id: 1 casts 57, 2 casts 79, 3
		// casts 48, 4 casts 26, 5 casts 42, 6 casts 68, 7 casts 55, 8 casts 148 and 9 casts 149. A
		// type outside 1 to 9 matches no case, so execution goes straight to the removal below.
		switch (this.type) {

			case 1: {
				// A missing party ends the use here with a system message, before anything is
				// removed.
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelDragon.Andy("")));
					return;
				}
				// One L1SkillUse object is reused for every member in the loop.
				final L1SkillUse skill = new L1SkillUse();

				for (final Iterator<L1PcInstance> iter = party.partyUsers().values().iterator(); iter.hasNext();) {
					final L1PcInstance member = iter.next();
					// 範圍內玩家
					if (member.getLocation().isInScreen(pc.getLocation())) {
						// The user is the caster, and the member's id and current coordinates are
						// the target; the trailing 0 and 2 are the same in every case.
						skill.handleCommands(pc, 57, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 2: {
				// 取回組隊成員
				final L1Party party = pc.getParty();
				if (party == null) {
					// The no-party message comes from L1TeleportLoc in the even cases and from
					// L1WizardTurnLevelDragon in the odd ones.
					pc.sendPackets(new S_SystemMessage(L1TeleportLoc.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					// 計算有施法物件是否有在畫面中
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 79, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 3: {
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelDragon.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 48, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 4: {
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1TeleportLoc.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 26, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 5: {
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelDragon.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 42, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 6: {
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1TeleportLoc.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 68, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 7: {
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelDragon.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 55, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 8: {
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1TeleportLoc.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 148, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
			case 9: {
				final L1Party party = pc.getParty();
				if (party == null) {
					pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelDragon.Andy("")));
					return;
				}

				final L1SkillUse l1skill = new L1SkillUse();

				for (L1PcInstance member : party.partyUsers().values()) {
					if (member.getLocation().isInScreen(pc.getLocation())) {
						l1skill.handleCommands(pc, 149, member.getId(), member.getX(), member.getY(), 0, 2);
					}
				}
			}
			break;
		}

		// This is reached after any case completes, and exactly one item is removed no matter how
		// many members were buffed.
		pc.getInventory().removeItem(item, 1);
		pc.sendPacketsAll(new S_DoActionGFX(pc.getId(), 19));// 施法動作封包
	}

	/**
	 * 回應執行實例
	 */
	public static ItemExecutor get() {
		// Each call returns a new instance, so each configured item keeps its own type.
		return new MagicReel_SpecialBuff();
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// set[1] holds the type. If it is missing or not a number, the exception is swallowed
			// and type keeps its prior value, which is 0 on a new instance; for example {"x","4"}
			// gives type 4, which casts skill 26.
			this.type = Integer.parseInt(set[1]);
        } catch (final Exception localException) {
		}
	}

	private final L1Character findTarget(final L1PcInstance pc, final int targetID) {
		if ((targetID == pc.getId()) || (targetID == 0)) {
			pc.sendPackets(new S_ServerMessage(281));
			return null;
		}
		final L1Object obj = World.get().findObject(targetID);
		if ((obj != null) && ((obj instanceof L1Character))) {
			return (L1Character) obj;
		}
		pc.sendPackets(new S_ServerMessage(281));
		return null;
	}
}
