/*
 * Runs a reward NPC that can be claimed once per cooldown, using ConfigDayReward15 for its
 * thresholds, cost and reward. talk builds a seven-value dialog showing those settings and the
 * minutes left on skill effect 9015. action checks the same settings in sequence, consumes the
 * cost and stores the reward. Setting effect 9015 in action is what later makes talk show a wait
 * and makes further claims fail until it expires. set_set supplies the only field, an optional
 * dialog name.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigAttrWater;
import com.alvito.config.ConfigDayReward15;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.CharOtherReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward15 extends NpcExecutor {

	private static final Log logger = LogFactory.getLog(Npc_DayReward15.class);

	/**
	 * Optional dialog name from set_set. A null value makes talk use its decoded default.
	 */
	private String htmlName = null;

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Both item lookups happen up front, even for a zero id. Their names are read only in
			// the non-zero branches below.
			final L1Item needItem = ItemTable.get().getTemplate(ConfigDayReward15.DailyAwardsNeedItem);
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward15.DailyAwardsItem);

			String level = "";
			String needitem = "";
			String needitem1 = "";
			String delay = "";
			String item1 = "";
			String item2 = "";
			String turn = "";

			// For each setting, 0 maps to a decoded placeholder and anything else to its text,
			// e.g. DailyAwardsLevel 45 gives "45".
			if (ConfigDayReward15.DailyAwardsLevel == 0) {
				level = ConfigAttrWater.decode("");
			} else {
				level = new StringBuilder().append(ConfigDayReward15.DailyAwardsLevel).toString();
			}
			if (ConfigDayReward15.DailyAwardsNeedItem == 0) {
				needitem = CharOtherReading.decode("");
			} else {
				needitem = new StringBuilder().insert(0, needItem.getName()).toString();
			}
			if (ConfigDayReward15.DailyAwardsNeedItemCount == 0) {
				needitem1 = ConfigAttrWater.decode("");
			} else {
				needitem1 = new StringBuilder().append(ConfigDayReward15.DailyAwardsNeedItemCount).toString();
			}
			// Minutes left are the remaining seconds divided by 60, rounded down: 3,599 seconds
			// shows 59.
			if (pc.getSkillEffectTimeSec(9015) > 0) {
				delay = new StringBuilder(CharOtherReading.decode("")).append(pc.getSkillEffectTimeSec(9015) / 60).append(ConfigAttrWater.decode("")).toString();
			} else {
				delay = CharOtherReading.decode("");
			}
			if (ConfigDayReward15.DailyAwardsItem == 0) {
				item1 = ConfigAttrWater.decode("");
			} else {
				item1 = new StringBuilder().insert(0, item.getName()).toString();
			}
			if (ConfigDayReward15.DailyAwardsCount == 0) {
				item2 = CharOtherReading.decode("");
			} else {
				item2 = new StringBuilder().append(ConfigDayReward15.DailyAwardsCount).toString();
			}
			if (ConfigDayReward15.DailyAwardsTurnLevel == 0) {
				turn = ConfigAttrWater.decode("");
			} else {
				turn = new StringBuilder().append(ConfigDayReward15.DailyAwardsTurnLevel).toString();
			}
			// Slot n replaces %n in the dialog page, so these seven must stay in this order.
			final String[] info = new String[] {
				level, // %0
				needitem, // %1
				needitem1, // %2
				delay, // %3
				item1, // %4
				item2, // %5
				turn // %6
			};
			if (htmlName != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlName, info));

			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), CharOtherReading.decode(""), info));
			}
		} catch (final Exception e) {
			// Failures are logged only, so the dialog is skipped rather than the exception
			// reaching the caller.
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// An array with no second entry throws, and the exception is discarded, leaving
			// htmlName unchanged.
			htmlName = set[1];

		} catch (final Exception e) {
		}
	}

	/**
	 * Every call returns a separate instance, the only path to one since the constructor is
	 * private.
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward15();
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			boolean isCloseList = false;

			// Only this command runs the claim checks. Any other command just closes the list.
			if (cmd.equalsIgnoreCase(ConfigAttrWater.decode(""))) {
				// The first failing check in this chain, from reward configured through cooldown,
				// turn level and level to cost, ends the claim with its own message.
				if (ConfigDayReward15.DailyAwardsItem > 0) {
					if (!pc.hasSkillEffect(9015)) {
						if (pc.getTurnLevel() >= ConfigDayReward15.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward15.DailyAwardsLevel) {
								if (ConfigDayReward15.DailyAwardsNeedItem > 0) {
									// Materials are verified, then consumed, and only after that
									// are the cooldown and reward applied. A shortfall therefore
									// costs the player nothing.
									if (pc.getInventory().checkItem(ConfigDayReward15.DailyAwardsNeedItem, ConfigDayReward15.DailyAwardsNeedItemCount)) {
										pc.getInventory().consumeItem(ConfigDayReward15.DailyAwardsNeedItem, ConfigDayReward15.DailyAwardsNeedItemCount);
										// Delay is scaled by 3,600,000: a setting of 6 gives 6 *
										// 60 * 1000 * 60 = 21,600,000, the milliseconds in six
										// hours.
										pc.setSkillEffect(9015, ConfigDayReward15.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward15.DailyAwardsItem, ConfigDayReward15.DailyAwardsCount);

									} else {
										// 需要材料不足
										isCloseList = true;
										pc.sendPackets(new S_SystemMessage(CharOtherReading.decode("")));
									}
								} else {
									// With DailyAwardsNeedItem at 0, the reward is stored without
									// taking any item.
									pc.setSkillEffect(9015, ConfigDayReward15.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward15.DailyAwardsItem, ConfigDayReward15.DailyAwardsCount);
								}
							} else {
								// 等級不足
								isCloseList = true;
								pc.sendPackets(new S_SystemMessage(ConfigAttrWater.decode("")));
							}
						} else {
							// 轉生等級不足
							isCloseList = true;
							pc.sendPackets(new S_SystemMessage(CharOtherReading.decode("")));
						}
					} else {
						// 領取物品還在延遲狀態
						isCloseList = true;
						pc.sendPackets(new S_SystemMessage(ConfigAttrWater.decode("")));
					}
				} else {
					// 尚未開放功能
					isCloseList = true;
					pc.sendPackets(new S_SystemMessage(CharOtherReading.decode("")));
				}
			}
			// Closing the list is unconditional, so it follows both successful and failed claims
			// as well as unmatched commands.
			pc.sendPackets(new S_CloseList(pc.getId()));
			if (isCloseList) {
				pc.sendPackets(new S_CloseList(pc.getId()));
			}
		} catch (final Exception e) {
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	private Npc_DayReward15() {
	}
}
