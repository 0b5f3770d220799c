/*
 * Computes and applies per-tick MP regeneration for players, and is shared by the class-specific
 * MP timers through get(). A timer first calls check() to skip offline, disconnected, dead,
 * teleporting or full-MP players, then calls checkRegenMp(). checkRegenMp() advances the player's
 * regen counter and calls applyMpRegen only once isRegenMp() allows it. applyMpRegen sums a WIS
 * base, active-skill, house, map and equipment bonuses, and writes the result. The static bonus
 * maps stay empty until the first get() constructs the instance.
 */
package com.alvito.server.timecontroller.pc;

import com.alvito.config.ConfigOther;
import com.alvito.config.ConfigSkillElf;
import com.alvito.server.datatables.MapsTable;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1HouseLocation;
import com.alvito.server.types.Point;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 魔法力逐漸恢復(減少或是增加)排程<br>
 */
public class MprExecutor {

    /** 技能MP回復量加成 */
    private static final Map skillMpBonus = new HashMap();

    /** 地圖MP回復量加成 */
    private static final Map mapMpBonus = new HashMap();

    /**
     * Created lazily by get(); constructing it is what fills the static bonus maps.
     */
    private static MprExecutor instance;

    private static final Log log = LogFactory.getLog(MprExecutor.class);

    protected static MprExecutor get() {
        if (instance == null) {
            instance = new MprExecutor();
        }
        return instance;
    }

    /**
     * Zeroes the regen counter, then builds the MP delta from a WIS base. WIS 0–14 gives 1, 15–16
     * gives 2, and any other value, including 17 and above, gives 3. pc and resultPc both end up
     * referring to tgpc.
     */
    private static void applyMpRegen(final L1PcInstance tgpc) {
        tgpc.set_mpRegenType(0);

        final L1PcInstance pc;

        int bonus = 1;
        // Map 201 exits after the counter reset, leaving MP unchanged.
        if (tgpc.getMapId() == 201) {
            return;
        }
        switch (tgpc.getWis()) {
            case 15:
            case 16: {
                bonus = 2;
                pc = tgpc;
                break;
            }
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14: {
                bonus = 1;
                pc = tgpc;
                break;
            }
            default: {
                bonus = 3;
                pc = tgpc;
                break;
            }
        }
        L1PcInstance resultPc = null;
        // Skill bonuses are skipped entirely when the player has no skill effects.
        if (pc.getSkillisEmpty() || tgpc.getSkillEffect().size() <= 0) {
            resultPc = tgpc;
        } else {
            try {
                // Skill 1002 adds WIS minus 10, with a floor of 1: WIS 9 adds 1 and WIS 18 adds 8,
                // so a WIS-18 player reaches 3 + 8 = 11 before other bonuses.
                if (tgpc.hasSkillEffect(1002)) {
                    if (tgpc.getWis() < 11) {
                        bonus += 1;
                    } else {
                        bonus += tgpc.getWis() - 10;
                    }
                }
                // Adds the table bonus of every active skill; with 32 and 206 active this adds 5 +
                // 2 = 7.
                for (final Object skillId : MprExecutor.skillMpBonus.keySet()) {
                    if (tgpc.hasSkillEffect((Integer) skillId)) {
                        final Integer skill_bonus = (Integer) MprExecutor.skillMpBonus.get(skillId);
                        if (skill_bonus != null) {
                            bonus += skill_bonus;
                        }
                    }
                }
                resultPc = tgpc;
            } catch (ConcurrentModificationException ex) {
                resultPc = tgpc;
            } catch (Exception ex2) {
                MprExecutor.log.error(ex2.getLocalizedMessage(), ex2);
                resultPc = tgpc;
            }
        }
        // The two house checks are independent, so a player matching both receives
        // ConfigOther.HOMEMPR twice.
        if (L1HouseLocation.isInHouse(resultPc.getX(), tgpc.getY(), tgpc.getMapId())) {
            bonus += ConfigOther.HOMEMPR;
        }
        if (L1HouseLocation.isInHouse(tgpc.getMapId())) {
            bonus += ConfigOther.HOMEMPR;
        }
        final Integer mapBonus = (Integer) MprExecutor.mapMpBonus.get(new Integer(tgpc.getMapId()));
        if (mapBonus != null) {
            bonus += mapBonus;
        }
        // The MapsTable value is added on top of any fixed mapMpBonus entry.
        final int mapMpr = MapsTable.get().getMpr(tgpc.getMapId());
        if (mapMpr != 0) {
            bonus += mapMpr;
        }
        if (tgpc.isElf() && tgpc.getMapId() == 4 && tgpc.getLocation().isInScreen(new Point(33055, 32336))) {
            bonus += 3;
        }
        if (tgpc.getOriginalMpr() > 0) {
            bonus += tgpc.getOriginalMpr();
        }
        final int equipMpr = tgpc.getInventory().mpRegenPerTick() + tgpc.getMpr();
        //加上裝備及角色的 MP 回復量
        bonus += equipMpr;

        // Only the lower end is clamped here: current MP 2 with a delta of -5 becomes 0.
        final int newMp = Math.max(tgpc.getCurrentMp() + bonus, 0);
        tgpc.setCurrentMp(newMp);
    }

