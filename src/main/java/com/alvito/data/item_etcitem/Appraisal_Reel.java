/*
 * Marks an item the player holds as identified, sends the player text messages about it, and then
 * removes one unit of the item that was used. execute reads the target's object id from data[0]
 * and looks it up in the player's inventory. If the target is not there, execute stops at once. Up
 * to three message blocks then run in a fixed order: bonus tables from ConfigDoubleDmg, armor-set
 * pieces and get_mode() values when ConfigWeaponArmor.ARMOR_MSG is set, and the item's description
 * caption. S_IdentifyDesc is sent on every path that finds the target, and the removal of the used
 * item is always the last step.
 */
package com.alvito.data.item_etcitem;

import com.alvito.config.ConfigDayReward14;
import com.alvito.config.ConfigDoubleDmg;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.data.item_armor.set.ArmorSet;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.serverpackets.S_IdentifyDesc;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1Exp;
import com.alvito.server.templates.L1Item;

import java.util.Iterator;

/**
 * 識別卷軸
 */
public class Appraisal_Reel extends ItemExecutor {

    /**
     * The constructor is private, so instances come only from get(). The class declares no fields,
     * so every instance behaves the same and holds no state between calls.
     */
    private Appraisal_Reel() {
    }

    /**
     * Builds a new instance on each call instead of returning a shared one. This works because
     * execute keeps all of its working values in locals.
     */
    public static ItemExecutor get() {
        return new Appraisal_Reel();
    }

