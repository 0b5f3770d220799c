/*
 * Keeps each character's quest progress in a static in-memory map from character id to a map of
 * quest id to value, and writes each change to the database. load fills the map after first
 * deleting quest ids 110, 117, 137 and 139 and the rows of characters that no longer exist; get
 * then reads only from the map. storeQuest, updateQuest and delQuest change the map first and then
 * run one statement each, so a failed statement is only logged and the map keeps the change.
 */
package com.alvito.server.datatables.sql;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBossCrystal04;
import com.alvito.server.datatables.CharObjidTable;
import com.alvito.server.datatables.QuestTable;
import com.alvito.server.datatables.storage.CharacterQuestStorage;
import com.alvito.server.templates.L1Quest;
import com.alvito.server.utils.PerformanceTimer;
import com.alvito.server.utils.SQLUtil;
import com.galvarix.L1WizardTurnLevelCrown;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CharacterQuestTable implements CharacterQuestStorage {

    /**
     * Shared by all instances: boxed character id to a HashMap of boxed quest id to boxed value.
     * Whole entries are removed only by deleteByCharObjid.
     */
    private static final Map questCache = new HashMap();

    private static final Log log = LogFactory.getLog(CharacterQuestTable.class);

    /**
     * Runs the decoded statement with the quest id as its only parameter and leaves the cache
     * alone; SQL failures are logged, not thrown.
     */
    private static void deleteByQuestId(final int questid) {
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(L1WizardTurnLevelCrown.decode(""));
            pstm.setInt(1, questid);
            pstm.execute();
        } catch (final SQLException ex) {
            log.error(ex.getLocalizedMessage(), ex);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    @Override
    public void delQuest(final int char_id, final int key) {
        HashMap quests;
        // A character with no cache entry is skipped entirely, so no delete statement runs for it
        // even if rows exist in the database.
        if ((quests = (HashMap) questCache.get(new Integer(char_id))) == null) {
            return;
        }
        quests.remove(key);
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(ConfigBossCrystal04.decode(""));
            // Parameters are bound in order: character id, then quest key.
            int i = 0;
            pstm.setInt(++i, char_id);
            pstm.setInt(++i, key);
            pstm.execute();
        } catch (final SQLException ex) {
            log.error(ex.getLocalizedMessage(), ex);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    private static void deleteByCharObjid(final int objid) {
        // The cache entry is dropped before the statement runs; objid is autoboxed to match the
        // Integer keys.
        questCache.remove(objid);
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(L1WizardTurnLevelCrown.decode(""));
            pstm.setInt(1, objid);
            pstm.execute();
        } catch (final SQLException ex) {
            log.error(ex.getLocalizedMessage(), ex);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    // These quest ids are also skipped when loading.
    private static void deleteObsoleteQuests() {
        // Each id gets its own connection and statement; the same four ids are hard-coded in the
        // skip test in load and must be kept in step with this list.
        deleteByQuestId(110);
        deleteByQuestId(117);
        deleteByQuestId(137);
        deleteByQuestId(139);
    }

    @Override
    public void updateQuest(final int char_id, final int key, final int value) {
        HashMap quests;
        // A character with no entry gets a new inner map, so updateQuest also adds to the cache
        // whatever the statement affects.
        if ((quests = (HashMap) questCache.get(new Integer(char_id))) == null) {
            quests = new HashMap();
            quests.put(new Integer(key), new Integer(value));
            questCache.put(new Integer(char_id), quests);
        } else {
            quests.put(new Integer(key), new Integer(value));
        }
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(ConfigBossCrystal04.decode(""));
            // Unlike delQuest and storeQuest, value is bound first, then character id and key.
            int i = 0;
            pstm.setInt(++i, value);
            pstm.setInt(++i, char_id);
            pstm.setInt(++i, key);
            pstm.execute();
        } catch (final SQLException ex) {
            log.error(ex.getLocalizedMessage(), ex);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }

    @Override
    public Map get(final int char_id) {
        // Returns the live inner map held in the cache, or null when the character has no cached
        // quests.
        return (Map) questCache.get(new Integer(char_id));
    }

    @Override
    public void load() {
        // The purge runs before the select; the skip test below also drops those ids from any row
        // that remains, for example after a logged failure.
        deleteObsoleteQuests();
        final PerformanceTimer timer = new PerformanceTimer();
        Connection con = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(L1WizardTurnLevelCrown.decode(""));
            rs = pstm.executeQuery();
            while (rs.next()) {
                final int charId = rs.getInt(ConfigBossCrystal04.decode(""));
                // A row whose character id is not a known character deletes that character's rows
                // and cache entry; later rows for the same id repeat the delete.
                if (CharObjidTable.get().isChar(charId) == null) {
                    deleteByCharObjid(charId);
                    continue;
                }
                final int questId = rs.getInt(L1WizardTurnLevelCrown.decode(""));
                // Example: a row with quest id 117 is skipped and never cached.
                if (questId == 110 || questId == 117 || questId == 137 || questId == 139) {
                    continue;
                }
                final int value = rs.getInt(ConfigBossCrystal04.decode(""));
                HashMap quests;
                // Rows for the same character and quest overwrite each other, so the last row read
                // wins.
                if ((quests = (HashMap) questCache.get(new Integer(charId))) == null) {
                    quests = new HashMap();
                    quests.put(new Integer(questId), new Integer(value));
                    questCache.put(new Integer(charId), quests);
                } else {
                    quests.put(new Integer(questId), new Integer(value));
                }
            }
        } catch (final SQLException e) {
            log.error(e.getLocalizedMessage(), e);
        } finally {
            SQLUtil.close(rs);
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
        // questCache.size() counts characters, not quest rows, and timer.get() measures from the
        // timer's creation, which is after the purge.
        log.info(new StringBuilder(L1WizardTurnLevelCrown.decode("")).append(questCache.size()).append(ConfigBossCrystal04.decode("")).append(timer.get()).append(L1WizardTurnLevelCrown.decode("")).toString());
    }

    @Override
    public void storeQuest(final int char_id, final int key, final int value) {
        HashMap quests;
        if ((quests = (HashMap) questCache.get(new Integer(char_id))) == null) {
            quests = new HashMap();
            quests.put(new Integer(key), new Integer(value));
            questCache.put(new Integer(char_id), quests);
        } else {
            quests.put(new Integer(key), new Integer(value));
        }
        // Only a value of 1 looks up the quest template; any other value, or a missing template,
        // leaves quest null.
        final L1Quest quest = (value == 1) ? QuestTable.get().getTemplate(key)
                : null;
        Connection con = null;
        PreparedStatement pstm = null;
        try {
            String sql = "";
            // With a template, an extra decoded fragment is appended to the base statement and a
            // fourth parameter, the note, is bound: storeQuest(5, 20, 1) with a template binds 5,
            // 20, 1 and the note, while storeQuest(5, 20, 0) binds only 5, 20, 0.
            if (quest != null) {
                sql = ConfigBossCrystal04
                        .decode("");
            }
            con = DatabaseFactory.get().getConnection();
            pstm = con
                    .prepareStatement(L1WizardTurnLevelCrown.decode("") + sql);
            int i = 0;
            pstm.setInt(++i, char_id);
            pstm.setInt(++i, key);
            pstm.setInt(++i, value);
            if (quest != null) {
                pstm.setString(++i, quest.get_note());
            }
            pstm.execute();
        } catch (final SQLException ex) {
            log.error(ex.getLocalizedMessage(), ex);
        } finally {
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }
    }
}
