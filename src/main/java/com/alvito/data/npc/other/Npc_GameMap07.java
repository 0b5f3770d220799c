/*
 * Runs an NPC that describes and grants entry to a configured map: talk fills a seventeen-value
 * dialog from the ConfigGameMap07 settings, the target map's flags and the player's own timers,
 * and action checks the entry rules and then charges and teleports a lone player or party members.
 * Both methods read the same static settings and the per-instance talkHtml, which set_set may fill
 * before talk runs. Effect 9707 blocks entry while it lasts, and effect 9607 is set on entry for
 * timeLimit minutes and lets its holder re-enter without any checks or cost.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap07;
import com.alvito.config.ConfigGameMap12;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.skill.skillmode.SkillMode;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 怪物遊戲綜合 npc範例
 */
public class Npc_GameMap07 extends NpcExecutor {

	// 對話檔附掛值
	private String talkHtml = null;

	// 設定值
	private static final boolean mapOpen = ConfigGameMap07.GameMapOpen;
	/**
	 * All of these settings are static final, so they are read from ConfigGameMap07 once when the
	 * class is initialized; later changes to that config are not seen by this class.
	 */
	private static final boolean timeOpen =  ConfigGameMap07.GameTimeOpen;
	private static final int timeDay = ConfigGameMap07.GameTimeDay;
	private static final int timeStart = ConfigGameMap07.GameTimeStart;
	private static final int timeEnd = ConfigGameMap07.GameTimeEnd;
	private static final boolean partyEnabled = ConfigGameMap07.GameMapParty; // 裝黨限制開關
	private static final int partyCount = ConfigGameMap07.GameMapPartyCount;// 組隊人數
	private static final int levelRequired = ConfigGameMap07.GameMapLevel; // 等級要求
	private static final boolean consumeEnabled = ConfigGameMap07.GameMapConsume; // 入場是否消耗
	private static final int itemRequired = ConfigGameMap07.GameMapItem; // 消耗道具id
	private static final int itemCount = ConfigGameMap07.GameMapCount; // 消耗道具數量
	private static final int timeLimit = ConfigGameMap07.GameMapTime; // 時間限制
	private static final int turnLevelRequired = ConfigGameMap07.GameMapTurnLevel; // 輪迴等級要求
	private static final int honorRequired = ConfigGameMap07.GameMapHonor; // 名譽等級要求
	private static final int teleportX = ConfigGameMap07.GameX; // 進入後地圖座標
	private static final int teleportY = ConfigGameMap07.GameY; // 進入後地圖座標
	private static final int teleportMapId = ConfigGameMap07.GameMapId; // 地圖編號
	private static final int kyoType = ConfigGameMap07.GameMapKyo; // 血盟類型(<=0為無限制)
	/**
	 * Built from the teleport coordinates; talk reads the target map's teleport, resurrection and
	 * pet flags from it.
	 */
	private L1Location location = new L1Location(teleportX, teleportY,teleportMapId); // 副本基本資料class

	private static final Log log = LogFactory.getLog(Npc_GameMap07.class);

	/**
	 * The constructor is private, so instances come only from get().
	 */
	private Npc_GameMap07() {
	}
	
