/*
 * Runs a single shared boss room for players. A player above a level threshold who holds any
 * configured entry item pays it and is teleported in. Entrants are tracked in a list, and the
 * first one into an idle room submits a BossRoomTimer for this instance to the thread pool. The
 * package-visible methods checkMinPlayers, endRound and announce cancel a round with refunds,
 * close it and clear its map, or broadcast a message and spawn the next boss. State shared across
 * calls is the status field and player list of the singleton, plus the static spawn counter that
 * picks each boss position.
 */
package com.galvarix;

import com.alvito.DatabaseFactory;
import com.alvito.config.ConfigBoss_room_D;
import com.alvito.server.IdFactory;
import com.alvito.server.datatables.NpcTable;
import com.alvito.server.datatables.lock.CharBuffReading;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Inventory;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.serverpackets.S_BlueMessage;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1UserSkillTmp;
import com.alvito.server.thread.GeneralThreadPool;
import com.alvito.server.utils.SQLUtil;
import com.alvito.server.world.World;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lazily created singleton. Room limits, times, level and boss ids are static finals copied from
 * ConfigBoss_room_D when the class loads, so later changes to those config fields are not seen
 * here.
 */
public class BossRoom_D {
    
    
    public static final int STATUS_NONE = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_CLEANING = 4;
    /**
     * The room phase. Only setStatus changes it, and the code below compares it with the literals
     * 0, 2 and 4, which match STATUS_NONE, STATUS_PLAYING and STATUS_CLEANING.
     */
    private int status = 0;

    private static final int minPlayers = ConfigBoss_room_D.BossPlayermin;
    private static final int maxPlayers = ConfigBoss_room_D.BossPlayermax;
    /**
     * The config value is multiplied by 1000, so a ReadyTime of 30 gives 30000.
     */
    static final int readyTime = ConfigBoss_room_D.ReadyTime * 1000;
    /**
     * The multiplier here is 10000, not 1000, so a CleantimeSet of 6 gives 60000.
     */
    static final int cleanTime = ConfigBoss_room_D.CleantimeSet * 10000;
    private static final int bossLevel = ConfigBoss_room_D.BossLevel;

    /**
     * Players admitted this round, each at most once. It is emptied after every cancel or end.
     */
    private final ArrayList players = new ArrayList();
    private static BossRoom_D instance;

    static final int bossId1 = ConfigBoss_room_D.BossId1;
    static final int bossId2 = ConfigBoss_room_D.BossId2;
    static final int bossId3 = ConfigBoss_room_D.BossId3;
    static final int bossId4 = ConfigBoss_room_D.BossId4;
    static final int bossId5 = ConfigBoss_room_D.BossId5;
    static final int bossId6 = ConfigBoss_room_D.BossId6;
    static final int bossId7 = ConfigBoss_room_D.BossId7;
    static final int bossId8 = ConfigBoss_room_D.BossId8;
    static final int bossId9 = ConfigBoss_room_D.BossId9;
    static final int bossId10 = ConfigBoss_room_D.BossId10;
    static final int bossId11 = ConfigBoss_room_D.BossId11;
    static final int bossId12 = ConfigBoss_room_D.BossId12;
    static final int bossId13 = ConfigBoss_room_D.BossId13;
    static final int bossId14 = ConfigBoss_room_D.BossId14;
    static final int bossId15 = ConfigBoss_room_D.BossId15;
    static final int bossId16 = ConfigBoss_room_D.BossId16;
    static final int bossId17 = ConfigBoss_room_D.BossId17;
    static final int bossId18 = ConfigBoss_room_D.BossId18;
    static final int bossId19 = ConfigBoss_room_D.BossId19;
    static final int bossId20 = ConfigBoss_room_D.BossId20;

    /**
     * A static counter that is shared by every spawn. Only spawnBoss changes it, by adding one
     * before it chooses a position.
     */
    static int spawnIndex = 0;

    private void broadcast(String msg)
    {
      // The loop walks a snapshot array. Listed players whose current map is not bossroommapid get
      // nothing, so messages must be sent before anyone is teleported out.
      for (L1PcInstance pc : getPlayersArray())
        if (pc.getMapId() == ConfigBoss_room_D.bossroommapid)
          pc.sendPackets(new S_BlueMessage(166, L1UserSkillTmp.decode("") + msg));
    }

