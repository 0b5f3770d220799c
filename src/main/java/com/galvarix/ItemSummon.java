/*
 * Loads item summon templates from the database once and serves them by item id. The single
 * instance is created lazily by getInstance, and its constructor runs loadFromDatabase, which
 * executes one query and hands the result set to fillTemplates. fillTemplates turns each row into
 * an L1WizardItemSummon stored under its item id. The map is never reloaded, so later database
 * changes are not seen by this instance.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBossCrystal06;
import com.alvito.server.model.shop.L1ShopSellOrderList;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ItemSummon {
    private static Logger logger = Logger.getLogger(ItemSummon.class.getName());

    private static ItemSummon instance;

    /**
     * The first call creates the instance and so performs the database load; later calls return
     * the same object and data.
     */
    public static ItemSummon getInstance() {
        if (instance == null) {
            instance = new ItemSummon();
        }
        return instance;
    }

    /**
     * Maps boxed item ids to L1WizardItemSummon; the map is a raw type, so getTemplate casts on
     * read.
     */
    private final HashMap templates = new HashMap();

    private ItemSummon() {
        loadFromDatabase();
    }

    public L1WizardItemSummon getTemplate(int itemId) {
        // Integer keys compare by value, so this finds the entry stored for the same id; an id
        // with no row returns null.
        return (L1WizardItemSummon) templates.get(new Integer(itemId));
    }

    // load the data from the database
    private void loadFromDatabase() {
        Connection con = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(ConfigBossCrystal06.decode(new StringBuilder().toString()));
            rs = pstm.executeQuery();
            fillTemplates(rs);

        } catch (SQLException e) {
            // A SQL error is logged and swallowed; rows read before the failure stay in the map,
            // so the instance may hold a partial set.
            logger.log(Level.SEVERE, L1ShopSellOrderList.decode(new StringBuilder().toString()),e);

        } finally {
            // Closed in reverse order of opening, inside finally so they are released on both
            // success and failure.
            SQLUtil.close(rs);
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    private void fillTemplates(ResultSet rs) throws SQLException {
        while (rs.next()) {
            int itemId = rs.getInt(ConfigBossCrystal06.decode(new StringBuilder().toString()));
            int base_probability_1 = rs.getInt(L1ShopSellOrderList.decode(new StringBuilder().toString()));
            int base_min_1 = rs.getInt(ConfigBossCrystal06.decode(new StringBuilder().toString()));
            int base_max_1 = rs.getInt(L1ShopSellOrderList.decode(new StringBuilder().toString()));
            int base_probability_2 = rs.getInt(ConfigBossCrystal06.decode(new StringBuilder().toString()));
            int base_min_2 = rs.getInt(L1ShopSellOrderList.decode(new StringBuilder().toString()));
            int base_max_2 = rs.getInt(ConfigBossCrystal06.decode(new StringBuilder().toString()));
            int base_probability_3 = rs.getInt(L1ShopSellOrderList.decode(new StringBuilder().toString()));
            int base_min_3 = rs.getInt(ConfigBossCrystal06.decode(new StringBuilder().toString()));
            int base_max_3 = rs.getInt(L1ShopSellOrderList.decode(new StringBuilder().toString()));
            int base_probability_4 = rs.getInt(ConfigBossCrystal06.decode(new StringBuilder().toString()));
            int base_min_4 = rs.getInt(L1ShopSellOrderList.decode(new StringBuilder().toString()));
            // Each row supplies twelve values: three probability, min and max groups, then a
            // fourth group with only probability and min.
            L1WizardItemSummon summon = new L1WizardItemSummon(itemId, base_probability_1, base_min_1, base_max_1,
                    base_probability_2, base_min_2, base_max_2, base_probability_3, base_min_3, base_max_3, base_probability_4, base_min_4);
            // A repeated item id replaces the earlier row's template, so the last such row read
            // wins.
            templates.put(new Integer(itemId), summon); 
        }
    }

}
