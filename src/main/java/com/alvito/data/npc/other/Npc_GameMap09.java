/*
 * Handles an NPC that sends players to one map set in ConfigGameMap09, alone or as a party, and
 * shows that map's entry rules in its dialog. talk fills an HTML page with the current settings
 * and the map's flags. action checks the chosen command against the open flag, day and hour
 * window, party size, item, level, turn level, score and C1 type. It then consumes items, starts a
 * timed effect and teleports. Two skill effects share the state between visits: 9709 blocks entry,
 * and 9609 lets a player go back in without any checks.
 */
package com.alvito.data.npc.other;

import com.alvito.config.ConfigGameMap09;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.server.datatables.C1_Name_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.EzpayReading1;
import com.alvito.server.datatables.lock.PetReading;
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

public class Npc_GameMap09 extends NpcExecutor {

  private static final Log _log = LogFactory.getLog(Npc_GameMap09.class);

  /**
   * Every limit is copied from ConfigGameMap09 once, when the class is loaded, so a config value
   * changed later is not seen until the class is loaded again.
   */
  private static final boolean timeEnabled = ConfigGameMap09.GameTimeOpen;
  private static final int timeStartHour = ConfigGameMap09.GameTimeStart;
  private static final int timeEndHour = ConfigGameMap09.GameTimeEnd;
  private static final boolean partyEnabled = ConfigGameMap09.GameMapParty;
  private static final int partyMemberCount = ConfigGameMap09.GameMapPartyCount;
  private static final int requiredLevel = ConfigGameMap09.GameMapLevel;
  private static final boolean consumeEnabled = ConfigGameMap09.GameMapConsume;
  private static final int requiredItemId = ConfigGameMap09.GameMapItem;
  private static final int requiredItemCount = ConfigGameMap09.GameMapCount;
  private static final int effectMinutes = ConfigGameMap09.GameMapTime;
  private static final int requiredTurnLevel = ConfigGameMap09.GameMapTurnLevel;
  private static final int requiredHonor = ConfigGameMap09.GameMapHonor;
  private static final int targetX = ConfigGameMap09.GameX;
  private static final int targetY = ConfigGameMap09.GameY;
  private static final int targetMapId = ConfigGameMap09.GameMapId;
  private static final boolean mapOpen = ConfigGameMap09.GameMapOpen;
  private static final int requiredKyoType = ConfigGameMap09.GameMapKyo;
  private static final int timeDayOfWeek = ConfigGameMap09.GameTimeDay;

  /**
   * Built from the configured destination; talk reads the destination map's flags (teleport,
   * resurrection, pets) through it.
   */
  private L1Location location = new L1Location(targetX, targetY, targetMapId);

  /**
   * Stays null unless set_set supplies a page id, and then talk uses the default page name.
   */
  private String htmlId = null;

  /**
   * 取得NPC
   */
  public static NpcExecutor get() {
    // The constructor is private, so this factory is the only way to create the executor, and each
    // call returns a separate instance.
    return new Npc_GameMap09();
  }

  /**
   * NPC初始化
   */
  @Override
  public void set_set(String[] set) {
    // The second element of the setting array becomes the HTML page id; if the array is shorter,
    // the exception is swallowed and htmlId stays null.
    try {
      // 执行式allow,htmlid
      htmlId = set[1];

    } catch (final Exception e) {
    }
  }

  private Npc_GameMap09() {
  }

