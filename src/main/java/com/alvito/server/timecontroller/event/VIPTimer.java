/*
 * Removes expired VIP entries once a minute and moves the affected players. start schedules run on
 * the general thread pool at a fixed 60-second rate after a 60-second delay. Each run reads the
 * object-id-to-expiry map from VIPReading, deletes every entry whose time is before now, and
 * teleports any matching online player to a fixed location with a server message. A failing run
 * cancels its own schedule and starts a new VIPTimer.
 */
package com.alvito.server.timecontroller.event;

import com.alvito.server.datatables.lock.VIPReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Object;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.templates.L1ClanSkills;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.RangeLong;
import com.alvito.server.world.World;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * VIP到期检查计时器
 */
public class VIPTimer extends TimerTask {

    /**
     * Set only by start; run cancels this schedule when it restarts after an error.
     */
    private ScheduledFuture future;

    private static final Log log = LogFactory.getLog(VIPTimer.class);

    public void start() {
        int begin = 60 * 1000; // 开始时间60秒后
        int interval = 60 * 1000; // 重复间隔60秒
        future = GeneralThreadPool.get().scheduleAtFixedRate(this, begin, interval);
    }

    @Override
    public void run() {
        try {
            Map<Integer, Timestamp> list = VIPReading.get().map();
            if (list.isEmpty()) {
                return;
            }

            // One timestamp is taken per pass, so an entry expiring exactly at now is not before
            // it and waits for the next run.
            Timestamp now = new Timestamp(System.currentTimeMillis());

            for (Iterator<Integer> iter = list.keySet().iterator(); iter.hasNext(); ) {
                Integer objid = iter.next();
                // 删除过期的VIP
                if (list.get(objid).before(now)) {
                    VIPReading.get().delOther(objid);
                    // 传送到期玩家
                    teleportVipPlayer(objid);
                }
                // The pause is 5 ms per entry, so 1,000 entries make a pass last at least 5
                // seconds.
                Thread.sleep(5);
            }
        } catch (Exception e) {
            log.error(RangeLong.decodeString(""), e);
            // 取消当前任务
            GeneralThreadPool.get().cancel(future, false);
            // 重新开工
            VIPTimer restart = new VIPTimer();
            // The new timer waits its own 60-second delay before its first check.
            restart.start();
        }
    }

    /**
     * 传送VIP到期的玩家
     */
    private static void teleportVipPlayer(Integer objid) {
        try {
            L1Object obj = World.get().findObject(objid);
            // An absent player is skipped, but the entry was already removed before this call.
            if (obj == null) {
                return;
            }

            if (!(obj instanceof L1PcInstance)) {
                return;
            }

            L1PcInstance pc = (L1PcInstance) obj;

            L1Teleport.teleport(pc, 33080, 33392, (short) 4, 5, true);
            pc.sendPackets(new S_ServerMessage(L1ClanSkills.decodeString("")));
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }
}
