/*
 * Keeps a process-wide cache of per-character L1PcOther records, keyed by object id, and mirrors
 * it to a database table through JDBC. load reads every returned row once. It deletes rows whose
 * id CharObjidTable does not recognise and fills the static map with the rest. After that,
 * getOther answers from the map alone. storeOther chooses insert or update by whether the id is
 * already cached, so an id present in the table but not yet loaded takes the insert path. Each
 * database method obtains and closes its own connection, and statement text and column labels come
 * from decode calls.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigGameTeleport_14;
import com.alvito.server.datatables.CharObjidTable;
import com.alvito.server.datatables.storage.CharOtherStorage;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1PcOther;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.utils.collections.Maps;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements the CharOtherStorage contract on top of one static map shared by every instance of
 * this class, so creating a second instance neither reloads nor isolates data.
 */
public class CharOtherTable implements CharOtherStorage {

    /**
     * Raw map whose keys are autoboxed Integer object ids and whose values are L1PcOther records;
     * getOther casts on the way out, so only L1PcOther values may be stored here.
     */
    private static final Map _others;

    private static final Log _log = LogFactory.getLog(CharOtherTable.class);

    static {
        // Created once when the class initialises and never replaced, so load adds to whatever is
        // already cached rather than starting from an empty map.
        _others = new HashMap();
    }