  /**
   * Acts only when cmd matches the entry command; any other command leaves both result flags false
   * and returns with no reply. Each failed check sends a message and closes the dialog, while a
   * pass ends in a solo or a party teleport near the end of the method.
   */
  @Override
  public void action(final L1PcInstance pc, final L1NpcInstance npc,
      final String cmd, final long amount) {
    boolean isOpen = false;
    boolean isContinue = true;
    boolean isUnOpen = false;
    boolean isPartyMapClear = false;
    // C1 type name, used only to build the messages for a wrong C1 type.
    final String kyoMsg = C1_Name_Table.get().get(requiredKyoType); // 取得C1类型名称
    String dayStr = "";
    // Picks the day text for the time message from timeDayOfWeek 1 to 7; any other value,
    // including 0 (every day), leaves it empty.
    switch (timeDayOfWeek) {
      case 1:
        dayStr = EzpayReading1.Andy("");
        break;
      case 2:
        dayStr = PetReading.Andy("");
        break;
      case 3:
        dayStr = EzpayReading1.Andy("");
        break;
      case 4:
        dayStr = PetReading.Andy("");
        break;
      case 5:
        dayStr = EzpayReading1.Andy("");
        break;
      case 6:
        dayStr = PetReading.Andy("");
        break;
      case 7:
        dayStr = EzpayReading1.Andy("");
        break;
    }

    if (cmd.equalsIgnoreCase(PetReading.Andy(""))) {
      // 仍有技能效果9709时拒绝进入
      if (pc.hasSkillEffect(9709)) {
        pc.sendPackets(new S_SystemMessage(
            new StringBuilder().append(EzpayReading1.Andy(""))
                .append(pc.getSkillEffectTimeSec(9709) / 60)
                .append(PetReading.Andy("")).toString()));
        pc.sendPackets(new S_CloseList(pc.getId()));
        return;
      }

      if (!mapOpen) {
        // 地图未开放
        pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
        pc.sendPackets(new S_CloseList(pc.getId()));
        return;
      }
      // With the time limit on, a timeDayOfWeek of 0 matches any day; otherwise the current
      // weekday must equal it before the hour window is checked.
      if (timeEnabled) {
        // 时间检查
        if (0 == timeDayOfWeek
            || GetNowTime.GetNowDayWeek() == timeDayOfWeek) {
          // The allowed hours are start through end minus one: with start 10 and end 20, hours 10
          // to 19 pass and hour 20 is refused.
          if (GetNowTime.GetNowHour() < timeStartHour
              || GetNowTime.GetNowHour() > timeEndHour - 1) {
            pc.sendPackets(new S_SystemMessage(
                new StringBuilder().append(PetReading.Andy(""))
                    .append(dayStr).append(EzpayReading1.Andy(""))
                    .append(timeStartHour).append(PetReading.Andy(""))
                    .append(timeEndHour).append(EzpayReading1.Andy(""))
                    .toString()));
            pc.sendPackets(new S_CloseList(pc.getId()));
            return;
          }
          isOpen = true;
          isContinue = true;
        } else {
          // 非开放星期
          pc.sendPackets(new S_SystemMessage(
              new StringBuilder().append(PetReading.Andy(""))
                  .append(dayStr).append(EzpayReading1.Andy(""))
                  .append(timeStartHour).append(PetReading.Andy(""))
                  .append(timeEndHour).append(EzpayReading1.Andy(""))
                  .toString()));
          pc.sendPackets(new S_CloseList(pc.getId()));
          return;
        }
      } else {
        // 不限时间
        isOpen = true;
        isContinue = true;
      }
      // An active 9609 entry effect sends the player straight back in, skipping the party, item
      // and level checks and consuming nothing.
      if (pc.hasSkillEffect(9609)) {
        // 再次进入地图
        L1Teleport.teleport(pc, targetX, targetY, (short) targetMapId, 5,
            true);
        return;
      } else {
        if (isOpen) {
          // Party mode needs the player to be in a party, then checks each visible player who
          // belongs to that party.
          if (partyEnabled) {
            // 需组队进入
            if (!pc.isInParty()) {
              pc.sendPackets(
                  new S_SystemMessage(new StringBuilder().append(EzpayReading1.Andy(""))
                      .append(partyMemberCount).append(PetReading.Andy("")).toString()));
              pc.sendPackets(new S_CloseList(pc.getId()));
              return;
            }
            // 检查可见范围内的队员
            for (final L1PcInstance member : World.get().getVisiblePlayer(
                pc)) {
              // Checks apply to each visible party member paired with pc, and the first member who
              // fails ends the method. If no party member is visible, neither result flag is set
              // and nothing further happens.
              if (pc.isInParty() && member.isInParty() && member.getParty().isMember(pc)) {
                // 队伍人数不足
                if (pc.getParty().getNumOfMembers() < partyMemberCount) {
                  pc.sendPackets(new S_SystemMessage(PetReading.Andy("")));
                  isContinue = false;
                }
                // 道具需求
                if (consumeEnabled) {
                  // Both pc and the member must hold requiredItemCount of the item; checkItem only
                  // checks here, and nothing is taken until the teleport stage.
                  if (!pc.getInventory().checkItem(requiredItemId,
                      requiredItemCount)
                      || !member.getInventory().checkItem(
                      requiredItemId,
                      requiredItemCount)) {
                    pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
                    member.sendPackets(new S_SystemMessage(PetReading.Andy("")));

                    isContinue = false;
                  }
                }
                // 等级需求
                if (0 < requiredLevel) {
                  if (pc.getLevel() < requiredLevel
                      || member.getLevel() < requiredLevel) {
                    pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
                    member.sendPackets(new S_SystemMessage(PetReading.Andy("")));

                    isContinue = false;
                  }
                }
                // 转生等级需求
                if (0 < requiredTurnLevel) {
                  if (pc.getTurnLevel() < requiredTurnLevel
                      || member.getTurnLevel() < requiredTurnLevel) {
                    pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
                    member.sendPackets(new S_SystemMessage(PetReading.Andy("")));

                    isContinue = false;
                  }
                }
                // 积分需求
                if (0 < requiredHonor) {
                  if (pc.get_other().get_score() < requiredHonor
                      || member.get_other().get_score() < requiredHonor) {
                    pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
                    member.sendPackets(new S_SystemMessage(PetReading.Andy("")));
                    isContinue = false;
                  }
                }
                // C1类型需求
                if (0 < requiredKyoType) {
                  // A missing C1 record on either player fails the check. Because && binds before
                  // ||, a negative c1 type is accepted, and only a non-negative type other than
                  // requiredKyoType fails.
                  if (pc.get_c_power() == null
                      || member.get_c_power() == null) {
                    pc.sendPackets(new S_SystemMessage(
                        new StringBuilder().append(EzpayReading1.Andy(""))
                            .append(kyoMsg).append(PetReading.Andy(""))
                            .toString()));
                    member.sendPackets(new S_SystemMessage(
                        new StringBuilder().append(EzpayReading1.Andy(""))
                            .append(kyoMsg).append(PetReading.Andy(""))
                            .toString()));

                    isContinue = false;
                  } else if (0 <= pc.get_c_power().get_c1_type()
                      && pc.get_c_power().get_c1_type() != requiredKyoType
                      || 0 <= member.get_c_power().get_c1_type()
                      && member.get_c_power()
                          .get_c1_type() != requiredKyoType) {

                    pc.sendPackets(new S_SystemMessage(
                        new StringBuilder().append(EzpayReading1.Andy(""))
                            .append(kyoMsg).append(PetReading.Andy(""))
                            .toString()));
                    member.sendPackets(new S_SystemMessage(
                        new StringBuilder().append(EzpayReading1.Andy(""))
                            .append(kyoMsg).append(PetReading.Andy(""))
                            .toString()));
                    isContinue = false;
                  }
                }

                // All checks for this member run before this test, so every failing rule sends its
                // own message before the dialog closes.
                if (!isContinue) {
                  pc.sendPackets(new S_CloseList(pc.getId()));
                  return;
                }
                // Set after at least one visible member passes every check; the party teleport
                // below goes through the same member loop again.
                isUnOpen = true;
              }
            }
          } else {
            // 单独进入
            // 道具需求
            if (consumeEnabled) {
              // Solo entry runs the same checks as party entry for pc alone and collects every
              // failure before deciding.
              if (!pc.getInventory().checkItem(requiredItemId,
                  requiredItemCount)) {
                pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
                isContinue = false;
              }
            }
            // 等级需求
            if (0 < requiredLevel) {
              if (pc.getLevel() < requiredLevel) {
                pc.sendPackets(new S_SystemMessage(PetReading.Andy("")));
                isContinue = false;
              }
            }
            // 转生等级需求
            if (0 < requiredTurnLevel) {
              if (pc.getTurnLevel() < requiredTurnLevel) {
                pc.sendPackets(new S_SystemMessage(EzpayReading1.Andy("")));
                isContinue = false;
              }
            }
            // 积分需求
            if (0 < requiredHonor) {
              if (pc.get_other().get_score() < requiredHonor) {
                pc.sendPackets(new S_SystemMessage(PetReading.Andy("")));
                isContinue = false;
              }
            }
            // C1类型需求
            if (0 < requiredKyoType) {
              // As in party mode, a missing C1 record fails, and a negative c1 type is not
              // rejected.
              if (pc.get_c_power() == null) {
                pc.sendPackets(new S_SystemMessage(
                    new StringBuilder().append(EzpayReading1.Andy("")).append(kyoMsg)
                        .append(PetReading.Andy("")).toString()));
                isContinue = false;
              } else if (0 <= pc.get_c_power().get_c1_type()
                  && pc.get_c_power().get_c1_type() != requiredKyoType) {
                pc.sendPackets(new S_SystemMessage(
                    new StringBuilder().append(EzpayReading1.Andy("")).append(kyoMsg)
                        .append(PetReading.Andy("")).toString()));
                isContinue = false;
              }
            }
            if (!isContinue) {
              pc.sendPackets(new S_CloseList(pc.getId()));
              return;
            }
            // Marks solo entry; consumption and teleport are left to the block after the command
            // branch.
            isPartyMapClear = true;
          }
        }
      }
    }

    if (isPartyMapClear) {
      // Items are taken only now, after every check has passed.
      if (consumeEnabled) pc.getInventory().consumeItem(requiredItemId, requiredItemCount);
      if (0 < effectMinutes) {
        // 给予入场时间效果
        pc.sendPackets(new S_SystemMessage(
            new StringBuilder().append(EzpayReading1.Andy("")).append(effectMinutes)
                .append(PetReading.Andy("")).toString()));
        // The duration is in milliseconds: an effectMinutes of 30 gives 1000 * 60 * 30 =
        // 1,800,000. While it lasts, the 9609 branch above allows re-entry without checks.
        pc.setSkillEffect(9609, 1000 * 60 * effectMinutes);
        pc.sendPackets(new S_PacketBoxMapWindow(effectMinutes));
      }

      // 传送至地图
      L1Teleport.teleport(pc, targetX, targetY, (short) targetMapId, 5,
          true);
    }

    // pc pays once, then each visible party member pays their own items and is given the effect
    // and teleported.
    if (isUnOpen) {
      // 传送队伍至地图
      if (consumeEnabled) pc.getInventory().consumeItem(requiredItemId, requiredItemCount);
      // The loop repeats the party membership test, so only the members checked earlier are
      // handled.
      for (final L1PcInstance member : World.get().getVisiblePlayer(pc)) {
        if (pc.isInParty() && member.isInParty() && member.getParty().isMember(pc)) {
          // Each member's items are taken on their own turn, just before that member's effect and
          // teleport.
          if (consumeEnabled) member.getInventory()
              .consumeItem(requiredItemId, requiredItemCount);

          if (0 < effectMinutes) {
            // 给予队员与自己入场时间效果
            member.sendPackets(new S_SystemMessage(
                new StringBuilder().append(EzpayReading1.Andy(""))
                    .append(effectMinutes).append(PetReading.Andy("")).toString()));
            member.setSkillEffect(9609, 1000 * 60 * effectMinutes);

            pc.sendPackets(new S_SystemMessage(
                new StringBuilder().append(EzpayReading1.Andy(""))
                    .append(effectMinutes).append(PetReading.Andy("")).toString()));
            // The effect, message and map window for pc are repeated once for each member in the
            // loop, and each repeat restarts pc's timer.
            pc.setSkillEffect(9609, 1000 * 60 * effectMinutes);
            pc.sendPackets(new S_PacketBoxMapWindow(effectMinutes));
            member.sendPackets(new S_PacketBoxMapWindow(effectMinutes));
          }

          // The member is moved first, then pc. pc's teleport is also repeated once per member.
          L1Teleport.teleport(member, targetX, targetY,
              (short) targetMapId, 5, true);

          L1Teleport.teleport(pc, targetX, targetY, (short) targetMapId,
              5, true);
        }
      }
    }
  }

