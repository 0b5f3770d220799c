/*
 * Runs a repeatable reward NPC driven by ConfigDayReward10. talk sends a seven-field page
 * describing the requirements and the reward, and action grants the reward item when the matching
 * command passes every check. The per-player cooldown is skill effect 9010: action starts it on a
 * successful claim, and talk reads it to show the minutes left. set_set may store a page id in
 * htmlId, which talk uses in place of the decoded default page. Exceptions in talk and action are
 * logged, not rethrown.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward10;
import com.alvito.config.ConfigGameTeleport_01;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.galvarix.L1WizardTurnLevelElf;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward10 extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_DayReward10.class);

	private Npc_DayReward10() {
	}

	/**
	 * Each call returns a new instance, so the htmlId stored by set_set belongs to that instance
	 * only.
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward10();
	}

	@Override
	public int type() {
		return 3;
	}

	/**
	 * Stays null when set_set is never called or gets fewer than two elements, in which case talk
	 * sends the decoded default page id.
	 */
	private String htmlId = null;

	@Override
	public void set_set(String[] set) {
		try {
			// A short array throws inside the try and the exception is swallowed, leaving htmlId
			// unchanged.
			htmlId = set[1];
		} catch (Exception e) {
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// Both templates are looked up even for ID 0, but getName is called below only when
			// the configured ID is nonzero. A nonzero ID with no template throws a
			// NullPointerException, which the catch logs, and no page is sent.
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward10.DailyAwardsNeedItem);
			final L1Item item1 = ItemTable.get().getTemplate(ConfigDayReward10.DailyAwardsItem);
			
			String a = "";
			String b = "";
			String c = "";
			String d = "";
			String e = "";
			String f = "";
			String g = "";

			// Each of the seven fields shows a decoded fallback when its setting is 0, and
			// otherwise shows the number or the item name.
			if (ConfigDayReward10.DailyAwardsLevel == 0) {
				a = L1WizardTurnLevelElf.decode("");
			} else {
				a = ConfigDayReward10.DailyAwardsLevel + "";
			}
			if (ConfigDayReward10.DailyAwardsNeedItem == 0) {
				b = ConfigGameTeleport_01.decode("");
			} else {
				b = new StringBuilder(0).append(item.getName()).toString();
			}
			if (ConfigDayReward10.DailyAwardsNeedItemCount == 0) {
				c = L1WizardTurnLevelElf.decode("");
			} else {
				c = ConfigDayReward10.DailyAwardsNeedItemCount + "";
			}
			// Remaining seconds become whole minutes by integer division, so 3599 seconds shows 59
			// and 59 seconds shows 0.
			if (pc.getSkillEffectTimeSec(9010) > 0) {
				d = new StringBuilder(ConfigGameTeleport_01.decode("")).append(pc.getSkillEffectTimeSec(9010) / 60).append(L1WizardTurnLevelElf.decode("")).toString();
			} else {
				d = ConfigGameTeleport_01.decode("");
			}
			if (ConfigDayReward10.DailyAwardsItem == 0) {
				e = L1WizardTurnLevelElf.decode("");
			} else {
				e = new StringBuilder(0).append(item1.getName()).toString();
			}
			if (ConfigDayReward10.DailyAwardsCount == 0) {
				f = ConfigGameTeleport_01.decode("");
			} else {
				f = ConfigDayReward10.DailyAwardsCount + "";
			}
			if (ConfigDayReward10.DailyAwardsTurnLevel == 0) {
				g = L1WizardTurnLevelElf.decode("");
			} else {
				g = ConfigDayReward10.DailyAwardsTurnLevel + "";
			}
			
			
			// The page gets the fields in this order: level, needed item, needed count, cooldown
			// text, reward item, reward count, turn level.
			final String[] clientStrAry =
				{ 
						a, b, c, d, e, f, g
				}
			;
			
			if (htmlId != null) { // HTML指定のあるNPC
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, clientStrAry));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameTeleport_01.decode(""), clientStrAry));
			}
		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			boolean isClose = false;
			// Any other command skips every check and only closes the window.
			if (cmd.equalsIgnoreCase(L1WizardTurnLevelElf.decode(""))) {
				// The checks run in a fixed order and stop at the first failure, each with its own
				// message: reward configured, no active cooldown, turn level, level, then needed
				// items.
				if (ConfigDayReward10.DailyAwardsItem > 0) {
					if (!pc.hasSkillEffect(9010)) {// 技能效果 9010 作为领取冷却计时
						if (pc.getTurnLevel() >= ConfigDayReward10.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward10.DailyAwardsLevel) {
								if (ConfigDayReward10.DailyAwardsNeedItem > 0) {
									if (pc.getInventory().checkItem(ConfigDayReward10.DailyAwardsNeedItem, ConfigDayReward10.DailyAwardsNeedItemCount)) {
										// The needed items are consumed before the cooldown starts
										// and before the reward is stored.
										pc.getInventory().consumeItem(ConfigDayReward10.DailyAwardsNeedItem, ConfigDayReward10.DailyAwardsNeedItemCount);
										// The duration is DelayTime × 3,600,000, so a setting of
										// 24 gives 86,400,000.
										pc.setSkillEffect(9010, ConfigDayReward10.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward10.DailyAwardsItem, ConfigDayReward10.DailyAwardsCount);
									} else {
										isClose = true;
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.decode("")));
									}
								} else {
									// With no needed item configured, a claim depends only on the
									// cooldown, turn level and level.
									pc.setSkillEffect(9010, ConfigDayReward10.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward10.DailyAwardsItem, ConfigDayReward10.DailyAwardsCount);
								}
							} else {
								isClose = true;
								pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelElf.decode("")));
							}
						} else {
							isClose = true;
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.decode("")));
						}
					} else {
						isClose = true;
						pc.sendPackets(new S_SystemMessage(L1WizardTurnLevelElf.decode("")));
					}
				} else {
					isClose = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_01.decode("")));
				}
			}
			pc.sendPackets(new S_CloseList(pc.getId()));
			// isClose is set only on refusal paths, so a refused claim gets a second S_CloseList
			// after the unconditional one.
			if (isClose == true) {
				pc.sendPackets(new S_CloseList(pc.getId()));
			}
		
		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
		}
	}

}
