/*
 * Builds two top-ten tables, one by kill count and one by death count, from the players currently
 * in the world, and serves them through static getters. A timer run rebuilds both tables, and so
 * does the first getter call made before any load has found players. A rebuild resets the arrays
 * and feeds every qualifying player through addRanking once per table. The results stay in static
 * fields shared by all callers. Once a load has found players, the getters stop loading and return
 * whatever the last run built.
 */
package com.alvito.server.timecontroller.event.ranking;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1NpcChat;
import com.alvito.server.world.World;
import com.galvarix.L1WizardTurnLevelElf;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * [Ranking System: TOP KILL/DEATH] TOP 10
 * 
 */
public class RankingKillTimer extends TimerTask {
    /**
     * Ten slots in rank order, slot 0 highest. Even slots start with the value of one helper call
     * and odd slots with the other's. addRanking decides whether a slot is free by comparing it
     * against the same helper its index uses here, so this alternation must stay in step with
     * addRanking and resetRankings.
     */
    private static String[] killNames = new String[]{
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""), 
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
    };

    /**
     * Death table, laid out and filled exactly like killNames but fed from each player's death
     * count.
     */
    private static String[] deathNames = new String[]{
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""), 
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
        L1WizardTurnLevelElf.Andy(""),
        L1NpcChat.Andy(""),
    };
    /**
     * Set only once a load finds at least one player. While the world is empty it stays false, so
     * each getter call tries again.
     */
    private static boolean loaded = false;

    private static final Log log = LogFactory.getLog(RankingKillTimer.class);

    /**
     * Returns the field's current array itself, not a copy. The next load replaces the field with
     * a fresh array, so a reference a caller keeps holds the older table rather than the update.
     */
    public static String[] killName() {
        if (!loaded) {
            loadRankings();
        }
        return killNames;
    }

    /**
     * Same lazy load and same no-copy return as killName, for the death table.
     */
    public static String[] deathName() {
        if (!loaded) {
            loadRankings();
        }
        return deathNames;
    }

    public void start() {
    }
 
    /**
     * Rebuilds both tables on each scheduled run. Any exception that reaches here is logged rather
     * than thrown.
     */
    @Override
    public void run() {
        try {
            loadRankings();
        } catch (Exception ex) {
            log.error(L1NpcChat.Andy(""), ex);
        }
    }

    private static void loadRankings() {
        try {
            L1PcInstance pc = null;

            // An empty world returns before the reset, so the previous tables stay as they were
            // and loaded is left unchanged.
            final Collection<L1PcInstance> allpc = World.get().getAllPlayers();
            if (allpc.isEmpty()) {
                return;
            }

            // The flag is set before the loop, so a failure partway through still leaves loaded
            // true. The getters then return the partial tables and will not retry before the next
            // run.
            loaded = true;
            // Both tables are cleared first because addRanking only ever inserts. Without the
            // reset, players from earlier runs would stay listed and the same player could be
            // placed twice.
            resetRankings();
            for (Iterator<L1PcInstance> iter = allpc.iterator(); iter.hasNext();) {
                pc = iter.next();
                // Only players who are online, have a network connection and have an access level
                // of 0 or below are ranked.
                if (pc == null) {
                    continue;
                }
                if (pc.getOnlineStatus() == 0) {// 不在線
                    continue;
                }
                if (pc.getNetConnection() == null) {// 無網路連線
                    continue;
                }
                if (pc.getAccessLevel() > 0) {// GM 不列入排行
                    continue;
                }
                // Zero counts are not ranked, so when fewer than ten players have kills, the table
                // keeps free slots at its end.
                int kill = pc.get_other().get_killCount();
                if (kill > 0) {
                    killNames = addRanking(kill, pc.getName(), killNames);
                }
                int death = pc.get_other().get_deathCount();
                if (death > 0) {
                    deathNames = addRanking(death, pc.getName(), deathNames);
                }

                // Pauses one millisecond per player. An interruption raises InterruptedException,
                // which the catch below logs, leaving the tables with only the players handled so
                // far.
                Thread.sleep(1L);
            }
        } catch (Exception ex) {
            log.error(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Walks slots 0 to 9 in order and stops at the first one that is free or holds a lower score
     * under a different name. A free slot takes the new entry as is. A lower-scored slot is pushed
     * down one place with every slot below it, slot 9 drops off, and the new entry takes its
     * place. If no slot qualifies, the array comes back unchanged; the same array is modified and
     * returned. Example: A 5 at slot 0, B 3 at slot 1, slot 2 free; C 4 passes slot 0 (5 is not
     * below 4), then displaces B, giving A 5, C 4, B 3.
     */
    private static String[] addRanking(int score, String charName, String[] rankingName) {
        int no;
        String[] str;
        no = 0;
        // A slot equal to its reset value counts as free. Slots fill top-down and each placement
        // returns, so every later slot is free too.
        if (rankingName[no].equals(L1WizardTurnLevelElf.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            // Element 0 is read as the stored name and element 1 as its score. A score equal to
            // the new one does not get displaced, so a tie is placed after the entries already
            // there.
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                // A slot holding the same name is skipped rather than replaced, and the search
                // continues with the next slot.
                if (!str[0].equals(charName)) {
                    // Copying from the bottom up moves each value down before the slot above
                    // overwrites it.
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = rankingName[6];
                    rankingName[6] = rankingName[5];
                    rankingName[5] = rankingName[4];
                    rankingName[4] = rankingName[3];
                    rankingName[3] = rankingName[2];
                    rankingName[2] = rankingName[1];
                    rankingName[1] = rankingName[0];
                    rankingName[0] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        // Slots 1 to 9 repeat the same test, each shifting only the slots from its own index down.
        // The free-slot value compared alternates with the index, as in the initializer.
        no = 1;
        if (rankingName[no].equals(L1NpcChat.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = rankingName[6];
                    rankingName[6] = rankingName[5];
                    rankingName[5] = rankingName[4];
                    rankingName[4] = rankingName[3];
                    rankingName[3] = rankingName[2];
                    rankingName[2] = rankingName[1];
                    rankingName[1] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 2;
        if (rankingName[no].equals(L1WizardTurnLevelElf.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = rankingName[6];
                    rankingName[6] = rankingName[5];
                    rankingName[5] = rankingName[4];
                    rankingName[4] = rankingName[3];
                    rankingName[3] = rankingName[2];
                    rankingName[2] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 3;
        if (rankingName[no].equals(L1NpcChat.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = rankingName[6];
                    rankingName[6] = rankingName[5];
                    rankingName[5] = rankingName[4];
                    rankingName[4] = rankingName[3];
                    rankingName[3] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 4;
        if (rankingName[no].equals(L1WizardTurnLevelElf.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = rankingName[6];
                    rankingName[6] = rankingName[5];
                    rankingName[5] = rankingName[4];
                    rankingName[4] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 5;
        if (rankingName[no].equals(L1NpcChat.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = rankingName[6];
                    rankingName[6] = rankingName[5];
                    rankingName[5] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 6;
        if (rankingName[no].equals(L1WizardTurnLevelElf.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = rankingName[6];
                    rankingName[6] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 7;
        if (rankingName[no].equals(L1NpcChat.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 8;
        if (rankingName[no].equals(L1WizardTurnLevelElf.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 9;
        if (rankingName[no].equals(L1NpcChat.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Integer.parseInt(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    // At slot 9 nothing is shifted; the old last entry is simply replaced.
                    rankingName[9] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        // Reached when every slot holds an equal or higher score or the same name, so the player
        // is not listed.
        return rankingName;
    }

    /**
     * Builds new arrays rather than clearing the old ones, so arrays handed out by the getters
     * earlier keep their contents. Its slot values must match the ones addRanking treats as free.
     */
    private static void resetRankings() {
        killNames = new String[]{
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""), 
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
        };

        deathNames = new String[]{
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""), 
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
            L1WizardTurnLevelElf.Andy(""),
            L1NpcChat.Andy(""),
        };
    }
}
