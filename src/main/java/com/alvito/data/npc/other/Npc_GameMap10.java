/*
 * Runs an NPC that sends players into one configured map, with every rule read from
 * ConfigGameMap10. `action` takes the player through a series of gates: the 9710 cooldown, the
 * open switch, the day and hour window, then either party checks or solo checks. If those pass, it
 * consumes the entry item, starts a timed 9610 effect and teleports. `talk` turns the same
 * settings, plus the flags of the target map, into the 17 fields of a dialog page. `set_set` may
 * supply the page id used by `talk`.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap10;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.serverpackets.S_PacketBoxMapWindow;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1UserSkillTmp;
import com.alvito.server.utils.BinaryInputStream;
import com.alvito.server.world.World;
import com.galvarix.GetNowTime;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_GameMap10 extends NpcExecutor {

    private static final Log _log = LogFactory.getLog(Npc_GameMap10.class);

    /**
     * Static finals copy each setting once, when the class is initialised, so changes made to
     * ConfigGameMap10 after that point are not seen here.
     */
    private static final boolean mapOpen = ConfigGameMap10.GameMapOpen;
    private static final boolean timeOpen = ConfigGameMap10.GameTimeOpen;
    private static final int timeStart = ConfigGameMap10.GameTimeStart;
    private static final int timeEnd = ConfigGameMap10.GameTimeEnd;
    private static final boolean partyOpen = ConfigGameMap10.GameMapParty;
    private static final int partyCount = ConfigGameMap10.GameMapPartyCount;
    private static final int levelLimit = ConfigGameMap10.GameMapLevel;
    private static final boolean consumeOpen = ConfigGameMap10.GameMapConsume;
    private static final int itemId = ConfigGameMap10.GameMapItem;
    private static final int itemCount = ConfigGameMap10.GameMapCount;
    private static final int mapTime = ConfigGameMap10.GameMapTime;
    private static final int turnLevel = ConfigGameMap10.GameMapTurnLevel;
    private static final int honorLimit = ConfigGameMap10.GameMapHonor;

    /**
     * Destination of every teleport in `action`; the same three values also build `location`.
     */
    private static final int targetX = ConfigGameMap10.GameX;
    private static final int targetY = ConfigGameMap10.GameY;
    private static final int mapId = ConfigGameMap10.GameMapId;
    /**
     * When this is 0, the c1 power checks in `action` are skipped; a positive value is required of
     * each checked player and is also the key for the name shown in messages.
     */
    private static final int powerType = ConfigGameMap10.GameMapKyo;
    /**
     * 0 means the hour window applies on every day; 1 to 7 is compared with
     * `GetNowTime.GetNowDayWeek()` and picks the day label shown to players.
     */
    private static final int gameDay = ConfigGameMap10.GameTimeDay;
    /**
     * Built per instance from the target coordinates; `talk` reads only its map's flags to
     * describe the destination.
     */
    private L1Location location = new L1Location(targetX, targetY, mapId);

    /**
     * Stays null unless `set_set` gets an array with at least two entries; `talk` then falls back
     * to a fixed page id.
     */
    private String htmlId = null;

    @Override
    public int type() {
        return 3;
    }

    @Override
    public void action(L1PcInstance pc, L1NpcInstance npc, String cmd, long amount) {

        boolean cr = false;
        boolean flag = false;
        boolean power = false;
        boolean party = false;
        // Label for the required c1 power, used only when a power check fails.
        final String prv = C1_Name_Table.get().get(Npc_GameMap10.powerType);
        String Game = "";

        // Fills `Game` only for `gameDay` values 1 to 7; 0 or any other value leaves it empty in
        // the time-window message.
        switch (Npc_GameMap10.gameDay) {
            case 1:
                Game = L1UserSkillTmp.Andy("");
                break;
            case 2:
                Game = BinaryInputStream.Andy("");
                break;
            case 3:
                Game = L1UserSkillTmp.Andy("");
                break;
            case 4:
                Game = BinaryInputStream.Andy("");
                break;
            case 5:
                Game = L1UserSkillTmp.Andy("");
                break;
            case 6:
                Game = BinaryInputStream.Andy("");
                break;
            case 7:
                Game = L1UserSkillTmp.Andy("");
                break;
        }

        if (cmd.equalsIgnoreCase(BinaryInputStream.Andy(""))) {
            // While effect 9710 is active, entry is refused and the remaining seconds are shown in
            // whole minutes by integer division, so 150 seconds shows as 2.
            if (pc.hasSkillEffect(9710)) {
            	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + ((pc.getSkillEffectTimeSec(9710) / 60)) + BinaryInputStream.Andy("")));
            	pc.sendPackets(new S_CloseList(pc.getId()));
                return;
            }

            if (!Npc_GameMap10.mapOpen) {
                pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")));
                pc.sendPackets(new S_CloseList(pc.getId()));
                return;
            }

            if (Npc_GameMap10.timeOpen) {
                // `timeStart` is inclusive and `timeEnd` is exclusive, because the hour must be at
                // most `timeEnd - 1`. With 20 and 22, hours 20 and 21 pass and hour 22 fails. A
                // nonzero `gameDay` also requires today's weekday to match.
                if ((Npc_GameMap10.gameDay != 0 && (GetNowTime.GetNowDayWeek() == Npc_GameMap10.gameDay) && (GetNowTime.GetNowHour() >= Npc_GameMap10.timeStart) && (GetNowTime.GetNowHour() <= (Npc_GameMap10.timeEnd - 1))) || ((Npc_GameMap10.gameDay == 0) && (GetNowTime.GetNowHour() >= Npc_GameMap10.timeStart) && (GetNowTime.GetNowHour() <= (Npc_GameMap10.timeEnd - 1)))) {
                    flag = true;
                } else {
                	pc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("") + Game + L1UserSkillTmp.Andy("") + Npc_GameMap10.timeStart + BinaryInputStream.Andy("") + Npc_GameMap10.timeEnd + L1UserSkillTmp.Andy("")));
                	pc.sendPackets(new S_CloseList(pc.getId()));
                    return;
                }
            } else {
                flag = true;
            }

            // A player who still has effect 9610, which the entry path below sets for `mapTime`,
            // goes straight to the map with no party, item, level, honor or power checks and with
            // no item consumed.
            if (pc.hasSkillEffect(9610)) {
                L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
                return;
            }
            if (flag) {
                if (Npc_GameMap10.partyOpen) {
                    // In party mode a solo player is refused outright; the size rule itself is
                    // checked later, against `partyCount`.
                    if (!pc.isInParty()) {
                    	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + Npc_GameMap10.partyCount + BinaryInputStream.Andy("")));
                    	pc.sendPackets(new S_CloseList(pc.getId()));
                        return;
                    }
                    // Only party members visible to `pc` are checked. Each member is tested
                    // together with `pc`, and `cr` is never reset, so the first member with any
                    // failed condition ends the whole request. `party` becomes true once at least
                    // one visible member has passed.
                    for (L1PcInstance partyPc : World.get().getVisiblePlayer(pc)) {
                        if (pc.isInParty()) {
                            if (partyPc.isInParty() && partyPc.getParty().isMember(pc)) {
                                // A party smaller than `partyCount` fails: with `partyCount` 3, a
                                // party of 2 is refused and a party of 3 passes.
                                if (pc.getParty().getNumOfMembers() < Npc_GameMap10.partyCount) {
                                	pc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("")));
                                    cr = true;
                                }
                                if (Npc_GameMap10.consumeOpen) {
                                    // Both `pc` and the member must each hold `itemCount` of
                                    // `itemId`; when either one is short, both of them get a
                                    // message.
                                    if (!(pc.getInventory().checkItem(Npc_GameMap10.itemId, Npc_GameMap10.itemCount) && partyPc.getInventory().checkItem(Npc_GameMap10.itemId, Npc_GameMap10.itemCount))) {
                                    	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")));
                                    	partyPc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("")));
                                        cr = true;
                                    }
                                }
                                if (Npc_GameMap10.levelLimit > 0) {
                                    if (!(pc.getLevel() >= Npc_GameMap10.levelLimit && partyPc.getLevel() >= Npc_GameMap10.levelLimit)) {
                                    	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")));
                                    	partyPc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("")));
                                        cr = true;
                                    }
                                }
                                if (Npc_GameMap10.turnLevel > 0) {
                                    if (!(pc.getTurnLevel() >= Npc_GameMap10.turnLevel && partyPc.getTurnLevel() >= Npc_GameMap10.turnLevel)) {
                                    	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")));
                                    	partyPc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("")));
                                        cr = true;
                                    }
                                }

                                if (Npc_GameMap10.honorLimit > 0) {
                                    if (!(pc.get_other().get_score() >= Npc_GameMap10.honorLimit && partyPc.get_other().get_score() >= Npc_GameMap10.honorLimit)) {
                                    	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")));
                                    	partyPc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("")));
                                        cr = true;
                                    }
                                }
                                if (Npc_GameMap10.powerType > 0) {
                                    // With no c1 power object on either player, the entry fails. A
                                    // player whose c1 type is negative passes, and any other type
                                    // must equal `powerType`.
                                    if (pc.get_c_power() == null || partyPc.get_c_power() == null) {
                                    	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + prv + BinaryInputStream.Andy("")));
                                    	partyPc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + prv + BinaryInputStream.Andy("")));
                                        cr = true;
                                    } else if ((pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != Npc_GameMap10.powerType) || (partyPc.get_c_power().get_c1_type() >= 0 && partyPc.get_c_power().get_c1_type() != Npc_GameMap10.powerType)) {
                                    	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + prv + BinaryInputStream.Andy("")));
                                    	partyPc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + prv + BinaryInputStream.Andy("")));
                                        cr = true;
                                    }
                                }
                                if (cr) {
                                    pc.sendPackets(new S_CloseList(pc.getId()));
                                    return;
                                }
                                party = true;
                            }
                        }
                    }
                } else {
                    // Solo mode runs the same checks for `pc` alone, sends one message for each
                    // failing check, and refuses only once all the checks have run.
                    if (Npc_GameMap10.consumeOpen) {
                        if (!pc.getInventory().checkItem(Npc_GameMap10.itemId, Npc_GameMap10.itemCount)) {
                        	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")));
                            cr = true;
                        }
                    }
                    if (Npc_GameMap10.levelLimit > 0) {
                        if (pc.getLevel() < Npc_GameMap10.levelLimit) {
                        	pc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("")));
                            cr = true;
                        }
                    }
                    if (Npc_GameMap10.turnLevel > 0) {
                        if (pc.getTurnLevel() < Npc_GameMap10.turnLevel) {
                        	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")));
                            cr = true;
                        }
                    }
                    if (Npc_GameMap10.honorLimit > 0) {
                        if (pc.get_other().get_score() < Npc_GameMap10.honorLimit) {
                        	pc.sendPackets(new S_SystemMessage(BinaryInputStream.Andy("")));
                            cr = true;
                        }
                    }
                    if (Npc_GameMap10.powerType > 0) {
                        if (pc.get_c_power() == null) {
                        	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + prv + BinaryInputStream.Andy("")));
                            cr = true;
                        } else if (pc.get_c_power().get_c1_type() >= 0 && pc.get_c_power().get_c1_type() != Npc_GameMap10.powerType) {
                        	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + prv + BinaryInputStream.Andy("")));
                            cr = true;
                        }
                    }
                    if (cr) {
                        pc.sendPackets(new S_CloseList(pc.getId()));
                        return;
                    }
                    // Reached only when every enabled solo check has passed.
                    power = true;
                }
            }
        }

        if (power) {
            // Items are consumed only now, after all checks have passed, so a refused request
            // never takes anything.
            if (consumeOpen) pc.getInventory().consumeItem(Npc_GameMap10.itemId, Npc_GameMap10.itemCount);
            if (Npc_GameMap10.mapTime > 0) {
				pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("")
						+ Npc_GameMap10.mapTime + BinaryInputStream.Andy("")));
				// The duration is `mapTime` scaled by 60,000, so a setting of 30 gives 1,800,000.
				// The same 9610 effect is what lets the holder skip the checks on a later request.
				pc.setSkillEffect(9610, 1000 * 60 * Npc_GameMap10.mapTime); // 副本
				pc.sendPackets(new S_PacketBoxMapWindow(Npc_GameMap10.mapTime));
                
            }
            L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);

        }
        // Party entry consumes the items of `pc` once, then walks the visible members again. Each
        // member who is in `pc`'s party has items consumed, gets the 9610 effect and map window
        // when `mapTime` is positive, and is teleported together with `pc`.
        if (party) {
            if (consumeOpen) pc.getInventory().consumeItem(Npc_GameMap10.itemId, Npc_GameMap10.itemCount);
            // The visible list is fetched again here, so it can differ from the one that was
            // checked above.
            for (L1PcInstance partyPc : World.get().getVisiblePlayer(pc)) {
                if (pc.isInParty()) {
                    if (partyPc.isInParty() && partyPc.getParty().isMember(pc)) {
                    	if (consumeOpen) partyPc.getInventory().consumeItem(Npc_GameMap10.itemId, Npc_GameMap10.itemCount);

                        if (Npc_GameMap10.mapTime > 0) {
                        	partyPc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + Npc_GameMap10.mapTime + BinaryInputStream.Andy("")));
                        	partyPc.setSkillEffect(9610, 1000 * 60 * Npc_GameMap10.mapTime);
                        	pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.Andy("") + Npc_GameMap10.mapTime + BinaryInputStream.Andy("")));
                        	pc.setSkillEffect(9610, 1000 * 60 * Npc_GameMap10.mapTime); // 副本
                        	pc.sendPackets(new S_PacketBoxMapWindow(Npc_GameMap10.mapTime));
                        	partyPc.sendPackets(new S_PacketBoxMapWindow(Npc_GameMap10.mapTime));
                        }

                        L1Teleport.teleport(partyPc, targetX, targetY, (short) mapId, 5, true);
                        L1Teleport.teleport(pc, targetX, targetY, (short) mapId, 5, true);
                    }
                }
            }
        }
    }


    /**
     * Private, so instances come only from `get()`.
     */
    private Npc_GameMap10() {
    }

    @Override
    public void set_set(String[] set) {
        try {
            htmlId = set[1];
        } catch (Exception e) {
        }
    }

    @Override
    public void talk(L1PcInstance pc, L1NpcInstance npc) {
        try {
            // When consumption is off, the template is looked up but its name is never read. When
            // it is on and `getTemplate` returns null, `item.getName()` throws, and the outer
            // catch logs the error and sends no dialog.
            final L1Item item = ItemTable.get().getTemplate(Npc_GameMap10.itemId);
            final String prv = C1_Name_Table.get().get(Npc_GameMap10.powerType);

            String pve = "", pvp = "", party = "", partyCount = "", lvl = "", item1 = "", itemCounts = "", uise = "", norecall = "", dead = "", recall = "", map_time = "", turn = "", honor = "", qt = "", qtd = "", Game = "";

            // Every field below is text for one slot of the dialog; a disabled feature gets a
            // fixed alternative text instead of its value.
            pve = Npc_GameMap10.mapOpen ? L1UserSkillTmp.Andy("") : BinaryInputStream.Andy("");

            pvp = Npc_GameMap10.timeOpen ? Npc_GameMap10.timeStart + L1UserSkillTmp.Andy("") + Npc_GameMap10.timeEnd + BinaryInputStream.Andy("") : L1UserSkillTmp.Andy("");

            party = Npc_GameMap10.partyOpen ? BinaryInputStream.Andy("") : L1UserSkillTmp.Andy("");

            partyCount = Npc_GameMap10.partyOpen ? Npc_GameMap10.partyCount + BinaryInputStream.Andy("") : L1UserSkillTmp.Andy("");

            // The level, turn level and honor values are shown as plain numbers even when they are
            // 0 and their checks are therefore off.
            lvl = Npc_GameMap10.levelLimit + "";

            item1 = Npc_GameMap10.consumeOpen ? item.getName() + "" : BinaryInputStream.Andy("");

            itemCounts = Npc_GameMap10.consumeOpen ? Npc_GameMap10.itemCount + "" : L1UserSkillTmp.Andy("");

            if (Npc_GameMap10.mapTime > 0) {
                map_time = Npc_GameMap10.mapTime + BinaryInputStream.Andy("");
            } else {
                map_time = L1UserSkillTmp.Andy("");
            }

            // These four come from the destination map's own flags, not from ConfigGameMap10.
            uise = this.location.getMap().isTeleportable() ? BinaryInputStream.Andy("") : L1UserSkillTmp.Andy("");

            norecall = this.location.getMap().isUseResurrection() ? BinaryInputStream.Andy("") : L1UserSkillTmp.Andy("");

            dead = this.location.getMap().isTakePets() ? BinaryInputStream.Andy("") : L1UserSkillTmp.Andy("");

            recall = this.location.getMap().isRecallPets() ? BinaryInputStream.Andy("") : L1UserSkillTmp.Andy("");

            turn = Npc_GameMap10.turnLevel + "";

            honor = Npc_GameMap10.honorLimit + "";

            // With no power requirement a fixed text is shown; otherwise the looked-up power name
            // appears.
            if (Npc_GameMap10.powerType == 0) {
                qt = BinaryInputStream.Andy("");
            } else {
                qt = prv + "";
            }

            // Same day mapping as in `action`, with 0 or any value outside 1 to 7 leaving the
            // label empty.
            if (Npc_GameMap10.gameDay == 0) {
                Game = "";
            } else {
                switch (Npc_GameMap10.gameDay) {
                    case 1:
                        Game = L1UserSkillTmp.Andy("");
                        break;
                    case 2:
                        Game = BinaryInputStream.Andy("");
                        break;
                    case 3:
                        Game = L1UserSkillTmp.Andy("");
                        break;
                    case 4:
                        Game = BinaryInputStream.Andy("");
                        break;
                    case 5:
                        Game = L1UserSkillTmp.Andy("");
                        break;
                    case 6:
                        Game = BinaryInputStream.Andy("");
                        break;
                    case 7:
                        Game = L1UserSkillTmp.Andy("");
                        break;
                }
            }
            // Shows the remaining 9710 time in whole minutes, the same way as the refusal message
            // in `action`.
            if (pc.getSkillEffectTimeSec(9710) > 0) {
                qtd = BinaryInputStream.Andy("") + (pc.getSkillEffectTimeSec(9710) / 60) + L1UserSkillTmp.Andy("");
            } else {
                qtd = BinaryInputStream.Andy("");
            }

            // The order of this array is the placeholder order the page expects, so adding or
            // reordering fields changes what each slot of the dialog displays.
            final String html[] = {
                    pve, pvp, party, partyCount, lvl, item1, itemCounts, map_time, uise, norecall, dead, recall, turn, honor, qt, Game, qtd
            };
            if (htmlId != null) {
                pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, html));
            } else {
                pc.sendPackets(new S_NPCTalkReturn(npc.getId(), L1UserSkillTmp.Andy(""), html));
            }

        } catch (Exception e) {
            _log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Each call returns a fresh executor with `htmlId` still null until `set_set` is applied.
     */
    public static NpcExecutor get() {
        return new Npc_GameMap10();
    }
}
