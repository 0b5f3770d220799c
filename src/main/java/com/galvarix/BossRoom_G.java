/*
 * Runs a boss room event in which players pay an optional entry item, are teleported in and are
 * added to a shared player list. The first arrival while the status is 0 submits a
 * BossRoomGSpawnTask to the thread pool. Bosses are spawned at configured points with room-wide
 * announcements. The room is emptied either by checkMinPlayers, when too few joined (with
 * refunds), or by endBossRoom. State is one lazily created instance holding the player list and a
 * status code, plus a static spawn counter that picks each boss's position. All settings, boss ids
 * and coordinates are copied from ConfigBoss_room_G when the class is initialized.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBossCrystal16;
import com.alvito.config.ConfigBoss_room_G;
import com.alvito.server.IdFactory;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.datatables.lock.CharShiftingReading;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Inventory;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_BlueMessage;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

public class BossRoom_G {
    /**
     * Lifecycle codes held in status; the methods below write and compare the literals 0 and 4,
     * which equal STATUS_NONE and STATUS_CLEANING.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_CLEANING = 4;
    /**
     * Both durations are computed once in the static initializer from config values.
     */
    static final int readyTimeMs;
    static final int cleanTimeMs;
    /**
     * Copied once at class initialization, so later changes to the config fields are not seen
     * here.
     */
    private static final int minPlayers = ConfigBoss_room_G.BossPlayermin;
    private static final int maxPlayers = ConfigBoss_room_G.BossPlayermax;
    /**
     * Entrants must have a level strictly above this value; see enterBossRoom.
     */
    private static final int bossLevel;
    /**
     * bossId16 is set at its declaration and the others in the static block; both run in textual
     * order during class initialization, before any method of the class can execute.
     */
    static final int bossId1;
    static final int bossId2;
    static final int bossId3;
    static final int bossId4;
    static final int bossId5;
    static final int bossId6;
    static final int bossId7;
    static final int bossId8;
    static final int bossId9;
    static final int bossId10;
    static final int bossId11;
    static final int bossId12;
    static final int bossId13;
    static final int bossId14;
    static final int bossId15;
    static final int bossId16 = ConfigBoss_room_G.BossId16;
    static final int bossId17;
    static final int bossId18;
    static final int bossId19;
    static final int bossId20;
    /**
     * Shared by every instance and starting at 0; spawnBoss increments it before using it to pick
     * a spawn slot, so the first spawn uses slot 1.
     */
    static int spawnCount;
    /**
     * Players who entered, each at most once because addPlayer checks contains; it is emptied by
     * endBossRoom and by checkMinPlayers.
     */
    private final ArrayList players;
    /**
     * Starts at 0 and changes only through setStatus.
     */
    private int status;
    /**
     * Created on the first getInstance call; enterBossRoom reads the status through it.
     */
    private static BossRoom_G instance;

    public BossRoom_G() {
        this.players = new ArrayList();
        this.status = 0;
    }

    /**
     * Static entry point that just forwards to broadcastToRoom on the given room.
     */
    static void sendRoomMessage(BossRoom_G room, String msg) {
        room.broadcastToRoom(msg);
    }

    /**
     * Announces a boss to the room and then spawns npcid. The message wraps msg1, the boss name
     * from queryBossName and msg2 with decoded fixed fragments and one config text chosen by msg1.
     */
    final void announceBossEvent(int npcid, String msg1, String msg2) {
        // msg1 is compared case-insensitively against decoded keys in order, and the first match
        // picks which SpawnBossN text goes into the message; a null name from queryBossName is
        // concatenated as the text null.
        if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss2 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss3 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss4 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss5 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss6 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss7 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss8 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss9 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss10 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss11 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss12 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss13 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss14 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss15 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss16 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss17 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss18 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + msg1 + CharShiftingReading.decodeString("") + this.queryBossName(npcid) + ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.SpawnBoss19 + CharShiftingReading.decodeString("") + msg2 + ConfigBossCrystal16.decodeText(""));
        } else if (msg1.equalsIgnoreCase(CharShiftingReading.decodeString(""))) {
            // This branch leaves out msg1 and msg2 and uses the EndBossRoom text; the spawn below
            // still runs after it.
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + this.queryBossName(npcid) + CharShiftingReading.decodeString("") + ConfigBoss_room_G.EndBossRoom + ConfigBossCrystal16.decodeText(""));
        } else {
            // No key matched, so the default SpawnBoss text is used.
            this.broadcastToRoom(CharShiftingReading.decodeString("") + msg1 + ConfigBossCrystal16.decodeText("") + this.queryBossName(npcid) + CharShiftingReading.decodeString("") + ConfigBoss_room_G.SpawnBoss + ConfigBossCrystal16.decodeText("") + msg2 + CharShiftingReading.decodeString(""));
        }

        // Runs after every branch, so each announcement is followed by a spawn of npcid.
        this.spawnBoss(npcid);
    }

    final void setStatus(int i) {
        this.status = i;
    }

    /**
     * Sweeps every visible object on the configured clear map, not on the room map; monsters are
     * removed and inventory objects are emptied.
     */
    private void clearBossRoom() {
        Iterator iterator = World.get().getVisibleObjects(ConfigBoss_room_G.bossclearmap).values().iterator();

        while(true) {
            while(iterator.hasNext()) {
                Object obj = iterator.next();
                L1MonsterInstance mob;
                if (obj instanceof L1MonsterInstance) {
                    mob = (L1MonsterInstance)obj;
                    // Monsters that are already dead are skipped; living ones are flagged dead,
                    // given status 8 and zero HP, then deleted.
                    if (!mob.isDead()) {
                        mob.setDead(true);
                        mob.setStatus(8);
                        mob.setCurrentHpDirect(0);
                        mob.deleteMe();
                    }
                } else if (obj instanceof L1Inventory) {
                    L1Inventory inv = (L1Inventory)obj;
                    inv.clearItems();
                }
            }

            return;
        }
    }

    /**
     * Runs a single-parameter query bound to npcId and reads one column from the first row. It
     * returns null when there is no row or when an SQLException is caught. The finally block
     * closes the result set, statement and connection in reverse order of opening.
     */
    private String queryBossName(int npcId) {
        String name = null;
        Connection con = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;

        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(ConfigBossCrystal16.decodeText(""));
            pstm.setInt(1, npcId);
            rs = pstm.executeQuery();
            if (rs.next()) {
                name = rs.getString(CharShiftingReading.decodeString(""));
            }
        } catch (SQLException e) {
        } finally {
            SQLUtil.close(rs);
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }

        return name;
    }

    private int getPlayerCount() {
        return this.players.size();
    }

    private int getStatus() {
        return this.status;
    }

    public static BossRoom_G getInstance() {
        if (instance == null) {
            instance = new BossRoom_G();
        }

        return instance;
    }

    /**
     * Duplicates are ignored, so re-entering the room does not grow the list.
     */
    private void addPlayer(L1PcInstance pc) {
        if (!this.players.contains(pc)) {
            this.players.add(pc);
        }

        // The task starts only when the list holds exactly one player and the status is 0; for
        // example, the first entrant into an idle room makes the count 1 and triggers it, while
        // the second entrant makes it 2 and does not.
        if (this.getPlayerCount() == 1 && this.getStatus() == 0) {
            GeneralThreadPool.get().execute(new BossRoomGSpawnTask(this));
        }

    }

    /**
     * Returns a copy as an array, so teleporting players inside a loop over it cannot disturb the
     * list.
     */
    private L1PcInstance[] getPlayers() {
        return (L1PcInstance[])this.players.toArray(new L1PcInstance[this.players.size()]);
    }

    /**
     * Tears down the room: it marks it cleaning, tells the members, sends them out, forgets them
     * and then sweeps the map.
     */
    final void endBossRoom() {
        // Status 4 goes first so enterBossRoom turns away everyone, including members, during
        // teardown.
        this.setStatus(4);
        // Sent before the teleports because broadcastToRoom reaches only players still on the room
        // map.
        this.broadcastToRoom(ConfigBossCrystal16.decodeText(""));
        L1PcInstance[] list;
        int count = (list = this.getPlayers()).length;

        for(int idx = 0; idx < count; ++idx) {
            L1PcInstance pc = list[idx];
            // The same fixed destination on map 4 that checkMinPlayers uses.
            L1Teleport.teleport(pc, 33442, 32797, (short)4, pc.getHeading(), true);
        }

        // The list is cleared before the map sweep, so no player remains listed while monsters and
        // items are removed.
        this.clearPlayers();
        this.clearBossRoom();
    }

    private boolean isInRoom(L1PcInstance pc) {
        return this.players.contains(pc);
    }

    private void clearPlayers() {
        this.players.clear();
    }

    // The spawn point is chosen by how many bosses have been spawned so far.
    private void spawnBoss(int npcid) {
        // The NPC is built with default coordinates on map 5153, then the switch may overwrite x,
        // y and map from the slot's config array, where index 0 is x, 1 is y and 2 is the map.
        try {
            // Incremented before anything that can throw, so a spawn that fails inside the try
            // still uses up its slot, and the next call moves on to the following one.
            ++spawnCount;
            L1NpcInstance npc = NpcTable.get().newNpcInstance(npcid);
            npc.setId(IdFactory.get().nextId());
            npc.setMap((short)5153);
            npc.setX(32638);
            npc.setY(32898);
            // For example, the third call makes spawnCount 3 and reads BossXYZ03; from the 21st
            // call on, the default case keeps the fixed defaults.
            switch (spawnCount) {
                case 1:
                    npc.setX(ConfigBoss_room_G.BossXYZ01[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ01[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ01[2]);
                    break;
                case 2:
                    npc.setX(ConfigBoss_room_G.BossXYZ02[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ02[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ02[2]);
                    break;
                case 3:
                    npc.setX(ConfigBoss_room_G.BossXYZ03[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ03[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ03[2]);
                    break;
                case 4:
                    npc.setX(ConfigBoss_room_G.BossXYZ04[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ04[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ04[2]);
                    break;
                case 5:
                    npc.setX(ConfigBoss_room_G.BossXYZ05[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ05[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ05[2]);
                    break;
                case 6:
                    npc.setX(ConfigBoss_room_G.BossXYZ06[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ06[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ06[2]);
                    break;
                case 7:
                    npc.setX(ConfigBoss_room_G.BossXYZ07[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ07[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ07[2]);
                    break;
                case 8:
                    npc.setX(ConfigBoss_room_G.BossXYZ08[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ08[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ08[2]);
                    break;
                case 9:
                    npc.setX(ConfigBoss_room_G.BossXYZ09[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ09[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ09[2]);
                    break;
                case 10:
                    npc.setX(ConfigBoss_room_G.BossXYZ10[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ10[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ10[2]);
                    break;
                case 11:
                    npc.setX(ConfigBoss_room_G.BossXYZ11[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ11[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ11[2]);
                    break;
                case 12:
                    npc.setX(ConfigBoss_room_G.BossXYZ12[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ12[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ12[2]);
                    break;
                case 13:
                    npc.setX(ConfigBoss_room_G.BossXYZ13[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ13[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ13[2]);
                    break;
                case 14:
                    npc.setX(ConfigBoss_room_G.BossXYZ14[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ14[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ14[2]);
                    break;
                case 15:
                    npc.setX(ConfigBoss_room_G.BossXYZ15[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ15[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ15[2]);
                    break;
                case 16:
                    npc.setX(ConfigBoss_room_G.BossXYZ16[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ16[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ16[2]);
                    break;
                case 17:
                    npc.setX(ConfigBoss_room_G.BossXYZ17[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ17[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ17[2]);
                    break;
                case 18:
                    npc.setX(ConfigBoss_room_G.BossXYZ18[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ18[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ18[2]);
                    break;
                case 19:
                    npc.setX(ConfigBoss_room_G.BossXYZ19[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ19[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ19[2]);
                    break;
                case 20:
                    npc.setX(ConfigBoss_room_G.BossXYZ20[0]);
                    npc.setY(ConfigBoss_room_G.BossXYZ20[1]);
                    npc.setMap((short)ConfigBoss_room_G.BossXYZ20[2]);
                    break;
                default:
                    break;
            }

            Thread.sleep(1L);
            // The home point is taken after the switch, so it matches the final spawn position.
            npc.setHomeX(npc.getX());
            npc.setHomeY(npc.getY());
            npc.setHeading(4);
            // The NPC is registered with the world before it is added as visible, then lit and
            // given chat 0.
            World.get().storeObject(npc);
            World.get().addVisibleObject(npc);
            npc.turnOnOffLight();
            npc.startChat(0);
        } catch (Exception e) {
        }

    }

    /**
     * Sends the message, with a decoded prefix, to the listed players only.
     */
    void broadcastToRoom(String msg) {
        L1PcInstance[] list;
        int count = (list = this.getPlayers()).length;

        for(int idx = 0; idx < count; ++idx) {
            L1PcInstance pc = list[idx];
            // Listed players who have left the room map are skipped but stay in the list.
            if (pc.getMapId() == ConfigBoss_room_G.bossroommapid) {
                pc.sendPackets(new S_BlueMessage(166, CharShiftingReading.decodeString("") + msg));
            }
        }

    }

    /**
     * Checks run in a fixed order and the first failing check sends a notice and stops. Every path
     * returns an empty string, so callers learn the outcome only from the packets sent and from
     * the player list.
     */
    public String enterBossRoom(L1PcInstance pc) {
        // With bossLevel 50, a level 50 player is refused and a level 51 player passes.
        if (pc.getLevel() <= bossLevel) {
            pc.sendPackets(new S_SystemMessage(ConfigBossCrystal16.decodeText("") + bossLevel + CharShiftingReading.decodeString("")));
            return "";
        } else if (getInstance().getStatus() == 4) {
            pc.sendPackets(new S_SystemMessage(ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.CleantimeSet + CharShiftingReading.decodeString("")));
            return "";
        } else if (getInstance().getStatus() == 2 && !this.isInRoom(pc)) {
            pc.sendPackets(new S_ServerMessage(1182));
            return "";
        } else if (this.getPlayerCount() >= maxPlayers && !this.isInRoom(pc)) {
            pc.sendPackets(new S_SystemMessage(ConfigBossCrystal16.decodeText("")));
            return "";
        } else if (!this.isInRoom(pc) && ConfigBoss_room_G.BossIdItemId > 0 && ConfigBoss_room_G.BossIdItemCount > 0 && !pc.getInventory().checkItem(ConfigBoss_room_G.BossIdItemId, ConfigBoss_room_G.BossIdItemCount)) {
            pc.sendPackets(new S_SystemMessage(CharShiftingReading.decodeString("")));
            return "";
        } else {
            // Only a newcomer is charged, and the charge comes before the teleport.
            if (!this.isInRoom(pc)) pc.getInventory().consumeItem(ConfigBoss_room_G.BossIdItemId, ConfigBoss_room_G.BossIdItemCount);
            L1Teleport.teleport(pc, ConfigBoss_room_G.bosslocx, ConfigBoss_room_G.bosslocy, (short)ConfigBoss_room_G.bossmapid, pc.getHeading(), true);
            // Added after the teleport; for the first entrant into an idle room this is what
            // starts the spawn task.
            this.addPlayer(pc);
            return "";
        }
    }

    /**
     * Returns true when enough players joined. Otherwise it marks the room cleaning, announces the
     * minimum, refunds the entry item to each member when an item is configured, teleports
     * everyone to the fixed point and empties the list.
     */
    final boolean checkMinPlayers() {
        if (this.getPlayerCount() < minPlayers) {
            this.setStatus(4);
            this.broadcastToRoom(ConfigBossCrystal16.decodeText("") + minPlayers + CharShiftingReading.decodeString(""));
            L1PcInstance[] list;
            int count = (list = this.getPlayers()).length;

            for(int idx = 0; idx < count; ++idx) {
                L1PcInstance pc = list[idx];
                // The refund mirrors the fee rule in enterBossRoom: the configured count of the
                // configured item, only when both are above zero.
                if (ConfigBoss_room_G.BossIdItemId > 0 && ConfigBoss_room_G.BossIdItemCount > 0) {
                    pc.getInventory().storeItem(ConfigBoss_room_G.BossIdItemId, ConfigBoss_room_G.BossIdItemCount);
                    pc.sendPackets(new S_SystemMessage(ConfigBossCrystal16.decodeText("") + ConfigBoss_room_G.BossIdItemCount + CharShiftingReading.decodeString("")));
                }

                L1Teleport.teleport(pc, 33442, 32797, (short)4, pc.getHeading(), true);
            }

            // Only the player list is cleared here; the map is not swept, and the status is left
            // at 4.
            this.clearPlayers();
            return false;
        } else {
            return true;
        }
    }

    static {
        // The config value is multiplied by 1000 to give milliseconds; for example, 30 becomes
        // 30000.
        readyTimeMs = ConfigBoss_room_G.ReadyTime * 1000;
        cleanTimeMs = ConfigBoss_room_G.CleantimeSet * 10000;
        bossLevel = ConfigBoss_room_G.BossLevel;
        bossId1 = ConfigBoss_room_G.BossId1;
        bossId2 = ConfigBoss_room_G.BossId2;
        bossId3 = ConfigBoss_room_G.BossId3;
        bossId4 = ConfigBoss_room_G.BossId4;
        bossId5 = ConfigBoss_room_G.BossId5;
        bossId6 = ConfigBoss_room_G.BossId6;
        bossId7 = ConfigBoss_room_G.BossId7;
        bossId8 = ConfigBoss_room_G.BossId8;
        bossId9 = ConfigBoss_room_G.BossId9;
        bossId10 = ConfigBoss_room_G.BossId10;
        bossId11 = ConfigBoss_room_G.BossId11;
        bossId12 = ConfigBoss_room_G.BossId12;
        bossId13 = ConfigBoss_room_G.BossId13;
        bossId14 = ConfigBoss_room_G.BossId14;
        bossId15 = ConfigBoss_room_G.BossId15;
        bossId17 = ConfigBoss_room_G.BossId17;
        bossId18 = ConfigBoss_room_G.BossId18;
        bossId19 = ConfigBoss_room_G.BossId19;
        bossId20 = ConfigBoss_room_G.BossId20;
        spawnCount = 0;
    }
}
