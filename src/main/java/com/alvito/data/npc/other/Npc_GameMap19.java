/*
 * Handles an NPC that shows a dialog about one configured arena map and sends players into it. All
 * rules are static values read once from ConfigGameMap19 when the class loads. talk() turns them,
 * plus the destination map's flags and the player's effect 9719 timer, into a 17-value string
 * array for the dialog. action() runs the entry checks in a fixed order (re-entry timer, open
 * flag, day and hour window, then solo or party rules). It then consumes items, sets effect 9619
 * and teleports either the caller alone or the caller with every visible party member.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap19;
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
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1MapsLimitTime;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;
import com.galvarix.L1WizardTurnLevelCrown;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 參賽場
 */
public class Npc_GameMap19 extends NpcExecutor {

	/**
	 * Used only by talk() to log any exception raised while the dialog values are built.
	 */
	private static final Log _log = LogFactory.getLog(Npc_GameMap19.class);

	/**
	 * Filled by set_set(); while it is null, talk() sends the default dialog name instead.
	 */
	private String _htmlid; // 對話檔檔名

	// 地圖開放
	private static final boolean GAME_MAP_OPEN = ConfigGameMap19.GameMapOpen;
	// NPC開放時間
	private static final boolean NPC_TIME_OPEN = ConfigGameMap19.GameTimeOpen;
	// 限制開放時間
	private static final int NPC_TIME_START = ConfigGameMap19.GameTimeStart;
	/**
	 * action() treats this hour as exclusive: a player is accepted only while the current hour is
	 * at most NPC_TIME_END - 1.
	 */
	private static final int NPC_TIME_END = ConfigGameMap19.GameTimeEnd;
	// 隊伍限制
	private static final boolean MAP_PARTY = ConfigGameMap19.GameMapParty;
	/**
	 * Minimum party size, compared with getNumOfMembers() when MAP_PARTY is on; talk() also shows
	 * it in the dialog.
	 */
	private static final int MAP_PARTY_COUNT = ConfigGameMap19.GameMapPartyCount;
	// 等級限制
	private static final int MAP_LEVEL = ConfigGameMap19.GameMapLevel;
	// 消耗
	private static final boolean MAP_CONSUME = ConfigGameMap19.GameMapConsume;
	// 消耗道具
	private static final int MAP_ITEM = ConfigGameMap19.GameMapItem;
	// 消耗數量
	private static final int MAP_COUNT = ConfigGameMap19.GameMapCount;
	// 傳送時間(分)
	private static final int MAP_TIME = ConfigGameMap19.GameMapTime;
	// 轉生
	private static final int MAP_TURN_LEVEL = ConfigGameMap19.GameMapTurnLevel;
	// 聲望
	private static final int MAP_HONOR = ConfigGameMap19.GameMapHonor;
	// 現身座標X
	private static final int GAME_X = ConfigGameMap19.GameX;
	// 現身座標Y
	private static final int GAME_Y = ConfigGameMap19.GameY;
	// 現身地圖ID
	private static final int GAME_MAP_ID = ConfigGameMap19.GameMapId;
	// 陣營
	private static final int MAP_KYO = ConfigGameMap19.GameMapKyo;
	// 開啟日
	private static final int TIME_DAY = ConfigGameMap19.GameTimeDay;

	// 地圖 坐標 傳回點
	private L1Location _loc = new L1Location(GAME_X, // 坐標X
			GAME_Y, // 坐標Y
			GAME_MAP_ID);// 目的的地圖編號

	/**
	 * Private, so instances are made only through get().
	 */
	private Npc_GameMap19() {
	}

