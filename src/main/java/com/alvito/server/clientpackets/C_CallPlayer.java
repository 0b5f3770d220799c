/*
 * Runs an admin action on a named player, for game masters only. The packet string is split with a
 * delimiter from L1Pet.decode. A numeric first token and a second token, the player name, select
 * the structured path. On that path the GM's temp ID picks the action: move to the target, summon
 * the target, pull the target's party, buff, strip effects, kill, kick, or record network or
 * account data and then kick. If tokenizing or parsing fails, the whole string is treated as a
 * name and the GM moves beside that player.
 */
package com.alvito.server.clientpackets;

import com.alvito.config.ConfigGameMap08;
import com.alvito.echo.ClientExecutor;
import com.alvito.server.command.executor.L1AllBuff;
import com.alvito.server.datatables.lock.CharBuffReading;
import com.alvito.server.datatables.lock.IpReading;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.L1Location;
import com.alvito.server.model.L1Party;
import com.alvito.server.model.L1Teleport;
import com.alvito.server.model.skill.L1SkillMode;
import com.alvito.server.serverpackets.S_CharVisualUpdate;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillHaste;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Pet;
import com.alvito.server.world.World;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.NoSuchElementException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class C_CallPlayer extends ClientBasePacket
{
  private static final Log log = LogFactory.getLog(C_CallPlayer.class);

  @Override
  public String getType()
  {
    return getClass().getSimpleName();
  }

  @Override
  public void start(byte[] decrypt, ClientExecutor client) {
    try {
      read(decrypt);

      L1PcInstance gm = client.getActiveChar();
      // Non-GM senders are ignored before anything is read from the packet.
      if (!gm.isGm()) {
        return;
      }

      String names = readS();

      StringTokenizer st = new StringTokenizer(names, L1Pet.decode(""));
      // The mode comes from the GM's own temp ID, not from the packet. Every value from 0 to 8 has
      // a case, and any other value matches none and does nothing.
      int gmtemp = gm.getTempID();
      try {
        // the leading token must be numeric; its value is not used
        Integer.parseInt(st.nextToken());
        String targetName = st.nextToken();

        if (targetName.isEmpty()) {
          return;
        }

        L1PcInstance target = World.get().getPlayer(targetName);
        if (target == null) {
          gm.sendPackets(new S_ServerMessage(73, targetName));
          return;
        }

        switch (gmtemp) {
        case 1:
          L1Location loc = L1Location.randomLocation(target.getLocation(), 1, 2, false);
          // Only this path copies the target's show id to the GM before teleporting. The fallback
          // path below skips that step.
          gm.set_showId(target.get_showId());
          L1Teleport.teleport(gm, loc.getX(), loc.getY(), target.getMapId(), gm.getHeading(), false);
          gm.sendPackets(new S_ServerMessage(166, L1Pet.decode("") + targetName));
          break;
        case 2:
          loc = L1Location.randomLocation(gm.getLocation(), 1, 2, false);
          // Mode 2 moves the target to a random spot near the GM on the GM's map, keeping the
          // target's own heading.
          L1Teleport.teleport(target, loc.getX(), loc.getY(), gm.getMapId(), target.getHeading(), false);
          gm.sendPackets(new S_ServerMessage(166, ConfigGameMap08.decode("") + targetName));
          break;
        case 3:
          L1Party party = target.getParty();
          if (party != null) {
            // Party members are all sent to one fixed point: the GM's x, the GM's y plus 2, and
            // the GM's map.
            int loc_x = gm.getX();
            int loc_y = gm.getY() + 2;
            int mapid = gm.getMapId();

            // The loop runs over a copy of the party map, so teleports that change the party's own
            // map cannot disturb it.
            Map<Integer, L1PcInstance> lastList = new HashMap<>();

            lastList.putAll(party.partyUsers());

            // A party with no users returns from start entirely; finally still runs over().
            if (lastList.isEmpty())
              return;
            if (lastList.size() > 0)
            {
              for (L1PcInstance pc : lastList.values()) {
                // A failure while moving one member is swallowed, so the remaining members are
                // still moved.
                try {
                  L1Teleport.teleport(pc, loc_x, loc_y, (short) mapid, 5, true);
                  pc.sendPackets(new S_SystemMessage(L1Pet.decode("")));
                }
                catch (Exception localException1)
                {
                }
              }
            }
            lastList.clear();
          }
          break;
        case 4:
          L1AllBuff.startPc(target);
          break;
        case 8:
          // HP is set to 0 before death is called with a null argument.
          target.setCurrentHp(0);
          target.death(null);
          gm.sendPackets(new S_SystemMessage(target.getName() + ConfigGameMap08.decode("")));
          break;
        case 5:
          gm.sendPackets(new S_SystemMessage(target.getName() + ConfigGameMap08.decode("")));
          // The GM's confirmation is sent before the kick.
          target.getNetConnection().kick();
          break;
        case 6:
          StringBuilder ip = target.getNetConnection().getIp();
          StringBuilder mac = target.getNetConnection().getMac();
          // The IP and the MAC may each be null. Each present value is recorded through IpReading
          // with its own second argument, then the target is kicked.
          if (ip != null) {
            IpReading.get().add(ip.toString(), L1Pet.decode(""));
          }
          if (mac != null) {
            IpReading.get().add(mac.toString(), ConfigGameMap08.decode(""));
          }
          gm.sendPackets(new S_SystemMessage(target.getName() + L1Pet.decode("")));
          target.getNetConnection().kick();
          break;
        case 7:
          // Mode 7 records the account name rather than network identifiers, then kicks.
          IpReading.get().add(target.getAccountName(), ConfigGameMap08.decode(""));
          gm.sendPackets(new S_SystemMessage(target.getName() + L1Pet.decode("")));
          target.getNetConnection().kick();
          break;
        case 0:
          // Mode 0 clears skills in memory, deletes the target's stored buffs through
          // CharBuffReading, then strips the remaining effects through clearAllEffects.
          target.clearAllSkill();
          CharBuffReading.get().deleteBuff(target);
          clearAllEffects(target);
          gm.sendPackets(new S_ServerMessage(166, target.getName() + ConfigGameMap08.decode("")));
        }
      } catch (NumberFormatException | NoSuchElementException ignore) {
        // treat the whole input as a player name and move to that player
        if (names.isEmpty()) {
          return;
        }
        L1PcInstance target = World.get().getPlayer(names);
        if (target == null) {
          gm.sendPackets(new S_ServerMessage(73, names));
          return;
        }

        // The fallback does the same move as mode 1 but leaves the GM's show id unchanged.
        L1Location loc = L1Location.randomLocation(target.getLocation(), 1, 2, false);

        L1Teleport.teleport(gm, loc.getX(), loc.getY(), target.getMapId(), gm.getHeading(), false);

        gm.sendPackets(new S_ServerMessage(166, L1Pet.decode("") + names));
      }
    } catch (Exception e) {
      log.error(e.getLocalizedMessage(), e);
    }
    finally
    {
      over();
    }
  }

  /**
   * Strips effects by id range in a fixed order: skills 1 to 220, poison and paralysis, ids 998 to
   * 1026, ids 3000 to 3047, haste, then id 4000. It then sends a visual update.
   */
  private void clearAllEffects(L1PcInstance _target)
  {
    for (int skillId = 1; skillId <= 220; skillId++) {
      // Ids marked not cancelable are kept unless the target is dead; a dead target loses every id
      // in 1 to 220.
      if ((!L1SkillMode.get().isNotCancelable(skillId)) || (_target.isDead()))
        _target.removeSkillEffect(skillId);
    }

    _target.curePoison();
    _target.cureParalaysis();

    // This range has no cancelability check, so every id from 998 to 1026 is removed.
    for (int skillId = 998; skillId <= 1026; skillId++) {
      _target.removeSkillEffect(skillId);
    }

    for (int skillId = 3000; skillId <= 3047; skillId++) {
      if (!L1SkillMode.get().isNotCancelable(skillId)) {
        _target.removeSkillEffect(skillId);
      }
    }

    // When a haste item is equipped, move speed is reset to 0 and a haste packet with zero values
    // goes out through sendPacketsAll.
    if (_target.getHasteItemEquipped() > 0) {
      _target.setMoveSpeed(0);
      _target.sendPacketsAll(new S_SkillHaste(_target.getId(), 0, 0));
    }
    _target.removeSkillEffect(4000);
    // The visual update is sent last so that it reflects every removal above.
    _target.sendPacketsAll(new S_CharVisualUpdate(_target));
  }
}
