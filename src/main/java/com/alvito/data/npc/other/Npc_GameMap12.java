/*
 * Handles an NPC that shows the entry rules for one configured map and teleports players who pass
 * them. talk builds a 17-entry string array from the static config and the target map's flags, and
 * sends it as an HTML dialog. action reacts to one command: it checks a lockout effect, whether
 * the map is open, the time window and a re-entry effect, then runs either solo or party
 * requirement checks before it consumes items, starts a stay timer and teleports. set_set must run
 * before talk for the NPC's own HTML page to be used.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward06;
import com.alvito.config.ConfigGameMap12;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.skill.TargetStatus;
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

public class Npc_GameMap12 extends NpcExecutor {
	private static final Log log = LogFactory.getLog(Npc_GameMap12.class);

	/**
	 * Stays null until set_set stores set[1]; while null, talk sends the fallback page name
	 * instead.
	 */
	private String htmlLink;
	
	/**
	 * Every config value is copied into a static final when the class loads, so config changes
	 * made later at runtime do not reach this handler.
	 */
	private static final boolean mapOpen = ConfigGameMap12.GameMapOpen; // 设置 : 开启地图
	
	private static final boolean timeOpen =  ConfigGameMap12.GameTimeOpen; // 时间设置 : 开启
	private static final int timeStart=  ConfigGameMap12.GameTimeStart; // 开始时间
	private static final int timeEnd =  ConfigGameMap12.GameTimeEnd; // 结束时间
	/**
	 * 0 means any day; values 1 to 7 are compared with GetNowTime.GetNowDayWeek() in action.
	 */
	private static final int dayOfWeek = ConfigGameMap12.GameTimeDay; //设置时间 0为 每天开启, 其他为指定星期
	private static final boolean partyOn  = ConfigGameMap12.GameMapParty; //设置 : 需要组队
	private static final int partyCount = ConfigGameMap12.GameMapPartyCount; // 队伍人数
	private static final int minLevel = ConfigGameMap12.GameMapLevel; // 最小等级
	private static final boolean consumeOn = ConfigGameMap12.GameMapConsume; // 设置 : 需要道具
	private static final int itemId = ConfigGameMap12.GameMapItem; // 道具编号
	private static final int itemCount = ConfigGameMap12.GameMapCount; // 道具数量
	/**
	 * Minutes; a value of 0 or less disables both the stay timer and the map window packet.
	 */
	private static final int duration = ConfigGameMap12.GameMapTime; // 停留时间(分钟)
	private static final int minTurnLevel = ConfigGameMap12.GameMapTurnLevel; // 最小转生几级
	private static final int minHonor = ConfigGameMap12.GameMapHonor; // 最小名誉等级
	/**
	 * 0 disables the c1 check; action applies the check only when the value is above 0.
	 */
	private static final int powerType = ConfigGameMap12.GameMapKyo; // 限制 c1 类型(0为不限制)
	private static final int targetX = ConfigGameMap12.GameX; // 目标 X
	private static final int targetY = ConfigGameMap12.GameY; // 目标 Y
	private static final int mapId = ConfigGameMap12.GameMapId; // 目标地图
	
	/**
	 * Built once per instance from the target coordinates; talk reads its map's teleport,
	 * resurrection and pet flags for the dialog.
	 */
	private final L1Location location = new L1Location(targetX, targetY, mapId);
	
	/**
	 * Private, so instances come only from get(), which creates a new one on each call, each with
	 * its own htmlLink.
	 */
	private Npc_GameMap12() {
	}

	@Override
	public int type() {
		return 3;
	}

	public static NpcExecutor get() {
		return new Npc_GameMap12();
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// The template is looked up on every talk but read only when consumeOn; a missing
			// template then throws inside the try, and the error is logged with no dialog sent.
			final L1Item item = ItemTable.get().getTemplate(itemId);
			// Name for the c1 type; if the lookup yields null, String.valueOf below turns it into
			// the text "null".
			final String powerString = C1_Name_Table.get().get(powerType);
			String mapstring = "";
			String timestring = "";
			String partystring = "";
			String partylevelstring = "";
			String minLevelstring = "";
			String consumestring = "";
			String consumecountstring = "";
			String durationstring = "";
			String teleportablestring = "";
			String resurrectionstring = "";
			String paystring = "";
			String returnstring = "";
			String turnlevelstring = "";
			String honorlevelstring = "";
			String powerstring = "";
			String daystring = "";
			String skillstring = "";
			
			if (mapOpen) {
				mapstring = TargetStatus.Andy("");
			} else {
				mapstring = ConfigDayReward06.Andy("");
			}
			if (timeOpen) {
				// Joins the start and end hours with message text, e.g. start 18 and end 22 give
				// 18, text, 22, text.
				timestring = timeStart+TargetStatus.Andy("")+timeEnd+ConfigDayReward06.Andy("");
			} else {
				timestring = TargetStatus.Andy("");
			}
			if (partyOn) {
				partystring = ConfigDayReward06.Andy("");
			} else {
				partystring = TargetStatus.Andy("");
			}
			if (partyOn) {
				partylevelstring = partyCount+ ConfigDayReward06.Andy("");
			} else {
				partylevelstring = TargetStatus.Andy("");
			}
			// Level, rebirth level and honor appear as bare numbers even when they are 0 and not
			// enforced.
			minLevelstring = minLevel+"";
			if (consumeOn) {
				consumestring = item.getName()+"";
			} else {
				consumestring = ConfigDayReward06.Andy("");
			}
			if (consumeOn) {
				consumecountstring = itemCount+"";
			} else {
				consumecountstring = TargetStatus.Andy("");
			}
			if (duration > 0) {
				durationstring = duration+ ConfigDayReward06.Andy("");
			} else {
				durationstring = TargetStatus.Andy("");
			}
			// The next four flags come from the destination map, not from config, so they reflect
			// that map's current settings.
			if (location.getMap().isTeleportable()) {
				teleportablestring = ConfigDayReward06.Andy("");
			} else {
				teleportablestring = TargetStatus.Andy("");
			}
			if (location.getMap().isUseResurrection()) {
				resurrectionstring = ConfigDayReward06.Andy("");
			} else {
				resurrectionstring = TargetStatus.Andy("");
			}
			if (location.getMap().isTakePets()) {
				paystring = ConfigDayReward06.Andy("");
			} else {
				paystring = TargetStatus.Andy("");
			}
			if (location.getMap().isRecallPets()) {
				returnstring = ConfigDayReward06.Andy("");
			} else {
				returnstring = TargetStatus.Andy("");
			}
			turnlevelstring = minTurnLevel+"";
			honorlevelstring = minHonor+"";
			if (powerType == 0) {
				powerstring = ConfigDayReward06.Andy("");
			} else {
				powerstring = String.valueOf(powerString);
			}
			// With 0 the day entry stays empty, so the page shows no weekday.
			if(dayOfWeek == 0){
				daystring = "";
			}else{
				switch (dayOfWeek) {
				case 1:
					daystring = TargetStatus.Andy("");
					break;
				case 2:
					daystring = ConfigDayReward06.Andy("");
					break;
				case 3:
					daystring = TargetStatus.Andy("");
					break;
				case 4:
					daystring = ConfigDayReward06.Andy("");
					break;
				case 5 : 
					daystring = TargetStatus.Andy("");
					break;
				case 6 : 
					daystring = ConfigDayReward06.Andy("");
					break;
				case 7 : 
					daystring = TargetStatus.Andy("");
					break;
				}
			}
			// Whole minutes left on effect 9712, using integer division: 150 seconds show as 2.
			if (pc.getSkillEffectTimeSec(9712) > 0) {
				skillstring = ConfigDayReward06.Andy("")+(pc.getSkillEffectTimeSec(9712)/60)+TargetStatus.Andy("");
			} else {
				skillstring = ConfigDayReward06.Andy("");
			}
			
			// The page fills its placeholders by position, so this order must match the HTML;
			// adding or moving an entry shifts every later one.
			final String[] info = new String[] {
					mapstring, 				/* 地图开启*/
					timestring,				/* 时间限制*/
					partystring,			/* 组队限制*/
					partylevelstring,		/* 组队人数*/
					minLevelstring,			/* 最小等级*/
					consumestring,			/* 消耗道具*/
					consumecountstring,		/* 消耗数量*/
					durationstring,			/* 地图时间(分钟)*/
					teleportablestring,		/* 可瞬移*/
					resurrectionstring,		/* 可复活*/
					paystring,				/* 可携带宠物*/
					returnstring,			/* 可召回宠物*/
					turnlevelstring,		/* 最小转生*/
					honorlevelstring,		/* 名誉等级*/
					powerstring,			/* c1 类型限制*/
					daystring,				/* 开放时间*/
					skillstring,			/* 剩余时间*/
			};
			if (htmlLink != null) {
				//如果此NPC定义了html档案时
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlLink, info));
			} else {
				//如果此NPC未定义html档案时
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), TargetStatus.Andy(""),
						info));
			}
		} catch (final Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void set_set(final String[] set) {
		// If the array has fewer than two entries, the exception is ignored and htmlLink stays
		// null.
		try {
			// 设置初始变量
			htmlLink = set[1];
		} catch (final Exception e) {
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String cmd, final long amount) {
		// isCmd marks a solo pass and partyOk a party pass. partyCmd collects any failed
		// requirement in either branch, and timeReset records that the time gate was passed.
		boolean isCmd = false;
		boolean partyOk = false;
		boolean partyCmd = false;
		boolean timeReset = false;
		final String powerString = C1_Name_Table.get().get(powerType);
		String daystring = "";
		// Weekday text used only in the message for being outside the time window.
		if(dayOfWeek == 0){
			daystring = "";
		}else{
			switch (dayOfWeek) {
			case 1:
				daystring = ConfigDayReward06.Andy("");
				break;
			case 2:
				daystring = TargetStatus.Andy("");
				break;
			case 3:
				daystring = ConfigDayReward06.Andy("");
				break;
			case 4:
				daystring = TargetStatus.Andy("");
				break;
			case 5 : 
				daystring = ConfigDayReward06.Andy("");
				break;
			case 6 : 
				daystring = TargetStatus.Andy("");
				break;
			case 7 : 
				daystring = ConfigDayReward06.Andy("");
				break;
			}
		}
		// Only this one command does anything; for any other command every flag stays false and
		// the method ends without output.
		if (cmd.equalsIgnoreCase(TargetStatus.Andy(""))) { 
			// While effect 9712 is active, entry is refused and the remaining minutes are shown.
			if (pc.hasSkillEffect(9712)) {
				pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+(pc.getSkillEffectTimeSec(9712)/60)+TargetStatus.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
			}else{
				if (!mapOpen) { // 地图未开启
					pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
				if (timeOpen) { // 时间限制开启
					// The end hour is exclusive: start 18 and end 22 allow hours 18 to 21. With a
					// weekday set, the day must also match.
					if (((dayOfWeek != 0) && (GetNowTime.GetNowDayWeek() == dayOfWeek)
									&& (GetNowTime.GetNowHour() >= timeStart) && (GetNowTime.GetNowHour() <= (timeEnd - 1)))
							|| ((dayOfWeek == 0)
								&& (GetNowTime.GetNowHour() >= timeStart) && (GetNowTime.GetNowHour() <= (timeEnd - 1)))) {
						timeReset = true;
					} else {
						pc.sendPackets(new S_SystemMessage(TargetStatus.Andy("")+daystring+ConfigDayReward06.Andy("")+timeStart+
								TargetStatus.Andy("")+timeEnd+ConfigDayReward06.Andy("")));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
				} else {
					timeReset = true;
				}
				// An active effect 9612, which is set on entry for the stay duration, teleports
				// the player at once and skips every requirement and the item cost.
				if (pc.hasSkillEffect(9612)){
					L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
					return;
				}
				if (timeReset) {
					// 需要 组队
					if (partyOn) {
						// 不在队伍中
						if (!pc.isInParty()) {
							pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+partyCount+TargetStatus.Andy("")));
							pc.sendPackets(new S_CloseList(pc.getId()));
							return;
						}
						// Only players visible to pc are scanned, and of those only party members
						// are checked and later teleported.
						final Iterator<L1PcInstance> iterator = World.get().getVisiblePlayer(pc).iterator();
						L1PcInstance member = null;
						while (iterator.hasNext()) {
							member = iterator.next();
							// 目标与要求的人物同在一个队伍中
							if (pc.isInParty() && member.isInParty() && member.getParty().isMember(pc)) {
								// 队伍人数不足
								if (pc.getParty().getNumOfMembers() < partyCount) {
									pc.sendPackets(new S_SystemMessage(TargetStatus.Andy("")));
									partyCmd = true;
								}
								// 需要 消耗计算
								if (consumeOn) {
									// 没有足够道具
									if (!pc.getInventory().checkItem(itemId, itemCount) || !member.getInventory().checkItem(itemId, itemCount)) {
										pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")));
										member.sendPackets(new S_SystemMessage(TargetStatus.Andy("")));
										partyCmd = true;
									}
								}
								// 最小等级需求
								if (minLevel > 0) {
									// Level, rebirth and honor checks all fail the whole party if
									// either pc or the current member falls short.
									if (pc.getLevel() < minLevel || member.getLevel() < minLevel) {
										pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")));
										member.sendPackets(new S_SystemMessage(TargetStatus.Andy("")));
										partyCmd = true;
									}
								}
								// 最小转生等级需求
								if (minTurnLevel > 0) {
									if (pc.getTurnLevel() < minTurnLevel || member.getTurnLevel() < minTurnLevel	) {
										pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")));
										member.sendPackets(new S_SystemMessage(TargetStatus.Andy("")));
										partyCmd = true;
									}
								}
								// 名誉等级需求
								if (minHonor > 0) {
									if (pc.get_other().get_score() < minHonor|| member.get_other().get_score() < minHonor) {
										pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")));
										member.sendPackets(new S_SystemMessage(TargetStatus.Andy("")));
										partyCmd = true;
									}
								}
								// c1 类型判定
								if (powerType > 0) {
									// With a c1 limit set, a missing power record fails. A c1 type
									// below 0 is not rejected; any other type must equal
									// powerType.
									if (pc.get_c_power() == null || member.get_c_power() == null) {
										pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+powerString+TargetStatus.Andy("")));
										member.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+powerString+TargetStatus.Andy("")));
										partyCmd = true;
									} else if ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != powerType)
									 || (member.get_c_power().get_c1_type() >= 0 && member.get_c_power().get_c1_type() != powerType)) {
										pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+powerString+TargetStatus.Andy("")));
										member.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+powerString+TargetStatus.Andy("")));
										partyCmd = true;
									}
								}
								// Any failure returns before anything is consumed, so no player
								// loses items.
								if (partyCmd) {
									pc.sendPackets(new S_CloseList(pc.getId()));
									return;
								}
								// Stays false if no visible player shares pc's party; then nothing
								// is consumed or sent.
								partyOk = true;
							}
						}

					} else {
						// 需要 消耗计算
						if (consumeOn) {
							// 没有足够道具
							if (!pc.getInventory().checkItem(itemId, itemCount)) {
								pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")));									
								partyCmd = true;
							}
						}
						// 最小等级需求
						if (minLevel > 0) {
							if (pc.getLevel() < minLevel) {
								pc.sendPackets(new S_SystemMessage(TargetStatus.Andy("")));						
								partyCmd = true;
							}
						}
						// 最小转生等级需求
						if (minTurnLevel > 0) {
							if (pc.getTurnLevel() < minTurnLevel) {
								pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")));					
								partyCmd = true;
							}
						}
						// 名誉等级需求
						if (minHonor > 0) {
							if (pc.get_other().get_score() < minHonor) {
								pc.sendPackets(new S_SystemMessage(TargetStatus.Andy("")));					
								partyCmd = true;
							}
						}
						// c1 类型判定
						if (powerType > 0) {
							if (pc.get_c_power() == null) {
								pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+powerString+TargetStatus.Andy("")));							
								partyCmd = true;
							} else if ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != powerType)) {
								pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+powerString+TargetStatus.Andy("")));							
								partyCmd = true;
							}
						}
						// The solo checks run in full before this, so every failing requirement
						// sends its own message before the list closes.
						if (partyCmd) {
							pc.sendPackets(new S_CloseList(pc.getId()));
							return;
						}
						isCmd = true;
					}
				}
			}
		}
		// Solo entry: the stay timer is set in milliseconds, e.g. 30 minutes give 30 * 1000 * 60 =
		// 1,800,000.
		if (isCmd) { // 单人: 扣除道具并传送
			if (consumeOn) pc.getInventory().consumeItem(itemId, itemCount);
			if (duration > 0) {
				pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+duration+TargetStatus.Andy("")));
				pc.setSkillEffect(9612, duration * 1000 * 60);
				pc.sendPackets(new S_PacketBoxMapWindow(duration));
			}
		// Solo players are teleported whether or not a duration is configured.
		L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
			
		}
		// The visible players are scanned again so that the same members who passed the checks pay
		// and move.
		if (partyOk) { // 组队: 扣除道具并传送
			final Iterator<L1PcInstance> it = World.get().getVisiblePlayer(pc).iterator();
			L1PcInstance member = null;
			// pc pays once here, before the loop, and does not pay again for each member.
			if (consumeOn) pc.getInventory().consumeItem(itemId, itemCount);
			while (it.hasNext()) {
				member = it.next();
				// 目标与要求的人物同在一个队伍中
				if (pc.isInParty() && member.isInParty() && member.getParty().isMember(pc)) {
					// Each matching member pays its own itemCount.
					if (consumeOn) member.getInventory().consumeItem(itemId, itemCount);
					if (duration > 0) {
						member.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+duration+TargetStatus.Andy("")));
						// pc's timer and map window are also reset on each member's pass, so the
						// last pass decides pc's remaining time.
						member.setSkillEffect(9612, duration * 1000 * 60);
						pc.sendPackets(new S_SystemMessage(ConfigDayReward06.Andy("")+duration+TargetStatus.Andy("")));
						pc.setSkillEffect(9612, duration * 1000 * 60);
						pc.sendPackets(new S_PacketBoxMapWindow(duration));
						member.sendPackets(new S_PacketBoxMapWindow(duration));
					}
					// The member and pc are teleported for each matching member, so pc is
					// teleported once per member who passed.
					L1Teleport.teleport(member, targetX, targetY, (short) mapId, 5, true);
					L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
				}
			}
		}

	}

}
