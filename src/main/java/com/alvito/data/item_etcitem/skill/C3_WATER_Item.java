/*
 * Consumes a configured item stack to give a character of level 50 or more effect 7006 for
 * buffSeconds and effect 7009 for 30 seconds longer, shown with sound 215. execute refuses, with a
 * message and no cost, while the level is too low or any of effects 7005 to 7009 is active.
 */
package com.alvito.data.item_etcitem.skill;

import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.L1PcOriginal;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1House;
import com.alvito.server.templates.L1Item;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 施法包4
 * 
 */
public class C3_WATER_Item extends ItemExecutor {

	// Log
	private static final Log log = LogFactory.getLog(C3_WATER_Item.class);

	/**
	 * 物品编号
	 */
	private int itemId = 44070;

	/**
	 * 使用消耗量
	 */
	private int itemCount = 1;

	/**
	 * 持续秒数
	 */
	private int buffSeconds = 60;

	private C3_WATER_Item() {
	}

	/**
	 * 设置
	 * 
	 * @param set
	 */
	@Override
	public void set_set(String[] set) {
		// 各项独立读取, 读取失败时保留默认值
		try {
			// Each field is parsed in its own try, so a bad or missing entry keeps only that field
			// at its default, and set[0] is never used.
			this.itemId = Integer.parseInt(set[1]);
		} catch (Exception e) {
		}
		try {
			this.itemCount = Integer.parseInt(set[2]);
		} catch (Exception e) {
		}
		try {
			this.buffSeconds = Integer.parseInt(set[3]);
		} catch (Exception e) {
		}
	}

	/**
	 * 获得
	 * 
	 * @return
	 */
	public static ItemExecutor get() {
		return new C3_WATER_Item();
	}

	/**
	 * 使用物品
	 * 
	 * @param data
	 * @param pc
	 * @param item
	 */
	@Override
	public void execute(final int[] data, final L1PcInstance pc,
			final L1ItemInstance item) {
		try {
			// 例外状况
			if (item == null) {
				return;
			}
			if (pc == null) {
				return;
			}

			// A level of 49 or lower is refused before any effect check.
			if (pc.getLevel() < 50) {
				pc.sendPackets(new S_ServerMessage(L1PcOriginal.decode("")));
				return;
			}
			if (pc.hasSkillEffect(7005)) {
				pc.sendPackets(new S_ServerMessage(L1House.decode("")));
				return;
			}
			// Only this branch appends remaining seconds, here those of 7006, the effect this item
			// grants.
			if (pc.hasSkillEffect(7006)) {
				pc.sendPackets(new S_ServerMessage(new StringBuilder().append(L1PcOriginal.decode(
						"")).append(pc.getSkillEffectTimeSec(7006))
						.toString()));
				return;
			}
			if (pc.hasSkillEffect(7007)) {
				pc.sendPackets(new S_ServerMessage(L1House.decode("")));
				return;
			}
			if (pc.hasSkillEffect(7008)) {
				pc.sendPackets(new S_ServerMessage(L1PcOriginal.decode("")));
				return;
			}
			if (pc.hasSkillEffect(7009)) {
				pc.sendPackets(new S_ServerMessage(L1House.decode("")));
				return;
			}
			
			// 消耗指定道具
			if (this.itemId != 0) {
				// 检查道具数量
				L1ItemInstance checkItem = pc.getInventory().checkItemX(
						this.itemId, this.itemCount);
				// With too few items, the template's name id goes into message 337 and the use
				// ends before removal.
				if (checkItem == null) {
					// 道具不足
					L1Item item2 = ItemTable.get().getTemplate(this.itemId);
					pc.sendPackets(new S_ServerMessage(337, item2.getNameId()));
					return;
				}
				// Removes exactly itemCount, and is skipped entirely when itemId is 0.
				pc.getInventory().removeItem(checkItem, this.itemCount);
			}
			// 冷却时间与效果时间
			pc.setSkillEffect(7009, (this.buffSeconds + 30) * 1000);
			// For a buffSeconds of 60, 7009 gets 90000 ms and 7006 gets 60000 ms, so the lock
			// lasts 30 seconds beyond the effect.
			pc.setSkillEffect(7006, this.buffSeconds * 1000);
			// 效果动画
			pc.sendPacketsX8(new S_SkillSound(pc.getId(), 215));
		} catch (final Exception e) {
			// Logs any exception and returns normally.
			log.error(e.getLocalizedMessage(), e);
		}
	}
}
