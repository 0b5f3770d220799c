/*
 * Sends the calling player sample server packets chosen by an integer opcode, built from the
 * player's own state, from NPCs in the player's known-object list, or from fixed argument values.
 * testOp is one long if/else chain. Some opcode values match a branch that does nothing, most send
 * a single packet, and several send timed sequences with Thread.sleep between packets, blocking
 * the calling thread until the sequence ends. A few branches also change server-side state, such
 * as the resurrection branch that restores HP and restarts regeneration. testOpA instead
 * broadcasts one S_CastleMaster packet, with the opcode as its first argument, to every player in
 * World.
 */
package com.alvito.server.command;

import com.alvito.config.ConfigDoll_Chan;
import com.alvito.server.datatables.SkillsTable;
import com.alvito.server.datatables.lock.CharItemCrystalReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Object;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.serverpackets.S_AddSkill;
import com.alvito.server.serverpackets.S_BlueMessage;
import com.alvito.server.serverpackets.S_Board;
import com.alvito.server.serverpackets.S_BoardRead;
import com.alvito.server.serverpackets.S_Bonusstats;
import com.alvito.server.serverpackets.S_CastleMaster;
import com.alvito.server.serverpackets.S_ChangeHeading;
import com.alvito.server.serverpackets.S_ChangeName;
import com.alvito.server.serverpackets.S_ChangeShape;
import com.alvito.server.serverpackets.S_CharReset;
import com.alvito.server.serverpackets.S_CharTitle;
import com.alvito.server.serverpackets.S_CharVisualUpdate;
import com.alvito.server.serverpackets.S_Chat;
import com.alvito.server.serverpackets.S_ChatGlobal;
import com.alvito.server.serverpackets.S_ChatOut;
import com.alvito.server.serverpackets.S_ChatWhisperFrom;
import com.alvito.server.serverpackets.S_CurseBlind;
import com.alvito.server.serverpackets.S_DelSkill;
import com.alvito.server.serverpackets.S_Deposit;
import com.alvito.server.serverpackets.S_Dexup;
import com.alvito.server.serverpackets.S_Disconnect;
import com.alvito.server.serverpackets.S_DoActionShop;
import com.alvito.server.serverpackets.S_Drawal;
import com.alvito.server.serverpackets.S_EffectLocation;
import com.alvito.server.serverpackets.S_Exp;
import com.alvito.server.serverpackets.S_FixWeaponList;
import com.alvito.server.serverpackets.S_HPMeter;
import com.alvito.server.serverpackets.S_HPUpdate;
import com.alvito.server.serverpackets.S_HireSoldier;
import com.alvito.server.serverpackets.S_IdentifyDesc;
import com.alvito.server.serverpackets.S_Invis;
import com.alvito.server.serverpackets.S_ItemCount;
import com.alvito.server.serverpackets.S_ItemError;
import com.alvito.server.serverpackets.S_Lawful;
import com.alvito.server.serverpackets.S_Light;
import com.alvito.server.serverpackets.S_Liquor;
import com.alvito.server.serverpackets.S_MPUpdate;
import com.alvito.server.serverpackets.S_Message_YN;
import com.alvito.server.serverpackets.S_NewMaster;
import com.alvito.server.serverpackets.S_NpcChat;
import com.alvito.server.serverpackets.S_OwnCharAttrDef;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_OwnCharStatus2;
import com.alvito.server.serverpackets.S_PacketBox;
import com.alvito.server.serverpackets.S_Paralysis;
import com.alvito.server.serverpackets.S_PinkName;
import com.alvito.server.serverpackets.S_Poison;
import com.alvito.server.serverpackets.S_RemoveObject;
import com.alvito.server.serverpackets.S_Resurrection;
import com.alvito.server.serverpackets.S_SPMR;
import com.alvito.server.serverpackets.S_SelectTarget;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillBrave;
import com.alvito.server.serverpackets.S_SkillIconBlessOfEva;
import com.alvito.server.serverpackets.S_SkillIconShield;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.serverpackets.S_Strup;
import com.alvito.server.serverpackets.S_TaxRate;
import com.alvito.server.serverpackets.S_Trade;
import com.alvito.server.serverpackets.S_TradeAddItem;
import com.alvito.server.serverpackets.S_TradeStatus;
import com.alvito.server.serverpackets.S_TrueTarget;
import com.alvito.server.serverpackets.S_War;
import com.alvito.server.serverpackets.S_WarTime;
import com.alvito.server.serverpackets.S_Weather;
import com.alvito.server.templates.L1Skills;
import com.alvito.server.world.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Debug helper that sends a sample server packet for a given opcode.
 */
