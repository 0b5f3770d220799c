/*
 * Applies an armor enhancement scroll to the item picked by data[0], for use types 2, 18 to 22 and
 * 25. Refused targets (other use types, a negative safe level, bless 128 or more, or a level at or
 * above ArmorUp50 when that cap is positive) get message 79 and keep the scroll. Accepted ones
 * cost one scroll, then roll against the safe level and L1ItemUpdata's armor rate tables, and
 * EnchantArmor carries out success or failure. The item's UpdateOtherEqSafe flag is cleared on
 * either outcome; on failure its value 1, 2 or 3 replaces the normal failure with a reset to 0, a
 * one-step drop or a notice only.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigMagic_Special;
import com.alvito.config.ConfigWeaponArmor;
import com.alvito.data.cmd.EnchantArmor;
import com.alvito.data.cmd.EnchantExecutor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.datatables.lock.CharShiftingReading;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1ItemUpdata;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.templates.L1MapsLimitTime;

import java.util.Random;

/**
 * 盔甲鎧升級卷軸
 */
public class ScrollEnchantArmor extends ItemExecutor {

    private ScrollEnchantArmor() {
    }

    /**
     * Returns a new instance on each call; the class keeps no fields.
     */
    public static ItemExecutor get() {
        return new ScrollEnchantArmor();
    }

    @Override
    public void execute(final int[] data, final L1PcInstance pc,
                        final L1ItemInstance item) {
        final int itemObjectId = data[0];
        final L1ItemInstance armor = pc.getInventory().getItem(itemObjectId);

        if (armor == null) {
            return;
        }

        final int safe_enchant = armor.getItem().get_safeenchant();
        boolean isErr = false;
        // 装备栏位类型异常
        switch (armor.getItem().getUseType()) {
            case 2:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 25:
                // There is no get_greater check here; for a listed type only a negative safe level
                // refuses the item.
                if (safe_enchant < 0) {
                    isErr = true;
                    break;
                }
                break;
            default:
                isErr = true;
                break;
        }

        // bless 值 128 以上不可强化
        if (armor.getBless() >= 128) {
            isErr = true;
        }

        if (isErr) {
            // 无法强化
            pc.sendPackets(new S_ServerMessage(79));
            return;
        }

        int oldEnchantLvl = armor.getEnchantLevel();// 原强化值

        // A cap of 0 or less turns the limit off; with a cap of 10, level 9 may still be raised
        // while level 10 is refused.
        if ((ConfigWeaponArmor.ArmorUp50 > 0)
                && (oldEnchantLvl >= ConfigWeaponArmor.ArmorUp50)) {
            // 已达强化上限
            pc.sendPackets(new S_ServerMessage(79));
            return;
        }

        final EnchantExecutor exe = new EnchantArmor();
        // The candidate level from randomELevel, based on the scroll's bless, is what
        // successEnchant receives; zero or less later forces the success path.
        int newEnchantLvl = exe.randomELevel(armor, item.getBless());

        // The scroll is used up only after every refusal check, so each outcome below costs one
        // scroll.
        pc.getInventory().removeItem(item, 1);

        boolean isEnchant = true;
        // Levels below -6 fail with no override; levels from -6 up to one below the safe level
        // always succeed without a roll.
        if (oldEnchantLvl < -6) {// 强化值过低
            isEnchant = false;
        } else if (oldEnchantLvl < safe_enchant) {// 安定值
            isEnchant = true;
        } else {// 超过安定值依几率

            // random runs from 1 to 100 and success needs random < chance, so a chance of 30
            // succeeds on 29 values.
            final int random = new Random().nextInt(100) + 1;

            int rnd = 0;

            // With a safe level of 0 the rate table is read two steps higher, e.g. level 4 reads
            // the rate for 6.
            if (safe_enchant == 0) {
                rnd = (oldEnchantLvl + 2);
            } else {
                rnd = oldEnchantLvl;
            }

            int chance = 0;
            if (oldEnchantLvl >= 9) {
                chance = (int) L1ItemUpdata.enchant_armor_up9(rnd);
            } else {
                chance = (int) L1ItemUpdata.enchant_armor_dn9(rnd);
            }

            if (random < chance) {// 成功
                isEnchant = true;
            } else if ((oldEnchantLvl >= 9) && (random < (chance * 2))) {// 强化值不变
                newEnchantLvl = 0;
                isEnchant = true;
            } else {// 失败
                isEnchant = false;
            }
        }

        // A candidate level of zero or less on an item above -6 always goes to successEnchant,
        // whatever the roll said.
        if ((newEnchantLvl <= 0) && (oldEnchantLvl > -6)) {
            isEnchant = true;
        }

        // 执行盔甲强化
        if (isEnchant) {
            // On success a set flag is cleared and saved first, then successEnchant runs and the
            // method returns early, so the success graphics are not broadcast in this case.
            if (armor.getUpdateOtherEqSafe() >= 1) {// 清除保护状态
                pc.sendPackets(new S_ServerMessage(L1MapsLimitTime.Andy("")));
                armor.setUpdateOtherEqSafe(0);
                pc.getInventory().updateItem(armor, 3000);
                pc.getInventory().saveItem(armor, 3000);
                // 强化成功
                exe.successEnchant(pc, armor, newEnchantLvl);
                return;
            }

            // 强化成功
            exe.successEnchant(pc, armor, newEnchantLvl);

            pc.sendPacketsX10(new S_SkillSound(pc.getId(), ConfigMagic_Special.Broadcast_Armor_GFX1));
            pc.sendPacketsX10(new S_SkillSound(pc.getId(), ConfigMagic_Special.Broadcast_Armor_GFX2));

        } else { // 执行失败
            // Each flag case clears the flag and saves the item under code 3000; cases that change
            // the level also save under code 4.
            if (armor.getUpdateOtherEqSafe() == 1) { // 强化值变更为0
                pc.sendPackets(new S_ServerMessage(CharShiftingReading.Andy("")));
                armor.setUpdateOtherEqSafe(0);
                armor.setEnchantLevel(0); // 强化值变更为0
                pc.getInventory().updateItem(armor, 3000);
                pc.getInventory().saveItem(armor, 3000);
                pc.getInventory().updateItem(armor, 4);
                pc.getInventory().saveItem(armor, 4);

            } else if (armor.getUpdateOtherEqSafe() == 2) {
                // 盔甲强化值递减
                pc.sendPackets(new S_ServerMessage(L1MapsLimitTime.Andy("")));
                armor.setUpdateOtherEqSafe(0);
                // Reads the current level again, so e.g. level 7 becomes 6.
                armor.setEnchantLevel(armor.getEnchantLevel() - 1);
                pc.getInventory().updateItem(armor,3000);
                pc.getInventory().saveItem(armor,3000);
                pc.getInventory().updateItem(armor,4);
                pc.getInventory().saveItem(armor,4);

            } else if (armor.getUpdateOtherEqSafe() == 3) { // 强化值不变, 仅提示
                pc.sendPackets(new S_ServerMessage(CharShiftingReading.Andy("")));
                armor.setUpdateOtherEqSafe(0);
                pc.getInventory().updateItem(armor, 3000);
                pc.getInventory().saveItem(armor, 3000);

            } else {
                // Only items whose flag is not 1, 2 or 3 reach failureEnchant and the failure
                // graphic.
                exe.failureEnchant(pc, armor);
                pc.sendPacketsX10(new S_SkillSound(pc.getId(),ConfigMagic_Special.Broadcast_Armor_failure_GFX));
            }

        }
    }
}
