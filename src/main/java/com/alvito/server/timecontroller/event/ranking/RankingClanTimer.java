/*
 * Builds a ten-slot ranking of clans by online member count. rankingMon resets the shared static
 * array, then feeds every clan from WorldClan through get_top10ranking. That method walks the
 * slots from first to last and either fills the first free slot it reaches or inserts the clan
 * ahead of the first slot holding a smaller count from a different clan, shifting the rest down
 * and dropping the tenth. Both run and userName drive rankingMon; userName does so only until a
 * pass has seen at least one clan.
 */
package com.alvito.server.timecontroller.event.ranking;

import com.alvito.server.datatables.lock.CharItemPowerReading;
import com.alvito.server.model.L1Clan;
import com.alvito.server.templates.L1MapsLimitTime;
import com.alvito.server.world.WorldClan;

import java.util.Collection;
import java.util.Iterator;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RankingClanTimer extends TimerTask {

    /**
     * Set by rankingMon once a pass finds any clan; while false, every userName call runs a
     * ranking pass itself.
     */
    private static boolean _init = false;

    // 血盟排行榜前10名的名字数组
    private static String[] _RankingName = new String[]{
            CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
            CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
            CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
            CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
            CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString("")
    };

    private static final Log _log = LogFactory.getLog(RankingClanTimer.class);

    // rk 血盟在线成员数
    // monName 血盟名称
    // topclan 前10名排行数组
    private static String[] get_top10ranking(int rk, String monName, String[] topclan) {
        // Slots are tested in order 0 to 9; each counts as free while it still equals what
        // initRankingName placed there, checked against the same decodeString source used for that
        // slot.
        if (topclan[0].equals(CharItemPowerReading.decodeString(""))) { // 如果为空就填入
            topclan[0] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        // An occupied slot is split, with piece 1 parsed as its stored count and piece 0 compared
        // with the clan name; a parse failure throws out of this method.
        String[] topInfo1 = topclan[0].split("");
        // 成员数更多并且不是同一血盟
        int rk1 = Integer.parseInt(topInfo1[1]);

        // Insertion at slot 0 moves slots 0 to 8 down one place and loses the old slot 9 entry; an
        // equal or higher count, or the same clan, sends the search on to the next slot.
        if (rk1 < rk && !topInfo1[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = topclan[6];
            topclan[6] = topclan[5];
            topclan[5] = topclan[4];
            topclan[4] = topclan[3];
            topclan[3] = topclan[2];
            topclan[2] = topclan[1];
            topclan[1] = topclan[0];
            topclan[0] = monName + "" + rk;
            return topclan;
        }

        if (topclan[1].equals(L1MapsLimitTime.decodeString(""))) {// 如果为空就填入
            topclan[1] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo2 = topclan[1].split("");
        // 成员数更多并且不是同一血盟
        int rk2 = Integer.parseInt(topInfo2[1]);

        // Same rule one slot lower: with rk 12 and slot 1 holding 8 from another clan, slots 1 to
        // 8 shift to 2 to 9 and the new entry takes slot 1, leaving slot 0 untouched.
        if (rk2 < rk && !topInfo2[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = topclan[6];
            topclan[6] = topclan[5];
            topclan[5] = topclan[4];
            topclan[4] = topclan[3];
            topclan[3] = topclan[2];
            topclan[2] = topclan[1];
            topclan[1] = monName + "" + rk;
            return topclan;
        }

        if (topclan[2].equals(CharItemPowerReading.decodeString(""))) {// 如果为空就填入
            topclan[2] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo3 = topclan[2].split("");
        // 成员数更多并且不是同一血盟
        int rk3 = Integer.parseInt(topInfo3[1]);

        if (rk3 < rk && !topInfo3[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = topclan[6];
            topclan[6] = topclan[5];
            topclan[5] = topclan[4];
            topclan[4] = topclan[3];
            topclan[3] = topclan[2];
            topclan[2] = monName + "" + rk;
            return topclan;
        }

        if (topclan[3].equals(L1MapsLimitTime.decodeString(""))) {// 如果为空就填入
            topclan[3] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo4 = topclan[3].split("");
        // 成员数更多并且不是同一血盟
        int rk4 = Integer.parseInt(topInfo4[1]);

        if (rk4 < rk && !topInfo4[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = topclan[6];
            topclan[6] = topclan[5];
            topclan[5] = topclan[4];
            topclan[4] = topclan[3];
            topclan[3] = monName + "" + rk;
            return topclan;
        }

        if (topclan[4].equals(CharItemPowerReading.decodeString(""))) {// 如果为空就填入
            topclan[4] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo5 = topclan[4].split("");
        // 成员数更多并且不是同一血盟
        int rk5 = Integer.parseInt(topInfo5[1]);

        if (rk5 < rk && !topInfo5[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = topclan[6];
            topclan[6] = topclan[5];
            topclan[5] = topclan[4];
            topclan[4] = monName + "" + rk;
            return topclan;
        }

        if (topclan[5].equals(L1MapsLimitTime.decodeString(""))) {// 如果为空就填入
            topclan[5] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo6 = topclan[5].split("");
        // 成员数更多并且不是同一血盟
        int rk6 = Integer.parseInt(topInfo6[1]);

        if (rk6 < rk && !topInfo6[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = topclan[6];
            topclan[6] = topclan[5];
            topclan[5] = monName + "" + rk;
            return topclan;
        }

        if (topclan[6].equals(CharItemPowerReading.decodeString(""))) {// 如果为空就填入
            topclan[6] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo7 = topclan[6].split("");
        // 成员数更多并且不是同一血盟
        int rk7 = Integer.parseInt(topInfo7[1]);

        if (rk7 < rk && !topInfo7[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = topclan[6];
            topclan[6] = monName + "" + rk;
            return topclan;
        }

        if (topclan[7].equals(L1MapsLimitTime.decodeString(""))) {// 如果为空就填入
            topclan[7] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo8 = topclan[7].split("");
        // 成员数更多并且不是同一血盟
        int rk8 = Integer.parseInt(topInfo8[1]);

        if (rk8 < rk && !topInfo8[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = topclan[7];
            topclan[7] = monName + "" + rk;
            return topclan;
        }

        if (topclan[8].equals(CharItemPowerReading.decodeString(""))) {// 如果为空就填入
            topclan[8] = monName + "" + rk; // 填入新的排行
            return topclan;
        }

        String[] topInfo9 = topclan[8].split("");
        // 成员数更多并且不是同一血盟
        int rk9 = Integer.parseInt(topInfo9[1]);

        if (rk9 < rk && !topInfo9[0].equals(monName)) {
            topclan[9] = topclan[8];
            topclan[8] = monName + "" + rk;
            return topclan;
        }

        if (topclan[9].equals(L1MapsLimitTime.decodeString(""))) {// 如果为空就填入
            topclan[9] = monName + "" + rk; // 填入新的排行
            return topclan;
        }
        String[] topInfo10 = topclan[9].split("");
        // 成员数更多并且不是同一血盟
        int rk10 = Integer.parseInt(topInfo10[1]);

        // In the last slot a larger count simply overwrites the entry, since nothing lies below to
        // shift into.
        if (rk10 < rk && !topInfo10[0].equals(monName)) {
            topclan[9] = monName + "" + rk;
            return topclan;
        }

        // Reached when the clan ranks below every filled slot and no slot is free; the same array
        // object is mutated and returned in every case.
        return topclan;
    }

    /**
     * Replaces the array reference with a fresh ten-slot array rather than clearing in place, so
     * each pass ranks from scratch.
     */
    private static void initRankingName() {
        // 数组清空
        _RankingName = new String[]{
                CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
                CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
                CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
                CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString(""),
                CharItemPowerReading.decodeString(""), L1MapsLimitTime.decodeString("")
        };
    }

    @Override
    public void run() {
        try {
            rankingMon();
        } catch (Exception ex) {
            _log.error(CharItemPowerReading.decodeString(""), ex);
        }
    }

    // 排行榜入榜统计
    private static void rankingMon() {
        try {
            Collection<L1Clan> allClans = WorldClan.get().getAllClans();

            // With no clans the previous array is kept and _init is left as it was.
            if (allClans.isEmpty()) {
                return;
            }

            _init = true;
            // 排行榜数组更新
            initRankingName();

            for (L1Clan clan : allClans) {
                String mon = clan.getClanName();
                int rk = clan.getOnlineClanMemberSize();
                // Clans are ranked in the collection's iteration order; since a tie does not
                // displace an entry, the clan reached first keeps the higher slot on equal counts.
                _RankingName = get_top10ranking(rk, mon, _RankingName);
                // Adds at least 1 ms per clan, so 500 clans make a pass last at least half a
                // second.
                Thread.sleep(1);
            }
        } catch (Exception e) {
            // Any exception, such as a count that fails to parse, ends the pass here with the
            // slots filled so far left in place.
            _log.error(e.getLocalizedMessage(), e);
        }
    }

    public void start() {

    }

    // 获取排行榜名字数组

    public static String[] userName() {
        // Runs the ranking on the caller's thread until a pass has seen at least one clan.
        if (!_init) {
            rankingMon();
        }

        // Returns the stored array itself rather than a copy; a later pass builds a new array, so
        // a held reference keeps the older ranking.
        return _RankingName;
    }

}
