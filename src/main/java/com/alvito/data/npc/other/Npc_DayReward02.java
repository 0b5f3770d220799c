/*
 * Runs a second, separately configured reward NPC that reads ConfigDayReward02. talk fills a page
 * with the requirements and the remaining wait, and action checks those requirements before paying
 * out. The wait is tracked as skill effect 9002 on the player, an ID separate from the other
 * reward NPCs, so this NPC checks and sets its own effect rather than theirs.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward02;
import com.alvito.config.ConfigGameMap;
import com.alvito.config.ConfigGameTeleport_10;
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

public class Npc_DayReward02 extends NpcExecutor {

	/**
	 * This is null until set_set supplies a second entry, and while it is null talk uses its
	 * built-in page name.
	 */
	private String htmlName = null;
	private static final Log log = LogFactory.getLog(Npc_DayReward02.class);

	public static NpcExecutor get() {
		return new Npc_DayReward02();
	}

	private Npc_DayReward02() {
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void set_set(final String[] set) {
		// A missing second entry throws here and is silently ignored.
		try {
			htmlName = set[1];
		} catch (Exception e2) {
		}
	}

	/**
	 * Each of the seven strings falls back to a fixed text when its config number is zero.
	 * Otherwise it shows the number, or the item's name for the two item slots.
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// 需求道具組
			final L1Item itemTemplate1 = ItemTable.get().getTemplate(ConfigDayReward02.DailyAwardsNeedItem);
			// 獎勵道具組
			final L1Item itemTemplate2 = ItemTable.get().getTemplate(ConfigDayReward02.DailyAwardsItem);

			String mLevel = ""; // 需求等級
			String mNItem = ""; // 需求道具
			String mNItemC = ""; // 道具數量
			String mDelayTime = ""; // 冷卻說明
			String mItem = ""; // 獲得道具
			String mItemC = ""; // 道具數量
			String mTlevel = ""; // 需求轉生

			// 需求等級
			if (ConfigDayReward02.DailyAwardsLevel == 0) {
				mLevel = ConfigGameTeleport_10.decrypt("");
			} else {
				mLevel = new StringBuilder().append(ConfigDayReward02.DailyAwardsLevel).toString();
			}

			// 需求道具
			if (ConfigDayReward02.DailyAwardsNeedItem == 0) {
				mNItem = ConfigGameMap.decrypt("");
			} else {
				mNItem = new StringBuilder().insert(0, itemTemplate1.getName()).toString();
			}

			// 道具數量
			if (ConfigDayReward02.DailyAwardsNeedItemCount == 0) {
				mNItemC = ConfigGameTeleport_10.decrypt("");
			} else {
				mNItemC = new StringBuilder().append(ConfigDayReward02.DailyAwardsNeedItemCount).toString();
			}

			// getSkillEffectTimeSec returns seconds, and dividing by 60 truncates, so for example
			// 125 seconds displays as 2 minutes.
			if (pc.getSkillEffectTimeSec(9002) > 0) {
				mDelayTime = new StringBuilder(ConfigGameMap.decrypt("")).append(pc.getSkillEffectTimeSec(9002) / 60).append(ConfigGameTeleport_10.decrypt("")).toString();
			} else {
				mDelayTime = ConfigGameMap.decrypt("");
			}

			if (ConfigDayReward02.DailyAwardsItem == 0) {
				mItem = ConfigGameTeleport_10.decrypt("");
			} else {
				mItem = new StringBuilder().insert(0, itemTemplate2.getName()).toString();
			}

			if (ConfigDayReward02.DailyAwardsCount == 0) {
				mItemC = ConfigGameMap.decrypt("");
			} else {
				mItemC = new StringBuilder().append(ConfigDayReward02.DailyAwardsCount).toString();
			}

			if (ConfigDayReward02.DailyAwardsTurnLevel == 0) {
				mTlevel = ConfigGameTeleport_10.decrypt("");
			} else {
				mTlevel = new StringBuilder().append(ConfigDayReward02.DailyAwardsTurnLevel).toString();
			}

			// The position of each value in this array is the order it is sent with the page, so
			// reordering the array changes which slot shows what.
			final String[] clientStrAry = new String[] { mLevel, mNItem, mNItemC, mDelayTime, mItem, mItemC, mTlevel };

			if (htmlName != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlName, clientStrAry));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameMap.decrypt(""), clientStrAry));
			}
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			boolean isError = false;
			// Any command other than the expected one skips every check and only closes the list.
			if (cmd.equalsIgnoreCase(ConfigGameTeleport_10.decrypt(""))) {
				if (ConfigDayReward02.DailyAwardsItem > 0) {
					if (!pc.hasSkillEffect(9002)) {
						// A player's rebirth level is checked before their ordinary level. With
						// both thresholds at zero, these two checks always pass.
						if (pc.getTurnLevel() >= ConfigDayReward02.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward02.DailyAwardsLevel) {
								if (ConfigDayReward02.DailyAwardsNeedItem > 0) {
									if (pc.getInventory().checkItem(ConfigDayReward02.DailyAwardsNeedItem, ConfigDayReward02.DailyAwardsNeedItemCount)) {
										// The item is removed only after checkItem has passed for
										// the configured count.
										pc.getInventory().consumeItem(ConfigDayReward02.DailyAwardsNeedItem, ConfigDayReward02.DailyAwardsNeedItemCount);

										// This multiplies hours by 60 × 1000 × 60, so a setting of
										// 1 gives 3,600,000.
										pc.setSkillEffect(9002, ConfigDayReward02.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward02.DailyAwardsItem, ConfigDayReward02.DailyAwardsCount);
									} else {
										pc.sendPackets(new S_SystemMessage(ConfigGameMap.decrypt("")));
										isError = true;
									}
								} else {
									// When DailyAwardsNeedItem is zero, the reward and cooldown
									// follow straight from the level checks, with no inventory
									// check.
									pc.setSkillEffect(9002, ConfigDayReward02.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward02.DailyAwardsItem, ConfigDayReward02.DailyAwardsCount);
								}
							} else {
								pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.decrypt("")));
								isError = true;
							}
						} else {
							pc.sendPackets(new S_SystemMessage(ConfigGameMap.decrypt("")));
							isError = true;
						}
					} else {
						pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_10.decrypt("")));
						isError = true;
					}
				} else {
					// This branch is reached when no reward item is configured, so the NPC grants
					// nothing.
					isError = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameMap.decrypt("")));
				}
			}
			// A successful grant sends one S_CloseList and returns. A failed check sends a second
			// one below.
			pc.sendPackets(new S_CloseList(pc.getId()));
			if (!isError) {
				return;
			}
			pc.sendPackets(new S_CloseList(pc.getId()));
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
