/*
 * Gates entry to one instanced map whose rules all come from ConfigGameMap05, and shows those
 * rules in an NPC dialog. talk turns each setting and the map's own flags into a 17-entry text
 * array for the dialog. action runs for one command only. It checks, in order, a blocking effect,
 * whether the map is open and the time window. A player who carries effect 9605 goes straight in;
 * anyone else must pass level, rebirth, honor, alliance and item checks, alone or with the party.
 * On success it charges the items, sets the 9605 timer and teleports.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap05;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.CharShiftingReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1ItemPowerUpdate;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_GameMap05 extends NpcExecutor {

    private static final Log log = LogFactory.getLog(Npc_GameMap05.class);

    /** 是否開放副本 */
    private static final boolean gameMapOpen = ConfigGameMap05.GameMapOpen;
    /** 限時開放 */
    private static final boolean gameTimeOpen = ConfigGameMap05.GameTimeOpen;
    /** 開始 */
    private static final int gameTimeStart = ConfigGameMap05.GameTimeStart;
    /** 结束时间 */
    private static final int gameTimeEnd = ConfigGameMap05.GameTimeEnd;
    /** 开启天 */
    private static final int gameTimeDay = ConfigGameMap05.GameTimeDay;
    /** 组队開啟 */
    private static final boolean gameMapParty = ConfigGameMap05.GameMapParty;
    /** 所需要压组人数 */
    private static final int gameMapPartyCount = ConfigGameMap05.GameMapPartyCount;
    /** 等级要求 */
    private static final int gameMapLevel = ConfigGameMap05.GameMapLevel;
    /** 是否需要消耗道具 */
    private static final boolean gameMapConsume = ConfigGameMap05.GameMapConsume;
    /** 消耗道具 */
    private static final int gameMapItem = ConfigGameMap05.GameMapItem;
    /** 道具数量 */
    private static final int gameMapCount = ConfigGameMap05.GameMapCount;
    /** 持续多久 */
    private static final int gameMapTime = ConfigGameMap05.GameMapTime;
    /** 需求转生 */
    private static final int gameMapTurnLevel = ConfigGameMap05.GameMapTurnLevel;
    /** 需求荣誉 */
    private static final int gameMapHonor = ConfigGameMap05.GameMapHonor;

    /** 副本坐标地图 */
    private static final int gameX = ConfigGameMap05.GameX;
    private static final int gameY = ConfigGameMap05.GameY;
    private static final int gameMapId =  ConfigGameMap05.GameMapId;
    /**
     * Built once per executor from the configured coordinates. talk reads the teleport,
     * resurrection and pet flags of this location's map from it.
     */
    private L1Location location = new L1Location(gameX, gameY, gameMapId);
    /** 联盟类型 */
    private static final int gameMapKyo =  ConfigGameMap05.GameMapKyo;

    /**
     * Stays null unless set_set finds a second element. When it is null, talk falls back to a
     * fixed default dialog text.
     */
    private String talkText = null;

    /**
     * 初建立
     */
    private Npc_GameMap05() {
    }

    /**
     * The constructor is private, so this factory is the only way to get an executor, and each
     * call gives a new one with its own location and talkText.
     */
    public static NpcExecutor get() {
        return new Npc_GameMap05();
    }

    @Override
    public int type() {
        return 3;
    }

    @Override
    public void set_set(String[] set) {
        try {
            // A set array with fewer than two elements throws here. The empty catch swallows that
            // and leaves talkText null.
            talkText = set[1];
        } catch (Exception e) {
        }
    }

    /**
     * The item template and alliance name are looked up before any string is built. Any exception
     * while building, such as a failed lookup used later, goes to the catch below, so the player
     * gets no dialog.
     */
    @Override
    public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
        try {
            final L1Item item = ItemTable.get().getTemplate(gameMapItem);
            final String kyoName = C1_Name_Table.get().get(gameMapKyo);

            // e17 is never declared. e18 takes array slot 16, so the slots run 0 to 16 with no
            // gap.
            String e1 = "";
            String e2 = "";
            String e3 = "";
            String e4 = "";
            String e5 = "";
            String e6 = "";
            String e7 = "";
            String e8 = "";
            String e9 = "";
            String e10 = "";
            String e11 = "";
            String e12 = "";
            String e13 = "";
            String e14 = "";
            String e15 = "";
            String e16 = "";
            String e18 = "";

            // 是否開放副本
            e1 = gameMapOpen ? L1ItemPowerUpdate.Andy("") : CharShiftingReading.Andy("");

            // 限時開放
            e2 = gameTimeOpen ? 
                    new StringBuilder(String.valueOf(gameTimeStart)).append(L1ItemPowerUpdate.Andy("")).append(gameTimeEnd).append(CharShiftingReading.Andy("")).toString()
                    : L1ItemPowerUpdate.Andy(""); 

                    // 組隊開啟
                    e3 = gameMapParty ? CharShiftingReading.Andy("") : L1ItemPowerUpdate.Andy(""); 

                    // 所需要壓組人數
                    e4 = gameMapParty ? String.valueOf(gameMapPartyCount) + CharShiftingReading.Andy("") 
                            : L1ItemPowerUpdate.Andy(""); 

                            // 等級要求
                            e5 = String.valueOf(gameMapLevel);

                            // 是否需要消耗道具
                            e6 = gameMapConsume ? new StringBuilder().insert(0, item.getName()).toString() : CharShiftingReading.Andy("");

                            // 道具數量
                            e7 = gameMapConsume ? String.valueOf(gameMapCount) : L1ItemPowerUpdate.Andy("");

                            // 持續多久
                            e8 = (gameMapTime > 0) ? gameMapTime + CharShiftingReading.Andy("") : L1ItemPowerUpdate.Andy(""); 

                            // 允許瞬間移動
                            e9 = (location.getMap().isTeleportable()) ? CharShiftingReading.Andy("") : L1ItemPowerUpdate.Andy(""); 

                            // 允許復活術
                            e10 = (location.getMap().isUseResurrection()) ? CharShiftingReading.Andy("") : L1ItemPowerUpdate.Andy(""); 

                            // 允許帶寵物
                            e11 = (location.getMap().isTakePets()) ? CharShiftingReading.Andy("") : L1ItemPowerUpdate.Andy(""); 

                            // 允許召寵物
                            e12 = (location.getMap().isRecallPets()) ? CharShiftingReading.Andy("") : L1ItemPowerUpdate.Andy(""); 

                            // 需求轉生
                            e13 = String.valueOf(gameMapTurnLevel);

                            // 需求荣誉
                            e14 = String.valueOf(gameMapHonor);

                            // 聯盟類型
                            e15 = (gameMapKyo == 0) ? CharShiftingReading.Andy("") : new StringBuilder().insert(0, kyoName).toString();

                            // Sets e16, the label for the opening day. For 0 it stays empty
                            // because the map opens every day. Values 1 to 7 each pick a fixed
                            // text. Any other value matches no case and leaves e16 empty as well.
                            switch (gameTimeDay) {
                            case 0:// 每天開放
                                e16 = "";
                                break;
                            case 1:
                                e16 = L1ItemPowerUpdate.Andy("");
                                break;
                            case 2:
                                e16 = CharShiftingReading.Andy("");
                                break;
                            case 3:
                                e16 = L1ItemPowerUpdate.Andy("");
                                break;
                            case 4:
                                e16 = CharShiftingReading.Andy("");
                                break;
                            case 5:
                                e16 = L1ItemPowerUpdate.Andy("");
                                break;
                            case 6:
                                e16 = CharShiftingReading.Andy("");
                                break;
                            case 7:
                                e16 = L1ItemPowerUpdate.Andy("");
                                break;
                            }
                            // Shows how long effect 9705 still runs, in whole minutes. The seconds
                            // are divided by 60 with integer division, so 150 seconds shows as 2
                            // and anything under 60 shows as 0.
                            if (pc.getSkillEffectTimeSec(9705) > 0) {
                                e18 = new StringBuilder(CharShiftingReading.Andy("")).append(pc.getSkillEffectTimeSec(9705) / 60).append(L1ItemPowerUpdate.Andy("")).toString();
                            } else {
                                e18 = CharShiftingReading.Andy("");
                            }

                            // The order of these slots must match the placeholders the dialog
                            // fills. Moving an entry shifts every value after it.
                            final String[] sss = new String[17];
                            sss[0] = e1;
                            sss[1] = e2;
                            sss[2] = e3;
                            sss[3] = e4;
                            sss[4] = e5;
                            sss[5] = e6;
                            sss[6] = e7;
                            sss[7] = e8;
                            sss[8] = e9;
                            sss[9] = e10;
                            sss[10] = e11;
                            sss[11] = e12;
                            sss[12] = e13;
                            sss[13] = e14;
                            sss[14] = e15;
                            sss[15] = e16;
                            sss[16] = e18;
                            // The NPC's object id goes with the text, so the client ties the
                            // dialog to this NPC.
                            if (talkText != null) {
                                pc.sendPackets(new S_NPCTalkReturn(npc.getId(), talkText, sss));

                            } else {
                                pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1ItemPowerUpdate.Andy(""), sss));
                            }
        } catch (final Exception ex) {
            // Exceptions are logged rather than rethrown, so one bad setting cannot break the NPC
            // for other players.
            log.error(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Every refusal sends a message and closes the dialog list before it returns. The party path
     * returns when the first visible party member fails any check. The solo path first collects
     * every failed check and sends all their messages.
     */
    @Override
    public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd,
            final long amount) {
        // isOk means the time window passed. isBoolean marks that some requirement failed.
        // isSingle and isParty choose which of the two entry blocks at the end runs.
        boolean isOk = false;
        boolean isBoolean = false;
        boolean isSingle = false;
        boolean isParty = false;
        final String kyoName = C1_Name_Table.get().get(gameMapKyo);
        String gameDay = "";
        // Builds the day text used in the time-window refusal message. For 0 or any value outside
        // 1 to 7 it stays empty.
        switch (gameTimeDay) {
        case 1:
            gameDay = CharShiftingReading.Andy("");
            break;
        case 2:
            gameDay = L1ItemPowerUpdate.Andy("");
            break;
        case 3:
            gameDay = CharShiftingReading.Andy("");
            break;
        case 4:
            gameDay = L1ItemPowerUpdate.Andy("");
            break;
        case 5:
            gameDay = CharShiftingReading.Andy("");
            break;
        case 6:
            gameDay = L1ItemPowerUpdate.Andy("");
            break;
        case 7:
            gameDay = CharShiftingReading.Andy("");
            break;
        }

        // Any other command is ignored with no message.
        if (!cmd.equalsIgnoreCase(L1ItemPowerUpdate.Andy(""))) {
            return;
        }

        // This check comes before the open and time checks. A player under effect 9705 is refused
        // even when the map is open, and is told the remaining minutes.
        if(pc.hasSkillEffect(9705)) {
            pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy(""))
                    .append(pc.getSkillEffectTimeSec(9705) / 60)
                    .append(L1ItemPowerUpdate.Andy(""))
                    .toString()));
            pc.sendPackets(new S_CloseList(pc.getId()));
            return;
        }

        if (!gameMapOpen) { // 沒有開放
            pc.sendPackets(new S_SystemMessage(CharShiftingReading.Andy("")));
            pc.sendPackets(new S_CloseList(pc.getId()));
            return;
        }
        // With timed opening off, entry is allowed at any hour.
        if (gameTimeOpen) {
            // The hour must fall in gameTimeStart to gameTimeEnd - 1. For example, start 20 and
            // end 22 admit hours 20 and 21, and refuse hour 22. A non-zero gameTimeDay also
            // requires today's day of week from GetNowTime to equal it. A day of 0 only checks the
            // hour.
            if (((gameTimeDay != 0) && (GetNowTime.GetNowDayWeek() == gameTimeDay) && (GetNowTime.GetNowHour() >= gameTimeStart) && (GetNowTime.GetNowHour() <= (gameTimeEnd - 1)))
                    || ((gameTimeDay == 0) && (GetNowTime.GetNowHour() >= gameTimeStart) && (GetNowTime.GetNowHour() <= (gameTimeEnd - 1)))) {
                isOk = true;
            } else {
                pc.sendPackets(new S_SystemMessage(new StringBuilder(L1ItemPowerUpdate.Andy("")).append(gameDay)
                        .append(CharShiftingReading.Andy(""))
                        .append(gameTimeStart)
                        .append(L1ItemPowerUpdate.Andy(""))
                        .append(gameTimeEnd)
                        .append(CharShiftingReading.Andy(""))
                        .toString()));
                pc.sendPackets(new S_CloseList(pc.getId()));
                return;
            }
        } else {
            isOk = true;
        }

        // A player who still has effect 9605 from an earlier entry goes in again here. They skip
        // all requirement checks and are not charged items. isOk is true whenever this line is
        // reached, because the refusing branch above returns, so the else branch always runs for
        // players without the effect.
        if (pc.hasSkillEffect(9605)) {// 已進入過副本
            L1Teleport.teleport(pc, gameX, gameY, (short) gameMapId, 5, true);
        } else if (isOk) {

            // In party mode the leader must be in a party. The checks then run for each visible
            // player who belongs to the same party, and always test both the leader and that
            // member.
            if (gameMapParty) {
                if (!pc.isInParty()) {
                    pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(gameMapPartyCount).append(L1ItemPowerUpdate.Andy("")).toString()));
                    pc.sendPackets(new S_CloseList(pc.getId()));
                    return;
                }
                // Only players visible to the leader are checked. A party member out of sight is
                // neither checked nor teleported. If no member is visible, isParty stays false and
                // the action does nothing.
                for (final L1PcInstance tar : World.get().getVisiblePlayer(pc)) {
                    if (pc.isInParty() && tar.isInParty() && tar.getParty().isMember(pc)) { // 同じパーティー
                        // Compares the total party size, not the number of visible members. This
                        // check and the ones below all set isBoolean, so every failed check for
                        // the current member sends its messages before the shared return.
                        if (pc.getParty().getNumOfMembers() < gameMapPartyCount) {
                            pc.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.Andy("")));
                            isBoolean = true;
                        }

                        // Item, level, rebirth and honor checks each apply only when the setting
                        // is enabled (a positive value, or the consume flag). They fail if either
                        // the leader or the current member falls short.
                        if (gameMapConsume && (!pc.getInventory().checkItem(gameMapItem, gameMapCount)
                                || !tar.getInventory().checkItem(gameMapItem, gameMapCount))) {
                            pc.sendPackets(new S_SystemMessage(CharShiftingReading.Andy("")));
                            tar.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.Andy("")));
                            isBoolean = true;
                        }
                        if (gameMapLevel > 0 && (pc.getLevel() < gameMapLevel
                                || tar.getLevel() < gameMapLevel)) {
                            pc.sendPackets(new S_SystemMessage(CharShiftingReading.Andy("")));
                            tar.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.Andy("")));
                            isBoolean = true;
                        }
                        if (gameMapTurnLevel > 0 && (pc.getTurnLevel() < gameMapTurnLevel
                                || tar.getTurnLevel() < gameMapTurnLevel)) {
                            pc.sendPackets(new S_SystemMessage(CharShiftingReading.Andy("")));
                            tar.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.Andy("")));
                            isBoolean = true;
                        }
                        if (gameMapHonor > 0 && (pc.get_other().get_score() < gameMapHonor
                                || tar.get_other().get_score() < gameMapHonor)) {
                            pc.sendPackets(new S_SystemMessage(CharShiftingReading.Andy("")));
                            tar.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.Andy("")));
                            isBoolean = true;
                        }

                        // An alliance is required when gameMapKyo is positive. A player with no
                        // c_power record fails. So does one whose c1_type is zero or more and
                        // differs from gameMapKyo. A negative c1_type passes. With gameMapKyo 2,
                        // type 3 is refused, while type 2 or -1 is accepted.
                        if (gameMapKyo > 0 && (pc.get_c_power() == null
                                || tar.get_c_power() == null)) {
                            pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(kyoName).append(L1ItemPowerUpdate.Andy("")).toString()));
                            tar.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(kyoName).append(L1ItemPowerUpdate.Andy("")).toString()));
                            isBoolean = true;
                        } else if (gameMapKyo > 0 && ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != gameMapKyo)
                                || (tar.get_c_power().get_c1_type() >= 0 && tar.get_c_power().get_c1_type() != gameMapKyo))) {
                            pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(kyoName).append(L1ItemPowerUpdate.Andy("")).toString()));
                            tar.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(kyoName).append(L1ItemPowerUpdate.Andy("")).toString()));
                            isBoolean = true;
                        }

                        // The first member who fails ends the whole action, even if other members
                        // were already checked.
                        if (isBoolean) {
                            pc.sendPackets(new S_CloseList(pc.getId()));
                            return;
                        }

                        // Set once any visible member passes, so the entry block below runs even
                        // if only one member was checked.
                        isParty = true;
                    }
                }
            } else {
                // The solo checks match the party ones but test only the player. Every failure
                // sends its own message before the single return below.
                if (gameMapConsume && !pc.getInventory().checkItem(gameMapItem, gameMapCount)) {
                    pc.sendPackets(new S_SystemMessage(CharShiftingReading.Andy("")));
                    isBoolean = true;
                }
                if (gameMapLevel > 0 && pc.getLevel() < gameMapLevel) {
                    pc.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.Andy("")));
                    isBoolean = true;
                }
                if (gameMapTurnLevel > 0 && pc.getTurnLevel() < gameMapTurnLevel) {
                    pc.sendPackets(new S_SystemMessage(CharShiftingReading.Andy("")));
                    isBoolean = true;
                }
                if (gameMapHonor > 0 && pc.get_other().get_score() < gameMapHonor) {
                    pc.sendPackets(new S_SystemMessage(L1ItemPowerUpdate.Andy("")));
                    isBoolean = true;
                }
                // The same alliance rule as the party path: no c_power record, or a non-negative
                // c1_type other than gameMapKyo, is refused.
                if (gameMapKyo > 0) {
                    if (pc.get_c_power() == null) { // 沒有聯盟加入
                        pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(kyoName).append(L1ItemPowerUpdate.Andy("")).toString()));
                        isBoolean = true;
                    } else if ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != gameMapKyo)) { // 非本家的聯盟
                        pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(kyoName).append(L1ItemPowerUpdate.Andy("")).toString()));
                        isBoolean = true;
                    }

                }

                if (isBoolean) {
                    pc.sendPackets(new S_CloseList(pc.getId()));
                    return;
                }
                isSingle = true;
            }
        }

        // Items are charged only after all checks pass, so a refused player keeps them.
        if (isSingle) {
            if (gameMapConsume) pc.getInventory().consumeItem(gameMapItem, gameMapCount);
            if (gameMapTime > 0) {
                pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(gameMapTime).append(L1ItemPowerUpdate.Andy("")).toString()));
                // gameMapTime is in minutes. Times 1000 times 60 gives milliseconds, so 30 minutes
                // sets 1,800,000. While this effect lasts, the check at the top of the entry block
                // lets the player back in for free.
                pc.setSkillEffect(9605, gameMapTime * 1000 * 60);
                pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime));
            }
            L1Teleport.teleport(pc, gameX, gameY, (short) gameMapId, 5, true);
        }
        // The party block runs a second scan of the visible players, with the same party test used
        // for the checks.
        if (isParty) {
            // The leader is charged once, before the loop. Each qualifying member is charged
            // inside it.
            if (gameMapConsume) pc.getInventory().consumeItem(gameMapItem, gameMapCount);
            for (final L1PcInstance tar : World.get().getVisiblePlayer(pc)) {
                // For every qualifying member, the leader's timer and map window are set again,
                // with the same value each time.
                if (pc.isInParty() && tar.isInParty() && tar.getParty().isMember(pc)) { // 同じパーティー
                    if (gameMapConsume) tar.getInventory().consumeItem(gameMapItem, gameMapCount);
                    if (gameMapTime > 0) {
                        tar.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(gameMapTime).append(L1ItemPowerUpdate.Andy("")).toString()));
                        tar.setSkillEffect(9605, gameMapTime * 1000 * 60);
                        pc.sendPackets(new S_SystemMessage(new StringBuilder(CharShiftingReading.Andy("")).append(gameMapTime).append(L1ItemPowerUpdate.Andy("")).toString()));
                        pc.setSkillEffect(9605, gameMapTime * 1000 * 60);
                        pc.sendPackets(new S_PacketBoxMapWindow(gameMapTime));
                        tar.sendPackets(new S_PacketBoxMapWindow(gameMapTime));
                    }
                    // The member and the leader both go to the configured coordinates. The
                    // leader's teleport runs once for each qualifying member.
                    L1Teleport.teleport(tar, gameX, gameY, (short) gameMapId, 5, true);
                    L1Teleport.teleport(pc, gameX, gameY, (short) gameMapId, 5, true);
                }
            }
        }
    }
}
