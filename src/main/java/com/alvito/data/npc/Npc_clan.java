/*
 * Runs a clan NPC's dialogue in one of two modes, chosen by the ClanSkillSet.START and
 * ClanSkillDBSet.START flags, with ClanSkillSet checked first. In the first mode a crown pays with
 * items for a clan skill that lasts 30 days, and each member then picks one of four skills, stored
 * as the value 1, 2, 4 or 8 on the player's extra data. In the second mode the skill is an id and
 * level pair from RewardClanSkillsTable, raised one level at a time up to 10 by using up listed
 * materials. talk() chooses the opening page, action() handles the replies, and both modes share
 * dissolveClan(). Every handler logs its exceptions and does not rethrow them.
 */
package com.alvito.data.npc;

import com.alvito.config.ConfigGameMap08;
import com.alvito.data.event.ClanSkillDBSet;
import com.alvito.data.event.ClanSkillSet;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ClanMembersTable;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.RewardClanSkillsTable;
import com.alvito.server.datatables.lock.ClanEmblemReading;
import com.alvito.server.datatables.lock.ClanReading;
import com.alvito.server.datatables.sql.CharacterTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Clan;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.L1War;
import com.alvito.server.serverpackets.S_CharTitle;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1ClanSkills;
import com.alvito.server.templates.L1GetBackRestart;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldWar;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_clan extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_clan.class);

	/**
	 * Five labels for the skill status page. Index 0 is shown when the player has no skill picked,
	 * and indexes 1 to 4 match the stored values 1, 2, 4 and 8.
	 */
	private static final String[] skillLabels = {
			ConfigGameMap08.Andy(""),
			L1GetBackRestart.Andy(""),
			ConfigGameMap08.Andy(""),
			L1GetBackRestart.Andy(""),
			ConfigGameMap08.Andy("")
	};

	/**
	 * Each row is {itemId, count}. purchaseClanSkill reads element[0] as the item template id and
	 * element[1] as the quantity the crown must pay.
	 */
	private static final int[][] requiredItems;
	static {
		requiredItems = new int[][] {};
	}

	public static final String[] SKILLINFO = {
			L1GetBackRestart.Andy(""),
			ConfigGameMap08.Andy(""),
			L1GetBackRestart.Andy(""),
			ConfigGameMap08.Andy("") };

	private Npc_clan() {
	}

	/**
	 * The constructor is private, so this factory is the only way to get an instance, and it
	 * builds a new one on each call.
	 */
	public static NpcExecutor get() {
		return new Npc_clan();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd,
			final long amount) {
		try {
			// Time-limited clan skill mode. Each branch below either sends its own page and
			// returns, or sets type2 to 1 so the shared status page near the end is sent.
			if (ClanSkillSet.START) { // 血盟技能
				String message = null;
				String[] arg = null;
				boolean purchase = false;
				int type2 = 0;
				final int objid = npc.getId();
				final int clanId = pc.getClanid();
				// A clan id of 0 means the player has no clan. Crowns and other players get
				// different pages, and the return below means every later branch runs only for a
				// player with a clan.
				if (clanId == 0) {// 不屬於任何血盟
					if (pc.isCrown()) { // 王族
						message = L1GetBackRestart.Andy("");
					} else {
						message = ConfigGameMap08.Andy("");
					}
				}
				if (message != null) {
					pc.sendPackets(new S_NPCTalkReturn(objid, message));
					return;
				}
				// Viewing is allowed only when the clan already owns the skill. Setting type2
				// sends the status page with the player's current pick.
				if (cmd.equals(L1GetBackRestart.Andy(""))) {
					if (pc.getClan().isClanskill()) { // 已學習技能
						type2 = 1;
						message = ConfigGameMap08.Andy("");
					} else { // 尚未學習技能
						pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
						purchase = false;
					}
				} else if (cmd.equals(ConfigGameMap08.Andy(""))) { // 學習
					if (!pc.isCrown()) { // 非王族
						pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
						purchase = false;
					} else if (!pc.getClan().isClanskill()) { // 尚未學習技能
						// 支付費用
						purchaseClanSkill(pc, npc);
					}
				} else if (cmd.equals(ConfigGameMap08.Andy(""))) { // 解散
					// Dissolving needs the player to be both a crown and the clan leader. A crown
					// who is not the leader gets a refusal page, and other players get no reply.
					if (pc.isCrown()) { // 王族
						if (pc.getId() == pc.getClan().getLeaderId()) { // 聯盟君主
							// 解散
							dissolveClan(pc);
							// 關閉
							pc.sendPackets(new S_CloseList(pc.getId()));
						} else {
							pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
						}
					}
				} else if (cmd.equals(ConfigGameMap08.Andy(""))) {
					if (pc.getClan().isClanskill()) { // 已學習技能
						purchase = true;
						pc.get_other().set_clanskill(1);
					}
				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					if (pc.getClan().isClanskill()) { // 已學習技能
						purchase = true;
						pc.get_other().set_clanskill(2);
					}
				} else if (cmd.equals(ConfigGameMap08.Andy(""))) {
					if (pc.getClan().isClanskill()) { // 已學習技能
						purchase = true;
						pc.get_other().set_clanskill(4);
					}
				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					if (pc.getClan().isClanskill()) { // 已學習技能
						purchase = true;
						pc.get_other().set_clanskill(8);
					}
				}
				// type2 is set before the save, so the status page is still sent if pc.save()
				// throws. The failure is only logged.
				if (purchase) {
					try {
						type2 = 1;
						message = ConfigGameMap08.Andy("");
						// 更新
						pc.save();

					} catch (final Exception e) {
						_log.error(e.getLocalizedMessage(), e);
					}
				}
				if (type2 == 1) {
					// arg has ten slots. Slot 0 holds the current skill label and slot 1 the count
					// of online members. Slots 2 to 5 are markers, one per skill, and slots 6 to 9
					// repeat skillLabels 1 to 4.
					int clanMemberCount = pc.getClan().getOnlineClanMemberSize();

					// 顯示血盟成員數量
					arg = new String[] {
							"",
							String.valueOf(clanMemberCount),
							L1GetBackRestart.Andy(""),
							ConfigGameMap08.Andy(""),
							L1GetBackRestart.Andy(""),
							ConfigGameMap08.Andy(""),
							skillLabels[1],
							skillLabels[2],
							skillLabels[3],
							skillLabels[4]
					};
					// The selected skill's label goes in slot 0 and its marker slot is replaced.
					// For a stored value of 4, arg[0] becomes skillLabels[3] and arg[4] is
					// replaced. Any value other than 0, 1, 2, 4 or 8 leaves arg[0] as the empty
					// string.
					switch (pc.get_other().get_clanskill()) {
					case 0:
						arg[0] = skillLabels[0];
						break;
					case 1:
						arg[0] = skillLabels[1];
						arg[2] = L1GetBackRestart.Andy("");
						break;
					case 2:
						arg[0] = skillLabels[2];
						arg[3] = ConfigGameMap08.Andy("");
						break;
					case 4:
						arg[0] = skillLabels[3];
						arg[4] = L1GetBackRestart.Andy("");
						break;
					case 8:
						arg[0] = skillLabels[4];
						arg[5] = ConfigGameMap08.Andy("");
						break;
					default:
						break;
					}

					pc.sendPackets(new S_NPCTalkReturn(objid, message, arg));
				}

			} else if (ClanSkillDBSet.START) {
				final int objid = npc.getId();
				final int clanId = pc.getClanid();
				if (clanId == 0) {// 不屬於任何血盟
					if (pc.isCrown()) { // 王族
						pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));

					} else { // 非王族
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
					}
					return;
				}
				if (!pc.isCrown()) { // 非王族
					pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
					return;
				}
				if (cmd.equals(ConfigGameMap08.Andy(""))) {
					int skillId = pc.getClan().getClanSkillId();
					int skillLv = pc.getClan().getClanSkillLv();
					// Material names are shown only when a skill exists and is below the level cap
					// of 10. The lookup asks for the next level, so level 3 shows the cost of
					// level 4.
					if ((skillId != 0) && (skillLv < 10)) {
						String shell = RewardClanSkillsTable.get().getMaterialName(skillId, skillLv + 1);
						pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy(""), new String[] { shell }));

					} else {
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
					}

				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					int skillId = 0;
					int skillLv = 0;
					// A clan with no skill yet takes the id that the preview branches left in
					// pc.getAmount(), or 1 if none was chosen. The amount is then reset to 0 so
					// the choice is not reused later. For example, a clan at id 0 and level 0 that
					// previewed choice 3 learns id 3 at level 1.
					skillId = pc.getClan().getClanSkillId();
					if (skillId == 0) {
						if (pc.getAmount() == 0) {
							skillId = 1;
						} else {
							skillId = pc.getAmount();
						}
					}
					pc.setAmount(0);
					skillLv = pc.getClan().getClanSkillLv() + 1;
					if (skillId <= 10) {
						Queue<String> ids = new ConcurrentLinkedQueue<String>();
						L1ClanSkills skills = RewardClanSkillsTable.get().getClanSkillsList(skillId, skillLv);
						if (skills != null) {
							L1ItemInstance l1iteminstance;
							Iterator<String> iter;
							int[] itemId = skills.getMaterial();
							int[] count = skills.getMaterialCount();
							int[] enchant = skills.getMaterialLevel();

							// The first pass only checks the inventory. Each missing material adds
							// a line to the queue, and its shortfall is count[n] minus what the
							// player holds: needing 5 and holding 2 reports 3, and holding none
							// reports the full 5.
							if ((itemId != null) && (count != null) && (enchant != null)) {
								for (int n = 0; n < itemId.length; n++) {
									l1iteminstance = pc.getInventory().checkItemX_Lv(
											itemId[n], enchant[n], count[n]);
									if (l1iteminstance == null) {
										long tcount = pc.getInventory().countItems(itemId[n]);
										L1Item temp = ItemTable.get().getTemplate(itemId[n]);
										if (tcount > 0) {
											if (enchant[n] != 0) {
												ids.offer(ConfigGameMap08.Andy("")
														+ enchant[n]
														+ L1GetBackRestart.Andy("")
														+ temp.getNameId() // item name
														+ ConfigGameMap08.Andy("")
														+ (count[n] - tcount)
														+ L1GetBackRestart.Andy(""));
											} else {
												ids.offer(temp.getNameId() // item name
														+ ConfigGameMap08.Andy("")
														+ (count[n] - tcount)
														+ L1GetBackRestart.Andy(""));
											}
										} else {
											if (enchant[n] != 0) {
												ids.offer(ConfigGameMap08.Andy("")
														+ enchant[n]
														+ L1GetBackRestart.Andy("")
														+ temp.getNameId() // item name
														+ ConfigGameMap08.Andy("")
														+ count[n]
														+ L1GetBackRestart.Andy(""));
											} else {
												ids.offer(temp.getNameId() // item name
														+ ConfigGameMap08.Andy("")
														+ count[n]
														+ L1GetBackRestart.Andy(""));
											}
										}
									}
								}

								// Any shortfall sends message 337 for each missing line, closes
								// the list and returns before anything is consumed. This way a
								// failed upgrade never takes part of the cost.
								if (ids.size() > 0) {
									for (iter = ids.iterator(); iter.hasNext();) {
										String itemName = iter.next();
										pc.sendPackets(new S_ServerMessage(337, itemName));
									}
									ids.clear();
									// 關閉物品欄視窗
									pc.sendPackets(new S_CloseList(pc.getId()));
									return; // 終了
								}
								// The second pass runs only when every material was found.
								// Enchanted materials (enchant not 0) go through
								// consumeEnchantItem so the required enchant level is matched, and
								// the rest use consumeItem.
								for (int n = 0; n < itemId.length; n++) {
									l1iteminstance = pc.getInventory().checkItemX_Lv(
											itemId[n], enchant[n], count[n]);
									if (l1iteminstance != null) {
										if (enchant[n] != 0) {
											pc.getInventory().consumeEnchantItem(
													itemId[n], enchant[n], count[n]);
										} else {
											pc.getInventory().consumeItem(itemId[n], count[n]);
										}
									}
								}
							}
						}

						// Stores the new id and level on the clan and persists them through
						// ClanReading.
						pc.getClan().setClanSkillId(skillId);
						pc.getClan().setClanSkillLv(skillLv);
						// 更新
						ClanReading.get().updateClanSkill(pc.getClan());
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
					}

				} else if (cmd.equals(L1GetBackRestart.Andy(""))) { // 解散
					// Only the leader's own character may dissolve the clan in this mode.
					if (pc.getId() == pc.getClan().getLeaderId()) { // 聯盟君主
						// 解散
						dissolveClan(pc);
						// 關閉
						pc.sendPackets(new S_CloseList(pc.getId()));

					} else {
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
					}
				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					int skillId = pc.getClan().getClanSkillId();
					int skillLv = pc.getClan().getClanSkillLv();
					// The skill name is read before id and level are reset to 0, because the
					// lookup needs the old pair. The reset is persisted before the confirmation
					// messages are sent.
					if ((skillId != 0) && (skillLv != 0)) {
						String skillName = RewardClanSkillsTable.get().getSkillsName(skillId, skillLv);
						pc.getClan().setClanSkillId(0);
						pc.getClan().setClanSkillLv(0);
						// 更新
						ClanReading.get().updateClanSkill(pc.getClan());
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
						pc.sendPackets(new S_ServerMessage(166, L1GetBackRestart.Andy("")
								+ skillName));

						// 關閉物品欄視窗
						pc.sendPackets(new S_CloseList(pc.getId()));

					} else {
						pc.sendPackets(new S_ServerMessage(166, ConfigGameMap08.Andy("")
						));
					}

				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					int skillId = pc.getClan().getClanSkillId();
					int skillLv = pc.getClan().getClanSkillLv();
					// The skill list page is offered only while the clan has no skill.
					if ((skillId == 0) && (skillLv == 0)) {
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""),
								ClanSkillDBSet._skillNameNote));
					}

				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					int skillId = pc.getClan().getClanSkillId();
					int skillLv = pc.getClan().getClanSkillLv();
					// This preview and the three after it run only for a clan with no skill. Each
					// shows the materials for choice 1 to 4 and records the choice in
					// pc.setAmount, which the learn branch reads.
					if ((skillId == 0) && (skillLv == 0)) {
						String shell = RewardClanSkillsTable.get().getMaterialName(1, 1);
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""), new String[] { shell }));
						pc.setAmount(1);
					}

				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					int skillId = pc.getClan().getClanSkillId();
					int skillLv = pc.getClan().getClanSkillLv();
					if ((skillId == 0) && (skillLv == 0)) {
						String shell = RewardClanSkillsTable.get().getMaterialName(2, 2);
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""), new String[] { shell }));
						pc.setAmount(2);
					}

				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					int skillId = pc.getClan().getClanSkillId();
					int skillLv = pc.getClan().getClanSkillLv();
					if ((skillId == 0) && (skillLv == 0)) {
						String shell = RewardClanSkillsTable.get().getMaterialName(3, 3);
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""), new String[] { shell }));
						pc.setAmount(3);
					}

				} else if (cmd.equals(L1GetBackRestart.Andy(""))) {
					int skillId = pc.getClan().getClanSkillId();
					int skillLv = pc.getClan().getClanSkillLv();
					if ((skillId == 0) && (skillLv == 0)) {
						String shell = RewardClanSkillsTable.get().getMaterialName(4, 4);
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""), new String[] { shell }));
						pc.setAmount(4);
					}
				}
			} else {
				return;
			}

		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * 解散血盟
	 *
	 * @param pc
	 *            解散血盟者
	 */
	private void dissolveClan(final L1PcInstance pc) {
		// Nothing happens if the player has no clan. All refusals come before any change: message
		// 665 when the clan holds a castle or house, and 302 when it is in any current war.
		final L1Clan clan = pc.getClan();
		if (clan != null) {
			final int clanId = clan.getClanId();
			final String clanName = clan.getClanName();
			final String playerName = pc.getName();
			final String[] clanMemberNames = clan.getAllMembers();
			final int castleId = clan.getCastleId();
			final int houseId = clan.getHouseId();
			if (castleId != 0) {
				pc.sendPackets(new S_ServerMessage(665));
				return;
			} else if (houseId != 0) {
				pc.sendPackets(new S_ServerMessage(665));
				return;
			}

			for (final Iterator<L1War> iter = WorldWar.get().getWarList()
					.iterator(); iter.hasNext();) {
				final L1War war = iter.next();
				if (war.checkClanInWar(clanName)) {// 戰爭中
					pc.sendPackets(new S_ServerMessage(302));
					return;
				}
			}

			try {
				// Online members are taken from World, and their title refresh and message 269 are
				// broadcast. Offline members are loaded through CharacterTable. In both cases the
				// clan id, name, rank and title are cleared and the record is saved.
				for (final String element : clanMemberNames) {
					L1PcInstance clanMember = World.get().getPlayer(
							element);
					L1PcInstance restorePc = null;
					boolean Restore_flag = false;
					if (clanMember != null) { // 對象在線上
						restorePc = clanMember;
						// 呼叫盟員更新稱號
						clanMember
								.sendPacketsAll(new S_CharTitle(clanMember.getId()));
						Restore_flag = true;
						clanMember.sendPackets(new S_ServerMessage(269,
								playerName, clanName));
					} else { // 對象離線
						restorePc = CharacterTable.get().restoreCharacter(
								element);
						Restore_flag = true;
					}
					if (restorePc != null) {// 回復レコード
						restorePc.setClanid(0);
						restorePc.setClanname("");
						restorePc.setClanRank(0);
						if (Restore_flag) {
							restorePc.setTitle("");
						}
						restorePc.save();
					}
				}

				// The emblem, the clan record and the member rows are deleted only after every
				// member has been cleared. If an exception is thrown midway, members already saved
				// stay cleared while the clan record remains.
				ClanEmblemReading.get().deleteIcon(clanId);// 刪除血盟象徵
				ClanReading.get().deleteClan(clanName);
				ClanMembersTable.getInstance().deleteAllMember(clan.getClanId());
				// Teleports the player to their own coordinates, map and heading, so their
				// position does not change.
				L1Teleport.teleport(pc, pc.getX(), pc.getY(),
						pc.getMapId(), pc.getHeading(), false);
			} catch (final Exception e) {
				_log.error(e.getLocalizedMessage(), e);
			}
		}
	}

	/**
	 * 對話視窗
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Chooses the opening page for time-limited mode. A crown without a clan needs level 5
			// or above to get the page, and below that gets only a server message.
			if (ClanSkillSet.START) { // 血盟技能
				final int objid = npc.getId();
				final int clanId = pc.getClanid();
				if (pc.isCrown()) { // 王族
					if (clanId == 0) { // 不屬於任何血盟
						if(pc.getLevel() < 5) {
							pc.sendPackets(new S_ServerMessage(L1GetBackRestart.Andy("")));
							return;
						}
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
						return;
					} 
					if (!pc.getClan().isClanskill()) { // 尚未學習技能
						pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
						return;
					}
					// 表示日期時間
					final SimpleDateFormat sdf = new SimpleDateFormat(ConfigGameMap08.Andy(""));
					Timestamp ts = pc.getClan().get_skilltime();
					final String[] info = new String[] { sdf.format(ts) };
					pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy(""), info));

				} else { // 非王族
					if (clanId == 0) { // 不屬於任何血盟
						pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
						return;
					}
					if (!pc.getClan().isClanskill()) { // 尚未學習技能
						pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
						return;
					}
					// 表示日期時間
					Timestamp ts = pc.getClan().get_skilltime();
					// Other members see Timestamp.toString() cut at the first separator match. If
					// there is no match, indexOf returns -1 and substring throws, the outer catch
					// logs it, and no page is sent.
					String st = ts.toString();
					int n = st.indexOf(L1GetBackRestart.Andy(""));
					st = st.toString().substring(0, n);
					final String[] info = new String[] { st };
					pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""), info));

				}

			} else if (ClanSkillDBSet.START) {
				final int objid = npc.getId();
				final int clanId = pc.getClanid();
				if (pc.isCrown()) { // 王族
					if (clanId == 0) {
						if (pc.getLevel() >= 5) {
							pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
						} else {
							pc.sendPackets(new S_ServerMessage(ConfigGameMap08.Andy("")));
						}

					} else {
						int skillId = pc.getClan().getClanSkillId();
						if (skillId == 0) {
							pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy("")));
						} else {
							final int skillLv = pc.getClan().getClanSkillLv();

							// Loads the current level's entry for the skill name and note. Below
							// level 10 the page also names the skill at the next level, and at
							// level 10 it shows only the current entry.
							final L1ClanSkills skills = RewardClanSkillsTable
									.get().getClanSkillsList(skillId, skillLv); // 描述與消耗道具
							String skillName = skills.getClanSkillName();
							String shell = skills.getNote();

							if (skillLv < 10) {
								String newSkillName = RewardClanSkillsTable
										.get().getSkillsName(skillId,
												skillLv + 1); // 進化後名稱
								pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy(""), new String[] {
												skillName, shell,
												newSkillName }));
							} else {
								pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""),
												new String[] { skillName, shell }));
							}
						}

					}
				} else { // 非王族
					if (clanId == 0) {
						pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
					} else {
						int skillId = pc.getClan().getClanSkillId();
						if (skillId == 0) {
							pc.sendPackets(new S_NPCTalkReturn(objid, L1GetBackRestart.Andy("")));
						} else {
							final int skillLv = pc.getClan().getClanSkillLv();

							// Members who are not crowns see only the current skill's name and
							// note, with no upgrade preview.
							final L1ClanSkills skills = RewardClanSkillsTable.get()
									.getClanSkillsList(skillId, skillLv);
							String skillName = skills.getClanSkillName();
							String shell = skills.getNote();
							pc.sendPackets(new S_NPCTalkReturn(objid, ConfigGameMap08.Andy(""),
									new String[] { skillName, shell }));

						}
					}
				}
			} else {
				// With both modes off, only a crown without a clan gets the first page, and
				// everyone else gets the second.
				if (pc.isCrown() && (pc.getClanid() == 0)) { // 王族
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameMap08.Andy("")));
				} else {
					pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1GetBackRestart.Andy("")));
				}
			}

		} catch (final Exception e) {
			_log.error(e.getLocalizedMessage(), e);
		}
	}

	private void purchaseClanSkill(final L1PcInstance pc,
			final L1NpcInstance npc) {
		final Queue<String> ids = new ConcurrentLinkedQueue<String>();

		// GMs skip both the cost check and the payment, and get the skill for free.
		if (!pc.isGm()) {

			// Works like the material check in action(). Each missing row is reported with the
			// quantity still needed, and nothing is removed unless every row is covered.
			for (final int[] element : requiredItems) {
				final L1ItemInstance item = pc.getInventory().checkItemX(
						element[0], element[1]);
				if (item == null) {
					final long count = pc.getInventory().countItems(element[0]);

					final L1Item temp = ItemTable.get().getTemplate(element[0]);

					if (count > 0) {
						ids.offer(
								temp.getNameId() + ConfigGameMap08.Andy("")
										+ (element[1] - count) + L1GetBackRestart.Andy(""));
					} else {
						ids.offer(
								temp.getNameId() + ConfigGameMap08.Andy("")
										+ element[1] + L1GetBackRestart.Andy(""));
					}
				}
			}

			if (ids.size() > 0) {
				for (final Iterator<String> iter = ids.iterator(); iter.hasNext();) {
					final String itemName = iter.next();
					pc.sendPackets(new S_ServerMessage(337, itemName));
				}
				ids.clear();
				// 關閉物品欄視窗
				pc.sendPackets(new S_CloseList(pc.getId()));
				return; // 終了
			}
			ids.clear();

			for (final int[] element : requiredItems) {
				final int itemId = element[0];
				final int count = element[1];

				final L1ItemInstance item = pc.getInventory().checkItemX(
						itemId, count);
				if (item != null) {
					// removeItem returns how many items it actually removed. If that differs from
					// the required count, the method closes the list and returns before the skill
					// is granted.
					final long countToDelete = pc.getInventory().removeItem(
							item, count);
					if (countToDelete != count) {
						// 關閉物品欄視窗
						pc.sendPackets(new S_CloseList(pc.getId())); // 終了
						return;
					}
				}
			}
		}

		// Sets expiry 30 days from now: 60*60*24*30*1000 = 2,592,000,000 ms. This is larger than
		// Integer.MAX_VALUE (2,147,483,647), so the long literal 60L keeps the product from
		// overflowing.
		long clanTime = System.currentTimeMillis();
		// 血盟技能維持時間:30天(毫秒)
		clanTime += 60L * 60 * 24 * 30 * 1000;
		Timestamp ts = new Timestamp(clanTime);
		pc.getClan().set_clanskill(true);
		pc.getClan().set_skilltime(ts);

		// 更新
		ClanReading.get().updateClan(pc.getClan());
		pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameMap08.Andy("")));
	}
}
