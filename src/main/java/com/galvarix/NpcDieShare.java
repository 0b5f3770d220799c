/*
 * Reads NPC drop-sharing rows from the database into three public parallel lists, where index i of
 * each list describes the same row. load appends to the lists without clearing them, so a second
 * call adds each row again. Any exception is discarded silently, and rows added before it stay in
 * the lists.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.server.templates.L1Doll;
import com.alvito.server.utils.BinaryInputStream;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class NpcDieShare {

    /**
     * Holds the raw item id strings; nothing in the code shown parses them.
     */
    public static final List itemidlist = new ArrayList();
    public static final List npcidlist = new ArrayList();
    public static final List countlist = new ArrayList();

    public static void load() {
        Statement statement;
        Connection connection = null;

        try {
            connection = DatabaseFactory.get().getConnection();
            statement = connection.createStatement();
            ResultSet res = statement.executeQuery(L1Doll.decode(""));
            ArrayList list = null;
            if (res != null) {
                while (res.next()) {
                    // JDBC getInt returns 0 for a NULL column, so such rows are stored with NPC id
                    // 0.
                    int npcid = res.getInt(BinaryInputStream.decode(""));
                    String itemid = res.getString(L1Doll.decode(""));
                    String itemcount = res.getString(BinaryInputStream.decode(""));
                    // All three lists are appended together so that their indexes stay aligned for
                    // each row.
                    npcidlist.add(npcid);
                    itemidlist.add(itemid);
                    countlist.add(itemcount);
                }
            }
            if (connection == null || connection.isClosed()) {
                return;
            }
            connection.close();
        } catch (Exception e) {
        }
    }

}
