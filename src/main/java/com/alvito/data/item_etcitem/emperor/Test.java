/*
 * Configurable consumable that sets a value and an effect id on the player and, when a duration is
 * set, starts timed skill effect 5006 with two messages. set_set fills four settings from a string
 * array, and get_set reports two of them. execute refuses use while the player's dominate power is
 * positive.
 */
package com.alvito.data.item_etcitem.emperor;

import com.alvito.config.ConfigSpecialPotion03;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.galvarix.L1WizardTurnLevelDragon;

public class Test extends ItemExecutor {

	/**
	 * 组态装置使用后是否消失
	 */
	private boolean removeItemOnUse;
	/**
	 * 技能效果 效果时间(秒)
	 */
	private int skillSeconds = 0;
	/**
	 * 技能效果 效果ID
	 */
	private int effectId = 0;
	/**
	 * 设置给角色的数值
	 */
	private int value = 0;

	/**
	 * 取回使用道具类型组参数
	 */
	@Override
	public String[] get_set() {
		// Only value and effectId are reported; skillSeconds and removeItemOnUse are left out.
		return new String[] { String.valueOf(value), String.valueOf(effectId) };
	}

	/**
	 * 初始化道具 (每个参数各自解析, 失败时保留原值)
	 * 
	 * @param set
	 */
	@Override
	public void set_set(final String[] set) {
		// Index 0 is never read; for {"x","5","abc"} value becomes 5, skillSeconds fails to parse,
		// and the missing indexes 3 and 4 throw and are ignored.
		try {
			value = Integer.parseInt(set[1]);
		} catch (final Exception e) {
		}
		try {
			skillSeconds = Integer.parseInt(set[2]);
		} catch (final Exception e) {
		}
		try {
			effectId = Integer.parseInt(set[3]);
		} catch (final Exception e) {
		}
		try {
			// parseBoolean returns true only for "true" in any letter case; the flag starts false.
			removeItemOnUse = Boolean.parseBoolean(set[4]);
		} catch (final Exception e) {
		}
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}

		// A positive power blocks use before anything is removed, and the number is placed inside
		// the message.
		final int pcOpintX = L1BuffUtil.getDominatePower(pc);
		if (pcOpintX > 0) {
			pc.sendPackets(new S_ServerMessage(ConfigSpecialPotion03.decode(
					"") + pcOpintX + L1WizardTurnLevelDragon.decode("")));
			return;
		}

		// 道具TYPE组态
		if (removeItemOnUse) {
			// Removal comes before the settings are applied, so the item is consumed even when
			// skillSeconds is 0.
			pc.getInventory().removeItem(item, 1);
		}
		// 设置技能效果状态
		pc.setValue(value);
		pc.setEffectId(effectId);
		// 技能效果
		if (skillSeconds > 0) {
			// The duration is in milliseconds: skillSeconds 30 becomes 30000.
			pc.setSkillEffect(5006, skillSeconds * 1000);
			pc.sendPackets(new S_ServerMessage(ConfigSpecialPotion03
					.decode("")));
			pc.sendPackets(new S_ServerMessage(L1WizardTurnLevelDragon.decode(
					"") + value));
		}
	}

	private Test() {
	}

	public static ItemExecutor get() {
		return new Test();
	}
}
