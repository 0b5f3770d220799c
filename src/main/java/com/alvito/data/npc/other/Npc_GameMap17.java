/*
 * Runs an NPC that sends a player, alone or with visible party members, to one fixed map once
 * configured conditions hold, and fills the NPC's dialog with those conditions. Every setting is
 * copied from ConfigGameMap17 into static finals when the class initializes. get supplies a fresh
 * executor, set_set may store a dialog id on it, talk renders a 17-field status dialog with that
 * id, and action handles the chosen command. In action the gating checks run in a fixed order, and
 * each failure messages the player and closes the list. A player without effect 9617 pays items,
 * gets the effect and is teleported only after every check passes.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap17;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.UpdateLocReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1ClanSkills;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 副本執行(單人、組隊)
 * 需設定會判定的項目
 * 	1.組隊人數為x位,副本內含自己為x+1位
 */
public class Npc_GameMap17 extends NpcExecutor {

	/**
	 * Used only by talk, to log any exception raised while building the dialog.
	 */
	private static final Log _log = LogFactory.getLog(Npc_GameMap17.class);

	//是否開啟副本系統
	private static final boolean mapOpen = ConfigGameMap17.GameMapOpen;

	//開放傳送時間內
	private static final boolean timeOpen = ConfigGameMap17.GameTimeOpen;
	/**
	 * action admits hour h when timeStart <= h < timeEnd, so a start of 20 and an end of 23 allow
	 * 20:00 through 22:59.
	 */
	private static final int timeStart = ConfigGameMap17.GameTimeStart;// 時間格式為GM時間(24小時制)
	private static final int timeEnd = ConfigGameMap17.GameTimeEnd;// 時間格式為GM時間(24小時制)

	//需要組隊
	private static final boolean mapParty = ConfigGameMap17.GameMapParty;
	/**
	 * Compared with getNumOfMembers of the requester's party, and a party with fewer members
	 * fails.
	 */
	private static final int partyCount = ConfigGameMap17.GameMapPartyCount;

	//等級傳送限制
	private static final int mapLevel = ConfigGameMap17.GameMapLevel;// 低於此等級無法傳送

	// 副本系統設置
	private static final boolean mapConsume = ConfigGameMap17.GameMapConsume;// 是否開啟物品消耗
	/**
	 * Checked against and consumed from each traveler's inventory only when mapConsume is true;
	 * talk also looks up this id's template to show its name.
	 */
	private static final int mapItem = ConfigGameMap17.GameMapItem;// 道具ID
	private static final int mapCount = ConfigGameMap17.GameMapCount;// 道具消耗數量

	//副本時間
	private static final int mapTime = ConfigGameMap17.GameMapTime;// 副本時間(分鐘)設為0或是-1則不給時效性

	//強制轉職等級傳送限制
	private static final int turnLevel = ConfigGameMap17.GameMapTurnLevel;

	//名譽點數傳送限制
	private static final int mapHonor = ConfigGameMap17.GameMapHonor;

	//陣營
	private static final int mapKyo = ConfigGameMap17.GameMapKyo;

	//開啟傳送門坐標(console)
	private static final int gameX = ConfigGameMap17.GameX;
	private static final int gameY = ConfigGameMap17.GameY;
	private static final int mapId = ConfigGameMap17.GameMapId;
	/**
	 * Built once per executor from the same coordinates as gameX, gameY and mapId; talk reads only
	 * the target map's flags from it.
	 */
	private L1Location location = new L1Location(ConfigGameMap17.GameX, ConfigGameMap17.GameY, ConfigGameMap17.GameMapId);

	// 開放星期(0為不限)
	private static final int timeDay = ConfigGameMap17.GameTimeDay;

	// NPC回覆訊息
	private String htmlId = null;

	private Npc_GameMap17() {
	}

	/**
	 * Each call returns a new executor, so the htmlId that set_set stores belongs to that instance
	 * alone.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap17();
	}

	/**
	 * 解析參數取得
	 *
	 * @param set
	 */
	@Override
	public void set_set(final String[] set) {
		// With fewer than two elements the index exception is swallowed, htmlId stays null and
		// talk falls back to its built-in dialog id.
		try {
			//參數設置初期化
			htmlId = set[1];

		} catch (final Exception e) {
			// 參數不足時不指定HTML
		}
	}

