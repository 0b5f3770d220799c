/*
 * Handles an NPC that sends players to one fixed map set in ConfigGameMap18. talk fills seventeen
 * dialog arguments from that configuration and from the target map's flags, then sends an NPC HTML
 * window. action answers one command: it checks the effect timers, the open switch and the weekday
 * and hour window, and then the requirements for either a solo player or each party member in
 * view. When all pass it takes the item cost, starts skill effect 9618 for the configured minutes
 * and teleports. The only instance state is htmlId from set_set and a location built from the
 * static coordinates.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap18;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Fishing;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1PrivateShopBuyList;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 系統訊息>>地圖瞬間移動(副本)
 * 
 */
public class Npc_GameMap18 extends NpcExecutor {

	// 日志
	private static final Log _log = LogFactory.getLog(Npc_GameMap18.class);

	/**
	 * Dialog HTML id taken from the NPC setup; when it stays null, talk sends
	 * L1PrivateShopBuyList.Andy("") as the HTML id instead.
	 */
	private String htmlId = null;// 初始Html

	/**
	 * Reads the HTML id from the second element only; an array shorter than two throws inside the
	 * try, the exception is dropped and htmlId keeps its previous value.
	 */
	@Override
	public void set_set(final String[] set) {
		try {
			htmlId = set[1];
		} catch (Exception e) {
		}
	}

	@Override
	public int type() {
		return 3;
	}

	/** 開關 */
	private static final boolean mapOpen = ConfigGameMap18.GameMapOpen;// 開關
	private static final boolean timeOpen = ConfigGameMap18.GameTimeOpen;// 時間開關
	private static final int timeStart = ConfigGameMap18.GameTimeStart;// 開放時間起始小時
	private static final int timeEnd = ConfigGameMap18.GameTimeEnd;// 開放時間結束小時
	private static final boolean partyEnabled = ConfigGameMap18.GameMapParty;// 是否需要隊伍
	private static final int partyCount = ConfigGameMap18.GameMapPartyCount;// 需要隊伍人數
	private static final int requiredLevel = ConfigGameMap18.GameMapLevel; // 需求等級
	private static final boolean consumeEnabled = ConfigGameMap18.GameMapConsume;// 需求消耗
	private static final int itemId = ConfigGameMap18.GameMapItem; // 需求消耗道具
	private static final int itemCount = ConfigGameMap18.GameMapCount; // 需求消耗數量
	private static final int durationMinutes = ConfigGameMap18.GameMapTime;// 時效(分)
	private static final int requiredTurnLevel = ConfigGameMap18.GameMapTurnLevel; // 需求轉生
	private static final int requiredHonor = ConfigGameMap18.GameMapHonor;// 需求榮譽積分
	private static final int teleportX = ConfigGameMap18.GameX;// 用戶移動座標
	private static final int teleportY = ConfigGameMap18.GameY;// 用戶移動座標
	private static final int teleportMapId = ConfigGameMap18.GameMapId;// 用戶移動地圖ID
	/**
	 * Built once per instance from the static coordinates; talk reads the target map's teleport,
	 * resurrection and pet flags through it.
	 */
	private L1Location location = new L1Location(teleportX, teleportY,
			teleportMapId);
	private static final int requiredPowerType = ConfigGameMap18.GameMapKyo;// 需求加入勢力
	private static final int dayOfWeek = ConfigGameMap18.GameTimeDay;// 開放星期(0是無星期機制)

	/**
	 * 初置
	 * 
	 */
	private Npc_GameMap18() {

	}