    private String getNpcName(int npcId)
    {
      // Looks up one display name by npc id. It stays null when the query finds no row or throws
      // SQLException, and that null is then concatenated into announcement text.
      String name = null;
      Connection con = null;
      PreparedStatement pstm = null;
      ResultSet rs = null;
      try {
        con = DatabaseFactory.get().getConnection();
        pstm = con.prepareStatement(CharBuffReading.decrypt(""));
        pstm.setInt(1, npcId);
        rs = pstm.executeQuery();
        // Only the first row is read. Any further rows are ignored.
        if (rs.next())
          name = rs.getString(L1UserSkillTmp.decode(""));
      }
      catch (SQLException e)
      {
      }
      finally {
        SQLUtil.close(rs);
        SQLUtil.close(pstm);
        SQLUtil.close(con);
      }
      // The finally block has already closed the result set, the statement and the connection, in
      // reverse order of opening.
      return name;
    }

    /**
     * Checks run in a fixed order, and the first failure sends its message and stops. The order is
     * level, cleaning phase, round in progress, capacity, then entry item. The return value is the
     * empty literal on every path. A player already in the list skips the in-progress, capacity
     * and item checks and pays nothing, but is still teleported in again.
     */
    public String enterBossRoom(L1PcInstance pc)
    {
      // The level must be strictly above the threshold. With bossLevel 50, a level-50 player is
      // refused and a level-51 player passes.
      if (pc.getLevel() <= bossLevel) {
        pc.sendPackets(new S_SystemMessage(CharBuffReading.decrypt("") + bossLevel + L1UserSkillTmp.decode("")));
        return "";
      }
      // Status 4 is the cleaning phase. Everyone is refused then, including players still listed,
      // because endRound and checkMinPlayers clear the list when they set it.
      if (getInstance().getStatus() == 4) {
        pc.sendPackets(new S_SystemMessage(CharBuffReading.decrypt("") + ConfigBoss_room_D.CleantimeSet + L1UserSkillTmp.decode("")));
        return "";
      }
      // Once a round is playing (status 2), only players already listed may come back in.
      if ((getInstance().getStatus() == 2) && (!isPlayerInRoom(pc))) {
        pc.sendPackets(new S_ServerMessage(1182));
        return "";
      }
      // Capacity counts only newcomers. With maxPlayers 10 and ten listed, an eleventh player is
      // refused, but any of the ten may re-enter.
      if ((getPlayerCount() >= maxPlayers) && (!isPlayerInRoom(pc))) {
        pc.sendPackets(new S_SystemMessage(CharBuffReading.decrypt("")));
        return "";
      }
      // The item requirement applies only when both the configured id and count are positive.
      if ((!isPlayerInRoom(pc)) && (ConfigBoss_room_D.BossIdItemId > 0) && (ConfigBoss_room_D.BossIdItemCount > 0)) {
        if (!pc.getInventory().checkItem(ConfigBoss_room_D.BossIdItemId, ConfigBoss_room_D.BossIdItemCount)) {
          pc.sendPackets(new S_SystemMessage(L1UserSkillTmp.decode("")));
          return "";
        }
      }
      // The fee is charged after every check has passed, so a refused player keeps the item.
      if (!isPlayerInRoom(pc)) pc.getInventory().consumeItem(ConfigBoss_room_D.BossIdItemId, ConfigBoss_room_D.BossIdItemCount);
      // The teleport happens before addPlayer. By the time the first entrant can start the timer,
      // that player is already on the way to the room.
      L1Teleport.teleport(pc, ConfigBoss_room_D.bosslocx, ConfigBoss_room_D.bosslocy, (short)ConfigBoss_room_D.bossmapid, pc.getHeading(), true);
      addPlayer(pc);
      return "";
    }

    private void addPlayer(L1PcInstance pc)
    {
      // The contains check stops duplicate entries, so the count equals the number of distinct
      // players admitted.
      if (!this.players.contains(pc)) {
        this.players.add(pc);
      }
      // the first player to enter an idle room starts the round timer
      if ((getPlayerCount() == 1) && (getStatus() == 0))
        GeneralThreadPool.get().execute(new BossRoomTimer(this));
    }

    /**
     * Creates the instance on first call, with no locking. All other callers share that one
     * object.
     */
    public static BossRoom_D getInstance()
    {
      if (instance == null) instance = new BossRoom_D();
      return instance;
    }

    /**
     * Returns true when enough players are listed. Otherwise it cancels the round: it sets the
     * cleaning status, announces the required minimum, refunds the entry item to each player,
     * sends everyone to fixed coordinates on map 4, empties the list and returns false.
     */
    final boolean checkMinPlayers() {
      if (getPlayerCount() < minPlayers) {
        setStatus(4);
        // The broadcast comes before the teleport loop because broadcast only reaches players
        // still on the room map.
        broadcast(CharBuffReading.decrypt("")+minPlayers+L1UserSkillTmp.decode(""));
        for (L1PcInstance pc : getPlayersArray()) {
          if ((ConfigBoss_room_D.BossIdItemId > 0) && (ConfigBoss_room_D.BossIdItemCount > 0)) {
            // The refund mirrors the entry fee. It is given only when the same id and count
            // conditions that enabled the fee still hold.
            pc.getInventory().storeItem(ConfigBoss_room_D.BossIdItemId, ConfigBoss_room_D.BossIdItemCount);
            pc.sendPackets(new S_SystemMessage(CharBuffReading.decrypt("")+ConfigBoss_room_D.BossIdItemCount+L1UserSkillTmp.decode("")));
          }
          // Every exit goes to the same hard-coded spot, which does not depend on the room's own
          // map config.
          L1Teleport.teleport(pc, 33442, 32797, (short)4, pc.getHeading(), true);
        }
        // The list is cleared after the loop, which walks a copy. Status stays 4, so new entries
        // are refused until something sets it again.
        clearPlayers();
        return false;
      }
      return true;
    }