	/**
	 * 動作功能
	 *
	 * @param clientPlayer
	 * @param npc
	 * @param cmd
	 * @param amount
	 */
	@Override
	public void action(final L1PcInstance clientPlayer, final L1NpcInstance npc, final String cmd, final long amount) {
		// canTeleport gates the condition checks, and singleReady or partyReady then selects which
		// transfer block runs at the end.
		boolean canTeleport = false;// 判定是否在開放時間內
		boolean formation = false;// 判定是否有條件未滿足
		boolean singleReady = false;// 判定是否滿足單人传送要求
		boolean partyReady = false;// 判定是否滿足組队传送要求
		// Looked up once per call for the faction messages, even when mapKyo is 0 and the faction
		// check is skipped.
		final String KyoString = C1_Name_Table.get().get(mapKyo);

		// Only timeDay values 1 through 7 pick a label; any other value leaves day empty in the
		// closed-hours message.
		String day = "";
		switch (timeDay) {
			case 1:
				day = L1ClanSkills.Andy("");
				break;
			case 2:
				day = UpdateLocReading.Andy("");
				break;
			case 3:
				day = L1ClanSkills.Andy("");
				break;
			case 4:
				day = UpdateLocReading.Andy("");
				break;
			case 5:
				day = L1ClanSkills.Andy("");
				break;
			case 6:
				day = UpdateLocReading.Andy("");
				break;
			case 7:
				day = L1ClanSkills.Andy("");
				break;
		}

		// Everything below runs only for this one command, and any other cmd does nothing.
		if (cmd.equalsIgnoreCase(UpdateLocReading.Andy(""))) {
			// While effect 9717 is active the player is refused and told the remaining minutes,
			// using integer division, so 150 seconds shows as 2.
			if (clientPlayer.hasSkillEffect(9717)) {
				clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + clientPlayer.getSkillEffectTimeSec(9717) / 60 + UpdateLocReading.Andy("")));
				clientPlayer.sendPackets(new S_CloseList(clientPlayer.getId()));
				return;
			}

