/*
 * Keeps, for each character object id, a map from an order id to a used-time value in the static
 * timeMap, and moves those values between memory and the database. load fills the map through
 * addTime and sends rows whose id CharObjidTable does not recognise to deleteTime; saveAllTime
 * runs one statement and then re-inserts every pair inside a single transaction; getTime gives a
 * character its inner map. deleteTime and clearAllTime empty the inner maps before removing them,
 * so characters holding those maps see them emptied too.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.CharObjidTable;
import com.alvito.server.datatables.storage.CharMapsTimeStorage;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Gambling;
import com.alvito.server.timecontroller.StartTimer_Npc;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CharMapsTimeTable implements CharMapsTimeStorage {

    private static final Log log = LogFactory.getLog(CharMapsTimeTable.class);

    // 地圖紀錄
    private static final Map timeMap = new ConcurrentHashMap();

    @Override
    public void load() {
        final PerformanceTimer timer = new PerformanceTimer();
        Connection con = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(StartTimer_Npc.Andy(""));
            rs = pstm.executeQuery();
            while (rs.next()) {
                final int objId = rs.getInt(L1Gambling.Andy(""));
                // A row for an object id that is not a known character is removed from memory and
                // from the database instead of being loaded; deleteTime opens its own connection
                // while this result set is still open.
                if (CharObjidTable.get().isChar(objId) != null) {
                    final int orderId = rs.getInt(StartTimer_Npc.Andy(""));
                    final int usedTime = rs.getInt(L1Gambling.Andy(""));
                    this.addTime(objId, orderId, usedTime);

                } else {
                    this.deleteTime(objId);
                }
            }
        } catch (final SQLException e) {
            log.error(e.getLocalizedMessage(), e);

        } finally {
            SQLUtil.close(rs);
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
        // The count logged is timeMap.size(), which is the number of characters, not the number of
        // rows read.
        log.info(new StringBuilder().append(StartTimer_Npc.Andy(""))
                .append(timeMap.size()).append(L1Gambling.Andy(""))
                .append(timer.get()).append(StartTimer_Npc.Andy(""))
                .toString());
    }

    /**
     * 增加角色地圖時間
     */
    @Override
    public Map addTime(final int objId, final int order_id, final int used_time) {
        HashMap maps = null;
        // The inner map is created on first use for an id. A repeated order id overwrites the
        // earlier time, so adding (5, 2, 30) and then (5, 2, 45) leaves {2=45} under id 5. The
        // live inner map is returned.
        if ((maps = (HashMap) timeMap.get(objId)) == null) {
            maps = new HashMap();
            maps.put(order_id, used_time);
            timeMap.put(objId, maps);
        } else {
            maps.put(order_id, used_time);
        }
        return maps;
    }

    /**
     * 移除該角色地圖時間
     */
    @Override
    public void deleteTime(final int objid) {
        HashMap maps = null;
        if ((maps = (HashMap) timeMap.get(objid)) != null) {
            // The map is cleared before removal because getTime may have handed this same object
            // to a character.
            maps.clear();
        }
        timeMap.remove(objid);

        Connection con = null;
        PreparedStatement pstm = null;
        try {

            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(L1Gambling.Andy(""));
            pstm.setInt(1, objid);
            pstm.execute();

        } catch (final SQLException sqle) {
            log.error(sqle.getLocalizedMessage(), sqle);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    /**
     * 循環儲存所有地圖紀錄
     */
    @Override
    public void saveAllTime() {
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            // Auto-commit is off so that the first statement and every insert below commit
            // together, or are rolled back together on any SQLException.
            con.setAutoCommit(false);

            pstm = con.prepareStatement(StartTimer_Npc.Andy(""));
            pstm.execute();

            L1Gambling.Andy("");
            Iterator outer = timeMap.entrySet().iterator();
            while (outer.hasNext()) {
                Map.Entry entry = (Map.Entry) outer.next();

                HashMap maps = (HashMap) entry.getValue();
                Iterator inner = maps.entrySet().iterator();
                while (inner.hasNext()) {
                    Map.Entry mapEntry = (Map.Entry) inner.next();
                    // One statement is prepared for each (object id, order id) pair, binding
                    // object id, order id and used time as parameters 1 to 3; try-with-resources
                    // closes each one after it runs.
                    try (PreparedStatement psttemp = con.prepareStatement(StartTimer_Npc.Andy(""))) {
                        psttemp.setInt(1, (Integer) entry.getKey());
                        psttemp.setInt(2, (Integer) mapEntry.getKey());
                        psttemp.setInt(3, (Integer) mapEntry.getValue());
                        psttemp.execute();
                    }
                }
            }

            con.commit();
            // Auto-commit is restored before the connection is handed back to SQLUtil.close.
            con.setAutoCommit(true);

        } catch (final SQLException sqle) {
            try {
                // A failed rollback is ignored so that the original exception is still the one
                // logged.
                con.rollback();
            } catch (final SQLException e) {
            }
            log.error(sqle.getLocalizedMessage(), sqle);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    /**
     * 將地圖時間設置到角色物件中
     */
    @Override
    public void getTime(final L1PcInstance pc) {
        HashMap maps = null;
        if ((maps = (HashMap) timeMap.get(pc.getId())) != null) {
            // The shared inner map itself is passed, so later addTime calls for this id change
            // what the character holds. With no entry, the character's list is left as it was.
            pc.setMapsList(maps);
        }
    }

    /**
     * 移除所有地圖紀錄
     */
    @Override
    public void clearAllTime() {
        for (final Object timeM : timeMap.values()) {
            final HashMap map = (HashMap) timeM;
            if (map != null) {
                map.clear();
            }
        }
        // Memory is emptied before the database statement runs, so an SQLException leaves memory
        // cleared while the stored rows remain.
        timeMap.clear();

        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();

            pstm = con.prepareStatement(L1Gambling.Andy(""));
            pstm.execute();

        } catch (final SQLException sqle) {
            log.error(sqle.getLocalizedMessage(), sqle);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }
}
