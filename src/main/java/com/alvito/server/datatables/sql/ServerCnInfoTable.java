/*
 * Writes one record of an item changing hands for a player: the item name with a label built
 * around the player's name, the item id, count, current time, player id and a currency value.
 * After the insert runs, an info line with the same details is logged. The connection and
 * statement are opened per call and closed in finally.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigAttrWater;
import com.alvito.server.datatables.lock.ClanEmblemReading;
import com.alvito.server.datatables.storage.ServerCnInfoStorage;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1Item;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerCnInfoTable implements ServerCnInfoStorage {

    private static final Log log = LogFactory.getLog(ServerCnInfoTable.class);

    /**
     * 寫入物品記錄資料
     */
    @Override
    public void create(final L1PcInstance pc, final L1Item itemtmp, final long count, final int currency) {
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            // The time is taken before the connection is fetched, so the stored date reflects when
            // the call was made.
            final Timestamp storeDate = new Timestamp(System.currentTimeMillis());
            con = DatabaseFactory.get().getConnection();
            ConfigAttrWater.decode("");
            pstm = con.prepareStatement(ClanEmblemReading.decode(""));

            // The label wraps the player's name in decoded text. GM players take their own branch,
            // which rebuilds it.
            String cn_head_name = ConfigAttrWater.decode("") + pc.getName() + ClanEmblemReading.decode("");
            if (pc.isGm()) {
                cn_head_name = ConfigAttrWater.decode("") + pc.getName() + ClanEmblemReading.decode("");
            }
            int index = 0;
            // The first parameter is the item name with the label appended, for example the item
            // name followed directly by the wrapped player name.
            pstm.setString(++index, itemtmp.getName() + cn_head_name);
            pstm.setInt(++index, itemtmp.getItemId());
            pstm.setLong(++index, count);
            pstm.setTimestamp(++index, storeDate);
            pstm.setInt(++index, pc.getId());
            pstm.setInt(++index, currency);
            pstm.execute();
            // This info line is reached only when execute returns normally.
            log.info(new StringBuilder(ConfigAttrWater.decode("")).append(pc.getName()).append(ClanEmblemReading.decode("")).append(itemtmp.getName()).append(ConfigAttrWater.decode("")).append(count).append(ClanEmblemReading.decode("")).append(currency).append(ConfigAttrWater.decode("")).toString());
        } catch (final SQLException e) {
            log.error(e.getLocalizedMessage(), e);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

}
