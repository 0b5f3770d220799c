/*
 * Runs a reward NPC that can be claimed once per cooldown, configured by ConfigDayReward14. talk
 * reports the level, turn-level and item requirements, the reward and the wait left. action grants
 * the reward when every requirement holds. Skill effect 9014 on the player is the cooldown marker:
 * action sets it on a successful claim, and talk and action both read it. The dialog name from
 * set_set is the only per-instance state.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigCrack;
import com.alvito.config.ConfigDayReward14;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Castle;
import com.alvito.server.templates.L1Item;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward14 extends NpcExecutor {

	private static final Log logger = LogFactory.getLog(Npc_DayReward14.class);

	/**
	 * Holds the second entry of the set_set array. While it is null, talk sends a built-in dialog
	 * name instead.
	 */
	private String htmlName = null;

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Templates are fetched for both configured ids even when an id is 0. A name is used
			// only for an id that is non-zero.
			final L1Item needItem = ItemTable.get().getTemplate(ConfigDayReward14.DailyAwardsNeedItem);
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward14.DailyAwardsItem);

			String level = "";
			String needitem = "";
			String needitem1 = "";
			String delay = "";
			String item1 = "";
			String item2 = "";
			String turn = "";

			// A zero config value shows a decoded placeholder. A non-zero value is shown as its
			// digits or item name, so a count of 3 becomes "3".
			if (ConfigDayReward14.DailyAwardsLevel == 0) {
				level = L1Castle.decode("");
			} else {
				level = new StringBuilder().append(ConfigDayReward14.DailyAwardsLevel).toString();
			}
			if (ConfigDayReward14.DailyAwardsNeedItem == 0) {
				needitem = ConfigCrack.decode("");
			} else {
				needitem = new StringBuilder().insert(0, needItem.getName()).toString();
			}
			if (ConfigDayReward14.DailyAwardsNeedItemCount == 0) {
				needitem1 = L1Castle.decode("");
			} else {
				needitem1 = new StringBuilder().append(ConfigDayReward14.DailyAwardsNeedItemCount).toString();
			}
			// Seconds left on effect 9014 are turned into whole minutes by integer division: 59
			// seconds shows 0, and 61 shows 1.
			if (pc.getSkillEffectTimeSec(9014) > 0) {
				delay = new StringBuilder(ConfigCrack.decode("")).append(pc.getSkillEffectTimeSec(9014) / 60).append(L1Castle.decode("")).toString();
			} else {
				delay = ConfigCrack.decode("");
			}
			if (ConfigDayReward14.DailyAwardsItem == 0) {
				item1 = L1Castle.decode("");
			} else {
				item1 = new StringBuilder().insert(0, item.getName()).toString();
			}
			if (ConfigDayReward14.DailyAwardsCount == 0) {
				item2 = ConfigCrack.decode("");
			} else {
				item2 = new StringBuilder().append(ConfigDayReward14.DailyAwardsCount).toString();
			}
			if (ConfigDayReward14.DailyAwardsTurnLevel == 0) {
				turn = L1Castle.decode("");
			} else {
				turn = new StringBuilder().append(ConfigDayReward14.DailyAwardsTurnLevel).toString();
			}
			// Index n supplies the %n marker in the dialog page, so this order must not change.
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
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigCrack.decode(""), info));
			}
		} catch (final Exception e) {
			// Errors are logged and not rethrown, so a failed lookup leaves the player without a
			// dialog instead of breaking the caller.
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			boolean isCloseList = false;

			// Commands other than this one fall through to closing the list, with no check or
			// reward.
			if (cmd.equalsIgnoreCase(L1Castle.decode(""))) {
				// Each failed requirement sets isCloseList, sends its own message and stops. The
				// order is: reward configured, cooldown absent, turn level, level, cost item.
				if (ConfigDayReward14.DailyAwardsItem > 0) {
					if (!pc.hasSkillEffect(9014)) {
						if (pc.getTurnLevel() >= ConfigDayReward14.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward14.DailyAwardsLevel) {
								if (ConfigDayReward14.DailyAwardsNeedItem > 0) {
									// checkItem must pass before consumeItem runs, so the cost is
									// taken only when the full count is present.
									if (pc.getInventory().checkItem(ConfigDayReward14.DailyAwardsNeedItem, ConfigDayReward14.DailyAwardsNeedItemCount)) {
										pc.getInventory().consumeItem(ConfigDayReward14.DailyAwardsNeedItem, ConfigDayReward14.DailyAwardsNeedItemCount);
										// Hours become 60 * 1000 * 60 = 3,600,000 units each, so a
										// delay of 12 yields 43,200,000.
										pc.setSkillEffect(9014, ConfigDayReward14.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward14.DailyAwardsItem, ConfigDayReward14.DailyAwardsCount);

									} else {
										// 需要材料不足
										isCloseList = true;
										pc.sendPackets(new S_SystemMessage(ConfigCrack.decode("")));
									}
								} else {
									// Without a cost item, a player who passes the level checks
									// receives the reward at no charge.
									pc.setSkillEffect(9014, ConfigDayReward14.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward14.DailyAwardsItem, ConfigDayReward14.DailyAwardsCount);
								}
							} else {
								// 等級不足
								isCloseList = true;
								pc.sendPackets(new S_SystemMessage(L1Castle.decode("")));
							}
						} else {
							// 轉生等級不足
							isCloseList = true;
							pc.sendPackets(new S_SystemMessage(ConfigCrack.decode("")));
						}
					} else {
						// 領取物品還在延遲狀態
						isCloseList = true;
						pc.sendPackets(new S_SystemMessage(L1Castle.decode("")));
					}
				} else {
					// 尚未開放功能
					isCloseList = true;
					pc.sendPackets(new S_SystemMessage(ConfigCrack.decode("")));
				}
			}
			// Sent on every call, even when cmd matched nothing or the claim succeeded.
			pc.sendPackets(new S_CloseList(pc.getId()));
			if (isCloseList) {
				pc.sendPackets(new S_CloseList(pc.getId()));
			}
		} catch (final Exception e) {
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// If set holds fewer than two entries, the exception is ignored and htmlName keeps its
			// previous value.
			htmlName = set[1];

		} catch (final Exception e) {
		}
	}

	/**
	 * Returns a new executor on each call. The constructor is private, so instances come only from
	 * here.
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward14();
	}

	private Npc_DayReward14() {
	}
}
