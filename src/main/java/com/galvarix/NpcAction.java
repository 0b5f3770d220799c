/*
 * Answers a player's NPC click by choosing a dialog from rows read once from the database into
 * actionList. forNpcAction loads the table on first use, works out a class code for the player,
 * and scans the entries in load order. The first entry whose NPC, level, class, graphic, quest
 * step and item rules all fit the player is sent as an S_NPCTalkReturn. loadActions fills the
 * shared list and the initialized flag, and parseField splits the list-valued columns into arrays.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.Server;
import com.alvito.server.datatables.lock.TownReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1PcQuest;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1Config;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class NpcAction {

    /**
     * Set before loading begins; loadActions resets it to false on failure so that a later call
     * tries the load again.
     */
    private static boolean initialized = false;
    public static final String TOKEN = "";
    /**
     * Each element is a 12-slot ArrayList built in loadActions, with slot indexes matching the
     * layout described in forNpcAction.
     */
    private static ArrayList actionList = new ArrayList();

    /**
     * Returns true once a dialog has been sent and false when no entry fits, so the caller can
     * fall back to other handling.
     */
    public static boolean forNpcAction(L1PcInstance pc, int npcid, int oid) {
        ArrayList actions = null;
        if (!initialized) {
            initialized = true;
            loadActions();
        }
        L1PcQuest l1quest = pc.getQuest();
        // Stays 0 when none of the class checks below holds; such a player can match only entries
        // whose class slot is 0.
        int classId = 0;
        if (pc.isCrown()) {
            classId = 1;
        } else if (pc.isKnight()) {
            classId = 2;
        } else if (pc.isWizard()) {
            classId = 3;
        } else if (pc.isElf()) {
            classId = 4;
        } else if (pc.isDarkelf()) {
            classId = 5;
        } else if (pc.isDragonKnight()) {
            classId = 6;
        } else if (pc.isIllusionist()) {
            classId = 7;
        }
        // Entry layout: npc id, level, class, gfx, quest id, quest step,
        // required items/counts, forbidden items/counts, html id, html data
        for (int i = 0; i < actionList.size(); i++) {
            actions = (ArrayList) actionList.get(i);
            // A zero in the level, class, graphic or quest slot means no check. For example, a
            // knight has classId 2, so an entry with class 3 is skipped because 3 != 2 and 3 != 0.
            // When the quest slot is non-zero, that quest's step must equal slot 5. When both item
            // slots of a pair are null, that pair is not checked. Otherwise slots 6 and 7 must
            // both be set and held in the inventory, and slots 8 and 9 must both be set and not
            // held.
            if ((actions.get(0) == null || ((Integer) actions.get(0)).intValue() != npcid || ((pc.getLevel() != ((Integer) actions.get(1)).intValue()) && ((Integer) actions.get(1)).intValue() != 0) || ((((Integer) actions.get(2)).intValue() == 0 || ((Integer) actions.get(2)).intValue() != classId) && ((Integer) actions.get(2)).intValue() != 0) || (((((Integer) actions.get(3)).intValue() == 0 || pc.getTempCharGfx() != ((Integer) actions.get(3)).intValue())) && ((Integer) actions.get(3)).intValue() != 0) || ((((Integer) actions.get(4)).intValue() == 0 || ((Integer) actions.get(5)).intValue() != l1quest.get_step(((Integer) actions.get(4)).intValue())))
                    && ((Integer) actions.get(4)).intValue() != 0
                    || (((int[]) actions.get(6) == null || (int[]) actions.get(7) == null || !pc.getInventory().checkItem((int[]) actions.get(6), (int[]) actions.get(7))) && ((int[]) actions.get(6) != null || (int[]) actions.get(7) != null))
                    || (((int[]) actions.get(8) == null || (int[]) actions.get(9) == null || pc.getInventory().checkItem((int[]) actions.get(8), (int[]) actions.get(9))) && ((int[]) actions.get(8) != null || (int[]) actions.get(9) != null)))) {
                continue;
            }
            // Slot 11 holds optional string arguments for the dialog; without them only the html
            // id in slot 10 is sent.
            if ((String[]) actions.get(11) != null) {
                pc.sendPackets(new S_NPCTalkReturn(oid, (String) actions.get(10), (String[]) actions.get(11)));
            } else {
                pc.sendPackets(new S_NPCTalkReturn(oid, (String) actions.get(10)));
            }
            // Only the first matching entry is used, so entries loaded earlier take priority.
            return true;
        }
        return false;
    }

    public static void main(String[] args) {
        // Calls Server.main again whenever it returns or throws, and discards any exception, so
        // this loop never ends.
        while (true) {
            try {
                com.alvito.Server.main(null);
            } catch (Exception e) {
            }
        }
    }

    private static void loadActions() {
        Statement statement;
        Connection connection = null;
        try {
            connection = DatabaseFactory.get().getConnection();
            statement = connection.createStatement();
            ResultSet res = statement.executeQuery(L1Config.decode(""));
            ArrayList action = null;
            String actionString = null;
            if (res != null) {
                while (res.next()) {
                    action = new ArrayList();
                    // JDBC getInt returns 0 for SQL NULL, so an empty numeric column becomes the
                    // wildcard value that forNpcAction skips.
                    action.add(0, new Integer(res.getInt(TownReading.decode(""))));
                    action.add(1, new Integer(res.getInt(L1Config.decode(""))));
                    action.add(2, new Integer(res.getInt(TownReading.decode(""))));
                    action.add(3, new Integer(res.getInt(L1Config.decode(""))));
                    action.add(4, new Integer(res.getInt(TownReading.decode(""))));
                    action.add(5, new Integer(res.getInt(L1Config.decode(""))));
                    // When the null-or-empty test holds, the slot is stored as null so the
                    // matching skips it. Otherwise it holds the int[] that parseField mode 1
                    // produces.
                    if (res.getString(TownReading.decode("")) == null || res.getString(L1Config.decode("")).equals("")) {
                        action.add(6, null);
                    } else {
                        action.add(6, parseField(res.getString(TownReading.decode("")), "", 1));
                    }
                    if (res.getString(L1Config.decode("")) == null || res.getString(TownReading.decode("")).equals("")) {
                        action.add(7, null);
                    } else {
                        action.add(7, parseField(res.getString(L1Config.decode("")), "", 1));
                    }
                    if (res.getString(TownReading.decode("")) == null || res.getString(L1Config.decode("")).equals("")) {
                        action.add(8, null);
                    } else {
                        action.add(8, parseField(res.getString(TownReading.decode("")), "", 1));
                    }
                    if (res.getString(L1Config.decode("")) == null || res.getString(TownReading.decode("")).equals("")) {
                        action.add(9, null);
                    } else {
                        action.add(9, parseField(res.getString(L1Config.decode("")), "", 1));
                    }
                    if (res.getString(TownReading.decode("")) == null || res.getString(L1Config.decode("")).equals("")) {
                        action.add(10, null);
                    } else {
                        action.add(10, new String(res.getString(TownReading.decode(""))));
                    }
                    if (res.getString(L1Config.decode("")) == null || res.getString(TownReading.decode("")).equals("")) {
                        action.add(11, null);
                    } else {
                        // Mode 2 keeps the tokens as strings, because they are passed unchanged to
                        // S_NPCTalkReturn.
                        action.add(11, parseField(res.getString(L1Config.decode("")), "", 2));
                    }
                    actionList.add(action);
                }
            }
            if (connection == null || connection.isClosed()) {
                return;
            }
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Discards any rows already added so that a partly loaded table is never searched.
            actionList.clear();
            initialized = false;
        }
    }

    /**
     * Splits str on token. Mode 1 gives an int[], mode 2 gives a String[], and mode 3 gives the
     * last token, or null when there are no tokens. Any other mode returns null.
     */
    private static Object parseField(String str, String token, int mode) {
        StringTokenizer stringtokenizer = new StringTokenizer(str, token);
        // The count is taken before any token is consumed, so each array is sized exactly. For
        // example, three tokens yield an int[3].
        int size = stringtokenizer.countTokens();
        String parse = null;
        if (mode == 1) {
            int[] array = new int[size];
            for (int i = 0; i < size; ++i) {
                parse = stringtokenizer.nextToken();
                // A non-numeric token throws NumberFormatException, which reaches the catch in
                // loadActions and clears the whole table.
                array[i] = Integer.parseInt(parse);
            }
            return array;
        }
        if (mode == 2) {
            String[] array2 = new String[size];
            for (int j = 0; j < size; ++j) {
                parse = stringtokenizer.nextToken();
                array2[j] = parse;
            }
            return array2;
        }
        if (mode == 3) {
            String strarray = null;
            for (int k = 0; k < size; ++k) {
                String parse2 = stringtokenizer.nextToken();
                parse = parse2;
                strarray = parse2;
            }
            return strarray;
        }
        return null;
    }

}
