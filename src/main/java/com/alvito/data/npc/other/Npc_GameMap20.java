/*
 * Runs the entrance NPC for one configured instanced map. It shows a status page describing the
 * entry rules, then on a matching command checks the player (or the visible party) against those
 * rules and teleports whoever qualifies. All limits are read once from ConfigGameMap20 into static
 * constants, so changing the config at runtime has no effect until the class is reloaded. Skill
 * effect 9720 blocks entry, and skill effect 9620 marks a player as already admitted. Entry sets
 * 9620 for the configured minutes, and while it lasts the player is sent straight back in.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap10;
import com.alvito.config.ConfigGameMap20;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Executor for a single NPC: talk builds the information page and action performs the entry
 * attempt. The only per-instance state is htmlId.
 */
public class Npc_GameMap20 extends NpcExecutor {

    private static final Log Andy = LogFactory.getLog(Npc_GameMap20.class);

    /**
     * Master switch; when false every entry attempt is refused after the 9720 check.
     */
    private static final boolean mapOpen;

    /**
     * When timeOpen is set, entry is allowed only for hours timeStart through timeEnd - 1,
     * optionally restricted to one weekday by day.
     */
    private static final boolean timeOpen;
    private static final int timeStart;
    private static final int timeEnd;

    /**
     * With partyRequired, partyCount is the minimum party size, compared against getNumOfMembers
     * of the caller's party.
     */
    private static final boolean partyRequired;
    private static final int partyCount;
    private static final int minLevel;

    /**
     * When consumeRequired is set, itemCount of itemId is checked before entry and removed on
     * success.
     */
    private static final boolean consumeRequired;
    private static final int itemId;
    private static final int itemCount;

    /**
     * mapTime is in minutes; 0 or less means no timed 9620 effect and no map timer window is sent.
     */
    private static final int mapTime;
    private static final int minTurnLevel;
    private static final int minHonor;

    /**
     * Destination used by every teleport in action; the same config values also feed the location
     * field.
     */
    private static final int x;
    private static final int y;
    private static final int mapId;

    /**
     * Page name from set_set; when it stays null, talk falls back to a default page.
     */
    private String htmlId = null;

    /**
     * Used only in talk to read the destination map's teleport, resurrection and pet flags for
     * display.
     */
    private L1Location location = new L1Location(
            ConfigGameMap20.GameX,
            ConfigGameMap20.GameY,
            ConfigGameMap20.GameMapId
    );

    /**
     * A value of 0 disables the power check and shows a generic text instead of a name; a value
     * above 0 is looked up in C1_Name_Table for messages.
     */
    private static final int requiredPowerType;
    /**
     * Weekday from 1 to 7 compared with GetNowTime.GetNowDayWeek(); 0 means any day.
     */
    private static final int day;

    static {
        // Static copies make every instance share one snapshot of the config taken at class load.
        mapOpen = ConfigGameMap20.GameMapOpen;
        timeOpen = ConfigGameMap20.GameTimeOpen;
        timeStart = ConfigGameMap20.GameTimeStart;
        timeEnd = ConfigGameMap20.GameTimeEnd;
        partyRequired = ConfigGameMap20.GameMapParty;
        partyCount = ConfigGameMap20.GameMapPartyCount;
        minLevel = ConfigGameMap20.GameMapLevel;
        consumeRequired = ConfigGameMap20.GameMapConsume;
        itemId = ConfigGameMap20.GameMapItem;
        itemCount = ConfigGameMap20.GameMapCount;
        mapTime = ConfigGameMap20.GameMapTime;
        minTurnLevel = ConfigGameMap20.GameMapTurnLevel;
        minHonor = ConfigGameMap20.GameMapHonor;
        x = ConfigGameMap20.GameX;
        y = ConfigGameMap20.GameY;
        mapId = ConfigGameMap20.GameMapId;
        requiredPowerType = ConfigGameMap20.GameMapKyo;
        day = ConfigGameMap20.GameTimeDay;
    }

    /**
     * Instances are obtained only through get().
     */
    private Npc_GameMap20() {
    }

    /**
     * Fixed type code reported to the NpcExecutor framework.
     */
    @Override
    public int type() {
        return 3;
    }

