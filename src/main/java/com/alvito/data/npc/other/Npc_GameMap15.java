/*
 * Lets a player teleport through an NPC to the map set in ConfigGameMap15, once the configured
 * rules are met. talk() sends a page of seventeen strings that describe those rules and the
 * destination map's flags. action() handles one command. It checks the blocking effect 9715, the
 * open switch and the time window, then either the solo or the party requirements, consumes the
 * item, may start the timed effect 9615, and teleports. Every rule is a static value copied from
 * config when the class loads; the only instance state is the page id from set_set and the
 * destination location.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap15;
import com.alvito.config.ConfigGameTeleport_14;
import com.alvito.config.ConfigGameTeleport_17;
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
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * One executor per NPC setup; the rules are shared static config, and only the page id and
 * location belong to an instance.
 */
public class Npc_GameMap15 extends NpcExecutor {

	/**
	 * Used only by the catch in talk(); action() has no handler of its own.
	 */
	private static final Log logger = LogFactory.getLog(Npc_GameMap15.class);

	// 回傳字串
	private String _htmlid = null;

	/**
	 * Built per instance from the same config values as X, Y and MAPID; talk() reads this
	 * location's map flags to describe the destination.
	 */
	private L1Location _loc 
		= new L1Location(
				ConfigGameMap15.GameX, 
				ConfigGameMap15.GameY,
				ConfigGameMap15.GameMapId);

	/** 傳送地圖開關 */
	private static final boolean MAPOPEN = ConfigGameMap15.GameMapOpen;
	

	/** 傳送時間功能開關 */
	private static final boolean TIMEOPEN = ConfigGameMap15.GameTimeOpen;
	// 行動開始時間
	private static final int TIMESTART = ConfigGameMap15.GameTimeStart;
	// 行動結束時間
	private static final int TIMEEND = ConfigGameMap15.GameTimeEnd;
	
	/** 傳送隊伍開關 */
	private static final boolean PARTYOPEN = ConfigGameMap15.GameMapParty;
	// 隊伍最低人數
	private static final int PARTYCOUNT = ConfigGameMap15.GameMapPartyCount;

	/** 傳送最低等級 */
	private static final int LEVELLIMIT = ConfigGameMap15.GameMapLevel;

	/** 消耗道具開關 */
	private static final boolean CONSUMEOPEN = ConfigGameMap15.GameMapConsume;
	// 消耗道具編號
	private static final int ITEMID = ConfigGameMap15.GameMapItem;
	// 消耗道具數量
	private static final int ITEMCOUNT = ConfigGameMap15.GameMapCount;
	// 傳送時間(分)
	private static final int TELEPORTTIME = ConfigGameMap15.GameMapTime;
	// 轉數限制
	private static final int TURNLEVEL = ConfigGameMap15.GameMapTurnLevel;
	// 仁者限制
	private static final int HONORSCORE = ConfigGameMap15.GameMapHonor;

	// 傳送目標座標
	private static final int X = ConfigGameMap15.GameX;
	private static final int Y = ConfigGameMap15.GameY;
	private static final int MAPID = ConfigGameMap15.GameMapId;

	/** 階級限制 */
	private static final int KYO = ConfigGameMap15.GameMapKyo;
	/** 行動日 設定 */
	private static final  int TIMEDAY = ConfigGameMap15.GameTimeDay;

	/**
	 * NPC模組執行建立式<BR>
	 * 
	 * @return NpcExecutor
	 */
	public static NpcExecutor get() {
		// Returns a new instance on each call, so each _htmlid later set by set_set stays
		// separate.
		return new Npc_GameMap15();
	}

	/**
	 * 建構子<BR>
	 */
	private Npc_GameMap15() {
	}

	/**
	 * 讀取附加選項<BR>
	 */
	@Override
	public void set_set(final String[] set) {
		try {
			// The second element is the page id. If the array is null or too short, the exception
			// is swallowed and _htmlid stays null, so talk() falls back to the default page.
			_htmlid = set[1];

		} catch (final Exception e) {
		}
	}

	/**
	 * NPC類型<BR>
	 */
	@Override
	public int type() {
		// Returned unchanged; the caller gives this value its meaning.
		return 3;
	}

