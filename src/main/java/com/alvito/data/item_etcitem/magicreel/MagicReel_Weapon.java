/*
 * Casts a configured skill on an item the user picks from their own inventory. data[0] carries
 * that item's object id, and the id must resolve to an item whose type2 is 1. Only then are the
 * configured number of scroll items removed, absolute barrier cancelled and the skill cast with
 * the picked item's id as target. set_set fills the skill id and count as in the self-cast scroll,
 * with defaults of 0 and 1.
 */
package com.alvito.data.item_etcitem.magicreel;

import com.alvito.config.ConfigBossCrystal02;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;

/**
 * 武器施放技能類
 */
public class MagicReel_Weapon extends ItemExecutor {

	private int _skillId;

	private int _count;

	public MagicReel_Weapon() {
		this._skillId = 0;
		this._count = 1;
	}

	/**
	 * 回應執行實例
	 */
	public static ItemExecutor get() {
		return new MagicReel_Weapon();
	}

	@Override
	public void set_set(final String[] set) {
		try {
			this._skillId = Integer.parseInt(set[1]);
        } catch (final Exception e) {
        }
		try {
			this._count = Integer.parseInt(set[2]);
        } catch (final Exception e) {
        }
	}

	@Override
	public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
		/**
		 * 卷軸類道具的使用方式<BR>
		 * 使用的時候<BR>
		 * quest.execute(data, pc, item)<BR>
		 * 在道具增加 <BR>
		 * quest.set_set(set)<BR>
		 * 設置類別相關條件<BR>
		 */
		if (pc == null) {
			return;
		}
		if (item == null) {
			return;
		}

		// 技能施展延遲中
		if (pc.isSkillDelay()) {
			pc.sendPackets(new S_SystemMessage(ConfigBossCrystal02.Andy("")));
			return;
		}

		// 取回物件id
		final int id = data[0];

		// 取回使用武器
		final L1ItemInstance useItem = pc.getInventory().getItem(id);

		// An id that is not in the user's inventory ends the use silently, with no message and
		// nothing consumed.
		if (useItem == null) {
			return;
		}

		// 使用物品不是武器
		if (useItem.getItem().getType2() != 1) {
			pc.sendPackets(new S_ServerMessage(281));
			return;
		}

		// 刪除道具
		pc.getInventory().removeItem(item, this._count);

		// 取消絕對屏障
		L1BuffUtil.cancelAbsoluteBarrier(pc);

		// 施放技能
		final L1SkillUse skill = new L1SkillUse();
		// The target id is the picked item's object id, and the coordinates are passed as 0.
		skill.handleCommands(pc, this._skillId, id, 0, 0, 0, 2);
	}
}
