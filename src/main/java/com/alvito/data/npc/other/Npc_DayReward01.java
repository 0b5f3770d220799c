/*
 * Runs a repeatable reward NPC configured by ConfigDayReward01. talk shows the reward's
 * requirements and the time left on the cooldown, and action grants the reward once those
 * requirements are met. The cooldown lives on the player as skill effect 9001, which action sets
 * and both methods read, so the two methods share state only through the player object.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward01;
import com.alvito.config.ConfigSpecialPotion05;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.LogChatReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward01 extends NpcExecutor {

	/**
	 * Holds the page name taken from set_set. It stays null when no second entry was given, and
	 * talk then falls back to its default page.
	 */
	private String htmlName = null;
	private static final Log log = LogFactory.getLog(Npc_DayReward01.class);

	public static NpcExecutor get() {
		return new Npc_DayReward01();
	}

	private Npc_DayReward01() {
	}

	@Override
	public int type() {
		return 3;
	}

	@Override
	public void set_set(final String[] set) {
		// If the array has fewer than two entries this line throws, the exception is swallowed,
		// and htmlName is left as it was.
		try {
			htmlName = set[1];
		} catch (Exception e2) {
		}
	}
	
	/**
	 * Builds seven display strings and sends them with the page. A string gets a fixed text
	 * whenever its config value is zero. If anything throws, the exception is logged and no page
	 * is sent.
	 */
	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// 需求道具組
			final L1Item itemTemplate1 = ItemTable.get().getTemplate(ConfigDayReward01.DailyAwardsNeedItem);
			// 獎勵道具組
			final L1Item itemTemplate2 = ItemTable.get().getTemplate(ConfigDayReward01.DailyAwardsItem);

			String mLevel = ""; // 需求等級
			String mNItem = ""; // 需求道具
			String mNItemC = ""; // 道具數量
			String mDelayTime = ""; // 冷卻說明
			String mItem = ""; // 獲得道具
			String mItemC = ""; // 道具數量
			String mTlevel = ""; // 需求轉生

			// 需求等級
			if (ConfigDayReward01.DailyAwardsLevel == 0) {
				mLevel = LogChatReading.decrypt("");
			} else {
				mLevel = new StringBuilder().append(ConfigDayReward01.DailyAwardsLevel).toString();
			}

			// 需求道具
			if (ConfigDayReward01.DailyAwardsNeedItem == 0) {
				mNItem = ConfigSpecialPotion05.decrypt("");
			} else {
				// getName is called only for a non-zero item ID, so the template looked up for ID
				// 0 is never dereferenced.
				mNItem = new StringBuilder().insert(0, itemTemplate1.getName()).toString();
			}

			// 道具數量
			if (ConfigDayReward01.DailyAwardsNeedItemCount == 0) {
				mNItemC = LogChatReading.decrypt("");
			} else {
				mNItemC = new StringBuilder().append(ConfigDayReward01.DailyAwardsNeedItemCount).toString();
			}

			// The remaining cooldown is shown in whole minutes using integer division, so 3,599
			// seconds left shows as 59.
			if (pc.getSkillEffectTimeSec(9001) > 0) {
				mDelayTime = new StringBuilder(ConfigSpecialPotion05.decrypt("")).append(pc.getSkillEffectTimeSec(9001) / 60).append(LogChatReading.decrypt("")).toString();
			} else {
				mDelayTime = ConfigSpecialPotion05.decrypt("");
			}
			if (ConfigDayReward01.DailyAwardsItem == 0) {
				mItem = LogChatReading.decrypt("");
			} else {
				mItem = new StringBuilder().insert(0, itemTemplate2.getName()).toString();
			}

			if (ConfigDayReward01.DailyAwardsCount == 0) {
				mItemC = ConfigSpecialPotion05.decrypt("");
			} else {
				mItemC = new StringBuilder().append(ConfigDayReward01.DailyAwardsCount).toString();
			}

			if (ConfigDayReward01.DailyAwardsTurnLevel == 0) {
				mTlevel = LogChatReading.decrypt("");
			} else {
				mTlevel = new StringBuilder().append(ConfigDayReward01.DailyAwardsTurnLevel).toString();
			}

			final String[] clientStrAry = new String[] { mLevel, mNItem, mNItemC, mDelayTime, mItem, mItemC, mTlevel };

			if (htmlName != null) {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlName, clientStrAry));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigSpecialPotion05.decrypt(""), clientStrAry));
			}
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
		}
	}

	/**
	 * Only the matching command is handled. Any other cmd leaves isError false and simply closes
	 * the list.
	 */
	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {
			boolean isError = false;
			if (cmd.equalsIgnoreCase(LogChatReading.decrypt(""))) {
				if (ConfigDayReward01.DailyAwardsItem > 0) {
					// The checks run in a fixed order: cooldown, rebirth level, level, then
					// required item. The first one that fails sends its message and ends the
					// chain.
					if (!pc.hasSkillEffect(9001)) {
						if (pc.getTurnLevel() >= ConfigDayReward01.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward01.DailyAwardsLevel) {
								if (ConfigDayReward01.DailyAwardsNeedItem > 0) {
									if (pc.getInventory().checkItem(ConfigDayReward01.DailyAwardsNeedItem, ConfigDayReward01.DailyAwardsNeedItemCount)) {
										// The item is consumed only after checkItem confirms the
										// full count is present, and before the cooldown and
										// reward are applied.
										pc.getInventory().consumeItem(ConfigDayReward01.DailyAwardsNeedItem, ConfigDayReward01.DailyAwardsNeedItemCount);

										// The config value is multiplied by 3,600,000, the number
										// of milliseconds in an hour, so a setting of 24 gives
										// 86,400,000.
										pc.setSkillEffect(9001, ConfigDayReward01.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward01.DailyAwardsItem, ConfigDayReward01.DailyAwardsCount);
									} else {
										pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.decrypt("")));
										isError = true;
									}
								} else {
									pc.setSkillEffect(9001, ConfigDayReward01.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward01.DailyAwardsItem, ConfigDayReward01.DailyAwardsCount);
								}
							} else {
								pc.sendPackets(new S_SystemMessage(LogChatReading.decrypt("")));
								isError = true;
							}
						} else {
							pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.decrypt("")));
							isError = true;
						}
					} else {
						pc.sendPackets(new S_SystemMessage(LogChatReading.decrypt("")));
						isError = true;
					}
				} else {
					pc.sendPackets(new S_SystemMessage(ConfigSpecialPotion05.decrypt("")));
					isError = true;
				}
			}
			// The list is closed whether or not a check failed. When one did fail, a second
			// S_CloseList follows.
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
