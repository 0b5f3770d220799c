/*
 * Runs an NPC that shows a status page for one configured map and, on a matching command, checks a
 * player, or the player's visible party members, against configured entry rules before teleporting
 * them there. Every rule is a static value copied from ConfigGameMap13 when the class loads, so
 * config changes need a reload of this class to apply. talk fills a 17-slot string array for the
 * page named by set_set, or for a default page. action runs its checks in a fixed order and sets
 * one of two flags, isGameConsume for a solo player or isGameTimeDay for a party. Only after that
 * do the closing blocks consume items, start the timed effect 9613 and teleport.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward12;
import com.alvito.config.ConfigGameMap13;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.poison.L1Poison;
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
 * Each instance carries its own page id and location, while all entry rules are shared statics.
 */
public class Npc_GameMap13 extends NpcExecutor {

	//地圖開放 true 開啟  false 關閉
	private static final boolean 開放地圖 = ConfigGameMap13.GameMapOpen;
	//限制開放時間 true 開啟  false 關閉
	private static final boolean 限制時間 = ConfigGameMap13.GameTimeOpen;

	private static final Log _log = LogFactory.getLog(Npc_GameMap13.class);

	/**
	 * Stays null unless set_set supplies a second element, and then talk sends the default page.
	 */
	private String _htmlid = null;
	/**
	 * Used only by talk, to read the target map's flags for teleporting, resurrection and taking
	 * or recalling pets.
	 */
	private L1Location _location = new L1Location(ConfigGameMap13.GameX, ConfigGameMap13.GameY, ConfigGameMap13.GameMapId);

	// 開放小時 - 開始時間
	private static final int 開始時間 = ConfigGameMap13.GameTimeStart;
	// 開放小時 - 結束時間
	private static final int 結束時間 = ConfigGameMap13.GameTimeEnd;
	// 開放星期 0 為不限制
	private static final int 開始星期 = ConfigGameMap13.GameTimeDay;
	//需求血盟 0 為不限制
	private static final int 需求血盟 = ConfigGameMap13.GameMapKyo;
	//需组队 true 開啟  false 關閉
	private static final boolean 需組隊 = ConfigGameMap13.GameMapParty;
	//需求隊伍人數
	private static final int 隊伍數量 = ConfigGameMap13.GameMapPartyCount;
	//需求轉生等級
	private static final int 轉生等級 = ConfigGameMap13.GameMapTurnLevel;
	//需求等級
	private static final int 需求等級 = ConfigGameMap13.GameMapLevel;
	//需求榮譽
	private static final int 限制名譽 = ConfigGameMap13.GameMapHonor;
	//需求道具 true 開啟  false 關閉
	private static final boolean 需求道具  = ConfigGameMap13.GameMapConsume;
	//需求道具ID
	private static final int 需求道具ID = ConfigGameMap13.GameMapItem;
	//需求道具數量
	private static final int 需求道具數量 = ConfigGameMap13.GameMapCount;
	//持續時間 單位分鐘
	private static final int 持續時間 = ConfigGameMap13.GameMapTime;

	/**
	 * Same coordinates as _location, kept as plain ints for the L1Teleport.teleport calls.
	 */
	private static final int X = ConfigGameMap13.GameX;
	private static final int Y = ConfigGameMap13.GameY;
	private static final int TargetMap = ConfigGameMap13.GameMapId;


	/**
	 * Takes set[1] as the page id. A shorter array throws inside the try, which swallows the
	 * exception and leaves _htmlid null.
	 */
	@Override
	public void set_set(String[] set) {
		try {
			_htmlid = set[1];
		} catch (final Exception e) {
		}
	}

