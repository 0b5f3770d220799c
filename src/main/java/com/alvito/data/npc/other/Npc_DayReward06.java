/*
 * Runs a daily-reward NPC configured by ConfigDayReward06, using skill effect 9006 as its cooldown
 * marker. talk formats the minimums, material, reward and the player's remaining 9006 time into
 * seven strings and sends them with the configured or default page. action handles one matching
 * command by checking, in order, that the reward is enabled, that no 9006 cooldown is active, and
 * that turn level and level meet the minimums. It then consumes any required material, starts the
 * 9006 cooldown and stores the reward. talk only reads the 9006 effect; action is the method that
 * sets it.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward06;
import com.alvito.config.ConfigGameMap18;
import com.alvito.config.ConfigGameTeleport_09;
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
public class Npc_DayReward06 extends NpcExecutor {
	private static final Log log = LogFactory.getLog(Npc_DayReward06.class);

	/** HTML */
	private String talkHtml = null;

	/**
	 * Private, so get is the only way to create an instance, and each call returns a new one.
	 */
	private Npc_DayReward06() {
	}

	/**
	 * 领取奖励
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward06();
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// The page name comes from the second configured value; if the array is shorter, the
			// exception is swallowed and talkHtml stays null, which makes talk send the default
			// page.
			talkHtml = set[1];

		} catch (final Exception e) {
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// 获得物件
			final L1Item need_item = ItemTable.get().getTemplate(ConfigDayReward06.DailyAwardsNeedItem);
			// Both templates are looked up first, but a name is read from a template only when its
			// config id is non-zero.
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward06.DailyAwardsItem);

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
			if (ConfigDayReward06.DailyAwardsLevel == 0) {
				needLevel = ConfigGameTeleport_09.decode("");

			} else {
				needLevel = new StringBuilder().append(ConfigDayReward06.DailyAwardsLevel).toString();
			}

			// 需求道具
			if (ConfigDayReward06.DailyAwardsNeedItem == 0) {
				needItemName = ConfigGameMap18.decode("");

			} else {
				needItemName = new StringBuilder().insert(0, need_item.getName()).toString();
			}

			// 需求道具数量
			if (ConfigDayReward06.DailyAwardsNeedItemCount == 0) {
				needItemCount = ConfigGameTeleport_09.decode("");

			} else {
				needItemCount = new StringBuilder().append(ConfigDayReward06.DailyAwardsNeedItemCount).toString();
			}

			// 倒数限制时间
			if (pc.getSkillEffectTimeSec(9006) > 0) {
				// Seconds left are divided by 60 with integer division, so 7,250 seconds shows 120
				// between the two decoded texts; under a minute shows 0.
				delayTime = new StringBuilder(ConfigGameMap18.decode("")).append(pc.getSkillEffectTimeSec(9006) / 60).append(ConfigGameTeleport_09.decode(""))
						.toString();

			} else {
				delayTime = ConfigGameMap18.decode("");
			}

			// 奖励道具名称
			if (ConfigDayReward06.DailyAwardsItem == 0) {
				itemName = ConfigGameTeleport_09.decode("");

			} else {
				itemName = new StringBuilder().insert(0, item.getName()).toString();
			}

			// 奖励道具数量
			if (ConfigDayReward06.DailyAwardsCount == 0) {
				itemCount = ConfigGameMap18.decode("");

			} else {
				itemCount = new StringBuilder().append(ConfigDayReward06.DailyAwardsCount).toString();
			}

			// 最低转生等级
			if (ConfigDayReward06.DailyAwardsTurnLevel == 0) {
				needTurnLevel = ConfigGameTeleport_09.decode("");

			} else {
				needTurnLevel = new StringBuilder().append(ConfigDayReward06.DailyAwardsTurnLevel).toString();
			}

			// These seven values go to the page in this fixed order: level, material name,
			// material count, remaining time, reward name, reward count and turn level.
			final String[] clientStrings = new String[] { needLevel, needItemName, needItemCount, delayTime, itemName, itemCount, needTurnLevel };

			// Without a configured page name from set_set, a decoded default page is used.
			if (talkHtml != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), talkHtml, clientStrings));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameMap18.decode(""), clientStrings));
			}

		} catch (Exception e) {
			// Errors while building the strings are logged, and no page is sent.
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String action, final long amount) {
		try {
			// Each rejecting branch sets this; a successful claim and an unmatched command both
			// leave it false.
			boolean failureType = false;

			// Only this command runs the claim checks; any other command just closes the list.
			if (action.equalsIgnoreCase(ConfigGameTeleport_09.decode(""))) {
				// 领取设置为未启用
				if (ConfigDayReward06.DailyAwardsItem <= 0) {
					// The first failing check decides the message, so a disabled reward hides
					// every other message and a player on cooldown is not told about level.
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameMap18.decode("")));

				// 领取冷却时间存在
				} else if (pc.hasSkillEffect(9006)) {
					// A successful claim stores a cooldown of DailyAwardsDelayTime times
					// 3,600,000, so a setting of 6 gives 21,600,000; until it runs out, claims end
					// here.
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_09.decode("")));

				// 转生等级是否足够
				} else if (pc.getTurnLevel() < ConfigDayReward06.DailyAwardsTurnLevel) {
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameMap18.decode("")));

				// 等级是否足够
				} else if (pc.getLevel() < ConfigDayReward06.DailyAwardsLevel) {
					// Strict less-than is used for both level and turn level, so meeting the value
					// exactly is enough.
					failureType = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_09.decode("")));

				// 有要求条件
				} else if (ConfigDayReward06.DailyAwardsNeedItem > 0) {
					// 材料是否足够
					if (pc.getInventory().checkItem(ConfigDayReward06.DailyAwardsNeedItem, ConfigDayReward06.DailyAwardsNeedItemCount)) {
						// 删除材料
						pc.getInventory().consumeItem(ConfigDayReward06.DailyAwardsNeedItem, ConfigDayReward06.DailyAwardsNeedItemCount);
						// 设置领取冷却时间
						pc.setSkillEffect(9006, ConfigDayReward06.DailyAwardsDelayTime * 60 * 1000 * 60);
						// 给予领取道具
						pc.getInventory().storeItem(ConfigDayReward06.DailyAwardsItem, ConfigDayReward06.DailyAwardsCount);

					} else {
						// When material falls short, the claim is rejected before anything is
						// consumed, the cooldown is set or the reward is stored.
						failureType = true;
						pc.sendPackets(new S_SystemMessage(ConfigGameMap18.decode("")));
					}

				} else {
					// 设置领取冷却时间
					pc.setSkillEffect(9006, ConfigDayReward06.DailyAwardsDelayTime * 60 * 1000 * 60);
					// 给予领取道具
					pc.getInventory().storeItem(ConfigDayReward06.DailyAwardsItem, ConfigDayReward06.DailyAwardsCount);
				}

			}

			// Every command ends with the list closed; a rejected claim sends the close a second
			// time.
			pc.sendPackets(new S_CloseList(pc.getId()));
			if (!failureType) {
				return;

			} else {
				pc.sendPackets(new S_CloseList(pc.getId()));
				return;
			}

		} catch (Exception e) {
			// An exception before the close is logged, and the close is not sent.
			log.error(e.getLocalizedMessage(), e);
		}
	}

}
