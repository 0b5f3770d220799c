/*
 * Drives an NPC that shows players the entry rules for an instance map and, on the matching
 * command, checks them and teleports the player or the nearby party there. Every limit (open
 * switch, weekday and hour window, party size, level, rebirth level, honor score, power type,
 * entry item and time limit) is a static final copied from ConfigGameMap06 when the class loads,
 * so later changes to those config fields are not seen here. talk fills a seventeen-slot string
 * array from these values, the target map's flags and the player's remaining effect 9706 time, and
 * sends it with the page id set through set_set. action runs its gates in a fixed order and, at
 * the first failing gate, sends a message, closes the dialog and returns. Once every check passes,
 * it consumes items, starts effect 9606 and teleports the solo player, or does the same for the
 * caller and each visible party member.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap06;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.list.PcLvSkillList;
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
import com.alvito.server.templates.L1User_Power;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 副本地圖
 */
public class Npc_GameMap06 extends NpcExecutor {

	/**
	 * Receives only the exceptions caught in talk; action has no catch, so its exceptions reach
	 * its caller.
	 */
	private static final Log logger = LogFactory.getLog(Npc_GameMap06.class);

	// 設置開關
	private static final boolean mapOpen = ConfigGameMap06.GameMapOpen;

	// 日誌時間開關
	private static final boolean timeOpen = ConfigGameMap06.GameTimeOpen;

	/**
	 * 0 means no weekday limit; 1 to 7 are compared with GetNowTime.GetNowDayWeek() in action and
	 * pick a day label in talk and action, while any other value gets no label.
	 */
	private static final int timeDay = ConfigGameMap06.GameTimeDay;

	// 日誌開始時間
	private static final int timeStart = ConfigGameMap06.GameTimeStart;

	// 日誌結束時間
	private static final int timeEnd = ConfigGameMap06.GameTimeEnd;

	// 開啟組隊
	private static final boolean mapParty = ConfigGameMap06.GameMapParty;

	// 組隊人數
	private static final int partyCount = ConfigGameMap06.GameMapPartyCount;

	// 最低等級
	private static final int requiredLevel = ConfigGameMap06.GameMapLevel;

	// 設置消耗
	private static final boolean mapConsume = ConfigGameMap06.GameMapConsume;

	// 物品編號
	private static final int itemId = ConfigGameMap06.GameMapItem;

	// 數量
	private static final int itemCount = ConfigGameMap06.GameMapCount;

	// 副本時間
	private static final int mapTime = ConfigGameMap06.GameMapTime;

	// 轉生等級
	private static final int requiredTurnLevel = ConfigGameMap06.GameMapTurnLevel;

	// 需求榮譽
	private static final int requiredHonor = ConfigGameMap06.GameMapHonor;

	/**
	 * Built from the same config coordinates as targetX, targetY and mapId; talk only reads its
	 * map's teleport, resurrection, pet-taking and pet-recall flags, while teleports use the
	 * static copies.
	 */
	private L1Location _location = new L1Location(
			ConfigGameMap06.GameX,
			ConfigGameMap06.GameY,
			ConfigGameMap06.GameMapId);

	// 降臨點 X/Y
	private static final int targetX = ConfigGameMap06.GameX;
	private static final int targetY = ConfigGameMap06.GameY;

	// 降臨點 地圖ID
	private static final int mapId = ConfigGameMap06.GameMapId;

	// 血盟限制(聯盟)
	private static final int requiredPowerType = ConfigGameMap06.GameMapKyo;

	/**
	 * Page id from set_set; while it is null, talk falls back to a default id from
	 * PcLvSkillList.Andy.
	 */
	private String _talkHtml = null;

	/**
	 * Private, so instances come only from get(), which returns a new executor on each call,
	 * giving each its own _talkHtml.
	 */
	private Npc_GameMap06() {
	}

	@Override
	public void set_set(String[] set) {
		// Uses the second configured entry as the page id; a shorter array or any other failure is
		// swallowed, leaving _talkHtml null and talk on its default page.
		try {
			_talkHtml = set[1];

		} catch (Exception e) {
		}
	}