	/**
	 * The constructor is private, so each call to get() is the only way to create an executor, and
	 * each call returns a new one.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap18();
	}

	/**
	 * Every argument is computed fresh on each talk, and each config switch picks between two
	 * texts or a number. The array is sent in the order arg1 to arg17, so the HTML template's
	 * placeholders depend on that order.
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// The template is looked up even when consuming is off. When consuming is on and the
			// lookup yields null, item.getName() throws, the catch logs it and no dialog is sent.
			final L1Item item = ItemTable.get().getTemplate(itemId);
			final String powerName = C1_Name_Table.get().get(requiredPowerType);
			String arg1 = "";// 開放狀態
			String arg2 = "";// 開放時間
			String arg3 = "";// 開放需求隊伍
			String arg4 = "";// 需求隊伍人數
			String arg5 = "";// 需求等級
			String arg6 = "";// 需求消耗
			String arg7 = "";// 需求消耗數量
			String arg8 = "";// 需求時效紀錄
			String arg9 = "";// 需求傳送
			String arg10 = "";// 需求復活
			String arg11 = "";// 是否可以攜帶寵物
			String arg12 = "";// 是否可以召回寵物
			String arg13 = "";// 需求轉生
			String arg14 = "";// 需求榮譽積分
			String arg15 = "";// 需求加入勢力
			String arg16 = "";// 星期功能
			String arg17 = "";// 時效剩餘時間

			// 開放狀態
			arg1 = mapOpen ? L1PrivateShopBuyList.Andy("")
					: L1Fishing.Andy("");
			// 開放時間
			arg2 = timeOpen ? new StringBuilder(String.valueOf(timeStart))
					.append(L1PrivateShopBuyList.Andy("")).append(timeEnd)
					.append(L1Fishing.Andy("")).toString()
					: L1PrivateShopBuyList.Andy("");
			// 開放需求隊伍
			arg3 = partyEnabled ? L1Fishing.Andy("")
					: L1PrivateShopBuyList.Andy("");
			// 需求隊伍人數
			arg4 = partyEnabled ? new StringBuilder(String.valueOf(partyCount))
					.append(L1Fishing.Andy("")).toString()
					: L1PrivateShopBuyList.Andy("");
			// 需求等級
			arg5 = new StringBuilder().append(requiredLevel).toString();
			// 需求消耗
			arg6 = consumeEnabled ? new StringBuilder().insert(0, item.getName())
					.toString() : L1Fishing.Andy("");
			// 需求消耗數量
			arg7 = consumeEnabled ? new StringBuilder().append(itemCount)
					.toString() : L1PrivateShopBuyList.Andy("");
			// 需求時效紀錄
			arg8 = durationMinutes > 0 ? durationMinutes + L1Fishing.Andy("")
					: L1PrivateShopBuyList.Andy("");
			// 是否可以傳送
			arg9 = location.getMap().isTeleportable() ? L1Fishing.Andy("")
					: L1PrivateShopBuyList.Andy("");
			// 而否可以復活
			arg10 = location.getMap().isUseResurrection() ? L1Fishing.Andy("")
					: L1PrivateShopBuyList.Andy("");
			// 是否可以攜帶寵物
			arg11 = location.getMap().isTakePets() ? L1Fishing.Andy("")
					: L1PrivateShopBuyList.Andy("");
			// 是否可以召回寵物
			arg12 = location.getMap().isRecallPets() ? L1Fishing.Andy("")
					: L1PrivateShopBuyList.Andy("");
			// 需求轉生
			arg13 = new StringBuilder().append(requiredTurnLevel).toString();
			// 需求榮譽積分
			arg14 = new StringBuilder().append(requiredHonor).toString();
			// 需求加入勢力
			if (requiredPowerType == 0) {
				// A power type of 0 means no faction is required; any other value shows the name
				// that C1_Name_Table returned for it.
				arg15 = L1Fishing.Andy("");
			} else {
				arg15 = new StringBuilder().insert(0, powerName).toString();
			}
			// 星期功能
			switch (dayOfWeek) {
			// 0是無星期機制
			case 0:
				// Weekday 0 disables the weekday rule and leaves this argument empty; values above
				// 7 or below 0 also fall to default and leave it empty.
				arg16 = "";
				break;
			case 1:
				arg16 = L1PrivateShopBuyList.Andy("");
				break;
			case 2:
				arg16 = L1Fishing.Andy("");
				break;
			case 3:
				arg16 = L1PrivateShopBuyList.Andy("");
				break;
			case 4:
				arg16 = L1Fishing.Andy("");
				break;
			case 5:
				arg16 = L1PrivateShopBuyList.Andy("");
				break;
			case 6:
				arg16 = L1Fishing.Andy("");
				break;
			case 7:
				arg16 = L1PrivateShopBuyList.Andy("");
				break;
			default:
				break;
			}
			// 時效剩餘時間
			if (pc.getSkillEffectTimeSec(9718) > 0) {
				// Remaining seconds of effect 9718 are shown as whole minutes by integer division,
				// so 150 seconds shows as 2.
				arg17 = new StringBuilder(L1Fishing.Andy(""))
						.append(pc.getSkillEffectTimeSec(9718) / 60)
						.append(L1PrivateShopBuyList.Andy("")).toString();
			} else {
				arg17 = L1Fishing.Andy("");
			}

			// The position in this array is the placeholder index in the HTML template, so
			// reordering or inserting arguments shifts every later value the client shows.
			final String[] clientStrAry = { arg1, arg2, arg3, arg4, arg5, arg6,
					arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15,
					arg16, arg17 };

			if (htmlId != null) { // HTML視窗ID
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId,
						clientStrAry));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1PrivateShopBuyList.Andy(""), clientStrAry));
			}
		} catch (Exception e) {
			// Any exception while building the dialog is logged, and the player gets no window.
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Only a command equal, ignoring case, to L1PrivateShopBuyList.Andy("") does anything; any
	 * other cmd leaves ag3 and ag4 at 0 and returns with no effect. The checks run in order
	 * (effect 9718, open switch, time window, effect 9618, requirements), and each failure
	 * messages the player, closes the list and returns before anything is consumed.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		// fa collects any failed requirement so that every failing check sends its message before
		// a single return. ag4 marks a solo pass and ag3 a party pass, and the execution blocks at
		// the end read them.
		boolean ok = false;
		boolean fa = false;
		int ag3 = 0;
		int ag4 = 0;
		// 取回勢力名稱
		final String powerName = C1_Name_Table.get().get(requiredPowerType);
		// 星期ID說明
		String day = "";
		// Turns the configured weekday into text for the closed-time message; weekday 0 leaves it
		// empty, matching the rule that 0 has no weekday.
		switch (dayOfWeek) {
		case 1:
			day = L1Fishing.Andy("");
			break;
		case 2:
			day = L1PrivateShopBuyList.Andy("");
			break;
		case 3:
			day = L1Fishing.Andy("");
			break;
		case 4:
			day = L1PrivateShopBuyList.Andy("");
			break;
		case 5:
			day = L1Fishing.Andy("");
			break;
		case 6:
			day = L1PrivateShopBuyList.Andy("");
			break;
		case 7:
			day = L1Fishing.Andy("");
			break;
		default:
			break;
		}
		if (cmd.equalsIgnoreCase(L1PrivateShopBuyList.Andy(""))) {
			// 確認是否有時效狀態
			if (pc.hasSkillEffect(9718)) {
				// While effect 9718 is active the player only gets its remaining whole minutes and
				// the list is closed.
				pc.sendPackets(new S_SystemMessage(
						new StringBuilder(L1Fishing.Andy(""))
								.append(pc.getSkillEffectTimeSec(9718) / 60)
								.append(L1PrivateShopBuyList.Andy(""))
								.toString()));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			// 開關判斷
			if (!mapOpen) {
				// With the map switch off, entry is refused before any time or requirement check.
				pc.sendPackets(new S_SystemMessage(L1Fishing.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			// 時間判斷
			if (timeOpen) {
				// 星期別判斷或時間判斷(0是無星期機制)
				if (((dayOfWeek != 0)
						&& (GetNowTime.GetNowDayWeek() == dayOfWeek)
						&& (GetNowTime.GetNowHour() >= timeStart) && (GetNowTime
						.GetNowHour() <= timeEnd - 1))
						|| ((dayOfWeek == 0)
								&& (GetNowTime.GetNowHour() >= timeStart) && (GetNowTime
								.GetNowHour() <= timeEnd - 1))) {
					// The hour test is hour >= timeStart and hour <= timeEnd - 1, so start 18 and
					// end 22 accepts hours 18 to 21. With a nonzero weekday, GetNowDayWeek() must
					// also equal it.
					ok = true;
				} else {
					pc.sendPackets(new S_SystemMessage(
							new StringBuilder(L1PrivateShopBuyList.Andy(""))
									.append(day)
									.append(L1Fishing.Andy(""))
									.append(timeStart)
									.append(L1PrivateShopBuyList.Andy(""))
									.append(timeEnd)
									.append(L1Fishing.Andy("")).toString()));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			} else {
				// Without the time switch any hour and day pass, so every path that reaches the ok
				// test below has set ok to true.
				ok = true;
			}
			// 已在時效狀態中, 直接傳送
			if (pc.hasSkillEffect(9618)) {
				// A player already under effect 9618 is teleported at once, without the party,
				// cost, level, turn, honor or power checks and without consuming anything.
				L1Teleport.teleport(pc, teleportX, teleportY,
						(short) teleportMapId, 5, true);
				return;
			}
			if (ok) {
				// 判斷是中是否需要隊伍
				if (partyEnabled) {
					// In party mode a player outside a party is refused with a message that
					// includes partyCount.
					if (pc.isInParty()) { // 具有隊伍
						for (final L1PcInstance pt : World.get()
								.getVisiblePlayer(pc)) {
							// Each visible player in the same party as pc is checked together with
							// pc. The first member for whom any check fails ends the whole action,
							// and ag3 is set as soon as one member passes.
							if (pc.isInParty() && pt.isInParty() && pt.getParty().isMember(pc)) { // 同一隊伍
								// 隊伍人數不足
								if (pc.getParty().getNumOfMembers() < partyCount) {
									// Party size comes from getNumOfMembers(), so the count
									// includes members who are not in view; only in-view members
									// are checked and teleported.
									pc.sendPackets(new S_SystemMessage(
											L1PrivateShopBuyList.Andy("")));
									fa = true;
								}
								// 消耗判斷
								if (consumeEnabled) {
									// Both pc and the member must each hold itemCount of itemId;
									// both get a message when either falls short.
									if (!(pc.getInventory().checkItem(itemId,
											itemCount))
											|| !(pt.getInventory().checkItem(
													itemId, itemCount))) {// 道具不足
										pc.sendPackets(new S_SystemMessage(
												L1Fishing.Andy("")));
										pt.sendPackets(new S_SystemMessage(
												L1PrivateShopBuyList.Andy("")));
										fa = true;
									}
								}
								// 等級判斷
								if (requiredLevel > 0) {
									// A required level of 0 or less turns this check off; the turn
									// and honor checks below follow the same rule for their
									// values.
									if ((pc.getLevel() < requiredLevel)
											|| (pt.getLevel() < requiredLevel)) {// 等級不足
										pc.sendPackets(new S_SystemMessage(
												L1Fishing.Andy("")));
										pt.sendPackets(new S_SystemMessage(
												L1PrivateShopBuyList.Andy("")));
										fa = true;
									}
								}
								// 轉生判斷
								if (requiredTurnLevel > 0) {
									if ((pc.getTurnLevel() < requiredTurnLevel)
											|| (pt.getTurnLevel() < requiredTurnLevel)) {// 轉生未達成
										pc.sendPackets(new S_SystemMessage(
												L1Fishing.Andy("")));
										pt.sendPackets(new S_SystemMessage(
												L1PrivateShopBuyList.Andy("")));
										fa = true;
									}
								}
								// 榮譽判斷
								if (requiredHonor > 0) {
									if ((pc.get_other().get_score() < requiredHonor)
											|| (pt.get_other().get_score() < requiredHonor)) {// 榮譽積分不足
										pc.sendPackets(new S_SystemMessage(
												L1Fishing.Andy("")));
										pt.sendPackets(new S_SystemMessage(
												L1PrivateShopBuyList.Andy("")));
										fa = true;
									}
								}
								// 勢力判斷
								if (requiredPowerType > 0) {
									// A missing power on either player fails first. The else
									// branch reads get_c1_type() from both, which the null test
									// above makes possible.
									if (pc.get_c_power() == null
											|| pt.get_c_power() == null) {// 未加入勢力
										pc.sendPackets(new S_SystemMessage(
												new StringBuilder(
														L1Fishing.Andy(""))
														.append(powerName)
														.append(L1PrivateShopBuyList
																.Andy(""))
														.toString()));
										pt.sendPackets(new S_SystemMessage(
												new StringBuilder(
														L1Fishing.Andy(""))
														.append(powerName)
														.append(L1PrivateShopBuyList
																.Andy(""))
														.toString()));

										fa = true;
									} else if (pc.get_c_power().get_c1_type() >= 0
											&& pc.get_c_power().get_c1_type() != requiredPowerType
											|| pt.get_c_power().get_c1_type() >= 0
											&& pt.get_c_power().get_c1_type() != requiredPowerType) {// 加入錯誤勢力
										// && binds tighter than ||, so this fails when either
										// player has a type of 0 or more that differs from the
										// required one; a negative type passes.
										pc.sendPackets(new S_SystemMessage(
												new StringBuilder(
														L1Fishing.Andy(""))
														.append(powerName)
														.append(L1PrivateShopBuyList
																.Andy(""))
														.toString()));
										pt.sendPackets(new S_SystemMessage(
												new StringBuilder(
														L1Fishing.Andy(""))
														.append(powerName)
														.append(L1PrivateShopBuyList
																.Andy(""))
														.toString()));
										fa = true;
									}
								}
								// fa is never reset, but a true value returns at once, so a later
								// member can't clear an earlier failure.
								if (fa) { // 其中一方失敗
									pc.sendPackets(new S_CloseList(pc.getId()));
									return;
								}
								// 全部條件都符合
								ag3 = 1;
							}
						}
					} else { // 不具有隊伍
						// The party size in this message comes from configuration, not from the
						// player's state.
						pc.sendPackets(new S_SystemMessage(new StringBuilder(
								L1Fishing.Andy(""))
								.append(partyCount)
								.append(L1PrivateShopBuyList.Andy("")).toString()));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
				} else {
					// 消耗判斷
					if (consumeEnabled) {
						// In solo mode every check looks only at pc, and every failure sets fa so
						// that all the messages are sent before the single return below.
						if (!(pc.getInventory().checkItem(itemId, itemCount))) {// 道具不足
							pc.sendPackets(new S_SystemMessage(L1Fishing
									.Andy("")));
							fa = true;
						}
					}
					// 等級判斷
					if (requiredLevel > 0) {
						if (pc.getLevel() < requiredLevel) {// 等級不足
							pc.sendPackets(new S_SystemMessage(
									L1PrivateShopBuyList.Andy("")));
							fa = true;
						}
					}
					// 轉生判斷
					if (requiredTurnLevel > 0) {
						if (pc.getTurnLevel() < requiredTurnLevel) {// 進階轉生尚未達成
							pc.sendPackets(new S_SystemMessage(L1Fishing
									.Andy("")));
							fa = true;
						}
					}
					// 榮譽判斷
					if (requiredHonor > 0) {
						if (pc.get_other().get_score() < requiredHonor) {// 榮譽積分不足
							pc.sendPackets(new S_SystemMessage(
									L1PrivateShopBuyList.Andy("")));
							fa = true;
						}
					}
					// 勢力判斷
					if (requiredPowerType > 0) {
						// Same two-step power test as the party branch: a missing power fails, and
						// so does a type of 0 or more that differs from the required one.
						if (pc.get_c_power() == null) {// 未加入勢力
							pc.sendPackets(new S_SystemMessage(
									new StringBuilder(L1Fishing.Andy(""))
											.append(powerName)
											.append(L1PrivateShopBuyList.Andy(""))
											.toString()));
							fa = true;
						} else if (pc.get_c_power().get_c1_type() >= 0
								&& pc.get_c_power().get_c1_type() != requiredPowerType) {// 加入錯誤勢力
							pc.sendPackets(new S_SystemMessage(
									new StringBuilder(L1Fishing.Andy(""))
											.append(powerName)
											.append(L1PrivateShopBuyList.Andy(""))
											.toString()));
							fa = true;
						}
					}
					// Nothing has been consumed yet, so refusing here leaves the inventory
					// unchanged.
					if (fa) { // 失敗
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// 全部條件都符合
					ag4 = 1;
				}
			}
		}
		// The cost is taken before the teleport. The effect lasts 1000 × 60 × durationMinutes
		// milliseconds, so 30 minutes gives 1,800,000; int arithmetic holds this only up to 35791
		// minutes.
		if (ag4 == 1) {
			// 個人執行
			if (consumeEnabled) pc.getInventory().consumeItem(itemId, itemCount);// 消耗物品
			if (durationMinutes > 0) {
				pc.sendPackets(new S_SystemMessage(new StringBuilder(
						L1Fishing.Andy("")).append(durationMinutes)
						.append(L1PrivateShopBuyList.Andy("")).toString()));
				// Effect 9618 is what lets the early branch above send a returning player straight
				// to the map.
				pc.setSkillEffect(9618, 1000 * 60 * durationMinutes);
				pc.sendPackets(new S_PacketBoxMapWindow(durationMinutes));
			}
			L1Teleport.teleport(pc, teleportX, teleportY, (short) teleportMapId,
					5, true);
		}
		// pc pays once before the loop, and each in-view party member then pays their own cost.
		if (ag3 == 1) {
			// 隊伍執行
			if (consumeEnabled) pc.getInventory().consumeItem(itemId, itemCount);// 隊伍成員1消耗物品
			// The visible list is read again here, so the players handled are those in view at
			// this moment, which can differ from the set checked earlier.
			for (final L1PcInstance pt : World.get().getVisiblePlayer(pc)) {
				if (pc.isInParty() && pt.isInParty() && pt.getParty().isMember(pc)) { // 同一隊伍
					if (consumeEnabled) pt.getInventory().consumeItem(itemId, itemCount);// 隊伍成員2消耗物品
					if (durationMinutes > 0) {
						pt.sendPackets(new S_SystemMessage(new StringBuilder(
								L1Fishing.Andy("")).append(durationMinutes)
								.append(L1PrivateShopBuyList.Andy("")).toString()));
						// Both the member and pc get the same effect length; pc's timer and
						// message are set again for each qualifying member.
						pt.setSkillEffect(9618, 1000 * 60 * durationMinutes);
						
						pc.sendPackets(new S_SystemMessage(new StringBuilder(
								L1Fishing.Andy("")).append(durationMinutes)
								.append(L1PrivateShopBuyList.Andy("")).toString()));
						// Setting pc's effect inside the loop restarts it at the full length for
						// every member, so pc's timer ends with the full duration.
						pc.setSkillEffect(9618, 1000 * 60 * durationMinutes);
						
						// 送出地圖時效視窗封包
						pc.sendPackets(new S_PacketBoxMapWindow(durationMinutes));
						pt.sendPackets(new S_PacketBoxMapWindow(durationMinutes));
					}
					// The member is teleported first and then pc, and pc's teleport is repeated
					// for each qualifying member.
					L1Teleport.teleport(pt, teleportX, teleportY,
							(short) teleportMapId, 5, true); // 傳送隊伍成員2
					L1Teleport.teleport(pc, teleportX, teleportY,
							(short) teleportMapId, 5, true); // 傳送隊伍成員1
				}
			}
		}
	}
}
