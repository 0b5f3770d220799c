/*
 * Runs an NPC that controls entry to one configured instance map. talk fills a 17-value HTML page
 * describing the map's settings and the player's remaining wait, then sends it. action handles the
 * entry command in a fixed order. It refuses a player under effect 9701, a closed switch or a time
 * outside the window. It lets a player who still has effect 9601 straight in. Otherwise it checks
 * the player alone, or each visible party member paired with the player. Only after every check
 * passes does it consume items, set effect 9601 and teleport. All settings are static values read
 * from config once, when the class loads.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap01;
import com.alvito.config.ConfigSpecialPotion05;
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
import com.alvito.server.templates.L1PetType;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances come only from get(), and set_set fills htmlName on each instance, so each NPC keeps
 * its own page name.
 */
public class Npc_GameMap01 extends NpcExecutor {

	// --[[ Map / 副本配置共用變數 ]]--//

	/** 副本動作 */
	private static final boolean mapOpen = ConfigGameMap01.GameMapOpen;
	/**
	 * When true, action also requires the hour to fall in timeStart..timeEnd-1 and, if timeDay is
	 * non-zero, the weekday to equal timeDay.
	 */
	private static final boolean timeOpen = ConfigGameMap01.GameTimeOpen;
	/** 副本組隊 */
	private static final boolean mapParty = ConfigGameMap01.GameMapParty;
	/**
	 * Minimum party size, compared with the party's member count only when mapParty is true.
	 */
	private static final int mapPartyCount = ConfigGameMap01.GameMapPartyCount;
	/** 副本門檻 */
	private static final int mapLevel = ConfigGameMap01.GameMapLevel;
	/**
	 * Like mapLevel and mapHonor, this threshold is tested in action only when it is greater than
	 * zero, so zero or below turns its check off.
	 */
	private static final int mapTurnLevel = ConfigGameMap01.GameMapTurnLevel;
	private static final int mapHonor = ConfigGameMap01.GameMapHonor;
	/**
	 * Camp id looked up in C1_Name_Table for messages; 0 shows fixed text in talk and skips the
	 * camp check in action.
	 */
	private static final int mapPowerType = ConfigGameMap01.GameMapKyo;
	/** 副本耗材 */
	private static final boolean mapConsume = ConfigGameMap01.GameMapConsume;
	private static final int timeStart = ConfigGameMap01.GameTimeStart;
	/**
	 * Exclusive end hour: with timeStart 20 and timeEnd 22, hours 20 and 21 pass and hour 22
	 * fails.
	 */
	private static final int timeEnd = ConfigGameMap01.GameTimeEnd;
	/**
	 * 0 means any day; values 1..7 are compared with GetNowTime.GetNowDayWeek() and also choose
	 * the day text shown in talk and in the time-window message.
	 */
	private static final int timeDay = ConfigGameMap01.GameTimeDay;
	private static final int mapItem = ConfigGameMap01.GameMapItem;
	private static final int mapCount = ConfigGameMap01.GameMapCount;
	/**
	 * Minutes granted on entry; 0 or less skips the 9601 effect, its message and the map window
	 * packet.
	 */
	private static final int mapTime = ConfigGameMap01.GameMapTime;

	/** 目的地ID */
	private static final int gameX = ConfigGameMap01.GameX;
	private static final int gameY = ConfigGameMap01.GameY;
	/**
	 * Together with gameX and gameY, this is the destination of every teleport and the map whose
	 * flags talk reports.
	 */
	private static final int mapId = ConfigGameMap01.GameMapId;

	/** 副本座標 */
	private L1Location location = new L1Location(gameX, gameY, mapId);

	/**
	 * Stays null until set_set supplies a name; while it is null, talk falls back to a fixed page
	 * name.
	 */
	private String htmlName = null;

	private static final Log log = LogFactory.getLog(Npc_GameMap01.class);

	private Npc_GameMap01() {
	}

