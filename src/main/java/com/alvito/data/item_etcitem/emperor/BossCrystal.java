/*
 * Applies a tiered upgrade to a non-equipped item in the player's inventory and stores the result
 * in that item's boss-crystal counter (getUpdateOtherBossCrystal). set_set loads three configured
 * integers into the instance: tier, success chance in percent, and failure action. execute reads
 * them on every use. execute looks up the target, refuses equipped items, items whose use type is
 * not 1, and items with bless 128 or more. It then rolls 1 to 100 and dispatches on tier. Tier t
 * owns counter values 10(t−1)+1 through 10t: a hit raises the counter, and a miss applies action
 * 0, 1 or 2. After a hit or miss the item is pushed, saved and one crystal consumed, except for an
 * action-1 miss at the tier's lowest value.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharShiftingReading;
import com.alvito.server.datatables.lock.ClanRecommendReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;

import java.util.Random;

/**
 * 物品使用:盟斗士晶石系列
 */
public class BossCrystal extends ItemExecutor {
	// 盟斗士晶石 類型
	private int tier = 0;
	// 機率
	private int chance = 0;
	// 失敗時動作
	private int action = 0;
	// 0:不變 1:退級 2:歸零

	private BossCrystal() {
	}

	/**
	 * The constructor is private, so instances come only from this factory. Each call returns a
	 * fresh object whose tier, chance and action stay 0 until set_set fills them, and each object
	 * keeps its own configuration.
	 */
	public static ItemExecutor get() {
		return new BossCrystal();
	}

	/**
	 * Reads set[1], set[2] and set[3] into tier, chance and action; set[0] is never read here.
	 * Each field is parsed on its own, so a short array or a non-numeric entry leaves that field
	 * alone while the others still load. For example, {"x","3","40"} yields tier 3, chance 40, and
	 * action still 0.
	 */
	@Override
	public void set_set(final String[] set) {
		// 各參數分別讀取,格式錯誤時保留原值
		try {
			this.tier = Integer.parseInt(set[1]);
		} catch (final Exception e) {
		}
		try {
			this.chance = Integer.parseInt(set[2]);
		} catch (final Exception e) {
		}
		try {
			this.action = Integer.parseInt(set[3]);
		} catch (final Exception e) {
		}
	}