    /**
     * 物品使用法
     */
    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {

        // data[0] holds the object id of the item to act on. data needs at least one element, or
        // this read throws ArrayIndexOutOfBoundsException before anything is changed or sent.
        final int itemObjid = data[0];

        // The lookup uses this player's own inventory, so only an item the player holds can be
        // targeted, even if the id belongs to an object somewhere else.
        final L1ItemInstance item2 = pc.getInventory().getItem(itemObjid);

        // When the player holds no item with that id, execute returns here. Nothing is sent and
        // the used item is not removed, because removal happens only at the end.
        if (item2 == null) {
            return;
        }

        // The identify step runs once per item. A target that is already identified skips the flag
        // change and the inventory update, but it still goes through every message block below and
        // still uses up one unit of the used item.
        if (item2.isIdentified() == false) {
            item2.setIdentified(true);
            // The inventory update has to come after setIdentified so that it carries the new
            // flag. The meaning of the argument 2 is set by updateItem, not here.
            pc.getInventory().updateItem(item2, 2);
        }

        // getOverSafeDmg() chooses the table to list. A value of 1 lists the twenty OverSafe
        // pairs, 2 lists the Enchant pairs from 07 to 30, and any other positive value sends only
        // the heading line. Zero or a negative value skips the whole block.
        if (item2.getItem().getOverSafeDmg() > 0) {
            // None of the ConfigDoubleDmg values is read or sent unless ConfigDoubleDmg.Open is
            // set, even for an item whose getOverSafeDmg() is positive.
            if (ConfigDoubleDmg.Open) {

                // Each Dmg setting is multiplied by 100 and floored, and stays a double. For
                // example, 0.155 becomes 15.5, is floored to 15.0, and shows as "15.0". A setting
                // of 0.004 becomes 0.4 and floors to 0.0, so it fails the later > 0 test and its
                // line is not sent.
                final double OverSafe_Dmg_01 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_01 * 100));
                final double OverSafe_Dmg_02 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_02 * 100));
                final double OverSafe_Dmg_03 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_03 * 100));
                final double OverSafe_Dmg_04 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_04 * 100));

                // These values are scaled the same way. A negative setting such as -0.01 becomes
                // -1.0 and is never shown, because every send below checks > 0.
                final double OverSafe_Dmg_05 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_05 * 100));
                final double OverSafe_Dmg_06 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_06 * 100));
                final double OverSafe_Dmg_07 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_07 * 100));
                final double OverSafe_Dmg_08 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_08 * 100));
                final double OverSafe_Dmg_09 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_09 * 100));
                final double OverSafe_Dmg_10 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_10 * 100));

                // The OverSafe values run from 01 to 20. Each Dmg value pairs with the WSR value
                // of the same number, and case 1 sends each pair together.
                final double OverSafe_Dmg_11 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_11 * 100));
                final double OverSafe_Dmg_12 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_12 * 100));
                final double OverSafe_Dmg_13 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_13 * 100));
                final double OverSafe_Dmg_14 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_14 * 100));
                final double OverSafe_Dmg_15 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_15 * 100));
                final double OverSafe_Dmg_16 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_16 * 100));
                final double OverSafe_Dmg_17 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_17 * 100));
                final double OverSafe_Dmg_18 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_18 * 100));
                final double OverSafe_Dmg_19 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_19 * 100));
                final double OverSafe_Dmg_20 = (Math.floor(ConfigDoubleDmg.OverSafe_Dmg_20 * 100));

                // The WSR values are ints copied unchanged from ConfigDoubleDmg, with no scaling.
                // A zero or negative setting hides that line, because it is sent only when greater
                // than zero.
                final int OverSafe_WSR_01 = ConfigDoubleDmg.OverSafe_WSR_01;
                final int OverSafe_WSR_02 = ConfigDoubleDmg.OverSafe_WSR_02;
                final int OverSafe_WSR_03 = ConfigDoubleDmg.OverSafe_WSR_03;
                final int OverSafe_WSR_04 = ConfigDoubleDmg.OverSafe_WSR_04;

                final int OverSafe_WSR_05 = ConfigDoubleDmg.OverSafe_WSR_05;
                final int OverSafe_WSR_06 = ConfigDoubleDmg.OverSafe_WSR_06;
                final int OverSafe_WSR_07 = ConfigDoubleDmg.OverSafe_WSR_07;
                final int OverSafe_WSR_08 = ConfigDoubleDmg.OverSafe_WSR_08;
                final int OverSafe_WSR_09 = ConfigDoubleDmg.OverSafe_WSR_09;
                final int OverSafe_WSR_10 = ConfigDoubleDmg.OverSafe_WSR_10;

                final int OverSafe_WSR_11 = ConfigDoubleDmg.OverSafe_WSR_11;
                final int OverSafe_WSR_12 = ConfigDoubleDmg.OverSafe_WSR_12;
                final int OverSafe_WSR_13 = ConfigDoubleDmg.OverSafe_WSR_13;
                final int OverSafe_WSR_14 = ConfigDoubleDmg.OverSafe_WSR_14;
                final int OverSafe_WSR_15 = ConfigDoubleDmg.OverSafe_WSR_15;
                final int OverSafe_WSR_16 = ConfigDoubleDmg.OverSafe_WSR_16;
                final int OverSafe_WSR_17 = ConfigDoubleDmg.OverSafe_WSR_17;
                final int OverSafe_WSR_18 = ConfigDoubleDmg.OverSafe_WSR_18;
                final int OverSafe_WSR_19 = ConfigDoubleDmg.OverSafe_WSR_19;
                final int OverSafe_WSR_20 = ConfigDoubleDmg.OverSafe_WSR_20;

                // The Enchant values run from 07 to 30, which is 24 in each group. All of them are
                // read before the switch, so they are loaded even when case 1 or no case is taken.
                final int Enchant_WSR_07 = ConfigDoubleDmg.Enchant_WSR_07;
                final int Enchant_WSR_08 = ConfigDoubleDmg.Enchant_WSR_08;
                final int Enchant_WSR_09 = ConfigDoubleDmg.Enchant_WSR_09;
                final int Enchant_WSR_10 = ConfigDoubleDmg.Enchant_WSR_10;

                final int Enchant_WSR_11 = ConfigDoubleDmg.Enchant_WSR_11;
                final int Enchant_WSR_12 = ConfigDoubleDmg.Enchant_WSR_12;
                final int Enchant_WSR_13 = ConfigDoubleDmg.Enchant_WSR_13;
                final int Enchant_WSR_14 = ConfigDoubleDmg.Enchant_WSR_14;
                final int Enchant_WSR_15 = ConfigDoubleDmg.Enchant_WSR_15;
                final int Enchant_WSR_16 = ConfigDoubleDmg.Enchant_WSR_16;
                final int Enchant_WSR_17 = ConfigDoubleDmg.Enchant_WSR_17;
                final int Enchant_WSR_18 = ConfigDoubleDmg.Enchant_WSR_18;
                final int Enchant_WSR_19 = ConfigDoubleDmg.Enchant_WSR_19;
                final int Enchant_WSR_20 = ConfigDoubleDmg.Enchant_WSR_20;

                final int Enchant_WSR_21 = ConfigDoubleDmg.Enchant_WSR_21;
                final int Enchant_WSR_22 = ConfigDoubleDmg.Enchant_WSR_22;
                final int Enchant_WSR_23 = ConfigDoubleDmg.Enchant_WSR_23;
                final int Enchant_WSR_24 = ConfigDoubleDmg.Enchant_WSR_24;
                final int Enchant_WSR_25 = ConfigDoubleDmg.Enchant_WSR_25;
                final int Enchant_WSR_26 = ConfigDoubleDmg.Enchant_WSR_26;
                final int Enchant_WSR_27 = ConfigDoubleDmg.Enchant_WSR_27;
                final int Enchant_WSR_28 = ConfigDoubleDmg.Enchant_WSR_28;
                final int Enchant_WSR_29 = ConfigDoubleDmg.Enchant_WSR_29;
                final int Enchant_WSR_30 = ConfigDoubleDmg.Enchant_WSR_30;

                // The Enchant Dmg values use the same ×100 and floor step as the OverSafe ones.
                // For example, 0.2 becomes 20.0, and a setting below 0.01 floors to 0.0 and is
                // skipped.
                final double Enchant_Dmg_07 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_07 * 100));
                final double Enchant_Dmg_08 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_08 * 100));
                final double Enchant_Dmg_09 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_09 * 100));
                final double Enchant_Dmg_10 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_10 * 100));

                final double Enchant_Dmg_11 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_11 * 100));
                final double Enchant_Dmg_12 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_12 * 100));
                final double Enchant_Dmg_13 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_13 * 100));
                final double Enchant_Dmg_14 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_14 * 100));
                final double Enchant_Dmg_15 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_15 * 100));

                // These are floored doubles, so the text keeps the decimal part. For example, 0.3
                // gives 30.0 and shows as "30.0", not "30".
                final double Enchant_Dmg_16 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_16 * 100));
                final double Enchant_Dmg_17 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_17 * 100));
                final double Enchant_Dmg_18 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_18 * 100));
                final double Enchant_Dmg_19 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_19 * 100));
                final double Enchant_Dmg_20 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_20 * 100));

                final double Enchant_Dmg_21 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_21 * 100));
                final double Enchant_Dmg_22 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_22 * 100));
                final double Enchant_Dmg_23 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_23 * 100));
                final double Enchant_Dmg_24 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_24 * 100));
                final double Enchant_Dmg_25 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_25 * 100));

                final double Enchant_Dmg_26 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_26 * 100));
                final double Enchant_Dmg_27 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_27 * 100));
                final double Enchant_Dmg_28 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_28 * 100));
                final double Enchant_Dmg_29 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_29 * 100));
                final double Enchant_Dmg_30 = (Math.floor(ConfigDoubleDmg.Enchant_Dmg_30 * 100));

                // This heading goes out for every item that gets this far, whatever
                // getOverSafeDmg() returns. A value other than 1 or 2 therefore produces this
                // heading and nothing else. The text comes from ConfigDayReward14.Andy.
                pc.sendPackets(new A_ColorMessage(15, ConfigDayReward14.Andy("")));

                // The switch has no default branch. Any value other than 1 or 2 leaves it without
                // sending another line.
                switch (item2.getItem().getOverSafeDmg()) {
                    case 1:
                        // The body of this for (;;) ends in an unconditional break, so it runs
                        // exactly once and acts as a plain block. The break after it then leaves
                        // the switch.
                        for (;;) {
                            // Each level sends its Dmg line before its WSR line, from level 01 up
                            // to 20. A line is an L1Exp.Andy prefix, the number, and a
                            // ConfigDayReward14.Andy suffix. With OverSafe_Dmg_01 = 12.0 and
                            // OverSafe_WSR_01 = 0, level 01 sends one line showing "12.0".
                            if (OverSafe_Dmg_01 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_01 + ConfigDayReward14.Andy("")));
                            }
                            // An int joins the string without a decimal part, so a WSR of 5 shows
                            // as "5", while a Dmg value such as 12.0 keeps its ".0".
                            if (OverSafe_WSR_01 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_01 + ConfigDayReward14.Andy("")));
                            }
                            // Levels are checked on their own, so a zero at level 02 does not stop
                            // levels 03 to 20. Every level whose value is positive is listed.
                            if (OverSafe_Dmg_02 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_02 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_02 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_02 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_03 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_03 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_03 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_03 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_04 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_04 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_04 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_04 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_05 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_05 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_05 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_05 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_06 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_06 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_06 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_06 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_07 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_07 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_07 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_07 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_08 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_08 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_08 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_08 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_09 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_09 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_09 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_09 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_10 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_10 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_10 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_10 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_11 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_11 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_11 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_11 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_12 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_12 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_12 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_12 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_13 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_13 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_13 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_13 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_14 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_14 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_14 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_14 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_15 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_15 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_15 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_15 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_16 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_16 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_16 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_16 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_17 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_17 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_17 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_17 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_18 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_18 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_18 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_18 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_19 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_19 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_19 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_19 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_Dmg_20 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_Dmg_20 + ConfigDayReward14.Andy("")));
                            }
                            if (OverSafe_WSR_20 > 0) {
                                pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + OverSafe_WSR_20 + ConfigDayReward14.Andy("")));
                            }
                            break;
                        }
                        // Without this break, case 1 would fall through into case 2 and send the
                        // Enchant lines as well.
                        break;
                    // Case 2 lists the Enchant pairs from 07 to 30 in the same Dmg-then-WSR order,
                    // with each check written out directly and no inner loop.
                    case 2:
                        // The Enchant numbering begins at 07. No Enchant value below 07 is read
                        // anywhere in this method.
                        if (Enchant_Dmg_07 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_07 + ConfigDayReward14.Andy("")));
                        }
                        // WSR lines here follow the same > 0 rule. A level whose Dmg and WSR are
                        // both zero or below sends nothing and leaves no gap marker.
                        if (Enchant_WSR_07 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_07 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_08 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_08 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_08 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_08 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_09 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_09 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_09 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_09 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_10 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_10 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_10 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_10 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_11 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_11 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_11 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_11 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_12 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_12 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_12 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_12 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_13 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_13 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_13 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_13 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_14 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_14 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_14 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_14 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_15 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_15 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_15 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_15 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_16 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_16 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_16 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_16 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_17 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_17 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_17 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_17 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_18 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_18 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_18 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_18 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_19 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_19 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_19 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_19 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_20 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_20 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_20 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_20 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_21 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_21 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_21 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_21 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_22 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_22 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_22 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_22 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_23 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_23 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_23 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_23 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_24 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_24 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_24 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_24 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_25 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_25 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_25 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_25 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_26 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_26 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_26 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_26 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_27 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_27 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_27 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_27 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_28 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_28 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_28 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_28 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_29 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_29 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_29 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_29 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_Dmg_30 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_Dmg_30 + ConfigDayReward14.Andy("")));
                        }
                        if (Enchant_WSR_30 > 0) {
                            pc.sendPackets(new S_ServerMessage(L1Exp.Andy("") + Enchant_WSR_30 + ConfigDayReward14.Andy("")));
                        }
                        // This is the last case, so removing this break changes nothing now. A
                        // case added below it would otherwise also be reached from case 2.
                        break;
                }
            }
        }

        // The set listing depends only on ConfigWeaponArmor.ARMOR_MSG and not on the
        // ConfigDoubleDmg block above. Both blocks, either one, or neither may send lines.
        if (ConfigWeaponArmor.ARMOR_MSG) {

            // The par values start at zero and are filled only when a matching set is found. There
            // is no par9. If no set matches, these zeros are never used.
            int par1 = 0;
            int par2 = 0;
            int par3 = 0;
            int par4 = 0;
            int par5 = 0;
            int par6 = 0;
            int par7 = 0;
            int par8 = 0;
            int par10 = 0;
            int par11 = 0;
            int par12 = 0;
            int par13 = 0;
            int par14 = 0;
            int par15 = 0;
            int par16 = 0;
            int par17 = 0;
            int par18 = 0;
            int par19 = 0;
            int par20 = 0;
            int par21 = 0;
            int par22 = 0;
            int par23 = 0;
            int par24 = 0;
            int par25 = 0;
            int par26 = 0;
            int par27 = 0;
            int par28 = 0;
            int par29 = 0;

            // Every key in ArmorSet.getAllSet() is checked. If the item belongs to more than one
            // set, the whole listing below, pieces and bonus lines, is sent once for each matching
            // set.
            for (final Iterator<Integer> iter = ArmorSet.getAllSet().keySet().iterator(); iter.hasNext();) {
                final Integer id = iter.next();
                // The set is fetched with a second getAllSet() call by key instead of by walking
                // the entries. This relies on the key the iterator just returned still mapping to
                // a set.
                final ArmorSet armorSet = ArmorSet.getAllSet().get(id);
                // Membership is tested with the item's template id from getItemId(), not its
                // object id, so every copy of the same item matches the same sets.
                if (armorSet.isPartOfSet(item2.getItemId())) {

                    // get_mode() must return at least 30 elements, because indexes up to 29 are
                    // read. A shorter array throws ArrayIndexOutOfBoundsException. The values come
                    // from the item template, so each matching set shows the same numbers.
                    par1 = (item2.getItem().get_mode()[0]);
                    par2 = (item2.getItem().get_mode()[1]);
                    par3 = (item2.getItem().get_mode()[2]);
                    par4 = (item2.getItem().get_mode()[3]);

                    par5 = (item2.getItem().get_mode()[4]);
                    par6 = (item2.getItem().get_mode()[5]);
                    par7 = (item2.getItem().get_mode()[6]);
                    par8 = (item2.getItem().get_mode()[7]);
                    // mode[8] and mode[9] are not shown
                    par10 = (item2.getItem().get_mode()[10]);
                    // Indexes 10 to 29 map one to one onto par10 to par29. The order they are sent
                    // in below is set separately from this assignment order.
                    par11 = (item2.getItem().get_mode()[11]);
                    par12 = (item2.getItem().get_mode()[12]);
                    par13 = (item2.getItem().get_mode()[13]);
                    par14 = (item2.getItem().get_mode()[14]);
                    par15 = (item2.getItem().get_mode()[15]);
                    par16 = (item2.getItem().get_mode()[16]);
                    par17 = (item2.getItem().get_mode()[17]);
                    par18 = (item2.getItem().get_mode()[18]);
                    par19 = (item2.getItem().get_mode()[19]);
                    par20 = (item2.getItem().get_mode()[20]);
                    par21 = (item2.getItem().get_mode()[21]);
                    par22 = (item2.getItem().get_mode()[22]);
                    par23 = (item2.getItem().get_mode()[23]);
                    par24 = (item2.getItem().get_mode()[24]);
                    par25 = (item2.getItem().get_mode()[25]);
                    par26 = (item2.getItem().get_mode()[26]);
                    par27 = (item2.getItem().get_mode()[27]);
                    par28 = (item2.getItem().get_mode()[28]);
                    par29 = (item2.getItem().get_mode()[29]);

                    // get_ids() gives the template ids of the set's pieces. They are listed in
                    // array order, numbered from 1. An empty array gives a piece list with no
                    // lines between the two headings.
                    final int[] Armor_IDs = armorSet.get_ids();
                    // The line with argument 15 comes before the piece list. The second line with
                    // argument 15, sent after the list, opens the bonus lines. This is the same
                    // pattern of 15 before a group and 17 within it that is used throughout.
                    pc.sendPackets(new A_ColorMessage(15, L1Exp.Andy("")));
                    // length counts the pieces and also gives the number shown on each line. It is
                    // declared outside the loop but not read after it.
                    int length = 0;
                    for (; length < Armor_IDs.length; length++) {
                        // Each piece id is turned into its template through ItemTable so the
                        // piece's name can be shown.
                        final L1Item item_qz = ItemTable.get().getTemplate(Armor_IDs[length]);
                        // Java evaluates from left to right, so length + 1 is added as ints before
                        // any string joins in. A three-piece set is therefore numbered 1, 2 and 3,
                        // not "01", "11" and "21".
                        pc.sendPackets(new A_ColorMessage(17, length + 1 + ConfigDayReward14.Andy("") + item_qz.getName() + L1Exp.Andy("")));
                    }

                    // This heading is sent once per matching set, even if every par value is zero.
                    // In that case it is followed only by the par26 line and the extra line at the
                    // end.
                    pc.sendPackets(new A_ColorMessage(15, ConfigDayReward14.Andy("")));

                    // Bonus lines come in a fixed order that differs from index order: 1, 2, 5, 3,
                    // 4, 6, 7, 8, then 27, 28, 29, 10, 14, 12, 11, 13, 19, 16, 17, 15, 20, 18, and
                    // 21 to 25. Only values above zero send a line.
                    if (par1 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par1 + ConfigDayReward14.Andy("")));
                    }
                    if (par2 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par2 + ConfigDayReward14.Andy("")));
                    }
                    // par5 is sent between par2 and par3. Changing this order changes what the
                    // player sees, but not which values are sent.
                    if (par5 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par5 + ConfigDayReward14.Andy("")));
                    }
                    if (par3 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par3 + ConfigDayReward14.Andy("")));
                    }
                    if (par4 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par4 + ConfigDayReward14.Andy("")));
                    }
                    if (par6 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par6 + ConfigDayReward14.Andy("")));
                    }
                    if (par7 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par7 + ConfigDayReward14.Andy("")));
                    }
                    if (par8 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par8 + ConfigDayReward14.Andy("")));
                    }

                    // par27 to par29 come right after par8 and before par10. This keeps them in
                    // the first part of the list even though their indexes are the highest.
                    if (par27 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par27 + ConfigDayReward14.Andy("")));
                    }
                    if (par28 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par28 + ConfigDayReward14.Andy("")));
                    }
                    if (par29 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par29 + ConfigDayReward14.Andy("")));
                    }
                    // From here the order jumps around: 10, 14, 12, 11, 13, then 19, 16, 17, 15,
                    // 20, 18. Each line still needs its own value to be positive.
                    if (par10 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par10 + ConfigDayReward14.Andy("")));
                    }
                    if (par14 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par14 + ConfigDayReward14.Andy("")));
                    }
                    if (par12 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par12 + ConfigDayReward14.Andy("")));
                    }
                    if (par11 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par11 + ConfigDayReward14.Andy("")));
                    }
                    if (par13 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par13 + ConfigDayReward14.Andy("")));
                    }
                    if (par19 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par19 + ConfigDayReward14.Andy("")));
                    }
                    if (par16 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par16 + ConfigDayReward14.Andy("")));
                    }
                    if (par17 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par17 + ConfigDayReward14.Andy("")));
                    }
                    if (par15 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par15 + ConfigDayReward14.Andy("")));
                    }
                    if (par20 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par20 + ConfigDayReward14.Andy("")));
                    }
                    if (par18 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par18 + ConfigDayReward14.Andy("")));
                    }
                    // par21 to par25 are sent in plain index order, each with the same prefix,
                    // number and suffix pattern as the lines above.
                    if (par21 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par21 + ConfigDayReward14.Andy("")));
                    }
                    if (par22 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par22 + ConfigDayReward14.Andy("")));
                    }
                    if (par23 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par23 + ConfigDayReward14.Andy("")));
                    }
                    if (par24 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par24 + ConfigDayReward14.Andy("")));
                    }
                    if (par25 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + par25 + ConfigDayReward14.Andy("")));
                    }
                    // par26 is handled differently from the others. Its value is not put into the
                    // text. Instead, exactly one of two fixed lines is sent, depending on whether
                    // par26 is positive.
                    if (par26 > 0) {
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("")));
                    } else {
                        // This fixed line goes out whenever par26 is zero or negative, so each
                        // matching set always ends its bonus list with one line from this pair.
                        pc.sendPackets(new A_ColorMessage(17, ConfigDayReward14.Andy("")));
                    }

                    // no bonus at all
                    if (par1 + par2 + par5 + par3 + par4 + par6 + par7 + par8 + par28 + par27 + par14 + par12 + par11
                            + par13 + par19 + par16 + par17 + par15 + par20 + par18 + par29 + par26 + par21 + par22
                            + par23 + par24 + par25 + par10 == 0) {
                        // When every par value is zero, the sum is 0 and this extra line follows
                        // the par26 line. With all values at zero, no numbered bonus line was sent
                        // above.
                        pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("")));
                    }

                }
            }

        }

        // The description packet is built from item2 after its identified flag was set above. It
        // is sent whether or not either config block ran.
        pc.sendPackets(new S_IdentifyDesc(item2));

        // The name read here becomes the heading line for the caption that follows.
        final String text11 = item2.getItem().getName();
        final String itemDescCaption = item2.getItem().getItemDescCaption();
        // A caption is sent only for items whose getItemDescId() is 0. An item with a nonzero id
        // gets no caption here, even if it has one.
        if (item2.getItem().getItemDescId() == 0) {
            // The null check comes first, so equals is never called on null. A caption that is
            // null or empty sends nothing.
            if (itemDescCaption != null && !itemDescCaption.equals("")) {
                // The name line (argument 15) is sent before the caption line (argument 17),
                // following the same heading-then-detail order as above.
                pc.sendPackets(new A_ColorMessage(15, text11 + ConfigDayReward14.Andy("")));
                pc.sendPackets(new A_ColorMessage(17, L1Exp.Andy("") + itemDescCaption + ConfigDayReward14.Andy("")));
            }
        }

        // One unit is removed from item, the item that was used, not from the target. This is the
        // last step, so the one early return above leaves it untouched, while any target that is
        // found costs a unit even when no message block ran.
        pc.getInventory().removeItem(item, 1L);

    }


}