	@Override
	public int type() {
		return 3;
	}

	public static NpcExecutor get() {
		return new Npc_GameMap06();
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// The template is read only for its name, which html6 shows when mapConsume is set.
			final L1Item item = ItemTable.get().getTemplate(itemId);

			// Looked up even when requiredPowerType is 0, in which case html15 uses a fixed text
			// and the name goes unused.
			final String powerName = C1_Name_Table.get().get(requiredPowerType);

			String htmlid = "";// HTML文件

			String html1 = "";// 是否開啟
			String html2 = "";// 開啟時間
			String html3 = "";// 是否組隊
			String html4 = "";// 組隊人數
			String html5 = "";// 最低等級
			String html6 = "";// 物品名稱
			String html7 = "";// 數量
			String html8 = "";// 時間限制
			String html9 = "";// 傳送開關
			String html10 = "";// 復活開關
			String html11 = "";// 帶寵物開關
			String html12 = "";// 召收開關
			String html13 = "";// 轉生限制
			String html14 = "";// 榮譽限制
			String html15 = "";// 聯盟/派系/血盟限制
			// Stays empty when timeDay is 0 or outside 1 to 7, because neither the if nor the
			// switch default assigns it.
			String html16 = "";// 每日限制
			String html17 = "";// 備註

			// 開啟
			html1 = mapOpen ? PcLvSkillList.Andy("") : L1User_Power.Andy("");

			// 日誌開啟
			html2 = timeOpen ? new StringBuilder().append(timeStart).append(PcLvSkillList.Andy("")).append(timeEnd).append(L1User_Power.Andy("")).toString() : PcLvSkillList.Andy("");

			// 組隊開啟
			html3 = mapParty ? L1User_Power.Andy("") : PcLvSkillList.Andy("");

			// 組隊人數
			html4 = mapParty ? new StringBuilder().append(partyCount).append(L1User_Power.Andy("")).toString() : PcLvSkillList.Andy("");

			// 最低等級
			html5 = new StringBuilder().append(requiredLevel).toString();

			// 物品名稱
			html6 = mapConsume ? new StringBuilder().insert(0, item.getName()).toString() : L1User_Power.Andy("");

			// 物品數量
			html7 = mapConsume ? new StringBuilder().append(itemCount).toString() : PcLvSkillList.Andy("");

			// 時間限制
			html8 = mapTime > 0 ? new StringBuilder().append(mapTime).append(L1User_Power.Andy("")).toString() : PcLvSkillList.Andy("");

			// 傳送開關
			html9 = _location.getMap().isTeleportable() ? L1User_Power.Andy("") : PcLvSkillList.Andy("");

			// 復活開關
			html10 = _location.getMap().isUseResurrection() ? L1User_Power.Andy("") : PcLvSkillList.Andy("");

			// 帶寵物開關
			html11 = _location.getMap().isTakePets() ? L1User_Power.Andy("") : PcLvSkillList.Andy("");

			// 召寵物開關
			html12 = _location.getMap().isRecallPets() ? L1User_Power.Andy("") : PcLvSkillList.Andy("");

			// 轉生限制
			html13 = new StringBuilder().append(requiredTurnLevel).toString();

			// 榮譽限制
			html14 = new StringBuilder().append(requiredHonor).toString();

			// 聯盟/派系/血盟限制
			if (requiredPowerType == 0) {
				html15 = L1User_Power.Andy("");

			} else {
				// Shows the name looked up for requiredPowerType, so the page names the required
				// group.
				html15 = new StringBuilder().insert(0, powerName).toString();
			}

			// 每日限制
			if (timeDay == 0) {
				html16 = "";
			} else {
				// Values 1 to 7 each pick a day label, alternating between the two Andy sources.
				switch (timeDay) {
					case 1:
						boolean loop = true;
						while(loop) {
							html16 = PcLvSkillList.Andy("") ;;
							loop = false;
						}
						break;
					case 2:
						html16 = L1User_Power.Andy("");
						break;
					case 3:
						html16 = PcLvSkillList.Andy("");
						break;
					case 4:
						html16 = L1User_Power.Andy("");
						break;
					case 5:
						html16 = PcLvSkillList.Andy("");
						break;
					case 6:
						html16 = L1User_Power.Andy("");
						break;
					case 7:
						html16 = PcLvSkillList.Andy("");
						break;
					default:
						break;
				}
			}

			// 副本剩餘時間
			if (pc.getSkillEffectTimeSec(9706) > 0) {
				// Remaining seconds of effect 9706 become whole minutes by integer division, so
				// 150 seconds shows 2 and 59 seconds shows 0.
				html17 = new StringBuilder(L1User_Power.Andy("")).append(pc.getSkillEffectTimeSec(9706) / 60).append(PcLvSkillList.Andy("")).toString();

			} else {
				html17 = L1User_Power.Andy("");
			}

			// The array is sent in the order html1 to html17, so moving an entry changes which
			// value arrives in each later position.
			final String[] info = new String[] { html1, html2, html3, html4,
					html5, html6, html7, html8, html9, html10, html11, html12,
					html13, html14, html15, html16, html17 };

			// Both branches send the same info array; only the page id differs.
			if (_talkHtml != null) {
				htmlid = _talkHtml;
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlid, info));

			} else {
				htmlid = PcLvSkillList.Andy("");
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlid, info));
			}

		} catch (final Exception e) {
			// A failure while building the strings is logged and no page is sent, so the player
			// sees no dialog.
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {

		// Set only inside the party loop once a visible party member passes every check; it
		// triggers the group consume-and-teleport block.
		boolean isEnd = false;

		// Gathers every failed party check so that all failure messages go out before the single
		// return.
		boolean isParty = false;

		// Same role as isParty, for the solo branch.
		boolean isPc = false;

		// Set only when the solo branch passes; it triggers the solo consume-and-teleport block.
		boolean isItem = false;

		boolean isTimeChick = false;

		final String powerName = C1_Name_Table.get().get(requiredPowerType);

		// Day label used only in the out-of-window message; it stays empty when timeDay is 0 or
		// outside 1 to 7.
		String time = "";

		switch (timeDay) {
			case 1:
				boolean loop = true;
				while(loop) {
					time = L1User_Power.Andy("");
					loop = false;
				}
				break;
			case 2:
				time = PcLvSkillList.Andy("");
				break;
			case 3:
				time = L1User_Power.Andy("");
				break;
			case 4:
				time = PcLvSkillList.Andy("");
				break;
			case 5:
				time = L1User_Power.Andy("");
				break;
			case 6:
				time = PcLvSkillList.Andy("");
				break;
			case 7:
				time = L1User_Power.Andy("");
				break;
			default:
				break;
		}

		// Only this command runs the checks; any other cmd leaves isItem and isEnd false, so
		// nothing happens.
		if (cmd.equalsIgnoreCase(PcLvSkillList.Andy(""))) {

			// 判斷特效
			if (pc.hasSkillEffect(9706)) {
				// A running effect 9706 blocks entry, and the message shows its remaining whole
				// minutes.
				pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy(""))
							.append(pc.getSkillEffectTimeSec(9706) / 60)
							.append(PcLvSkillList.Andy(""))
							.toString()));
				// 關閉對話窗
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// 判斷開關
			if (!mapOpen) {
				pc.sendPackets(new S_SystemMessage(L1User_Power.Andy("")));
				// 關閉對話窗
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// 時間檢查
			if (timeOpen) {
				// The end hour is exclusive: with timeStart 20 and timeEnd 22, hours 20 and 21
				// pass and 22 fails. When timeDay is nonzero, the weekday must also equal it.
				if ((timeDay != 0 && GetNowTime.GetNowDayWeek() == timeDay && GetNowTime.GetNowHour() >= timeStart && GetNowTime.GetNowHour() <= timeEnd - 1)
						|| (timeDay == 0 && GetNowTime.GetNowHour() >= timeStart && GetNowTime.GetNowHour() <= timeEnd - 1)) {
					// 副本日誌時間開關
					isTimeChick = true;

				} else { // 時間不足
					pc.sendPackets(new S_SystemMessage(new StringBuilder(PcLvSkillList.Andy("")).
								append(time).append(L1User_Power.Andy("")).
								append(timeStart).append(PcLvSkillList.Andy("")).
								append(timeEnd).append(L1User_Power.Andy("")).
								toString()));
					// 關閉對話窗
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}

			} else {// 沒有時間限制
				isTimeChick = true;
			}

			// A player who already has effect 9606 is teleported at once, skipping the party,
			// item, level, rebirth, honor and power checks and consuming nothing.
			if (pc.hasSkillEffect(9606)) {
				// 傳送
				L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
				return;
			}

			// Always true here, because every path that leaves it false has already returned.
			if (!isTimeChick) {
				return;
			}

			if (mapParty) {// 判斷開關
				// 判斷組隊
				if (!pc.isInParty()) {
					// In party mode, a player with no party stops here, and the message shows
					// partyCount.
					pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy("")).
								append(partyCount).append(PcLvSkillList.Andy("")).toString()));
					// 關閉對話窗
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}

				// Only visible players in the caller's party are checked; if none are visible,
				// isEnd stays false and nothing is consumed or teleported.
				for (final Iterator<L1PcInstance> iter = World.get()
						.getVisiblePlayer(pc).iterator(); iter.hasNext();) {
					final L1PcInstance member = iter.next();
					if (!pc.isInParty() || !member.isInParty() || !member.getParty().isMember(pc)) {
						continue;
					}

					// 判斷組隊人数
					if (pc.getParty().getNumOfMembers() < partyCount) {
						// The size check repeats for each member, so a party below partyCount
						// fails at the first member checked.
						pc.sendPackets(new S_SystemMessage(
								PcLvSkillList.Andy("")));
						isParty = true;
					}

					// 判斷道具
					if (mapConsume) {
						// The caller's inventory is rechecked alongside each member's; a shortfall
						// on either side sends messages to both.
						if (!pc.getInventory().checkItem(itemId, itemCount) || !member.getInventory().checkItem(itemId, itemCount)) {
							pc.sendPackets(new S_SystemMessage(L1User_Power.Andy("")));
							member.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("")));
							isParty = true;
						}
					}

					if (requiredLevel > 0) {
						// 判斷等級
						if (pc.getLevel() < requiredLevel || member.getLevel() < requiredLevel) {
							pc.sendPackets(new S_SystemMessage(L1User_Power.Andy("")));
							member.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("")));
							isParty = true;
						}
					}

					if (requiredTurnLevel > 0) {
						// 判斷轉生
						if (pc.getTurnLevel() < requiredTurnLevel || member.getTurnLevel() < requiredTurnLevel) {
							pc.sendPackets(new S_SystemMessage(L1User_Power.Andy("")));
							member.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("")));
							isParty = true;
						}
					}

					if (requiredHonor > 0) {
						// 判斷榮譽
						if (pc.get_other().get_score() < requiredHonor || member.get_other().get_score() < requiredHonor) {
							pc.sendPackets(new S_SystemMessage(L1User_Power.Andy("")));
							member.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("")));
							isParty = true;
						}
					}

					if (requiredPowerType > 0) {
						// 判1 血盟/派系/聯盟
						if (pc.get_c_power() == null || member.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy("")).
									append(powerName).
									append(PcLvSkillList.Andy("")).toString()));
							member.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy("")).
									append(powerName).append(PcLvSkillList.Andy("")).toString()));
							isParty = true;

						} else if (pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != requiredPowerType
								|| member.get_c_power().get_c1_type() >= 0 && member.get_c_power().get_c1_type() != requiredPowerType) {
							// A non-negative type that differs from requiredPowerType fails: with
							// a requirement of 2, type 1 fails and type -1 passes.
							pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy("")).
									append(powerName).append(PcLvSkillList.Andy("")).toString()));
							member.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy("")).
									append(powerName).append(PcLvSkillList.Andy("")).toString()));
							isParty = true;
						}
					}

					// 判斷通過
					if (isParty) {
						// 關閉對話窗
						pc.sendPackets(new S_CloseList(pc.getId()));
						// Returns at the first member whose checks fail; nobody has been charged
						// or moved yet, since consuming and teleporting happen only in the isEnd
						// block.
						return;
					}
					// isParty is never reset, so reaching here means every member checked so far
					// has passed.
					isEnd = true;
				}

			} else {
				// 判斷道具
				if (mapConsume && !pc.getInventory().checkItem(itemId, itemCount)) {
					// The solo branch runs the same checks against the caller alone, sending all
					// failure messages before one return.
					pc.sendPackets(new S_SystemMessage(L1User_Power.Andy("")));
					isPc = true;
				}

				if (requiredLevel > 0) {
					// 判斷等級
					if (pc.getLevel() < requiredLevel) {
						pc.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("")));
						isPc = true;
					}
				}

				if (requiredTurnLevel > 0) {
					// 判斷轉生
					if (pc.getTurnLevel() < requiredTurnLevel) {
						pc.sendPackets(new S_SystemMessage(L1User_Power.Andy("")));
						isPc = true;
					}
				}

				if (requiredHonor > 0) {
					// 判斷榮譽
					if (pc.get_other().get_score() < requiredHonor) {
						pc.sendPackets(new S_SystemMessage(PcLvSkillList.Andy("")));
						isPc = true;
					}
				}

				if (requiredPowerType > 0) {
					// 判1 血盟/派系/聯盟
					if (pc.get_c_power() == null) {
						pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy(""))
									.append(powerName).append(PcLvSkillList.Andy("")).toString()));
						isPc = true;

					} else if (pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != requiredPowerType) {
						pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy(""))
									.append(powerName).append(PcLvSkillList.Andy("")).toString()));
						isPc = true;
					}
				}

				// 判斷通過
				if (isPc) {
					// 關閉對話窗
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
				isItem = true;
			}
		}

		// Solo path: charge the items, start the timer when mapTime is positive, then teleport.
		if (isItem) {

			// 扣除道具
			if (mapConsume) pc.getInventory().consumeItem(itemId, itemCount);

			// 時間限制
			if (mapTime > 0) {// 大於0才有時間限制
				// mapTime is multiplied by 1000 and 60, so a value of 30 passes 1,800,000 to
				// setSkillEffect for effect 9606, and the window packet gets 30.
				pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy(""))
							.append(mapTime).append(PcLvSkillList.Andy("")).toString()));
				// 副本計時開始
				pc.setSkillEffect(9606, mapTime * 1000 * 60);
				pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
			}

			// 傳送
			L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
		}

		if (isEnd) {
			// The caller is charged once, before the loop, however many members follow.
			if (mapConsume) pc.getInventory().consumeItem(itemId, itemCount);
			for (final Iterator<L1PcInstance> iter = World.get()
					.getVisiblePlayer(pc).iterator(); iter.hasNext();) {
				final L1PcInstance member = iter.next();

				// Uses the same filter as the checking loop, so only party members returned by
				// getVisiblePlayer are charged and moved.
				if (!pc.isInParty() || !member.isInParty() || !member.getParty().isMember(pc)) {
					continue;
				}
				// 扣除道具
				if (mapConsume) member.getInventory().consumeItem(itemId, itemCount);

				// 時間限制
				if (mapTime > 0) {// 大於0才有時間限制
					member.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy(""))
								.append(mapTime).append(PcLvSkillList.Andy("")).toString()));
					// 副本計時開始
					member.setSkillEffect(9606, mapTime * 1000 * 60);

					// The caller's message, effect 9606 and window packet are repeated for every
					// member, restarting its timer each time, and the caller is teleported again
					// on each pass.
					pc.sendPackets(new S_SystemMessage(new StringBuilder(L1User_Power.Andy(""))
								.append(mapTime).append(PcLvSkillList.Andy("")).toString()));
					// 副本計時開始
					pc.setSkillEffect(9606, mapTime * 1000 * 60);

					pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
					member.sendPackets(new S_PacketBoxMapWindow(mapTime));
				}

				// 傳送
				L1Teleport.teleport(member, targetX, targetY, (short) mapId, 5, true);

				// 傳送
				L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
			}
		}
	}
}