  /**
   * NPC类型
   */
  @Override
  public int type() {
    return 3;
  }

  /** NPC对话 **/
  @Override
  public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
    // Any exception while building the page, such as a missing item template when consumption is
    // on, is logged and no dialog is sent.
    try {
      // The template lookup feeds only the item name, which is read only when consumeEnabled is
      // true.
      final L1Item useItem = ItemTable.get().getTemplate(requiredItemId);
      final String kyoMsg = C1_Name_Table.get().get(requiredKyoType); // 取得C1类型名称

      String openMsg = "";// 是否开放
      String timeMsg = "";// 开放时间
      String partyMsg = "";// 团队组合
      String partyCountMsg = "";// 团队组合人数
      String levelMsg = "";// 等级
      String moneyNmaeMsg = "";// 道具名称
      String moneyMsg = "";// 道具数量
      String gameTimeMsg = "";// 道具游戏时间
      String tpMsg = "";// 可传送
      String resMsg = "";// 可复活
      String petMsg = "";// 携宠
      String petTPMsg = "";// 宠物回召
      String turnLevelMsg = "";// 转生等级
      String scoreMsg = "";// 积分
      String kyoTypeMsg = "";// C1类型
      String dayMsg = "";// 限定星期
      String diffMsg = "";// 剩余效果时间

      // Each display field uses one of two message texts picked by its config flag, or a plain
      // number for numeric limits.
      openMsg = mapOpen ? EzpayReading1.Andy("")
          : PetReading.Andy("");
      // Shows the configured start and end hours as set; the last hour that action accepts is end
      // minus one.
      timeMsg = timeEnabled ? new StringBuilder().append(timeStartHour).append(EzpayReading1.Andy("")).append(timeEndHour)
          .append(PetReading.Andy("")).toString() : EzpayReading1.Andy("");
      partyMsg = partyEnabled ? PetReading.Andy("") : EzpayReading1.Andy("");
      partyCountMsg = partyEnabled ? new StringBuilder().append(partyMemberCount).append(PetReading.Andy("")).toString() : EzpayReading1.Andy("");
      levelMsg = new StringBuilder().append(requiredLevel).toString();
      moneyNmaeMsg = consumeEnabled ? new StringBuilder().append(useItem.getName()).toString() : PetReading.Andy("");
      moneyMsg = consumeEnabled ? new StringBuilder().append(requiredItemCount).toString() : EzpayReading1.Andy("");

      if (0 < effectMinutes) {
        gameTimeMsg = effectMinutes + PetReading.Andy("");
      } else {
        gameTimeMsg = EzpayReading1.Andy("");
      }

      // The four map flags come from the destination map itself, not from ConfigGameMap09.
      tpMsg = this.location.getMap().isTeleportable()
          ? PetReading.Andy("") : EzpayReading1.Andy("");
      resMsg = this.location.getMap().isUseResurrection()
          ? PetReading.Andy("") : EzpayReading1.Andy("");
      petMsg = this.location.getMap().isTakePets()
          ? PetReading.Andy("") : EzpayReading1.Andy("");
      petTPMsg = this.location.getMap().isRecallPets()
          ? PetReading.Andy("") : EzpayReading1.Andy("");
      turnLevelMsg = new StringBuilder().append(requiredTurnLevel).toString();
      scoreMsg = new StringBuilder().append(requiredHonor).toString();
      // A C1 type of 0 means no C1 requirement, so a fixed text is shown instead of a type name.
      if (requiredKyoType == 0) {
        kyoTypeMsg = PetReading.Andy("");
      } else {
        kyoTypeMsg = new StringBuilder().append(kyoMsg).toString();
      }
      // Day 0 means any day and shows nothing; values 1 to 7 choose the day text the same way
      // action does.
      if (0 == timeDayOfWeek) {
        dayMsg = "";
      } else {

        switch (timeDayOfWeek) {
          case 1:
            dayMsg = EzpayReading1.Andy("");
            break;
          case 2:
            dayMsg = PetReading.Andy("");
            break;
          case 3:
            dayMsg = EzpayReading1.Andy("");
            break;
          case 4:
            dayMsg = PetReading.Andy("");
            break;
          case 5:
            dayMsg = EzpayReading1.Andy("");
            break;
          case 6:
            dayMsg = PetReading.Andy("");
            break;
          case 7:
            dayMsg = EzpayReading1.Andy("");
            break;
        }
      }
      // Shows the time left on the 9709 entry block in whole minutes, using integer division, or a
      // fixed text when it has run out.
      if (pc.getSkillEffectTimeSec(9709) > 0) {
        diffMsg = new StringBuilder().append(PetReading.Andy("")).append(pc.getSkillEffectTimeSec(9709) / 60)
            .append(EzpayReading1.Andy("")).toString();
      } else {
        diffMsg = PetReading.Andy("");
      }

      // The array order sets where each value appears on the page, so adding or reordering fields
      // means changing the page to match.
      final String[] clientStrAry = new String[]{openMsg, // 是否开放
          timeMsg, // 开放时间时段
          partyMsg, // 是否团队组合条件
          partyCountMsg, // 团队组合条件
          levelMsg, // 等级条件
          moneyNmaeMsg, // 道具名称条件
          moneyMsg, // 道具数量条件
          gameTimeMsg, // 进入时间条件
          tpMsg, // 可传送
          resMsg, // 可复活
          petMsg, // 携带宠物
          petTPMsg, // 宠物回召
          turnLevelMsg, // 转生
          scoreMsg, // 积分
          kyoTypeMsg, // C1类型条件
          dayMsg, // 限定星期
          diffMsg,// 剩余效果时间
      };

      // A page id given through set_set overrides the default page name.
      if (htmlId != null) { // HTML指定ID
        pc.sendPackets(new S_NPCTalkReturn(npc.getId(), htmlId, clientStrAry));

      } else { // 预设视窗
        pc.sendPackets(new S_NPCTalkReturn(npc.getId(), EzpayReading1.Andy(""), clientStrAry));
      }

    } catch (final Exception e) {
      // The error is logged with its stack trace, and the player gets no reply.
      _log.error(e.getLocalizedMessage(), e);
    }
  }

}
