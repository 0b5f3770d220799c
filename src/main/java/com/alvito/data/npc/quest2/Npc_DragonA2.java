/*
 * Handles an NPC that admits a party into an instanced quest on map 1011. talk and action both
 * call checkParty first. It answers with a refusal dialog and returns true unless the speaker is a
 * GM, or a leader of three or more members who are all level 80 or above and none already in
 * playerNames. On the matching command, createQuest puts the members and then the leader into
 * WorldQuest under one new id and teleports them in. It also spawns doors and NPC 71026, and
 * empties the inventories of the instance's other monsters.
 */
package com.alvito.data.npc.quest2;

import com.alvito.config.ConfigBossCrystal09;
import com.alvito.data.QuestClass;
import com.alvito.data.executor.NpcExecutor;
import com.alvito.data.quest.ADLv80_2;
import com.alvito.server.datatables.QuestMapTable;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Party;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_CloseList;
import com.alvito.server.serverpackets.S_NPCTalkReturn;
import com.alvito.server.templates.L1Castle;
import com.alvito.server.templates.L1QuestUser;
import com.alvito.server.utils.L1SpawnUtil;
import com.alvito.server.world.WorldQuest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Npc_DragonA2 extends NpcExecutor {

    private static final Log log = LogFactory.getLog(Npc_DragonA2.class);
    /**
     * Player id to name for each player this class has sent into the quest. This class never
     * removes entries, so those players stay blocked by checkParty while the class is loaded.
     */
    private static final Map playerNames;

    static {
        playerNames = new HashMap();
    }

    private Npc_DragonA2() {
    }

    /**
     * Each call builds a new executor; only the static playerNames is shared between them.
     */
    public static NpcExecutor get() {
        return new Npc_DragonA2();
    }

    private boolean checkParty(final L1PcInstance pc, final L1NpcInstance npc) {
        // A GM passes every check, even without a party, and then enters alone because the member
        // loop is skipped.
        if (pc.isGm()) {
            return false;
        }
        final L1Party party = pc.getParty();
        if (party == null) {
            pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
                    ConfigBossCrystal09.decode("")));
            return true;
        }
        if (!party.isLeader(pc)) {
            pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
                    L1Castle.decode("")));
            return true;
        }
        if (party.getNumOfMembers() < 3) {
            pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
                    ConfigBossCrystal09.decode("")));
            return true;
        }
        StringBuilder levelUsers = null;
        StringBuilder deadUsers = null;
        // A single pass gathers both lists and names every member who fails, not just the first.
        for (L1PcInstance tgpc : party.partyUsers().values()) {
            if (tgpc.getLevel() < 80) {
                if (levelUsers == null) {
                    levelUsers = new StringBuilder();
                }
                levelUsers.append(tgpc.getName()
                        + L1Castle.decode(""));
            }
            if (playerNames.get(new Integer(tgpc.getId())) != null) {
                if (deadUsers == null) {
                    deadUsers = new StringBuilder();
                }
                deadUsers.append(tgpc.getName()
                        + ConfigBossCrystal09.decode(""));
            }
        }
        // The level list wins: if both lists are filled, only the level message goes out.
        if (levelUsers != null) {
            pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
                    L1Castle.decode(""),
                    new String[]{levelUsers.toString()}));
            return true;
        }
        if (deadUsers != null) {
            pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
                    ConfigBossCrystal09.decode(""),
                    new String[]{deadUsers.toString()}));
            return true;
        }
        return false;
    }

    @Override
    public int type() {
        return 3;
    }

    private void createQuest(final L1PcInstance pc) {
        try {
            final int questid = ADLv80_2.QUEST.get_id();
            final int mapId = 1011;
            final int id = WorldQuest.get().nextId();
            // 获得可容许额外加入人数
            int size = QuestMapTable.get().getTemplate(1011);
            if (size == -1) {
                size = 127;
            }
            // 设定组队成员
            int count = 0;
            final L1Party party = pc.getParty();
            if (party != null) {
                for (L1PcInstance tgpc : party.partyUsers().values()) {
                    // Every member advances count, including the leader, so only the first size
                    // members in iteration order can join. With size 3 and the order A, leader, B,
                    // C: A at 0 joins, the leader at 1 is skipped here, B at 2 joins, and C at 3
                    // fails 3 <= 2. A table value of -1 becomes 127.
                    if (count <= size - 1) {
                        if (tgpc.getId() != party.getLeaderID()) {
                            // Uses the same id the leader is registered with after the loop.
                            WorldQuest.get().put(id, mapId, questid, tgpc);
                            // 任务参入名单
                            playerNames.put(new Integer(tgpc.getId()),
                                    tgpc.getName());
                            // 传送入迷宫
                            L1Teleport.teleport(tgpc, 32957, 32743, (short) mapId, 1,
                                    true);
                            // 判断任务完成
                            QuestClass.get().startQuest(tgpc, questid);
                            // Each entrant's quest is started and ended straight away, members
                            // here and the leader below.
                            QuestClass.get().endQuest(tgpc, questid);
                        }
                    }
                    count++;
                }
            }
            final L1QuestUser quest = WorldQuest.get().put(id, mapId, questid,
                    pc);
            if (quest == null) {
                // Members handled above have already been teleported and recorded when this return
                // is taken.
                log.error(L1Castle.decode(""));
                pc.sendPackets(new S_CloseList(pc.getId()));
                return;
            }

            // 任务时间内容(秒)
            final Integer time = QuestMapTable.get().getTime(mapId);
            if (time != null) {
                quest.set_time(time.intValue());
            }

            // 生成门
            L1SpawnUtil.spawnDoor(quest, 10008, 7858, 32741, 32712, (short)
                    1011, 0);
            L1SpawnUtil.spawnDoor(quest, 10009, 7859, 32779, 32681, (short)
                    1011, 1);
            L1SpawnUtil.spawnDoor(quest, 10010, 7858, 32861, 32709, (short)
                    1011, 0);

            L1Location loc = new L1Location(32951, 32842, 1011);
            // Uses 5 in the argument slot that DragonB2Timer fills randomly with 0 to 7, and the
            // quest id as the last argument.
            L1SpawnUtil.spawn(71026, loc, 5, id);

            L1Teleport.teleport(pc, 32957, 32743, (short) mapId, 1, true);
            // 判断任务完成
            QuestClass.get().startQuest(pc, questid);
            QuestClass.get().endQuest(pc, questid);
            // 任务参入名单
            playerNames.put(new Integer(pc.getId()), pc.getName());

            // Checked after the spawns. 71026, 71027 and 71028 are left alone, while every other
            // monster in npcList is marked with set_storeDroped(true) and has its inventory
            // cleared.
            final Iterator<L1NpcInstance> iter = quest.npcList().iterator();
            while (iter.hasNext()) {
                final L1NpcInstance npc = iter.next();
                if (npc instanceof L1MonsterInstance) {
                    final L1MonsterInstance tg = (L1MonsterInstance) npc;
                    if (npc.getNpcId() == 71026) {
                        continue;
                    } else if (npc.getNpcId() == 71027) {
                        continue;
                    } else if (npc.getNpcId() == 71028) {
                        continue;
                    }
                    // 设置不掉物品
                    tg.set_storeDroped(true);
                    // 清空NPC包裹内物品
                    tg.getInventory().clearItems();
                }
            }
        } catch (final Exception e) {
            // If something throws, teleports and playerNames entries made before it remain.
            log.error(e.getLocalizedMessage(), e);
        }
    }

    @Override
    public void action(final L1PcInstance pc, final L1NpcInstance npc,
                       final String cmd, final long amount) {
        boolean close = false;
        // Only this command does anything; other values of cmd produce no reply.
        if (cmd.equalsIgnoreCase(ConfigBossCrystal09.decode(""))) {
            // 判断是否具有组队
            if (checkParty(pc, npc)) {
                return;
            }
            createQuest(pc);
        }
        if (close) {
            pc.sendPackets(new S_CloseList(pc.getId()));
        }
    }

    @Override
    public void talk(final L1PcInstance pc, final L1NpcInstance npc) {
        try {
            // 判断是否具有组队
            if (checkParty(pc, npc)) {
                return;
            }
            // Only sent once checkParty has passed, so players who fail it never reach this
            // dialog.
            pc.sendPackets(new S_NPCTalkReturn(npc.getId(),
                    L1Castle.decode(""),
                    new String[]{ConfigBossCrystal09.decode("")}));
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }
}