    /**
     * The maps are static, so every construction puts the same entries into the shared tables
     * again.
     */
    private MprExecutor() {

        // 技能MP回復量加成
        MprExecutor.skillMpBonus.put(32, 5);
        MprExecutor.skillMpBonus.put(206, 2);
        MprExecutor.skillMpBonus.put(3002, 3);
        MprExecutor.skillMpBonus.put(3010, 3);
        MprExecutor.skillMpBonus.put(3020, 2);
        MprExecutor.skillMpBonus.put(3028, 2);
        MprExecutor.skillMpBonus.put(3037, 2);
        MprExecutor.skillMpBonus.put(3045, 2);

        // Skill 169 is listed only when the configured bonus is positive; a zero or negative
        // setting contributes nothing.
        if (ConfigSkillElf.Elf_Earth_mp > 0) {
            MprExecutor.skillMpBonus.put(169, ConfigSkillElf.Elf_Earth_mp);
        }

        // 地圖MP回復量 +3
        MprExecutor.mapMpBonus.put(16384, 3);
        MprExecutor.mapMpBonus.put(16384, 3);
        MprExecutor.mapMpBonus.put(16896, 3);
        MprExecutor.mapMpBonus.put(17408, 3);
        MprExecutor.mapMpBonus.put(17920, 3);
        MprExecutor.mapMpBonus.put(18432, 3);
        MprExecutor.mapMpBonus.put(18944, 3);
        MprExecutor.mapMpBonus.put(19968, 3);
        MprExecutor.mapMpBonus.put(19456, 3);
        MprExecutor.mapMpBonus.put(20480, 3);
        MprExecutor.mapMpBonus.put(20992, 3);
        MprExecutor.mapMpBonus.put(21504, 3);
        MprExecutor.mapMpBonus.put(22016, 3);
        MprExecutor.mapMpBonus.put(22528, 3);
        MprExecutor.mapMpBonus.put(23040, 3);
        MprExecutor.mapMpBonus.put(23552, 3);
        MprExecutor.mapMpBonus.put(24064, 3);
        MprExecutor.mapMpBonus.put(24576, 3);
        MprExecutor.mapMpBonus.put(25088, 3);

        // 地圖MP回復量 +10
        MprExecutor.mapMpBonus.put(15, 10);
        MprExecutor.mapMpBonus.put(29, 10);
        MprExecutor.mapMpBonus.put(52, 10);
        MprExecutor.mapMpBonus.put(64, 10);
        MprExecutor.mapMpBonus.put(300, 10);
    }

    /**
     * 實施魔法力逐漸恢復(減少或是增加)
     */
    protected void checkRegenMp(final L1PcInstance tgpc) {
        // Each tick adds getMpRegenState() to the regen counter, which keeps growing until
        // isRegenMp() reports true; applyMpRegen then zeroes it. An exception is logged and ends
        // this player's tick.
        try {
            //累加MP回復計數
            tgpc.set_mpRegenType(tgpc.mpRegenType() + tgpc.getMpRegenState());

            tgpc.setRegenState(4);

            //未達回復條件時結束
            if (!tgpc.isRegenMp()) {
                return;
            }

            //魔法力回復処理
            applyMpRegen(tgpc);
        } catch (Exception e) {
            MprExecutor.log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Returns true only for a non-null, online, connected, living, non-teleporting player whose MP
     * is below maximum. Any exception yields false, so one faulty player does not stop a timer's
     * loop.
     */
    protected boolean check(final L1PcInstance tgpc) {
        try {
            if (tgpc == null) {
                return false;
            }
            if (tgpc.getOnlineStatus() == 0) {
                return false;
            }
            if (tgpc.getNetConnection() == null) {
                return false;
            }
            if (tgpc.isDead()) {
                return false;
            }
            if (tgpc.isTeleport()) {
                return false;
            }
            // Players at or above max MP are filtered out before checkRegenMp, so their regen
            // counter does not advance.
            if (tgpc.getCurrentMp() >= tgpc.getMaxMp()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            MprExecutor.log.error(e.getLocalizedMessage(), e);
            return false;
        }
    }

}
