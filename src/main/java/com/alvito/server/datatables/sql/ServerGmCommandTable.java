/*
 * Logs a GM command into the database as issuer id, issuer name, command text and current time. A
 * null pc is accepted and stored with id 0 and a fixed decoded name. Only calls with a player also
 * write an info line to the server log. Each call uses and closes its own connection.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.storage.ServerGmCommandStorage;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.Instance.npcai.CheckPathpc;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.L1WizardTurnLevelCrown;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerGmCommandTable implements ServerGmCommandStorage {

    private static final Log log = LogFactory.getLog(ServerGmCommandTable.class);

    /**
     * 記錄GM物件指令資料
     */
    @Override
    public void create(final L1PcInstance pc, final String cmd) {
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            final Timestamp storeDate = new Timestamp(System.currentTimeMillis());
            con = DatabaseFactory.get().getConnection();
            CheckPathpc.decode("");
            pstm = con.prepareStatement(L1WizardTurnLevelCrown.decode(""));
            int i = 0;
            // With no player, the id is 0 and the name comes from CheckPathpc.decode. Both
            // branches bind four parameters in the same order.
            if (pc == null) {
                pstm.setInt(++i, 0);
                pstm.setString(++i, CheckPathpc.decode(""));
                pstm.setString(++i, cmd);
                pstm.setTimestamp(++i, storeDate);
            } else {
                pstm.setInt(++i, pc.getId());
                pstm.setString(++i, pc.getName());
                pstm.setString(++i, cmd);
                pstm.setTimestamp(++i, storeDate);
                // The info log runs before execute, so it appears even when the insert later
                // fails.
                ServerGmCommandTable.log.info(new StringBuilder(L1WizardTurnLevelCrown.decode("")).append(pc.getName()).append(CheckPathpc.decode("")).append(cmd).toString());
            }
            pstm.execute();
        } catch (final SQLException e) {
            ServerGmCommandTable.log.error(e.getLocalizedMessage(), e);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }
}
