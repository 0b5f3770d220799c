/*
 * Holds blend recipes in memory, keyed by id, in a singleton whose constructor runs the load. Each
 * row of one query becomes an L1Blend with eleven crystal id/count pairs, a string field and a
 * chance. After that, getTemplate is a plain map lookup.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.server.datatables.lock.CharItemCrystalReading;
import com.alvito.server.templates.L1GetBackRestart;
import com.alvito.server.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BlendTable
{
  private static Logger _log = Logger.getLogger(BlendTable.class.getName());
  
  /**
   * Created on the first getInstance call and kept for the life of the process.
   */
  private static BlendTable _instance;
  /**
   * Keyed by the row's id column; filled only by parseRows during construction.
   */
  private final HashMap<Integer, L1Blend> _templates = new HashMap();
  
  /**
   * Returns null for an id that no loaded row had.
   */
  public L1Blend getTemplate(int itemId)
  {
    return this._templates.get(Integer.valueOf(itemId));
  }
  
  private void parseRows(ResultSet rs)
    throws SQLException
  {
    // Each row replaces any earlier entry with the same id, so for duplicate ids the last row read
    // wins.
    while (rs.next())
    {
      int id = rs.getInt(L1GetBackRestart.decode(""));
      int crystalId1 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount1 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId2 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount2 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId3 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount3 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId4 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount4 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId5 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount5 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId6 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount6 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId7 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount7 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId8 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount8 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId9 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount9 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId10 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount10 = rs.getInt(L1GetBackRestart.decode(""));
      
      int crystalId11 = rs.getInt(CharItemCrystalReading.decode(""));
      int crystalCount11 = rs.getInt(L1GetBackRestart.decode(""));
      
      String other = rs.getString(CharItemCrystalReading.decode(""));
      int chance = rs.getInt(L1GetBackRestart.decode(""));
      
      // Arguments go in pairs (crystal id, then its count) for slots 1 to 11, followed by the
      // string field and the chance.
      L1Blend blend = new L1Blend(id, crystalId1, crystalCount1, crystalId2, crystalCount2, crystalId3, crystalCount3, crystalId4, crystalCount4, crystalId5, crystalCount5, crystalId6, crystalCount6, crystalId7, crystalCount7, crystalId8, crystalCount8, crystalId9, crystalCount9, crystalId10, crystalCount10, crystalId11, crystalCount11, other, chance);
      
      this._templates.put(Integer.valueOf(id), blend);
    }
  }
  
  private BlendTable()
  {
    // The load happens only here, so the map reflects the table as it was on the first getInstance
    // call.
    load();
  }
  
  public static BlendTable getInstance()
  {
    if (_instance == null) {
      _instance = new BlendTable();
    }
    return _instance;
  }
  
  private void load()
  {
    Connection con = null;
    PreparedStatement pstm = null;
    ResultSet rs = null;
    try
    {
      con = DatabaseFactory.get().getConnection();
      pstm = con.prepareStatement(CharItemCrystalReading.decode(""));
      
      rs = pstm.executeQuery();
      parseRows(rs);
    }
    catch (SQLException e)
    {
      // On an SQL error the map keeps whatever rows were parsed before it, possibly none, and
      // construction still completes.
      _log.log(Level.SEVERE, L1GetBackRestart.decode(""), e);
    }
    finally
    {
      // Closes result set, statement and connection in reverse order of opening, in finally, so
      // this runs on both success and failure.
      SQLUtil.close(rs);
      SQLUtil.close(pstm);
      SQLUtil.close(con);
    }
  }
}