    /**
     * Reads all rows, keeps the ones whose character still exists and logs how many records are
     * cached and how long the pass took; an SQLException stops the pass but keeps the records
     * added before it.
     */
    @Override
    public void load() {
        // Started before the connection is opened, so the elapsed time in the final log line
        // includes connecting, reading and any deletions done inside the loop.
        PerformanceTimer timer = new PerformanceTimer();
        Connection con = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;

        try {
            con = DatabaseFactory.get().getConnection();
            // The statement text is produced by ConfigGameTeleport_14.decode, and the loop below
            // reads every column by label, so the query must return each label requested here.
            pstm = con.prepareStatement(ConfigGameTeleport_14.decode(""));
            rs = pstm.executeQuery();

            // Each row yields either a deletion or one cached record; no row produces both.
            while (rs.next()) {
                final int objid = rs.getInt(Maps.decode(""));
                // A null from isChar means the object id no longer belongs to a known character,
                // so its row is treated as orphaned instead of being cached.
                if (CharObjidTable.get()
                        .isChar(objid) == null) {
                    // Runs a DELETE on a separate connection while this result set is still open.
                    // The removal from the map inside deleteOther finds nothing here, because
                    // orphaned ids are never added.
                    deleteOther(objid);
                } else {
                    // The 46 values below are read by label, so their order here does not matter.
                    // Their order in insertOther and updateOther does matter and must match those
                    // statements' placeholders.
                    final int addhp = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int addmp = rs.getInt(Maps.decode(""));
                    final int score = rs.getInt(ConfigGameTeleport_14.decode(""));
                    final int color = rs.getInt(Maps.decode(""));
                    final int usemap = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int usemapTime = rs.getInt(Maps.decode(""));
                    final int clanskill = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int killCount = rs.getInt(Maps.decode(""));
                    final int deathCount = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int getbonus = rs.getInt(Maps.decode(""));
                    final int otherHpByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherMpByItemUse = rs.getInt(Maps.decode(""));
                    final int otherStrByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherDexByItemUse = rs.getInt(Maps.decode(""));
                    final int otherIntByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherConByItemUse = rs.getInt(Maps.decode(""));
                    final int otherWisByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherChaByItemUse = rs.getInt(Maps.decode(""));
                    final int otherHprByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherMprByItemUse = rs.getInt(Maps.decode(""));
                    final int otherDrainHpByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherDrainMpByItemUse = rs.getInt(Maps.decode(""));
                    final int otherEarthByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherWaterByItemUse = rs.getInt(Maps.decode(""));
                    final int otherFireByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherWindByItemUse = rs.getInt(Maps.decode(""));
                    final int otherStunByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherStoneByItemUse = rs.getInt(Maps.decode(""));
                    final int otherSleepByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherFreezeByItemUse = rs.getInt(Maps.decode(""));
                    final int otherSustainByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherBlindByItemUse = rs.getInt(Maps.decode(""));
                    final int otherMrByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherSpByItemUse = rs.getInt(Maps.decode(""));
                    final int otherHitByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherBowHitByItemUse = rs.getInt(Maps.decode(""));
                    final int otherDmgByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherDoubleDmgByItemUse = rs.getInt(Maps.decode(""));
                    final int otherDoubleDmgHurtByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherReductionDmgByItemUse = rs.getInt(Maps.decode(""));
                    final int otherMagiDmgByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherDoubleMagiDmgByItemUse = rs.getInt(Maps.decode(""));
                    final int otherDoubleMagiDmgHurtByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherReductionMagiDmgByItemUse = rs.getInt(Maps.decode(""));
                    final int otherAdenaByItemUse = rs
                            .getInt(ConfigGameTeleport_14.decode(""));
                    final int otherExpByItemUse = rs.getInt(Maps.decode(""));

                    // Builds the record field by field from the locals above. The object id is set
                    // first so the record carries the same key it is stored under.
                    L1PcOther record = new L1PcOther();
                    record.set_objid(objid);
                    record.set_addhp(addhp);
                    record.set_addmp(addmp);
                    record.set_score(score);
                    record.set_color(color);
                    // A non-positive remaining time means there is no active timed map. The map is
                    // reset to -1 and the time to 0 whatever usemap held: usemap 5 with usemapTime
                    // 0 is cached as -1 and 0, while usemap 5 with usemapTime 300 is kept as 5 and
                    // 300.
                    if (usemapTime <= 0) {
                        record.set_usemap(-1);
                        record.set_usemapTime(0);
                    } else {
                        record.set_usemap(usemap);
                        record.set_usemapTime(usemapTime);
                    }
                    record.set_clanskill(clanskill);
                    record.set_killCount(killCount);
                    record.set_deathCount(deathCount);
                    record.set_getbonus(getbonus);
                    record.setOtherHpByItemUse(otherHpByItemUse);
                    record.setOtherMpByItemUse(otherMpByItemUse);
                    record.setOtherStrByItemUse(otherStrByItemUse);
                    record.setOtherDexByItemUse(otherDexByItemUse);
                    record.setOtherIntByItemUse(otherIntByItemUse);
                    record.setOtherConByItemUse(otherConByItemUse);
                    record.setOtherWisByItemUse(otherWisByItemUse);
                    record.setOtherChaByItemUse(otherChaByItemUse);
                    record.setOtherHprByItemUse(otherHprByItemUse);
                    record.setOtherMprByItemUse(otherMprByItemUse);
                    record.setOtherDrainHpByItemUse(otherDrainHpByItemUse);
                    record.setOtherDrainMpByItemUse(otherDrainMpByItemUse);
                    record.setOtherEarthByItemUse(otherEarthByItemUse);
                    record.setOtherWaterByItemUse(otherWaterByItemUse);
                    record.setOtherFireByItemUse(otherFireByItemUse);
                    record.setOtherWindByItemUse(otherWindByItemUse);
                    record.setOtherStunByItemUse(otherStunByItemUse);
                    record.setOtherStoneByItemUse(otherStoneByItemUse);
                    record.setOtherSleepByItemUse(otherSleepByItemUse);
                    record.setOtherFreezeByItemUse(otherFreezeByItemUse);
                    record.setOtherSustainByItemUse(otherSustainByItemUse);
                    record.setOtherBlindByItemUse(otherBlindByItemUse);
                    record.setOtherMrByItemUse(otherMrByItemUse);
                    record.setOtherSpByItemUse(otherSpByItemUse);
                    record.setOtherHitByItemUse(otherHitByItemUse);
                    record.setOtherBowHitByItemUse(otherBowHitByItemUse);
                    record.setOtherDmgByItemUse(otherDmgByItemUse);
                    record.setOtherDoubleDmgByItemUse(otherDoubleDmgByItemUse);
                    record.setOtherDoubleDmgHurtByItemUse(otherDoubleDmgHurtByItemUse);
					record.setOtherReductionDmgByItemUse(otherReductionDmgByItemUse);
                    record.setOtherMagiDmgByItemUse(otherMagiDmgByItemUse);
                    record.setOtherDoubleMagiDmgByItemUse(otherDoubleMagiDmgByItemUse);
                    record.setOtherDoubleMagiDmgHurtByItemUse(otherDoubleMagiDmgHurtByItemUse);
					record.setOtherReductionMagiDmgByItemUse(otherReductionMagiDmgByItemUse);
                    record.setOtherAdenaByItemUse(otherAdenaByItemUse);
                    record.setOtherExpByItemUse(otherExpByItemUse);
                    // addOther keeps the first record for an id, so if the query returns the same
                    // object id twice, the later row is silently dropped.
                    addOther(objid, record);
                }
            }

        } catch (SQLException e) {
            // Only the exception is logged; the summary log line below still runs and reports
            // whatever count was reached before the failure.
            CharOtherTable._log
                    .error(e.getLocalizedMessage(), e);

        } finally {
            // Closed in reverse order of opening: result set, then statement, then connection.
            // Each close runs even when an earlier step threw.
            SQLUtil.close(rs);
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }

        // Summary line built from three decoded text pieces around the cached record count and the
        // timer's reading.
        CharOtherTable._log
                .info(new StringBuilder(ConfigGameTeleport_14.decode(""))
                        .append(_others.size())
                        .append(Maps.decode(""))
                        .append(timer.get())
                        .append(ConfigGameTeleport_14.decode(""))
                        .toString());
    }

