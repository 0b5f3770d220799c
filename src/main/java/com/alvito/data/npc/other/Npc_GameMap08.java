/*
 * Runs an NPC that controls teleports to one map set in ConfigGameMap08. talk fills a 17-entry
 * info array from static settings and from the target map's flags, then sends it with the HTML id
 * given to set_set or with a default id. action handles one command. It checks cooldown effect
 * 9708, whether the map is open and the hour and weekday window, then checks item, level, turn
 * level, score and c1 type requirements for the caller alone or for each visible party member.
 * Once every check passes it consumes items, starts effect 9608 for the configured minutes and
 * teleports.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap08;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1HateList;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.shop.L1ShopBuyOrderList;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_GameMap08 extends NpcExecutor {

	private static final Log log = LogFactory.getLog(Npc_GameMap08.class);

	/**
	 * Built per instance from the same coordinates as x, y and mapId; talk reads only its map's
	 * teleport, resurrection and pet flags.
	 */
	private L1Location location = new L1Location(ConfigGameMap08.GameX,
			ConfigGameMap08.GameY, ConfigGameMap08.GameMapId);

	/**
	 * These settings are static finals, so they are read from ConfigGameMap08 once, when the class
	 * initializes, and later config changes are not seen here.
	 */
	private static final boolean mapOpen = ConfigGameMap08.GameMapOpen;

	private static final boolean timeOpen = ConfigGameMap08.GameTimeOpen;

	private static final int startHour = ConfigGameMap08.GameTimeStart;

	private static final int endHour = ConfigGameMap08.GameTimeEnd;

	private static final boolean party = ConfigGameMap08.GameMapParty;

	private static final int partyCount = ConfigGameMap08.GameMapPartyCount;

	private static final int level = ConfigGameMap08.GameMapLevel;

	private static final boolean consume = ConfigGameMap08.GameMapConsume;

	private static final int itemId = ConfigGameMap08.GameMapItem;

	private static final int itemCount = ConfigGameMap08.GameMapCount;

	private static final int time = ConfigGameMap08.GameMapTime;

	private static final int turnLevel = ConfigGameMap08.GameMapTurnLevel;

	private static final int honor = ConfigGameMap08.GameMapHonor;

	private static final int x = ConfigGameMap08.GameX;

	private static final int y = ConfigGameMap08.GameY;

	private static final int mapId = ConfigGameMap08.GameMapId;

	private static final int mapKyo = ConfigGameMap08.GameMapKyo;

	/**
	 * Zero means every day; a value from 1 to 7 must equal GetNowDayWeek() for entry and also
	 * picks the day label shown in messages.
	 */
	private static final int day = ConfigGameMap08.GameTimeDay;

	/**
	 * Set by set_set; while null, talk falls back to a default page id.
	 */
	private String htmlId = null;

	/**
	 * Private, so instances come only from get().
	 */
	private Npc_GameMap08() {
	}

	/**
	 * Checks run in a fixed order, and each failure sends its message, closes the dialog and
	 * returns, so nothing is consumed until every check has passed.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		// isOK marks a passed time window, isYes collects any failed requirement, and isYes1 or
		// isYesParty picks solo or party entry once all checks pass.
		boolean isOK = false;
		boolean isYes = false;
		boolean isYes1 = false;
		boolean isYesParty = false;

		String day0 = C1_Name_Table.get().get(mapKyo);
		String day1 = "";
		String actionCmd = cmd;

		// 判斷開放日期
		switch (day) {
		case 7:
			day1 = L1HateList.decode("");
			break;

		case 6:
			day1 = L1ShopBuyOrderList.decode("");
			break;

		case 5:
			day1 = L1HateList.decode("");
			break;

		case 4:
			day1 = L1ShopBuyOrderList.decode("");
			break;

		case 3:
			day1 = L1HateList.decode("");
			break;

		case 2:
			day1 = L1ShopBuyOrderList.decode("");
			break;

		case 1:
			day1 = L1HateList.decode("");
			break;
		}

		// Only this one command string triggers anything; any other cmd leaves every flag false
		// and the method ends without sending anything.
		if (actionCmd.equalsIgnoreCase(L1ShopBuyOrderList.decode(""))) {

			// A running effect 9708 blocks entry; its remaining seconds are shown as whole minutes
			// by integer division, e.g. 150 seconds shows 2.
			if (pc.hasSkillEffect(9708)) {
				pc.sendPackets(new S_SystemMessage(
						L1HateList.decode("")
						+ pc.getSkillEffectTimeSec(9708)
						/ 60
						+ L1ShopBuyOrderList.decode("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// 判斷系統開放
			if (!mapOpen) {
				pc.sendPackets(new S_SystemMessage(
						L1HateList.decode("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			// 判斷時間開放
			if (timeOpen) {
				// The end hour is exclusive: with startHour 20 and endHour 22, entry is allowed
				// during hours 20 and 21 and refused from 22 on.
				if (day != 0 && GetNowTime.GetNowDayWeek() == day
						&& GetNowTime.GetNowHour() >= startHour
						&& GetNowTime.GetNowHour() <= endHour - 1) {
					isOK = true;
				} else if (day == 0 && GetNowTime.GetNowHour() >= startHour
						&& GetNowTime.GetNowHour() <= endHour - 1) {
					isOK = true;
				} else {
					pc.sendPackets(new S_SystemMessage(
							L1ShopBuyOrderList.decode("") + day1
							+ L1HateList.decode("") + startHour
							+ L1ShopBuyOrderList.decode("")
							+ endHour
							+ L1HateList.decode("")));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			} else {
				isOK = true;
			}

			// Entry sets effect 9608 for the stay time, so a player still holding it goes straight
			// back in, skipping the party, item, level and c1 checks and paying nothing; the open
			// and time gates still apply because they run first.
			if (pc.hasSkillEffect(9608)) {
				L1Teleport.teleport(pc, x, y, (short) mapId, 5, true);
				return;
			}

			// 判斷參數開放
			if (isOK) {
				// 組隊判斷
				if (party) {
					// 非隊伍狀態。
					if (!pc.isInParty()) {
						pc.sendPackets(new S_SystemMessage(
								L1HateList.decode("")
								+ partyCount
								+ L1ShopBuyOrderList.decode("")));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// 隊伍狀態判斷
					for (final L1PcInstance otherPc : World.get()
							.getVisiblePlayer(pc)) {
						if (pc.isInParty()
								&& otherPc.isInParty() && otherPc.getParty().isMember(pc)) {
							// A party smaller than partyCount marks a failure; this runs once for
							// each visible member checked, so the message can arrive more than
							// once.
							if (pc.getParty().getNumOfMembers() < partyCount) {
								pc.sendPackets(new S_SystemMessage(
										L1ShopBuyOrderList.decode("")));
								isYes = true;
							}
							if (consume) {
								if (!pc.getInventory().checkItem(itemId,
										itemCount)
										|| !otherPc.getInventory()
												.checkItem(itemId,
														itemCount)) {
									pc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")));
									otherPc.sendPackets(new S_SystemMessage(
											L1ShopBuyOrderList.decode("")));
									isYes = true;
								}
							}
							if (level > 0) {
								if (pc.getLevel() < level
										|| otherPc.getLevel() < level) {
									pc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")));
									otherPc.sendPackets(new S_SystemMessage(
											L1ShopBuyOrderList.decode("")));
									isYes = true;
								}
							}
							if (turnLevel > 0) {
								if (pc.getTurnLevel() < turnLevel
										|| otherPc.getTurnLevel() < turnLevel) {
									pc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")));
									otherPc.sendPackets(new S_SystemMessage(
											L1ShopBuyOrderList.decode("")));
									isYes = true;
								}
							}
							if (honor > 0) {
								if (pc.get_other().get_score() < honor
										|| otherPc.get_other().get_score() < honor) {
									pc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")));
									otherPc.sendPackets(new S_SystemMessage(
											L1ShopBuyOrderList.decode("")));
									isYes = true;
								}
							}
							// With mapKyo above zero, both players need a c_power record; a
							// negative c1 type passes, and any other type must equal mapKyo.
							// Because && binds tighter than ||, either player failing that pair
							// rejects both.
							if (mapKyo > 0) {
								if (pc.get_c_power() == null
										|| otherPc.get_c_power() == null) {
									pc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")
											+ day0
											+ L1ShopBuyOrderList.decode("")));
									otherPc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")
											+ day0
											+ L1ShopBuyOrderList.decode("")));
									isYes = true;
								} else if (pc.get_c_power().get_c1_type() >= 0
										&& pc.get_c_power().get_c1_type() != mapKyo
										|| otherPc.get_c_power()
												.get_c1_type() >= 0
										&& otherPc.get_c_power()
												.get_c1_type() != mapKyo) {
									pc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")
											+ day0
											+ L1ShopBuyOrderList.decode("")));
									otherPc.sendPackets(new S_SystemMessage(
											L1HateList.decode("")
											+ day0
											+ L1ShopBuyOrderList.decode("")));
									isYes = true;
								}
							}
							// The first member with any failed requirement ends the command before
							// anything is consumed; a member that passes sets isYesParty and the
							// loop moves on.
							if (isYes) {
								pc.sendPackets(new S_CloseList(pc.getId()));
								return;
							}
							isYesParty = true;
						}
					}
				} else {
					// The solo path applies the same requirements to the caller only, collecting
					// every failure message before closing the dialog.
					if (consume) {
						if (!pc.getInventory().checkItem(itemId, itemCount)) {
							pc.sendPackets(new S_SystemMessage(L1HateList
									.decode("")));
							isYes = true;
						}
					}
					if (level > 0) {
						if (pc.getLevel() < level) {
							pc.sendPackets(new S_SystemMessage(L1ShopBuyOrderList
									.decode("")));
							isYes = true;
						}
					}
					if (turnLevel > 0) {
						if (pc.getTurnLevel() < turnLevel) {
							pc.sendPackets(new S_SystemMessage(L1HateList
									.decode("")));
							isYes = true;
						}
					}
					if (honor > 0) {
						if (pc.get_other().get_score() < honor) {
							pc.sendPackets(new S_SystemMessage(L1ShopBuyOrderList
									.decode("")));
							isYes = true;
						}
					}
					if (mapKyo > 0) {
						if (pc.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(L1HateList
									.decode("")
									+ day0 + L1ShopBuyOrderList.decode("")));
							isYes = true;
						} else if (pc.get_c_power().get_c1_type() >= 0
								&& pc.get_c_power().get_c1_type() != mapKyo) {
							pc.sendPackets(new S_SystemMessage(L1HateList
									.decode("")
									+ day0 + L1ShopBuyOrderList.decode("")));
							isYes = true;
						}
					}
					if (isYes) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					isYes1 = true;
				}
			}
		}

		// Solo entry: the stay time is in minutes and is converted to milliseconds for effect
		// 9608, e.g. 30 becomes 1,800,000.
		if (isYes1) {
			if (consume) pc.getInventory().consumeItem(itemId, itemCount);
			if (time > 0) {
				pc.sendPackets(new S_SystemMessage(L1HateList.decode("")
						+ time + L1ShopBuyOrderList.decode("")));
				pc.setSkillEffect(9608, time * 1000 * 60);
				pc.sendPackets(new S_PacketBoxMapWindow(time));
			}
			L1Teleport.teleport(pc, x, y, (short) mapId, 5, true);
		}

		// Party entry: the caller pays once, then each visible party member pays, gets effect 9608
		// and is teleported; the caller's effect, map window packet and teleport are repeated for
		// each such member.
		if (isYesParty) {
			if (consume) pc.getInventory().consumeItem(itemId, itemCount);
			for (final L1PcInstance otherPc : World.get()
					.getVisiblePlayer(pc)) {
				if (pc.isInParty() && otherPc.isInParty() && otherPc.getParty().isMember(pc)) {
					if (consume) otherPc.getInventory().consumeItem(itemId, itemCount);
					if (time > 0) {
						otherPc.sendPackets(new S_SystemMessage(
								L1HateList.decode("")
								+ time + L1ShopBuyOrderList.decode("")));
						otherPc.setSkillEffect(9608, time * 1000 * 60);
						pc.sendPackets(new S_SystemMessage(
								L1HateList.decode("")
								+ time + L1ShopBuyOrderList.decode("")));
						pc.setSkillEffect(9608, time * 1000 * 60);
						pc.sendPackets(new S_PacketBoxMapWindow(time));
						otherPc.sendPackets(new S_PacketBoxMapWindow(time));
					}
					L1Teleport.teleport(otherPc, x, y, (short) mapId, 5,
							true);
					L1Teleport.teleport(pc, x, y, (short) mapId, 5, true);
				}
			}
		}
	}

	private int countPlayersOnMap(final short mapid) {
		int count = 0;

		for (final Iterator<?> iter = World.get()
				.getVisibleObjects(mapid).values().iterator(); iter.hasNext();) {
			final Object object = iter.next();
			if (object instanceof L1PcInstance) {
				final L1PcInstance player = (L1PcInstance) object;
				if (player != null) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Returns a new executor on each call; each instance gets its own htmlId through its own
	 * set_set.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap08();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// When consume is on and itemId has no template, item.getName() throws; the exception
			// is caught and logged, and no dialog is sent.
			final L1Item item = ItemTable.get().getTemplate(itemId);
			final String day0 = C1_Name_Table.get().get(mapKyo);

			String isOpen = "";
			String isTime = "";
			String isParty = "";
			String partyCount0 = "";
			String level0 = "";
			String item0 = "";
			String itemCount0 = "";
			String time0 = "";
			String isTeleport = "";
			String isUseResurrection = "";
			String isTakePets = "";
			String isRecallPets = "";
			String turnLevel0 = "";
			String honor0 = "";
			String day1 = "";
			String day2 = "";
			String doing = "";

			// 設置系統開放資料
			isOpen = mapOpen ? L1HateList.decode("")
					: L1ShopBuyOrderList.decode("");
			// 設置時間開放資料
			isTime = timeOpen ? "" + startHour + L1HateList.decode("") + endHour
					+ L1ShopBuyOrderList.decode("") : L1HateList.decode("");
			// 設置組隊開放資料
			isParty = party ? L1ShopBuyOrderList.decode("") : L1HateList
					.decode("");
			// 設置隊伍人數資料
			partyCount0 = party ? "" + partyCount + L1ShopBuyOrderList.decode("")
					: L1HateList.decode("");
			// 設置等級資料
			level0 = "" + level;
			// 設置道具名稱資料
			item0 = consume ? "" + item.getName() : L1ShopBuyOrderList.decode("");
			// 設置道具數量資料
			itemCount0 = consume ? "" + itemCount : L1HateList.decode("");
			// 設置時間資料
			time0 = time > 0 ? time + L1ShopBuyOrderList.decode("") : L1HateList
					.decode("");
			// 設置傳送限制資料
			isTeleport = location.getMap().isTeleportable() ? L1ShopBuyOrderList
					.decode("") : L1HateList.decode("");
			// 設置復活術限制資料
			isUseResurrection = location.getMap().isUseResurrection() ? L1ShopBuyOrderList
					.decode("") : L1HateList.decode("");
			// 設置攜帶寵物限制資料
			isTakePets = location.getMap().isTakePets() ? L1ShopBuyOrderList
					.decode("") : L1HateList.decode("");
			// 設置召喚寵物限制資料
			isRecallPets = location.getMap().isRecallPets() ? L1ShopBuyOrderList
					.decode("") : L1HateList.decode("");

			// 轉身等級資料。
			turnLevel0 = "" + turnLevel;

			// 設置名譽資料資料
			honor0 = "" + honor;
			// 設置C1類型限制資料
			if (mapKyo == 0) {
				// Here day1 holds the c1 name looked up from C1_Name_Table, or a fixed label when
				// mapKyo is 0.
				day1 = L1ShopBuyOrderList.decode("");
			} else {
				day1 = "" + day0;
			}

			// day2 stays empty for every-day access and for values outside 1 to 7.
			if (day == 0) {
				day2 = "";
			} else {
				switch (day) {
				case 7:
					day2 = L1HateList.decode("");
					break;

				case 6:
					day2 = L1ShopBuyOrderList.decode("");
					break;

				case 5:
					day2 = L1HateList.decode("");
					break;

				case 4:
					day2 = L1ShopBuyOrderList.decode("");
					break;

				case 3:
					day2 = L1HateList.decode("");
					break;

				case 2:
					day2 = L1ShopBuyOrderList.decode("");
					break;

				case 1:
					day2 = L1HateList.decode("");
					break;
				}
			}

			// 設置冷卻時間資訊
			if (pc.getSkillEffectTimeSec(9708) > 0) {
				doing = (L1ShopBuyOrderList.decode("")
						+ pc.getSkillEffectTimeSec(9708) / 60 + L1HateList
						.decode(""));
			} else {
				doing = L1ShopBuyOrderList.decode("");
			}

			// The entries are sent by position, so adding or reordering one changes which value
			// every later slot of the page receives.
			final String[] info = new String[] { isOpen, isTime, isParty,
					partyCount0, level0, item0, itemCount0, time0, isTeleport,
					isUseResurrection, isTakePets, isRecallPets, turnLevel0,
					honor0, day1, day2, doing };

			// Uses the id given through set_set when there is one, otherwise the built-in default
			// page.
			if (this.htmlId != null) { // 有顯示HTML
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), this.htmlId,
						info));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
						L1HateList.decode(""), info));
			}

		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void set_set(final String[] set) {
		try {
			this.htmlId = set[1];

		} catch (final Exception e) {
		}
	}
}
