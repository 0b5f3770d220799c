/*
 * Runs an NPC that shows the entry conditions for one configured destination and teleports players
 * there when they meet them. Every limit is a static ConfigGameMap16 value read once when the
 * class loads. talk turns those limits into seventeen text parameters for the dialog page, and
 * action handles the entry command. Entry checks run in order: skill effect 9716 blocks entry,
 * then the open flag, then the weekday and hour window, and then an active effect 9616 sends the
 * player straight in. Otherwise solo or party checks decide; on success items are consumed, 9616
 * is set and the teleport runs.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap16;
import com.alvito.config.ConfigGameTeleport_01;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.ClanEmblemReading;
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
 * 遊戲內地圖傳送-GO
 * 
 */
public class Npc_GameMap16 extends NpcExecutor {

	// 紀錄器
	private static final Log _log = LogFactory.getLog(Npc_GameMap16.class);


	/**
	 * 遊戲內地圖傳送-GO開關
	 */
	private static final boolean _mapOpen = ConfigGameMap16.GameMapOpen;

	/**
	 * 遊戲內地圖傳送-GO使用時間限制
	 */
	private static final boolean _timeOpen = ConfigGameMap16.GameTimeOpen;

	/**
	 * 遊戲內地圖傳送-GO使用時間限制開始時間
	 */
	private static final int _timeStart = ConfigGameMap16.GameTimeStart;

	/**
	 * 遊戲內地圖傳送-GO使用時間限制結束時間
	 */
	private static final int _timeEnd = ConfigGameMap16.GameTimeEnd;

	/**
	 * 遊戲內地圖傳送-GO組隊開關
	 */
	private static final boolean _partyRequired = ConfigGameMap16.GameMapParty;

	/**
	 * 遊戲內地圖傳送-GO組隊開關需求人數
	 */
	private static final int _partyCount = ConfigGameMap16.GameMapPartyCount;

	/**
	 * 遊戲內地圖傳送-GO最低等級
	 */
	private static final int _minLevel = ConfigGameMap16.GameMapLevel;

	/**
	 * 遊戲內地圖傳送-GO消耗道具開關
	 */
	private static final boolean _consumeItem = ConfigGameMap16.GameMapConsume;

	/**
	 * 遊戲內地圖傳送-GO需求消耗道具編號
	 */
	private static final int _itemId = ConfigGameMap16.GameMapItem;

	/**
	 * 遊戲內地圖傳送-GO需求消耗道具數量
	 */
	private static final int _itemCount = ConfigGameMap16.GameMapCount;

	/**
	 * 遊戲內地圖傳送-GO使用時間(分)
	 */
	private static final int _timeMinutes = ConfigGameMap16.GameMapTime;

	/**
	 * 遊戲內地圖傳送-GO最低轉生等級
	 */
	private static final int _minTurnLevel = ConfigGameMap16.GameMapTurnLevel;

	/**
	 * 遊戲內地圖傳送-GO最低積分
	 */
	private static final int _minHonor = ConfigGameMap16.GameMapHonor;

	/**
	 * 遊戲內地圖傳送-GO傳送座標X
	 */
	private static final int _mapX = ConfigGameMap16.GameX;

	/**
	 * 遊戲內地圖傳送-GO傳送座標Y
	 */
	private static final int _mapY = ConfigGameMap16.GameY;

	/**
	 * 遊戲內地圖傳送-GO傳送座標地圖ID
	 */
	private static final int _mapId = ConfigGameMap16.GameMapId;

	/**
	 * 遊戲內地圖傳送-GO指定主要恩佑ID
	 */
	private static final int _powerType = ConfigGameMap16.GameMapKyo;

	// 星期(1~7 : 開啟)(0關閉)
	private static final int _weekDay = ConfigGameMap16.GameTimeDay;

	/**
	 * 設置座標
	 */
	private L1Location _location = new L1Location(_mapX, _mapY, _mapId);

	/**
	 * 自訂的對話頁面
	 */
	private String htmlId = null;

