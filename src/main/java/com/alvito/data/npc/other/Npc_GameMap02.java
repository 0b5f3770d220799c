/*
 * Runs an NPC that shows the entry rules for one configured teleport destination and, on its one
 * handled command, checks those rules and teleports the player or their visible party members
 * there. Every rule comes from ConfigGameMap02 values copied into static finals when the class
 * loads, so config changes need a reload. talk fills a 17-slot string array for the page named by
 * set_set. action gates on effect 9702, the open switch, the time window and effect 9602, then
 * runs solo or party checks. It consumes items, starts the 9602 timer and teleports only after
 * those checks pass.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigFactionKill_2;
import com.alvito.config.ConfigGameMap02;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.EzpayReading1;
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

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 新傳送地圖傳送器
 * 
 */
public class Npc_GameMap02 extends NpcExecutor {

	/**
	 * Written to only by talk's catch block; action lets its exceptions propagate.
	 */
	private static final Log _log = LogFactory
			.getLog(Npc_GameMap02.class);

	/** 傳送地圖開關 */
	private static final boolean mapOpen = ConfigGameMap02.GameMapOpen;
	/** 時間開關 */
	private static final boolean timeOpen = ConfigGameMap02.GameTimeOpen;
	/** 開始時間 */
	private static final int timeStart = ConfigGameMap02.GameTimeStart;
	/** 結束時間 */
	private static final int timeEnd = ConfigGameMap02.GameTimeEnd;
	/** 組隊開關 */
	private static final boolean partyOpen = ConfigGameMap02.GameMapParty;
	/** 隊伍人數 */
	private static final int partyCount = ConfigGameMap02.GameMapPartyCount;
	/** 最小等級 */
	private static final int levelLimit = ConfigGameMap02.GameMapLevel;
	/** 消耗開關 */
	private static final boolean consumeOpen = ConfigGameMap02.GameMapConsume;
	/** 傳送地圖道具 */
	private static final int mapItemId = ConfigGameMap02.GameMapItem;
	/** 傳送地圖道具數量 */
	private static final int itemCount = ConfigGameMap02.GameMapCount;
	/** 傳送地圖時間 */
	private static final int time = ConfigGameMap02.GameMapTime;
	/** 最小轉生次數 */
	private static final int turnLevel = ConfigGameMap02.GameMapTurnLevel;
	/** 最小榮譽積分 */
	private static final int honor = ConfigGameMap02.GameMapHonor;
	
	/** 傳送點X */
	private static final int locationX = ConfigGameMap02.GameX;
	/** 傳送點Y */
	private static final int locationY = ConfigGameMap02.GameY;
	/** 傳送點MAPID */
	private static final int mapId = ConfigGameMap02.GameMapId;

	/** 傳送點座標 */
	private L1Location location = new L1Location(locationX,
			locationY, mapId);
	
	/** 限定的 C1 類型 (0 為不限) */
	private static final int kyoId = ConfigGameMap02.GameMapKyo;
	/** 時間類型 */
	private static final int dayOfWeek = ConfigGameMap02.GameTimeDay;

	/**
	 * Filled by set_set from the NPC's settings; while it is null, talk sends its built-in page
	 * name instead.
	 */
	private String htmlId;