	/**
	 * Returns a new executor on each call, so htmlName is never shared between NPCs.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap01();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// Index 1 holds the page name; a shorter or null array throws, the exception is
			// swallowed and htmlName stays null.
			this.htmlName = set[1];
		} catch (final Exception e) {
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Looked up even when mapConsume is false, but its name is read only when consumption
			// is on.
			final L1Item item = ItemTable.get().getTemplate(mapItem);
			final String powerName = C1_Name_Table.get().get(mapPowerType);
			// Each value fills one slot of the page in the order of htmldata below; the template's
			// placeholders depend on that order, so adding or moving a value shifts every later
			// slot.
			String v1 = "";// 開關狀態
			String v2 = "";// 開服時間/時
			String v3 = "";// 組隊
			String v4 = "";// 組隊人數
			String v5 = "";// 最低等級
			String v6 = "";// 耗材
			String v7 = "";// 耗材數量
			String v8 = "";// 使用時間
			String v9 = "";// 傳送控制
			String v10 = "";// 復活控制
			String v11 = "";// 召喚獸控制
			String v12 = "";// 寵物控制
			String v13 = "";// 轉生門檻
			String v14 = "";// 榮譽門檻
			String v15 = "";// 陣營門檻
			String v16 = "";// 星期控制
			String v17 = "";// 進入狀態

			/** 副本動作 */
			v1 = mapOpen ? L1PetType.Andy("") : ConfigSpecialPotion05.Andy("");
			// Shows the start and end hours as configured, e.g. 20 and 22, though the entry check
			// admits hours only up to 21.
			v2 = timeOpen ? new StringBuilder().append(timeStart).append(L1PetType.Andy(""))
					.append(timeEnd).append(ConfigSpecialPotion05.Andy("")).toString()
					: L1PetType.Andy("");
			v3 = mapParty ? ConfigSpecialPotion05.Andy("")
					: L1PetType.Andy("");
			v4 = mapParty ? new StringBuilder().append(mapPartyCount)
					.append(ConfigSpecialPotion05.Andy("")).toString() : L1PetType.Andy("");
			v5 = new StringBuilder().append(mapLevel).toString();
			v6 = mapConsume ? new StringBuilder().append(item.getName()).toString()
					: ConfigSpecialPotion05.Andy("");
			v7 = mapConsume ? new StringBuilder().append(mapCount).toString()
					: L1PetType.Andy("");
			// A duration of zero or less shows fixed text instead of a minute count.
			v8 = mapTime > 0 ? new StringBuilder().append(mapTime)
					.append(ConfigSpecialPotion05.Andy("")).toString() : L1PetType.Andy("");
			// These four flags come from the destination map itself through location, not from
			// config values.
			v9 = location.getMap().isTeleportable() ? ConfigSpecialPotion05.Andy("")
					: L1PetType.Andy("");
			v10 = location.getMap().isUseResurrection() ? ConfigSpecialPotion05.Andy("")
					: L1PetType.Andy("");
			v11 = location.getMap().isTakePets() ? ConfigSpecialPotion05.Andy("")
					: L1PetType.Andy("");
			v12 = location.getMap().isRecallPets() ? ConfigSpecialPotion05.Andy("")
					: L1PetType.Andy("");
			v13 = new StringBuilder().append(mapTurnLevel).toString();
			v14 = new StringBuilder().append(mapHonor).toString();
			v15 = mapPowerType == 0 ? ConfigSpecialPotion05.Andy("")
					: new StringBuilder().append(powerName).toString();
			/** 進入星期 */
			switch (timeDay) {
			// Day 0 leaves the slot empty; a value outside 0..7 matches no case and leaves it
			// empty too.
			case 0:
				v16 = "";
				break;
			case 1:
				v16 = L1PetType.Andy("");
				break;
			case 2:
				v16 = ConfigSpecialPotion05.Andy("");
				break;
			case 3:
				v16 = L1PetType.Andy("");
				break;
			case 4:
				v16 = ConfigSpecialPotion05.Andy("");
				break;
			case 5:
				v16 = L1PetType.Andy("");
				break;
			case 6:
				v16 = ConfigSpecialPotion05.Andy("");
				break;
			case 7:
				v16 = L1PetType.Andy("");
				break;
			}
			// Remaining seconds of effect 9701 are shown in whole minutes by integer division,
			// e.g. 150 seconds gives 2.
			if (pc.getSkillEffectTimeSec(9701) > 0) {
				v17 = new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(pc.getSkillEffectTimeSec(9701) / 60)
						.append(L1PetType.Andy("")).toString();
			} else {
				v17 = ConfigSpecialPotion05.Andy("");
			}
			// 開關狀態 開服時間 組隊狀態 組隊人數 最低等級 道具名稱 耗材數量 使用時間 傳送狀態 復活狀態 召回狀態 寵物狀態
			// 轉生門檻 榮譽門檻 陣營門檻 進入星期 進入狀態
			final String[] htmldata = { v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17 };
			if (this.htmlName != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), this.htmlName, htmldata));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1PetType.Andy(""), htmldata));
			}
		} catch (final Exception e) {
			// Any failure is logged and no page is sent; for example, a null item template when
			// mapConsume is on fails on getName().
			Npc_GameMap01.log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * The flags carry the result out of the checks: isCloseList marks a solo entry and isParty a
	 * party entry. isError makes a check block close the list and return before anything is
	 * consumed.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		boolean isCloseList = false;
		boolean isError = false;
		boolean isTeleport = false;
		boolean isParty = false;
		// Resolved before the command test because the camp messages in both the solo and party
		// checks append it.
		final String powerName = C1_Name_Table.get().get(mapPowerType);
		String type = "";
		// Builds the weekday text used only in the time-window refusal message; timeDay 0 leaves
		// it empty.
		switch (timeDay) {
		case 0:
			type = "";
			break;
		case 1:
			type = ConfigSpecialPotion05.Andy("");
			break;
		case 2:
			type = L1PetType.Andy("");
			break;
		case 3:
			type = ConfigSpecialPotion05.Andy("");
			break;
		case 4:
			type = L1PetType.Andy("");
			break;
		case 5:
			type = ConfigSpecialPotion05.Andy("");
			break;
		case 6:
			type = L1PetType.Andy("");
			break;
		case 7:
			type = ConfigSpecialPotion05.Andy("");
			break;

		}
		// Any other command leaves every flag false, so action ends without a message or teleport.
		if (cmd.equalsIgnoreCase(L1PetType.Andy(""))) {
			// Tested first, so a player under effect 9701 is refused before the switch, time or
			// party rules are looked at.
			if (pc.hasSkillEffect(9701)) {// 傳送限制
				pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(pc.getSkillEffectTimeSec(9701) / 60)
						.append(L1PetType.Andy("")).toString()));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			if (!mapOpen) {// 開關關閉時判斷
				pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			if (timeOpen) {// 開關開啟時判斷
				// Passes when the hour lies in timeStart..timeEnd-1 and either timeDay is 0 or
				// today equals timeDay. For example, with timeDay 3 and hours 20 to 22, hour 21 on
				// day 3 enters, while hour 22 or any hour on day 4 is refused.
				if (!((timeDay != 0 && GetNowTime.GetNowDayWeek() == timeDay && GetNowTime.GetNowHour() >= timeStart && GetNowTime.GetNowHour() <= (timeEnd - 1)) || (timeDay == 0 && GetNowTime.GetNowHour() >= timeStart && GetNowTime.GetNowHour() <= (timeEnd - 1)))) {
					pc.sendPackets(new S_SystemMessage(new StringBuilder().append(L1PetType.Andy("")).append(type).append(ConfigSpecialPotion05.Andy(""))
							.append(timeStart).append(L1PetType.Andy("")).append(timeEnd).append(ConfigSpecialPotion05.Andy("")).toString()));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			}
			// 副本時間尚未結束時直接傳送
			if (pc.hasSkillEffect(9601)) {
				// A player whose effect 9601 is still running re-enters here without paying,
				// without party checks and without the timer being reset.
				L1Teleport.teleport(pc, gameX, gameY, (short) mapId, 5, true);
				return;
			}
			isTeleport = true;
			if (isTeleport) {
				if (mapParty) {// 組隊
					// Refuses a player without a party before the loop, since the loop reads
					// pc.getParty().
					if (!pc.isInParty()) {
						pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(mapPartyCount)
								.append(L1PetType.Andy("")).toString()));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// Only visible players in the same party as pc are checked. Each pairing tests
					// both pc and the member, so a shortfall of pc's own is reported once per
					// member.
					for (final L1PcInstance partyPc : World.get().getVisiblePlayer(pc)) {
						if (!pc.isInParty()) {
							continue;
						}
						if (partyPc.isInParty() && partyPc.getParty().isMember(pc)) {
							// Compares the whole party's member count, not the number of visible
							// members, so members out of sight still count toward mapPartyCount.
							if (pc.getParty().getNumOfMembers() < mapPartyCount) {
								pc.sendPackets(new S_SystemMessage(L1PetType.Andy("")));
								isError = true;
							}
							if (mapConsume) {// 道具
								if (!pc.getInventory().checkItem(mapItem, mapCount) || !partyPc.getInventory().checkItem(mapItem, mapCount)) {
									pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.Andy("")));
									partyPc.sendPackets(new S_SystemMessage(L1PetType.Andy("")));
									isError = true;
								}
							}
							if (mapLevel > 0) {
								if ((pc.getLevel() < mapLevel) || (partyPc.getLevel() < mapLevel)) {
									pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.Andy("")));
									partyPc.sendPackets(new S_SystemMessage(L1PetType.Andy("")));
									isError = true;
								}
							}
							if (mapTurnLevel > 0) {
								if ((pc.getTurnLevel() < mapTurnLevel) || (partyPc.getTurnLevel() < mapTurnLevel)) {
									pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.Andy("")));
									partyPc.sendPackets(new S_SystemMessage(L1PetType.Andy("")));
									isError = true;
								}
							}
							if (mapHonor > 0) {
								if ((pc.get_other().get_score() < mapHonor) || (partyPc.get_other().get_score() < mapHonor)) {
									pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.Andy("")));
									partyPc.sendPackets(new S_SystemMessage(L1PetType.Andy("")));
									isError = true;
								}
							}
							if (mapPowerType > 0) {
								// A player with no camp record fails; a negative camp type passes,
								// and any other type must equal mapPowerType.
								if ((pc.get_c_power() == null) || (partyPc.get_c_power() == null)) {
									pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(powerName)
											.append(L1PetType.Andy("")).toString()));
									partyPc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(powerName)
											.append(L1PetType.Andy("")).toString()));
									isError = true;
								} else if (((pc.get_c_power().get_c1_type() >= 0) && (pc.get_c_power().get_c1_type() != mapPowerType)) || ((partyPc.get_c_power().get_c1_type() >= 0)
										&& (partyPc.get_c_power().get_c1_type() != mapPowerType))) {

									pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(powerName)
											.append(L1PetType.Andy("")).toString()));
									partyPc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(powerName)
											.append(L1PetType.Andy("")).toString()));
									isError = true;
								}

							}
							// A failure with any member returns here, and consumption and teleport
							// run only after the loop. So no one pays or moves unless every
							// visible member passes.
							if (isError) {
								pc.sendPackets(new S_CloseList(pc.getId()));
								return;
							}
							// Set only when at least one visible member passed; with none visible,
							// isParty stays false and the method ends with no message.
							isParty = true;
						}
					}
				} else {
					// On the solo path, every check runs before isError is tested, so the player
					// is told of every unmet rule at once.
					if (mapConsume) {// 道具
						if (!pc.getInventory().checkItem(mapItem, mapCount)) {
							pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.Andy("")));
							isError = true;
						}
					}
					if (mapLevel > 0) {
						if (pc.getLevel() < mapLevel) {
							pc.sendPackets(new S_SystemMessage(L1PetType.Andy("")));
							isError = true;
						}
					}
					if (mapTurnLevel > 0) {
						if (pc.getTurnLevel() < mapTurnLevel) {
							pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.Andy("")));
							isError = true;
						}
					}
					if (mapHonor > 0) {
						if (pc.get_other().get_score() < mapHonor) {
							pc.sendPackets(new S_SystemMessage(L1PetType.Andy("")));
							isError = true;
						}
					}
					if (mapPowerType > 0) {
						if (pc.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(powerName).
									append(L1PetType.Andy("")).toString()));
							isError = true;
						} else if ((pc.get_c_power().get_c1_type() >= 0) && (pc.get_c_power().get_c1_type() != mapPowerType)) {
							pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(powerName)
									.append(L1PetType.Andy("")).toString()));
							isError = true;
						}
					}
					if (isError) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// Marks the solo entry for the consume-and-teleport block below.
					isCloseList = true;
				}
			}
		}

		if (isCloseList) {
			// Items are taken only here, after every check has passed.
			if (mapConsume) pc.getInventory().consumeItem(mapItem, mapCount);
			if (mapTime > 0) {
				pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(mapTime)
						.append(L1PetType.Andy("")).toString()));
				// Minutes are converted to milliseconds: 30 minutes gives 30 * 1000 * 60 =
				// 1,800,000.
				pc.setSkillEffect(9601, mapTime * 1000 * 60);
				pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
			}
			L1Teleport.teleport(pc, gameX, gameY, (short) mapId, 5, true);
		}
		// pc pays once before the loop; each visible member then pays for itself inside it.
		if (isParty) {
			if (mapConsume) pc.getInventory().consumeItem(mapItem, mapCount);
			// Applies the same membership filter as the check loop to pick the members who are
			// charged and moved.
			for (final L1PcInstance partyPc : World.get().getVisiblePlayer(pc)) {
				if (!pc.isInParty()) {
					continue;
				}
				if (partyPc.isInParty() && partyPc.getParty().isMember(pc)) {
					if (mapConsume) partyPc.getInventory().consumeItem(mapItem, mapCount);
					if (mapTime > 0) {
						partyPc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(mapTime)
								.append(L1PetType.Andy("")).toString()));
						// Setting effect 9601 for mapTime minutes lets these players back in later
						// through the direct-teleport path.
						partyPc.setSkillEffect(9601, mapTime * 1000 * 60);
						pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigSpecialPotion05.Andy("")).append(mapTime)
								.append(L1PetType.Andy("")).toString()));
						pc.setSkillEffect(9601, mapTime * 1000 * 60);
						pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
						partyPc.sendPackets(new S_PacketBoxMapWindow(mapTime));
					}
					// Uses the same destination and extra arguments as the solo path.
					L1Teleport.teleport(partyPc, gameX, gameY, (short) mapId, 5, true);
					L1Teleport.teleport(pc, gameX, gameY, (short) mapId, 5, true);
				}
			}
		}

	}
}
