/*
 * Raises the fire attribute, kind value 2, of a weapon with use type 1 picked by data[0]. Weapons
 * already at fire level 5 or more, other use types and bless 128 or more are refused with message
 * 79 and keep the scroll. Otherwise one scroll is removed and ConfigRate.ATTR_ENCHANT_CHANCE
 * decides success, while failure follows mode as read by set_set. Every path past the checks
 * pushes and saves the attribute kind under code 1024 and the level under code 2048.
 */
package com.alvito.data.item_etcitem.reel;

import com.alvito.config.ConfigDayReward14;
import com.alvito.config.ConfigRate;
import com.alvito.data.executor.ItemExecutor;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.utils.IterableNodeList;

import java.util.Random;

/**
 * 炎之武器附魔卷軸 - 武器
 */
public class ScrollEnchantFireWeapon extends ItemExecutor {

  /** 强化失败处理方式 */
  private int mode = 0;

  private ScrollEnchantFireWeapon() {
  }

  @Override
  public void execute(final int[] data, final L1PcInstance pc,
      final L1ItemInstance item) {

    final int itemObjectId = data[0];
    final L1ItemInstance weapon = pc.getInventory().getItem(itemObjectId);
    if (weapon == null) {
      return;
    }
    final int attrType = weapon.getAttrEnchantKind();
    final int attrValue = weapon.getAttrEnchantLevel();
    boolean isErr = false;
    // 火属性
    final int fire_level = 2;
    switch (weapon.getItem().getUseType()) {
      case 1:
        // A weapon with another attribute kind is not capped here, even at level 5 or above, since
        // a success switches it to fire at level 1.
        if ((attrType == fire_level) && (attrValue >= 5)) {
          isErr = true;
          break;
        }
        break;
      default:
        isErr = true;
        break;
    }

    // 强化卷轴的使用对像不正确的状态
    if (weapon.getBless() >= 128) {
      isErr = true;
    }

    if (isErr) {
      // 无法强化
      pc.sendPackets(new S_ServerMessage(79));
      return;
    }

    // The scroll is removed only after the checks, so refused weapons keep it.
    pc.getInventory().removeItem(item, 1);

    final int random = new Random().nextInt(100) + 1;
    boolean isProbability = false;
    // random runs from 1 to 100 and success needs ATTR_ENCHANT_CHANCE >= random, so a setting of
    // 30 succeeds on 30 values and 0 or less never succeeds.
    if (ConfigRate.ATTR_ENCHANT_CHANCE >= random) {
      isProbability = true;
    }

    // 执行属性强化
    if (isProbability) {
      pc.sendPackets(new S_ServerMessage(1410, weapon.getLogName()));

      int newAttrValue = attrValue + 1;
      // 属性变更
      if (attrType != fire_level) {
        // Switching kind discards the old level: level 4 of another kind becomes fire level 1,
        // while fire level 3 becomes 4.
        newAttrValue = 1;
      }

      // 增加指定属性
      weapon.setAttrEnchantKind(fire_level);
      // Kind is pushed and saved before the level, each under its own update code.
      pc.getInventory().updateItem(weapon, 1024);
      pc.getInventory().saveItem(weapon, 1024);

      weapon.setAttrEnchantLevel(newAttrValue);
      pc.getInventory().updateItem(weapon, 2048);
      pc.getInventory().saveItem(weapon, 2048);

    } else { // 执行失败
      // A mode other than 0, 1 or 2 changes nothing and sends no message, but the saves below
      // still run.
      switch (this.mode) {
        case 0:// 仅提示
          pc.sendPackets(new S_ServerMessage(1411, weapon.getLogName()));
          break;

        case 1:// 属性值递减
          // The level is lowered only while above 0, so it never goes negative, and no message is
          // sent at 0.
          if (weapon.getAttrEnchantLevel() > 0) {
            weapon.setAttrEnchantLevel(weapon.getAttrEnchantLevel() - 1);
            pc.sendPackets(new S_ServerMessage(new StringBuilder(
                IterableNodeList.Andy("")).append(weapon.getLogName())
                .append(ConfigDayReward14.Andy("")).toString()));
          }
          break;

        case 2:// 属性强化清零
          // Only the level is cleared; the attribute kind is left as it was.
          weapon.setAttrEnchantLevel(0);
          pc.sendPackets(new S_ServerMessage(new StringBuilder(
              IterableNodeList.Andy("")).append(weapon.getLogName())
              .append(ConfigDayReward14.Andy("")).toString()));
          break;
      }

      // Both fields are pushed and saved after every failure mode, even when nothing changed.
      pc.getInventory().updateItem(weapon, 1024);
      pc.getInventory().saveItem(weapon, 1024);

      pc.getInventory().updateItem(weapon, 2048);
      pc.getInventory().saveItem(weapon, 2048);
    }
  }

  /**
   * 回传物件
   */
  public static ItemExecutor get() {
    // A new instance on each call, so a mode set through set_set applies to that instance only.
    return new ScrollEnchantFireWeapon();
  }

  @Override
  public void set_set(final String[] set) {
    try {
      // A missing set[1] or a value that is not a number is ignored, and mode keeps its value, 0
      // by default.
      this.mode = Integer.parseInt(set[1]);// 强化失败处理方式

    } catch (final Exception e) {
    }
  }
}