    /**
     * Resets kill and death counts for every character. The cached records are changed first and
     * regardless of whether the statement below succeeds, so callers reading through getOther see
     * zeros either way.
     */
    @Override
    public void tam() {
        // 設定資料表欄位為0
        Connection con = null;
        PreparedStatement pstm = null;

        try {
            // Walks the live values of the shared map and mutates the records in place. Callers
            // that already hold a record from getOther see the reset too, because they share the
            // same objects.
            Iterator<L1PcOther> iter = _others.values()
                    .iterator();
            while (iter.hasNext()) {
                final L1PcOther other = iter.next();
                other.set_killCount(0);
                other.set_deathCount(0);
            }

            // The statement takes no parameters, so one execution covers every row the decoded
            // text addresses rather than only the cached ids.
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(Maps.decode(""));
            pstm.execute();

        } catch (SQLException e) {
            CharOtherTable._log
                    .error(e.getLocalizedMessage(), e);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    /**
     * Writes a new row from a record. Parameters are bound strictly by position, 47 in total, with
     * the object id in slot 1 followed by the same 46 values that load reads.
     */
    private void insertOther(final L1PcOther other) {
        Connection con = null;
        PreparedStatement pstm = null;

        try {
            // Every value is copied into a local first and then bound; the record itself is not
            // touched.
            final int objid = other.get_objid();
            final int addhp = other.get_addhp();
            final int addmp = other.get_addmp();
            final int score = other.get_score();
            final int color = other.get_color();
            final int usemap = other.get_usemap();
            final int usemapTime = other.get_usemapTime();
            final int clanskill = other.get_clanskill();
            final int killCount = other.get_killCount();
            final int deathCount = other.get_deathCount();
            final int getbonus = other.get_getbonus();
            final int otherHpByItemUse = other.getOtherHpByItemUse();
            final int otherMpByItemUse = other.getOtherMpByItemUse();
            final int otherStrByItemUse = other.getOtherStrByItemUse();
            final int otherDexByItemUse = other.getOtherDexByItemUse();
            final int otherIntByItemUse = other.getOtherIntByItemUse();
            final int otherConByItemUse = other.getOtherConByItemUse();
            final int otherWisByItemUse = other.getOtherWisByItemUse();
            final int otherChaByItemUse = other.getOtherChaByItemUse();
            final int otherHprByItemUse = other.getOtherHprByItemUse();
            final int otherMprByItemUse = other.getOtherMprByItemUse();
            final int otherDrainHpByItemUse = other.getOtherDrainHpByItemUse();
            final int otherDrainMpByItemUse = other.getOtherDrainMpByItemUse();
            final int otherEarthByItemUse = other.getOtherEarthByItemUse();
            final int otherWaterByItemUse = other.getOtherWaterByItemUse();
            final int otherFireByItemUse = other.getOtherFireByItemUse();
            final int otherWindByItemUse = other.getOtherWindByItemUse();
            final int otherStunByItemUse = other.getOtherStunByItemUse();
            final int otherStoneByItemUse = other.getOtherStoneByItemUse();
            final int otherSleepByItemUse = other.getOtherSleepByItemUse();
            final int otherFreezeByItemUse = other.getOtherFreezeByItemUse();
            final int otherSustainByItemUse = other.getOtherSustainByItemUse();
            final int otherBlindByItemUse = other.getOtherBlindByItemUse();
            final int otherMrByItemUse = other.getOtherMrByItemUse();
            final int otherSpByItemUse = other.getOtherSpByItemUse();
            final int otherHitByItemUse = other.getOtherHitByItemUse();
            final int otherBowHitByItemUse = other.getOtherBowHitByItemUse();
            final int otherDmgByItemUse = other.getOtherDmgByItemUse();
            final int otherDoubleDmgByItemUse = other.getOtherDoubleDmgByItemUse();
            final int otherDoubleDmgHurtByItemUse = other.getOtherDoubleDmgHurtByItemUse();
			final int otherReductionDmgByItemUse = other.getOtherReductionDmgByItemUse();
            final int otherMagiDmgByItemUse = other.getOtherMagiDmgByItemUse();
            final int otherDoubleMagiDmgByItemUse = other.getOtherDoubleMagiDmgByItemUse();
            final int otherDoubleMagiDmgHurtByItemUse = other.getOtherDoubleMagiDmgHurtByItemUse();
			final int otherReductionMagiDmgByItemUse = other.getOtherReductionMagiDmgByItemUse();
            final int otherAdenaByItemUse = other.getOtherAdenaByItemUse();
            final int otherExpByItemUse = other.getOtherExpByItemUse();

            con = DatabaseFactory.get().getConnection();
            // Insert text comes from ConfigGameTeleport_14.decode; its placeholder order must
            // match the binding sequence below exactly, or values land in the wrong columns
            // without any error.
            pstm = con.prepareStatement(
                    ConfigGameTeleport_14
                            .decode(""));


            // Pre-increment starts binding at index 1, as JDBC requires. After the last call i is
            // 47, the placeholder count the statement must have; a mismatch throws SQLException,
            // which is logged and swallowed.
            int i = 0;
            pstm.setInt(++i, objid);
            pstm.setInt(++i, addhp);
            pstm.setInt(++i, addmp);
            pstm.setInt(++i, score);
            pstm.setInt(++i, color);
            pstm.setInt(++i, usemap);
            pstm.setInt(++i, usemapTime);
            pstm.setInt(++i, clanskill);
            pstm.setInt(++i, killCount);
            pstm.setInt(++i, deathCount);
            pstm.setInt(++i, getbonus);
            pstm.setInt(++i, otherHpByItemUse);
            pstm.setInt(++i, otherMpByItemUse);
            pstm.setInt(++i, otherStrByItemUse);
            pstm.setInt(++i, otherDexByItemUse);
            pstm.setInt(++i, otherIntByItemUse);
            pstm.setInt(++i, otherConByItemUse);
            pstm.setInt(++i, otherWisByItemUse);
            pstm.setInt(++i, otherChaByItemUse);
            pstm.setInt(++i, otherHprByItemUse);
            pstm.setInt(++i, otherMprByItemUse);
            pstm.setInt(++i, otherDrainHpByItemUse);
            pstm.setInt(++i, otherDrainMpByItemUse);
            pstm.setInt(++i, otherEarthByItemUse);
            pstm.setInt(++i, otherWaterByItemUse);
            pstm.setInt(++i, otherFireByItemUse);
            pstm.setInt(++i, otherWindByItemUse);
            pstm.setInt(++i, otherStunByItemUse);
            pstm.setInt(++i, otherStoneByItemUse);
            pstm.setInt(++i, otherSleepByItemUse);
            pstm.setInt(++i, otherFreezeByItemUse);
            pstm.setInt(++i, otherSustainByItemUse);
            pstm.setInt(++i, otherBlindByItemUse);
            pstm.setInt(++i, otherMrByItemUse);
            pstm.setInt(++i, otherSpByItemUse);
            pstm.setInt(++i, otherHitByItemUse);
            pstm.setInt(++i, otherBowHitByItemUse);
            pstm.setInt(++i, otherDmgByItemUse);
            pstm.setInt(++i, otherDoubleDmgByItemUse);
            pstm.setInt(++i, otherDoubleDmgHurtByItemUse);
            pstm.setInt(++i, otherReductionDmgByItemUse);
            pstm.setInt(++i, otherMagiDmgByItemUse);
            pstm.setInt(++i, otherDoubleMagiDmgByItemUse);
            pstm.setInt(++i, otherDoubleMagiDmgHurtByItemUse);
            pstm.setInt(++i, otherReductionMagiDmgByItemUse);
            pstm.setInt(++i, otherAdenaByItemUse);
            pstm.setInt(++i, otherExpByItemUse);
            // A failure here is only logged. storeOther has already cached the record before
            // calling this method, so memory and table can disagree after a failed insert.
            pstm.execute();

        } catch (SQLException e) {
            CharOtherTable._log
                    .error(e.getLocalizedMessage(), e);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    /**
     * Rewrites an existing row from a record. The same 46 values as insertOther are bound in the
     * same order, and the object id moves to the last slot as the 47th parameter, which identifies
     * the row.
     */
    private void updateOther(final L1PcOther other) {
        Connection con = null;
        PreparedStatement pstm = null;

        try {
            final int addhp = other.get_addhp();
            final int addmp = other.get_addmp();
            final int score = other.get_score();
            final int color = other.get_color();
            final int usemap = other.get_usemap();
            final int usemapTime = other.get_usemapTime();
            final int clanskill = other.get_clanskill();
            final int killCount = other.get_killCount();
            final int deathCount = other.get_deathCount();
            final int getbonus = other.get_getbonus();
            final int otherHpByItemUse = other.getOtherHpByItemUse();
            final int otherMpByItemUse = other.getOtherMpByItemUse();
            final int otherStrByItemUse = other.getOtherStrByItemUse();
            final int otherDexByItemUse = other.getOtherDexByItemUse();
            final int otherIntByItemUse = other.getOtherIntByItemUse();
            final int otherConByItemUse = other.getOtherConByItemUse();
            final int otherWisByItemUse = other.getOtherWisByItemUse();
            final int otherChaByItemUse = other.getOtherChaByItemUse();
            final int otherHprByItemUse = other.getOtherHprByItemUse();
            final int otherMprByItemUse = other.getOtherMprByItemUse();
            final int otherDrainHpByItemUse = other.getOtherDrainHpByItemUse();
            final int otherDrainMpByItemUse = other.getOtherDrainMpByItemUse();
            final int otherEarthByItemUse = other.getOtherEarthByItemUse();
            final int otherWaterByItemUse = other.getOtherWaterByItemUse();
            final int otherFireByItemUse = other.getOtherFireByItemUse();
            final int otherWindByItemUse = other.getOtherWindByItemUse();
            final int otherStunByItemUse = other.getOtherStunByItemUse();
            final int otherStoneByItemUse = other.getOtherStoneByItemUse();
            final int otherSleepByItemUse = other.getOtherSleepByItemUse();
            final int otherFreezeByItemUse = other.getOtherFreezeByItemUse();
            final int otherSustainByItemUse = other.getOtherSustainByItemUse();
            final int otherBlindByItemUse = other.getOtherBlindByItemUse();
            final int otherMrByItemUse = other.getOtherMrByItemUse();
            final int otherSpByItemUse = other.getOtherSpByItemUse();
            final int otherHitByItemUse = other.getOtherHitByItemUse();
            final int otherBowHitByItemUse = other.getOtherBowHitByItemUse();
            final int otherDmgByItemUse = other.getOtherDmgByItemUse();
            final int otherDoubleDmgByItemUse = other.getOtherDoubleDmgByItemUse();
            final int otherDoubleDmgHurtByItemUse = other.getOtherDoubleDmgHurtByItemUse();
			final int otherReductionDmgByItemUse = other.getOtherReductionDmgByItemUse();
            final int otherMagiDmgByItemUse = other.getOtherMagiDmgByItemUse();
            final int otherDoubleMagiDmgByItemUse = other.getOtherDoubleMagiDmgByItemUse();
            final int otherDoubleMagiDmgHurtByItemUse = other.getOtherDoubleMagiDmgHurtByItemUse();
			final int otherReductionMagiDmgByItemUse = other.getOtherReductionMagiDmgByItemUse();
            final int otherAdenaByItemUse = other.getOtherAdenaByItemUse();
            final int otherExpByItemUse = other.getOtherExpByItemUse();

            con = DatabaseFactory.get().getConnection();
            // Update text comes from Maps.decode; its first 46 placeholders must follow the
            // binding order below, and the final one must take the object id.
            pstm = con.prepareStatement(Maps.decode(""));

            // Same counter scheme as insertOther: slots 1 to 46 hold values from addhp through
            // otherExpByItemUse, and slot 47 is the key.
            int i = 0;
            pstm.setInt(++i, addhp);
            pstm.setInt(++i, addmp);
            pstm.setInt(++i, score);
            pstm.setInt(++i, color);
            pstm.setInt(++i, usemap);
            pstm.setInt(++i, usemapTime);
            pstm.setInt(++i, clanskill);
            pstm.setInt(++i, killCount);
            pstm.setInt(++i, deathCount);
            pstm.setInt(++i, getbonus);
            pstm.setInt(++i, otherHpByItemUse);
            pstm.setInt(++i, otherMpByItemUse);
            pstm.setInt(++i, otherStrByItemUse);
            pstm.setInt(++i, otherDexByItemUse);
            pstm.setInt(++i, otherIntByItemUse);
            pstm.setInt(++i, otherConByItemUse);
            pstm.setInt(++i, otherWisByItemUse);
            pstm.setInt(++i, otherChaByItemUse);
            pstm.setInt(++i, otherHprByItemUse);
            pstm.setInt(++i, otherMprByItemUse);
            pstm.setInt(++i, otherDrainHpByItemUse);
            pstm.setInt(++i, otherDrainMpByItemUse);
            pstm.setInt(++i, otherEarthByItemUse);
            pstm.setInt(++i, otherWaterByItemUse);
            pstm.setInt(++i, otherFireByItemUse);
            pstm.setInt(++i, otherWindByItemUse);
            pstm.setInt(++i, otherStunByItemUse);
            pstm.setInt(++i, otherStoneByItemUse);
            pstm.setInt(++i, otherSleepByItemUse);
            pstm.setInt(++i, otherFreezeByItemUse);
            pstm.setInt(++i, otherSustainByItemUse);
            pstm.setInt(++i, otherBlindByItemUse);
            pstm.setInt(++i, otherMrByItemUse);
            pstm.setInt(++i, otherSpByItemUse);
            pstm.setInt(++i, otherHitByItemUse);
            pstm.setInt(++i, otherBowHitByItemUse);
            pstm.setInt(++i, otherDmgByItemUse);
            pstm.setInt(++i, otherDoubleDmgByItemUse);
            pstm.setInt(++i, otherDoubleDmgHurtByItemUse);
            pstm.setInt(++i, otherReductionDmgByItemUse);
            pstm.setInt(++i, otherMagiDmgByItemUse);
            pstm.setInt(++i, otherDoubleMagiDmgByItemUse);
            pstm.setInt(++i, otherDoubleMagiDmgHurtByItemUse);
            pstm.setInt(++i, otherReductionMagiDmgByItemUse);
            pstm.setInt(++i, otherAdenaByItemUse);
            pstm.setInt(++i, otherExpByItemUse);
            // Read straight from the record rather than from the objId passed to storeOther, so
            // the row updated is the one named by the record's own id.
            pstm.setInt(++i, other.get_objid());
            pstm.execute();

        } catch (SQLException e) {
            CharOtherTable._log
                    .error(e.getLocalizedMessage(), e);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    /**
     * First-wins insert into the cache: an existing entry for the id is never replaced. Reloading
     * or storing a different object for a cached id leaves the old object in the map.
     */
    private static void addOther(final int objId, final L1PcOther other) {
        if (_others.get(objId) == null) {
            _others.put(objId, other);
        }
    }

    /**
     * Persists one record. A first store for an id caches the object and inserts a row. Later
     * stores only run an UPDATE from the argument's values and leave the cached object as it was,
     * so the argument and the cached record should be the same object.
     */
    @Override
    public void storeOther(final int objId, final L1PcOther other) {
        // The cache decides between insert and update, so the database is never queried to see
        // whether a row already exists.
        if (_others.get(objId) == null) {
            addOther(objId, other);
            insertOther(other);

        } else {
            // If the argument is a different object than the cached one, the table gets the
            // argument's values while getOther keeps returning the older cached object.
            updateOther(other);
        }
    }

    /**
     * Pure map lookup with no database access. It returns null for any character whose record was
     * neither loaded nor stored, and dereferences pc, so pc must not be null.
     */
    @Override
    public L1PcOther getOther(final L1PcInstance pc) {
        // pc.getId() is an int and is autoboxed to Integer, matching the keys written by addOther.
        return (L1PcOther) _others.get(pc.getId());
    }

    /**
     * Removes one character's row and then its cache entry. The entry is removed only if the
     * DELETE executes without throwing, so a failed delete leaves the map unchanged.
     */
    private static void deleteOther(final int objid) {
        Connection con = null;
        PreparedStatement pstm = null;

        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(ConfigGameTeleport_14.decode(""));
            // Single placeholder: the object id whose row is removed.
            pstm.setInt(1, objid);
            pstm.execute();

            // Reached only after execute succeeds. When called from load the id was never cached,
            // so this removal has no effect there.
            _others.remove(objid);

        } catch (SQLException e) {
            CharOtherTable._log
                    .error(e.getLocalizedMessage(), e);

        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

}
