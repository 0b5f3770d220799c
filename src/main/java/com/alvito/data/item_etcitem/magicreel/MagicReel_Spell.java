/*
 * Casts one configured skill on the item's user. set_set reads the skill id and the number of
 * items to consume. execute checks the skill delay, removes that many items, cancels absolute
 * barrier and casts with the user's own id as target. The defaults are skill 0 and count 1.
 */
package com.alvito.data.item_etcitem.magicreel;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1BuffUtil;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1DropMap;

/**
 * 卷軸施放技能類(對自身施放)
 */
public class MagicReel_Spell extends ItemExecutor {

	private int _skillId;

	private int _count;

	public MagicReel_Spell() {
		this._skillId = 0;
		this._count = 1;
	}

	/**
	 * 回應執行實例
	 */
	public static ItemExecutor get() {
		return new MagicReel_Spell();
	}

	@Override
	public void set_set(final String[] set) {
		try {
			// set[1] is the skill id and set[2] the count; each is parsed on its own, so
			// {"x","43"} gives skill 43 and leaves the count at 1.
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
		 * 捲軸類道具的使用方式<BR>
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
			pc.sendPackets(new S_SystemMessage(L1DropMap.Andy("")));
			return;
		}

		// 刪除道具
		pc.getInventory().removeItem(item, this._count);

		// 取消絕對屏障
		L1BuffUtil.cancelAbsoluteBarrier(pc);

		// 施放技能
		final L1SkillUse skill = new L1SkillUse();
		skill.handleCommands(pc, this._skillId, pc.getId(), 0, 0, 0, 2);
	}
}