public class SOpTest
        extends OpcodesServer {
    /**
     * Logger used only by the catch block in testOpA; testOp lets its exceptions propagate instead
     * of logging them.
     */
    private static final Log log;

    static {
        // Set once when the class loads, so testOpA can log before any instance exists; the class
        // is only used through its static methods.
        log = LogFactory.getLog(SOpTest.class);
    }

    /**
     * Tests opid against literal values in a fixed order and runs the first matching branch; a
     * value matched by no branch falls through and sends nothing. The throws clause lets
     * InterruptedException from the Thread.sleep calls in the timed branches reach the caller, so
     * an interrupt stops a sequence part-way with later packets unsent. Negative values such as
     * -123, -110 and -71 are tested like any other int. Every packet goes out through pc or
     * through NPCs taken from pc.getKnownObjects(), so the sender must already be a connected
     * player instance.
     */
    public static void testOp(L1PcInstance pc, int opid) throws Exception {
        // These four values are handled first and deliberately send nothing, so no later branch
        // can match them.
        if (opid == 139 || opid == 233 || opid == 131 || opid == 48) {
            // no test packet for these opcodes
        } else if (opid == 250) {
            // Both constructor arguments are fixed; nothing here depends on the player's state.
            pc.sendPackets(new S_PacketBox(56, 1800));
        } else if (opid == 227) {
            // Only the packet is sent; this method itself does not close the player's connection
            // or remove the player from the world.
            pc.sendPackets(new S_Disconnect());
        } else if (opid == 243) {
            // The message text comes from CharItemCrystalReading.Andy and is sent only to this
            // player, with pc as the speaker.
            pc.sendPackets(new S_ChatGlobal(pc, CharItemCrystalReading.Andy("")));
        } else if (opid == 81) {
            // Same pattern as the 243 branch, but the text comes from ConfigDoll_Chan.Andy.
            pc.sendPackets(new S_Chat(pc, ConfigDoll_Chan.Andy("")));
        } else if (opid == 73) {
            // Sent only to this player, with pc passed as the whisper's sender.
            pc.sendPackets(new S_ChatWhisperFrom(pc, CharItemCrystalReading.Andy("")));
        } else {
            // This iterator variable is reassigned and reused by the 161, 60, 120 and 237 loops;
            // each loop starts it afresh from pc.getKnownObjects().
            Iterator iterator;
            if (opid == 161) {
                // The loop variable is set to the same iterator object as iterator, so hasNext and
                // next act on one iterator. Known objects that are not L1NpcInstance are skipped,
                // so if no NPC is known nothing is sent.
                for (Iterator localIterator2 = iterator = pc.getKnownObjects().iterator(); localIterator2.hasNext(); ) {
                    L1Object tempobj;
                    // The instanceof test is needed before the cast because the known-object list
                    // holds L1Object entries of any kind.
                    if ((tempobj = (L1Object) iterator.next()) instanceof L1NpcInstance) {
                        L1NpcInstance npc;
                        (npc = (L1NpcInstance) tempobj)
                                .broadcastPacketX8(new S_NpcChat(npc, new StringBuilder(String.valueOf(pc.getName())).append(ConfigDoll_Chan.Andy("")).toString()));
                    }
                    // Reassigning the alias to the same iterator keeps the loop condition checking
                    // the iterator that next() advances.
                    localIterator2 = iterator;
                }
            } else {
                // A second iterator variable used by the 88, 11, 83 and 230 loops, which move the
                // alias in the for header rather than in the body.
                Iterator iterator1;
                if (opid == 88) {
                    // For each known NPC, the NPC broadcasts S_NewMaster carrying the player's
                    // name and that NPC, so one packet goes out per NPC.
                    for (Iterator localIterator2 = iterator1 = pc.getKnownObjects().iterator(); localIterator2.hasNext(); localIterator2 = iterator1) {
                        L1Object tempobj;
                        if ((tempobj = (L1Object) iterator1.next()) instanceof L1NpcInstance) {
                            L1NpcInstance npc;
                            (npc = (L1NpcInstance) tempobj).broadcastPacketX8(new S_NewMaster(pc.getName(), npc));
                        }
                    }
                } else if ((opid != 178) && (opid != 93) && (opid != 98) && (opid != 127) && (opid != 6)) {
                    // Reached only when opid is none of 178, 93, 98, 127 or 6; those five values
                    // send nothing.
                    if (opid == 8) {
                        // Sends the player's own status with the fixed second argument 101.
                        pc.sendPackets(new S_OwnCharStatus(pc, 101));
                    } else if (opid == 155) {
                        // Same idea as the opid 8 branch, using S_OwnCharStatus2 and the fixed
                        // value 103.
                        pc.sendPackets(new S_OwnCharStatus2(pc, 103));
                    } else if (opid != 118) {
                        // opid 118 sends nothing; every other value continues down the chain.
                        if (opid == 183) {
                            // The title text is placed in a StringBuilder because S_CharTitle
                            // takes the builder itself rather than a String.
                            StringBuilder title = new StringBuilder();
                            title.append(CharItemCrystalReading.Andy(""));
                            // The title is tied to the player's own object id, so the client
                            // applies it to the player's character.
                            pc.sendPackets(new S_CharTitle(pc.getId(), title));
                        } else if (opid == 60) {
                            // Each known NPC broadcasts a pink-name packet for its own id with the
                            // fixed value 1000; the player's own packet follows after the loop.
                            for (Iterator localIterator3 = iterator = pc.getKnownObjects().iterator(); localIterator3.hasNext(); ) {
                                L1Object tempobj;
                                if ((tempobj = (L1Object) iterator.next()) instanceof L1NpcInstance) {
                                    L1NpcInstance npc = (L1NpcInstance) tempobj;
                                    npc.broadcastPacketX8(new S_PinkName(npc.getId(), 1000));
                                }
                            }
                            // Uses sendPacketsAll rather than sendPackets, so the packet for the
                            // player's id goes out through the wider send path as well as to the
                            // player.
                            pc.sendPacketsAll(new S_PinkName(pc.getId(), 1000));
                        } else if (opid == 69) {
                            // The same constructor testOpA uses, here with the fixed first value 5
                            // and the player's id.
                            pc.sendPackets(new S_CastleMaster(5, pc.getId()));
                        } else if (opid == 64) {
                            // The packet is built from the whole player object, so it reflects the
                            // player's current values at the moment of sending.
                            pc.sendPackets(new S_CharReset(pc));
                        } else if (opid != 87) {
                            // opid 87 sends nothing.
                            if (opid == 120) {
                                // Remove-object packets go only to this player, so NPCs disappear
                                // from this client's view while the known-object list is not
                                // changed by this loop.
                                for (Iterator localIterator4 = iterator = pc.getKnownObjects().iterator(); localIterator4.hasNext(); ) {
                                    L1Object tempobj;
                                    if ((tempobj = (L1Object) iterator.next()) instanceof L1NpcInstance) {
                                        L1NpcInstance npc = (L1NpcInstance) tempobj;
                                        pc.sendPackets(new S_RemoveObject(npc));
                                    }
                                    // Keeps the loop alias pointing at the iterator that next()
                                    // advances, as in the 161 loop.
                                    localIterator4 = iterator;
                                }
                            } else if (opid == 237) {
                                // Sends one HP-meter packet per known NPC, only to this player.
                                for (Iterator localIterator5 = iterator = pc.getKnownObjects().iterator(); localIterator5.hasNext(); ) {
                                    L1Object tempobj;
                                    if ((tempobj = (L1Object) iterator.next()) instanceof L1NpcInstance) {
                                        L1NpcInstance npc = (L1NpcInstance) tempobj;
                                        // The percentage is 100 times current HP divided by max HP
                                        // in integer arithmetic; multiplying first keeps
                                        // precision, so 37 of 80 gives 3700 / 80 = 46. An NPC with
                                        // max HP of zero makes the division throw
                                        // ArithmeticException, which propagates out of testOp.
                                        pc.sendPackets(new S_HPMeter(npc.getId(),
                                                100 * npc.getCurrentHp() / npc.getMaxHp()));
                                    }
                                }
                            } else if ((opid != 209) && (opid != 15) && (opid != 57) && (opid != 240)) {
                                // opid 209, 15, 57 and 240 send nothing.
                                if (opid == 85) {
                                    // The skill sound goes out before any state changes, so the
                                    // effect plays on the still-dead character.
                                    pc.sendPacketsX8(new S_SkillSound(pc.getId(), 230));

                                    // Resurrects the player with full HP.
                                    pc.resurrect(pc.getMaxHp());

                                    // Sets current HP to max again right after resurrect, so the
                                    // player ends at full HP whatever value resurrect leaves.
                                    pc.setCurrentHp(pc.getMaxHp());
                                    // Regeneration is restarted for both HP and MP because a dead
                                    // player does not regenerate.
                                    pc.startHpRegeneration();
                                    pc.startMpRegeneration();
                                    // Stops the timer that would otherwise remove the dead player,
                                    // so the revived character stays in the world.
                                    pc.stopPcDeleteTimer();

                                    // pc is passed as both arguments, so the player is shown as
                                    // reviving themself.
                                    pc.sendPacketsAll(new S_Resurrection(pc, pc, 0));

                                    // Sent after the resurrection packet so the visual update
                                    // reflects the revived state.
                                    pc.sendPacketsAll(new S_CharVisualUpdate(pc));

                                    // Experience is restored only when all three checks pass: an
                                    // exp-restore value of 1 and both Gres flags true.
                                    if ((pc.getExpRes() == 1) &&
                                            (pc.isGres()) && (pc.isGresValid())) {
                                        // After the restore the flags are cleared, so a second
                                        // resurrection through this branch does not give the
                                        // experience back again.
                                        pc.resExp();
                                        pc.setExpRes(0);
                                        pc.setGres(false);
                                    }
                                } else {
                                    // opid 10, 30 and 119 send nothing.
                                    if ((opid != 10) && (opid != 30) && (opid != 119)) {
                                        if (opid == 158) {
                                            // The action text comes from ConfigDoll_Chan.Andy and
                                            // is attached to the player's own id.
                                            pc.sendPackets(new S_DoActionShop(pc.getId(), ConfigDoll_Chan.Andy("")));
                                        } else if (opid == 55) {
                                            // The loop below sends effect ids 7013 through 7099,
                                            // which is 87 packets with 500 ms after each, blocking
                                            // for about 43.5 seconds.
                                            int i = 7013;
                                            // Effect 3819 is sent once before the loop starts.
                                            pc.sendPackets(new S_SkillSound(pc.getId(), 3819));

                                            // cycle through effect ids one by one
                                            while (i < 7100) {
                                                // Prints each effect id to standard output, not to
                                                // the log, so the console shows which id is playing.
                                                System.out.println(CharItemCrystalReading.Andy("") + i);
                                                // The post-increment sends the current id and then
                                                // moves to the next, so 7013 is the first sent and
                                                // 7099 the last.
                                                pc.sendPackets(new S_SkillSound(pc.getId(), i++, 150));
                                                // The pause gives the client time to show each
                                                // effect before the next one replaces it.
                                                Thread.sleep(500L);
                                            }
                                        } else {
                                            if (opid == 106) {
                                                // Position is read once, so all four effects use the
                                                // same centre even if the player moves meanwhile.
                                                int xx = pc.getX();
                                                int yy = pc.getY();
                                                int mapId = pc.getMapId();
                                                // The four effects mark the corners of a 5 by 5
                                                // square centred on the player; at (100, 200) they
                                                // land at (98, 198), (102, 198), (102, 202) and (98,
                                                // 202), in that order, all on the player's current
                                                // map.
                                                pc.sendPackets(new S_EffectLocation(new L1Location(xx - 2, yy - 2, mapId), 4842));
                                                pc.sendPackets(new S_EffectLocation(new L1Location(xx + 2, yy - 2, mapId), 4842));
                                                pc.sendPackets(new S_EffectLocation(new L1Location(xx + 2, yy + 2, mapId), 4842));
                                                pc.sendPackets(new S_EffectLocation(new L1Location(xx - 2, yy + 2, mapId), 4842));
                                            } else if ((opid != 42) && (opid != 97) && (opid != 186)) {
                                                // opid 42, 97 and 186 send nothing.
                                                if (opid == 84) {
                                                    // The first argument is fixed at 7 and both name
                                                    // arguments come from Andy strings.
                                                    pc.sendPackets(new S_War(7, ConfigDoll_Chan.Andy(""), CharItemCrystalReading.Andy("")));
                                                } else if (opid == 39) {
                                                    // Sent with only the player's id; no stat value is
                                                    // passed here.
                                                    pc.sendPackets(new S_Bonusstats(pc.getId()));
                                                } else if (opid == 136) {
                                                    // The count is fixed at 1000 and the text comes from
                                                    // ConfigDoll_Chan.Andy.
                                                    pc.sendPackets(new S_ItemCount(pc.getId(), 1000, ConfigDoll_Chan.Andy("")));
                                                } else if (opid == 71) {
                                                    // Server message 96 is sent with a single Andy
                                                    // string as its argument.
                                                    pc.sendPackets(new S_ServerMessage(96, CharItemCrystalReading.Andy("")));
                                                } else if (opid == 219) {
                                                    // A yes/no prompt with the fixed message number 748;
                                                    // nothing in this method handles the player's
                                                    // answer.
                                                    pc.sendPackets(new S_Message_YN(748));
                                                } else if (opid == 245) {
                                                    // Built with no arguments, so the contents do not
                                                    // depend on the player.
                                                    pc.sendPackets(new S_IdentifyDesc());
                                                } else if (opid == 105) {
                                                    // Message number 552 with two Andy strings as its
                                                    // arguments.
                                                    pc.sendPackets(new S_BlueMessage(552, ConfigDoll_Chan.Andy(""), CharItemCrystalReading.Andy("")));
                                                } else if ((opid != 100) && (opid != 19)) {
                                                    // opid 100 and 19 send nothing.
                                                    if (opid == 40) {
                                                        // Sets the light value 20 on the player's own id.
                                                        pc.sendPackets(new S_Light(pc.getId(), 20));
                                                    } else if (opid == 115) {
                                                        // Sends the fixed weather value 19, only to this
                                                        // player.
                                                        pc.sendPackets(new S_Weather(19));
                                                    } else if (opid == 122) {
                                                        // turn through all eight headings
                                                        try {
                                                            // Each heading is stored on the player before the
                                                            // packet is built, because S_ChangeHeading reads the
                                                            // heading from pc. Eight packets with seven 500 ms
                                                            // pauses take about 3.5 seconds, and the player is
                                                            // left facing heading 7 afterwards.
                                                            pc.setHeading(0);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                            Thread.sleep(500L);

                                                            pc.setHeading(1);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                            Thread.sleep(500L);

                                                            pc.setHeading(2);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                            Thread.sleep(500L);

                                                            pc.setHeading(3);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                            Thread.sleep(500L);

                                                            pc.setHeading(4);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                            Thread.sleep(500L);

                                                            pc.setHeading(5);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                            Thread.sleep(500L);

                                                            pc.setHeading(6);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                            Thread.sleep(500L);

                                                            pc.setHeading(7);
                                                            pc.sendPackets(new S_ChangeHeading(pc));
                                                        } catch (InterruptedException e) {
                                                            // Unlike the other timed branches, an interrupt is
                                                            // caught here, so later headings are skipped and
                                                            // testOp returns normally instead of throwing.
                                                            e.printStackTrace();
                                                        }
                                                    } else if (opid != 76) {
                                                        // opid 76 sends nothing.
                                                        if (opid == 46) {
                                                            // Renames the player's own object on this client to
                                                            // the ConfigDoll_Chan.Andy text.
                                                            pc.sendPackets(new S_ChangeName(pc.getId(), ConfigDoll_Chan.Andy("")));
                                                        } else if (opid == 225) {
                                                            // Both arguments are fixed at 32767, so the values
                                                            // shown do not match the player's real HP.
                                                            pc.sendPackets(new S_HPUpdate(32767, 32767));
                                                        } else if (opid == 33) {
                                                            // Mirrors the 225 branch with the same fixed values,
                                                            // applied to MP.
                                                            pc.sendPackets(new S_MPUpdate(32767, 32767));
                                                        } else if ((opid != 206) && (opid != 123)) {
                                                            // opid 206 and 123 send nothing.
                                                            if (opid == 113) {
                                                                // Built with no arguments, unlike the neighbouring
                                                                // branches that pass the player's id.
                                                                pc.sendPackets(new S_Exp());
                                                            } else if (opid == 34) {
                                                                // Takes only the player's id; no lawful value is
                                                                // passed in.
                                                                pc.sendPackets(new S_Lawful(pc.getId()));
                                                            } else if (opid == 37) {
                                                                pc.sendPackets(new S_SPMR());
                                                            } else if (opid == 174) {
                                                                pc.sendPackets(new S_OwnCharAttrDef());
                                                            } else if (opid == 68) {
                                                                // S_Board gets the player's id as its only argument;
                                                                // S_BoardRead in the next branch takes no arguments.
                                                                pc.sendPackets(new S_Board(pc.getId()));
                                                            } else if (opid == 148) {
                                                                pc.sendPackets(new S_BoardRead());
                                                            } else if ((opid != 156) && (opid != 187)) {
                                                                // opid 156 and 187 send nothing.
                                                                if (opid == 165) {
                                                                    // Sends poison states 1, 2 and then 0, one second
                                                                    // apart, about two seconds in all.
                                                                    pc.sendPackets(new S_Poison(pc.getId(), 1));
                                                                    Thread.sleep(1000L);

                                                                    pc.sendPackets(new S_Poison(pc.getId(), 2));
                                                                    Thread.sleep(1000L);

                                                                    pc.sendPackets(new S_Poison(pc.getId(), 0));
                                                                } else if (opid == 67) {
                                                                    // Same timed pattern as the poison branch with brave
                                                                    // values 3, 5 and then 0.
                                                                    pc.sendPackets(new S_SkillBrave(pc.getId(), 3));
                                                                    Thread.sleep(1000L);

                                                                    pc.sendPackets(new S_SkillBrave(pc.getId(), 5));
                                                                    Thread.sleep(1000L);

                                                                    pc.sendPackets(new S_SkillBrave(pc.getId(), 0));
                                                                } else if (opid == 216) {
                                                                    // Fixed arguments 5 and 3600; nothing in this method
                                                                    // changes the player's real buffs.
                                                                    pc.sendPackets(new S_SkillIconShield(5, 3600));
                                                                } else {
                                                                    // opid 255 sends nothing.
                                                                    if (opid != 255) {
                                                                        if (opid == 11) {
                                                                            // For each known NPC, the NPC broadcasts a
                                                                            // true-target packet linking its own id, the
                                                                            // player's id and an Andy text.
                                                                            for (Iterator localIterator6 = iterator1 = pc.getKnownObjects().iterator(); localIterator6.hasNext(); localIterator6 = iterator1) {
                                                                                L1Object tempobj;
                                                                                if ((tempobj = (L1Object) iterator1.next()) instanceof L1NpcInstance) {
                                                                                    L1NpcInstance npc;
                                                                                    (npc = (L1NpcInstance) tempobj).broadcastPacketX8(new S_TrueTarget(npc
                                                                                            .getId(), pc.getId(), CharItemCrystalReading.Andy("")));
                                                                                }
                                                                            }
                                                                        } else if (opid == 126) {
                                                                            // Sends the icon for the player's id with the fixed
                                                                            // value 300.
                                                                            pc.sendPackets(new S_SkillIconBlessOfEva(pc.getId(), 300));
                                                                        } else {
                                                                            if (opid == 171) {
                                                                                // Sends value 1, waits one second, then sends value
                                                                                // 0.
                                                                                pc.sendPackets(new S_Invis(pc.getId(), 1));
                                                                                Thread.sleep(1000L);

                                                                                pc.sendPackets(new S_Invis(pc.getId(), 0));
                                                                            } else if (opid == 103) {
                                                                                // Steps through values 1, 2 and 3 and ends with 0,
                                                                                // one second apart, about three seconds in all.
                                                                                pc.sendPackets(new S_Liquor(pc.getId(), 1));
                                                                                Thread.sleep(1000L);

                                                                                pc.sendPackets(new S_Liquor(pc.getId(), 2));
                                                                                Thread.sleep(1000L);

                                                                                pc.sendPackets(new S_Liquor(pc.getId(), 3));
                                                                                Thread.sleep(1000L);

                                                                                pc.sendPackets(new S_Liquor(pc.getId(), 0));
                                                                            } else if (opid == 202) {
                                                                                // Fixed arguments 2 and true; the branch sends no
                                                                                // follow-up packet with other values.
                                                                                pc.sendPackets(new S_Paralysis(2, true));
                                                                            } else if (opid == 188) {
                                                                                // Uses the same fixed values 5 and 1800 as the
                                                                                // S_Strup branch below.
                                                                                pc.sendPackets(new S_Dexup(pc, 5, 1800));
                                                                            } else if (opid == 166) {
                                                                                pc.sendPackets(new S_Strup(pc, 5, 1800));
                                                                            } else if (opid == 47) {
                                                                                // Sends 1, 2 and then 0, one second apart, in the
                                                                                // same pattern as the poison branch.
                                                                                pc.sendPackets(new S_CurseBlind(1));
                                                                                Thread.sleep(1000L);

                                                                                pc.sendPackets(new S_CurseBlind(2));
                                                                                Thread.sleep(1000L);

                                                                                pc.sendPackets(new S_CurseBlind(0));
                                                                            } else if ((opid != 5) && (opid != 41) && (opid != 13)) {
                                                                                // opid 5, 41 and 13 send nothing.
                                                                                if (opid == 164) {
                                                                                    // i only mirrors skillnumber, so the loop checks
                                                                                    // skill numbers 0 through 299.
                                                                                    int i = 0;
                                                                                    int skillnumber = 0;

                                                                                    // remove every known skill first
                                                                                    while (i < 300) {
                                                                                        // A delete packet goes out only when a template
                                                                                        // exists for the number and its skill level is above
                                                                                        // zero; missing templates are skipped.
                                                                                        L1Skills skill = SkillsTable.get().getTemplate(skillnumber);
                                                                                        if ((skill != null) && (skill.getSkillLevel() > 0)) {
                                                                                            pc.sendPackets(new S_DelSkill(pc, skillnumber));
                                                                                        }
                                                                                        skillnumber++;

                                                                                        i = skillnumber;
                                                                                    }

                                                                                    // Pauses two seconds between the delete pass and the
                                                                                    // add pass.
                                                                                    Thread.sleep(2000L);

                                                                                    // Prints a marker line to standard output between
                                                                                    // the two passes.
                                                                                    System.out.println(ConfigDoll_Chan.Andy(""));

                                                                                    // then add the skill bits one at a time for each level
                                                                                    int apple = 1;
                                                                                    // One slot per index 0 to 27; each slot builds up
                                                                                    // its value separately.
                                                                                    int[] skillBits = new int[28];
                                                                                    i = skillnumber = 0;
                                                                                    // For each of the 28 indexes, apple takes the values
                                                                                    // 1, 2, 4 up to 128, so the slot sent grows 1, 3, 7,
                                                                                    // 15, 31, 63, 127 and 255. That is eight packets per
                                                                                    // index, 224 in all at 100 ms each, about 22.4
                                                                                    // seconds.
                                                                                    while (i < 28) {
                                                                                        while (apple < 255) {
                                                                                            skillBits[skillnumber] += apple;
                                                                                            // The running total is sent after every step rather
                                                                                            // than only at the end, so the client receives each
                                                                                            // partial value.
                                                                                            pc.sendPackets(new S_AddSkill(pc, skillnumber, skillBits[skillnumber]));

                                                                                            // Prints the bit just added and the slot's new total
                                                                                            // to standard output.
                                                                                            System.out.println(
                                                                                                    new StringBuilder(CharItemCrystalReading.Andy("")).append(apple).append(ConfigDoll_Chan.Andy("")).append(skillBits[skillnumber]).toString());

                                                                                            // Doubling moves apple to the next bit; after 128 it
                                                                                            // becomes 256, which ends the inner loop.
                                                                                            apple *= 2;

                                                                                            Thread.sleep(100L);
                                                                                        }

                                                                                        // The inner loop only exits with apple at 256, so
                                                                                        // this check always passes here and resets apple to
                                                                                        // 1 for the next index.
                                                                                        if (apple >= 255) {
                                                                                            apple = 1;
                                                                                        }
                                                                                        // skillnumber is reused here as the slot index and i
                                                                                        // mirrors it, so the outer loop ends after index 27.
                                                                                        skillnumber++;

                                                                                        i = skillnumber;
                                                                                    }
                                                                                } else if (opid == 160) {
                                                                                    // Runs the same delete pass as the 164 branch
                                                                                    // without the add pass.
                                                                                    int i = 0;
                                                                                    int skillnumber = 0;

                                                                                    while (i < 300) {
                                                                                        L1Skills skill = SkillsTable.get().getTemplate(skillnumber);
                                                                                        if ((skill != null) && (skill.getSkillLevel() > 0)) {
                                                                                            pc.sendPackets(new S_DelSkill(pc, skillnumber));
                                                                                        }
                                                                                        skillnumber++;

                                                                                        // The 10 ms pause runs for every number even when
                                                                                        // nothing is sent, so the 300 checks take at least
                                                                                        // three seconds.
                                                                                        Thread.sleep(10L);

                                                                                        i = skillnumber;
                                                                                    }
                                                                                } else if ((opid != 176) && (opid != 92)) {
                                                                                    // opid 176 and 92 send nothing.
                                                                                    if (opid == 83) {
                                                                                        // Collects only the qualifying weapons to send to
                                                                                        // the client.
                                                                                        List list = new ArrayList();

                                                                                        // weapons that can still be repaired
                                                                                        List items = pc.getInventory().getItems();
                                                                                        L1ItemInstance l1iteminstance;
                                                                                        for (Iterator localIterator7 = iterator1 = items.iterator(); localIterator7.hasNext(); localIterator7 = iterator1) {
                                                                                            // Only items whose type2 is 1 are examined further;
                                                                                            // every other type leaves the switch without being
                                                                                            // added.
                                                                                            switch ((l1iteminstance = (L1ItemInstance) iterator1.next())
                                                                                                    .getItem().getType2()) {
                                                                                                case 1:
                                                                                                    // An item of that type with durability zero is left
                                                                                                    // out, so only items with durability above zero
                                                                                                    // appear in the list.
                                                                                                    if (l1iteminstance
                                                                                                            .get_durability() > 0) {
                                                                                                        list.add(l1iteminstance);
                                                                                                    }
                                                                            }
                                                                                        }

                                                                                        // The list is sent even when empty, so the client
                                                                                        // always gets a reply.
                                                                                        pc.sendPackets(new S_FixWeaponList(list));
                                                                                    } else if ((opid != 65) && (opid != 70)) {
                                                                                        // opid 65 and 70 send nothing.
                                                                                        if (opid == 52) {
                                                                                            // The trade partner name comes from
                                                                                            // CharItemCrystalReading.Andy.
                                                                                            String target = CharItemCrystalReading.Andy("");

                                                                                            S_Trade pkt = new S_Trade(target);
                                                                                            pc.sendPackets(pkt);
                                                                                        } else if (opid == 112) {
                                                                                            // The status value is fixed at 1.
                                                                                            int num = 1;
                                                                                            S_TradeStatus pkt = new S_TradeStatus(num);
                                                                                            pc.sendPackets(pkt);
                                                                                        } else if (opid == 35) {
                                                                                            // Built with no arguments, so no item from the
                                                                                            // player's inventory is added.
                                                                                            S_TradeAddItem pkt = new S_TradeAddItem();
                                                                                            pc.sendPackets(pkt);
                                                                                        } else if ((opid != 140) && (opid != 36) && (opid != 22) && (opid != 56) && (opid != 241)) {
                                                                                            // opid 140, 36, 22, 56 and 241 send nothing.
                                                                                            if (opid == 236) {
                                                                                                // Uses the player's id as the only argument, as do
                                                                                                // the next two branches.
                                                                                                pc.sendPackets(new S_SelectTarget(pc.getId()));
                                                                                            } else if (opid == 4) {
                                                                                                pc.sendPackets(new S_Deposit(pc.getId()));
                                                                                            } else if (opid == 141) {
                                                                                                // The amount is a fixed long value and does not come
                                                                                                // from the player's funds.
                                                                                                long gam = 1234567L;
                                                                                                pc.sendPackets(new S_Drawal(pc.getId(), gam));
                                                                                            } else if (opid == -123) {
                                                                                                // This branch is matched by a negative value; the
                                                                                                // packet is built from the whole player object.
                                                                                                pc.sendPackets(new S_HireSoldier(pc));
                                                                                            } else if (opid == 185) {
                                                                                                // Takes only the player's id; no rate value is
                                                                                                // passed in.
                                                                                                S_TaxRate pkt = new S_TaxRate(pc.getId());
                                                                                                pc.sendPackets(pkt);
                                                                                            } else if (opid == 231) {
                                                                                                // The constructor gets the literal 231, the same
                                                                                                // number as the opcode tested here.
                                                                                                pc.sendPackets(new S_WarTime(231));
                                                                                            } else if (opid != 90) {
                                                                                                // opid 90 sends nothing.
                                                                                                if (opid == 230) {
                                                                                                    // Each known NPC broadcasts a change-shape packet
                                                                                                    // built from the player, that NPC and the fixed
                                                                                                    // value 1080.
                                                                                                    for (Iterator localIterator8 = iterator1 = pc.getKnownObjects().iterator(); localIterator8.hasNext(); localIterator8 = iterator1) {
                                                                                                        L1Object tempobj;
                                                                                                        if ((tempobj = (L1Object) iterator1.next()) instanceof L1NpcInstance) {
                                                                                                            L1NpcInstance npc;
                                                                                                            (npc = (L1NpcInstance) tempobj).broadcastPacketX8(new S_ChangeShape(pc, npc, 1080));
                                                                                                        }
                                                                                                    }
                                                                                                } else {
                                                                                                    if (opid != 59) {
                                                                                                        // opid 59 sends nothing; -110 sends a single
                                                                                                        // S_ChatOut built from the player.
                                                                                                        if (opid == -110) {
                                                                                                            pc.sendPackets(new S_ChatOut(pc));
                                                                                                        } else if (opid != 88) {
                                                                                                            if (opid != 0) {
                                                                                                                if (opid != -71) {
                                                                                                                    // opid 0 and -71 send nothing; opid 89 is the last
                                                                                                                    // value this chain acts on.
                                                                                                                    if (opid == 89) {
                                                                                                                        // Sends ten item-error packets with 250 ms after
                                                                                                                        // each, about 2.5 seconds in all.
                                                                                                                        int i = 0;
                                                                                                                        int skillnumber = 0;

                                                                                                                        // error codes 0 to 9
                                                                                                                        while (i < 10) {
                                                                                                                            S_ItemError e = new S_ItemError(skillnumber);
                                                                                                                            pc.sendPackets(e);
                                                                                                                            Thread.sleep(250L);
                                                                                                                            skillnumber++;
                                                                                                                            // i mirrors skillnumber, so the loop ends after code
                                                                                                                            // 9 is sent.
                                                                                                                            i = skillnumber;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Broadcasts one S_CastleMaster packet to every player in World, with opid as its first
     * argument and the caller's id as its second. For opid 3 every client receives the packet with
     * the value 3 and the caller's id.
     */
    public static void testOpA(L1PcInstance pc, int opid) throws Exception {
        // Any exception from building or broadcasting is caught and logged here, so despite the
        // throws clause this method does not pass exceptions on to the caller.
        try {
            World.get().broadcastPacketToAll(new S_CastleMaster(opid, pc.getId()));
            // Prints the opcode, an Andy separator text and the player's id to standard output
            // after the broadcast; it is skipped if the broadcast throws.
            System.out.println(opid + ConfigDoll_Chan.Andy("") + pc.getId());
        } catch (Exception e) {
            // The exception is logged with its stack trace through the class logger, and the
            // method then returns normally.
            log.error(e.getLocalizedMessage(), e);
        }
    }
}
