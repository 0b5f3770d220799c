/*
 * Runs an NPC that shows the entry rules for one configured map and teleports players who meet
 * them. talk builds a fixed-order array of seventeen strings from the ConfigGameMap03 values and
 * the target map's flags, then sends it with the dialog key stored by set_set. action handles the
 * entry command. It checks effect 9703, whether the map is open and the weekday and hour window.
 * It then either teleports a player who still has effect 9603 at once, or runs the solo or party
 * requirement checks. Passing the checks consumes the required item, starts effect 9603 for
 * mapTime minutes when mapTime is positive, and teleports.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap03;
import com.alvito.config.ConfigGameTeleport_03;
import com.alvito.config.ConfigGameTeleport_07;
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

public class Npc_GameMap03 extends NpcExecutor {

	private static final Log logger = LogFactory.getLog(Npc_GameMap03.class);

	private static final boolean timeOpen = ConfigGameMap03.GameTimeOpen;		//是否开启时间限制
	private static final int timeDay = ConfigGameMap03.GameTimeDay;				//开放星期
	private static final int timeStart = ConfigGameMap03.GameTimeStart;			//开启时间(点)
	private static final int timeEnd = ConfigGameMap03.GameTimeEnd;				//结束时间(点)
	private static final boolean mapOpen = ConfigGameMap03.GameMapOpen;			//是否开放地图
	private static final boolean party = ConfigGameMap03.GameMapParty;			//是否需要组队
	private static final int partyCount = ConfigGameMap03.GameMapPartyCount;	//最少队伍人数
	private static final int minLevel = ConfigGameMap03.GameMapLevel;			//最低等级限制
	private static final boolean consume = ConfigGameMap03.GameMapConsume;		//是否需要道具
	private static final int itemId = ConfigGameMap03.GameMapItem;				//所需道具编号
	private static final int itemCount = ConfigGameMap03.GameMapCount;			//所需道具数量
	private static final int mapTime = ConfigGameMap03.GameMapTime;				//地图停留时间
	private static final int turnLevel = ConfigGameMap03.GameMapTurnLevel;		//最低转生限制
	private static final int honor = ConfigGameMap03.GameMapHonor;				//狩猎等级
	private static final int teleportX = ConfigGameMap03.GameX;					//传送 X
	private static final int teleportY = ConfigGameMap03.GameY;					//传送 Y
	private static final int mapId = ConfigGameMap03.GameMapId;					//传送地图
	private static final int faction = ConfigGameMap03.GameMapKyo;				//进入种族限制
	/**
	 * Built once per instance from the same config coordinates as the teleport; talk reads only
	 * its map flags for teleport, resurrection and pet rules.
	 */
	private L1Location location = new L1Location(ConfigGameMap03.GameX, ConfigGameMap03.GameY, ConfigGameMap03.GameMapId);//缓存地图信息

	/**
	 * Stays null until set_set stores set[1]; talk then uses it as the dialog key in place of the
	 * fixed default.
	 */
	private String message = null;
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// temp is dereferenced only when consume is true; if consume is on and ItemTable has
			// no template for itemId, temp.getName() throws, the catch logs it and no dialog is
			// sent.
			final L1Item temp = ItemTable.get().getTemplate(itemId);

			// faction_name is shown only when faction is nonzero; faction 0 takes the fixed text
			// instead.
			final String faction_name = C1_Name_Table.get().get(faction);
			String openText = "";
			String timeText = "";
			String partyText = "";
			String partyCountText = "";
			String levelText = "";
			String itemNameText = "";
			String itemCountText = "";
			String mapTimeText = "";
			String teleportText = "";
			String resurrectionText = "";
			String takePetsText = "";
			String recallPetsText = "";
			String turnLevelText = "";

			openText = mapOpen ? ConfigGameTeleport_03.Andy("") : ConfigGameTeleport_07.Andy("");
			// With timeOpen the text is start hour, a text, end hour, a text, so timeStart 20 and
			// timeEnd 22 give "20", text, "22", text.
			timeText = timeOpen ? new StringBuilder().append(timeStart)
					.append(ConfigGameTeleport_03.Andy("")).append(timeEnd)
					.append(ConfigGameTeleport_07.Andy("")).toString()
					: ConfigGameTeleport_03.Andy("");
			partyText = party ? ConfigGameTeleport_07.Andy("") : ConfigGameTeleport_03.Andy("");
			partyCountText = party ? new StringBuilder().append(partyCount)
					.append(ConfigGameTeleport_07.Andy("")).toString()
					: ConfigGameTeleport_03.Andy("");
			levelText = new StringBuilder().append(minLevel).toString();
			itemNameText = consume ? new StringBuilder().append(temp.getName()).toString() : ConfigGameTeleport_07.Andy("");
			itemCountText = consume ? new StringBuilder().append(itemCount).toString()
					: ConfigGameTeleport_03.Andy("");
			// A mapTime of zero or less means no stay limit, the same test action uses before it
			// sets effect 9603.
			mapTimeText = mapTime > 0 ? mapTime
					+ ConfigGameTeleport_07.Andy("") : ConfigGameTeleport_03.Andy("");
			teleportText = location.getMap().isTeleportable() ? ConfigGameTeleport_07.Andy("")
					: ConfigGameTeleport_03.Andy("");
			resurrectionText = location.getMap().isUseResurrection() ? ConfigGameTeleport_07.Andy("")
					: ConfigGameTeleport_03.Andy("");
			takePetsText = location.getMap().isTakePets() ? ConfigGameTeleport_07.Andy("")
					: ConfigGameTeleport_03.Andy("");
			recallPetsText = location.getMap().isRecallPets() ? ConfigGameTeleport_07.Andy("")
					: ConfigGameTeleport_03.Andy("");
			turnLevelText = new StringBuilder().append(turnLevel).toString();
			final String honorText = new StringBuilder().append(honor).toString();
			final String factionText = faction == 0 ? ConfigGameTeleport_07.Andy("")
					: new StringBuilder().append(faction_name).toString();
			String dayText = "";
			// A timeDay outside 1 to 7, including 0 which action treats as every day, leaves
			// dayText empty.
			switch (timeDay) {
				case 1:
					dayText = ConfigGameTeleport_03.Andy("");
					break;
				case 2:
					dayText = ConfigGameTeleport_07.Andy("");
					break;
				case 3:
					dayText = ConfigGameTeleport_03.Andy("");
					break;
				case 4:
					dayText = ConfigGameTeleport_07.Andy("");
					break;
				case 5:
					dayText = ConfigGameTeleport_03.Andy("");
					break;
				case 6:
					dayText = ConfigGameTeleport_07.Andy("");
					break;
				case 7:
					dayText = ConfigGameTeleport_03.Andy("");
					break;
			}

			String waitText = "";
			// The remaining seconds are divided by 60 with integer division, so 150 seconds shows
			// as 2 and anything under 60 shows as 0 while the effect is still running.
			if (pc.getSkillEffectTimeSec(9703) > 0) {
				waitText = new StringBuilder().append(
						ConfigGameTeleport_07.Andy("")).append(
								pc.getSkillEffectTimeSec(9703) / 60).append(
										ConfigGameTeleport_03.Andy("")).toString();
			} else {
				waitText = ConfigGameTeleport_07.Andy("");
			}

			// The dialog fills its placeholders in this order; adding or moving an entry shifts
			// every entry after it.
			final String[] info = new String[] { openText, timeText, partyText, partyCountText,
					levelText, itemNameText, itemCountText, mapTimeText, teleportText,
					resurrectionText, takePetsText, recallPetsText, turnLevelText,
					honorText, factionText, dayText, waitText };

			if (message != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), message, info));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameTeleport_03.Andy(""), info));
			}
		} catch (Exception e) {
			// Any exception ends talk without a reply packet, so the player sees no dialog.
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Private, so instances are made only through get.
	 */
	private Npc_GameMap03() {
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			String cmd, long amount) {

		// send_w marks a solo entry that passed, send_p a party entry where at least one visible
		// member passed, send_a a failed check in the current pass, and is_ok the time window.
		boolean send_w = false;
		boolean is_ok = false;
		boolean send_a = false;
		boolean send_p = false;
		final String faction_name = C1_Name_Table.get().get(faction);
		String send_b = "";
		// Weekday label for the closed-time message; it stays empty when timeDay is 0 or out of
		// range.
		switch (timeDay) {
			case 1:
				send_b = ConfigGameTeleport_07.Andy("");
				break;
			case 2:
				send_b = ConfigGameTeleport_03.Andy("");
				break;
			case 3:
				send_b = ConfigGameTeleport_07.Andy("");
				break;
			case 4:
				send_b = ConfigGameTeleport_03.Andy("");
				break;
			case 5:
				send_b = ConfigGameTeleport_07.Andy("");
				break;
			case 6:
				send_b = ConfigGameTeleport_03.Andy("");
				break;
			case 7:
				send_b = ConfigGameTeleport_07.Andy("");
				break;
		}

		// Any other cmd falls to the final else and returns without a reply.
		if (cmd.equalsIgnoreCase(ConfigGameTeleport_03.Andy(""))) {
			// Effect 9703 blocks entry before any other check, even when the map is closed.
			if (pc.hasSkillEffect(9703)) {
				pc.sendPackets(new S_SystemMessage(new StringBuilder().append(
						ConfigGameTeleport_07.Andy("")).append(
								pc.getSkillEffectTimeSec(9703) / 60).append(
										ConfigGameTeleport_03.Andy("")).toString()));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			if (!mapOpen) {
				pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_07.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			if (timeOpen) {
				// The hour test accepts timeStart through timeEnd - 1, so with 20 and 22 the hours
				// 20 and 21 pass and 22 fails; timeDay 0 drops the weekday test and keeps only the
				// hours.
				if (((timeDay != 0) && (GetNowTime.GetNowDayWeek() == timeDay)
						&& (GetNowTime.GetNowHour() >= timeStart) && (GetNowTime
								.GetNowHour() <= timeEnd - 1))
								|| ((timeDay == 0)
										&& (GetNowTime.GetNowHour() >= timeStart) && (GetNowTime
												.GetNowHour() <= timeEnd - 1))) {
					is_ok = true;
				} else {
					pc.sendPackets(new S_SystemMessage(new StringBuilder().append(
							ConfigGameTeleport_03.Andy("")).append(send_b).append(
									ConfigGameTeleport_07.Andy("")).append(timeStart).append(
											ConfigGameTeleport_03.Andy("")).append(timeEnd).append(
													ConfigGameTeleport_07.Andy("")).toString()));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			} else {// 不限时间
				is_ok = true;
			}

			// 仍在地图时间内则直接传送
			if (pc.hasSkillEffect(9603)) {
				L1Teleport.teleport(pc, teleportX, teleportY, (short) mapId, 5,
						true);
				return;
			}

			if (is_ok) {
				if (party) {// 组队限制
					if (!pc.isInParty()) {
						pc.sendPackets(new S_SystemMessage(new StringBuilder().append( ConfigGameTeleport_07.Andy(""))
								.append(partyCount).append(ConfigGameTeleport_03.Andy("")).toString()));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// 检查可见的队伍成员
					for (final L1PcInstance member : World.get().getVisiblePlayer(pc)) {
						if ((pc.isInParty()) && (member.isInParty() && member.getParty().isMember(pc))) {
							// The party size test repeats for every matching member, so a party
							// that is too small fails on the first member found.
							if (pc.getParty().getNumOfMembers() < partyCount) {
								pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_03.Andy("")));
								send_a = true;
							}

							if ((consume) && ((!pc.getInventory().checkItem(itemId, itemCount)) || (!member.getInventory().checkItem(itemId, itemCount)))) {
								pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_07.Andy("")));
								member.sendPackets(new S_SystemMessage( ConfigGameTeleport_03.Andy("")));
								send_a = true;
							}

							if ((minLevel > 0) && ((pc.getLevel() < minLevel) || (member.getLevel() < minLevel))) {
								pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_07.Andy("")));
								member.sendPackets(new S_SystemMessage( ConfigGameTeleport_03.Andy("")));
								send_a = true;
							}

							if ((turnLevel > 0) && ((pc.getTurnLevel() < turnLevel) || (member.getTurnLevel() < turnLevel))) {
								// 转生等级限制
								pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_07.Andy("")));
								member.sendPackets(new S_SystemMessage( ConfigGameTeleport_03.Andy("")));
								send_a = true;
							}

							if ((honor > 0)
									&& ((pc.get_other().get_score() < honor) || (member.get_other().get_score() < honor))) {
								pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_07.Andy("")));
								member.sendPackets(new S_SystemMessage( ConfigGameTeleport_03.Andy("")));
								send_a = true;
							}

							if (faction > 0) {// 种族限制
								// A null get_c_power on either player fails. Otherwise only a
								// non-negative get_c1_type that differs from faction fails, so a
								// negative value passes.
								if ((pc.get_c_power() == null) || (member.get_c_power() == null)) {
									pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy(""))
											.append(faction_name).append(ConfigGameTeleport_03.Andy("")).toString()));
									member.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy(""))
											.append(faction_name).append(ConfigGameTeleport_03.Andy("")).toString()));
									send_a = true;
								} else if (((pc.get_c_power().get_c1_type() >= 0) && (pc.get_c_power().get_c1_type() != faction))
										|| ((member.get_c_power().get_c1_type() >= 0) && (member
												.get_c_power().get_c1_type() != faction))) {
									pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy(""))
											.append(faction_name).append(ConfigGameTeleport_03.Andy("")).toString()));
									member.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy(""))
											.append(faction_name).append(ConfigGameTeleport_03.Andy("")).toString()));
									send_a = true;
								}
							}
							if (send_a) {
								pc.sendPackets(new S_CloseList(pc.getId()));
								return;
							}
							// Set once any member passes; if no visible party member is found,
							// send_p stays false and action ends with no message and no teleport.
							send_p = true;
						}
					}
				} else {
					// Solo checks all run, and each failure sends its own message before the
					// single close list at the end.
					if ((consume) && (!pc.getInventory().checkItem(itemId, itemCount))) {
						pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_07.Andy("")));
						send_a = true;
					}
					if ((minLevel > 0) && (pc.getLevel() < minLevel)) {
						pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_03.Andy("")));
						send_a = true;
					}
					if ((turnLevel > 0) && (pc.getTurnLevel() < turnLevel)) {
						pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_07.Andy("")));
						send_a = true;
					}
					if ((honor > 0) && (pc.get_other().get_score() < honor)) {
						pc.sendPackets(new S_SystemMessage( ConfigGameTeleport_03.Andy("")));
						send_a = true;
					}
					// 检查种族
					if (faction > 0) {
						// A null get_c_power fails; otherwise only a non-negative get_c1_type
						// different from faction fails.
						if (pc.get_c_power() == null) {
							pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy(""))
									.append(faction_name).append(ConfigGameTeleport_03.Andy("")).toString()));
							send_a = true;
						} else if ((pc.get_c_power().get_c1_type() >= 0)
								&& (pc.get_c_power().get_c1_type() != faction)) {
							pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy(""))
											.append(faction_name).append(ConfigGameTeleport_03.Andy("")).toString()));
							send_a = true;
						}
					}
					if (send_a) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					send_w = true;
				}
			} else
				return;
		} else
			return;


		if (send_w) {// 单人进入
			// The item is removed only here, after the check at the solo branch confirmed the
			// player holds itemCount of it.
			if (consume) pc.getInventory().consumeItem(itemId, itemCount);
			if (mapTime > 0) {
				pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy("")).append(mapTime).append(ConfigGameTeleport_03.Andy("")).toString()));
				// Converts minutes to milliseconds: a mapTime of 30 sets effect 9603 for 30 * 1000
				// * 60 = 1,800,000 ms, which later allows direct re-entry.
				pc.setSkillEffect(9603, mapTime * 1000 * 60);
				pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
			}

			L1Teleport.teleport(pc, teleportX, teleportY, (short) mapId, 5, true);
		}

		if (send_p) {// 组队进入
			// pc pays once before the loop; each matching visible member then pays its own
			// itemCount inside the loop.
			if (consume) pc.getInventory().consumeItem(itemId, itemCount);
			for (final L1PcInstance member : World.get().getVisiblePlayer(pc)) {
				if ((pc.isInParty()) && (member.isInParty() && member.getParty().isMember(pc))) {
					if (consume) member.getInventory().consumeItem(itemId, itemCount);
					// pc's message, effect 9603 and map window are sent again for every matching
					// member, so each one resets pc's timer to the full mapTime.
					if (mapTime > 0) {
						member.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy("")).append(mapTime).append(ConfigGameTeleport_03.Andy("")).toString()));
						member.setSkillEffect(9603, mapTime * 1000 * 60);
						pc.sendPackets(new S_SystemMessage(new StringBuilder().append(ConfigGameTeleport_07.Andy("")).append(mapTime).append(ConfigGameTeleport_03.Andy("")).toString()));
						pc.setSkillEffect(9603, mapTime * 1000 * 60);
						pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
						member.sendPackets(new S_PacketBoxMapWindow(mapTime));
					}
					L1Teleport.teleport(member, teleportX, teleportY, (short) mapId, 5, true);
					// pc is teleported in every iteration, right after that iteration's member.
					L1Teleport.teleport(pc, teleportX, teleportY, (short) mapId, 5, true);
				}
			}
		}
	}

	/**
	 * Returns a new instance on each call, so message set by set_set belongs to that instance
	 * only.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap03();
	}

	@Override
	public void set_set(String[] set) {
		try {
			// Only set[1] is used; a null or shorter array throws, the exception is ignored and
			// message keeps its previous value.
			message = set[1];
		} catch (Exception e) {
		}
	}
}
