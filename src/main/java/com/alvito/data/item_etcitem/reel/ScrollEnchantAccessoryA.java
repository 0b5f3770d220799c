/*
 * Fixed-chance version of the accessory scroll: the same target checks and level cap of 8 apply,
 * then one scroll is removed and a single roll against enchantChance decides the result.
 * enchantChance comes from set_set, so set_set must run on the instance before execute, or every
 * roll fails against the default of 0. Success calls successEnchant with 1 and failure calls it
 * with 0; failureEnchant, randomELevel and the UpdateOtherEqSafe flag are not used.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigMagic_Special;
import com.alvito.data.cmd.EnchantArmor;
import com.alvito.data.cmd.EnchantExecutor;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;

import java.util.Random;

/**
 * 飾品升级卷轴 (固定几率)
 */
public class ScrollEnchantAccessoryA extends ItemExecutor {

  /** 几率*/
  private int enchantChance = 0;

  /**
   * 飾品升级卷轴 (固定几率)
   */
  private ScrollEnchantAccessoryA() {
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
      case 23:
      case 24:
      case 37:
      case 40:
        if (armor.getItem().get_greater() == 3)
        {
          isErr = true;
        }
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

    final int oldEnchantLvl = armor.getEnchantLevel();// 原强化值

    // Levels of 8 and above are refused before the scroll is removed, so the player keeps it.
    if (oldEnchantLvl >= 8) {
      // 已达强化上限
      pc.sendPackets(new S_ServerMessage(79));
      return;
    }

    final EnchantExecutor exe = new EnchantArmor();
    // 删除卷轴
    pc.getInventory().removeItem(item, 1);

    // 依几率决定是否强化
    boolean isEnchant = false;
    // chance runs from 1 to 100 and success needs chance <= enchantChance, so a setting of 25
    // succeeds on 25 of the 100 values and 100 or more always succeeds.
    int chance = new Random().nextInt(100) + 1;
    if (chance <= this.enchantChance) {
      isEnchant = true;
    }

    // 执行强化
    if (isEnchant) {
      // 强化成功
      exe.successEnchant(pc, armor, 1);

      pc.sendPacketsX10(new S_SkillSound(pc.getId(),
          ConfigMagic_Special.Broadcast_Charming_GFX1));
      pc.sendPacketsX10(new S_SkillSound(pc.getId(),
          ConfigMagic_Special.Broadcast_Charming_GFX2));

    } else {
      // 强化失败
      exe.successEnchant(pc, armor, 0);

      // The failure graphic is broadcast after the item has gone through successEnchant with 0.
      pc.sendPacketsX10(new S_SkillSound(pc.getId(),
          ConfigMagic_Special.Broadcast_Charming_failure_GFX));
    }
  }

  /**
   * 回傳物件
   */
  public static ItemExecutor get() {
    // A new instance on each call; values set through set_set live on that instance only.
    return new ScrollEnchantAccessoryA();
  }
  @Override
  public void set_set(final String[] set) {
    try {
      // A missing set[1] or a value that is not a number is swallowed, leaving the previous value,
      // 0 unless set before.
      this.enchantChance = Integer.parseInt(set[1]); // 强化机率

    } catch (final Exception e) {
    }
  }
}