	/**
	 * Builds one display string per rule and sends them together as the page's fill-in values. Any
	 * exception, for example from a missing item template, is logged and no page is sent.
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Looked up on every talk call, even when no item is required, but its name is read
			// only when 需求道具 is on.
			final L1Item item = ItemTable.get().getTemplate(需求道具ID);
			// 需要血盟
			final String clanName = C1_Name_Table.get().get(需求血盟);

			// Each sN becomes slot N of Info, so the order of these variables fixes the order of
			// the page's placeholders.
			String s = "";
			String s1 = "";
			String s2 = "";
			String s3 = "";
			String s4 = "";
			String s5 = "";
			String s6 = "";
			String s7 = "";
			String s8 = "";
			String s9 = "";
			String s10 = "";
			String s11 = "";
			String s12 = "";
			String s13 = "";
			String s14 = "";
			String s15 = "";
			String s16 = "";

			if (開放地圖) { // 開啟
				s = ConfigDayReward12.Andy("");
			} else { // 關閉
				s = L1Poison.Andy("");
			}

			if (限制時間) { // 開啟
				// Joins the start hour, a text piece, the end hour and another text piece, e.g. 20
				// and 22 become "20" + text + "22" + text.
				s1 = (new StringBuilder(String.valueOf(開始時間))).append(ConfigDayReward12.Andy(""))
						.append(結束時間).append(L1Poison.Andy("")).toString();
			} else { // 關閉
				s1 = ConfigDayReward12.Andy("");
			}
			if (需組隊) { // 開啟
				s2 = L1Poison.Andy("");
			} else { // 關閉
				s2 = ConfigDayReward12.Andy("");
			}
			// Repeats the 需組隊 test so that s3 carries the party size while s2 carries only the on
			// or off text.
			if (需組隊) {
				s3 = (new StringBuilder(String.valueOf(隊伍數量))).append(L1Poison.Andy("")).toString();
			} else {
				s3 = ConfigDayReward12.Andy("");
			}
			// Level, turn level (s12) and honor (s13) are always shown as raw numbers, including 0
			// when that rule is off.
			s4 = new StringBuilder().append(需求等級).toString();
			if (需求道具) {// 開啟
				// Inserting at index 0 of an empty builder gives just the item name.
				s5 = new StringBuilder().insert(0, item.getName()).toString();
			} else {
				s5 = L1Poison.Andy("");
			}
			if (需求道具) {// 開啟
				s6 = new StringBuilder().append(需求道具數量).toString();
			} else {
				s6 = ConfigDayReward12.Andy("");
			}
			if (持續時間 > 0) { // 開啟
				s7 = (new StringBuilder()).append(持續時間).append(L1Poison.Andy("")).toString();
			} else { // 關閉
				s7 = ConfigDayReward12.Andy("");
			}
			// These four map flags come from the map at the configured location, not from the map
			// the player is on.
			if (_location.getMap().isTeleportable()) { // 魔法性開啟
				s8 = L1Poison.Andy("");
			} else {
				s8 = ConfigDayReward12.Andy("");
			}
			if (_location.getMap().isUseResurrection()) { // 復活性開啟
				s9 = L1Poison.Andy("");
			} else {
				s9 = ConfigDayReward12.Andy("");
			}
			if (_location.getMap().isTakePets()) { // 寵物攜入性開啟
				s10 = L1Poison.Andy("");
			} else {
				s10 = ConfigDayReward12.Andy("");
			}
			if (_location.getMap().isRecallPets()) { // 寵物收回性開啟
				s11 = L1Poison.Andy("");
			} else {
				s11 = ConfigDayReward12.Andy("");
			}

			s12 = (new StringBuilder()).append(轉生等級).toString();
			s13 = (new StringBuilder()).append(限制名譽).toString();

			// With a clan id set, the name comes from C1_Name_Table. When it is 0 a fixed text is
			// shown instead.
			if (需求血盟 == 0) { // 無需血盟
				s14 = L1Poison.Andy("");
			} else {
				s14 = (new StringBuilder()).insert(0, clanName).toString();
			}

			// A weekday of 0 leaves s15 as an empty string. Values 1 to 7 pick a text, and any
			// other value also leaves it empty.
			if (開始星期 == 0) { // 不限星期
				s15 = "";
			} else {
				switch (開始星期) {
				case 1:
					s15 = ConfigDayReward12.Andy("");
					break;
				case 2:
					s15 = L1Poison.Andy("");
					break;
				case 3:
					s15 = ConfigDayReward12.Andy("");
					break;
				case 4:
					s15 = L1Poison.Andy("");
					break;
				case 5:
					s15 = ConfigDayReward12.Andy("");
					break;
				case 6:
					s15 = L1Poison.Andy("");
					break;
				case 7:
					s15 = ConfigDayReward12.Andy("");
					break;
				default:
					break;
				}
			}
			// Shows the remaining time of effect 9713 in whole minutes by integer division, so 150
			// seconds shows as 2.
			if (pc.getSkillEffectTimeSec(9713) > 0) {
				s16 = (new StringBuilder(L1Poison.Andy(""))).append(pc.getSkillEffectTimeSec(9713) / 60)
						.append(ConfigDayReward12.Andy("")).toString();
			} else {
				s16 = L1Poison.Andy("");
			}

			// Always 17 entries, s through s16, whatever the config says.
			final String Info[] = new String[] {
					s, s1, s2, s3, s4, s5, s6, s7,
					// 上魔法性/復活性/寵物攜入性/寵物收回性
					s8, s9, s10, s11,
					s12, s13, s14, s15, s16 };
			if (_htmlid != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), _htmlid, Info));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigDayReward12.Andy(""), Info));
			}

		} catch (final Exception localException) {
			_log.error(localException.getLocalizedMessage(), localException);
		}
	}

	/**
	 * The executor framework reads this value. Its meaning is defined outside this class.
	 */
	@Override
	public int type() {
		return 3;
	}

