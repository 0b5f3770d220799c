/*
 * Records one item transfer by executing a single parameterized statement on its own connection.
 * The statement carries the source item's object id, item id and name, or zeros and an empty name,
 * and the new item's id, name, enchant level, attribute text and getUpdateOther values. It also
 * carries the acting character, a target, the current time and a text chosen by mode. An
 * SQLException is only logged, and the connection and statement are closed either way.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameMap16;
import com.alvito.config.ConfigSpecialPotion05;
import com.alvito.server.datatables.storage.CharShiftingStorage;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CharShiftingTable implements CharShiftingStorage {

    private static final Log log = LogFactory.getLog(CharShiftingTable.class);

    /**
     * 寫入物品轉移紀錄
     */
    @Override
    public void newShifting(final L1PcInstance pc, final int tgId, // 對象id
                            final String tgName, // 對象name
                            final int srcObjid, final L1Item srcItem, // 原物品info
                            final L1ItemInstance newItem, // 新物品info
                            final int mode) {

        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(
                    ConfigGameMap16.Andy(""));
            // idx starts at 0 and is pre-incremented, so the first value goes to parameter 1,
            // matching JDBC's 1-based indexes; every later position depends on the number of
            // setters called before it.
            int idx = 0;
            // 原物品
            if (srcItem != null) {
                // srcObjid is bound only when srcItem is non-null.
                pstm.setInt(++idx, srcObjid); // objid
                pstm.setInt(++idx, srcItem.getItemId()); // itemid
                pstm.setString(++idx, srcItem.getName()); // name
            } else {// 無原物品
                // Placeholders are still filled with 0, 0 and "" so that every later index stays
                // in the same place, e.g. the new item's object id is parameter 4 in both
                // branches.
                pstm.setInt(++idx, 0); // objid
                pstm.setInt(++idx, 0); // itemid
                pstm.setString(++idx, ""); // name
            }
            // 新物品
            pstm.setInt(++idx, newItem.getId()); // objid
            pstm.setInt(++idx, newItem.getItemId()); // itemid
            pstm.setString(++idx, newItem.getItem().getName()); // name
            // The attribute value bound next joins the attribute kind and attribute level around
            // the text from ConfigSpecialPotion05.Andy.
            pstm.setInt(++idx, newItem.getEnchantLevel()); // 物品強度
            // 屬性強化
            pstm.setString(++idx, newItem.getAttrEnchantKind() + ConfigSpecialPotion05.Andy("")
                    + newItem.getAttrEnchantLevel());
            // 其他強化
            final StringBuilder ooo = new StringBuilder();

            // Exactly one parameter is bound on either branch: the builder's text when it has any,
            // otherwise the text from ConfigGameMap16.Andy.
            if (ooo.length() > 0) {
                pstm.setString(++idx, ooo.toString());
            } else {
                pstm.setString(++idx, ConfigGameMap16.Andy(""));
            }
            // The getUpdateOther values are bound one parameter each in a fixed order. Moving or
            // adding one shifts every following index, including the character and mode fields, so
            // the statement text must change with it.
            pstm.setInt(++idx, newItem.getUpdateOtherBossCrystal());
            pstm.setInt(++idx, newItem.getUpdateOtherEqSafe());
            pstm.setInt(++idx, newItem.getUpdateOtherCount());
            pstm.setInt(++idx, newItem.getUpdateOtherCountLimit());
            pstm.setInt(++idx, newItem.getUpdateOtherStr()); // 力量
            pstm.setInt(++idx, newItem.getUpdateOtherDex()); // 敏捷
            pstm.setInt(++idx, newItem.getUpdateOtherInt()); // 智力
            pstm.setInt(++idx, newItem.getUpdateOtherCon()); // 體質
            pstm.setInt(++idx, newItem.getUpdateOtherWis()); // 精神
            pstm.setInt(++idx, newItem.getUpdateOtherCha()); // 魅力
            pstm.setInt(++idx, newItem.getUpdateOtherHp());
            pstm.setInt(++idx, newItem.getUpdateOtherMp());
            pstm.setInt(++idx, newItem.getUpdateOtherEarth());
            pstm.setInt(++idx, newItem.getUpdateOtherWater());
            pstm.setInt(++idx, newItem.getUpdateOtherFire());
            pstm.setInt(++idx, newItem.getUpdateOtherWind());
            pstm.setInt(++idx, newItem.getUpdateOtherStun());
            pstm.setInt(++idx, newItem.getUpdateOtherStone());
            pstm.setInt(++idx, newItem.getUpdateOtherSleep());
            pstm.setInt(++idx, newItem.getUpdateOtherFreeze());
            pstm.setInt(++idx, newItem.getUpdateOtherSustain());
            pstm.setInt(++idx, newItem.getUpdateOtherBlind()); // Blind
            pstm.setInt(++idx, newItem.getUpdateOtherMr());
            pstm.setInt(++idx, newItem.getUpdateOtherSp());
            pstm.setInt(++idx, newItem.getUpdateOtherHit());
            pstm.setInt(++idx, newItem.getUpdateOtherBowHit());
            pstm.setInt(++idx, newItem.getUpdateOtherDmg());
            pstm.setInt(++idx, newItem.getUpdateOtherBowDmg());
            pstm.setInt(++idx, newItem.getUpdateOtherReductionDmg());
            pstm.setInt(++idx, newItem.getUpdateOtherMagiDmg());
            pstm.setInt(++idx, newItem.getUpdateOtherReductionMagiDmg());
            pstm.setInt(++idx, newItem.getUpdateOtherWeaponSkillRnd());
            pstm.setInt(++idx, newItem.getUpdateOtherDmgPercent());
            pstm.setInt(++idx, newItem.getUpdateOtherMagiDmgPercent());
            pstm.setInt(++idx, newItem.getUpdateOtherDoubleDmg());
            pstm.setInt(++idx, newItem.getUpdateOtherHpr());
            pstm.setInt(++idx, newItem.getUpdateOtherMpr());
            pstm.setInt(++idx, newItem.getUpdateOtherDrainHp());
            pstm.setInt(++idx, newItem.getUpdateOtherDrainMp());
            // 角色
            pstm.setInt(++idx, pc.getId()); // idx
            pstm.setString(++idx, pc.getName()); //name
            // One timestamp from the current clock is shared by whichever mode branch runs.
            final Timestamp time = new Timestamp(System.currentTimeMillis());
            // Modes 0, 1 and 2 each bind four more parameters: target id, target name, time and a
            // text. Modes 0 and 1 both bind target 0 with an empty name and differ only in the
            // source of the text. Mode 2 binds the given tgId and tgName, with the same text as
            // mode 0. No other mode binds these four.
            switch (mode) {
                case 0:
                    // 對象
                    pstm.setInt(++idx, 0);
                    pstm.setString(++idx, "");
                    // 時間
                    pstm.setTimestamp(++idx, time);
                    pstm.setString(++idx, ConfigSpecialPotion05.Andy(""));
                    break;
                case 1:
                    // 對象
                    pstm.setInt(++idx, 0);
                    pstm.setString(++idx, "");
                    // 時間
                    pstm.setTimestamp(++idx, time);
                    pstm.setString(++idx, ConfigGameMap16.Andy(""));
                    break;
                case 2:
                    // 對象
                    pstm.setInt(++idx, tgId);
                    pstm.setString(++idx, tgName);
                    // 時間
                    pstm.setTimestamp(++idx, time);
                    pstm.setString(++idx, ConfigSpecialPotion05.Andy(""));
                    break;
            }
            pstm.execute();

        } catch (final SQLException sqle) {
            log.error(sqle.getLocalizedMessage(), sqle);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }
}