    private boolean isPlayerInRoom(L1PcInstance pc)
    {
      return this.players.contains(pc);
    }

    /**
     * Closes a round in a fixed order: set the cleaning status, announce while players are still
     * on the room map, teleport them out, empty the list, then remove the monsters and ground
     * items left on the clear map.
     */
    final void endRound() {
        setStatus(4);
        broadcast(CharBuffReading.decrypt(""));
        for (L1PcInstance pc : getPlayersArray()) {
          L1Teleport.teleport(pc, 33442, 32797, (short)4, pc.getHeading(), true);
        }
        clearPlayers();
        // This runs on bossclearmap, which is a separate config field from both the entry map and
        // the broadcast map.
        clearMonstersAndItems();
      }

    private void clearPlayers()
    {
      this.players.clear();
    }

    final void setStatus(int value) {
      this.status = value;
    }

    /**
     * Returns a fresh typed copy. Callers loop over it, so they can change or clear the list
     * without disturbing the loop.
     */
    private L1PcInstance[] getPlayersArray() {
      return (L1PcInstance[])this.players.toArray(new L1PcInstance[this.players.size()]);
    }

    private int getPlayerCount() {
      return this.players.size();
    }

    private void clearMonstersAndItems()
    {
      // Walks every visible object on the configured clear map, whether a player, monster or item
      // holder.
      Iterator iter = World.get().getVisibleObjects(ConfigBoss_room_D.bossclearmap).values().iterator();
      while (iter.hasNext()) {
        Object obj = iter.next();
        if ((obj instanceof L1MonsterInstance)) {
          L1MonsterInstance mob = (L1MonsterInstance)obj;
          // Monsters already dead are left alone. Live ones are marked dead, given status 8 and
          // zero HP, then removed with deleteMe.
          if (!mob.isDead()) {
            mob.setDead(true);
            mob.setStatus(8);
            mob.setCurrentHpDirect(0);
            mob.deleteMe();
          }
        } else if ((obj instanceof L1Inventory))
        {
          // Any visible object that is an L1Inventory has its items cleared, but the object itself
          // stays in the world.
          L1Inventory inventory = (L1Inventory)obj;
          inventory.clearItems();
        }
      }
    }
    /**
     * Builds one broadcast, picked by comparing out, ignoring case, against a chain of strings
     * where the first match wins. Each matching branch adds a different SpawnBoss config text.
     * Whichever branch runs, spawnBoss is called with the same npc id afterwards. Each branch also
     * calls getNpcName, which is one database query per call.
     */
    final void announce(int npcId, String out, String in) {
        // The branches differ only in which SpawnBoss2 to SpawnBoss19 text they include, and all
        // of them use both out and in.
        if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
          broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss2+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss3+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss4+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss5+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss6+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss7+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss8+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss9+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss10+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss11+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss12+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss13+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss14+L1UserSkillTmp.decode("") + in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss15+L1UserSkillTmp.decode("") +in +CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss16+L1UserSkillTmp.decode("")+in+CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss17+L1UserSkillTmp.decode("") +in+CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss18+L1UserSkillTmp.decode("") +in+CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                broadcast(CharBuffReading.decrypt("")+out+L1UserSkillTmp.decode("")+getNpcName(npcId)+CharBuffReading.decrypt("")+ConfigBoss_room_D.SpawnBoss19+L1UserSkillTmp.decode("") +in+CharBuffReading.decrypt(""));
        }
        else if (out.equalsIgnoreCase(L1UserSkillTmp.decode(""))) {
                // This branch alone uses EndBossRoom and leaves out both out and in.
                broadcast(CharBuffReading.decrypt("")+getNpcName(npcId)+L1UserSkillTmp.decode("")+ConfigBoss_room_D.EndBossRoom+CharBuffReading.decrypt(""));
        }
        else {
                // When nothing in the chain matches, the message uses the generic SpawnBoss text.
                broadcast(L1UserSkillTmp.decode("")+out+CharBuffReading.decrypt("")+getNpcName(npcId)+L1UserSkillTmp.decode("")+ConfigBoss_room_D.SpawnBoss+CharBuffReading.decrypt("") + in +L1UserSkillTmp.decode(""));
        }

