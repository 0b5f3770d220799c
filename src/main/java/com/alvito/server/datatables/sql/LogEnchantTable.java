/*
 * Writes a snapshot of an item to the database when an enchant fails, and runs a second statement
 * keyed only by that item's object id. Each method takes its own connection from DatabaseFactory,
 * binds parameters in a fixed order, executes once, and closes the statement and then the
 * connection in finally. Any exception is logged and swallowed, so callers never learn whether a
 * write succeeded.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.server.datatables.storage.LogEnchantStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.L1WizardTurnLevelCrown;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogEnchantTable implements LogEnchantStorage {

    private static final Log log = LogFactory.getLog(LogEnchantTable.class);

    /**
     * 寫入強化失敗物件資料
     */
    @Override
    public void failureEnchant(final L1PcInstance pc, final L1ItemInstance item) {
        // Both start as null so the finally block can close whichever was opened, even when
        // getConnection throws before either is assigned.
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            // The SQL text comes from ConfigWeaponArmor.decode, and its placeholders must match
            // the 56 setX calls below, one for one and in order.
            pstm = con.prepareStatement(ConfigWeaponArmor.decode(""));
            // The ++index pre-increment makes the first bound parameter 1, as JDBC numbering
            // starts at 1. Adding or removing a call shifts every later column, so the SQL must
            // change with it.
            int index = 0;
            // The item's object id comes first; resetEnchant binds the same value as its only
            // parameter.
            pstm.setInt(++index, item.getId());
            pstm.setInt(++index, item.getItem().getItemId());
            pstm.setInt(++index, pc.getId());
            pstm.setString(++index, pc.getName());
            pstm.setString(++index, item.getItem().getName());
            // The count is bound as a long to match getCount, not narrowed to int.
            pstm.setLong(++index, item.getCount());
            // The seventh parameter is always the constant 0, whatever the item.
            pstm.setInt(++index, 0);
            pstm.setInt(++index, item.getEnchantLevel());
            // The boolean is stored as 1 for identified and 0 otherwise.
            pstm.setInt(++index, item.isIdentified() ? 1 : 0);
            pstm.setInt(++index, item.get_durability());
            pstm.setInt(++index, item.getChargeCount());
            pstm.setInt(++index, item.getRemainingTime());
            pstm.setTimestamp(++index, item.getLastUsed());
            pstm.setInt(++index, item.getBless());
            // 寫入 屬性 附魔種類 等級
            pstm.setInt(++index, item.getAttrEnchantKind());
            pstm.setInt(++index, item.getAttrEnchantLevel());
            
            // Parameters 17 to 55 copy each upgrade stat in the order the SQL expects: crystal and
            // shield switches, counts, base stats, elements, resistances, combat values,
            // percentages and regeneration.
            pstm.setInt(++index, item.getUpdateOtherBossCrystal()); // boss中立水晶 [開關]
            pstm.setInt(++index, item.getUpdateOtherEqSafe());      // 防爆盾 [開關]
            pstm.setInt(++index, item.getUpdateOtherCount());       // [次數]
            pstm.setInt(++index, item.getUpdateOtherCountLimit());  // [次數上限]
            pstm.setInt(++index, item.getUpdateOtherStr());         // STR
            pstm.setInt(++index, item.getUpdateOtherDex());         // DEX
            pstm.setInt(++index, item.getUpdateOtherInt());         // INT
            pstm.setInt(++index, item.getUpdateOtherCon());         // CON
            pstm.setInt(++index, item.getUpdateOtherWis());         // WIS
            pstm.setInt(++index, item.getUpdateOtherCha());         // CHA
            pstm.setInt(++index, item.getUpdateOtherHp());          // 增加HP
            pstm.setInt(++index, item.getUpdateOtherMp());          // 增加MP
            
            pstm.setInt(++index, item.getUpdateOtherEarth());       // 地屬性
            pstm.setInt(++index, item.getUpdateOtherWater());       // 水屬性
            pstm.setInt(++index, item.getUpdateOtherFire());        // 火屬性
            pstm.setInt(++index, item.getUpdateOtherWind());        // 風屬性
            
            pstm.setInt(++index, item.getUpdateOtherStun());        // 昏迷抗性
            pstm.setInt(++index, item.getUpdateOtherStone());       // 石化抗性
            pstm.setInt(++index, item.getUpdateOtherSleep());       // 睡眠抗性
            pstm.setInt(++index, item.getUpdateOtherFreeze());      // 寒冷抗性
            pstm.setInt(++index, item.getUpdateOtherSustain());     // 支撐抗性 
            pstm.setInt(++index, item.getUpdateOtherBlind());       // 暗黑盲瞎抗性
            
            pstm.setInt(++index, item.getUpdateOtherMr());          // 魔防
            pstm.setInt(++index, item.getUpdateOtherSp());          // 魔攻
            pstm.setInt(++index, item.getUpdateOtherHit());         // 近戰命中率
            pstm.setInt(++index, item.getUpdateOtherBowHit());      // 遠攻命中率
            pstm.setInt(++index, item.getUpdateOtherDmg());         // 近距離傷害
            pstm.setInt(++index, item.getUpdateOtherBowDmg());      // 遠程攻擊傷害
            pstm.setInt(++index, item.getUpdateOtherReductionDmg());// 物理傷害減免
            pstm.setInt(++index, item.getUpdateOtherMagiDmg());     // 魔法傷害增加
            pstm.setInt(++index, item.getUpdateOtherReductionMagiDmg());// 魔法傷害減免
            pstm.setInt(++index, item.getUpdateOtherWeaponSkillRnd());// 攻擊技術發動機率
            
            pstm.setInt(++index, item.getUpdateOtherDmgPercent());  // 增加物理傷害%
            pstm.setInt(++index, item.getUpdateOtherMagiDmgPercent());// 增加魔法傷害%
            pstm.setInt(++index, item.getUpdateOtherDoubleDmg());   // 雙倍物理傷害機率
            
            pstm.setInt(++index, item.getUpdateOtherHpr());         // HP回復量增加
            pstm.setInt(++index, item.getUpdateOtherMpr());         // MP回復量增加
            pstm.setInt(++index, item.getUpdateOtherDrainHp());     // 吸收生命
            pstm.setInt(++index, item.getUpdateOtherDrainMp());     // 吸收魔力
            
            // The last (56th) parameter joins the IP and MAC with a decoded separator. If the
            // player has no network connection this throws, the catch logs it, and no row is
            // written.
            pstm.setString(++index, pc.getNetConnection().getIp() + L1WizardTurnLevelCrown.decode("")
                    + pc.getNetConnection().getMac());
            pstm.execute();
        } catch (final Exception e) {
            // Catching Exception also covers runtime errors from the item or player getters, so a
            // failed log never breaks the enchant flow that called it.
            log.error(e.getLocalizedMessage(), e);
        } finally {
            // The statement is closed before the connection that owns it.
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    /**
     * 清除強化失敗物件資料
     */
    @Override
    public void resetEnchant(final L1PcInstance pc, final L1ItemInstance item) {
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            // Only one parameter is bound here, so the statement text must hold exactly one
            // placeholder, the item's object id.
            pstm = con.prepareStatement(ConfigWeaponArmor.decode(""));
            pstm.setInt(1, item.getId());
            pstm.execute();
        } catch (final Exception e) {
            log.error(e.getLocalizedMessage(), e);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

}