	/**
	 * Each call returns a new executor, so each one keeps its own _htmlid.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap19();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void set_set(String[] set) {
		try {
			// If the array has fewer than two entries, the exception is swallowed and _htmlid
			// keeps its previous value, which is null on a new instance.
			_htmlid = set[1];// 特別對話檔

		} catch (Exception e) {
		}
	}

	@Override
	public void talk(L1PcInstance pc, L1NpcInstance npc) {
		try {
			// The template is read only when MAP_CONSUME is on; if the lookup gave null in that
			// case, getName() would throw, and the catch below would log it and send no dialog.
			final L1Item item1 = ItemTable.get().getTemplate(MAP_ITEM);
			// 陣營
			final String _kyoIS = C1_Name_Table.get().get(MAP_KYO);
			//*******************************
			String _isOpen = "";// 地圖開啟
			String _timeStart = "";// 開放時間
			String _isParty = "";// 隊伍限制
			String _isPartyCount = "";// 隊伍進入數量
			String _isLevel = "";// 等級限制
			String _isName1 = "";// 消耗
			String _isCount1 = "";// 消耗數量
			String _isTimes1 = "";// 傳送時間(分)
			String _isTeleport = "";// 可以瞬間移動
			String _isResurrection = "";// 可以使用復活術
			String _isPets = "";// 可以把寵物帶一起走
			String _isSummon = "";// 可以召喚寵物
			String _isTurnLevel = "";// 轉生限制
			String _isHonor = "";// 聲望
			String _isKyo = "";// 陣營
			String _isDay = "";// 開啟日
			String _isTime2 = "";// 再次進入剩餘時間(分)
			//*******************************
			_isOpen = GAME_MAP_OPEN ? L1WizardTurnLevelCrown.Andy("") : L1MapsLimitTime.Andy("");// 地圖開啟
			// With the window on, this is start hour, text, end hour, text joined into one string;
			// otherwise it is a single fixed text.
			_timeStart = NPC_TIME_OPEN ?// 開放時間
					(NPC_TIME_START + L1WizardTurnLevelCrown.Andy("") + NPC_TIME_END + L1MapsLimitTime.Andy(""))//
					: L1WizardTurnLevelCrown.Andy("");
			_isParty = MAP_PARTY ? L1MapsLimitTime.Andy("") : L1WizardTurnLevelCrown.Andy("");// 隊伍限制
			_isPartyCount = MAP_PARTY ? (MAP_PARTY_COUNT + L1MapsLimitTime.Andy("")) : L1WizardTurnLevelCrown.Andy("");// 隊伍進入數量
			// Level, rebirth and honor limits are shown as plain numbers even when they are 0,
			// although action() skips those checks at 0.
			_isLevel = MAP_LEVEL + "";// 等級限制
			_isName1 = MAP_CONSUME ? item1.getName() : L1MapsLimitTime.Andy("");// 消耗
			_isCount1 = MAP_CONSUME ? (MAP_COUNT + "") : L1WizardTurnLevelCrown.Andy("");// 消耗數量
			_isTimes1 = (MAP_TIME > 0) ? (MAP_TIME + L1MapsLimitTime.Andy("")) : L1WizardTurnLevelCrown.Andy("");// 傳送時間(分)
			// These four flags come from the destination map's own settings, not from
			// ConfigGameMap19.
			_isTeleport = _loc.getMap().isTeleportable() ? L1MapsLimitTime.Andy("") : L1WizardTurnLevelCrown.Andy("");// 可以瞬間移動
			_isResurrection = _loc.getMap().isUseResurrection() ? L1MapsLimitTime.Andy("") : L1WizardTurnLevelCrown.Andy("");// 可以使用復活術
			_isPets = _loc.getMap().isTakePets() ? L1MapsLimitTime.Andy("") : L1WizardTurnLevelCrown.Andy("");// 可以把寵物帶一起走
			_isSummon = _loc.getMap().isRecallPets() ? L1MapsLimitTime.Andy("") : L1WizardTurnLevelCrown.Andy("");// 可以召喚寵物
			_isTurnLevel = MAP_TURN_LEVEL + "";// 轉生限制
			_isHonor = MAP_HONOR + "";// 聲望
			// A faction id of 0 shows fixed text; any other id shows the name that C1_Name_Table
			// returns, which may be null.
			_isKyo = (MAP_KYO == 0) ? L1MapsLimitTime.Andy("") : (_kyoIS);// 陣營
			// A TIME_DAY outside 0..7 matches no case and leaves _isDay as the empty string, the
			// same as case 0.
			switch (TIME_DAY) {
			case 0:// 每日(無限制)
				break;
			case 1:// 星期一開啟
				_isDay = L1WizardTurnLevelCrown.Andy("");
				break;
			case 2:// 星期二開啟
				_isDay = L1MapsLimitTime.Andy("");
				break;
			case 3:// 星期三開啟
				_isDay = L1WizardTurnLevelCrown.Andy("");
				break;
			case 4:// 星期四開啟
				_isDay = L1MapsLimitTime.Andy("");
				break;
			case 5:// 星期五開啟
				_isDay = L1WizardTurnLevelCrown.Andy("");
				break;
			case 6:// 星期六開啟
				_isDay = L1MapsLimitTime.Andy("");
				break;
			case 7:// 星期日開啟
				_isDay = L1WizardTurnLevelCrown.Andy("");
				break;
			}
			// Remaining time is shown in whole minutes by integer division, e.g. 125 seconds shows
			// as 2. If no time remains, the fixed text is used instead.
			_isTime2 = pc.getSkillEffectTimeSec(9719) > 0 ? (L1MapsLimitTime.Andy("") + pc.getSkillEffectTimeSec(9719) / 60 + L1WizardTurnLevelCrown.Andy("")) : L1MapsLimitTime.Andy("");// 再次進入剩餘時間(分)

			//*******************************
			final String[] clientStrAry = new String[] { _isOpen, _timeStart, _isParty, _isPartyCount, _isLevel,_isName1, _isCount1, _isTimes1, _isTeleport, _isResurrection, _isPets, _isSummon, _isTurnLevel,_isHonor, _isKyo, _isDay, _isTime2 };
			//*******************************
			if (_htmlid != null) { // 有 html
				// 顯示特定 html
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), _htmlid, clientStrAry));
			} else {
				// Both branches send the same array; only the dialog name differs.
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1WizardTurnLevelCrown.Andy(""), clientStrAry));
			}

		} catch (Exception e) {
			// On failure nothing is sent to the player, so the dialog simply does not open.
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Only one command string is handled; any other cmd leaves both entry flags false and does
	 * nothing. isFull drives the solo entry and isPartyFull the party entry at the end.
	 */
	@Override
	public void action(L1PcInstance pc, L1NpcInstance npc, String cmd, long amount) {
		// 陣營 名稱
		final String _kyoIS = C1_Name_Table.get().get(MAP_KYO);
		// Used only in the refusal message when the current time is outside the open window.
		String _isDay = "";// 開啟日
		switch (TIME_DAY) {
		case 0:// 每日(無限制)
			_isDay = "";// 開啟日
			break;
		case 1:// 星期一開啟
			_isDay = L1WizardTurnLevelCrown.Andy("");
			break;
		case 2:// 星期二開啟
			_isDay = L1MapsLimitTime.Andy("");
			break;
		case 3:// 星期三開啟
			_isDay = L1WizardTurnLevelCrown.Andy("");
			break;
		case 4:// 星期四開啟
			_isDay = L1MapsLimitTime.Andy("");
			break;
		case 5:// 星期五開啟
			_isDay = L1WizardTurnLevelCrown.Andy("");
			break;
		case 6:// 星期六開啟
			_isDay = L1MapsLimitTime.Andy("");
			break;
		case 7:// 星期日開啟
			_isDay = L1WizardTurnLevelCrown.Andy("");
			break;
		}
		// 單人可進入
		boolean isFull = false;
		// 隊伍可進入
		boolean isPartyFull = false;
		// 時間檢查通過標記
		boolean isCheckOK = false;
		// 檢測失敗標記
		boolean isCheckNG = false;
		// 進入參戰場地
		if (cmd.equalsIgnoreCase(L1MapsLimitTime.Andy(""))) {
			// Active effect 9719 blocks entry before any other check, including the open flag, and
			// the message reports the remaining whole minutes.
			if (pc.hasSkillEffect(9719)) {
		    	pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + pc.getSkillEffectTimeSec(9719) / 60 + L1MapsLimitTime.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			// 遊戲未開啟
			if (!GAME_MAP_OPEN) {
				// Closed map: refuse and close the dialog without checking anything else.
				pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			// 有開放時間的限制
			if (NPC_TIME_OPEN) {
				// 時間範圍內(星期?)
				if (((TIME_DAY != 0) && (GetNowTime.GetNowDayWeek() == TIME_DAY) && // 指定星期開啟
						(GetNowTime.GetNowHour() >= NPC_TIME_START) && (GetNowTime.GetNowHour() <= NPC_TIME_END - 1)) || ((TIME_DAY == 0) && // 每天開啟
								(GetNowTime.GetNowHour() >= NPC_TIME_START) && (GetNowTime.GetNowHour() <= NPC_TIME_END - 1))) {
					// Example: with TIME_DAY 0, start 20 and end 22, hours 20 and 21 pass and hour
					// 22 is refused. With TIME_DAY 3, the weekday must also equal 3.
					isCheckOK = true;
				} else {
					// The refusal includes the open-day text and both hour limits, then returns
					// before any item or party check.
					pc.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("") +_isDay + L1WizardTurnLevelCrown.Andy("") + NPC_TIME_START + L1MapsLimitTime.Andy("")+ NPC_TIME_END + L1WizardTurnLevelCrown.Andy("")));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}

			} else { // 無限制
				// With no time window, every day and hour is accepted.
				isCheckOK = true;
			}

			// A player who already carries effect 9619 is teleported at once, skipping the party,
			// item, level and faction checks and consuming nothing. Both entry flags stay false,
			// so nothing more happens below.
			if (pc.hasSkillEffect(9619)) {
				// 移動到指定地圖 X 座標、Y 座標、地圖 ID、面向(0~7)、動畫(true)
				L1Teleport.teleport(pc, GAME_X, GAME_Y, (short) GAME_MAP_ID, 5, true);

			} else {
				// Always true at this point, because every path that leaves it false has already
				// returned.
				if (isCheckOK) {
					// 開啟參戰限制
					if (MAP_PARTY) {
						// PC 組隊
						if (pc.isInParty()) {
							// Each visible player whose party contains the caller is checked in
							// turn against the same rules, always paired with the caller.
							for (final Iterator<L1PcInstance> iter = World.get().getVisiblePlayer(pc).iterator(); iter.hasNext();) {
								final L1PcInstance target = iter.next();
								// PC組隊
								if (pc.isInParty() && target.isInParty() && target.getParty().isMember(pc)) {
									// 隊伍人數不足
									if (pc.getParty().getNumOfMembers() < MAP_PARTY_COUNT) {
										// The party size check does not depend on target, so its
										// message is sent again for each visible member while the
										// size stays below the minimum.
										pc.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("")));
										// 檢測失敗
										isCheckNG = true;
									}
									// 開啟參戰組隊時需要道具
									if (MAP_CONSUME) {
										// 參戰道具不足
										if (!pc.getInventory().checkItem(MAP_ITEM, MAP_COUNT) || !target.getInventory().checkItem(MAP_ITEM, MAP_COUNT)) {
											// Both the caller and this member must hold MAP_COUNT
											// of the item; only a check is made here, and the
											// items are removed later.
											pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("")));
											target.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("")));
											// 檢測失敗
											isCheckNG = true;
										}
									}
									// 等級不足
									if (MAP_LEVEL > 0) {
										// Failures do not return at once, so every failing rule
										// for this pair sends its message before the single return
										// below.
										if ((pc.getLevel() < MAP_LEVEL) || (target.getLevel() < MAP_LEVEL)) {
											pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("")));
											target.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("")));
											// 檢測失敗
											isCheckNG = true;
										}
									}
									// 開啟轉生限制
									// 轉生不足
									if (MAP_TURN_LEVEL > 0) {
										if ((pc.getTurnLevel() < MAP_TURN_LEVEL) || (target.getTurnLevel() < MAP_TURN_LEVEL)) {
											pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("")));
											target.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("")));
											// 檢測失敗
											isCheckNG = true;
										}
									}
									// 開啟聲望條件
									if (MAP_HONOR > 0) {
										if ((pc.get_other().get_score() < MAP_HONOR) || (target.get_other().get_score() < MAP_HONOR)) {
											pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("")));
											target.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("")));
											// 檢測失敗
											isCheckNG = true;
										}
									}
									// 開啟陣營條件
									if (MAP_KYO > 0) {
										// A missing faction record fails. A record fails only when
										// its type is 0 or more and differs from MAP_KYO, so a
										// negative type passes.
										if ((pc.get_c_power() == null) || (target.get_c_power() == null)) {
											pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + _kyoIS + L1MapsLimitTime.Andy("")));
											target.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + _kyoIS + L1MapsLimitTime.Andy("")));
											// 檢測失敗
											isCheckNG = true;
										}
										// 不符合該陣營條件
										else if ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != MAP_KYO)
												|| (target.get_c_power().get_c1_type() >= 0 && target.get_c_power().get_c1_type() != MAP_KYO)) {
											pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + _kyoIS + L1MapsLimitTime.Andy("")));
											target.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + _kyoIS + L1MapsLimitTime.Andy("")));
											// 檢測失敗
											isCheckNG = true;
										}
									}
									// The first member that fails cancels entry for the whole
									// party; nothing has been consumed yet, so nobody loses items.
									if (isCheckNG) {
										pc.sendPackets(new S_CloseList(pc.getId()));
										return;
									}
									// 可進參戰場地
									isPartyFull = true;
								}
							}

						} else {
							// 提示並拒絕交談
							pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + MAP_PARTY_COUNT + L1MapsLimitTime.Andy("")));
							// With party mode on, a caller without a party is refused, and the
							// message states the required size.
							pc.sendPackets(new S_CloseList(pc.getId()));
							return;
						}

					} else { // 單人狀態
						// 開啟參戰需要道具
						if (MAP_CONSUME) {
							// 參戰道具不足
							if (!pc.getInventory().checkItem(MAP_ITEM, MAP_COUNT)) {
								// The solo checks mirror the party ones for the caller alone,
								// gathering all failures before one return.
								pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("")));
								// 檢測失敗
								isCheckNG = true;
							}
						}
						// 等級不足
						if (MAP_LEVEL > 0) {
							if (pc.getLevel() < MAP_LEVEL) {
								pc.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("")));
								// 檢測失敗
								isCheckNG = true;
							}
						}
						// 開啟轉生限制
						// 轉生不足
						if (MAP_TURN_LEVEL > 0) {
							if (pc.getTurnLevel() < MAP_TURN_LEVEL) {
								pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("")));
								// 檢測失敗
								isCheckNG = true;
							}
						}
						// 開啟聲望條件
						if (MAP_HONOR > 0) {
							if (pc.get_other().get_score() < MAP_HONOR) {
								pc.sendPackets(new S_SystemMessage(L1MapsLimitTime.Andy("")));
								// 檢測失敗
								isCheckNG = true;
							}
						}
						// 開啟陣營條件
						if (MAP_KYO > 0) {
							if (pc.get_c_power() == null) {
								pc.sendPackets(new S_SystemMessage(
										L1WizardTurnLevelCrown.Andy("") + _kyoIS + L1MapsLimitTime.Andy("")));
								// 檢測失敗
								isCheckNG = true;
							}
							// 不符合該陣營條件
							else if (pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != MAP_KYO) {
								pc.sendPackets(new S_SystemMessage(
										L1WizardTurnLevelCrown.Andy("") + _kyoIS + L1MapsLimitTime.Andy("")));
								// 檢測失敗
								isCheckNG = true;
							}
						}
						// Returning here skips the item use and teleport that isFull would
						// trigger.
						if (isCheckNG) {
							pc.sendPackets(new S_CloseList(pc.getId()));
							return;
						}
						// 準備進入
						isFull = true;
					}
				}
			}
		} else{
			// Any command other than the entry command ends up here, and neither entry block below
			// runs.
			isFull = false;
    	}
		// 可進入場地
		if (isFull) {
			// 扣除道具
			if (MAP_CONSUME) pc.getInventory().consumeItem(MAP_ITEM, MAP_COUNT);
			// 開啟設置清除時間
			if (MAP_TIME > 0) {
				// The duration is in milliseconds, e.g. MAP_TIME 30 gives 1000 * 60 * 30 =
				// 1,800,000, and the map window is sent with the minute value.
				pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + MAP_TIME + L1MapsLimitTime.Andy("")));
				pc.setSkillEffect(9619, (1000 * 60 * MAP_TIME));
				pc.sendPackets(new S_PacketBoxMapWindow(MAP_TIME));

			}
			// 移動到指定地圖 X 座標、Y 座標、地圖 ID、面向(0~7)、動畫(true)
			L1Teleport.teleport(pc, GAME_X, GAME_Y, (short) GAME_MAP_ID, 5, true);

		}
		/*
		 *******************************************************************************************************
		 * 隊伍參戰
		 * *******************************************************************************************************
		 */
		if (isPartyFull) {
			// The caller's items are consumed once, before the loop, so the caller pays only once
			// however many members are found.
			if (MAP_CONSUME) pc.getInventory().consumeItem(MAP_ITEM, MAP_COUNT);
			// Visible players are scanned again, so members who were not visible during the checks
			// are neither charged nor moved. The caller's timer and teleport are repeated for each
			// member found.
			for (final Iterator<L1PcInstance> iter = World.get().getVisiblePlayer(pc).iterator(); iter.hasNext();) {
				final L1PcInstance target = iter.next();
				// 玩家
				if (pc.isInParty() && target.isInParty() && target.getParty().isMember(pc)) {
					// 扣除道具
					if (MAP_CONSUME) target.getInventory().consumeItem(MAP_ITEM, MAP_COUNT);
					// 開啟設置清除時間
					if (MAP_TIME > 0) {
						// Each member gets its own 9619 timer and map window at the same length as
						// the caller's.
						target.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + MAP_TIME + L1MapsLimitTime.Andy("")));
						target.setSkillEffect(9619, (1000 * 60 * MAP_TIME));
						pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelCrown.Andy("") + MAP_TIME + L1MapsLimitTime.Andy("")));
						pc.setSkillEffect(9619, (1000 * 60 * MAP_TIME));
						pc.sendPackets(new S_PacketBoxMapWindow(MAP_TIME));
						target.sendPackets(new S_PacketBoxMapWindow(MAP_TIME));
					}
					// 移動到指定地圖 X 座標、Y 座標、地圖 ID、面向(0~7)、動畫(true)
					L1Teleport.teleport(target, GAME_X, GAME_Y, (short) GAME_MAP_ID, 5, true);
					// 移動到指定地圖 X 座標、Y 座標、地圖 ID、面向(0~7)、動畫(true)
					L1Teleport.teleport(pc, GAME_X, GAME_Y, (short) GAME_MAP_ID, 5, true);
				}
			}
		}
	}
}
