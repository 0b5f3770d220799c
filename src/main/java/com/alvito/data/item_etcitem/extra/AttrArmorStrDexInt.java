/*
 * Applies a one-use stone to an unequipped item in the player's inventory, raising or lowering by
 * one, at random, one of six bonus values held in an L1ItemPower_bless record: strength,
 * dexterity, intelligence, physical, ranged and magic damage. set_set fills the raise chance, the
 * lowering threshold and the tier from a configuration array, and execute reads them. The tier
 * decides which item use types the stone accepts, then one bonus is picked with equal odds and
 * kept within -5 to 5. After a roll the stone is removed, the record is attached to the item and
 * written through CharItemBlessReading, and the client receives a refreshed item status.
 */
package com.alvito.data.item_etcitem.extra;

import com.alvito.config.ConfigDayReward02;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.ItemUpTable;
import com.alvito.server.datatables.lock.CharItemBlessReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ItemStatus;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1ItemPower_bless;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 物品裝備屬性強化石
 *
 */
public class AttrArmorStrDexInt extends ItemExecutor {

    /**
     * 增加屬性機率(%)
     */
    private int increaseRate = -1;

    /**
     * 減少屬性判定門檻
     */
    private int decreaseRate = -1;

    /**
     * 裝備階段
     */
    private int tier = 0;


    /**
     * Shared by every instance of this executor, so all stones of this kind draw from one
     * generator.
     */
    private static Random random = new Random();

    private static final Log _log = LogFactory.getLog(AttrArmorStrDexInt.class);

    /**
     * Reads set[1], set[2] and set[3] as raise percent, lowering threshold and tier; set[0] is not
     * read here. A parse error or a short array is swallowed, and fields parsed before the failure
     * keep their new values. For example, with set[3] missing both rates are set while tier stays
     * 0, so execute falls into the default branch of the tier switch.
     */
    @Override
    public void set_set(final String[] set) {
        try {
            increaseRate = Integer.parseInt(set[1]);
            decreaseRate = Integer.parseInt(set[2]);
            tier = Integer.parseInt(set[3]);
        } catch (Exception e) {
        }
    }

    /**
     * 取得執行實例
     */
    public static ItemExecutor get() {
        // Builds a new instance on each call, so the configured rates and tier belong to that
        // instance alone.
        return new AttrArmorStrDexInt();
    }