	/**
	 * Factory for the executor; each call builds a new instance, so htmlId and _location belong to
	 * that instance only.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap16();
	}

	private Npc_GameMap16() {
	}

	/**
	 * Builds the dialog page parameters from the static limits and the player's own effect 9716,
	 * then sends the page. Any exception is logged and no page is sent.
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Both lookups run on every talk, whatever the flags are; item is only dereferenced
			// when _consumeItem is set, and powerName only when _powerType is not 0.
			final L1Item item = ItemTable.get().getTemplate(_itemId);
			final String powerName = C1_Name_Table.get().get(_powerType);

			// 資料
			String info01 = "";
			// The seventeen slots start empty, and each is filled below before the array is built.
			String info02 = "";
			String info03 = "";
			String info04 = "";
			String info05 = "";
			String info06 = "";
			String info07 = "";
			String info08 = "";
			String info09 = "";
			String info10 = "";
			String info11 = "";
			String info12 = "";
			String info13 = "";
			String info14 = "";
			String info15 = "";
			String info16 = "";
			String info17 = "";

			// 是否開放
			info01 = _mapOpen ? ClanEmblemReading.Andy("")
							  : ConfigGameTeleport_01.Andy("");

			// 開放時間
			info02 = _timeOpen ? _timeStart + ClanEmblemReading.Andy("")
					+ _timeEnd + ConfigGameTeleport_01.Andy("")
					: ClanEmblemReading.Andy("");

			// 是否需要組隊
			info03 = _partyRequired ? ConfigGameTeleport_01.Andy("")
					: ClanEmblemReading.Andy("");

			// 組隊需求數
			info04 = _partyRequired ? _partyCount + ConfigGameTeleport_01.Andy("")
					: ClanEmblemReading.Andy("");

			// 需求等級
			info05 = _minLevel + "";

			// 需求道具
			info06 = _consumeItem ? String.valueOf(item.getName())
					: ConfigGameTeleport_01.Andy("");

			// 需求道具的數量
			info07 = _consumeItem ? _itemCount + ""
					: ClanEmblemReading.Andy("");

			// 使用時間(分)
			if (_timeMinutes > 0) {
				// A positive minute count is shown with a suffix; zero or a negative value selects
				// the other text.
				info08 = _timeMinutes + ConfigGameTeleport_01.Andy("");

			} else {
				// Any value of zero or below takes this branch.
				info08 = ClanEmblemReading.Andy("");
			}

			// 地圖屬性
			info09 = _location.getMap().isTeleportable() ? ConfigGameTeleport_01.Andy("")
					: ClanEmblemReading.Andy("");
			// The slots from info09 to info12 each report one flag of the destination map, read
			// from the map that _location resolves.
			info10 = _location.getMap().isUseResurrection() ? ConfigGameTeleport_01.Andy("")
					: ClanEmblemReading.Andy("");
			info11 = _location.getMap().isTakePets() ? ConfigGameTeleport_01.Andy("")
					: ClanEmblemReading.Andy("");
			info12 = _location.getMap().isRecallPets() ? ConfigGameTeleport_01.Andy("")
					: ClanEmblemReading.Andy("");

			// 最低轉生等級
			info13 = _minTurnLevel + "";

			// 最低積分
			info14 = _minHonor + "";

			// 指定主恩佑
			if (_powerType == 0) {
				// With _powerType 0 the power requirement is off, so a fixed text is shown instead
				// of a name.
				info15 = ConfigGameTeleport_01.Andy("");

			} else {
				// String.valueOf turns a null name from the table into the text "null" instead of
				// throwing.
				info15 = String.valueOf(powerName);
			}

			// 開放星期
			switch (_weekDay) {
			// Weekday values 1 to 7 each pick a text; 0 or any other value leaves info16 empty.
			case 1:
				info16 = ClanEmblemReading.Andy("");
				break;

			case 2:
				info16 = ConfigGameTeleport_01.Andy("");
				break;

			case 3:
				info16 = ClanEmblemReading.Andy("");
				break;

			case 4:
				info16 = ConfigGameTeleport_01.Andy("");
				break;

			case 5:
				info16 = ClanEmblemReading.Andy("");
				break;

			case 6:
				info16 = ConfigGameTeleport_01.Andy("");
				break;

			case 7:
				info16 = ClanEmblemReading.Andy("");
				break;

			default:
				info16 = "";
				break;
			}

			// 禁止使用的剩餘時間
			if (pc.getSkillEffectTimeSec(9716) > 0) {
				// The remaining time is in seconds and uses integer division, so 150 seconds shows
				// as 2 and 59 seconds shows as 0.
				info17 = ConfigGameTeleport_01.Andy("")
						+ pc.getSkillEffectTimeSec(9716) / 60
						+ ClanEmblemReading.Andy("");

			} else {
				info17 = ConfigGameTeleport_01.Andy("");
			}

			// Array order is the page's parameter order, so moving an element shifts every later
			// placeholder on the page.
			String[] info = new String[] {
					info01	,	info02	,	info03	,	info04	,	info05	,
					info06	,	info07	,	info08	,	info09	,	info10	,
					info11	,	info12	,	info13	,	info14	,	info15	,
					info16	,	info17
			};

			// A page id from set_set takes precedence over the built-in page.
			if (htmlId != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, info));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						ClanEmblemReading.Andy(""), info));
			}

		} catch (final Exception e) {
			// Failures are logged only, and the player gets no page.
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Handles the entry command. Checks that fail send a message, close the list and return; only
	 * a full pass sets isSoloTeleport or isPartyTeleport, which the blocks at the end act on. A
	 * command that does not match leaves both flags false, so nothing happens.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {

		// Set by the time window check and then forced to true once that check passes.
		boolean canEnter = false;

		boolean isFailed = false;

		boolean isSoloTeleport = false;

		boolean isPartyTeleport = false;


		// Used only to build the messages for the power check.
		final String powerName = C1_Name_Table.get().get(_powerType);

		String timeText = "";
		// Same weekday mapping as in talk; with no default case, values outside 1 to 7 leave
		// timeText empty.
		switch (_weekDay) {
		case 1:
			timeText = ClanEmblemReading.Andy("");
			break;

		case 2:
			timeText = ConfigGameTeleport_01.Andy("");
			break;

		case 3:
			timeText = ClanEmblemReading.Andy("");
			break;

		case 4:
			timeText = ConfigGameTeleport_01.Andy("");
			break;
		case 5:
			timeText = ClanEmblemReading.Andy("");
			break;
		case 6:
			timeText = ConfigGameTeleport_01.Andy("");
			break;
		case 7:
			timeText = ClanEmblemReading.Andy("");
			break;
		}

		// 入場
		if (cmd.equalsIgnoreCase(ConfigGameTeleport_01.Andy(""))) {

			// 禁止使用時間的檢查
			if (pc.hasSkillEffect(9716)) {
				// Shows the remaining time of effect 9716 in whole minutes and refuses entry while
				// it lasts.
				pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
						+ pc.getSkillEffectTimeSec(9716) / 60
						+ ConfigGameTeleport_01.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// 是否開放
			if (!_mapOpen) {
				// With the map switched off, every other check is skipped.
				pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// With _timeOpen false there is no weekday or hour limit at all.
			if (_timeOpen) {
				// The end hour is exclusive: start 20 and end 22 allow hours 20 and 21, and 22 is
				// refused. A weekday of 0 means any day, so only the hour range applies.
				if ((_weekDay != 0 && GetNowTime.GetNowDayWeek() == _weekDay)
						&& (GetNowTime.GetNowHour() >= _timeStart)
						&& (_timeEnd - 1 >= GetNowTime.GetNowHour())) {
					canEnter = true;

				} else if ((_weekDay == 0)
						&& (GetNowTime.GetNowHour() >= _timeStart)
						&& (_timeEnd - 1 >= GetNowTime.GetNowHour())) {
					canEnter = true;
				}

				// The refusal message names the weekday text and both hour bounds.
				if (!canEnter) { // 不在開放時間內
					pc.sendPackets(new S_SystemMessage(
						ConfigGameTeleport_01.Andy("") + timeText + ClanEmblemReading.Andy("") + _timeStart + ConfigGameTeleport_01.Andy("") + _timeEnd + ClanEmblemReading.Andy("")
					));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			}

			// Reached only when the time window passed or was disabled, so the later canEnter test
			// always holds.
			canEnter = true; // 入許可

			// A player who still has effect 9616 from an earlier entry is teleported without any
			// item, level or party check, and nothing is consumed.
			if (pc.hasSkillEffect(9616)) { // 仍在使用時間內，直接傳送
				L1Teleport.teleport(pc, _mapX, _mapY, (short) _mapId, 5, true);
				return;
			}


			// 入場資格
			if (canEnter) {
				// In party mode the leader and each visible member are checked together, and both
				// get the message when either fails.
				if (_partyRequired) { // 需組隊

					// 是否組隊
					if (!pc.isInParty()) {
						// Sent when party mode is on and the player has no party.
						pc.sendPackets(new S_SystemMessage(
								ClanEmblemReading.Andy("") + _partyCount + ConfigGameTeleport_01.Andy("")));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}

					// Only visible players are considered. If no party member is visible, neither
					// flag is set and the command ends without a teleport.
					for (final Object object : World.get().getVisiblePlayer(pc)) {
						final L1PcInstance pc2 = (L1PcInstance) object;
						if (pc.isInParty()) {
							if (pc.getParty().isMember(pc2)) {
								// 組隊人數
								if (pc.getParty().getNumOfMembers() < _partyCount) {
									// getNumOfMembers counts the whole party, so with _partyCount
									// 3 a party of two fails even when both are visible.
									pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.Andy("")));
									isFailed = true;

								}

								// 需求道具
								if (_consumeItem) {
									// Both pc and pc2 must hold at least _itemCount of the item;
									// if either falls short, both are told.
									if (pc.getInventory().checkItem(_itemId, _itemCount)
											&& pc2.getInventory().checkItem(_itemId, _itemCount)) {
									} else {
										pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")));
										pc2.sendPackets(new S_SystemMessage(
												ConfigGameTeleport_01.Andy("")));
										isFailed = true;

									}
								}

								// 需求等級
								if (_minLevel > 0) {
									// A _minLevel of 0 or below disables the check; otherwise pc
									// and pc2 must each reach it.
									if (pc.getLevel() < _minLevel || pc2.getLevel() < _minLevel) {
										pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")));
										pc2.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.Andy("")));
										isFailed = true;

									}
								}

								// 需求轉生等級
								if (_minTurnLevel > 0) {
									// Same pattern for turn level; 0 or below disables it.
									if (pc.getTurnLevel() < _minTurnLevel || pc2.getTurnLevel() < _minTurnLevel) {
										pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")));
										pc2.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.Andy("")));
										isFailed = true;

									}
								}

								// 需求積分
								if (_minHonor > 0) {
									// Score comes from get_other(); a _minHonor of 0 or below
									// skips the check.
									if (pc.get_other().get_score() < _minHonor || pc2.get_other().get_score() < _minHonor) {
										pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")));
										pc2.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.Andy("")));
										isFailed = true;

									}
								}

								// 指定主恩佑
								if (_powerType > 0) {
									// A missing power record on either player fails the check.
									// With a record, a type of 0 or above must equal _powerType,
									// while a negative type passes.
									if (pc.get_c_power() == null || pc2.get_c_power() == null) {
										pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
												+ powerName + ConfigGameTeleport_01.Andy("")));
										pc2.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
												+ powerName + ConfigGameTeleport_01.Andy("")));
										isFailed = true;

									} else if ((pc.get_c_power().get_c1_type() >= 0
											&& pc.get_c_power().get_c1_type() != _powerType)
											|| (pc2.get_c_power().get_c1_type() >= 0
											&& pc2.get_c_power().get_c1_type() != _powerType)) {
										pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
												+ powerName + ConfigGameTeleport_01.Andy("")));
										pc2.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
												+ powerName + ConfigGameTeleport_01.Andy("")));
										isFailed = true;

									}
								}

								// isFailed collects every check above, so the player sees all
								// failing messages before the list closes.
								if (isFailed) {
									pc.sendPackets(new S_CloseList(pc.getId()));
									return;
								}

								// Set once a visible member passes; the loop keeps checking
								// further members, and any later failure still returns before
								// teleporting.
								isPartyTeleport = true; // 組隊傳送

							}

						}
					}
				} else { // 無需組隊

					// 需求道具
					if (_consumeItem) {
						// The solo path runs the same checks on the requesting player alone, with
						// the same rule that 0 or below disables a limit.
						if (!pc.getInventory().checkItem(_itemId, _itemCount)) {
							pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")));
							isFailed = true;

						}
					}

					// 需求等級
					if (_minLevel > 0) {
						if (pc.getLevel() < _minLevel) {
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.Andy("")));
							isFailed = true;

						}
					}

					// 需求轉生等級
					if (_minTurnLevel > 0) {
						if (pc.getTurnLevel() < _minTurnLevel) {
							pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")));
							isFailed = true;

						}
					}

					// 需求積分
					if (_minHonor > 0) {
						if (pc.get_other().get_score() < _minHonor) {
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.Andy("")));
							isFailed = true;

						}
					}

					// 指定主恩佑
					if (_powerType > 0) {
						// A null power record fails here; a negative type passes, the same as in
						// the party path.
						if (pc.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
									+ powerName + ConfigGameTeleport_01.Andy("")));
							isFailed = true;

						} else if (pc.get_c_power().get_c1_type() >= 0
								&& pc.get_c_power().get_c1_type() != _powerType) {
							pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
									+ powerName + ConfigGameTeleport_01.Andy("")));
							isFailed = true;

						}
					}

					// Every failed check has already sent its message, so closing the list here
					// ends the attempt.
					if (isFailed) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}

					// Only reached when no solo check failed.
					isSoloTeleport = true; // 單獨

				}
			}
		}

		// Items are consumed only after all checks pass, and before the teleport.
		if (isSoloTeleport) { // 個人傳送

			// consumeItem takes _itemCount of item _itemId, which checkItem confirmed above.
			if (_consumeItem) pc.getInventory().consumeItem(_itemId, _itemCount);

			// Zero minutes means no timer, so no 9616 effect is set and the next entry goes
			// through all checks again.
			if (_timeMinutes > 0) {
				pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
						+ _timeMinutes + ConfigGameTeleport_01.Andy("")));
				// Duration is in milliseconds: 30 minutes gives 1000 × 60 × 30 = 1,800,000.
				pc.setSkillEffect(9616, 1000 * 60 * _timeMinutes);
				pc.sendPackets(new S_PacketBoxMapWindow(_timeMinutes));
			}

			// 傳送定位
			L1Teleport.teleport(pc, _mapX, _mapY, (short) _mapId, 5, true);
		}

		// Runs over the visible players a second time and acts on each party member found.
		if (isPartyTeleport) { // 組隊傳送

			if (_consumeItem) pc.getInventory().consumeItem(_itemId, _itemCount);
			// The member set can change between the check loop and this one, since both read the
			// visible players anew.
			for (final Object object : World.get().getVisiblePlayer(pc)) {
				final L1PcInstance pc2 = (L1PcInstance) object;
				if (pc.isInParty()) {
					if (pc.getParty().isMember(pc2)) {

						// Each visible member pays the same item cost that the leader paid once
						// above.
						if (_consumeItem) pc2.getInventory().consumeItem(_itemId, _itemCount);

						if (_timeMinutes > 0) {
							pc2.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
									+ _timeMinutes + ConfigGameTeleport_01.Andy("")));
							// Each member and the leader get the same timed effect, which is what
							// lets them re-enter directly later.
							pc2.setSkillEffect(9616, 1000 * 60 * _timeMinutes);

							pc.sendPackets(new S_SystemMessage(ClanEmblemReading.Andy("")
									+ _timeMinutes + ConfigGameTeleport_01.Andy("")));
							pc.setSkillEffect(9616, 1000 * 60 * _timeMinutes);
							pc.sendPackets(new S_PacketBoxMapWindow(_timeMinutes));

							pc2.sendPackets(new S_PacketBoxMapWindow(_timeMinutes));

						}

						// 傳送定位
						L1Teleport.teleport(pc2, _mapX, _mapY, (short) _mapId, 5,
								true);
						// The leader is teleported inside the member loop, after each member.
						L1Teleport.teleport(pc, _mapX, _mapY, (short) _mapId, 5,
								true);

					}
				}
			}
		}
	}

	/**
	 * Receives the NPC's setting strings; only index 1 is used, as the custom page id.
	 */
	@Override
	public void set_set(String[] set) {

		try {
			// A shorter array throws, the empty catch swallows it, and htmlId stays null, so talk
			// falls back to its built-in page.
			htmlId = set[1]; // HTML内容

		} catch (final Exception e) {
		}
	}

	/**
	 * Returns the fixed type code 3 for this executor.
	 */
	@Override
	public int type() {
		return 3;
	}

}