	/**
	 * Returns a new executor on each call, so each one has its own talkHtml and location.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap07();
	}
	
	/**
	 * The seventeen values are placed into the array in the order L1 to L17, and the dialog fills
	 * its slots by that position. Any exception, such as from a missing item template when
	 * consumeEnabled is true, is logged and no dialog is sent.
	 */
	@Override
	public void talk(L1PcInstance pc, L1NpcInstance npc) {
		try {
			// 消耗道具資料
			final L1Item item = ItemTable.get().getTemplate(itemRequired);
			String kyoName = C1_Name_Table.get().get(kyoType); // 查詢血盟類型
			String L1 = ""; // 開放設置
			String L2 = ""; // 時間限制
			String L3 = ""; // 组队设置
			String L4 = ""; // 组队人数
			String L5 = ""; // 等级限制
			String L6 = ""; // 消耗道具
			String L7 = ""; // 道具数量
			String L8 = ""; // 时间限制
			String L9 = ""; // 可传送否
			String L10 = ""; // 可复活否
			String L11 = ""; // 携带宠物
			String L12 = ""; // 回收宠物
			String L13 = ""; // 轮回等级
			String L14 = ""; // 名声等级
			String L15 = ""; // 血盟類型
			String L16 = ""; // 星期
			String L17 = ""; // 狀態

			// ***************************開放設置***************************
			L1 = mapOpen ? SkillMode.Andy("")
					: ConfigGameMap12.Andy("");
			// ***************************时间限制***************************
			L2 = timeOpen ? timeStart + SkillMode.Andy("") + timeEnd + ConfigGameMap12.Andy("")
					: SkillMode.Andy("");
			// ***************************组队设置***************************
			L3 = partyEnabled ? ConfigGameMap12.Andy("") : SkillMode.Andy("");
			// ***************************组队人数***************************
			L4 = partyEnabled ? partyCount + ConfigGameMap12.Andy("") : SkillMode.Andy("");
			// ***************************等级限制***************************
			L5 = "" + levelRequired;
			// ***************************消耗道具***************************
			L6 = consumeEnabled ? item.getName() : ConfigGameMap12.Andy("");
			// ***************************道具数量***************************
			L7 = consumeEnabled ? "" + itemCount : SkillMode.Andy("");
			// ***************************时间限制***************************
			L8 = timeLimit > 0 ? timeLimit + ConfigGameMap12.Andy("")
					: SkillMode.Andy("");
			// ***************************可传送否***************************
			L9 = location.getMap().isTeleportable() ? ConfigGameMap12.Andy("")
					: SkillMode.Andy("");
			// ***************************可复活否***************************
			L10 = location.getMap().isUseResurrection() ? ConfigGameMap12.Andy("")
					: SkillMode.Andy("");
			// ***************************携带宠物***************************
			L11 = location.getMap().isTakePets() ? ConfigGameMap12.Andy("")
					: SkillMode.Andy("");
			// ***************************回收宠物***************************
			L12 = location.getMap().isRecallPets() ? ConfigGameMap12.Andy("")
					: SkillMode.Andy("");
			// ***************************轮回等级***************************
			L13 = turnLevelRequired + "";
			// ***************************名声等级***************************
			L14 = honorRequired + "";
			// ***************************血盟類型***************************
			if (kyoType == 0) {
				// kyoType 0 shows fixed text instead of the clan-type name looked up from
				// C1_Name_Table.
				L15 = ConfigGameMap12.Andy("");
			} else {
				// This branch also covers a negative kyoType, which shows the looked-up name,
				// while action applies no clan check unless kyoType is above 0.
				L15 = kyoName;
			}
			// ***************************星期***************************
			switch (timeDay) {
			// Day 0 means the schedule runs every day, so the day slot is left empty; a timeDay
			// outside 0 to 7 also leaves it empty.
			case 0:
				L16 = "";
				break;
			case 1:
				L16 = SkillMode.Andy("");
				break;
			case 2:
				L16 = ConfigGameMap12.Andy("");
				break;
			case 3:
				L16 = SkillMode.Andy("");
				break;
			case 4:
				L16 = ConfigGameMap12.Andy("");
				break;
			case 5:
				L16 = SkillMode.Andy("");
				break;
			case 6:
				L16 = ConfigGameMap12.Andy("");
				break;
			case 7:
				L16 = SkillMode.Andy("");
				break;
			}
			// ***************************狀態***************************
			if (pc.getSkillEffectTimeSec(9707) > 0) {
				// Remaining seconds are turned into whole minutes by integer division, so 150
				// seconds shows as 2.
				L17 = ConfigGameMap12.Andy("") + pc.getSkillEffectTimeSec(9707) / 60 + SkillMode.Andy("");
			} else {
				L17 = ConfigGameMap12.Andy("");
			}
			// **************************************************************
			String[] info = new String[] { L1, L2, L3, L4, L5, L6, L7, L8, L9,
					L10, L11, L12, L13, L14, L15, L16, L17 };

			// If set_set gave no page name, the page from SkillMode.Andy is used.
			if (talkHtml != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), talkHtml, info));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), SkillMode.Andy(""), info));
			}

		} catch (Exception e) {
			// The error is only logged, so the player simply gets no dialog.
			log.error(e.getLocalizedMessage(), e);
		}
	}
	
	/**
	 * 型態
	 */
	@Override
	public int type() {
		return 3;
	}

	/**
	 * Takes the dialog page name from the second entry; with a null or one-entry array the
	 * exception is ignored and talkHtml stays as it was.
	 */
	@Override
	public void set_set(String[] set) {
		try {
			// Index 1 is read, so set[0] is never used here.
			talkHtml = set[1];
		} catch (Exception e) {
		}
	}

	/**
	 * Does nothing unless cmd matches the enter command text, ignoring case. Checks run in a fixed
	 * order: effect 9707, map open, time window, effect 9607 re-entry, then the party or solo
	 * entry rules. Only after all rules pass does it charge items, start the timer and teleport.
	 */
	@Override
	public void action(L1PcInstance pc, L1NpcInstance npc, String cmd, long amount) {
		// allowed records that the time window passed; soloEnter and partyEnter tell the code
		// after the checks which entry path to run.
		boolean allowed = false; // 时间资格
		boolean failed = false; // 条件不符
		boolean soloEnter = false; // 单人进入
		boolean partyEnter = false; // 组队进入
		// Looked up on each call, even when kyoType is 0 and no clan check runs.
		String kyoName = C1_Name_Table.get().get(kyoType); // 查詢血盟類型

		// The day text built here is used only in the message about the wrong time.
		String L2 = "";
		switch (timeDay) {
		case 0:
			L2 = "";
			break;
		case 1:
			L2 = SkillMode.Andy("");
			break;
		case 2:
			L2 = ConfigGameMap12.Andy("");
			break;
		case 3:
			L2 = SkillMode.Andy("");
			break;
		case 4:
			L2 = ConfigGameMap12.Andy("");
			break;
		case 5:
			L2 = SkillMode.Andy("");
			break;
		case 6:
			L2 = ConfigGameMap12.Andy("");
			break;
		case 7:
			L2 = SkillMode.Andy("");
			break;
		}

		if (cmd.equalsIgnoreCase(ConfigGameMap12.Andy(""))// 进入
		) {
			String L1 = "";
			// ******************狀態********************
			if (pc.hasSkillEffect(9707)) { // 进入次数扣完
				// Remaining seconds of effect 9707 are shown as whole minutes, e.g. 610 seconds
				// shows as 10.
				L1 = SkillMode.Andy("") + pc.getSkillEffectTimeSec(9707) / 60
						+ ConfigGameMap12.Andy("");
				pc.sendPackets(new S_SystemMessage(L1));

				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			// *******************開放********************
			if (!mapOpen) {
				pc.sendPackets(new S_SystemMessage(SkillMode.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// *******************時間********************
			if (timeOpen) {// 需限时间
				// An hour passes if it lies from timeStart to timeEnd minus 1, both ends included;
				// with start 20 and end 22, hours 20 and 21 pass and 22 does not. If timeDay is
				// not 0, the current weekday must also equal timeDay.
				if ((timeDay != 0 && GetNowTime.GetNowDayWeek() == timeDay // 星期制(星期间)
						&& GetNowTime.GetNowHour() >= timeStart && GetNowTime.GetNowHour() <= (timeEnd - 1))
						|| (timeDay == 0 // 每天制(时间间)
								&& GetNowTime.GetNowHour() >= timeStart && GetNowTime.GetNowHour() <= (timeEnd - 1))) {
					allowed = true;
				} else {
					// The refusal message includes the day text from L2 and the start and end
					// hours.
					L1 = ConfigGameMap12.Andy("") + L2 + SkillMode.Andy("") + timeStart + ConfigGameMap12.Andy("")
							+ timeEnd + SkillMode.Andy("");
					pc.sendPackets(new S_SystemMessage(L1));

					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			} else {
				allowed = true;
			}
			// ******************已在副本时间内，直接传送*****************
			if (pc.hasSkillEffect(9607)) {
				// A player still holding effect 9607 is sent in at once, with no party, item,
				// level or clan check and no item cost.
				L1Teleport.teleport(pc, teleportX, teleportY, (short) teleportMapId, 5,
						true);
				return;
			}
			// ******************进入条件检查********************
			if (allowed) {
				// With party entry on, the player must be in a party; each check below tests both
				// the player and one visible party member.
				if (partyEnabled) {// 组队开关
					if (!pc.isInParty()) {
						L1 = SkillMode.Andy("")
								+ partyCount + ConfigGameMap12.Andy("");
						pc.sendPackets(new S_SystemMessage(L1));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// Only party members visible to this player are checked and later teleported;
					// others in the party are skipped.
					for (final L1PcInstance _partyPc : World.get().getVisiblePlayer(
							pc)) {
						if (pc.isInParty() && _partyPc.isInParty() && _partyPc.getParty().isMember(pc)) {
							// This compares the whole party size, counting members who are not
							// visible, against partyCount.
							if (pc.getParty().getNumOfMembers() < partyCount) {// 队伍人数不足
								L1 = ConfigGameMap12.Andy("");
								pc.sendPackets(new S_SystemMessage(L1));
								failed = true;
							}
							if (consumeEnabled) {// 是否消耗道具
								// checkItem must pass for both the player and the member for the
								// full itemCount.
								if (!pc.getInventory().checkItem(
										itemRequired,// 指定编号
										itemCount)// 指定数量
										|| !_partyPc.getInventory().checkItem(itemRequired,// 指定编号
												itemCount)) {
									pc.sendPackets(new S_SystemMessage(SkillMode.Andy("")));
									_partyPc.sendPackets(new S_SystemMessage(
											ConfigGameMap12.Andy("")));
									failed = true;
								}
							}
							if (levelRequired > 0) {// 等级限制
								if (pc.getLevel() < levelRequired
										|| _partyPc.getLevel() < levelRequired) {
									pc.sendPackets(new S_SystemMessage(SkillMode.Andy("")));
									_partyPc.sendPackets(new S_SystemMessage(
											ConfigGameMap12.Andy("")));
									failed = true;
								}
							}
							if (turnLevelRequired > 0) {// 转生限制
								if (pc.getTurnLevel() < turnLevelRequired
										|| _partyPc.getTurnLevel() < turnLevelRequired) {
									pc.sendPackets(new S_SystemMessage(SkillMode.Andy("")));
									_partyPc.sendPackets(new S_SystemMessage(
											ConfigGameMap12.Andy("")));
									failed = true;
								}
							}
							if (honorRequired > 0) {// 名声限制
								if (pc.get_other().get_score() < honorRequired
										|| _partyPc.get_other().get_score() < honorRequired) {
									pc.sendPackets(new S_SystemMessage(SkillMode.Andy("")));
									_partyPc.sendPackets(new S_SystemMessage(
											ConfigGameMap12.Andy("")));
									failed = true;
								}
							}
							if (kyoType > 0) {// 血盟限制
								// A player with no c_power object fails the clan rule outright.
								if ((pc.get_c_power() == null)
										|| (_partyPc.get_c_power() == null)) {
									L1 = SkillMode.Andy("") + kyoName + ConfigGameMap12.Andy("");
									pc.sendPackets(new S_SystemMessage(L1));
									_partyPc.sendPackets(new S_SystemMessage(L1));
									failed = true;
								} else if (((pc.get_c_power()).get_c1_type() >= 0 && (pc
										.get_c_power()).get_c1_type() != kyoType)
										|| (((_partyPc.get_c_power())
												.get_c1_type() >= 0)
												&& ((_partyPc.get_c_power())
														.get_c1_type() != kyoType))) {
									// A negative c1_type passes the clan rule; only a type of 0 or
									// above that differs from kyoType fails.
									L1 = SkillMode.Andy("") + kyoName + ConfigGameMap12.Andy("");
									pc.sendPackets(new S_SystemMessage(L1));
									_partyPc.sendPackets(new S_SystemMessage(L1));
									failed = true;
								}
							}
							// The first member who fails any rule ends the loop, closes the dialog
							// and stops entry, so members after that one are not checked.
							if (failed) {
								pc.sendPackets(new S_CloseList(pc.getId()));
								return;
							}
							// partyEnter becomes true if at least one visible member passes; with
							// no visible member, nothing happens and no message is sent.
							partyEnter = true;
						}
					}
				} else {
					// The solo path runs the same checks against the player alone, sends every
					// message that applies, and closes the dialog only after all checks have run.
					if (consumeEnabled) {// 是否消耗道具
						if (!pc.getInventory().checkItem(itemRequired, itemCount)) {// 指定编号
																					// 指定数量
							pc.sendPackets(new S_SystemMessage(SkillMode.Andy("")));
							failed = true;
						}
					}
					if (levelRequired > 0) {// 等级限制
						if (pc.getLevel() < levelRequired) {
							pc.sendPackets(new S_SystemMessage(ConfigGameMap12.Andy("")));
							failed = true;
						}
					}
					if (turnLevelRequired > 0) {// 转生限制
						if (pc.getTurnLevel() < turnLevelRequired) {
							pc.sendPackets(new S_SystemMessage(SkillMode.Andy("")));
							failed = true;
						}
					}
					if (honorRequired > 0) {// 名声限制
						if (pc.get_other().get_score() < honorRequired) {
							pc.sendPackets(new S_SystemMessage(ConfigGameMap12.Andy("")));
							failed = true;
						}
					}
					if (kyoType > 0) {// 血盟限制
						if (pc.get_c_power() == null) {
							L1 = SkillMode.Andy("") + kyoName
									+ ConfigGameMap12.Andy("");
							pc.sendPackets(new S_SystemMessage(L1));
							failed = true;
						} else if (((pc.get_c_power()).get_c1_type() >= 0 && (pc
								.get_c_power()).get_c1_type() != kyoType)) {
							L1 = SkillMode.Andy("") + kyoName
									+ ConfigGameMap12.Andy("");
							pc.sendPackets(new S_SystemMessage(L1));
							failed = true;
						}
					}
					if (failed) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					soloEnter = true;
				}
			}
		}

		// The solo path charges the item first, then sets the timer and teleports.
		if (soloEnter) {// 符合所有条件进入
			// consumeItem is called only after checkItem passed for the same id and count.
			if (consumeEnabled) pc.getInventory().consumeItem(itemRequired, itemCount);
			if (timeLimit > 0) {// 需限制时间
				String L3 = SkillMode.Andy("") + timeLimit
						+ ConfigGameMap12.Andy("");
				pc.sendPackets(new S_SystemMessage(L3));
				// The effect lasts timeLimit minutes in milliseconds, so 30 minutes gives 30 *
				// 1000 * 60 = 1,800,000.
				pc.setSkillEffect(9607, timeLimit * 1000 * 60);
				pc.sendPackets(new S_PacketBoxMapWindow(timeLimit));

			}
			L1Teleport.teleport(pc, teleportX, teleportY, (short) teleportMapId, 5, true);
		}

		// The leader's items are charged once, outside the member loop.
		if (partyEnter) {

			if (consumeEnabled) pc.getInventory().consumeItem(itemRequired, itemCount);
			// Each visible member of the same party is charged, given the timer and teleported;
			// the leader's timer is set again and the leader teleported on each pass.
			for (final L1PcInstance _partyPc : World.get().getVisiblePlayer(pc)) {

				if (pc.isInParty() && _partyPc.isInParty() && _partyPc.getParty().isMember(pc)) {// 相同队伍
					// 扣除物品
					if (consumeEnabled) _partyPc.getInventory().consumeItem(itemRequired, itemCount);
					if (timeLimit > 0) {// 需限制时间
						String L6 = SkillMode.Andy("") + timeLimit
								+ ConfigGameMap12.Andy("");
						// 队伍
						_partyPc.sendPackets(new S_SystemMessage(L6));
						// Effect 9607 is what lets these members re-enter later without checks, as
						// long as it is active.
						_partyPc.setSkillEffect(9607, timeLimit
								* 1000 * 60);

						String L5 = SkillMode.Andy("") + timeLimit
								+ ConfigGameMap12.Andy("");
						pc.sendPackets(new S_SystemMessage(L5));
						pc.setSkillEffect(9607, timeLimit * 1000
								* 60);
						pc.sendPackets(new S_PacketBoxMapWindow(timeLimit));
						_partyPc.sendPackets(new S_PacketBoxMapWindow(timeLimit));
					}
					// The teleport coordinates are the same for both players: teleportX and
					// teleportY on map teleportMapId.
					L1Teleport.teleport(_partyPc, teleportX, teleportY,
							(short) teleportMapId, 5, true);
					L1Teleport.teleport(pc, teleportX, teleportY, (short) teleportMapId,
							5, true);
				}
			}
		}
	}
}