    /**
     * Each call returns a fresh instance, so htmlId set through set_set belongs to that instance
     * only.
     */
    public static NpcExecutor get() {
        return new Npc_GameMap20();
    }

    @Override
    public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
        // Any runtime failure while building the page is logged, and no page is sent.
        try {
            // 获取物品信息
            final L1Item item = ItemTable.get().getTemplate(itemId);
            // 取得族群名稱
            String powerName = C1_Name_Table.get().get(requiredPowerType);
            // 變量聲明和初始化
            String mode = "";
            String timeCheck = "";
            String partyCheck = "";
            String partyCountText = "";
            String minLevelText = "";
            String itemNameText = "";
            String itemCountText = "";
            String mapTimeText = "";
            String returnText = "";
            String resurrectText = "";
            String takePetText = "";
            String recallPetText = "";
            String minTurnLevelText = "";
            String minHonorText = "";
            String requiredPowerTypeText = "";
            String dayCheck = "";
            // The seventeen texts below are sent in a fixed order, so the page's placeholders must
            // follow the same order as the values array.
            String oppositeSkillName = "";

            // 地圖開放狀態顯示
            mode = (mapOpen) ? ConfigGameMap10.Andy("") : (CharItemBlessReading.Andy(""));
            // 時間限制顯示
            timeCheck = (timeOpen) ? timeStart + ConfigGameMap10.Andy("") + timeEnd + (CharItemBlessReading.Andy("")) : (ConfigGameMap10.Andy(""));
            // 隊伍類型和數量顯示
            partyCheck = (partyRequired) ? (CharItemBlessReading.Andy("")) : (ConfigGameMap10.Andy(""));
            // The party size text is only filled when party mode is on; otherwise it gets the
            // alternative text.
            partyCountText = (partyRequired) ? partyCount + (CharItemBlessReading.Andy("")) : (ConfigGameMap10.Andy(""));
            // 最小等級限制顯示
            minLevelText = minLevel + "";
            // 背包道具顯示
            itemNameText = (consumeRequired) ? "" + item.getName() : (CharItemBlessReading.Andy(""));
            // Item name and count come from the template fetched above and appear only when
            // consumption is required.
            itemCountText = (consumeRequired) ? itemCount + "" : (ConfigGameMap10.Andy(""));
            // 入場持有時間顯示
            mapTimeText = (mapTime > 0) ? mapTime + (CharItemBlessReading.Andy("")) : ConfigGameMap10.Andy("");
            // 傳送限制顯示
            returnText = location.getMap().isTeleportable() ? (CharItemBlessReading.Andy("")) : ConfigGameMap10.Andy("");
            // 復生術限制顯示
            resurrectText = location.getMap().isUseResurrection() ? (CharItemBlessReading.Andy("")) : ConfigGameMap10.Andy("");
            // 帶寵限制顯示
            takePetText = location.getMap().isTakePets() ? (CharItemBlessReading.Andy("")) : ConfigGameMap10.Andy("");
            // 召寵限制顯示
            recallPetText = location.getMap().isRecallPets() ? (CharItemBlessReading.Andy("")) : ConfigGameMap10.Andy("");
            // 最小轉生等級限制顯示
            minTurnLevelText = minTurnLevel + "";
            // 最小正義限制顯示
            minHonorText = minHonor + "";
            // 國家權力顯示
            requiredPowerTypeText = (requiredPowerType == 0) ? (CharItemBlessReading.Andy("")) : ("" + powerName);
            // 開放星期顯示
            switch (day) {
                // Cases 1 to 7 select a weekday label; day 0 or any other value leaves dayCheck at
                // its initial value.
                case 1:
                    dayCheck = ConfigGameMap10.Andy("");
                    break;
                case 2:
                    dayCheck = CharItemBlessReading.Andy("");
                    break;
                case 3:
                    dayCheck = ConfigGameMap10.Andy("");
                    break;
                case 4:
                    dayCheck = CharItemBlessReading.Andy("");
                    break;
                case 5:
                    dayCheck = ConfigGameMap10.Andy("");
                    break;
                case 6:
                    dayCheck = CharItemBlessReading.Andy("");
                    break;
                case 7:
                    dayCheck = ConfigGameMap10.Andy("");
                    break;
            }
            // 技能 9720 剩餘時間顯示
            oppositeSkillName = (pc.getSkillEffectTimeSec(9720) > 0)
                    ? (CharItemBlessReading.Andy("") + pc.getSkillEffectTimeSec(9720) / 60 + ConfigGameMap10.Andy(""))
                    : (CharItemBlessReading.Andy(""));
            // 將所有值寫入數組
            String[] values = {mode, timeCheck, partyCheck, partyCountText, minLevelText, itemNameText, itemCountText, mapTimeText, returnText, resurrectText, takePetText, recallPetText, minTurnLevelText, minHonorText, requiredPowerTypeText, dayCheck, oppositeSkillName};
            // 如果有 HTML 文件，則發送 HTML 文件，否則發送默認 HTML
            if (htmlId != null) {
                // npc.getId() ties the page to this NPC so the client's reply comes back to
                // action.
                pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, values));
            } else {
                // Default page name used when no html id was configured.
                pc.sendPackets(new S_NPCTalkReturn(npc.getId(), (ConfigGameMap10.Andy("")), values));
            }
        } catch (final Exception ex) {
            // Errors are logged with the stack trace; the player simply sees no page.
            Andy.error(ex.getLocalizedMessage(), ex);
        }
    }


    /**
     * Handles the NPC command. Only the one entry command does anything; any other cmd leaves both
     * success flags false and the method ends silently. All checks run before anything is
     * consumed, so a refused player keeps their items.
     */
    @Override
    public void action(final L1PcInstance pc, final L1NpcInstance npc, final String cmd, final long amount) {
        // ok means the time gate passed. soloOk and partyOk select which finishing branch at the
        // end runs, and failed collects check failures so that several messages can be sent before
        // one refusal.
        boolean ok = false;
        boolean failed = false;
        boolean soloOk = false;
        boolean partyOk = false;
        L1PcInstance target;
        // Resolved on every call even when requiredPowerType is 0, because the name is only
        // concatenated into messages.
        String powerName = C1_Name_Table.get().get(requiredPowerType);
        String dayCheck = "";
        // 開放星期顯示
        switch (day) {
            // The same weekday mapping as in talk, used in the closed-hours message.
            case 1:
                dayCheck = ConfigGameMap10.Andy("");
                break;
            case 2:
                dayCheck = CharItemBlessReading.Andy("");
                break;
            case 3:
                dayCheck = ConfigGameMap10.Andy("");
                break;
            case 4:
                dayCheck = CharItemBlessReading.Andy("");
                break;
            case 5:
                dayCheck = ConfigGameMap10.Andy("");
                break;
            case 6:
                dayCheck = CharItemBlessReading.Andy("");
                break;
            case 7:
                dayCheck = ConfigGameMap10.Andy("");
                break;
            // Day 0 keeps dayCheck at its initial value, matching "any day".
            case 0:
                break;
        }
        // Entry command; the checks below run in order and each refusal closes the dialog and
        // returns.
        if (cmd.equalsIgnoreCase(CharItemBlessReading.Andy(""))) {
            // 有特定技能
            if (pc.hasSkillEffect(9720)) {
                // Remaining time of 9720 is shown in whole minutes: 125 seconds gives 2.
                pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + pc.getSkillEffectTimeSec(9720) / 60 + CharItemBlessReading.Andy("")));
                pc.sendPackets(new S_CloseList(pc.getId()));
                return;
            }
            // 活動是否開啟
            if (!mapOpen) {
                // Map closed: refused before any time, party or item checks.
                pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("")));
                pc.sendPackets(new S_CloseList(pc.getId()));
                return;
            }
            // Refusal rule: with day 0 only the hour matters; otherwise the weekday must also
            // equal day. Example: timeStart 20 and timeEnd 22 admit hours 20 and 21, and hour 22
            // is refused because 22 > 21.
            if (timeOpen) {
                // 不在開放星期或時段內
                if ((day == 0 || GetNowTime.GetNowDayWeek() != day || GetNowTime.GetNowHour() < timeStart || GetNowTime.GetNowHour() > timeEnd - 1)
                        && (day != 0 || GetNowTime.GetNowHour() < timeStart || GetNowTime.GetNowHour() > timeEnd - 1)) {
                    // The message combines the weekday label with both hour bounds.
                    pc.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("") + dayCheck + ConfigGameMap10.Andy("") + timeStart + CharItemBlessReading.Andy("") + timeEnd + (ConfigGameMap10.Andy(""))));
                    pc.sendPackets(new S_CloseList(pc.getId()));
                    return;
                }
                // Both branches set ok and make target the caller, so target always refers to pc
                // below.
                ok = true; // 需求成立
                // 时间内
                target = pc;
            } else {
                ok = true; // 不需求成立
                target = pc; // 無時間限制
            }
            // A player still under 9620 from an earlier entry re-enters directly, skipping party,
            // level, item and power checks and consuming nothing.
            if (target.hasSkillEffect(9620)) {
                L1Teleport.teleport(pc, x, y, (short) mapId, 5, true);
                return;
            }
            // ok is always true here, because the closed-time case returned earlier.
            if (ok) { // 需求成立
                // Party mode validates the caller together with each party member currently
                // visible to the caller.
                if (partyRequired) { // 组队系统 启用
                    // Not in a party: refused, with the message quoting partyCount.
                    if (!pc.isInParty()) { // 不在队伍中
                        pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + partyCount + CharItemBlessReading.Andy("")));
                        pc.sendPackets(new S_CloseList(pc.getId()));
                        return;
                    }
                    // 檢查可見範圍內的隊伍成員
                    for (final L1PcInstance warByParty : World.get().getVisiblePlayer(pc)) {
                        // Only visible players whose party contains pc are checked. If none are
                        // visible, partyOk stays false and nothing happens after the loop.
                        if (pc.isInParty() && warByParty.isInParty() && warByParty.getParty().isMember(pc)) {
                            // 检查队伍成员数量
                            if (pc.getParty().getNumOfMembers() < partyCount) {
                                // Size is measured on the whole party, visible or not; partyCount
                                // 4 with 3 members fails.
                                pc.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("")));
                                failed = true;
                            }
                            // 队伍内物品耗损
                            if (consumeRequired) {
                                // Each of the pair must hold the full itemCount on its own;
                                // holdings are not pooled across the party.
                                if (!pc.getInventory().checkItem(itemId, itemCount) || !warByParty.getInventory().checkItem(itemId, itemCount)) {
                                    pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("")));
                                    warByParty.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("")));
                                    failed = true;
                                }
                            }
                            // Each threshold of 0 or less skips its check; otherwise both the
                            // caller and the member must reach it, and each receives a message.
                            if (minLevel > 0) {
                                if (pc.getLevel() < minLevel || warByParty.getLevel() < minLevel) {
                                    pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("")));
                                    warByParty.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("")));
                                    failed = true;
                                }
                            }
                            // The turn level is compared the same way as the ordinary level.
                            if (minTurnLevel > 0) {
                                if (pc.getTurnLevel() < minTurnLevel || warByParty.getTurnLevel() < minTurnLevel) {
                                    pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("")));
                                    warByParty.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("")));
                                    failed = true;
                                }
                            }
                            // The honor threshold is compared against get_other().get_score() for
                            // both players.
                            if (minHonor > 0) {
                                if (pc.get_other().get_score() < minHonor || warByParty.get_other().get_score() < minHonor) {
                                    pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("")));
                                    warByParty.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("")));
                                    failed = true;
                                }
                            }
                            // 判斷國家權力
                            if (requiredPowerType > 0) {
                                // A missing power record on either player fails. A record fails
                                // only when its c1 type is 0 or more and differs from
                                // requiredPowerType, so a negative type passes.
                                if (pc.get_c_power() == null || warByParty.get_c_power() == null) {
                                    pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + powerName + (CharItemBlessReading.Andy(""))));
                                    warByParty.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + powerName + CharItemBlessReading.Andy("")));
                                    failed = true;
                                } else if ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != requiredPowerType) ||
                                        (warByParty.get_c_power().get_c1_type() >= 0 && warByParty.get_c_power().get_c1_type() != requiredPowerType)) {
                                    pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + powerName + CharItemBlessReading.Andy("")));
                                    warByParty.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + powerName + CharItemBlessReading.Andy("")));
                                    failed = true;
                                }
                            }
                            // A failure found for any member stops the whole attempt before any
                            // item is consumed or any player is moved.
                            if (failed) {
                                pc.sendPackets(new S_CloseList(pc.getId()));
                                return;
                            }
                            // Set once any visible member passes, and it stays set for the
                            // finishing branch.
                            partyOk = true;
                        }
                    }
                } else { // 非组队系统
                    // 物品耗损
                    if (consumeRequired) {
                        // Solo path: the same checks applied to the caller alone.
                        if (!pc.getInventory().checkItem(itemId, itemCount)) {
                            pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("")));
                            failed = true;
                        }
                    }
                    if (minLevel > 0) {
                        if (pc.getLevel() < minLevel) {
                            pc.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("")));
                            failed = true;
                        }
                    }
                    if (minTurnLevel > 0) {
                        if (pc.getTurnLevel() < minTurnLevel) {
                            pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("")));
                            failed = true;
                        }
                    }
                    // 判斷 正義值
                    if (minHonor > 0) {
                        if (pc.get_other().get_score() < minHonor) {
                            pc.sendPackets(new S_SystemMessage(CharItemBlessReading.Andy("")));
                            failed = true;
                        }
                    }
                    // 判斷國家權力
                    if (requiredPowerType > 0) {
                        if ((pc.get_c_power() == null)) {
                            pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + powerName + CharItemBlessReading.Andy("")));
                            failed = true;
                        } else if ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != requiredPowerType)) {
                            pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + powerName + CharItemBlessReading.Andy("")));
                            failed = true;
                        }
                    }
                    // One close for all failed checks, after every applicable message has been
                    // sent.
                    if (failed) {
                        pc.sendPackets(new S_CloseList(pc.getId()));
                        return;
                    }
                    // Marks the caller as cleared for the solo finishing branch.
                    soloOk = true; // 需求成立
                }
            }
        }
        // 確認失敗與成功
        if (soloOk) {
            // Items are removed only here, after every check has passed.
            if (consumeRequired) pc.getInventory().consumeItem(itemId, itemCount);
            // Duration in milliseconds is minutes × 60000, so mapTime 30 gives 1,800,000. That
            // effect is what lets the player re-enter directly at the 9620 check.
            if (mapTime > 0) {
                pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + mapTime + CharItemBlessReading.Andy("")));
                // 設置技能
                pc.setSkillEffect(9620, mapTime * 1000 * 60);
                pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
            }
            // The caller is moved to the configured coordinates on mapId.
            L1Teleport.teleport(pc, x, y, (short) mapId, 5, true);
        }
        // Party finish: the caller's items are removed once, then the visible-member loop is
        // repeated with the same membership test.
        if (partyOk) {
            if (consumeRequired) pc.getInventory().consumeItem(itemId, itemCount);
            for (final L1PcInstance warByParty : World.get().getVisiblePlayer(pc)) {
                if (pc.isInParty() && warByParty.isInParty() && warByParty.getParty().isMember(pc)) {
                    // Each qualifying member pays their own itemCount before being moved.
                    if (consumeRequired) warByParty.getInventory().consumeItem(itemId, itemCount);
                    // The member and the caller each get the 9620 timer and the map window when
                    // mapTime is positive.
                    if (mapTime > 0) {
                        warByParty.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + mapTime + CharItemBlessReading.Andy("")));
                        // 设置技能
                        warByParty.setSkillEffect(9620, mapTime * 1000 * 60);
                        pc.sendPackets(new S_SystemMessage(ConfigGameMap10.Andy("") + mapTime + CharItemBlessReading.Andy("")));
                        pc.setSkillEffect(9620, mapTime * 1000 * 60);
                        pc.sendPackets(new S_PacketBoxMapWindow(mapTime));
                        warByParty.sendPackets(new S_PacketBoxMapWindow(mapTime));
                    }
                    // Both the member and the caller are teleported inside the loop, once per
                    // matching member.
                    L1Teleport.teleport(warByParty, x, y, (short) mapId, 5, true);
                    L1Teleport.teleport(pc, x, y, (short) mapId, 5, true);
                }
            }
        }
    }


    /**
     * Reads the page name from the second config element; an array that is too short or null is
     * ignored, leaving htmlId null so talk uses the default page.
     */
    @Override
    public void set_set(final String[] set) {
        try {
            htmlId = set[1];
        } catch (Exception ignored) {
        }
    }
}
