/*
 * An NPC that lets a player, alone or with their party, teleport to one map whose coordinates and
 * entry rules come from the ConfigGameMap14 static fields copied in at class load. talk fills a
 * dialog page with those rules and the player's remaining cooldown. action handles one command: it
 * refuses during effect 9714 or when the feature is off or out of hours, and lets players who
 * still hold effect 9614 straight in. Otherwise it checks level, rebirth level, score, faction and
 * item requirements. It then consumes items, starts the 9614 timer and teleports.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap14;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.TownReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.BinaryInputStream;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 傳送至設定地圖的NPC (設定: ConfigGameMap14)
 */
public class Npc_GameMap14 extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_GameMap14.class);

	/**
	 * The constructor is private, so instances come only from get(), which builds a new executor
	 * on each call, each with its own _html and _loc.
	 */
	private Npc_GameMap14() {
	}

	/**
	 * This is the page name taken from the NPC's setting array; while it stays null, talk sends a
	 * default page instead.
	 */
	private String _html = null;

	public static NpcExecutor get() {
		return new Npc_GameMap14();
	}

	/**
	 * Only the second element of the setting array is used. A shorter or null array throws inside
	 * the try, the exception is dropped, and _html keeps its previous value.
	 */
	@Override
	public void set_set(String[] set) {
		try {
			_html = set[1];
		} catch (final Exception e) {
		}
	}

	/** 功能啟動 */
	private static final boolean mapOpen = ConfigGameMap14.GameMapOpen;

	/** 功能開放時間啟動 */
	private static final boolean timeOpen = ConfigGameMap14.GameTimeOpen;

	/** 功能開放時間 起始 */
	private static final int timeStart = ConfigGameMap14.GameTimeStart;

	/** 功能開放時間 結束 */
	private static final int timeEnd = ConfigGameMap14.GameTimeEnd;

	/** 組隊驗証 */
	private static final boolean partyOpen = ConfigGameMap14.GameMapParty;

	/** 組隊需求人數 */
	private static final int partyCount = ConfigGameMap14.GameMapPartyCount;

	/** 最低等級需求 */
	private static final int levelMin = ConfigGameMap14.GameMapLevel;

	/** 消耗驗証 */
	private static final boolean consumeOpen = ConfigGameMap14.GameMapConsume;

	/** 消耗道具編號 */
	private static final int itemId = ConfigGameMap14.GameMapItem;

	/** 消耗道具數量 */
	private static final int itemCount = ConfigGameMap14.GameMapCount;

	/** 持續時間(分), 0為不限制 */
	private static final int durationMin = ConfigGameMap14.GameMapTime;

	/** 轉生條件最低等級需求 */
	private static final int turnLevelMin = ConfigGameMap14.GameMapTurnLevel;

	/** 積分需求 */
	private static final int honorMin = ConfigGameMap14.GameMapHonor;

	/** 傳送座標 X */
	private static final int mapX = ConfigGameMap14.GameX;

	/** 傳送座標 Y */
	private static final int mapY = ConfigGameMap14.GameY;

	/** 傳送座標 地圖編號 */
	private static final int mapId = ConfigGameMap14.GameMapId;

	/** 座標地圖(參考用) */
	private L1Location _loc = new L1Location(mapX, mapY, mapId);

	/** 需要加入勢力的編號(參考: c_power)(0為無投入) */
	private static final int powerType = ConfigGameMap14.GameMapKyo;

	/** 開放日設置: 0為每日, 其餘與 GetNowTime.GetNowDayWeek() 比對 */
	private static final int timeDay = ConfigGameMap14.GameTimeDay;

	/**
	 * Commands are checked in a fixed order: cooldown, feature switch, opening hours, the 9614
	 * bypass, then party or solo requirements. Each refusal sends a message, closes the dialog
	 * with S_CloseList and returns, so no item is consumed unless every check passed.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		boolean open = false; // 開關選項
		boolean failed = false; // 條件不符
		boolean single = false; // 單人傳送
		boolean isParty = false; // 組隊傳送
		final String typeName = C1_Name_Table.get().get(powerType); // 國家名稱
		String open1N = ""; // 開放日(顯示用)

		// This picks the day text used only in the closed-hours message. A timeDay of 0 or any
		// value outside 1 to 7 leaves it empty.
		switch (timeDay) {
		case 1:
			open1N = TownReading.Andy("");
			break;
		case 2:
			open1N = BinaryInputStream.Andy("");
			break;
		case 3:
			open1N = TownReading.Andy("");
			break;
		case 4:
			open1N = BinaryInputStream.Andy("");
			break;
			case 5:
				open1N = TownReading.Andy("");
				break;
			case 6:
				open1N = BinaryInputStream.Andy("");
				break;
			case 7:
				open1N = TownReading.Andy("");
			break;

		}
		// Only one command string is handled. Any other cmd leaves the method without sending
		// anything.
		if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {
			// While effect 9714 is active, the request is refused. The remaining seconds are
			// divided by 60 with integer division, so 150 seconds shows as 2.
			if (pc.hasSkillEffect(9714)) { // 冷卻時間中
				final S_SystemMessage sm = new S_SystemMessage(
						TownReading.Andy("")
								+ (pc.getSkillEffectTimeSec(9714) / 60)
								+ BinaryInputStream.Andy(""));
				pc.sendPackets(sm);
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			if (!mapOpen) {
				final S_SystemMessage sm = new S_SystemMessage(
						TownReading.Andy(""));
				pc.sendPackets(sm);
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// The hour must fall in the half-open range from timeStart to timeEnd. With timeStart
			// 18 and timeEnd 22, the hours 18, 19, 20 and 21 pass and hour 22 fails. The day must
			// also equal timeDay, or timeDay must be 0.
			if (timeOpen) {// 啟動功能
				if (((GetNowTime.GetNowDayWeek() == timeDay) // 功能開放日期
															 // (單日開放)
						&& (GetNowTime.GetNowHour() >= timeStart) // 功能開放時間
						&& (GetNowTime.GetNowHour() <= (timeEnd - 1)))
						|| ((timeDay == 0) // 功能開放日期 (每日)
						&& (GetNowTime.GetNowHour() >= timeStart) // 功能開放時間
						&& (GetNowTime.GetNowHour() <= (timeEnd - 1)))) {
					open = true;

				} else {
					final S_SystemMessage sm = new S_SystemMessage(
							BinaryInputStream.Andy("")
									+ open1N
									+ TownReading.Andy("")
									+ timeStart
									+ BinaryInputStream.Andy("")
									+ timeEnd
									+ TownReading.Andy(""));
					pc.sendPackets(sm);
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			} else {
				open = true;
			}

			// Effect 9614 is only ever set by this method after a successful entry, so a player
			// who still has it re-enters without any requirement or item check.
			if (pc.hasSkillEffect(9614)) { // 地圖時間內直接傳送
				L1Teleport.teleport(pc, mapX, mapY,
						(short) mapId, 5, true);
				return;
			}

			// Every path that leaves open false has already returned, so this branch always runs
			// when reached.
			if (open) {// 啟動功能
				// With party mode on, only players visible to pc who belong to pc's party are
				// checked and later teleported. Party members out of view are not considered.
				if (partyOpen) {// 需要組隊
					if (!pc.isInParty()) {// 需要組隊
						final S_SystemMessage sm = new S_SystemMessage(
								TownReading.Andy("")
										+ partyCount
										+ BinaryInputStream.Andy(""));
						pc.sendPackets(sm);
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}

					// 檢查畫面內的隊員
					for (final Iterator<L1PcInstance> iter = World.get()
							.getVisiblePlayer(pc).iterator(); iter
									.hasNext();) {
						// Each check below tests both pc and this member and sets failed without
						// returning, so every unmet rule sends its own message before the single
						// exit.
						final L1PcInstance member = iter.next();
						if (pc.isInParty() && member.isInParty() && member.getParty().isMember(pc)) {// 同隊成員
							// This uses the whole party size, not the count of visible members.
							// With partyCount 4, a party of 3 fails here for every visible member.
							if (pc.getParty().getNumOfMembers() < partyCount) {// 組隊需求人數
								final S_SystemMessage sm = new S_SystemMessage(
										BinaryInputStream.Andy(""));
								pc.sendPackets(sm);
								failed = true;
							}

							// Each player must hold itemCount of the item individually, since the
							// cost is taken from each of them later.
							if (consumeOpen) {
								if (!pc.getInventory().checkItem(itemId,
										itemCount)
										|| !member.getInventory()
												.checkItem(itemId,
														itemCount)) {// 需要消耗的道具
									final S_SystemMessage sm = new S_SystemMessage(
											TownReading.Andy(""));
									pc.sendPackets(sm);

									final S_SystemMessage sm2 = new S_SystemMessage(
											BinaryInputStream.Andy(""));
									member.sendPackets(sm2);
									failed = true;
								}
							}

							// 最低等級需求
							if ((levelMin > 0)
									&& ((pc.getLevel() < levelMin) || (member
											.getLevel() < levelMin))) {
								final S_SystemMessage sm = new S_SystemMessage(
										TownReading.Andy(""));
								pc.sendPackets(sm);
								final S_SystemMessage sm2 = new S_SystemMessage(
										BinaryInputStream.Andy(""));
								member.sendPackets(sm2);
								failed = true;
							}
							// 最低轉生等級需求
							if ((turnLevelMin > 0)
									&& ((pc.getTurnLevel() < turnLevelMin) || (member
											.getTurnLevel() < turnLevelMin))) {
								final S_SystemMessage sm = new S_SystemMessage(
										TownReading.Andy(""));
								pc.sendPackets(sm);
								final S_SystemMessage sm2 = new S_SystemMessage(
										BinaryInputStream.Andy(""));
								member.sendPackets(sm2);
								failed = true;
							}

							if (honorMin > 0) {
								if ((pc.get_other().get_score() < honorMin)
										|| (member.get_other().get_score() < honorMin)) {// 積分需求
									final S_SystemMessage sm = new S_SystemMessage(
											TownReading.Andy(""));
									pc.sendPackets(sm);
									final S_SystemMessage sm2 = new S_SystemMessage(
											BinaryInputStream.Andy(""));
									member.sendPackets(sm2);
									failed = true;
								}
							}

							// A null faction fails. A set faction fails only when its c1_type is
							// zero or more and differs from powerType. With powerType 2, a type of
							// 1 fails while a type of 2 or -1 passes.
							if (powerType > 0) {
								if ((pc.get_c_power() == null)
										|| (member.get_c_power() == null)) {// 势力
									final S_SystemMessage sm = new S_SystemMessage(
											TownReading.Andy("") + typeName + BinaryInputStream.Andy(""));
									pc.sendPackets(sm);
									final S_SystemMessage sm2 = new S_SystemMessage(
											TownReading.Andy("") + typeName + BinaryInputStream.Andy(""));
									member.sendPackets(sm2);
									failed = true;

								} else if (((pc.get_c_power().get_c1_type() >= 0) && (pc
										.get_c_power().get_c1_type() != powerType)
										|| ((member.get_c_power()
												.get_c1_type() >= 0) && (member
												.get_c_power()
												.get_c1_type() != powerType)))) {// 势力
									final S_SystemMessage sm = new S_SystemMessage(
											TownReading.Andy("") + typeName + BinaryInputStream.Andy(""));
									pc.sendPackets(sm);
									final S_SystemMessage sm2 = new S_SystemMessage(
											TownReading.Andy("") + typeName + BinaryInputStream.Andy(""));
									member.sendPackets(sm2);
									failed = true;
								}
							}

							// This returns on the first member found with a failing rule. Earlier
							// members that passed have not been charged yet, because consumption
							// happens only in the later loop.
							if (failed) {
								pc.sendPackets(new S_CloseList(pc.getId()));
								return;
							}
							// isParty turns on only if at least one visible party member passed.
							// With none found, it stays false and neither the consumption nor the
							// teleport below runs, and the dialog is not closed.
							isParty = true;
						}
					}
				} else {
					// The solo path runs the same rules as the party path but only for pc, and the
					// messages go to pc alone.
					if (consumeOpen) {
						if (!pc.getInventory().checkItem(itemId, itemCount)) {// 檢查消耗道具
							final S_SystemMessage sm = new S_SystemMessage(
									TownReading.Andy(""));
							pc.sendPackets(sm);
							failed = true;
						}
					}

					// 最低等級需求
					if ((levelMin > 0) && (pc.getLevel() < levelMin)) {
						final S_SystemMessage sm = new S_SystemMessage(
								BinaryInputStream.Andy(""));
						pc.sendPackets(sm);
						failed = true;
					}

					// 最低轉生等級需求
					if ((turnLevelMin > 0) && (pc.getTurnLevel() < turnLevelMin)) {
						final S_SystemMessage sm = new S_SystemMessage(
								TownReading.Andy(""));
						pc.sendPackets(sm);
						failed = true;
					}

					if (honorMin > 0) {
						if (pc.get_other().get_score() < honorMin) {// 積分需求
							final S_SystemMessage sm = new S_SystemMessage(
									BinaryInputStream.Andy(""));
							pc.sendPackets(sm);
							failed = true;
						}
					}

					if (powerType > 0) {
						if (pc.get_c_power() == null) {// 势力
							final S_SystemMessage sm = new S_SystemMessage(
									TownReading.Andy("") + typeName + BinaryInputStream.Andy(""));
							pc.sendPackets(sm);
							failed = true;

						} else if ((pc.get_c_power().get_c1_type() >= 0)
								&& (pc.get_c_power().get_c1_type() != powerType)) {// 势力
							final S_SystemMessage sm = new S_SystemMessage(
									TownReading.Andy("") + typeName + BinaryInputStream.Andy(""));
							pc.sendPackets(sm);
							failed = true;
						}
					}

					// The checks above run to completion first, so the player sees every unmet
					// rule at once before the dialog closes.
					if (failed) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// single is set only after all solo checks pass, so the block below never
					// charges a player who failed.
					single = true;
				}
			}

			// 單人處理
			if (single) {
				// Items are taken only after every check passed, in the amount configured by
				// itemCount.
				if (consumeOpen) pc.getInventory().consumeItem(itemId, itemCount);
				// The duration is given in minutes but the effect takes milliseconds. For example,
				// 30 minutes becomes 30 × 1000 × 60 = 1,800,000, and that timer is what lets the
				// player re-enter freely at the 9614 check.
				if (durationMin > 0) { // 持續時間
					final S_SystemMessage sm = new S_SystemMessage(
							TownReading.Andy("") + durationMin
									+ BinaryInputStream.Andy(""));
					pc.sendPackets(sm);

					pc.setSkillEffect(9614, (durationMin * 1000 * 60));
					pc.sendPackets(new S_PacketBoxMapWindow(durationMin));
				}
				L1Teleport.teleport(pc, mapX, mapY,
						(short) mapId, 5, true);
			}
			// 組隊處理
			if (isParty) {
				// pc pays once here, outside the loop, while each matching visible member pays
				// inside it.
				if (consumeOpen) pc.getInventory().consumeItem(itemId, itemCount);
				for (final Iterator<L1PcInstance> iter = World.get()
						.getVisiblePlayer(pc).iterator(); iter
								.hasNext();) {
					final L1PcInstance member = iter.next();
					// This repeats the same membership test as the check loop, so the players
					// charged and moved match the players who were checked.
					if (pc.isInParty() && member.isInParty() && member.getParty().isMember(pc)) {// 同隊成員
						if (consumeOpen) member.getInventory().consumeItem(itemId, itemCount);

						if (durationMin > 0) { // 持續時間
							final S_SystemMessage sm2 = new S_SystemMessage(
									TownReading.Andy("") + durationMin
											+ BinaryInputStream.Andy(""));
							member.sendPackets(sm2);

							member.setSkillEffect(9614, (durationMin * 1000 * 60));
							final S_SystemMessage sm = new S_SystemMessage(
									TownReading.Andy("") + durationMin
											+ BinaryInputStream.Andy(""));
							pc.sendPackets(sm);

							// pc's timer and map window are set again for each member in the loop,
							// so the last member processed determines when pc's timer starts.
							pc.setSkillEffect(9614, (durationMin * 1000 * 60));
							pc.sendPackets(new S_PacketBoxMapWindow(durationMin));
							member.sendPackets(new S_PacketBoxMapWindow(durationMin));
						}

						// Each member is moved to the configured coordinates, and pc is teleported
						// again in every pass of the loop.
						L1Teleport.teleport(member, mapX, mapY,
								(short) mapId, 5, true);
						L1Teleport.teleport(pc, mapX, mapY,
								(short) mapId, 5, true);
					}
				}
			}
		}
	}

	/**
	 * talk builds the text values in a fixed order and sends them with the page. Any exception is
	 * logged, and in that case no page is sent.
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// The item template is looked up even when consumption is off. Its name is read only
			// when consumeOpen is true, so a missing template then ends in the catch below.
			final L1Item item = ItemTable.get().getTemplate(itemId);

			String open1 = ""; // 功能開關(顯示用)
			String open2 = ""; // 每日開放時間(顯示用)
			String open3 = ""; // 組隊開關(顯示用)
			String open4 = ""; // 組隊需求人數(顯示用)
			String open5 = ""; // 等級(顯示用)
			String open6 = ""; // 消耗道具名稱(顯示用)
			String open7 = ""; // 消耗道具數量(顯示用)
			String open8 = ""; // 持續時間(顯示用)
			String open9 = ""; // 傳送規定(顯示用)
			String open10 = ""; // 復活規定(顯示用)
			String open11 = ""; // 寵物規定(顯示用)
			String open12 = ""; // 召喚寵物規定(顯示用)
			String open13 = ""; // 轉生需求等級(顯示用)
			String open14 = ""; // 積分需求(顯示用)
			String open15 = ""; // 勢力名稱(顯示用)
			String open16 = ""; // 冷卻剩餘時間(顯示用)
			final String typeName = C1_Name_Table.get().get(powerType); // 國家名稱
			String time = ""; // 開放日(顯示用)

			// Each display value is one of two texts chosen by the matching config switch. The
			// numeric values are turned into strings by concatenating them with an empty string.
			open1 = ((mapOpen == true) ? TownReading.Andy("")
					: BinaryInputStream.Andy("")); // 功能開關(顯示用)
			// This shows the same hour range that action enforces, with the end hour displayed as
			// configured even though that hour itself is already closed.
			open2 = ((timeOpen == true) ? timeStart + TownReading.Andy("")
					+ timeEnd + BinaryInputStream.Andy("") : TownReading
							.Andy("")); // 每日開放時間(顯示用)
			open3 = ((partyOpen == true) ? BinaryInputStream.Andy("") : TownReading.Andy("")); // 組隊開關(顯示用)
			open4 = ((partyOpen == true) ? partyCount + BinaryInputStream.Andy("")
					: TownReading.Andy("")); // 組隊需求人數(顯示用)
			open5 = levelMin + ""; // 等級(顯示用)
			open6 = ((consumeOpen == true) ? item.getName() + "" : BinaryInputStream
					.Andy("")); // 消耗道具名稱(顯示用)
			open7 = ((consumeOpen == true) ? itemCount + "" : TownReading
					.Andy("")); // 消耗道具數量(顯示用)
			if (durationMin > 0) { // 持續時間
				open8 = durationMin + BinaryInputStream.Andy("");

			} else {
				open8 = TownReading.Andy("");
			}

			// These four values describe the rules of the destination map by reading the map that
			// _loc points to, rather than the config fields.
			open9 = ((_loc.getMap().isTeleportable() == true) ? BinaryInputStream
					.Andy("") : TownReading.Andy("")); // 傳送規定(顯示用)
			open10 = ((_loc.getMap().isUseResurrection() == true) ? BinaryInputStream
					.Andy("") : TownReading.Andy("")); // 復活規定(顯示用)
			open11 = ((_loc.getMap().isTakePets() == true) ? BinaryInputStream
					.Andy("") : TownReading.Andy("")); // 寵物規定(顯示用)
			open12 = ((_loc.getMap().isRecallPets() == true) ? BinaryInputStream
					.Andy("") : TownReading.Andy("")); // 召喚寵物規定(顯示用)
			open13 = turnLevelMin + ""; // 轉生需求等級(顯示用)
			open14 = honorMin + ""; // 積分需求(顯示用)

			// A powerType of 0 means no faction is required, so a fixed text replaces the faction
			// name.
			if (powerType == 0) {
				open15 = BinaryInputStream.Andy("");
			} else {
				open15 = typeName + ""; // 勢力名稱(顯示用)
			}

			// 開放日設置: 0為每日
			// ================================================================================================================
			switch (timeDay) {
			case 0:
				time = "";
				break;
			case 1:
				time = TownReading.Andy("");
				break;
			case 2:
				time = BinaryInputStream.Andy("");
				break;
			case 3:
				time = TownReading.Andy("");
				break;
			case 4:
				time = BinaryInputStream.Andy("");
				break;
			case 5:
				time = TownReading.Andy("");
				break;
			case 6:
				time = BinaryInputStream.Andy("");
				break;
			case 7:
				time = TownReading.Andy("");
				break;
			}
			// ================================================================================================================

			if (pc.getSkillEffectTimeSec(9714) <= 0) {
				// When no 9714 time remains, a fixed text is shown instead of a countdown.
				open16 = BinaryInputStream.Andy("");
			} else {
				// The remaining seconds are shown as whole minutes using integer division, for
				// example 59 seconds displays as 0.
				open16 = BinaryInputStream.Andy("") + (pc.getSkillEffectTimeSec(9714) / 60)
						+ TownReading.Andy("");
			}

			// The array order sets which value each slot in the page receives, so reordering it
			// changes the page's content.
			final String[] set = { open1, // 功能開關
					open2, // 每日開放時間
					open3, // 組隊開關
					open4, // 組隊需求人數
					open5, // 等級限制
					open6, // 消耗道具名稱
					open7, // 消耗道具數量
					open8, // 持續時間
					open9, // 傳送規定
					open10, // 復活規定
					open11, // 寵物規定
					open12, // 召喚寵物規定
					open13, // 轉生限制
					open14, // 積分限制
					open15, // 勢力名稱
					time, // 開放日
					open16 // 冷卻剩餘時間(分)
			};

			// This uses the configured page name when one was set, and a default page otherwise.
			if (_html != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), _html, set));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), 
						TownReading.Andy(""), set));

			}
		} catch (final Exception e) {
			// This logs the error and the stack trace, and the player gets no reply.
			_log.error(e.getLocalizedMessage(), e);
		}

	}

	/**
	 * The fixed code 3 is returned to whatever uses this executor's type().
	 */
	@Override
	public int type() {
		return 3;
	}
}
