/*
 * Backs a repeatable reward NPC whose settings all come from ConfigDayReward11. talk builds a
 * seven-string page from those settings and the player's remaining cooldown, and action hands out
 * the reward item once the decoded command passes every requirement. Skill effect 9011 is the
 * shared cooldown state: action sets it on a successful claim, and talk reads its remaining
 * seconds. An optional page id given through set_set replaces the decoded default page in talk.
 * Both handlers log any exception and return.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigDayReward11;
import com.alvito.config.ConfigGameTeleport_03;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1MapsLimitTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DayReward11 extends NpcExecutor {

	private static final Log _log = LogFactory.getLog(Npc_DayReward11.class);

	private Npc_DayReward11() {
	}

	/**
	 * A fresh instance per call keeps each NPC's htmlId separate.
	 */
	public static NpcExecutor get() {
		return new Npc_DayReward11();
	}

	@Override
	public int type() {
		return 3;
	}

	/**
	 * Null means no page id was configured, and talk then falls back to the decoded default page
	 * id.
	 */
	private String htmlId = null;

	@Override
	public void set_set(String[] set) {
		try {
			// Fewer than two setup strings throw here, and the empty catch keeps htmlId null.
			htmlId = set[1];
		} catch (Exception e) {
		}
	}

	@Override
	public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
		try {
			// The lookups run even for ID 0, but a name is read only for a nonzero ID. An unknown
			// nonzero ID raises a NullPointerException, which the catch logs, and no page is sent.
			final L1Item item = ItemTable.get().getTemplate(ConfigDayReward11.DailyAwardsNeedItem);
			final L1Item item1 = ItemTable.get().getTemplate(ConfigDayReward11.DailyAwardsItem);
			
			String a = "";
			String b = "";
			String c = "";
			String d = "";
			String e = "";
			String f = "";
			String g = "";

			// A zero setting is shown as a decoded fallback, and a nonzero setting is shown as its
			// number or item name. The same rule applies to all seven fields.
			if (ConfigDayReward11.DailyAwardsLevel == 0) {
				a = L1MapsLimitTime.decode("");
			} else {
				a = ConfigDayReward11.DailyAwardsLevel + "";
			}
			if (ConfigDayReward11.DailyAwardsNeedItem == 0) {
				b = ConfigGameTeleport_03.decode("");
			} else {
				b = new StringBuilder(0).append(item.getName()).toString();
			}
			if (ConfigDayReward11.DailyAwardsNeedItemCount == 0) {
				c = L1MapsLimitTime.decode("");
			} else {
				c = ConfigDayReward11.DailyAwardsNeedItemCount + "";
			}
			// Seconds left are divided by 60 with truncation, so 150 seconds shows 2 minutes.
			if (pc.getSkillEffectTimeSec(9011) > 0) {
				d = new StringBuilder(ConfigGameTeleport_03.decode("")).append(pc.getSkillEffectTimeSec(9011) / 60).append(L1MapsLimitTime.decode("")).toString();
			} else {
				d = ConfigGameTeleport_03.decode("");
			}
			if (ConfigDayReward11.DailyAwardsItem == 0) {
				e = L1MapsLimitTime.decode("");
			} else {
				e = new StringBuilder(0).append(item1.getName()).toString();
			}
			if (ConfigDayReward11.DailyAwardsCount == 0) {
				f = ConfigGameTeleport_03.decode("");
			} else {
				f = ConfigDayReward11.DailyAwardsCount + "";
			}
			if (ConfigDayReward11.DailyAwardsTurnLevel == 0) {
				g = L1MapsLimitTime.decode("");
			} else {
				g = ConfigDayReward11.DailyAwardsTurnLevel + "";
			}
			
			
			// The client page reads the values in this order: level, needed item, needed count,
			// cooldown, reward item, reward count, turn level.
			final String[] clientStrAry =
				{ 
						a, b, c, d, e, f, g
				}
			;
			
			if (htmlId != null) { // HTML指定のあるNPC
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, clientStrAry));
			} else {
				pc.sendPackets(new S_NPCTalkReturn(npc.getId(), ConfigGameTeleport_03.decode(""), clientStrAry));
			}
		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
		}
	}

	@Override
	public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
		try {

			// A command other than the decoded action string skips every check and only closes the
			// window.
			boolean isClose = false;
			// 执行NPC对话动作选择
			if (cmd.equalsIgnoreCase(L1MapsLimitTime.decode(""))) {
				// The requirements are tested in order and the first failure sends its own
				// message: reward configured, cooldown inactive, turn level, level, then needed
				// items.
				if (ConfigDayReward11.DailyAwardsItem > 0) {
					if (!pc.hasSkillEffect(9011)) {// 技能效果 9011 作为领取冷却计时
						if (pc.getTurnLevel() >= ConfigDayReward11.DailyAwardsTurnLevel) {
							if (pc.getLevel() >= ConfigDayReward11.DailyAwardsLevel) {
								if (ConfigDayReward11.DailyAwardsNeedItem > 0) {
									if (pc.getInventory().checkItem(ConfigDayReward11.DailyAwardsNeedItem, ConfigDayReward11.DailyAwardsNeedItemCount)) {
										// The needed items are removed before the cooldown is set
										// and before the reward is stored.
										pc.getInventory().consumeItem(ConfigDayReward11.DailyAwardsNeedItem, ConfigDayReward11.DailyAwardsNeedItemCount);
										// DelayTime is multiplied by 3,600,000, so a setting of 12
										// gives 43,200,000.
										pc.setSkillEffect(9011, ConfigDayReward11.DailyAwardsDelayTime * 60 * 1000 * 60);
										pc.getInventory().storeItem(ConfigDayReward11.DailyAwardsItem, ConfigDayReward11.DailyAwardsCount);
									} else {
										isClose = true;
										pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_03.decode("")));
									}
								} else {
									// If no needed item is configured, the claim proceeds on the
									// cooldown, turn level and level checks alone.
									pc.setSkillEffect(9011, ConfigDayReward11.DailyAwardsDelayTime * 60 * 1000 * 60);
									pc.getInventory().storeItem(ConfigDayReward11.DailyAwardsItem, ConfigDayReward11.DailyAwardsCount);
								}
							} else {
								isClose = true;
								pc.sendPackets(new S_SystemMessage(L1MapsLimitTime.decode("")));
							}
						} else {
							isClose = true;
							pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_03.decode("")));
						}
					} else {
						isClose = true;
						pc.sendPackets(new S_SystemMessage(L1MapsLimitTime.decode("")));
					}
				} else {
					isClose = true;
					pc.sendPackets(new S_SystemMessage(ConfigGameTeleport_03.decode("")));
				}
			}
			// 关闭视窗
			pc.sendPackets(new S_CloseList(pc.getId()));
			// Only the refusal branches set isClose, so a refused claim sends S_CloseList a second
			// time.
			if (isClose == true) {
				pc.sendPackets(new S_CloseList(pc.getId()));
			}
		
		} catch (final Exception ex) {
			_log.error(ex.getLocalizedMessage(), ex);
		}
	}

}