	/**
	 * data[0] selects the target item. item is the crystal being used, and one unit of it is
	 * removed on each path that reaches the updateItem/saveItem/removeItem tail. The counter is
	 * read once into crystal before anything changes, so every tier check and failure branch
	 * compares against the value the target had when this use began.
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		// 取得點選裝備物件
		final L1ItemInstance tgItem = pc.getInventory().getItem(data[0]);
		// An id with no matching inventory item ends the call silently, with no message and no
		// crystal consumed.
		if (tgItem == null) {
			return;
		}
		// Equipped targets are refused with the message built from ClanRecommendReading.decode.
		// Because this check comes before the roll, no random draw is made and the crystal is
		// kept.
		if (tgItem.isEquipped()) {
			pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
			return;
		}
		// 盟鬥士晶石堆疊次數
		int crystal = tgItem.getUpdateOtherBossCrystal();
		// 是否無法使用
		boolean isSuc = false;
		// Only use type 1 passes this switch. Every other use type sets isSuc to true, and isSuc
		// true means the use is refused.
		switch (tgItem.getItem().getUseType()) {
		case 1:
			break;
		default:
			isSuc = true;
			break;
		}
		// A bless value of 128 or more also refuses the use, independently of the use-type check
		// above; either condition alone is enough.
		if (tgItem.getBless() >= 128) {
			isSuc = true;
		}
		if (isSuc) {
			// 79 - 沒有任何事情發生。
			pc.sendPackets(new S_ServerMessage(79));
			// Both refusals return here before the roll, so neither the counter nor the crystal is
			// touched.
			return;
		}
		// nextInt(100) yields 0..99, so chance2 is uniform over 1..100 inclusive. A hit needs
		// chance >= chance2, so chance 30 wins on rolls 1 through 30, that is 30 percent. A chance
		// of 0 or less never wins, and 100 or more always wins. The roll is drawn even when the
		// tier's checks later turn the item away.
		final int chance2 = new Random().nextInt(100) + 1;
		// Each case from 1 to 20 follows the same pattern with its own band of ten counter values.
		// A tier outside 1..20 falls to default and does nothing. This includes the initial 0 when
		// set[1] never parsed.
		switch (tier) {
		// Tier 1 band is 1..10. It has no lower-band check, since the only value below 1 is the
		// empty counter 0. A counter already in a higher band also fails the limit test here. For
		// example, 25 >= 10 gets the limit message, so a tier 1 crystal cannot disturb a
		// higher-tier counter.
		case 1:
			// 檢查裝備是否已到達限制
			if (crystal >= 10) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				// Leaving the switch here skips the shared tail, so the crystal is not consumed
				// when the limit is reached.
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				// On a hit an empty counter goes to the tier's first value, which is 1 for tier 1;
				// any other value moves up by one. Example: 0 becomes 1, 4 becomes 5, and 9
				// becomes 10, the cap, after which this tier only returns the limit message.
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(1);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				// The changed target goes to updateItem and then saveItem, both with 2999, before
				// one unit of the used crystal is removed. The new counter is therefore pushed and
				// stored before the crystal count drops.
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			// Action 0 leaves the counter unchanged and only sends a message. The message puts the
			// item's log name between the two text pieces from ClanRecommendReading.decode and
			// CharShiftingReading.decode. The crystal is still consumed by the tail below.
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			// Action 1 steps the counter down one value within the band. An empty counter of 0 has
			// nothing to lower and only gets the message.
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 1) {
						// At the tier's lowest value the method returns at once. No message is
						// sent, neither updateItem nor saveItem runs, and the crystal is not
						// removed, unlike every other miss outcome.
						return;
					}
					// Decrements from the freshly read counter, which equals crystal because
					// nothing has changed it yet. Example in tier 1: a miss at 6 leaves 5.
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			// Action 2 clears the counter to 0 on any miss, whatever value it held in the band.
			// Example: 7 becomes 0, and the next hit from this tier restarts at 1.
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			// An unrecognised action value changes nothing and sends no message. Control still
			// falls through to the tail, so the crystal is spent.
			default:
				break;
			}
			// Shared tail for every miss that did not return early. The target is refreshed and
			// stored even when the counter stayed the same, then one crystal is removed.
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 2 band is 11..20. A counter of 20 or more gets the limit message.
		case 2:
			// 檢查裝備是否已到達限制
			if (crystal >= 20) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			// A counter in 1..10 belongs to tier 1's band and gets message 79. So tier 2 starts
			// only from 0 or continues a counter already at 11..19, and even a counter at 10, tier
			// 1's cap, cannot move into this band.
			if (crystal > 0 && crystal <= 10) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				// From an empty counter a hit jumps straight to 11, skipping tier 1's values.
				// Examples: 0 becomes 11, and 15 becomes 16.
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(11);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				// In this tier the message is built with CharShiftingReading first and
				// ClanRecommendReading after the log name, the reverse of tier 1's order.
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 11) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			// Same tail as in tier 1: push, store, then remove one crystal, for every miss that
			// did not return early.
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 3 band is 21..30. At 30 or above the limit message is sent. Values 1..20 get
		// message 79, including 20, tier 2's cap. Example: 0 becomes 21 on a hit, and 28 becomes
		// 29.
		case 3:
			// 檢查裝備是否已到達限制
			if (crystal >= 30) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 20) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// The empty-counter start value is 21, ten times the previous tier plus one;
					// the same rule sets 31, 41 and so on in the cases below.
					tgItem.setUpdateOtherBossCrystal(21);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 21) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 4 band is 31..40. Example: counter 35 with chance 60 and roll 61 misses; action 1
		// gives 34, action 2 gives 0, and action 0 keeps 35. All three consume the crystal.
		case 4:
			// 檢查裝備是否已到達限制
			if (crystal >= 40) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 30) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// An empty counter reaches 31 on the first tier 4 hit.
					tgItem.setUpdateOtherBossCrystal(31);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 31) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 5 band is 41..50. At 50 or above, this case alone returns with no message at all,
		// rather than sending a limit message. Nothing is saved and the crystal remains.
		case 5:
			// 檢查裝備是否已到達限制
			if (crystal >= 50) {
				return;
			}

			// Counters in 1..40 sit in earlier bands and are refused with 79 before any roll
			// result is used.
			if (crystal > 0 && crystal <= 40) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(41);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 41) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 6 band is 51..60. Example: a counter of 45 lies in tier 5's band and gets 79. A
		// counter of 0 becomes 51 on a hit.
		case 6:
			// 檢查裝備是否已到達限制
			if (crystal >= 60) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 50) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(51);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 51) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 7 band is 61..70. The limit test comes first, so any counter from 70 up gets the
		// limit message before the lower-band test is reached.
		case 7:
			// 檢查裝備是否已到達限制
			if (crystal >= 70) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 60) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// Example: 0 becomes 61; 66 becomes 67 on a hit.
					tgItem.setUpdateOtherBossCrystal(61);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 61) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 8 band is 71..80. Values 1..70 get 79 and 80 or more get the limit message, leaving
		// 0 and 71..79 as the only accepted counters.
		case 8:
			// 檢查裝備是否已到達限制
			if (crystal >= 80) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 70) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// The first tier 8 hit on an empty counter stores 71.
					tgItem.setUpdateOtherBossCrystal(71);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 71) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 9 band is 81..90. Example: counter 81 with chance 25 needs a roll of 1..25 to
		// become 82.
		case 9:
			// 檢查裝備是否已到達限制
			if (crystal >= 90) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 80) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(81);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 81) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 10 band is 91..100. A counter of 100 gets the limit message, and 1..90 gets 79.
		case 10:
			// 檢查裝備是否已到達限制
			if (crystal >= 100) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 90) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// Example: 0 becomes 91, and 99 becomes 100, this tier's cap.
					tgItem.setUpdateOtherBossCrystal(91);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 91) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 11 band is 101..110. Example: counter 105 on a miss with action 2 becomes 0, and
		// the next tier 11 hit restarts it at 101.
		case 11:
			// 檢查裝備是否已到達限制
			if (crystal >= 110) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 100) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(101);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 101) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 12 band is 111..120. Counters 1..110 get 79; from 120 upward the limit message is
		// sent.
		case 12:
			// 檢查裝備是否已到達限制
			if (crystal >= 120) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 110) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(111);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 111) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 13 band is 121..130. Example: a hit on 0 gives 121, and a hit on 129 gives 130.
		case 13:
			// 檢查裝備是否已到達限制
			if (crystal >= 130) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 120) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(121);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 121) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 14 band is 131..140. Values 1..130 are refused with 79, and 140 or more gets the
		// limit message.
		case 14:
			// 檢查裝備是否已到達限制
			if (crystal >= 140) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 130) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(131);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 131) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 15 band is 141..150. Example: counter 150 gets the limit message, and counter 140
		// gets 79.
		case 15:
			// 檢查裝備是否已到達限制
			if (crystal >= 150) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 140) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(141);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 141) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 16 band is 151..160. Before any counter check, targets whose getType1 is 20 are
		// refused with the CharShiftingReading message, and the crystal stays.
		case 16:
			if (tgItem.getItem().getType1() == 20) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			// 檢查裝備是否已到達限制
			if (crystal >= 160) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 150) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(151);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 151) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 17 band is 161..170. There is no type check here, unlike tiers 16, 18 and 19.
		case 17:
			// 檢查裝備是否已到達限制
			if (crystal >= 170) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 160) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// An empty counter becomes 161 on a hit.
					tgItem.setUpdateOtherBossCrystal(161);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 161) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 18 band is 171..180. It is the reverse of tier 16: only targets whose getType1 is
		// 20 pass, and all others are refused before the counter is examined.
		case 18:
			if (tgItem.getItem().getType1() != 20) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			// 檢查裝備是否已到達限制
			if (crystal >= 180) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 170) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// Example: 0 becomes 171 on a hit, and 176 becomes 177.
					tgItem.setUpdateOtherBossCrystal(171);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 171) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 19 band is 181..190. Targets whose getType1 is 20 or 62 are refused first; any
		// other type goes on to the counter checks.
		case 19:
			if (tgItem.getItem().getType1() == 20 || tgItem.getItem().getType1() == 62) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			// 檢查裝備是否已到達限制
			if (crystal >= 190) {
				pc.sendPackets(new S_ServerMessage(CharShiftingReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 180) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					tgItem.setUpdateOtherBossCrystal(181);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 181) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(ClanRecommendReading.decode("")).append(tgItem.getLogName()).append(CharShiftingReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Tier 20 band is 191..200, the highest band handled. Counters of 200 or more get the
		// limit message, and 1..190 get 79.
		case 20:
			// 檢查裝備是否已到達限制
			if (crystal >= 200) {
				pc.sendPackets(new S_ServerMessage(ClanRecommendReading.decode("")));
				break;
			}

			if (crystal > 0 && crystal <= 190) {
				pc.sendPackets(new S_ServerMessage(79));
				break;
			}

			// 判定成功
			if (chance >= chance2) {
				if (tgItem.getUpdateOtherBossCrystal() == 0) {
					// An empty counter becomes 191 on the first tier 20 hit.
					tgItem.setUpdateOtherBossCrystal(191);
				} else {
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() + 1);
				}
				// (%0)의 과격함이 유일한 힘으로 응축되었습니다.
				pc.sendPackets(new S_ServerMessage(1410, tgItem.getLogName()));
				pc.getInventory().updateItem(tgItem, 2999);
				pc.getInventory().saveItem(tgItem, 2999);
				pc.getInventory().removeItem(item, 1L);
				break;
			}
			// 判定失敗
			switch (action) {
			case 0:
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			case 1:
				// 退級
				if (crystal <= 0) {
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				} else {
					// 已是該階最低值時直接結束
					if (crystal == 191) {
						return;
					}
					tgItem.setUpdateOtherBossCrystal(tgItem.getUpdateOtherBossCrystal() - 1);
					pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				}
				break;
			case 2:
				// 歸零
				tgItem.setUpdateOtherBossCrystal(0);
				pc.sendPackets(new S_ServerMessage(new StringBuilder(CharShiftingReading.decode("")).append(tgItem.getLogName()).append(ClanRecommendReading.decode("")).toString()));
				break;
			default:
				break;
			}
			pc.getInventory().updateItem(tgItem, 2999);
			pc.getInventory().saveItem(tgItem, 2999);
			pc.getInventory().removeItem(item, 1L);
			break;

		// Any tier value not listed above, such as 0 or 21, does nothing here. No message is sent
		// and the crystal stays in the inventory.
		default:
			break;
		}
	}

}