			// The open switch is tested after the 9717 refusal, so a refused player sees that
			// message even when the system is closed.
			if (!mapOpen) {
				clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("")));
				clientPlayer.sendPackets(new S_CloseList(clientPlayer.getId()));
				return;
			}

			/**
			 * 時間開放判定
			 */
			if (timeOpen) {
				//傳送時間限定內
				//			(條件1)    星期ˇ	時間1																				 時間2
				//			(條件2)    任意		時間1 																		 時間2
				if ((timeDay != 0 && GetNowTime.GetNowDayWeek() == timeDay && GetNowTime.GetNowHour() >= timeStart
						&& GetNowTime.GetNowHour() <= timeEnd - 1) || (timeDay == 0 && GetNowTime.GetNowHour() >= timeStart && GetNowTime.GetNowHour() <= timeEnd - 1)) {
					// Reached when the weekday from GetNowDayWeek matches timeDay, or when timeDay
					// is 0 and only the hour window applies; timeEnd - 1 makes the end hour
					// exclusive.
					canTeleport = true;
				} else {
					// The refusal shows the weekday label and both hours, and returns before any
					// party or item check.
					clientPlayer.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("") + day + L1ClanSkills.Andy("") + timeStart + UpdateLocReading.Andy("") + timeEnd + L1ClanSkills.Andy("")));
					clientPlayer.sendPackets(new S_CloseList(clientPlayer.getId()));

					return;
				}
			} else {// 無時間限制
				canTeleport = true;
			}
			//判定為副本內隊伍
			if (clientPlayer.hasSkillEffect(9617)) {
				// A player already carrying effect 9617 goes straight to the map, skipping party,
				// level, item and faction checks and paying nothing; the transfers below set this
				// effect when mapTime is positive.
				L1Teleport.teleport(clientPlayer, gameX, gameY, (short) mapId, 5, true);
				return;
			}

			if (canTeleport) {
				// 開啟組隊系統
				if (mapParty) {
					if (!clientPlayer.isInParty()) {//!clientPlayer.isInParty()檢查玩家是否屬於一個隊伍
						// The message includes partyCount, so the player sees how many members are
						// required.
						clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + partyCount + UpdateLocReading.Andy("")));
						clientPlayer.sendPackets(new S_CloseList(clientPlayer.getId()));

						return;
					}
					// Each player visible to the requester whose party contains the requester is
					// treated as a member to check, so members out of sight are neither checked
					// nor teleported.
					final Iterator<L1PcInstance> iterator_party = World.get().getVisiblePlayer(clientPlayer).iterator();
					while (iterator_party.hasNext()) {
						final L1PcInstance partyMember = iterator_party.next();
						if (clientPlayer.isInParty() && partyMember.isInParty() && partyMember.getParty().isMember(clientPlayer)) {// 屬於隊伍
							// The member count test repeats for each matched member and only sets
							// formation, so this member's other checks still run before the list
							// closes.
							if (clientPlayer.getParty().getNumOfMembers() < partyCount) {// 該隊伍成員人数少于X
								clientPlayer.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("")));
								formation = true;
							}
							if (mapConsume) {
								// Both the requester and this member must hold mapCount of
								// mapItem, and a shortfall in either messages both.
								if (!clientPlayer.getInventory().checkItem(mapItem, mapCount) || !partyMember.getInventory().checkItem(mapItem, mapCount)) {// 無足夠的消耗道具
									clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("")));
									partyMember.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("")));
									formation = true;
								}
							}
							if (mapLevel > 0) {
								if (clientPlayer.getLevel() < mapLevel || partyMember.getLevel() < mapLevel) {
									clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("")));
									partyMember.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("")));
									formation = true;
								}
							}
							if (turnLevel > 0) {
								if (clientPlayer.getTurnLevel() < turnLevel || partyMember.getTurnLevel() < turnLevel) {
									clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("")));
									partyMember.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("")));
									formation = true;
								}
							}

							if (mapHonor > 0) {
								if (clientPlayer.get_other().get_score() < mapHonor || partyMember.get_other().get_score() < mapHonor) {
									clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("")));
									partyMember.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("")));
									formation = true;
								}
							}

							if (mapKyo > 0) {
								// A null c_power fails; otherwise a c1_type of 0 or more must
								// equal mapKyo while a negative one passes, so with mapKyo 2 the
								// types 2 and -1 pass and 1 fails.
								if (clientPlayer.get_c_power() == null || partyMember.get_c_power() == null) {
									clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + KyoString + UpdateLocReading.Andy("")));
									partyMember.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + KyoString + UpdateLocReading.Andy("")));
									formation = true;
								} else if ((clientPlayer.get_c_power().get_c1_type() >= 0 && clientPlayer.get_c_power().get_c1_type() != mapKyo)
										|| (partyMember.get_c_power().get_c1_type() >= 0 && partyMember.get_c_power().get_c1_type() != mapKyo)) {
									clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + KyoString + UpdateLocReading.Andy("")));
									partyMember.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + KyoString + UpdateLocReading.Andy("")));
									formation = true;
								}
							}

							// All checks for this member run before this test, so every unmet
							// condition is reported together, and the first failing member ends
							// the whole action.
							if (formation) {
								clientPlayer.sendPackets(new S_CloseList(clientPlayer.getId()));
								return;
							}
							// Set once any visible member passes every check; members who are not
							// visible never affect it.
							partyReady = true;
						}
					}
				} else {//不開啟組隊
					// The same checks as the party branch, applied to the requester alone, with
					// all failures reported before returning.
					if (mapConsume) {
						if (!clientPlayer.getInventory().checkItem(mapItem, mapCount)) {// 無足夠的消耗道具
							clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("")));
							formation = true;
						}
					}
					if (mapLevel > 0) {
						if (clientPlayer.getLevel() < mapLevel) {
							clientPlayer.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("")));
							formation = true;
						}
					}

					if (turnLevel > 0) {
						if (clientPlayer.getTurnLevel() < turnLevel) {
							clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("")));
							formation = true;
						}
					}

					if (mapHonor > 0) {
						if (clientPlayer.get_other().get_score() < mapHonor) {
							clientPlayer.sendPackets(new S_SystemMessage(UpdateLocReading.Andy("")));
							formation = true;
						}
					}

					if (mapKyo > 0) {
						if (clientPlayer.get_c_power() == null) {
							clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + KyoString + UpdateLocReading.Andy("")));
							formation = true;
						} else if (clientPlayer.get_c_power().get_c1_type() >= 0 && clientPlayer.get_c_power().get_c1_type() != mapKyo) {
							clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + KyoString + UpdateLocReading.Andy("")));
							formation = true;
						}
					}

					if (formation) {
						clientPlayer.sendPackets(new S_CloseList(clientPlayer.getId()));
						return;
					}
					singleReady = true;// 无組队传送
				}
			}

			//個人副本(單人傳送)
			if (singleReady) {
				// Items are taken only here, after every check has passed.
				if (mapConsume) clientPlayer.getInventory().consumeItem(mapItem, mapCount);

				//設定副本時間
				if (mapTime > 0) {
					clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + mapTime + UpdateLocReading.Andy("")));
					// mapTime minutes become milliseconds, so 30 gives 1,800,000; with mapTime 0
					// or less this code sets no effect and the 9617 shortcut is not armed.
					clientPlayer.setSkillEffect(9617, mapTime * 1000 * 60);
					clientPlayer.sendPackets(new S_PacketBoxMapWindow(mapTime));
				}

				L1Teleport.teleport(clientPlayer, gameX, gameY, (short) mapId, 5, true);
			}

			//組隊副本(多人傳送)
			if (partyReady) {
				// Repeats the same visibility and party test used by the checks, so it reaches the
				// members that were validated.
				final Iterator<L1PcInstance> iterator_party = World.get().getVisiblePlayer(clientPlayer).iterator();
				// The requester pays once before the loop, and each matched member pays inside it.
				if (mapConsume) clientPlayer.getInventory().consumeItem(mapItem, mapCount);
				while (iterator_party.hasNext()) {
					final L1PcInstance partyMember = iterator_party.next();
					if (clientPlayer.isInParty() && partyMember.isInParty() && partyMember.getParty().isMember(clientPlayer)) {
						if (mapConsume) partyMember.getInventory().consumeItem(mapItem, mapCount);

						if (mapTime > 0) {
							partyMember.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + mapTime + UpdateLocReading.Andy("")));
							partyMember.setSkillEffect(9617, mapTime * 1000 * 60);

							clientPlayer.sendPackets(new S_SystemMessage(L1ClanSkills.Andy("") + mapTime + UpdateLocReading.Andy("")));
							// The requester's effect, message and map window are reissued for
							// every matched member, each time with the full mapTime.
							clientPlayer.setSkillEffect(9617, mapTime * 1000 * 60);

							clientPlayer.sendPackets(new S_PacketBoxMapWindow(mapTime));
							partyMember.sendPackets(new S_PacketBoxMapWindow(mapTime));
						}
						// Inside the loop each member is teleported first, then the requester.
						L1Teleport.teleport(partyMember, gameX, gameY, (short) mapId, 5, true);
						L1Teleport.teleport(clientPlayer, gameX, gameY, (short) mapId, 5, true);
					}
				}
			}
		}
	}

	/**
	 * 回傳類型:自訂選單
	 */
	@Override
	public int type() {
		return 3;
	}

	/**
	 * NPC封包回應
	 *
	 * @param clientPlayer
	 * @param npc
	 */
	@Override
	public void talk(final L1PcInstance clientPlayer, final L1NpcInstance npc) {
		try {
			// The template is fetched even when mapConsume is false; its name is read only when
			// consuming, and a failure there is caught below.
			final L1Item item = ItemTable.get().getTemplate(mapItem);
			final String KyoString = C1_Name_Table.get().get(mapKyo);

			// The 17 values are sent by position as o0 through o16, so their order must match the
			// placeholders of the dialog that is shown.
			String o0 = "";// 狀態
			String o1 = "";// 傳送時間
			String o2 = "";// 是否組隊
			String o3 = "";// 組隊人數
			String o4 = "";// 人物傳送等級
			String o5 = "";// 消耗道具
			String o6 = "";// 消耗數量
			String o7 = "";// 停留時間
			String o8 = "";// 傳送路綫
			String o9 = "";// 允許復活
			String o10 = "";// 副本內允許寵物
			String o11 = "";// 攜帶寵物
			String o12 = "";// 轉生次數
			String o13 = "";// 名譽點數
			String o14 = "";// 陣營
			String o15 = "";// 星期
			String o16 = "";// 尚餘禁戰時間

			o0 = mapOpen ? L1ClanSkills.Andy("") : UpdateLocReading.Andy("");// 狀態
			o1 = timeOpen ? timeStart + L1ClanSkills.Andy("") + timeEnd + UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 傳送時間
			o2 = mapParty ? UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 是否組隊
			o3 = mapParty ? partyCount + UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 組隊人數
			o4 = mapLevel + "";// 人物傳送等級
			o5 = mapConsume ? String.valueOf(item.getName()) : UpdateLocReading.Andy("");// 消耗道具
			o6 = mapConsume ? mapCount + "" : L1ClanSkills.Andy("");// 消耗數量
			o7 = mapTime > 0 ? mapTime + UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 停留時間
			// These four entries come from the target map's own flags through location, not from
			// ConfigGameMap17.
			o8 = location.getMap().isTeleportable() ? UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 傳送路綫
			o9 = location.getMap().isUseResurrection() ? UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 允許復活
			o10 = location.getMap().isTakePets() ? UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 副本內允許寵物
			o11 = location.getMap().isRecallPets() ? UpdateLocReading.Andy("") : L1ClanSkills.Andy("");// 攜帶寵物
			o12 = turnLevel + "";// 轉生次數
			o13 = mapHonor + "";// 名譽點數
			o14 = mapKyo == 0 ? UpdateLocReading.Andy("") : String.valueOf(KyoString);// 陣營
			// timeDay 0 leaves the weekday blank, and values outside 1 to 7 also leave it blank.
			if (timeDay == 0) {
				o15 = "";// 星期
			} else {
				switch (timeDay) {
					case 1:
						o15 = L1ClanSkills.Andy("");
						break;
					case 2:
						o15 = UpdateLocReading.Andy("");
						break;
					case 3:
						o15 = L1ClanSkills.Andy("");
						break;
					case 4:
						o15 = UpdateLocReading.Andy("");
						break;
					case 5:
						o15 = L1ClanSkills.Andy("");
						break;
					case 6:
						o15 = UpdateLocReading.Andy("");
						break;
					case 7:
						o15 = L1ClanSkills.Andy("");
						break;
				}
			}
			// The remaining seconds of effect 9717 are shown in whole minutes; this is the same
			// effect that makes action refuse entry.
			if (clientPlayer.getSkillEffectTimeSec(9717) > 0) {
				o16 = UpdateLocReading.Andy("") + clientPlayer.getSkillEffectTimeSec(9717) / 60 + L1ClanSkills.Andy("");
			} else {
				o16 = UpdateLocReading.Andy("");
			}

			final String[] clientStrAry = new String[] { o0, o1, o2, o3, o4, o5, o6, o7, o8, o9, o10, o11, o12, o13, o14, o15, o16 };
			// An htmlId stored by set_set takes priority; otherwise a built-in dialog id is used.
			if (htmlId != null) { // HTML指定在
				clientPlayer.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, clientStrAry));
			} else {
				clientPlayer.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ClanSkills.Andy(""), clientStrAry));
			}
		} catch (final Exception e) {
			// An exception before the send, such as a null item template while consuming is on, is
			// logged and leaves the player without a dialog.
			_log.error(e.getLocalizedMessage(), e);
		}
	}

}
