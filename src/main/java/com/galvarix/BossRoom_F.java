/*
 * Runs one shared boss-room event. A player asks to enter, pays an entry item, is teleported onto
 * the room map and is recorded in a player list, and the first entrant into an idle room starts a
 * spawn task on the general thread pool. The methods announceSpawn, checkEnoughPlayers, cleanRoom
 * and setStatus are package-visible, so the task and other package code can drive the room through
 * them. They broadcast to players still on the room map, refund or evict the players, wipe the
 * boss area and place bosses at configured points chosen by a rising static counter. All room
 * state lives in the single instance that getInstance returns.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBoss_room_F;
import com.alvito.config.ConfigDayReward06;
import com.alvito.config.ConfigDoubleDmg;
import com.alvito.server.IdFactory;
import com.alvito.server.datatables.NpcTable;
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

public class BossRoom_F
{
    /**
     * Shared by every spawn and raised by one before each boss is placed, so the Nth spawn since
     * class load uses the Nth configured position. Nothing in this class sets it back to zero.
     */
    static int spawnIndex = 0;

    /**
     * The twenty boss ids are copied from configuration once, when the class is initialised, so
     * later changes to ConfigBoss_room_F are not seen here.
     */
    static final int bossId1 = ConfigBoss_room_F.BossId1;
    static final int bossId2 = ConfigBoss_room_F.BossId2;
    static final int bossId3 = ConfigBoss_room_F.BossId3;
    static final int bossId4 = ConfigBoss_room_F.BossId4;
    static final int bossId5 = ConfigBoss_room_F.BossId5;
    static final int bossId6 = ConfigBoss_room_F.BossId6;
    static final int bossId7 = ConfigBoss_room_F.BossId7;
    static final int bossId8 = ConfigBoss_room_F.BossId8;
    static final int bossId9 = ConfigBoss_room_F.BossId9;
    static final int bossId10 = ConfigBoss_room_F.BossId10;
    
    static final int bossId11 = ConfigBoss_room_F.BossId11;
    static final int bossId12 = ConfigBoss_room_F.BossId12;
    static final int bossId13 = ConfigBoss_room_F.BossId13;
    static final int bossId14 = ConfigBoss_room_F.BossId14;
    static final int bossId15 = ConfigBoss_room_F.BossId15;
    static final int bossId16 = ConfigBoss_room_F.BossId16;
    static final int bossId17 = ConfigBoss_room_F.BossId17;
    static final int bossId18 = ConfigBoss_room_F.BossId18;
    static final int bossId19 = ConfigBoss_room_F.BossId19;
    static final int bossId20 = ConfigBoss_room_F.BossId20;
    
   
    
    private static BossRoom_F instance;
    /**
     * Holds each player at most once, because addPlayer checks contains before adding, and keeps
     * entry order; the raw list is read through the typed snapshot from toPlayerArray.
     */
    private final ArrayList players = new ArrayList(); // players currently registered in the room
    /**
     * Only players not yet in the list are turned away at this count; registered players pass the
     * capacity check again.
     */
    private static final int maxPlayers = ConfigBoss_room_F.BossPlayermax;
    /**
     * checkEnoughPlayers compares the list size with this value; one player fewer than it ends the
     * round with refunds.
     */
    private static final int minPlayers = ConfigBoss_room_F.BossPlayermin;
    /**
     * Configured units become milliseconds through a factor of ten thousand, for example
     * CleantimeSet 3 gives 3 * 10 * 1000 = 30000 ms.
     */
    static final int cleanTime = ConfigBoss_room_F.CleantimeSet * 10 * 1000;
    /**
     * Seconds to milliseconds, for example ReadyTime 60 gives 60000 ms.
     */
    static final int readyTimeMillis = ConfigBoss_room_F.ReadyTime * 1000;
    /**
     * Entry needs a level strictly above this value.
     */
    private static final int bossLevel = ConfigBoss_room_F.BossLevel;
    /**
     * The room starts idle; the status codes are 0, 1, 2 and 4, and only an idle room lets
     * addPlayer start a new spawn task.
     */
    private int status = STATUS_NONE;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_CLEANING = 4;
    /**
     * Tests the gates in a fixed order and stops at the first that fails: level, cleaning, a
     * running round for outsiders, capacity for outsiders, then the entry item. Only a player who
     * passes them all is teleported and registered. Every path returns an empty string, so callers
     * learn the outcome only from the packets sent to the player.
     */
    public String enterBossRoom (L1PcInstance pc) {
        // With bossLevel 50, a level 50 player is refused and a level 51 player goes on to the
        // next check.
        if (pc.getLevel() <= bossLevel) {
            pc.sendPackets(new S_SystemMessage(ConfigDoubleDmg.decode("")+bossLevel+ConfigDayReward06.decode("")));
          
        }else if (BossRoom_F.getInstance().getStatus() == BossRoom_F.STATUS_CLEANING) {
            pc.sendPackets(new S_SystemMessage(ConfigDoubleDmg.decode("")+ConfigBoss_room_F.CleantimeSet+ConfigDayReward06.decode("")));
         
        }else if (BossRoom_F.getInstance().getStatus() == BossRoom_F.STATUS_PLAYING && !isInRoom (pc)) {
            pc.sendPackets(new S_ServerMessage(1182));

        }else if (getPlayerCount() >= maxPlayers && !isInRoom (pc)) {
            pc.sendPackets(new S_SystemMessage(ConfigDoubleDmg.decode("")));
           
        }else {
            // new players must carry the entry item, if one is configured
            if (!isInRoom (pc) &&
                    ConfigBoss_room_F.BossIdItemId > 0 && ConfigBoss_room_F.BossIdItemCount > 0) {
                if (!pc.getInventory().checkItem(ConfigBoss_room_F.BossIdItemId, ConfigBoss_room_F.BossIdItemCount)) {
                    pc.sendPackets(new S_SystemMessage (ConfigDayReward06.decode("")));
                    return "";
                }   
            }
            // Only newcomers pay, so a registered player teleporting back in is not charged twice.
            if (!isInRoom (pc)) pc.getInventory().consumeItem(ConfigBoss_room_F.BossIdItemId, ConfigBoss_room_F.BossIdItemCount);
            // The player is moved before being added, so the spawn task that addPlayer may start
            // finds them already on the room coordinates.
            L1Teleport.teleport(pc, ConfigBoss_room_F.bosslocx, ConfigBoss_room_F.bosslocy,
                    (short)ConfigBoss_room_F.bossmapid, pc.getHeading(), true);
            addPlayer(pc);
        }
        return "";
    }
    /**
     * Creates the instance on the first call and hands the same one back afterwards, so every
     * caller shares one player list and one status.
     */
    public static BossRoom_F getInstance() {
        if (instance == null) {
            instance = new BossRoom_F();
        }
        return instance;
    }
    /**
     * The status is set to cleaning first, so enterBossRoom refuses everyone while the room is
     * emptied; nothing in this class sets the status back afterwards.
     */
    final void cleanRoom() {
        setStatus(STATUS_CLEANING);
        // The message goes out before the teleport loop because broadcastMessage only reaches
        // players still on the room map.
        broadcastMessage(ConfigDoubleDmg.decode(""));
        // Every registered player is sent to the same fixed point on map 4, wherever they
        // currently stand.
        for (L1PcInstance player : toPlayerArray()) {
            L1Teleport.teleport(player, 33442, 32797, (short)4,
                    player.getHeading(), true);
        }
        // The list is emptied only after the loop, which walks a snapshot array, and then the boss
        // map is wiped of monsters and dropped items.
        clearPlayers();
        clearBossArea ();
    }
    private void clearPlayers() {
        players.clear();
    }
    final void setStatus(int newStatus) {
        status = newStatus;
    }
    /**
     * Returns true and changes nothing when enough players are registered. Otherwise it marks the
     * room as cleaning, tells the players, refunds each one's entry item, sends them to the same
     * point on map 4 as cleanRoom and empties the list before returning false. For example, with
     * minPlayers 3 and two registered, both are refunded and moved out. Unlike cleanRoom, it
     * leaves the boss area as it is.
     */
    final boolean checkEnoughPlayers() {
        if (getPlayerCount() < minPlayers) {
            setStatus(STATUS_CLEANING);
            broadcastMessage(ConfigDayReward06.decode("")+minPlayers+ConfigDoubleDmg.decode(""));
            // refund the entry item and send everyone out
            for (L1PcInstance player : toPlayerArray()) {
                // The refund follows the same configuration test as the entry charge, so when no
                // item is required only the teleport happens.
                if (ConfigBoss_room_F.BossIdItemId > 0 && ConfigBoss_room_F.BossIdItemCount > 0) {
                    player.getInventory().storeItem(ConfigBoss_room_F.BossIdItemId,
                            ConfigBoss_room_F.BossIdItemCount);
                    player.sendPackets(new S_SystemMessage(ConfigDayReward06.decode("")
                            +ConfigBoss_room_F.BossIdItemCount+ConfigDoubleDmg.decode("")));
                }   
                L1Teleport.teleport(player, 33442, 32797, (short)4, 
                        player.getHeading(), true);
               
            }
            clearPlayers();
            return false;
        }
        return true;
    }
    private int getPlayerCount() {
        return players.size();
    }
    /**
     * Sends the text as a blue message with id 166 and a fixed prefix, only to registered players
     * whose current map equals bossroommapid. Registered players who have left that map receive
     * nothing.
     */
    void broadcastMessage(String msg) {
        for (L1PcInstance player : toPlayerArray()) {
            if (player.getMapId() == ConfigBoss_room_F.bossroommapid) { 
                player.sendPackets(new S_BlueMessage(166, ConfigDayReward06.decode("") + msg));
            }
        }   
    }
    /**
     * Builds a typed copy of the raw list, so callers can loop over it while the list itself is
     * cleared or changed.
     */
    private L1PcInstance[] toPlayerArray() {
        return (L1PcInstance[]) players.toArray(new L1PcInstance[players.size()]);
    }
    private int getStatus() {
        return status;
    }
    /**
     * Goes over every visible object on bossclearmap, removing monsters still alive and emptying
     * every object that is an inventory. Players on that map are not touched.
     */
    private void clearBossArea() {
        for (Object obj : World.get().getVisibleObjects(ConfigBoss_room_F.bossclearmap).values()) {
            if (obj instanceof L1MonsterInstance) {
                final L1MonsterInstance mob = (L1MonsterInstance) obj;
                // Monsters already dead are skipped; live ones are flagged dead with status 8 and
                // zero hit points before deleteMe removes them.
                if (!mob.isDead()) {
                    mob.setDead(true);
                    mob.setStatus(8);
                    mob.setCurrentHpDirect(0);
                    mob.deleteMe();
                }   
            }else if (obj instanceof L1Inventory) {
                // Objects that are inventories, such as item piles on the ground, lose all their
                // items but stay in the world.
                final L1Inventory inventory = (L1Inventory) obj;
                inventory.clearItems();
            }   
        }
    }
    // looks up the npc's name in the database
    private String getBossName(final int npcId) {
        // Stays null when the query returns no row or throws an SQLException, which is caught and
        // dropped; a null name is joined into announcement text as the word null.
        String name = null;
        Connection con = null;
        PreparedStatement pstm = null;
        ResultSet rs = null;
        final String sqlstr = ConfigDoubleDmg.decode("");
        try {
            con = DatabaseFactory.get().getConnection();
            pstm = con.prepareStatement(sqlstr);
            pstm.setInt(1, npcId);
            rs = pstm.executeQuery();
            if (rs.next()) {
                name = rs.getString(ConfigDayReward06.decode(""));
            }   
        }catch (SQLException e) {
        }   finally {
            // Result set, statement and connection are closed in reverse order of opening, on both
            // the success and the failure path.
            SQLUtil.close(rs);
            SQLUtil.close(pstm);
            SQLUtil.close(con);
        }   
        return name;
    }
    /**
     * Picks one message layout by comparing beforeMsg case-insensitively with a chain of decoded
     * strings; the first match wins, and each matching branch adds its own SpawnBoss2 to
     * SpawnBoss19 text. beforeMsg must not be null, because equalsIgnoreCase is called on it.
     * Every branch looks the boss name up in the database before broadcasting.
     */
    final void announceSpawn(final int npcId, final String beforeMsg, final String aftermMsg ) {
       
        if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss2+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss3+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss4+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss5+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss6+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss7+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss8+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss9+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        }else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss10+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
            
        }else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss11+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss12+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss13+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss14+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss15+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss16+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss17+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss18+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        } else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            this.broadcastMessage(ConfigDayReward06.decode("")+beforeMsg+ConfigDoubleDmg.decode("")+getBossName (npcId)+ConfigDayReward06.decode("")+ConfigBoss_room_F.SpawnBoss19+ConfigDoubleDmg.decode("")+aftermMsg+ConfigDayReward06.decode(""));
        }else if (beforeMsg.equalsIgnoreCase(ConfigDoubleDmg.decode(""))) {
            // This layout leaves out beforeMsg and aftermMsg and uses the EndBossRoom text in
            // place of a spawn text.
            this.broadcastMessage(ConfigDayReward06.decode("")+getBossName (npcId)+ConfigDoubleDmg.decode("")+ConfigBoss_room_F.EndBossRoom+ConfigDayReward06.decode(""));
        }else {
            // When beforeMsg matches none of the decoded strings, the general SpawnBoss text is
            // used.
            this.broadcastMessage(ConfigDoubleDmg.decode("")+beforeMsg+ConfigDayReward06.decode("")+getBossName (npcId)+ConfigDoubleDmg.decode("")+ConfigBoss_room_F.SpawnBoss+ConfigDayReward06.decode("")+aftermMsg+ConfigDoubleDmg.decode(""));
        }   
        // The boss is spawned after the announcement whichever branch ran, even when the name
        // lookup returned null.
        this.spawnBossNpc(npcId);
    }
    private boolean isInRoom(L1PcInstance pc) {
        return players.contains(pc);
    }
    /**
     * Adding the same player twice leaves one entry, but the start check below still runs each
     * time.
     */
    private void addPlayer(L1PcInstance pc) {
        if (!players.contains(pc)) {
            players.add(pc);
        }   
        // the first player to enter an idle room starts the room task
        if (getPlayerCount() == 1 && getStatus() == STATUS_NONE) {
            // For example, the first player into an idle, empty room makes the size 1 and starts
            // the task; a second player makes it 2 and starts nothing.
            BossRoomFSpawnTask spawnTask = new BossRoomFSpawnTask(this);
            GeneralThreadPool.get().execute(spawnTask);
        }   
    }
    /**
     * Each call raises spawnIndex and places a new boss of the given npc id at the matching
     * configured point. Any exception, such as an unknown npc id, is caught and dropped, so no
     * boss appears and no error reaches the caller, though the counter has already risen.
     */
    private void spawnBossNpc(final int npcId) {
        try {
            spawnIndex ++;
            final L1NpcInstance npc = NpcTable.get().newNpcInstance(npcId);
            // Every spawn takes a new object id from IdFactory, so repeated spawns of the same npc
            // id are separate world objects.
            npc.setId(IdFactory.get().nextId());
            // Fallback position for counter values outside 1 to 20, which the switch leaves
            // unchanged.
            npc.setMap((short) 5153);
            npc.setX(32638);
            npc.setY(32898);
            // Each configured array holds x, y and map id in that order; for example, the third
            // spawn since class load reads BossXYZ03 and is placed at BossXYZ03[0], BossXYZ03[1]
            // on map BossXYZ03[2].
            switch (spawnIndex){
                case 1:
                    npc.setX(ConfigBoss_room_F.BossXYZ01[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ01[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ01[2]);  //mapID
                break;
                
                case 2:
                    npc.setX(ConfigBoss_room_F.BossXYZ02[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ02[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ02[2]); 
                break;
                
                case 3:
                    npc.setX(ConfigBoss_room_F.BossXYZ03[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ03[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ03[2]); 
                break;
                 
                case 4:
                    npc.setX(ConfigBoss_room_F.BossXYZ04[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ04[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ04[2]); 
                break;
                
                case 5:
                    npc.setX(ConfigBoss_room_F.BossXYZ05[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ05[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ05[2]); 
                break;
                
                case 6:
                    npc.setX(ConfigBoss_room_F.BossXYZ06[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ06[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ06[2]); 
                break;
                
                case 7:
                    npc.setX(ConfigBoss_room_F.BossXYZ07[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ07[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ07[2]); 
                break;
                
                case 8:
                    npc.setX(ConfigBoss_room_F.BossXYZ08[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ08[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ08[2]); 
                break;
                
                case 9:
                    npc.setX(ConfigBoss_room_F.BossXYZ09[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ09[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ09[2]); 
                break;
                
                case 10:
                    npc.setX(ConfigBoss_room_F.BossXYZ10[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ10[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ10[2]); 
                break;
                
                case 11:
                    npc.setX(ConfigBoss_room_F.BossXYZ11[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ11[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ11[2]); 
                break;
                
                case 12:
                    npc.setX(ConfigBoss_room_F.BossXYZ12[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ12[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ12[2]); 
                break;
                
                case 13:
                    npc.setX(ConfigBoss_room_F.BossXYZ13[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ13[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ13[2]); 
                break;
                
                case 14:
                    npc.setX(ConfigBoss_room_F.BossXYZ14[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ14[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ14[2]); 
                break;
                
                case 15:
                    npc.setX(ConfigBoss_room_F.BossXYZ15[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ15[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ15[2]); 
                break;
                
                case 16:
                    npc.setX(ConfigBoss_room_F.BossXYZ16[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ16[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ16[2]); 
                break;
                
                case 17:
                    npc.setX(ConfigBoss_room_F.BossXYZ17[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ17[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ17[2]); 
                break;
                
                case 18:
                    npc.setX(ConfigBoss_room_F.BossXYZ18[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ18[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ18[2]); 
                break;
                
                case 19:
                    npc.setX(ConfigBoss_room_F.BossXYZ19[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ19[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ19[2]); 
                break;
                case 20:
                    npc.setX(ConfigBoss_room_F.BossXYZ20[0]);
                    npc.setY(ConfigBoss_room_F.BossXYZ20[1]);
                    npc.setMap((short)ConfigBoss_room_F.BossXYZ20[2]); 
                break;
            }
            Thread.sleep(1L);
           
            // The home point is copied from the position chosen above, so it must come after the
            // switch.
            npc.setHomeX(npc.getX ());
            npc.setHomeY(npc.getY ());
            npc.setHeading(4);
            // The npc is stored in the world before it is made visible, then its light and chat
            // are started.
            World.get().storeObject(npc);
            World.get().addVisibleObject(npc);
            npc.turnOnOffLight();
            npc.startChat(0);
        }catch (final Exception e) {
        }   
    }
   
}
