/*
 * Implements a repeatable reward NPC configured by ConfigDayReward12. talk fills a seven-value
 * page from the configured requirements, the reward and the player's remaining cooldown. action
 * grants the reward item when the decoded command matches and each requirement holds. The cooldown
 * lives on the player as skill effect 9012, which action sets after a claim and talk reads.
 * htmlId, filled by set_set, overrides the decoded default page, and both handlers log rather than
 * rethrow exceptions.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward12;
import com.alvito.config.ConfigSkillKnight;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.timecontroller.StartTimer_Pet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward12 extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_DayReward12.class);

	private Npc_DayReward12() {
	}

	/**
	 * Returns a new instance each time, so a page id set on one NPC does not leak to another.
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward12();
	}

	@Override
	public int type() {
		return 3;
	}

	/**
	 * When this is null, talk uses the decoded default page id.
	 */
	private String htmlId = null;

	@Override
	public void set_set(String[] set) {
		try {
			// A missing second element throws and is ignored, so htmlId keeps its previous value.
			htmlId = set[1];
		} catch (Exception e) {
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {

			// Templates are fetched even for ID 0, but only nonzero IDs have their names read. A
			// nonzero ID without a template throws a NullPointerException into the catch, and no
			// page is sent.
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward12.DailyAwardsNeedItem);
			final L1Item item1 = ItemTable.get().getTemplate(ConfigDayReward12.DailyAwardsItem);
			
			String a = "";
			String b = "";
			String c = "";
			String d = "";
			String e = "";
			String f = "";
			String g = "";

			// Every field uses a decoded fallback for a zero setting, and otherwise uses the
			// configured number or the item name.
			if (ConfigDayReward12.DailyAwardsLevel == 0) {
				a = StartTimer_Pet.decode("");
			} else {
				a = ConfigDayReward12.DailyAwardsLevel + "";
			}
			if (ConfigDayReward12.DailyAwardsNeedItem == 0) {
				b = ConfigSkillKnight.decode("");
			} else {
				b = new StringBuilder(0).append(item.getName()).toString();
			}
			if (ConfigDayReward12.DailyAwardsNeedItemCount == 0) {
				c = StartTimer_Pet.decode("");
			} else {
				c = ConfigDayReward12.DailyAwardsNeedItemCount + "";
			}
			// The remaining time is shown in whole minutes: 7200 seconds shows 120, and anything
			// under 60 seconds shows 0.
			if (pc.getSkillEffectTimeSec(9012) > 0) {
				d = new StringBuilder(ConfigSkillKnight.decode("")).append(pc.getSkillEffectTimeSec(9012) / 60).append(StartTimer_Pet.decode("")).toString();
			} else {
				d = ConfigSkillKnight.decode("");
			}
			if (ConfigDayReward12.DailyAwardsItem == 0) {
				e = StartTimer_Pet.decode("");
			} else {
				e = new StringBuilder(0).append(item1.getName()).toString();
			}
			if (ConfigDayReward12.DailyAwardsCount == 0) {
				f = ConfigSkillKnight.decode("");
			} else {
				f = ConfigDayReward12.DailyAwardsCount + "";
			}
			if (ConfigDayReward12.DailyAwardsTurnLevel == 0) {
				g = StartTimer_Pet.decode("");
			} else {
				g = ConfigDayReward12.DailyAwardsTurnLevel + "";
			}
			
			
			// The field order is level, needed item, needed count, cooldown, reward item, reward
			// count, turn level.
			final String[] clientStrAry =
				{ 
						a, b, c, d, e, f, g
				}
			;
			
			if (htmlId != null) { // HTML指定のあるNPC
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, clientStrAry));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigSkillKnight.decode(""), clientStrAry));
			}

		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			// Commands that do not match the decoded action string fall straight through to
			// closing the window.
			boolean isClose = false;
			// 执行NPC对话动作选择
			if (cmd.equalsIgnoreCase(StartTimer_Pet.decode(""))) {
				// The checks nest so that the first failing one decides the message: reward
				// configured, no cooldown, turn level, level, then needed items.
				if (ConfigDayReward12.DailyAwardsItem > 0) {
					if (!pc.hasSkillEffect(9012)) {// 技能效果 9012 作为领取冷却计时
						if (pc.getTurnLevel() >= ConfigDayReward12.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward12.DailyAwardsLevel) {
								if (ConfigDayReward12.DailyAwardsNeedItem > 0) {
									if (pc.getInventory().checkItem(ConfigDayReward12.DailyAwardsNeedItem, ConfigDayReward12.DailyAwardsNeedItemCount)) {
										// The needed items are consumed first, then the cooldown
										// starts, then the reward is added.
										pc.getInventory().consumeItem(ConfigDayReward12.DailyAwardsNeedItem, ConfigDayReward12.DailyAwardsNeedItemCount);
										// The duration is DelayTime × 3,600,000, so a setting of 1
										// gives 3,600,000.
										pc.setSkillEffect(9012, ConfigDayReward12.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward12.DailyAwardsItem, ConfigDayReward12.DailyAwardsCount);
									} else {
										isClose = true;
										pc.sendPackets(new S_SystemMessage(ConfigSkillKnight.decode("")));
									}
								} else {
									// Without a needed item, the cooldown, turn level and level
									// checks are all that gate the reward.
									pc.setSkillEffect(9012, ConfigDayReward12.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward12.DailyAwardsItem, ConfigDayReward12.DailyAwardsCount);
								}
							} else {
								isClose = true;
								pc.sendPackets(new S_SystemMessage(StartTimer_Pet.decode("")));
							}
						} else {
							isClose = true;
							pc.sendPackets(new S_SystemMessage(ConfigSkillKnight.decode("")));
						}
					} else {
						isClose = true;
						pc.sendPackets(new S_SystemMessage(StartTimer_Pet.decode("")));
					}
				} else {
					isClose = true;
					pc.sendPackets(new S_SystemMessage(ConfigSkillKnight.decode("")));
				}
			}
			// 关闭视窗
			pc.sendPackets(new S_CloseList(pc.getId()));
			// isClose is true only after a refusal, and in that case a second S_CloseList follows
			// the first.
			if (isClose == true) {
				pc.sendPackets(new S_CloseList(pc.getId()));
			}
		
		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
		}
	}

}
