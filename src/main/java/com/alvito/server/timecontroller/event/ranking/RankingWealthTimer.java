/*
 * Keeps a top-ten table of players ranked by how many of one item they carry, and exposes it as a
 * list of names only. A timer run reloads the table, and so does the first userName call made
 * before any load has found players. A load resets the table and feeds each qualifying player's
 * item count through addRanking. The table lives in a static field shared by all callers, and once
 * a load has started with players present, the loaded flag stops userName from loading again.
 */
package com.alvito.server.timecontroller.event.ranking;

import com.alvito.config.ConfigGameMap08;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.templates.L1SkillItem;
import com.alvito.server.world.World;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RankingWealthTimer extends TimerTask {

    /**
     * Ten slots, slot 0 highest, with even and odd slots seeded from two different helper calls.
     * addRanking and resetRankings use the same alternation to tell whether a slot is free, so all
     * three must stay in step.
     */
    private static String[] wealthNames = new String[]{
        ConfigGameMap08.Andy(""),
        L1SkillItem.Andy(""),
        ConfigGameMap08.Andy(""),
        L1SkillItem.Andy(""),
        ConfigGameMap08.Andy(""),
        L1SkillItem.Andy(""), 
        ConfigGameMap08.Andy(""),
        L1SkillItem.Andy(""),
        ConfigGameMap08.Andy(""),
        L1SkillItem.Andy("")
    };
    /**
     * Becomes true at the first load that finds any player, even if that load later fails. While
     * it is false, every userName call attempts a load.
     */
    private static boolean loaded = false;
    private static final Log log = LogFactory.getLog(RankingWealthTimer.class);

    /**
     * Unlike the kill table's getters, this builds a new array on each call and keeps only the
     * first split element of each entry. Callers therefore cannot alter the stored table and never
     * see scores. The indexes i and nm always advance together, so name[k] comes from slot k.
     */
    public static String[] userName() {
        if (!loaded) {
            loadRankings();
        }
        String[] name = new String[10];
        for (int i = 0, nm = 0; i < 10; i++, nm++) {
            // Free slots are split too, so their positions in the result hold whatever that split
            // yields rather than a player name.
            String[] str = wealthNames[i].split("");
            name[nm] = str[0];
        }
        return name;
    }

    public void start() {
    }

    /**
     * Rebuilds the table on each scheduled run. Any exception that reaches here is logged instead
     * of thrown.
     */
    @Override
    public void run() {
        try {
            loadRankings();
        } catch (Exception ex) {
            log.error(L1SkillItem.Andy(""), ex);
        }
    }

    private static void loadRankings() {
        try {
            L1PcInstance pc = null;
            final Collection<L1PcInstance> allpc = World.get().getAllPlayers();
            // With no players, the method returns before the reset, so the previous table is kept
            // and loaded stays as it was.
            if (allpc.isEmpty()) {
                return;
            }
            // Set before the loop, so a failure during it still counts as loaded. userName will
            // then not retry before the next timer run.
            loaded = true;
            // Reset first because addRanking only inserts; without it, stale entries from a
            // previous run would remain.
            resetRankings();
            for (Iterator<L1PcInstance> iter = allpc.iterator(); iter.hasNext();) {
                pc = iter.next();
                // Only online players with a network connection and an access level of 0 or below
                // are ranked.
                if (pc == null) {
                    continue;
                }
                if (pc.getOnlineStatus() == 0) {// 不在線
                    continue;
                }
                if (pc.getNetConnection() == null) {// 無網路連線
                    continue;
                }
                if (pc.getAccessLevel() > 0) {// 管理權限
                    continue;
                }
                // 依持有道具 40308 的數量排行
                long wealth = pc.getInventory().countItems(40308);
                // The count is a long, so addRanking parses stored scores as long too. Players
                // holding none of the item are left out.
                if (wealth > 0) {
                    wealthNames = addRanking(wealth, pc.getName(), wealthNames);
                }
                // One-millisecond pause per player. If interrupted, the catch below logs it and
                // the table keeps only the players added so far.
                Thread.sleep(1L);
            }
        } catch (Exception ex) {
            log.error(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Same placement walk as the kill table's version, but with long scores. The entry goes to the
     * first slot that is free or holds a smaller score under another name; lower slots move down
     * one and slot 9 drops off. Example: X 100 at slot 0, Y 40 at slot 1, slot 2 free; Z 40 passes
     * both filled slots (neither 100 nor 40 is below 40) and lands in slot 2.
     */
    private static String[] addRanking(long score, String charName, String[] rankingName) {
        int no = 0;
        String[] str;
        // A slot equal to its reset value is free. Each placement returns, so free slots only ever
        // follow filled ones.
        if (rankingName[no].equals(ConfigGameMap08.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            // If a stored entry fails to parse, the exception leaves addRanking and ends the whole
            // load through the caller's catch.
            if (Long.parseLong(str[1]) < score) {
                // If this slot holds the same name, the search moves on to the next slot instead
                // of replacing it.
                if (!str[0].equals(charName)) {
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
        // Slots 1 to 9 repeat the test, each shifting only from its own index down. The free value
        // compared alternates with the index.
        no = 1;
        if (rankingName[no].equals(L1SkillItem.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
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
        if (rankingName[no].equals(ConfigGameMap08.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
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
        if (rankingName[no].equals(L1SkillItem.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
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
        if (rankingName[no].equals(ConfigGameMap08.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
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
        if (rankingName[no].equals(L1SkillItem.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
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
        if (rankingName[no].equals(ConfigGameMap08.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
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
        if (rankingName[no].equals(L1SkillItem.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = rankingName[7];
                    rankingName[7] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 8;
        if (rankingName[no].equals(ConfigGameMap08.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    rankingName[9] = rankingName[8];
                    rankingName[8] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        no = 9;
        if (rankingName[no].equals(L1SkillItem.Andy(""))) {
            rankingName[no] = charName + "" + score;
            return rankingName;
        } else {
            str = rankingName[no].split("");
            if (Long.parseLong(str[1]) < score) {
                if (!str[0].equals(charName)) {
                    // At the last slot there is no shift; the old entry is overwritten.
                    rankingName[9] = charName + "" + score;
                    return rankingName;
                }
            }
        }
        // No slot accepted the entry, so the player is not listed.
        return rankingName;
    }

    /**
     * Assigns a new array and leaves any array obtained earlier untouched. The slot values must be
     * the ones addRanking treats as free.
     */
    private static void resetRankings() {
        wealthNames = new String[]{
            ConfigGameMap08.Andy(""),
            L1SkillItem.Andy(""),
            ConfigGameMap08.Andy(""),
            L1SkillItem.Andy(""),
            ConfigGameMap08.Andy(""),
            L1SkillItem.Andy(""), 
            ConfigGameMap08.Andy(""),
            L1SkillItem.Andy(""),
            ConfigGameMap08.Andy(""),
            L1SkillItem.Andy("")
        };
    }
}
