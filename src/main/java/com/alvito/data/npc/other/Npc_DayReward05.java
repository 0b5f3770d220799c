/*
 * Runs a daily-reward NPC driven by ConfigDayReward05 and skill effect 9005. talk turns the
 * settings and the player's remaining 9005 time into seven strings and sends them with the
 * configured or default page. action handles one matching command by checking, in order, that the
 * reward is enabled, that no 9005 cooldown is active, and that turn level and level are high
 * enough. It then takes any required material, starts the 9005 cooldown and stores the reward
 * item. The 9005 effect is the state the two methods share: action sets it, and talk shows how
 * long remains.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward05;
import com.alvito.config.ConfigGameMap12;
import com.alvito.config.ConfigSkillKnight;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 领取奖励
 */
public class Npc_DayReward05 extends NpcExecutor {
	private static final Log log = LogFactory.getLog(Npc_DayReward05.class);

	/** HTML */
	private String talkHtml = null;

	/**
	 * Private, so get is the only way to obtain an instance, and each call makes a new one.
	 */
	private Npc_DayReward05() {
	}

	/**
	 * 领取奖励
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward05();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// The second configured value becomes the page name; a shorter array throws, the
			// exception is swallowed, and talkHtml stays null so talk uses the default page.
			talkHtml = set[1];

		} catch (final Exception e) {
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// 获得物件
			final L1Item need_item = ItemTable.get().getTemplate(ConfigDayReward05.DailyAwardsNeedItem);
			// Both templates are fetched up front, but getName is reached only when the matching
			// config id is non-zero.
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward05.DailyAwardsItem);

			// 最低等级
			String needLevel = "";
			// 需求道具
			String needItemName = "";
			// 需求道具数量
			String needItemCount = "";
			// 倒数限制时间
			String delayTime = "";
			// 奖励道具名称
			String itemName = "";
			// 奖励道具数量
			String itemCount = "";
			// 最低转生等级
			String needTurnLevel = "";

			// 最低等级
			if (ConfigDayReward05.DailyAwardsLevel == 0) {
				needLevel = ConfigGameMap12.decode("");

			} else {
				needLevel = new StringBuilder().append(ConfigDayReward05.DailyAwardsLevel).toString();
			}

			// 需求道具
			if (ConfigDayReward05.DailyAwardsNeedItem == 0) {
				needItemName = ConfigSkillKnight.decode("");

			} else {
				needItemName = new StringBuilder().insert(0, need_item.getName()).toString();
			}

			// 需求道具数量
			if (ConfigDayReward05.DailyAwardsNeedItemCount == 0) {
				needItemCount = ConfigGameMap12.decode("");

			} else {
				needItemCount = new StringBuilder().append(ConfigDayReward05.DailyAwardsNeedItemCount).toString();
			}

			// 倒数限制时间
			if (pc.getSkillEffectTimeSec(9005) > 0) {
				// Integer division turns remaining seconds into whole minutes, so 3,659 seconds
				// shows 60 between the two decoded texts, and under 60 seconds shows 0.
				delayTime = new StringBuilder(ConfigSkillKnight.decode("")).append(pc.getSkillEffectTimeSec(9005) / 60).append(ConfigGameMap12.decode(""))
						.toString();

			} else {
				delayTime = ConfigSkillKnight.decode("");
			}

			// 奖励道具名称
			if (ConfigDayReward05.DailyAwardsItem == 0) {
				itemName = ConfigGameMap12.decode("");

			} else {
				itemName = new StringBuilder().insert(0, item.getName()).toString();
			}

			// 奖励道具数量
			if (ConfigDayReward05.DailyAwardsCount == 0) {
				itemCount = ConfigSkillKnight.decode("");

			} else {
				itemCount = new StringBuilder().append(ConfigDayReward05.DailyAwardsCount).toString();
			}

			// 最低转生等级
			if (ConfigDayReward05.DailyAwardsTurnLevel == 0) {
				needTurnLevel = ConfigGameMap12.decode("");

			} else {
				needTurnLevel = new StringBuilder().append(ConfigDayReward05.DailyAwardsTurnLevel).toString();
			}

			// The page receives these seven values in this fixed order: level, material name,
			// material count, remaining time, reward name, reward count and turn level.
			final String[] clientStrings = new String[] { needLevel, needItemName, needItemCount, delayTime, itemName, itemCount, needTurnLevel };

			// A null talkHtml means set_set supplied no page name, so a decoded default page is
			// sent instead.
			if (talkHtml != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), talkHtml, clientStrings));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigSkillKnight.decode(""), clientStrings));
			}

		} catch (Exception e) {
			// An exception while building the strings is logged and no page is sent.
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String action, final long amount) {
		try {
			// Becomes true only in a rejecting branch; a successful claim or an unmatched command
			// leaves it false.
			boolean failureType = false;

			// Commands other than this one skip every check and only close the list.
			if (action.equalsIgnoreCase(ConfigGameMap12.decode(""))) {
				// 领取设置为未启用
				if (ConfigDayReward05.DailyAwardsItem <= 0) {
					// The checks stop at the first failure, so a disabled reward hides every other
					// message and a player on cooldown never sees a level message.
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigSkillKnight.decode("")));

				// 领取冷却时间存在
				} else if (pc.hasSkillEffect(9005)) {
					// Each successful claim stores a cooldown of DailyAwardsDelayTime times
					// 3,600,000, so a setting of 12 gives 43,200,000; while it lasts, claims stop
					// here.
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameMap12.decode("")));

				// 转生等级是否足够
				} else if (pc.getTurnLevel() < ConfigDayReward05.DailyAwardsTurnLevel) {
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigSkillKnight.decode("")));

				// 等级是否足够
				} else if (pc.getLevel() < ConfigDayReward05.DailyAwardsLevel) {
					// The comparisons are strict, so a player exactly at DailyAwardsLevel or
					// DailyAwardsTurnLevel passes.
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameMap12.decode("")));

				// 有要求条件
				} else if (ConfigDayReward05.DailyAwardsNeedItem > 0) {
					// 材料是否足够
					if (pc.getInventory().checkItem(ConfigDayReward05.DailyAwardsNeedItem, ConfigDayReward05.DailyAwardsNeedItemCount)) {
						// 删除材料
						pc.getInventory().consumeItem(ConfigDayReward05.DailyAwardsNeedItem, ConfigDayReward05.DailyAwardsNeedItemCount);
						// 设置领取冷却时间
						pc.setSkillEffect(9005, ConfigDayReward05.DailyAwardsDelayTime * 60 * 1000 * 60);
						// 给予领取道具
						pc.getInventory().storeItem(ConfigDayReward05.DailyAwardsItem, ConfigDayReward05.DailyAwardsCount);

					} else {
						// With too little material, the claim ends with nothing consumed, no
						// cooldown and no reward.
						failureType = true;
						pc.sendPackets(new S_SystemMessage(ConfigSkillKnight.decode("")));
					}

				} else {
					// 设置领取冷却时间
					pc.setSkillEffect(9005, ConfigDayReward05.DailyAwardsDelayTime * 60 * 1000 * 60);
					// 给予领取道具
					pc.getInventory().storeItem(ConfigDayReward05.DailyAwardsItem, ConfigDayReward05.DailyAwardsCount);
				}

			}

			// The list is closed after every command; a failed claim sends the close a second
			// time.
			pc.sendPackets(new S_CloseList(pc.getId()));
			if (!failureType) {
				return;

			} else {
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

		} catch (Exception e) {
			// If an exception is thrown before the close, it is logged and the list stays open.
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
