/*
 * Runs a third reward NPC configured by ConfigDayReward03, built the same way as the others. talk
 * reports the requirements and the remaining cooldown, and action grants the reward when they are
 * met. Its cooldown is skill effect 9003 on the player, which action sets after a grant and both
 * methods read.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward03;
import com.alvito.config.ConfigDayReward08;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemPowerUpdate;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward03 extends NpcExecutor {

	/**
	 * An optional page name. When it is null, talk sends a fixed default name instead.
	 */
	private String htmlName = null;
	private static final Log log = LogFactory.getLog(Npc_DayReward03.class);

	public static NpcExecutor get() {
		return new Npc_DayReward03();
	}

	private Npc_DayReward03() {
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// The second element of the setup array becomes the page name. A short array leaves it
			// null because the exception is discarded.
			htmlName = set[1];
		} catch (Exception e2) {
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		// Any exception while the strings are being built is logged, and the player gets no page.
		try {
			// 需求道具組
			final L1Item itemTemplate1 = ItemTable.get().getTemplate(ConfigDayReward03.DailyAwardsNeedItem);
			// 獎勵道具組
			final L1Item itemTemplate2 = ItemTable.get().getTemplate(ConfigDayReward03.DailyAwardsItem);

			String mLevel = ""; // 需求等級
			String mNItem = ""; // 需求道具
			String mNItemC = ""; // 道具數量
			String mDelayTime = ""; // 冷卻說明
			String mItem = ""; // 獲得道具
			String mItemC = ""; // 道具數量
			String mTlevel = ""; // 需求轉生

			// 需求等級
			if (ConfigDayReward03.DailyAwardsLevel == 0) {
				mLevel = L1ItemPowerUpdate.decrypt("");
			} else {
				mLevel = new StringBuilder().append(ConfigDayReward03.DailyAwardsLevel).toString();
			}

			// 需求道具
			if (ConfigDayReward03.DailyAwardsNeedItem == 0) {
				mNItem = ConfigDayReward08.decrypt("");
			} else {
				// The item name is read only when the required item ID is non-zero, so a lookup
				// for ID 0 is never used.
				mNItem = new StringBuilder().insert(0, itemTemplate1.getName()).toString();
			}

			// 道具數量
			if (ConfigDayReward03.DailyAwardsNeedItemCount == 0) {
				mNItemC = L1ItemPowerUpdate.decrypt("");
			} else {
				mNItemC = new StringBuilder().append(ConfigDayReward03.DailyAwardsNeedItemCount).toString();
			}

			// The cooldown text is built only while skill effect 9003 still has time left.
			// Otherwise a fixed text is shown.
			if (pc.getSkillEffectTimeSec(9003) > 0) {
				// Seconds are converted to whole minutes by integer division, so 61 seconds shows
				// as 1.
				mDelayTime = new StringBuilder(ConfigDayReward08.decrypt("")).append(pc.getSkillEffectTimeSec(9003) / 60).append(L1ItemPowerUpdate.decrypt("")).toString();
			} else {
				mDelayTime = ConfigDayReward08.decrypt("");
			}

			if (ConfigDayReward03.DailyAwardsItem == 0) {
				mItem = L1ItemPowerUpdate.decrypt("");
			} else {
				mItem = new StringBuilder().insert(0, itemTemplate2.getName()).toString();
			}

			if (ConfigDayReward03.DailyAwardsCount == 0) {
				mItemC = ConfigDayReward08.decrypt("");
			} else {
				mItemC = new StringBuilder().append(ConfigDayReward03.DailyAwardsCount).toString();
			}

			if (ConfigDayReward03.DailyAwardsTurnLevel == 0) {
				mTlevel = L1ItemPowerUpdate.decrypt("");
			} else {
				mTlevel = new StringBuilder().append(ConfigDayReward03.DailyAwardsTurnLevel).toString();
			}

			// The order of these seven values is the order they are sent with the page.
			final String[] clientStrAry = new String[] { mLevel, mNItem, mNItemC, mDelayTime, mItem, mItemC, mTlevel };

			if (htmlName != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlName, clientStrAry));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigDayReward08.decrypt(""), clientStrAry));
			}
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			boolean isError = false;
			// Only a matching command, compared without regard to case, enters the reward checks.
			if (cmd.equalsIgnoreCase(L1ItemPowerUpdate.decrypt(""))) {
				if (ConfigDayReward03.DailyAwardsItem > 0) {
					// While skill effect 9003 is active the player is refused, which limits grants
					// to one per cooldown period.
					if (!pc.hasSkillEffect(9003)) {
						if (pc.getTurnLevel() >= ConfigDayReward03.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward03.DailyAwardsLevel) {
								if (ConfigDayReward03.DailyAwardsNeedItem > 0) {
									if (pc.getInventory().checkItem(ConfigDayReward03.DailyAwardsNeedItem, ConfigDayReward03.DailyAwardsNeedItemCount)) {
										// The required item is taken only after checkItem
										// succeeds, and it is taken before the reward is stored.
										pc.getInventory().consumeItem(ConfigDayReward03.DailyAwardsNeedItem, ConfigDayReward03.DailyAwardsNeedItemCount);

										// The effect length is the config value times 3,600,000,
										// so 12 gives 43,200,000.
										pc.setSkillEffect(9003, ConfigDayReward03.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward03.DailyAwardsItem, ConfigDayReward03.DailyAwardsCount);
									} else {
										pc.sendPackets(new S_SystemMessage(ConfigDayReward08.decrypt("")));
										isError = true;
									}
								} else {
									// With no required item configured, the grant needs only the
									// cooldown and level checks.
									pc.setSkillEffect(9003, ConfigDayReward03.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward03.DailyAwardsItem, ConfigDayReward03.DailyAwardsCount);
								}
							} else {
								pc.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.decrypt("")));
								isError = true;
							}
						} else {
							pc.sendPackets(new S_SystemMessage(ConfigDayReward08.decrypt("")));
							isError = true;
						}
					} else {
						pc.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.decrypt("")));
						isError = true;
					}
				} else {
					// The error flag is set when no reward item is configured, which leads to the
					// second close packet.
					isError = true;
					pc.sendPackets(new S_SystemMessage(ConfigDayReward08.decrypt("")));
				}
			}
			// One close packet is always sent before the error flag is checked.
			pc.sendPackets(new S_CloseList(pc.getId()));
			if (!isError) {
				return;
			}
			// This second S_CloseList is reached only after a failed check.
			pc.sendPackets(new S_CloseList(pc.getId()));
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