	/**
	 * The constructor is private, so this factory is the only way in, and each call returns a
	 * separate instance with its own htmlId.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap02();
	}

	private Npc_GameMap02() {
	}

	/**
	 * Builds the info array from config values and destination-map flags, then sends it as the
	 * dialog's fill-in values; any exception is logged and no dialog is sent.
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			String[] info = new String[17];
			final L1Item item = ItemTable.get()
					.getTemplate(mapItemId);
			final String kyoName = C1_Name_Table.get().get(kyoId);
			
			// Pre-filling keeps every slot non-null, so a dayOfWeek code outside 0 to 7 leaves
			// info[15] empty rather than null.
			info[0] = "";
			info[1] = "";
			info[2] = "";
			info[3] = "";
			info[4] = "";
			info[5] = "";
			info[6] = "";
			info[7] = "";
			info[8] = "";
			info[9] = "";
			info[10] = "";
			info[11] = "";
			info[12] = "";
			info[13] = "";
			info[14] = "";
			info[15] = "";
			info[16] = "";
			info[0] = (mapOpen ? EzpayReading1.Andy("")
					: ConfigFactionKill_2.Andy(""));
			// Shows the hour window as start and end joined by text, for example 18 and 22 when
			// those are the configured hours.
			info[1] = (timeOpen ? timeStart
					+ EzpayReading1.Andy("") + timeEnd
							+ ConfigFactionKill_2.Andy("") : EzpayReading1.Andy(""));
			info[2] = partyOpen ? ConfigFactionKill_2.Andy("") : EzpayReading1.Andy("");
			info[3] = partyOpen ? partyCount + ConfigFactionKill_2.Andy("") : EzpayReading1.Andy("");
			info[4] = levelLimit + "";
			// item comes from ItemTable for mapItemId; when consumeOpen is set and no template
			// exists, getName throws here and the catch below ends talk.
			info[5] = consumeOpen ? String.valueOf(item.getName()) : ConfigFactionKill_2.Andy("");
			info[6] = consumeOpen ? itemCount + "" : EzpayReading1.Andy("");
			info[7] = time > 0 ? time + ConfigFactionKill_2.Andy("") : EzpayReading1.Andy("");
			// These four slots read flags from the destination map held in location, not from the
			// NPC's own map.
			info[8] = location.getMap().isTeleportable() ? ConfigFactionKill_2.Andy("") : EzpayReading1.Andy("");
			info[9] = location.getMap().isUseResurrection() ? ConfigFactionKill_2.Andy("") : EzpayReading1.Andy("");
			info[10] = location.getMap().isTakePets() ? ConfigFactionKill_2.Andy("") : EzpayReading1.Andy("");
			info[11] = location.getMap().isRecallPets() ? ConfigFactionKill_2.Andy("")
					: EzpayReading1.Andy("");
			info[12] = turnLevel + "";
			info[13] = honor + "";
			info[14] = kyoId == 0 ? ConfigFactionKill_2.Andy("") : String.valueOf(kyoName);
			// Maps the weekday code to display text; 0 means every day and gets an empty slot.
			switch (dayOfWeek) {
			case 0:
				info[15] = "";
				break;

			case 1:
				info[15] = EzpayReading1.Andy("");
				break;

			case 2:
				info[15] = ConfigFactionKill_2.Andy("");
				break;

			case 3:
				info[15] = EzpayReading1.Andy("");
				break;

			case 4:
				info[15] = ConfigFactionKill_2.Andy("");
				break;

			case 5:
				info[15] = EzpayReading1.Andy("");
				break;

			case 6:
				info[15] = ConfigFactionKill_2.Andy("");
				break;

			case 7:
				info[15] = EzpayReading1.Andy("");
				break;

			default:
				break;
			}
			// Shows the player's remaining effect 9702 time in whole minutes, since integer
			// division by 60 drops seconds: 150 seconds shows 2.
			if (pc.getSkillEffectTimeSec(9702) > 0) {
				info[16] = ConfigFactionKill_2.Andy("") + (pc
						.getSkillEffectTimeSec(9702) / 60)
						+ EzpayReading1.Andy("");
			} else {
				info[16] = ConfigFactionKill_2.Andy("");
			}
			if (htmlId != null) { // 有設定 HTML 才使用
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, info));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), EzpayReading1.Andy(""), info));
			}

		} catch (Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Handles only the command matched below; any other cmd falls through every branch and does
	 * nothing, and amount is not read.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		boolean isNpcBuy = false;
		boolean isErr = false;
		boolean isSingle = false;
		boolean isParty = false;
		
		final String kyoName = C1_Name_Table.get().get(kyoId);
		String dayOfWeek_1 = "";
		
		// dayOfWeek_1 is used only in the message sent when the time window check fails; code 0
		// leaves it empty.
		switch (dayOfWeek) {
		case 1:
			dayOfWeek_1 = ConfigFactionKill_2.Andy("");
			break;

		case 2:
			dayOfWeek_1 = EzpayReading1.Andy("");
			break;

		case 3:
			dayOfWeek_1 = ConfigFactionKill_2.Andy("");
			break;

		case 4:
			dayOfWeek_1 = EzpayReading1.Andy("");
			break;

		case 5:
			dayOfWeek_1 = ConfigFactionKill_2.Andy("");
			break;

		case 6:
			dayOfWeek_1 = EzpayReading1.Andy("");
			break;

		case 7:
			dayOfWeek_1 = ConfigFactionKill_2.Andy("");
			break;

		default:
			break;
		}
		if (cmd.equalsIgnoreCase(EzpayReading1.Andy(""))) {
			// A player under effect 9702 is refused before any other check and told the remaining
			// minutes.
			if (pc.hasSkillEffect(9702)) {
				pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
						+ (pc.getSkillEffectTimeSec(9702) / 60) + EzpayReading1.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId())); // 關閉對話窗
				return;
			}
			if (!mapOpen) {
				pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId())); // 關閉對話窗
				return;
			}
			// Since && binds tighter than ||, the test has two alternatives: the configured
			// weekday plus the hour range, or code 0 plus the hour range alone. The end hour is
			// exclusive, so start 18 and end 22 admits hours 18 to 21.
			if (timeOpen) {
				if (dayOfWeek != 0
						&& GetNowTime.GetNowDayWeek() == dayOfWeek
						&& GetNowTime.GetNowHour() >= timeStart
						&& GetNowTime.GetNowHour() <= (timeEnd - 1) || 
						dayOfWeek == 0 && GetNowTime.GetNowHour() >= timeStart
						&& GetNowTime.GetNowHour() <= (timeEnd - 1)) {
					isNpcBuy = true;
				} else {
					pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")
							+ dayOfWeek_1
							+ ConfigFactionKill_2.Andy("") + timeStart
							+ EzpayReading1.Andy("") + timeEnd
							+ ConfigFactionKill_2.Andy("")));
					pc.sendPackets(new S_CloseList(pc.getId())); // 關閉對話窗
					return;
				}
			
			} else {
				isNpcBuy = true;
			}
			// A player who still has effect 9602 from an earlier entry goes straight in, skipping
			// party, level, item and C1 checks and paying nothing.
			if (pc.hasSkillEffect(9602)) { // 已經有傳送地圖狀況
				L1Teleport.teleport(pc, locationX, locationY, // 直接傳送
						(short) mapId, 5, true);
				return;
			}
			// 開啟需要組隊
			if (isNpcBuy) {
				if (partyOpen) {
					// Being outside any party ends the request here, before any member is looked
					// at.
					if (!pc.isInParty()) {
						pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
								+ partyCount
								+ EzpayReading1.Andy("")));
						pc.sendPackets(new S_CloseList(pc.getId())); // 關閉對話窗
						return;
					}
					// Only party members visible to pc take part; members out of view are neither
					// checked, charged nor teleported. If none is found, isParty stays false and
					// nothing happens.
					for (final Iterator<L1PcInstance> iter = World.get()
							.getVisiblePlayer(pc).iterator(); iter.hasNext();) {
						final L1PcInstance visiblePc = iter.next();
						if (pc.isInParty() // 有組隊
								&& visiblePc.getParty() != null
								&& visiblePc.getParty()
								.isMember(pc)) {
							// The size check uses the whole party's member count, not how many
							// members are visible.
							if (pc.getParty().getNumOfMembers() < partyCount) {
								pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
								isErr = true;
							}
							// Each check must pass for both pc and the member being looked at, and
							// each failure messages both of them.
							if (consumeOpen && (!pc.getInventory()
									.checkItem(mapItemId,
											itemCount) || !visiblePc.getInventory()
									.checkItem(mapItemId,
											itemCount))) {
								pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")));
								visiblePc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
								isErr = true;
							}
							if ((levelLimit > 0)
									&& (pc.getLevel() < levelLimit || visiblePc.getLevel() < levelLimit)) {
								pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")));
								visiblePc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
								isErr = true;
							}
							if ((turnLevel > 0)
									&& (pc.getTurnLevel() < turnLevel || visiblePc.getTurnLevel() < turnLevel)) {
								pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")));
								visiblePc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
								isErr = true;
							}
							if (honor > 0
									&& (pc.get_other().get_score() < honor || visiblePc.get_other().get_score() < honor)) {
								pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")));
								visiblePc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
								isErr = true;
							}
							// A member passes the C1 check when their c1 type is negative or
							// equals kyoId; a null c_power always fails.
							if (kyoId > 0) {
								if (pc.get_c_power() == null||visiblePc .get_c_power() == null) {
									pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
											+ kyoName + EzpayReading1.Andy("")));
									visiblePc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
											+ kyoName + EzpayReading1.Andy("")));
									isErr = true;
								} else if (pc.get_c_power().get_c1_type() >= 0
										&& pc.get_c_power().get_c1_type() != kyoId||
										visiblePc .get_c_power().get_c1_type() >= 0
												&& visiblePc .get_c_power().get_c1_type() != kyoId){
									pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
											+ kyoName + EzpayReading1.Andy("")));
									visiblePc .sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
											+ kyoName + EzpayReading1.Andy("")));
									isErr = true;
								}
							}
							// Stops at the first member with any failure, before anything has been
							// consumed, so a refused party loses nothing.
							if (isErr) {
								pc.sendPackets(new S_CloseList(pc.getId())); // 關閉對話窗
								return;
							}
							isParty = true;
						}
					}

				} else { // 未開啟需要組隊
					// Solo path: runs every check so the player gets one message per unmet rule,
					// then closes the dialog once if any failed.
					if (consumeOpen && !pc.getInventory().checkItem(mapItemId,
							itemCount)) {
						pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")));
						isErr = true;
					}
					if (levelLimit > 0 && pc.getLevel() < levelLimit) {
						pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
						isErr = true;
					}
					if ((turnLevel > 0)
							&& (pc.getTurnLevel() < turnLevel)) {
						pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")));
						isErr = true;
					}
					if (honor > 0
							&& (pc.get_other().get_score() < honor)) {
						pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
						isErr = true;
					}
					if (kyoId > 0) {
						if (pc.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
									+ kyoName + EzpayReading1.Andy("")));
							isErr = true;
						} else if (pc.get_c_power().get_c1_type() >= 0
								&& pc.get_c_power().get_c1_type() != kyoId) {
							pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
									+ kyoName + EzpayReading1.Andy("")));
							isErr = true;
						}
					}
					if (isErr) {
						pc.sendPackets(new S_CloseList(pc.getId())); // 關閉對話窗
						return;
					}
					isSingle = true;
				}
			}

			if (isSingle) { // 符合需求條件傳送
				// Item consumption happens only here, after every solo check has passed.
				if (consumeOpen) pc.getInventory().consumeItem(mapItemId, itemCount);
				if (time > 0) {
					pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
							+ time + EzpayReading1.Andy("")));
					// time is in minutes and is multiplied by 60000 for the effect length, so 30
					// gives 1800000; effect 9602 is what lets the shortcut above skip the checks
					// on a later visit.
					pc.setSkillEffect(9602, time * 1000 * 60);
					pc.sendPackets(new S_PacketBoxMapWindow(time));
				}
				L1Teleport.teleport(pc, locationX, locationY, (short) mapId,
						5, true);
			}
			if (isParty) {// 組隊傳送
				// pc is charged once before the loop; each visible member is then charged
				// separately inside it.
				if (consumeOpen) pc.getInventory().consumeItem(mapItemId, itemCount);
				for (final Iterator<L1PcInstance> iter = World.get()
						.getVisiblePlayer(pc).iterator(); iter.hasNext();) {
					final L1PcInstance visiblePc = iter.next();
					if (pc.isInParty() && visiblePc.getParty() != null
							&& visiblePc.getParty().isMember(pc)) {
						if (consumeOpen) visiblePc.getInventory().consumeItem(mapItemId, itemCount);
						if (time > 0) {
							visiblePc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
									+ time + EzpayReading1.Andy("")));
							// pc's timer, messages and teleport repeat for each member found, so
							// pc ends at the same destination however many members there are.
							visiblePc.setSkillEffect(9602, time * 1000 * 60);
							pc.sendPackets(new S_SystemMessage(ConfigFactionKill_2.Andy("")
									+ time + EzpayReading1.Andy("")));
							pc.setSkillEffect(9602, time * 1000 * 60);
							pc.sendPackets(new S_PacketBoxMapWindow(time));
							visiblePc.sendPackets(new S_PacketBoxMapWindow(time));
						}
						L1Teleport.teleport(visiblePc, locationX, locationY, (short) mapId,
								5, true);
						L1Teleport.teleport(pc, locationX, locationY, (short) mapId,
								5, true);
						
					}
				}
			}
		}
	}

	/**
	 * Takes the page name from index 1; a null or shorter array throws inside the try, and the
	 * exception is ignored, leaving htmlId unchanged.
	 */
	@Override
	public void set_set(final String set[]) {
		try {
			this.htmlId = set[1];
		} catch (final Exception e) {
		}
	}

	/**
	 * Returns a fixed value of 3 for every instance.
	 */
	@Override
	public int type() {
		return 3;
	}

}
