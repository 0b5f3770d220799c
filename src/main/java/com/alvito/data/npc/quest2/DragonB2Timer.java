/*
 * Runs a delayed scripted event for one quest instance. start schedules it 60 seconds out. run
 * then messages every quest player four times, pausing 3, 4 and 4 seconds, and spawns NPC 71026
 * near a fixed point on the quest's map, tagged with the quest id.
 */
package com.alvito.data.npc.quest2;

import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1QuestUser;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.L1SpawnUtil;

import java.util.Random;
import java.util.TimerTask;

////丢些怪进迷宫去攻击
class DragonB2Timer extends TimerTask {

    final Npc_DragonB2 dragon;

    private final int mapId;

    /**
     * The players in this quest receive the messages, and its id tags the spawned NPC and is the
     * key dropped from _timer.
     */
    private final L1QuestUser questUser;

    public DragonB2Timer(final Npc_DragonB2 dragon, final int mapId, L1QuestUser user) {
        super();
        this.dragon = dragon;
        this.mapId = mapId;
        questUser = user;
    }

    @Override
    public void run() {
        this.cancel();
        L1Location loc = null;
        try {
            this.sendMessage(1657);
            Thread.sleep(3000);
            this.sendMessage(1658);
            Thread.sleep(4000);
            this.sendMessage(1659);
            Thread.sleep(4000);
            this.sendMessage(1660);
            loc = new L1Location(32958, 32835, this.mapId);
            loc = loc.randomLocation(5, true);
            L1SpawnUtil.spawn(71026, loc, new Random().nextInt(8), this.questUser.get_id());
            // 初始化召唤
        } catch (Exception localException) {
        } finally {
            // Kept in finally so the _timer entry is removed whether the sequence completes or an
            // exception cuts it short.
            Npc_DragonB2._timer.remove(new Integer(this.questUser.get_id()));
        }
    }

    public final void start() {
        GeneralThreadPool.get().schedule(this, 60000);
    }

    private final void sendMessage(final int msgid) {
        if (!questUser.pcList().isEmpty()) {
            for (L1PcInstance pc : questUser.pcList()) {
                pc.sendPackets(new S_ServerMessage(msgid));
            }
        }
    }
}