        // The spawn follows the message, so players are told before the boss appears.
        spawnBoss(npcId);
      }

    /**
     * Creates a boss from its npc template with a new object id. It places the boss at the
     * position for the current spawn count, sets its home to that spot, faces it to heading 4 and
     * adds it to the world. If any step throws, the empty catch ends the method with nothing
     * reported, and a failure before storeObject leaves the boss out of the world.
     */
    private void spawnBoss(int npcId)
    {
      try {
        // The increment comes before the switch, so the first call uses case 1. For example, the
        // third call since load gives spawnIndex 3 and uses BossXYZ03.
        spawnIndex += 1;

        L1NpcInstance npc = NpcTable.get().newNpcInstance(npcId);
        npc.setId(IdFactory.get().nextId());
        npc.setMap((short)5153);

        // This default spot on map 5153 is kept only when no case matches, which means once
        // spawnIndex passes 20. Each BossXYZ array holds x, y and map id at indexes 0, 1 and 2.
        npc.setX(32638);
        npc.setY(32898);
        // each successive spawn goes to its configured position
        switch (spawnIndex) {
        case 1:
          boolean random = false;
          if (!random) {
            npc.setX(ConfigBoss_room_D.BossXYZ01[0]);
            npc.setY(ConfigBoss_room_D.BossXYZ01[1]);
            npc.setMap((short)ConfigBoss_room_D.BossXYZ01[2]);
          }
          break;
        case 2:
          npc.setX(ConfigBoss_room_D.BossXYZ02[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ02[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ02[2]);
          break;
        case 3:
          npc.setX(ConfigBoss_room_D.BossXYZ03[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ03[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ03[2]);
          break;
        case 4:
          npc.setX(ConfigBoss_room_D.BossXYZ04[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ04[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ04[2]);
          break;
        case 5:
          npc.setX(ConfigBoss_room_D.BossXYZ05[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ05[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ05[2]);
          break;
        case 6:
          npc.setX(ConfigBoss_room_D.BossXYZ06[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ06[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ06[2]);
          break;
        case 7:
          npc.setX(ConfigBoss_room_D.BossXYZ07[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ07[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ07[2]);
          break;
        case 8:
          npc.setX(ConfigBoss_room_D.BossXYZ08[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ08[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ08[2]);
          break;
        case 9:
          npc.setX(ConfigBoss_room_D.BossXYZ09[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ09[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ09[2]);
          break;
        case 10:
          npc.setX(ConfigBoss_room_D.BossXYZ10[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ10[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ10[2]);
          break;
        case 11:
          npc.setX(ConfigBoss_room_D.BossXYZ11[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ11[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ11[2]);
          break;
        case 12:
          npc.setX(ConfigBoss_room_D.BossXYZ12[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ12[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ12[2]);
          break;
        case 13:
          npc.setX(ConfigBoss_room_D.BossXYZ13[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ13[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ13[2]);
          break;
        case 14:
          npc.setX(ConfigBoss_room_D.BossXYZ14[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ14[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ14[2]);
          break;
        case 15:
          npc.setX(ConfigBoss_room_D.BossXYZ15[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ15[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ15[2]);
          break;
        case 16:
          npc.setX(ConfigBoss_room_D.BossXYZ16[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ16[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ16[2]);
          break;
        case 17:
          npc.setX(ConfigBoss_room_D.BossXYZ17[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ17[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ17[2]);
          break;
        case 18:
          npc.setX(ConfigBoss_room_D.BossXYZ18[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ18[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ18[2]);
          break;
        case 19:
          npc.setX(ConfigBoss_room_D.BossXYZ19[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ19[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ19[2]);
          break;
        case 20:
          npc.setX(ConfigBoss_room_D.BossXYZ20[0]);
          npc.setY(ConfigBoss_room_D.BossXYZ20[1]);
          npc.setMap((short)ConfigBoss_room_D.BossXYZ20[2]);
          break;
        }
        Thread.sleep(1L);
        // The home point is copied from the final position, after the switch, so it matches the
        // configured spot rather than the default.
        npc.setHomeX(npc.getX());
        npc.setHomeY(npc.getY());
        npc.setHeading(4);
        // The object is stored in the world before it is made visible, and lighting and chat start
        // only after that.
        World.get().storeObject(npc);
        World.get().addVisibleObject(npc);
        npc.turnOnOffLight();
        npc.startChat(0);
      } catch (Exception e) {
      }
    }

    /**
     * This reader is private, so other code can set the status through setStatus but cannot read
     * it.
     */
    private int getStatus() {
      return this.status;
    }
}
