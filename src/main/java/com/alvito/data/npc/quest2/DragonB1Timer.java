/*
 * Runs a delayed scripted event for one quest instance. start schedules it 60 seconds out. run
 * then messages every quest player three times, with 3- and 4-second pauses, and spawns NPC 71014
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
class DragonB1Timer extends TimerTask {

    final Npc_DragonB1 dragon;

    private final int mapId;

    /**
     * Supplies the players who are messaged, the id that tags the spawn and the key removed from
     * _timer.
     */
    private final L1QuestUser questUser;

    public DragonB1Timer(final Npc_DragonB1 dragon, final int mapId, L1QuestUser user) {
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
            this.sendMessage(1570);
            Thread.sleep(3000);
            this.sendMessage(1571);
            Thread.sleep(4000);
            this.sendMessage(1572);
            Thread.sleep(4000);
            loc = new L1Location(32786, 32689, this.mapId);
            loc = loc.randomLocation(5, true);
            L1SpawnUtil.spawn(71014, loc, new Random().nextInt(8), this.questUser.get_id());
            // 初始化召唤
        } catch (Exception localException) {
        } finally {
            // This sits in finally, so the entry goes even if a sleep is interrupted or the spawn
            // throws; the exception itself is dropped.
            Npc_DragonB1._timer.remove(new Integer(this.questUser.get_id()));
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
