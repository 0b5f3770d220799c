/*
 * Grants threshold rewards for a player's payment: each row of a query gives a level and an item
 * with a count, and an item is given when the running total, stored in the player's other data,
 * reaches that level for the first time with this payment. The total is then raised by the
 * payment, and any exception is swallowed silently.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigSpecialPotion05;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1NpcCount;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class PayBonus
{
  public static void getItem(L1PcInstance pc, long getCount)
  {
    Connection co = null;
    try {
      co = DatabaseFactory.get().getConnection();
      Statement st = co.createStatement();
      ResultSet rs = st.executeQuery(ConfigSpecialPotion05.decode(""));
      L1ItemInstance item = null;

      int bonus = pc.get_other().get_getbonus();
      if (rs != null) {
        while (rs.next()) {
          int level = rs.getInt(L1NpcCount.decode(""));
          int itemid = rs.getInt(ConfigSpecialPotion05.decode(""));
          int itemcount = rs.getInt(L1NpcCount.decode(""));
          // reward only thresholds crossed by this payment
          if ((int)getCount + bonus >= level) {
            // With a previous total of 900 and a payment of 200, a level of 1000 pays out because
            // 1100 reaches it and 900 did not, while a level of 500 was already passed and is
            // skipped.
            if (bonus < level) {
              item = pc.getInventory().storeItem(itemid, itemcount);
              pc.sendPackets(new S_ServerMessage(ConfigSpecialPotion05.decode("") + level + L1NpcCount.decode("") + item.getName() + ConfigSpecialPotion05.decode("") + itemcount + L1NpcCount.decode("")));
            }
          }
        }
      }

      // Done after all rows so every threshold is compared against the total from before this
      // payment.
      pc.get_other().set_getbonus(pc.get_other().get_getbonus() + (int)getCount);

      if ((co != null) && (!co.isClosed())) {
        co.close();
      }
    }
    catch (Exception e)
    {
    }
  }
}
