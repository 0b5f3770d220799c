/*
 * Runs a reward NPC that can be claimed once per cooldown. talk fills a seven-slot dialog with the
 * requirements and reward read from ConfigDayReward13, plus the player's remaining wait. action
 * handles the claim command by checking those same requirements, then takes the cost item and
 * grants the reward. The cooldown is stored on the player as skill effect 9013: action sets it and
 * talk reads it back, so the two methods share no state of their own. The only instance field is
 * the dialog name taken from set_set, and instances are made through get.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward13;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Gambling;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ShopS;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward13 extends NpcExecutor {

	private static final Log logger = LogFactory.getLog(Npc_DayReward13.class);

	/**
	 * Dialog name taken from the second entry of the set_set array. While it is null, talk falls
	 * back to a built-in name.
	 */
	private String htmlName = null;

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Both templates are looked up before the config ids are tested for zero, so an id of
			// 0 is still passed to the table. Their names are read only when the matching id is
			// non-zero.
			final L1Item needItem = ItemTable.get().getTemplate(ConfigDayReward13.DailyAwardsNeedItem);
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward13.DailyAwardsItem);

			String level = "";
			String needitem = "";
			String needitem1 = "";
			String delay = "";
			String item1 = "";
			String item2 = "";
			String turn = "";

			// Each slot below takes a decoded placeholder when its config value is 0. Otherwise it
			// takes the number or item name as text, e.g. a level requirement of 52 becomes "52".
			if (ConfigDayReward13.DailyAwardsLevel == 0) {
				level = L1Gambling.decode("");
			} else {
				level = new StringBuilder().append(ConfigDayReward13.DailyAwardsLevel).toString();
			}
			if (ConfigDayReward13.DailyAwardsNeedItem == 0) {
				needitem = L1ShopS.decode("");
			} else {
				needitem = new StringBuilder().insert(0, needItem.getName()).toString();
			}
			if (ConfigDayReward13.DailyAwardsNeedItemCount == 0) {
				needitem1 = L1Gambling.decode("");
			} else {
				needitem1 = new StringBuilder().append(ConfigDayReward13.DailyAwardsNeedItemCount).toString();
			}
			// The remaining cooldown is shown in whole minutes, with the remainder dropped: 150
			// seconds left gives 150 / 60 = 2.
			if (pc.getSkillEffectTimeSec(9013) > 0) {
				delay = new StringBuilder().append(L1ShopS.decode("")).append(pc.getSkillEffectTimeSec(9013) / 60).append(L1Gambling.decode("")).toString();
			} else {
				delay = L1ShopS.decode("");
			}
			if (ConfigDayReward13.DailyAwardsItem == 0) {
				item1 = L1Gambling.decode("");
			} else {
				item1 = new StringBuilder().insert(0, item.getName()).toString();
			}
			if (ConfigDayReward13.DailyAwardsCount == 0) {
				item2 = L1ShopS.decode("");
			} else {
				item2 = new StringBuilder().append(ConfigDayReward13.DailyAwardsCount).toString();
			}
			if (ConfigDayReward13.DailyAwardsTurnLevel == 0) {
				turn = L1Gambling.decode("");
			} else {
				turn = new StringBuilder().append(ConfigDayReward13.DailyAwardsTurnLevel).toString();
			}
			// Position n in this array fills the %n marker of the dialog template, so the order
			// must match the page.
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
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ShopS.decode(""), info));
			}
		} catch (final Exception e) {
			// Any failure while building or sending the dialog is logged and swallowed, so talk
			// never throws to its caller.
			logger.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			boolean isCloseList = false;

			// Only this one command is checked. Any other cmd skips straight to closing the list
			// below.
			if (cmd.equalsIgnoreCase(L1Gambling.decode(""))) {
				// Checks run in a fixed order: reward configured, no cooldown, turn level, level,
				// then cost. The first failure sends its message and ends the claim. A level or
				// turn requirement of 0 is met by any non-negative level, since both are compared
				// with >=.
				if (ConfigDayReward13.DailyAwardsItem > 0) {
					if (!pc.hasSkillEffect(9013)) {
						if (pc.getTurnLevel() >= ConfigDayReward13.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward13.DailyAwardsLevel) {
								if (ConfigDayReward13.DailyAwardsNeedItem > 0) {
									// The cost is consumed before the cooldown is set and the
									// reward stored. A player who fails this check loses nothing
									// and gets no cooldown.
									if (pc.getInventory().checkItem(ConfigDayReward13.DailyAwardsNeedItem, ConfigDayReward13.DailyAwardsNeedItemCount)) {
										pc.getInventory().consumeItem(ConfigDayReward13.DailyAwardsNeedItem, ConfigDayReward13.DailyAwardsNeedItemCount);
										// The delay value is multiplied by 3,600,000: 24 gives 24
										// * 60 * 1000 * 60 = 86,400,000, the number of
										// milliseconds in a day.
										pc.setSkillEffect(9013, ConfigDayReward13.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward13.DailyAwardsItem, ConfigDayReward13.DailyAwardsCount);

									} else {
										// 需要材料不足
										isCloseList = true;
										pc.sendPackets(new S_SystemMessage(L1ShopS.decode("")));
									}
								} else {
									// With no cost item configured, the claim is free: only the
									// cooldown is set and the reward stored.
									pc.setSkillEffect(9013, ConfigDayReward13.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward13.DailyAwardsItem, ConfigDayReward13.DailyAwardsCount);
								}
							} else {
								// 等級不足
								isCloseList = true;
								pc.sendPackets(new S_SystemMessage(L1Gambling.decode("")));
							}
						} else {
							// 轉生等級不足
							isCloseList = true;
							pc.sendPackets(new S_SystemMessage(L1ShopS.decode("")));
						}
					} else {
						// 領取物品還在延遲狀態
						isCloseList = true;
						pc.sendPackets(new S_SystemMessage(L1Gambling.decode("")));
					}
				} else {
					// 尚未開放功能
					isCloseList = true;
					pc.sendPackets(new S_SystemMessage(L1ShopS.decode("")));
				}
			}
			// The list is closed after every action call, whatever the command or outcome.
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
			// A set array shorter than two entries throws here, and the exception is swallowed.
			// htmlName then stays null and talk uses its fallback name.
			htmlName = set[1];

		} catch (final Exception e) {
		}
	}

	/**
	 * Each call builds a fresh executor. The private constructor makes this the only way to obtain
	 * one.
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward13();
	}

	private Npc_DayReward13() {
	}
}
