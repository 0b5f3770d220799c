/*
 * Turns a gladiator buff stone into a 600-second skill on the player. The first character of the
 * item name gives a grade from 0 to 9, mapped to skill 6733 plus the grade and to a cost in item
 * 41246 that grows with the grade. If consumeItem succeeds, cancelBuffStone runs, graphic 10811
 * plus the grade is sent and the skill is started; if it fails, message 337 is sent and nothing
 * else happens. Exceptions from starting the skill are logged and not rethrown.
 */
package com.alvito.data.item_etcitem.buffstone2;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.npcai.CheckPathpc;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.model.skill.L1SkillMode;
import com.alvito.server.model.skill.skillmode.SkillMode;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Buff_Stone_Gladiator extends ItemExecutor {

	private static final Log _log = LogFactory.getLog(Buff_Stone_Gladiator.class);

	public Buff_Stone_Gladiator() {
	}

	/**
	 * 物件導向初始化
	 *
	 * @return
	 */
	public static ItemExecutor get() {
		return new Buff_Stone_Gladiator();
	}

	/**
	 * 道具執行續
	 *
	 * @param data 傳入物品參數
	 * @param pc 執行者
	 * @param item 使用物品
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		if (item == null) {
			return;
		}
		if (pc == null) {
			return;
		}
		int spellsc_objid = 0;
		// Only the first character is read, so a name beginning "9" gives grade 9, skill 6742 and
		// a cost of 360.
		final int number = Integer.valueOf(item.getItem().getName().substring(0, 1));
		int PotionNumber = 36; // 預設消耗數量
		switch (number) {
		case 0:
			spellsc_objid = 6733;
			break;
		case 1:
			spellsc_objid = 6734;
			break;
		case 2:
			spellsc_objid = 6735;
			break;
		case 3:
			spellsc_objid = 6736;
			break;
		case 4:
			spellsc_objid = 6737;
			break;
		case 5:
			spellsc_objid = 6738;
			PotionNumber = 72; // 消耗數量
			break;
		case 6:
			spellsc_objid = 6739;
			PotionNumber = 72; // 消耗數量
			break;
		case 7:
			spellsc_objid = 6740;
			PotionNumber = 120; // 消耗數量
			break;
		case 8:
			spellsc_objid = 6741;
			PotionNumber = 240; // 消耗數量
			break;
		case 9:
			spellsc_objid = 6742;
			PotionNumber = 360; // 消耗數量
			break;
		}
		final int spellsc_id = spellsc_objid;
		// 扣除所需道具
		if (pc.getInventory().consumeItem(41246, PotionNumber)) {
			L1BuffUtil.cancelBuffStone(pc);
			pc.sendPacketsX8(new S_SkillSound(pc.getId(), (10811 + number)));// 技能施放圖示
			final SkillMode skill = L1SkillMode.get().getSkill(spellsc_id);
			if (skill != null) {
				try {
					skill.start(pc, null, null, 600);// 600秒
				} catch (final Exception e) {
					_log.error(e.getLocalizedMessage(), e);
				}
			}
		} else {
			pc.sendPackets(new S_ServerMessage(337, CheckPathpc.Andy(""))); // 缺乏 %0(%1 ) 。
		}
	}
}