    @Override
    public void execute(final int[] data, final L1PcInstance pc, final L1ItemInstance item) {
        // data[0] is the object id of the target item, while item is the stone being used.
        final int itemObj = data[0];
        final L1ItemInstance useItem = pc.getInventory().getItem(itemObj);
        if (useItem == null) {
            return;
        }
        // Equipped items are refused before any roll, and the stone is kept.
        if (useItem.isEquipped()) {
            pc.sendPackets(new S_ServerMessage(ItemUpTable.decrypt("")));
            return;
        }
        // If either rate was never configured, the fields are set to 50 and 33 and an error with
        // the stone's item id is logged, but this call still returns with no effect. Later calls
        // on the same instance see the filled values and proceed.
        if ((increaseRate == -1) || (decreaseRate == -1)) {
            increaseRate = 50;
            decreaseRate = 33;
            final int itemId = item.getItemId();
            _log.error(ConfigDayReward02.decrypt("") + itemId + ItemUpTable.decrypt(""));
            return;
        }
        L1ItemPower_bless power = null;
        boolean itemLv = false, blessUp = false;
        final int type = useItem.getItem().getUseType();
        final StringBuilder s1 = new StringBuilder();
        // Each tier accepts the use types of the tier below plus one more: tier 1 takes only type
        // 2, tier 2 adds 18, tier 3 adds 19, tier 4 adds 20, tier 5 adds 21, tier 6 adds 22 and
        // tier 7 adds 25. A tier outside 1 to 7 sends a message here and leaves blessUp false, so
        // the refusal branch at the end sends a second message.
        switch (tier) {
            case 1: // 1階
                if (type == 2) {
                    blessUp = true;
                }
                break;
            case 2: // 2階
                switch (type) {
                    case 2:
                    case 18:
                        blessUp = true;
                        break;
                    default:
                        break;
                }
                break;
            case 3: // 3階
                switch (type) {
                    case 2:
                    case 18:
                    case 19:
                        blessUp = true;
                        break;
                    default:
                        break;
                }
                break;
            case 4: // 4階
                switch (type) {
                    case 2:
                    case 18:
                    case 19:
                    case 20:
                        blessUp = true;
                        break;
                    default:
                        break;
                }
                break;
            case 5: // 5階
                switch (type) {
                    case 2:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        blessUp = true;
                        break;
                    default:
                        break;
                }
                break;
            case 6: // 6階
                switch (type) {
                    case 2:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                        blessUp = true;
                        break;
                    default:
                        break;
                }
                break;
            case 7: // 7階
                switch (type) {
                    case 2:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 25:
                        blessUp = true;
                        break;
                    default:
                        break;
                }
                break;
            default:
                pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                break;
        }
        // 可使用道具
        if (blessUp) {
            // An existing record is reused and itemLv is set, so persistence later updates it
            // instead of inserting a new one.
            if (useItem.get_power_bless() != null) {
                power = useItem.get_power_bless();
                itemLv = true;
            } else {
                power = new L1ItemPower_bless();
            }
            final int max = 5;
            final int min = -5;
            // The stone is refused, and kept, only when all six values are already at 5. If any
            // one is below 5 the roll goes ahead, even though the value drawn may already be at
            // the cap and then count as a failure.
            if ((power.get_hole_str() >= max) && (power.get_hole_dex() >= max) && (power.get_hole_int() >= max) && (power.get_hole_dmg() >= max) && (power.get_hole_bowdmg() >= max) && (power.get_hole_mcdmg() >= max)) {
                pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                return;
            }
            if (power != null) {
                boolean isFail = false;
                // The stat index is drawn once, before the chance test, so the raise and lowering
                // branches act on the same stat. Each of the indexes 0 to 5 has a 1 in 6 chance.
                final int back = random.nextInt(6);
                // nextInt(100) + 1 yields 1 to 100, so an increaseRate of 50 raises on 50 of the
                // 100 values. A rate of 0 never raises, and 100 or more always raises.
                if (increaseRate >= (random.nextInt(100) + 1)) {
                    switch (back) {
                        case 0: // 力量
                            // A stat already at 5 cannot rise, so the use is reported as a failure
                            // but still consumes the stone below.
                            if (power.get_hole_str() >= max) {
                                isFail = true;
                            } else {
                                power.set_hole_str(power.get_hole_str() + 1);
                                pc.sendPackets(new S_SystemMessage(ItemUpTable.decrypt("")));
                            }
                            break;
                        case 1: // 敏捷
                            if (power.get_hole_dex() >= max) {
                                isFail = true;
                            } else {
                                power.set_hole_dex(power.get_hole_dex() + 1);
                                pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                            }
                            break;
                        case 2: // 智力
                            if (power.get_hole_int() >= max) {
                                isFail = true;
                            } else {
                                power.set_hole_int(power.get_hole_int() + 1);
                                pc.sendPackets(new S_SystemMessage(ItemUpTable.decrypt("")));
                            }
                            break;
                        case 3: // 物理傷害
                            if (power.get_hole_dmg() >= max) {
                                isFail = true;
                            } else {
                                power.set_hole_dmg(power.get_hole_dmg() + 1);
                                pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                            }
                            break;
                        case 4: // 遠距離傷害
                            if (power.get_hole_bowdmg() >= max) {
                                isFail = true;
                            } else {
                                power.set_hole_bowdmg(power.get_hole_bowdmg() + 1);
                                pc.sendPackets(new S_SystemMessage(ItemUpTable.decrypt("")));
                            }
                            break;
                        case 5: // 魔法傷害
                            if (power.get_hole_mcdmg() >= max) {
                                isFail = true;
                            } else {
                                power.set_hole_mcdmg(power.get_hole_mcdmg() + 1);
                                pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // Reached only when the raise roll misses. A fresh 1 to 100 roll at or above
                    // decreaseRate lowers the stat. With 33 that is values 33 to 100, or 68 of
                    // 100. So with rates 50 and 33 a use lowers about 34% of the time, and about
                    // 16% of uses change nothing, not counting stats already at a bound.
                    if ((random.nextInt(100) + 1) >= decreaseRate) {
                        switch (back) {
                            case 0: // 力量
                                // A stat already at -5 cannot fall further, so this counts as a
                                // failure rather than a change.
                                if (power.get_hole_str() <= min) {
                                    isFail = true;
                                } else {
                                    power.set_hole_str(power.get_hole_str() - 1);
                                    pc.sendPackets(new S_SystemMessage(ItemUpTable.decrypt("")));
                                }
                                break;
                            case 1: // 敏捷
                                if (power.get_hole_dex() <= min) {
                                    isFail = true;
                                } else {
                                    power.set_hole_dex(power.get_hole_dex() - 1);
                                    pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                                }
                                break;
                            case 2: // 智力
                                if (power.get_hole_int() <= min) {
                                    isFail = true;
                                } else {
                                    power.set_hole_int(power.get_hole_int() - 1);
                                    pc.sendPackets(new S_SystemMessage(ItemUpTable.decrypt("")));
                                }
                                break;
                            case 3: // 物理傷害
                                if (power.get_hole_dmg() <= min) {
                                    isFail = true;
                                } else {
                                    power.set_hole_dmg(power.get_hole_dmg() - 1);
                                    pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                                }
                                break;
                            case 4: // 遠距離傷害
                                if (power.get_hole_bowdmg() <= min) {
                                    isFail = true;
                                } else {
                                    power.set_hole_bowdmg(power.get_hole_bowdmg() - 1);
                                    pc.sendPackets(new S_SystemMessage(ItemUpTable.decrypt("")));
                                }
                                break;
                            case 5: // 魔法傷害
                                if (power.get_hole_mcdmg() <= min) {
                                    isFail = true;
                                } else {
                                    power.set_hole_mcdmg(power.get_hole_mcdmg() - 1);
                                    pc.sendPackets(new S_SystemMessage(ConfigDayReward02.decrypt("")));
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // The lowering roll missed, so no value changes, yet the stone is still
                        // removed below.
                        isFail = true;
                    }
                }
                // A single failure message covers three cases: a stat at the cap, a stat at the
                // floor, or a missed lowering roll.
                if (isFail) {
                    pc.sendPackets(new S_SystemMessage(ItemUpTable.decrypt("")));
                }
                // Clamps all six values into -5 to 5 after the change. This also pulls back any
                // value that an existing record brought in from outside that range.
                if (power.get_hole_str() > max) {
                    power.set_hole_str(max);
                }
                if (power.get_hole_dex() > max) {
                    power.set_hole_dex(max);
                }
                if (power.get_hole_int() > max) {
                    power.set_hole_int(max);
                }
                if (power.get_hole_dmg() > max) {
                    power.set_hole_dmg(max);
                }
                if (power.get_hole_bowdmg() > max) {
                    power.set_hole_bowdmg(max);
                }
                if (power.get_hole_mcdmg() > max) {
                    power.set_hole_mcdmg(max);
                }
                if (power.get_hole_str() < min) {
                    power.set_hole_str(min);
                }
                if (power.get_hole_dex() < min) {
                    power.set_hole_dex(min);
                }
                if (power.get_hole_int() < min) {
                    power.set_hole_int(min);
                }
                if (power.get_hole_dmg() < min) {
                    power.set_hole_dmg(min);
                }
                if (power.get_hole_bowdmg() < min) {
                    power.set_hole_bowdmg(min);
                }
                if (power.get_hole_mcdmg() < min) {
                    power.set_hole_mcdmg(min);
                }
                // Binds the record to the target item's object id before attaching it and writing
                // it out.
                power.set_item_obj_id(useItem.getId());
                useItem.set_power_bless(power);
                pc.getInventory().updateItem(useItem, 2);
                // 扣除使用道具
                pc.getInventory().removeItem(item, 1L);
                // A record created during this call is inserted with storeItem, while one the item
                // already carried is updated with updateItem.
                if (itemLv) {
                    CharItemBlessReading.get().updateItem(useItem.getId(), useItem.get_power_bless());
                } else {
                    CharItemBlessReading.get().storeItem(useItem.getId(), useItem.get_power_bless());
                }
                // Sent after persistence, so the client shows the final bonus values.
                pc.sendPackets(new S_ItemStatus(useItem));
            }
        } else { // 不可使用道具
            // Builds the tier-specific middle part of the refusal message. A tier outside 1 to 7
            // appends nothing, leaving only the surrounding text.
            switch (tier) {
                case 1: // 1階
                    s1.append(ItemUpTable.decrypt(""));
                    break;
                case 2: // 2階
                    s1.append(ConfigDayReward02.decrypt(""));
                    break;
                case 3: // 3階
                    s1.append(ItemUpTable.decrypt(""));
                    break;
                case 4: // 4階
                    s1.append(ConfigDayReward02.decrypt(""));
                    break;
                case 5: // 5階
                    s1.append(ItemUpTable.decrypt(""));
                    break;
                case 6: // 6階
                    s1.append(ConfigDayReward02.decrypt(""));
                    break;
                case 7: // 7階
                    s1.append(ItemUpTable.decrypt(""));
                    break;
            }
            pc.sendPackets(new S_SystemMessage(//
                    ConfigDayReward02.decrypt("") + s1 + ItemUpTable.decrypt("")));
        }
    }
}