	/**
	 * 動作事件<BR>
	 */
	@Override
	public void action(L1PcInstance pc, L1NpcInstance npc, String cmd, long amount) {
		// 隊伍判斷初始化
		boolean _party = false;
		// 單人判斷初始化
		boolean _single = false;
		
		// 條件不符
		boolean _isError = false;
		// 通過時間判斷
		boolean _isOpen = false;
		
		// The required class name is looked up on every call, even when KYO is 0 and no class
		// check will run; it only goes into class-mismatch messages.
		String power_act = C1_Name_Table.get().get(KYO);
		
		String dayString = "";
		// Day numbers 1 to 7 each pick a message for the time-window refusal; 0 or any other value
		// leaves dayString empty.
		switch (TIMEDAY) {
			case 1:
				dayString = ConfigGameTeleport_14.Andy("");
				break;
			case 2:
				dayString = ConfigGameTeleport_17.Andy("");
				break;
			case 3:
				dayString = ConfigGameTeleport_14.Andy("");
				break;
			case 4:
				dayString = ConfigGameTeleport_17.Andy("");
				break;
			case 5:
				dayString = ConfigGameTeleport_14.Andy("");
				break;
			case 6:
				dayString = ConfigGameTeleport_17.Andy("");
				break;
			case 7:
				dayString = ConfigGameTeleport_14.Andy("");
				break;
				default:
				break;
		}
		
		// Only this command is handled; any other cmd returns without sending anything.
		if (cmd.equalsIgnoreCase(ConfigGameTeleport_17.Andy(""))) {
			// 判斷使用者是否在 傳送限制狀態
			if (pc.hasSkillEffect(9715)) {
				// Remaining seconds are divided by 60 as integers, so 150 seconds left is shown as
				// 2.
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
						+ pc.getSkillEffectTimeSec(9715)
						/ 60 + ConfigGameTeleport_17.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			
			// 判斷功能開關
			if (!MAPOPEN) {
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			
			// 傳送時間
			if (TIMEOPEN) {
				// Because && binds before ||, the weekday is compared only when TIMEDAY is
				// nonzero, while the hour is always checked. A call passes only when TIMESTART <=
				// hour <= TIMEEND - 1; with start 20 and end 22, hours 20 and 21 pass and 22 is
				// refused.
				if (!(TIMEDAY == 0)&& (GetNowTime.GetNowDayWeek() != TIMEDAY) || (GetNowTime.GetNowHour() < TIMESTART)
						|| (GetNowTime.GetNowHour() > (TIMEEND - 1))) {
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")
							+ dayString
							+ ConfigGameTeleport_14.Andy("")
							+ TIMESTART + ConfigGameTeleport_17.Andy("")
							+ TIMEEND + ConfigGameTeleport_14.Andy("")));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
				_isOpen = true;
			} else {
				_isOpen = true;
			}
			
			// 已在傳送時間內 直接傳送
			if (pc.hasSkillEffect(9615)) {
				// Effect 9615 is set below for TELEPORTTIME minutes after a granted teleport.
				// While it lasts, the player re-enters with no party, item, level, turn, score or
				// class checks and pays nothing. This step must come after the open and time gates
				// so that those still apply.
				L1Teleport.teleport(pc, X, Y, (short) MAPID, 5, true);
				return;
			}
			
			// Every path that reaches here has set _isOpen to true.
			if (_isOpen) {
				// 傳送隊伍TRUE
				if (PARTYOPEN) {
					// 判斷玩家是否有隊伍
					if (!pc.isInParty()) {
						pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
								+ PARTYCOUNT + ConfigGameTeleport_17.Andy("")));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// 判斷隊伍成員條件
					for (final Object objects : World.get().getVisiblePlayer(pc)) {
						final L1PcInstance listPc = (L1PcInstance) objects;
						if (pc.isInParty()) { // パーティーに入ってる
							if (listPc.isInParty() && listPc.getParty().isMember(pc)) {
								// 組隊人數
								if (pc.getParty().getNumOfMembers() < PARTYCOUNT) {
									pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")));
									_isError = true;
								}
								if (CONSUMEOPEN) { // 扣道具
									// Both players must hold ITEMCOUNT of ITEMID; this only
									// checks, and the items are consumed after all checks pass.
									if ((!pc.getInventory().checkItem(ITEMID, ITEMCOUNT))
											|| (!listPc.getInventory().checkItem(ITEMID, ITEMCOUNT))) {
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")));
										listPc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")));
										_isError = true;
									}
								}
								if (LEVELLIMIT > 0) { // 等級限制
									if ((pc.getLevel() < LEVELLIMIT)
											|| (listPc.getLevel() < LEVELLIMIT)) {
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")));
										listPc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")));
										_isError = true;
									}
								}
								if (TURNLEVEL > 0) { // 轉數限制
									if ((pc.getTurnLevel() < TURNLEVEL)
											|| (listPc.getTurnLevel() < TURNLEVEL)) {
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")));
										listPc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")));
										_isError = true;
									}
								}
								if (HONORSCORE > 0) { // 仁者限制
									if ((pc.get_other().get_score() < HONORSCORE)
											|| (listPc.get_other().get_score() < HONORSCORE)) {
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")));
										listPc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")));
										_isError = true;
									}
								}
								if (KYO > 0) { // 階級限制
									// Class data that is missing on either player fails the check
									// before get_c1_type is read, so the call in the else branch
									// cannot hit a null.
									if ((pc.get_c_power() == null) || (listPc.get_c_power() == null)) {
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
												+ power_act
												+ ConfigGameTeleport_17.Andy("")));
										listPc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
												+ power_act
												+ ConfigGameTeleport_17.Andy("")));
										_isError = true;
									} else if (((pc.get_c_power().get_c1_type() >= 0) && (pc.get_c_power()
											.get_c1_type() != KYO))
											|| ((listPc.get_c_power().get_c1_type() >= 0) && (listPc
													.get_c_power().get_c1_type() != KYO))) {
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
												+ power_act
												+ ConfigGameTeleport_17.Andy("")));
										listPc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
												+ power_act
												+ ConfigGameTeleport_17.Andy("")));
										_isError = true;
									}
								}
								// Because _isError is never reset, any failure on an earlier
								// member also stops the loop at the next member.
								if (_isError) {
									// 發送關閉窗口封包
									pc.sendPackets(new S_CloseList(pc.getId()));
									return;
								}
								// Set only after a member passes every enabled rule.
								_party = true;
							}
						}
					}
				} else { // 傳送隊伍FALSE
					// 如果需要消耗道具
					if (CONSUMEOPEN) {
						// The solo path applies the same rules to pc alone and reports every unmet
						// one before closing the list.
						if (!pc.getInventory().checkItem(ITEMID, ITEMCOUNT)) { // 玩家沒道具
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")));
							_isError = true;
						}
					}
					if (LEVELLIMIT > 0) { // 等級限制
						if (pc.getLevel() < LEVELLIMIT) {
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")));
							_isError = true;
						}
					}
					if (TURNLEVEL > 0) { // 轉數限制
						if (pc.getTurnLevel() < TURNLEVEL) {
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")));
							_isError = true;
						}
					}
					
					if (HONORSCORE > 0) { // 仁者限制
						if (pc.get_other().get_score() < HONORSCORE) {
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_17.Andy("")));
							_isError = true;
						}
					}
					if (KYO > 0) { // 階級限制
						if (pc.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
									+ power_act
									+ ConfigGameTeleport_17.Andy("")));
							_isError = true;
						} else if ((pc.get_c_power().get_c1_type() >= 0)
								&& (pc.get_c_power().get_c1_type() != KYO)) {
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
									+ power_act
									+ ConfigGameTeleport_17.Andy("")));
							_isError = true;
						}
					}
					if (_isError) {
						// 發送關閉窗口封包
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					_single = true;
				}
			}
			// The item is consumed and the timer started only after every check has passed, so a
			// refused player loses nothing.
			if (_single) {
				// 消耗道具
				if (CONSUMEOPEN) pc.getInventory().consumeItem(ITEMID, ITEMCOUNT);
				// 傳送時間
				if (TELEPORTTIME > 0) {
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
							+ TELEPORTTIME + ConfigGameTeleport_17.Andy("")));
					// Minutes are converted to milliseconds; 30 minutes gives 30 * 1000 * 60 =
					// 1,800,000.
					pc.setSkillEffect(9615, (TELEPORTTIME * 1000) * 60);
					// Sends the same minute count the timer was set from.
					pc.sendPackets(new S_PacketBoxMapWindow(TELEPORTTIME));
				}
				// 傳送玩家
				L1Teleport.teleport(pc, X, Y, (short) MAPID, 5, true);
			}
			if (_party) {
				// 傳送隊伍
				if (CONSUMEOPEN) pc.getInventory().consumeItem(ITEMID, ITEMCOUNT);
				for (final Object objects : World.get().getVisiblePlayer(pc)) {
					final L1PcInstance listPc = (L1PcInstance) objects;
					// Uses the same visibility and party filter as the check loop, so the members
					// who are charged and moved are the ones that were checked.
					if (pc.isInParty() && listPc.isInParty() && listPc.getParty().isMember(pc)) { // パーティーに入ってる
						// 消耗道具
						if (CONSUMEOPEN) listPc.getInventory().consumeItem(ITEMID, ITEMCOUNT);
						// 傳送時間
						if (TELEPORTTIME > 0) { // 判斷時間
							listPc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
									+ TELEPORTTIME + ConfigGameTeleport_17.Andy("")));
							listPc.setSkillEffect(9615, (TELEPORTTIME * 1000) * 60);
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_14.Andy("")
									+ TELEPORTTIME + ConfigGameTeleport_17.Andy("")));
							// pc's timer is set again for each matching member, so it starts from
							// the last one.
							pc.setSkillEffect(9615, (TELEPORTTIME * 1000) * 60);
							pc.sendPackets(new S_PacketBoxMapWindow(TELEPORTTIME));
							listPc.sendPackets(new S_PacketBoxMapWindow(TELEPORTTIME));
						}
						// Each member moves to the same fixed destination as pc, with the same
						// arguments.
						L1Teleport.teleport(listPc, X, Y, (short) MAPID, 5, true);
						L1Teleport.teleport(pc, X, Y, (short) MAPID, 5, true); // 傳送
					}
				}
			}
		}
	}

	/**
	 * 說話封包<BR>
	 */
	@Override
	public void talk(L1PcInstance pc, L1NpcInstance npc) {
		// Any exception is logged and no page is sent. For example, if CONSUMEOPEN is on and
		// ItemTable has no template for ITEMID, getName is called on null.
		try {
			// 消耗道具資料
			final L1Item itemClass = ItemTable.get().getTemplate(ITEMID);

			// 階級
			String power_act = C1_Name_Table.get().get(KYO);

			// 傳送地圖是否開放
			String mapopen = "";
			// 傳送時間描述
			String timeopen = "";
			// 傳送隊伍描述
			String partyopen = "";
			// 傳送隊伍最低人數
			String partylevel = "";
			// 傳送地圖最低等級
			String levellimit = "";
			// 消耗道具名稱
			String consumeitem = "";
			// 消耗道具數量
			String itemcount = "";
			// 傳送時間長度
			String teleporttime = "";
			// 是否可使用傳送術
			String teleporttype = "";
			// 是否可使用復活術
			String revivertype = "";
			// 是否可帶寵物
			String petstype = "";
			// 是否召喚寵物
			String petscall = "";
			// 傳送目標轉數限制
			String turnlevel = "";
			// 仁者限制
			String honor = "";
			// 階級
			String userpower = "";
			// 行動日
			String timeday = "";
			// 技能時間
			String skilltime = "";

			if (MAPOPEN) {
				// Each switch chooses between two config messages; neither string is built from
				// live state.
				mapopen = ConfigGameTeleport_14.Andy("");
			} else {
				mapopen = ConfigGameTeleport_17.Andy("");
			}

			if (TIMEOPEN) {
				// Shows the raw hour numbers, while action() admits hours up to TIMEEND - 1.
				timeopen = new StringBuilder().append(TIMESTART)
						.append(ConfigGameTeleport_14.Andy("")).append(TIMEEND)
						.append(ConfigGameTeleport_17.Andy("")).toString();
			} else {
				timeopen = ConfigGameTeleport_14.Andy("");
			}

			if (PARTYOPEN) {
				partyopen = ConfigGameTeleport_17.Andy("");
			} else {
				partyopen = ConfigGameTeleport_14.Andy("");
			}

			if (PARTYOPEN) {
				partylevel = new StringBuilder().append(PARTYCOUNT)
						.append(ConfigGameTeleport_17.Andy("")).toString();
			} else {
				partylevel = ConfigGameTeleport_14.Andy("");
			}

			// Always shown as a number, even 0, which action() treats as no level limit.
			levellimit = new StringBuilder().append(LEVELLIMIT).toString();

			if (CONSUMEOPEN) {
				// Reads the item's name only when consumption is on, so a missing template fails
				// only in that case.
				consumeitem = new StringBuilder().insert(0, itemClass.getName())
						.toString();
			} else {
				consumeitem = ConfigGameTeleport_17.Andy("");
			}

			if (CONSUMEOPEN) {
				itemcount = new StringBuilder().append(ITEMCOUNT).toString();
			} else {
				itemcount = ConfigGameTeleport_14.Andy("");
			}

			if (TELEPORTTIME > 0) {
				teleporttime = new StringBuilder().append(TELEPORTTIME)
						.append(ConfigGameTeleport_17.Andy("")).toString();
			} else {
				teleporttime = ConfigGameTeleport_14.Andy("");
			}

			// This and the next three flags come from the destination map, not from the map the
			// player is on.
			if (_loc.getMap().isTeleportable()) {
				teleporttype = ConfigGameTeleport_17.Andy("");
			} else {
				teleporttype = ConfigGameTeleport_14.Andy("");
			}

			if (_loc.getMap().isUseResurrection()) {
				revivertype = ConfigGameTeleport_17.Andy("");
			} else {
				revivertype = ConfigGameTeleport_14.Andy("");
			}

			if (_loc.getMap().isTakePets()) {
				petstype = ConfigGameTeleport_17.Andy("");
			} else {
				petstype = ConfigGameTeleport_14.Andy("");
			}

			if (_loc.getMap().isRecallPets()) {
				petscall = ConfigGameTeleport_17.Andy("");
			} else {
				petscall = ConfigGameTeleport_14.Andy("");
			}

			// Like levellimit, turn level and score are shown as raw numbers, with 0 meaning no
			// check.
			turnlevel = new StringBuilder().append(TURNLEVEL).toString();

			honor = new StringBuilder().append(HONORSCORE).toString();

			// KYO 0 shows a fixed message; otherwise it shows the class name looked up above.
			if (KYO == 0) {
				userpower = ConfigGameTeleport_17.Andy("");
			} else {
				userpower = new StringBuilder().insert(0, power_act).toString();
			}
			
			// With no day limit the day slot is empty; days 1 to 7 pick the same messages as in
			// action().
			if (TIMEDAY == 0) {
				timeday = "";
			} else {
				switch (TIMEDAY) {
				case 1:
					timeday = ConfigGameTeleport_14.Andy("");
					break;
				case 2:
					timeday = ConfigGameTeleport_17.Andy("");
					break;
				case 3:
					timeday = ConfigGameTeleport_14.Andy("");
					break;
				case 4:
					timeday = ConfigGameTeleport_17.Andy("");
					break;
				case 5:
					timeday = ConfigGameTeleport_14.Andy("");
					break;
				case 6:
					timeday = ConfigGameTeleport_17.Andy("");
					break;
				case 7:
					timeday = ConfigGameTeleport_14.Andy("");
					break;
				default:
					break;
				}
			}
			
			// 傳送限制剩餘時間(分)
			if (pc.getSkillEffectTimeSec(9715) > 0) {
				// Uses the same integer minutes as the refusal message in action(); when effect
				// 9715 is absent, a fixed message is shown.
				skilltime = ConfigGameTeleport_17.Andy("") + pc.getSkillEffectTimeSec(9715)
						/ 60 + ConfigGameTeleport_14.Andy("");
			} else {
				skilltime = ConfigGameTeleport_17.Andy("");
			}

			// 加入參數
			final String[] clientStrAry = new String[] {
					mapopen,
					timeopen,
					partyopen,
					partylevel,
					levellimit,
					consumeitem,
					itemcount,
					teleporttime,
					teleporttype,
					revivertype,
					petstype,
					petscall,
					turnlevel,
					honor, 
					userpower,
					timeday,
					skilltime};

			// The strings go in the array's order. Moving an entry changes which slot of the page
			// shows it. A null _htmlid uses the default page id from config.
			if (_htmlid != null) { // 有指定頁面
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), _htmlid, clientStrAry));
			} else { // 沒指定頁面
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ConfigGameTeleport_14.Andy(""), clientStrAry));
			}
		
		} catch (final Exception e) {
			// The exception's own message is logged with its stack trace, and the player gets no
			// reply.
			logger.error(e.getLocalizedMessage(), e);
		}
	}

}