	/**
	 * Private, so instances come only from get().
	 */
	private Npc_GameMap13() {
	}

	/**
	 * Returns a new instance on every call rather than a shared one.
	 */
	public static NpcExecutor get() {
		return new Npc_GameMap13();
	}

	/**
	 * Acts only when action matches one command string. Any other action falls through to the
	 * closing blocks with both flags false and does nothing.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc,
			final String action, final long amount) {

		// isGameTimeLess collects failures from all rule checks, so the player gets every failure
		// message before the list closes.
		boolean isGameTime = false;
		boolean isGameConsume = false;
		boolean isGameTimeLess = false;
		boolean isGameTimeDay = false;

		final String clanName = C1_Name_Table.get().get(需求血盟);
		String s = "";

		// Picks the weekday text used in the closed-hours message below. With 0 or an out-of-range
		// value it stays empty.
		switch (開始星期) {
		case 1:
			s = L1Poison.Andy("");
			break;
		case 2:
			s = ConfigDayReward12.Andy("");
			break;
		case 3:
			s = L1Poison.Andy("");
			break;
		case 4:
			s = ConfigDayReward12.Andy("");
			break;
		case 5:
			s = L1Poison.Andy("");
			break;
		case 6:
			s = ConfigDayReward12.Andy("");
			break;
		case 7:
			s = L1Poison.Andy("");
			break;
		default:
			break;
		}

		if (action.equalsIgnoreCase(ConfigDayReward12.Andy(""))) {
			// The first check runs before the open switch, so a player with effect 9713 is refused
			// even while the map is closed.
			if (pc.hasSkillEffect(9713)) {
				pc.sendPackets(new S_SystemMessage(
						new StringBuilder(L1Poison.Andy(""))
								.append(pc.getSkillEffectTimeSec(9713) / 60)
								.append(ConfigDayReward12.Andy("")).toString()));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}
			//開關
			if (!開放地圖) { // 開關
				pc.sendPackets(new S_SystemMessage(L1Poison.Andy("")));
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

			//开放时间检查
			if (限制時間) { // 开关
				// The hour must satisfy start <= hour <= end-1. With start 20 and end 22, hours 20
				// and 21 pass and 22 fails. A weekday of 0 means any day.
				if (((開始星期 == 0) || (GetNowTime.GetNowDayWeek() == 開始星期))
						&& ((GetNowTime.GetNowHour() >= 開始時間) 
						&& (GetNowTime.GetNowHour() <= (結束時間 - 1)))) {
					isGameTime = true;
				} else if ((開始星期 == 0) && (GetNowTime.GetNowHour() >= 開始時間)
						&& (GetNowTime.GetNowHour() <= (結束時間 - 1))) {
					isGameTime = true;
				} else {
					// Message parts in order: text, weekday text, text, start hour, text, end
					// hour, text.
					pc.sendPackets(new S_SystemMessage(new StringBuilder(ConfigDayReward12.Andy(""))
					  .append(s).append(L1Poison.Andy("")).append(開始時間).append(ConfigDayReward12.Andy(""))
							.append(結束時間).append(L1Poison.Andy("")).toString()));
					pc.sendPackets(new S_CloseList(pc.getId()));
					return;
				}
			} else { // 开关
				isGameTime = true;
			}

			// A player still holding effect 9613 is sent straight to the map without the party,
			// item, level or clan checks and without paying again. The open and time checks above
			// still apply.
			if (pc.hasSkillEffect(9613)) { // 身上仍有地圖時間狀態
				L1Teleport.teleport(pc, X, Y,
						(short) TargetMap, 5, true);
				return;
			}

			if (isGameTime) { // 检查开放时间
				//组队副本
				if (需組隊) { // 开关
					// In party mode a player without a party is refused outright. A solo entry is
					// not offered instead.
					if (!pc.isInParty()) {
						pc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
								.append(隊伍數量).append(ConfigDayReward12.Andy("")).toString()));
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// Only players visible to pc are checked. Party members out of sight are
					// neither checked nor teleported later.
					final Iterator<?> iterator = World.get()
							.getVisiblePlayer(pc).iterator();
					while (iterator.hasNext()) {
						final L1PcInstance tgpc = (L1PcInstance) iterator
								.next();
						// Every rule below is checked for this member and again for pc, so pc's
						// own values are tested once per visible member.
						if ((pc.isInParty() && tgpc.isInParty() && tgpc.getParty().isMember(pc))) {

							// Party size counts every member, including those not visible, so a
							// full party passes even when some members are elsewhere.
							if (pc.getParty().getNumOfMembers() < 隊伍數量) {
								pc.sendPackets(new S_SystemMessage(
										ConfigDayReward12.Andy("")));
								isGameTimeLess = true;
							}

							// 需求道具 开关
							if (需求道具) { // 开关
								// The check fails if either pc or this member lacks the required
								// count. Nothing is taken yet, because consumption waits until
								// every check has passed.
								if (!pc.getInventory().checkItem(需求道具ID,
										需求道具數量)
										|| !tgpc.getInventory().checkItem(
												需求道具ID, 需求道具數量)) {
									pc.sendPackets(new S_SystemMessage(L1Poison.Andy("")));
									tgpc.sendPackets(new S_SystemMessage(
											ConfigDayReward12.Andy("")));
									isGameTimeLess = true;
								}
							}
							//需求等级
							if (需求等級 > 0) {
								if ((pc.getLevel() < 需求等級) || (tgpc.getLevel() < 需求等級)) {
									pc.sendPackets(new S_SystemMessage(L1Poison.Andy("")));
									tgpc.sendPackets(new S_SystemMessage(ConfigDayReward12.Andy("")));
									isGameTimeLess = true;
								}
							}
							//转生等级判断
							if (轉生等級 > 0) {
								if ((pc.getTurnLevel() < 轉生等級)
										|| (tgpc.getTurnLevel() < 轉生等級)) {
									pc.sendPackets(new S_SystemMessage(L1Poison.Andy("")));
									tgpc.sendPackets(new S_SystemMessage(ConfigDayReward12.Andy("")));
									isGameTimeLess = true;
								}
							}
							//需求荣誉
							if (限制名譽 > 0) {
								if ((pc.get_other().get_score() < 限制名譽) || (tgpc.get_other().get_score() < 限制名譽)) {
									pc.sendPackets(new S_SystemMessage(L1Poison.Andy("")));
									tgpc.sendPackets(new S_SystemMessage(ConfigDayReward12.Andy("")));
									isGameTimeLess = true;
								}
							}
							// 血盟限制 限制开启
							if (需求血盟 > 0) {
								// A missing clan-power record fails. A present record fails only
								// when its type is 0 or more and differs from the required id, so
								// negative types pass.
								if ((pc.get_c_power() == null) || (tgpc.get_c_power() == null)) {
									pc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
									  .append(clanName).append(ConfigDayReward12.Andy("")).toString()));
									tgpc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
									  .append(clanName).append(ConfigDayReward12.Andy("")).toString()));
									isGameTimeLess = true;
								} else if (((pc.get_c_power().get_c1_type() >= 0) && (pc.get_c_power().get_c1_type() != 需求血盟))
										|| ((tgpc.get_c_power().get_c1_type() >= 0) && (tgpc.get_c_power().get_c1_type() != 需求血盟))) {
									pc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
									  .append(clanName).append(ConfigDayReward12.Andy("")).toString()));
									tgpc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
									  .append(clanName).append(ConfigDayReward12.Andy("")).toString()));
									isGameTimeLess = true;
								}
							}
							//如果有没达到设置条件的 就关闭对话列表
							if (isGameTimeLess) {
								// The first member with any failure stops the whole entry, and
								// members checked earlier are not teleported.
								pc.sendPackets(new S_CloseList(pc.getId()));
								return;
							}
							// Set only if at least one visible member was found and passed. With
							// no visible party member the command ends silently.
							isGameTimeDay = true;
						}
					}
				} else { // 单人游戏
					//需求道具 开关
					if (需求道具) { // 检查开关
						// The solo branch tests the same rules as the party branch, but for pc
						// alone.
						if (!pc.getInventory().checkItem(需求道具ID, 需求道具數量)) {
							pc.sendPackets(new S_SystemMessage(L1Poison.Andy("")));
							isGameTimeLess = true;
						}
					}
					//需求等级
					if (需求等級 > 0) {
						if (pc.getLevel() < 需求等級) {
							pc.sendPackets(new S_SystemMessage(ConfigDayReward12.Andy("")));
							isGameTimeLess = true;
						}
					}
					//转生等级判断
					if (轉生等級 > 0) {
						if (pc.getTurnLevel() < 轉生等級) {
							pc.sendPackets(new S_SystemMessage(L1Poison.Andy("")));
							isGameTimeLess = true;
						}
					}
					//需求荣誉
					if (限制名譽 > 0) {
						if (pc.get_other().get_score() < 限制名譽) {
							pc.sendPackets(new S_SystemMessage(ConfigDayReward12.Andy("")));
							isGameTimeLess = true;
						}
					}
					// 血盟限制 限制开启
					if (需求血盟 > 0) {
						if ((pc.get_c_power() == null)) {
							pc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
							  .append(clanName).append(ConfigDayReward12.Andy("")).toString()));
							isGameTimeLess = true;
						} else if (((pc.get_c_power().get_c1_type() >= 0) && (pc.get_c_power().get_c1_type() != 需求血盟))) {
							pc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
							  .append(clanName).append(ConfigDayReward12.Andy("")).toString()));
							isGameTimeLess = true;
						}
					}
					if (isGameTimeLess) {
						pc.sendPackets(new S_CloseList(pc.getId()));
						return;
					}
					// Reached only when every solo check passed. This flag drives consumption and
					// teleport below.
					isGameConsume = true;
				}
			}
		}

		if (isGameConsume) { // 设置的游戏条件
			// Items are taken only now, after all checks, so a refused player loses nothing.
			if (需求道具) pc.getInventory().consumeItem(需求道具ID, 需求道具數量);
			if (持續時間 > 0) { // 限制游戏时间 开关
				pc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy("")).append(持續時間).append(ConfigDayReward12.Andy("")).toString()));
				// The duration is in minutes and is converted to milliseconds, so 30 minutes gives
				// 30*1000*60 = 1,800,000.
				pc.setSkillEffect(9613, 持續時間 * 1000 * 60);
				pc.sendPackets(new S_PacketBoxMapWindow(持續時間));
			}
			// 传送地圖開始
			L1Teleport.teleport(pc, X, Y, (short) TargetMap, 5, true);
		}

		// 如果可以进入 若有组队 通知队友
		if (isGameTimeDay) {
			// The visible players are fetched again, so anyone who came into or went out of view
			// since the checks changes who is teleported.
			final Iterator<?> iterator = World.get().getVisiblePlayer(pc).iterator();
			// pc pays once here, before the loop. Each matching member then pays inside the loop.
			if (需求道具) pc.getInventory().consumeItem(需求道具ID, 需求道具數量);
			while (iterator.hasNext()) {
				final L1PcInstance tgpc = (L1PcInstance) iterator.next();
				// The same membership test as the check loop. pc's timer, map window and teleport
				// are repeated for every matching member.
				if ((pc.isInParty() && tgpc.isInParty() && tgpc.getParty().isMember(pc))) {
					// 扣除队友道具
					if (需求道具) tgpc.getInventory().consumeItem(需求道具ID, 需求道具數量);
					if (持續時間 > 0) { // 限制游戏时间 开关
						tgpc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
						  .append(持續時間).append(ConfigDayReward12.Andy("")).toString()));
						tgpc.setSkillEffect(9613, 持續時間 * 1000 * 60);
						pc.sendPackets(new S_SystemMessage(new StringBuilder(L1Poison.Andy(""))
						   .append(持續時間).append(ConfigDayReward12.Andy("")).toString()));
						pc.setSkillEffect(9613, 持續時間 * 1000 * 60);
						pc.sendPackets(new S_PacketBoxMapWindow(持續時間));
						tgpc.sendPackets(new S_PacketBoxMapWindow(持續時間));
					}
					// 传送地圖開始
					L1Teleport.teleport(tgpc, X, Y,
							(short) TargetMap, 5, true);
					// pc is teleported after each member. Members are teleported in the order the
					// visible-player list returns them.
					L1Teleport.teleport(pc, X, Y,
							(short) TargetMap, 5, true);
				}
			}
		}
	}
}
