/*
 * Handles everything that follows a player character's death, run as a Runnable built with the
 * dying player and whoever dealt the last blow. run first puts the body into its dead state: zero
 * HP, dolls removed, regeneration stopped, death effects and a tomb spawned. It then finds the
 * player behind the kill, either the attacker or the master of a pet, summon, illusion or effect.
 * Depending on duels, level protection, war results and zone, it broadcasts kill notices, moves
 * faction score and items from victim to killer, and applies penalties through loseItems,
 * loseSkills, updateCampScore and loseExp, ending with lawful and PK marking of the killer. Many
 * steps return early, so the order of checks in run decides which penalties a death carries.
 */
package com.alvito.server.model.Instance;

import com.alvito.config.ConfigAlt;
import com.alvito.config.ConfigFactionKill_1;
import com.alvito.config.ConfigFactionKill_2;
import com.alvito.config.ConfigFactionKill_3;
import com.alvito.config.ConfigFreeKill;
import com.alvito.config.ConfigKill;
import com.alvito.config.ConfigMagic_Special;
import com.alvito.config.ConfigOtherSet2;
import com.alvito.data.event.CampSet;
import com.alvito.server.CheckFightTimeController;
import com.alvito.server.datatables.C1_Name_Type_Table;
import com.alvito.server.datatables.ItemTable;
import com.alvito.server.datatables.lock.TownReading;
import com.alvito.server.model.L1CastleLocation;
import com.alvito.server.model.L1Character;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.A_ColorMessage;
import com.alvito.server.serverpackets.S_BlueMessage;
import com.alvito.server.serverpackets.S_ChangeName;
import com.alvito.server.serverpackets.S_ChangeShape;
import com.alvito.server.serverpackets.S_DoActionGFX;
import com.alvito.server.serverpackets.S_Lawful;
import com.alvito.server.serverpackets.S_OwnCharStatus;
import com.alvito.server.serverpackets.S_PacketBox;
import com.alvito.server.serverpackets.S_PacketBoxGree;
import com.alvito.server.serverpackets.S_PacketBoxParty;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.serverpackets.S_SystemMessage;
import com.alvito.server.templates.L1Item;
import com.alvito.server.templates.L1Name_Power;
import com.alvito.server.timecontroller.server.ServerWarExecutor;
import com.alvito.server.utils.L1SpawnUtil;
import com.alvito.server.world.World;
import com.alvito.server.world.WorldWar;
import com.galvarix.L1WilliamCrackSystemMessage;
import com.galvarix.L1WilliamSystemMessage;

import java.util.Iterator;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * run reads the attacker once and clears that field as it starts, so running the same task a
 * second time would see a null attacker and skip every killer-related step.
 */
class PlayerDeathTask implements Runnable {
   /**
    * Last attacker from the constructor; any character type or null, and with null only the
    * killer-independent penalties can apply.
    */
   private L1Character killer;
   /**
    * The dead character; every method here reads and changes its state.
    */
   final L1PcInstance player;

   /**
    * Possible skill loss, reached from run only with Lost_Skill_Open on and lawful below 32767.
    * skillLossProtect is checked first, then skillLossImmune, each stopping with a message.
    * Otherwise the player must know more skills than Lost_Skill_Count, and a roll at or below
    * Lost_Skill_Rnd removes that many: with a count of 3 and a rate of 30, a player with 5 skills
    * loses 3 on 30% of deaths, while a player with exactly 3 skills loses none.
    */
   private void loseSkills() {
      if (this.player.skillLossProtect) {
         this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("")));
      } else if (this.player.skillLossImmune) {
         this.player.sendPackets(new S_ServerMessage(TownReading.decode("")));
      } else {
         int skillCount;
         // An empty skill list ends here without a roll.
         if ((skillCount = this.player.skillList.size()) > 0) {
            int count = ConfigOtherSet2.Lost_Skill_Count;
            if (skillCount > count) {
               // nextInt(100) + 1 gives 1 to 100, so a rate of 100 removes every time and a rate
               // of 0 never does.
               int value = L1PcInstance.RANDOM.nextInt(100) + 1;
               if (value <= ConfigOtherSet2.Lost_Skill_Rnd) {
                  this.player.removeSkills(count);
               }
            }
         }
      }
   }

   /**
    * Lowers the camp score by the down value of the player's current power level and re-derives
    * the level from the new score. It runs only while CampSet.CAMPSTART is on and the player has a
    * camp type other than 0. Nothing goes to the killer here, unlike the faction transfer in run,
    * and it is called for every death that reaches the penalty stage, with or without a killer.
    */
   private void updateCampScore() {
      if (CampSet.CAMPSTART && this.player.campPower != null && this.player.campPower.get_c1_type() != 0 && this.player.campPower.get_c1_type() != 0) {
         // scoreLossProtect is tested before the war check, so it keeps the score both in and out
         // of war.
         if (this.player.scoreLossProtect) {
            this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("")));
         } else {
            boolean war = false;
            int castleId;
            // Only a castle id above 0 leads to asking ServerWarExecutor whether that castle is at
            // war; otherwise war stays false.
            if ((castleId = L1CastleLocation.getCastleIdByArea(this.player)) > 0) {
               war = ServerWarExecutor.get().isNowWar(castleId);
            }

            // The score is lost outside war, or during war when Lost_Score_WarOpen is off; a war
            // with that switch on keeps the score untouched.
            if (!war || !ConfigOtherSet2.Lost_Score_WarOpen) {
               // A non-zero getCampExpNotLose keeps the score with a message; the faction score
               // transfer in run uses the same check.
               if (this.player.getCampExpNotLose() != 0) {
                  this.player.sendPackets(new S_ServerMessage(TownReading.decode("")));
                  return;
               }

               L1ItemInstance item;
               // One item 44165 is used up instead of the score loss, and only a single unit goes
               // per death.
               if ((item = this.player.getInventory().checkItemX(44165, 1L)) != null) {
                  this.player.getInventory().removeItem(item, 1L);
                  this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("") + item.getName() + TownReading.decode("")));
               } else {
                  L1Name_Power power = this.player.campPower.get_power();
                  int score;
                  // Subtracts the level's down value and clamps at zero: score 50 with down 80
                  // gives -30, stored as 0, while score 500 with down 80 stores 420.
                  if ((score = this.player.campScore.get_score() - power.get_down()) > 0) {
                     this.player.campScore.set_score(score);
                  } else {
                     this.player.campScore.set_score(0);
                  }

                  // getLv maps camp type and the new score to a level id; when it differs from the
                  // current power's c1_id, set_power recalculates the power, the player gets
                  // message 1351 with the new rank name, and S_ChangeName goes to all viewers so
                  // the shown name follows.
                  if (C1_Name_Type_Table.get().getLv(this.player.campPower.get_c1_type(), this.player.campScore.get_score()) != this.player.campPower.get_power().get_c1_id()) {
                     this.player.campPower.set_power(this.player, false);
                     String sMsg = L1WilliamSystemMessage.ShowMessage(1351);
                     this.player.sendPackets(new S_ServerMessage(sMsg + L1WilliamCrackSystemMessage.decode("") + this.player.campPower.get_power().get_c1_name_type() + TownReading.decode("")));
                     this.player.sendPacketsAll(new S_ChangeName(this.player, true));
                  }

               }
            }
         }
      }
   }

   /**
    * Experience penalty for this death, with the same war rule as the camp score but using
    * Lost_Exp_WarOpen. The checks stop at the first one that applies: expLossProtect, one item
    * 44164, one item 44060, expLossImmune, then getExpNotLose. Because the items are consumed
    * before expLossImmune is read, a carried item is spent even when that flag is set. If none
    * applies, expPenalty runs and setExpLost(true) marks the death, the flag run cleared at its
    * start.
    */
   private void loseExp() {
      boolean isNowWar = false;
      int castleId;
      if ((castleId = L1CastleLocation.getCastleIdByArea(this.player)) > 0) {
         isNowWar = ServerWarExecutor.get().isNowWar(castleId);
      }

      if (!isNowWar || !ConfigOtherSet2.Lost_Exp_WarOpen) {
         if (this.player.expLossProtect) {
            this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("")));
            return;
         }

         L1ItemInstance item;
         if ((item = this.player.getInventory().checkItemX(44164, 1L)) != null) {
            this.player.getInventory().removeItem(item, 1L);
            this.player.sendPackets(new S_ServerMessage(TownReading.decode("") + item.getName() + L1WilliamCrackSystemMessage.decode("")));
            return;
         }

         L1ItemInstance item2;
         if ((item2 = this.player.getInventory().checkItemX(44060, 1L)) != null) {
            this.player.getInventory().removeItem(item2, 1L);
            this.player.sendPackets(new S_ServerMessage(TownReading.decode("") + item2.getName() + L1WilliamCrackSystemMessage.decode("")));
            return;
         }

         // Reached only when neither protection item was found.
         if (this.player.expLossImmune) {
            this.player.sendPackets(new S_ServerMessage(TownReading.decode("")));
            return;
         }

         // A non-zero getExpNotLose skips the penalty silently, without the messages the checks
         // above send.
         if (this.player.getExpNotLose() != 0) {
            return;
         }

         this.player.expPenalty();
         this.player.setExpLost(true);
         // expRes is only raised from 0 to 1; an existing non-zero value is kept.
         if (this.player.getExpRes() == 0) {
            this.player.setExpRes(1);
         }
      }

   }

   /**
    * Only stores the two references; all work waits for run.
    */
   PlayerDeathTask(L1PcInstance player, L1Character target) {
      this.player = player;
      this.killer = target;
   }

   /**
    * Runs the whole death in a fixed order: dead state and visuals, guard kill bookkeeping,
    * finding the responsible player, duel and level-protection exits, war checks, kill notice and
    * faction exchange, then either free-fight drops or the regular penalties followed by PK
    * marking. Each return inside ends the entire death handling, so everything after that point is
    * skipped for this death.
    */
   @Override
   public void run() {
      // The attacker is copied to a local and the field cleared, so from here on only lastAttacker
      // is used and the task keeps no reference to the attacker.
      L1Character lastAttacker = this.killer;
      this.killer = null;
      this.player.setCurrentHp(0);
      // Cleared first so that only loseExp, by setting it again, decides whether this death cost
      // experience.
      this.player.setExpLost(false);

      // Waits in 300 ms steps while a teleport is in progress, so the tile, effects and tomb below
      // are placed after it ends; interrupts are swallowed and the loop simply checks again.
      while(this.player.isTeleport()) {
         try {
            Thread.sleep(300L);
         } catch (Exception e) {
         }
      }

      // Each party member receives an S_PacketBoxParty built from the party and this player, so
      // their party view reflects the death.
      if (this.player.isInParty()) {
         Iterator iterator = this.player.getParty().partyUsers().values().iterator();
         while (iterator.hasNext()) {
            L1PcInstance pc = (L1PcInstance)iterator.next();
            pc.sendPackets(new S_PacketBoxParty(this.player.getParty(), this.player));
         }
      }

      this.player.set_delete_time(300);
      // The loop goes over an array copy of the doll map's values, which keeps it valid even if
      // deleteDoll removes entries from that map.
      if (!this.player.getDolls().isEmpty()) {
         L1DollInstance doll;
         for(Object object : this.player.getDolls().values().toArray()) {
            doll = (L1DollInstance)object;
            doll.deleteDoll();
         }
      }

      // The power doll is held apart from the doll map and removed on its own.
      if (this.player.get_power_doll() != null) {
         this.player.get_power_doll().deleteDoll();
      }

      this.player.stopHpRegeneration();
      this.player.stopMpRegeneration();
      // Captured here for the second action 8 broadcast after the killer is resolved.
      int targetobjid = this.player.getId();
      // Frees the tile under the body so other characters can step onto it.
      this.player.getMap().setPassable(this.player.getLocation(), true);
      int tempchargfx = 0;
      // Two effects go out through sendPacketsX10: the configured Broadcast_Death_GFX and effect
      // 13600.
      this.player.sendPacketsX10(new S_SkillSound(this.player.getId(), ConfigMagic_Special.Broadcast_Death_GFX));
      this.player.sendPacketsX10(new S_SkillSound(this.player.getId(), 13600));
      // With skill effect 67 active, the current shape's graphic becomes the death graphic and is
      // kept in tempchargfx for the shape step below; otherwise the class id is used and
      // tempchargfx stays 0.
      if (this.player.hasSkillEffect(67)) {
         tempchargfx = this.player.getTempCharGfx();
         this.player.setDeathGfx(tempchargfx);
      } else {
         this.player.setDeathGfx(this.player.getClassId());
      }

      // Clears effect 9640 and the range 9301 to 9321 before the death animation;
      // removeWarSkillEffects clears 9301 to 9316 once more on the penalty path.
      this.player.removeSkillEffect(9640);
      this.player.removeSkillEffect(9301);
      this.player.removeSkillEffect(9302);
      this.player.removeSkillEffect(9303);
      this.player.removeSkillEffect(9304);
      this.player.removeSkillEffect(9306);
      this.player.removeSkillEffect(9305);
      this.player.removeSkillEffect(9307);
      this.player.removeSkillEffect(9308);
      this.player.removeSkillEffect(9309);
      this.player.removeSkillEffect(9310);
      this.player.removeSkillEffect(9311);
      this.player.removeSkillEffect(9312);
      this.player.removeSkillEffect(9313);
      this.player.removeSkillEffect(9314);
      this.player.removeSkillEffect(9315);
      this.player.removeSkillEffect(9316);
      this.player.removeSkillEffect(9317);
      this.player.removeSkillEffect(9318);
      this.player.removeSkillEffect(9319);
      this.player.removeSkillEffect(9320);
      this.player.removeSkillEffect(9321);
      // Casts skill 44 on the player itself through handleCommands, with its own id and position
      // as the target.
      L1SkillUse skill;
      (skill = new L1SkillUse()).handleCommands(this.player, 44, this.player.getId(), this.player.getX(), this.player.getY(), 0, 1);
      // Death action 8 goes to everyone who can see the player; the same action is sent again
      // after the killer is known.
      this.player.sendPacketsAll(new S_DoActionGFX(this.player.getId(), 8));
      // Spawns effect 86126 at the body with 300 as its time argument and keeps it as the player's
      // tomb.
      L1EffectInstance effect = L1SpawnUtil.spawnEffect(86126, 300, this.player.getX(), this.player.getY(), this.player.getMapId(), this.player, 0);
      this.player.set_tomb(effect);
      // The four listed shape ids fall back to 0, so no shape is re-sent for them; 7351 is
      // replaced by the class id, which is also stored as the temp graphic.
      if (tempchargfx == 5727 || tempchargfx == 5730 || tempchargfx == 5733 || tempchargfx == 5736) {
         tempchargfx = 0;
      }

      if (tempchargfx == 7351) {
         tempchargfx = this.player.getClassId();
         this.player.setTempCharGfx(tempchargfx);
      }

      // A remaining shape is re-sent to all viewers; with none, the task pauses one second instead
      // and ignores an interrupt.
      if (tempchargfx != 0) {
         this.player.sendPacketsAll(new S_ChangeShape(this.player, tempchargfx));
      } else {
         try {
            Thread.sleep(1000L);
         } catch (Exception e) {
         }
      }

      // Zone flags are read once here and used both for the kill notice and for the penalty gate
      // later on.
      boolean isSafePVP = false;
      boolean isCombat = false;
      boolean isAmSimOrCastleWar = false;
      if (this.player.isSafetyZone()) {
         isSafePVP = true;
      }

      if (this.player.isCombatZone()) {
         isCombat = true;
      }

      // Death by a guard lowers the PK count by one, never below zero, and clears the last PK
      // mark.
      if (lastAttacker instanceof L1GuardInstance) {
         if (this.player.get_PKcount() > 0) {
            this.player.set_PKcount(this.player.get_PKcount() - 1);
         }

         this.player.setLastPk(null);
      }

      // The same for a guardian, on the separate elf PK count and mark.
      if (lastAttacker instanceof L1GuardianInstance) {
         if (this.player.getPkCountForElf() > 0) {
            this.player.setPkCountForElf(this.player.getPkCountForElf() - 1);
         }

         this.player.setLastPkForElf(null);
      }

      // Resolves the responsible player: a player attacker directly, or the master of a pet,
      // summon, illusion or effect. A null master, any other attacker type, or a null attacker
      // leaves fightPc null, which skips the duel, war, notice, faction and PK steps but still
      // lets the death penalties apply.
      L1PcInstance fightPc = null;
      if (lastAttacker instanceof L1PcInstance) {
         fightPc = (L1PcInstance)lastAttacker;
      } else if (lastAttacker instanceof L1PetInstance) {
         if (((L1PetInstance)lastAttacker).getMaster() != null) {
            fightPc = (L1PcInstance)((L1PetInstance)lastAttacker).getMaster();
         }
      } else if (lastAttacker instanceof L1SummonInstance) {
         if (((L1SummonInstance)lastAttacker).getMaster() != null) {
            fightPc = (L1PcInstance)((L1SummonInstance)lastAttacker).getMaster();
         }
      } else if (lastAttacker instanceof L1IllusoryInstance) {
         if (((L1IllusoryInstance)lastAttacker).getMaster() != null) {
            fightPc = (L1PcInstance)((L1IllusoryInstance)lastAttacker).getMaster();
         }
      } else if (lastAttacker instanceof L1EffectInstance) {
         if (((L1EffectInstance)lastAttacker).getMaster() != null) {
            fightPc = (L1PcInstance)((L1EffectInstance)lastAttacker).getMaster();
         }
      }

      // Sends death action 8 to viewers a second time, using the id captured earlier.
      this.player.sendPacketsAll(new S_DoActionGFX(targetobjid, 8));
      if (fightPc != null) {
         // Both sides naming each other as fightId marks a duel: both ids are cleared, both get
         // S_PacketBox(5, 0, 0), and run returns, so a duel death carries no penalty at all.
         if (this.player.getFightId() == fightPc.getId() && fightPc.getFightId() == this.player.getId()) {
            this.player.setFightId(0);
            this.player.sendPackets(new S_PacketBox(5, 0, 0));
            fightPc.setFightId(0);
            fightPc.sendPackets(new S_PacketBox(5, 0, 0));
            return;
         }

         // A level-protected victim killed by someone at least 10 levels higher takes no penalty:
         // a level 40 victim with a level 50 killer returns here, a level 41 victim does not.
         if (this.player.isLevelProtected() && fightPc.getLevel() > this.player.getLevel() && fightPc.getLevel() - this.player.getLevel() >= 10) {
            return;
         }

         // All three war checks are called in turn with no short-circuit, so each records its own
         // outcome; any one returning true marks the death as war-related, which still allows the
         // notice but later stops before PK marking.
         if (this.player.castleWarResult()) {
            isAmSimOrCastleWar = true;
         }

         if (this.player.simWarResult(lastAttacker)) {
            isAmSimOrCastleWar = true;
         }

         if (this.player.campWarResult(this.player, fightPc)) {
            isAmSimOrCastleWar = true;
         }

         // Notice and faction exchange need the victim at or above ConfigKill.KILLLEVEL and a
         // killer who is not a GM; inside a combat zone they happen only when a war result
         // applied.
         if (this.player.getLevel() >= ConfigKill.KILLLEVEL && !fightPc.isGm()) {
            boolean isNowWar = false;
            if (isAmSimOrCastleWar) {
               isNowWar = true;
            } else if (!isCombat) {
               isNowWar = true;
            }

            if (isNowWar) {
               // gfxs, fg1 and fg2 come from decode and are joined around the names in the
               // S_PacketBoxGree layouts below.
               String gfxs = L1WilliamCrackSystemMessage.decode("");
               String fg1 = TownReading.decode("");
               String fg2 = L1WilliamCrackSystemMessage.decode("");
               // a killer without a weapon (e.g. by magic) has no weapon name
               String weapon = fightPc.getWeapon() == null ? "" : fightPc.getWeapon().getLogName2();
               String killname = fightPc.getName();
               String pcname = this.player.getName();
               // KillMessage 0 sends plain lines in color 15 to every player; any other value
               // sends one S_PacketBoxGree layout chosen at random.
               if (ConfigOtherSet2.KillMessage == 0) {
                  if (ConfigOtherSet2.KillWeaponMessage) {
                     World.get().broadcastPacketToAll(new A_ColorMessage(15, TownReading.decode("") + pcname + L1WilliamCrackSystemMessage.decode("")));
                     World.get().broadcastPacketToAll(new A_ColorMessage(15, TownReading.decode("") + killname + L1WilliamCrackSystemMessage.decode("")));
                     World.get().broadcastPacketToAll(new A_ColorMessage(15, TownReading.decode("") + weapon + L1WilliamCrackSystemMessage.decode("")));
                     World.get().broadcastPacketToAll(new A_ColorMessage(15, TownReading.decode("")));
                  } else {
                     World.get().broadcastPacketToAll(new A_ColorMessage(15, L1WilliamCrackSystemMessage.decode("") + pcname + TownReading.decode("")));
                     World.get().broadcastPacketToAll(new A_ColorMessage(15, L1WilliamCrackSystemMessage.decode("") + killname + TownReading.decode("")));
                     World.get().broadcastPacketToAll(new A_ColorMessage(15, L1WilliamCrackSystemMessage.decode("")));
                  }
               } else {
                  Random random = new Random();
                  // nextInt(5) + 1 gives 1 to 5, one value per case, so each layout is picked with
                  // equal chance.
                  int ran = random.nextInt(5) + 1;
                  // With KillWeaponMessage on, the killer's weapon name is part of the notice.
                  if (ConfigOtherSet2.KillWeaponMessage) {
                     switch(ran) {
                     case 1:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + pcname + fg1 + L1WilliamCrackSystemMessage.decode("") + gfxs + killname + fg1 + TownReading.decode("") + fg2 + weapon + fg1 + L1WilliamCrackSystemMessage.decode("")));
                        break;
                     case 2:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + pcname + fg1 + L1WilliamCrackSystemMessage.decode("") + gfxs + killname + fg1 + TownReading.decode("") + fg2 + weapon + fg1 + L1WilliamCrackSystemMessage.decode("")));
                        break;
                     case 3:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + killname + fg1 + L1WilliamCrackSystemMessage.decode("") + fg2 + weapon + fg1 + TownReading.decode("") + gfxs + pcname + fg1 + L1WilliamCrackSystemMessage.decode("")));
                        break;
                     case 4:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + killname + fg1 + L1WilliamCrackSystemMessage.decode("") + fg2 + weapon + fg1 + TownReading.decode("") + gfxs + pcname + fg1 + L1WilliamCrackSystemMessage.decode("")));
                        break;
                     case 5:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + killname + fg1 + L1WilliamCrackSystemMessage.decode("") + fg2 + weapon + fg1 + TownReading.decode("") + gfxs + pcname + fg1 + L1WilliamCrackSystemMessage.decode("")));
                     }
                  } else {
                     switch(ran) {
                     case 1:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + pcname + fg1 + L1WilliamCrackSystemMessage.decode("") + gfxs + killname + fg1 + TownReading.decode("")));
                        break;
                     case 2:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + L1WilliamCrackSystemMessage.decode("") + gfxs + pcname + fg1 + TownReading.decode("") + gfxs + killname + fg1 + L1WilliamCrackSystemMessage.decode("")));
                        break;
                     case 3:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + killname + fg1 + L1WilliamCrackSystemMessage.decode("") + gfxs + pcname + fg1 + TownReading.decode("")));
                        break;
                     case 4:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + L1WilliamCrackSystemMessage.decode("") + gfxs + killname + fg1 + TownReading.decode("") + gfxs + pcname + fg1 + L1WilliamCrackSystemMessage.decode("")));
                        break;
                     case 5:
                        World.get().broadcastPacketToAll(new S_PacketBoxGree(fg1 + TownReading.decode("") + gfxs + killname + fg1 + L1WilliamCrackSystemMessage.decode("") + gfxs + pcname + fg1 + TownReading.decode("")));
                     }
                  }
               }

               // Counted for every announced kill, before and apart from any faction rules.
               fightPc.get_other().add_killCount(1);
               this.player.get_other().add_deathCount(1);
               // Faction exchange needs a c_power on both sides and a type of at least 1 for each.
               // The switch is on the victim's type, 1 to 3, each reading its own
               // ConfigFactionKill class; other types get nothing. Item templates are loaded first
               // so the drop messages can name the items.
               if (this.player.get_c_power() != null && fightPc.get_c_power() != null) {
                  // fightpc_1_1 holds the victim's type and fightpc_1_2 the killer's.
                  int fightpc_1_1 = this.player.get_c_power().get_c1_type();
                  int fightpc_1_2 = fightPc.get_c_power().get_c1_type();
                  L1Item tempItem11 = ItemTable.get().getTemplate(ConfigFactionKill_1.DropItem_01);
                  L1Item tempItem12 = ItemTable.get().getTemplate(ConfigFactionKill_1.DropItem_02);
                  L1Item tempItem13 = ItemTable.get().getTemplate(ConfigFactionKill_1.DropItem_03);
                  L1Item tempItem14 = ItemTable.get().getTemplate(ConfigFactionKill_1.DropItem_04);
                  L1Item tempItem15 = ItemTable.get().getTemplate(ConfigFactionKill_1.DropItem_05);
                  L1Item tempItem21 = ItemTable.get().getTemplate(ConfigFactionKill_2.DropItem_01);
                  L1Item tempItem22 = ItemTable.get().getTemplate(ConfigFactionKill_2.DropItem_02);
                  L1Item tempItem23 = ItemTable.get().getTemplate(ConfigFactionKill_2.DropItem_03);
                  L1Item tempItem24 = ItemTable.get().getTemplate(ConfigFactionKill_2.DropItem_04);
                  L1Item tempItem25 = ItemTable.get().getTemplate(ConfigFactionKill_2.DropItem_05);
                  L1Item tempItem31 = ItemTable.get().getTemplate(ConfigFactionKill_3.DropItem_01);
                  L1Item tempItem32 = ItemTable.get().getTemplate(ConfigFactionKill_3.DropItem_02);
                  L1Item tempItem33 = ItemTable.get().getTemplate(ConfigFactionKill_3.DropItem_03);
                  L1Item tempItem34 = ItemTable.get().getTemplate(ConfigFactionKill_3.DropItem_04);
                  L1Item tempItem35 = ItemTable.get().getTemplate(ConfigFactionKill_3.DropItem_05);
                  if (fightpc_1_1 >= 1 && fightpc_1_2 >= 1) {
                     switch(fightpc_1_1) {
                     case 1: {
                        // killed by another faction: score transfer and item drops
                        if (fightpc_1_2 != 1) {
                           // Per-slot drop chances in percent, read from the victim's faction
                           // config.
                           int DropItemRnd_01_1 = ConfigFactionKill_1.DropItemRnd_01;
                           int DropItemRnd_02_1 = ConfigFactionKill_1.DropItemRnd_02;
                           int DropItemRnd_03_1 = ConfigFactionKill_1.DropItemRnd_03;
                           int DropItemRnd_04_1 = ConfigFactionKill_1.DropItemRnd_04;
                           int DropItemRnd_05_1 = ConfigFactionKill_1.DropItemRnd_05;
                           // Loss and gain are separate percentages of the victim's score,
                           // truncated to int: with score 1000, GetScore_1_2 of 10 and
                           // GetScore_1_1 of 5, the victim loses 100 and the killer gains 50. Both
                           // are taken from the score before the change.
                           int GetOther_1_1 = (int)(this.player.get_other().get_score() * ConfigFactionKill_1.GetScore_1_2 * 0.01);
                           int GetOther_2_1 = (int)(this.player.get_other().get_score() * ConfigFactionKill_1.GetScore_1_1 * 0.01);
                           // A labeled block lets the protection checks skip the transfer with
                           // break scoreLoss while still going on to the item drops; the transfer
                           // runs only when the victim's score is positive and covers the loss.
                           scoreLoss: if (this.player.get_other().get_score() >= GetOther_1_1 && this.player.get_other().get_score() > 0) {
                              // getCampExpNotLose and one item 44165 protect the faction score
                              // just as they protect the camp score.
                              if (this.player.getCampExpNotLose() != 0) {
                                 this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("")));
                                 break scoreLoss;
                              }

                              L1ItemInstance item;
                              if ((item = this.player.getInventory().checkItemX(44165, 1L)) != null) {
                                 this.player.getInventory().removeItem(item, 1L);
                                 this.player.sendPackets(new S_ServerMessage(TownReading.decode("") + item.getName() + L1WilliamCrackSystemMessage.decode("")));
                                 break scoreLoss;
                              }

                              // The new totals are shown through S_OwnCharStatus and saved for
                              // both players at once; a save failure is only printed, and the
                              // in-memory change remains.
                              this.player.get_other().set_score(this.player.get_other().get_score() - GetOther_1_1);
                              fightPc.get_other().set_score(fightPc.get_other().get_score() + GetOther_2_1);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + GetOther_1_1 + L1WilliamCrackSystemMessage.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(TownReading.decode("") + GetOther_2_1 + L1WilliamCrackSystemMessage.decode("")));
                              this.player.sendPackets(new S_OwnCharStatus(this.player));
                              fightPc.sendPackets(new S_OwnCharStatus(fightPc));

                              try {
                                 this.player.save();
                                 fightPc.save();
                              } catch (Exception e) {
                                 e.printStackTrace();
                              }
                           }

                           // Each of the five slots is tried separately: the victim must hold at
                           // least DropItemCount of that item, and a roll of 1 to 100 at or below
                           // its chance moves exactly that count to the killer. Several slots can
                           // drop on one death.
                           if (this.player.getInventory().checkItem(ConfigFactionKill_1.DropItem_01, ConfigFactionKill_1.DropItemCount_01) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_01_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_1.DropItem_01, ConfigFactionKill_1.DropItemCount_01);
                              fightPc.getInventory().storeItem(ConfigFactionKill_1.DropItem_01, ConfigFactionKill_1.DropItemCount_01);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem11.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_1.DropItemCount_01 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem11.getName() + TownReading.decode("") + ConfigFactionKill_1.DropItemCount_01 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_1.DropItem_02, ConfigFactionKill_1.DropItemCount_02) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_02_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_1.DropItem_02, ConfigFactionKill_1.DropItemCount_02);
                              fightPc.getInventory().storeItem(ConfigFactionKill_1.DropItem_02, ConfigFactionKill_1.DropItemCount_02);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem12.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_1.DropItemCount_02 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem12.getName() + TownReading.decode("") + ConfigFactionKill_1.DropItemCount_02 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_1.DropItem_03, ConfigFactionKill_1.DropItemCount_03) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_03_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_1.DropItem_03, ConfigFactionKill_1.DropItemCount_03);
                              fightPc.getInventory().storeItem(ConfigFactionKill_1.DropItem_03, ConfigFactionKill_1.DropItemCount_03);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem13.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_1.DropItemCount_03 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem13.getName() + TownReading.decode("") + ConfigFactionKill_1.DropItemCount_03 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_1.DropItem_04, ConfigFactionKill_1.DropItemCount_04) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_04_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_1.DropItem_04, ConfigFactionKill_1.DropItemCount_04);
                              fightPc.getInventory().storeItem(ConfigFactionKill_1.DropItem_04, ConfigFactionKill_1.DropItemCount_04);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem14.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_1.DropItemCount_04 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem14.getName() + TownReading.decode("") + ConfigFactionKill_1.DropItemCount_04 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_1.DropItem_05, ConfigFactionKill_1.DropItemCount_05) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_05_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_1.DropItem_05, ConfigFactionKill_1.DropItemCount_05);
                              fightPc.getInventory().storeItem(ConfigFactionKill_1.DropItem_05, ConfigFactionKill_1.DropItemCount_05);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem15.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_1.DropItemCount_05 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem15.getName() + TownReading.decode("") + ConfigFactionKill_1.DropItemCount_05 + L1WilliamCrackSystemMessage.decode("")));
                           }
                           // Leaves the switch so the same-faction transfer below is not applied
                           // as well; item drops happen only between different factions.
                           break;
                        }

                        // killed by the same faction: score transfer only
                        int GetOther_1_2 = (int)(this.player.get_other().get_score() * ConfigFactionKill_1.GetScore_2_2 * 0.01);
                        // Same-faction kills use GetScore_2_2 for the victim's loss and
                        // GetScore_2_1 for the killer's gain, with the same truncation and
                        // protections but no item drops.
                        int GetOther_2_2 = (int)(this.player.get_other().get_score() * ConfigFactionKill_1.GetScore_2_1 * 0.01);
                        scoreLoss: if (this.player.get_other().get_score() >= GetOther_1_2 && this.player.get_other().get_score() > 0) {
                           if (this.player.getCampExpNotLose() != 0) {
                              this.player.sendPackets(new S_ServerMessage(TownReading.decode("")));
                              break scoreLoss;
                           }

                           L1ItemInstance item;
                           if ((item = this.player.getInventory().checkItemX(44165, 1L)) != null) {
                              this.player.getInventory().removeItem(item, 1L);
                              this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("") + item.getName() + TownReading.decode("")));
                              break scoreLoss;
                           }

                           this.player.get_other().set_score(this.player.get_other().get_score() - GetOther_1_2);
                           fightPc.get_other().set_score(fightPc.get_other().get_score() + GetOther_2_2);
                           this.player.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + GetOther_1_2 + TownReading.decode("")));
                           fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + GetOther_2_2 + TownReading.decode("")));
                           this.player.sendPackets(new S_OwnCharStatus(this.player));
                           fightPc.sendPackets(new S_OwnCharStatus(fightPc));

                           try {
                              this.player.save();
                              fightPc.save();
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                        }
                        break;
                     }
                     // Faction 2 repeats the faction 1 steps with the values of
                     // ConfigFactionKill_2.
                     case 2: {
                        if (fightpc_1_2 != 2) {
                           int DropItemRnd_01_1 = ConfigFactionKill_2.DropItemRnd_01;
                           int DropItemRnd_02_1 = ConfigFactionKill_2.DropItemRnd_02;
                           int DropItemRnd_03_1 = ConfigFactionKill_2.DropItemRnd_03;
                           int DropItemRnd_04_1 = ConfigFactionKill_2.DropItemRnd_04;
                           int DropItemRnd_05_1 = ConfigFactionKill_2.DropItemRnd_05;
                           // Rates come from ConfigFactionKill_2, so each faction can set its own
                           // percentages for a cross-faction kill.
                           int GetOther_1_1 = (int)(this.player.get_other().get_score() * ConfigFactionKill_2.GetScore_1_2 * 0.01);
                           int GetOther_2_1 = (int)(this.player.get_other().get_score() * ConfigFactionKill_2.GetScore_1_1 * 0.01);
                           scoreLoss: if (this.player.get_other().get_score() >= GetOther_1_1 && this.player.get_other().get_score() > 0) {
                              if (this.player.getCampExpNotLose() != 0) {
                                 this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("")));
                                 break scoreLoss;
                              }

                              L1ItemInstance item;
                              if ((item = this.player.getInventory().checkItemX(44165, 1L)) != null) {
                                 this.player.getInventory().removeItem(item, 1L);
                                 this.player.sendPackets(new S_ServerMessage(TownReading.decode("") + item.getName() + L1WilliamCrackSystemMessage.decode("")));
                                 break scoreLoss;
                              }

                              this.player.get_other().set_score(this.player.get_other().get_score() - GetOther_1_1);
                              fightPc.get_other().set_score(fightPc.get_other().get_score() + GetOther_2_1);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + GetOther_1_1 + L1WilliamCrackSystemMessage.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(TownReading.decode("") + GetOther_2_1 + L1WilliamCrackSystemMessage.decode("")));
                              this.player.sendPackets(new S_OwnCharStatus(this.player));
                              fightPc.sendPackets(new S_OwnCharStatus(fightPc));

                              try {
                                 this.player.save();
                                 fightPc.save();
                              } catch (Exception e) {
                                 e.printStackTrace();
                              }
                           }

                           // Drop slots use faction 2's item ids, counts and chances, and
                           // tempItem21 to tempItem25 for the names in the messages.
                           if (this.player.getInventory().checkItem(ConfigFactionKill_2.DropItem_01, ConfigFactionKill_2.DropItemCount_01) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_01_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_2.DropItem_01, ConfigFactionKill_2.DropItemCount_01);
                              fightPc.getInventory().storeItem(ConfigFactionKill_2.DropItem_01, ConfigFactionKill_2.DropItemCount_01);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem21.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_2.DropItemCount_01 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem21.getName() + TownReading.decode("") + ConfigFactionKill_2.DropItemCount_01 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_2.DropItem_02, ConfigFactionKill_2.DropItemCount_02) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_02_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_2.DropItem_02, ConfigFactionKill_2.DropItemCount_02);
                              fightPc.getInventory().storeItem(ConfigFactionKill_2.DropItem_02, ConfigFactionKill_2.DropItemCount_02);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem22.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_2.DropItemCount_02 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem22.getName() + TownReading.decode("") + ConfigFactionKill_2.DropItemCount_02 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_2.DropItem_03, ConfigFactionKill_2.DropItemCount_03) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_03_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_2.DropItem_03, ConfigFactionKill_2.DropItemCount_03);
                              fightPc.getInventory().storeItem(ConfigFactionKill_2.DropItem_03, ConfigFactionKill_2.DropItemCount_03);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem23.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_2.DropItemCount_03 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem23.getName() + TownReading.decode("") + ConfigFactionKill_2.DropItemCount_03 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_2.DropItem_04, ConfigFactionKill_2.DropItemCount_04) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_04_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_2.DropItem_04, ConfigFactionKill_2.DropItemCount_04);
                              fightPc.getInventory().storeItem(ConfigFactionKill_2.DropItem_04, ConfigFactionKill_2.DropItemCount_04);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem24.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_2.DropItemCount_04 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem24.getName() + TownReading.decode("") + ConfigFactionKill_2.DropItemCount_04 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_2.DropItem_05, ConfigFactionKill_2.DropItemCount_05) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_05_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_2.DropItem_05, ConfigFactionKill_2.DropItemCount_05);
                              fightPc.getInventory().storeItem(ConfigFactionKill_2.DropItem_05, ConfigFactionKill_2.DropItemCount_05);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem25.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_2.DropItemCount_05 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem25.getName() + TownReading.decode("") + ConfigFactionKill_2.DropItemCount_05 + L1WilliamCrackSystemMessage.decode("")));
                           }
                           break;
                        }

                        // Same-faction rates for faction 2, applied through the same labeled
                        // block.
                        int GetOther_1_2 = (int)(this.player.get_other().get_score() * ConfigFactionKill_2.GetScore_2_2 * 0.01);
                        int GetOther_2_2 = (int)(this.player.get_other().get_score() * ConfigFactionKill_2.GetScore_2_1 * 0.01);
                        scoreLoss: if (this.player.get_other().get_score() >= GetOther_1_2 && this.player.get_other().get_score() > 0) {
                           if (this.player.getCampExpNotLose() != 0) {
                              this.player.sendPackets(new S_ServerMessage(TownReading.decode("")));
                              break scoreLoss;
                           }

                           L1ItemInstance item;
                           if ((item = this.player.getInventory().checkItemX(44165, 1L)) != null) {
                              this.player.getInventory().removeItem(item, 1L);
                              this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("") + item.getName() + TownReading.decode("")));
                              break scoreLoss;
                           }

                           this.player.get_other().set_score(this.player.get_other().get_score() - GetOther_1_2);
                           fightPc.get_other().set_score(fightPc.get_other().get_score() + GetOther_2_2);
                           this.player.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + GetOther_1_2 + TownReading.decode("")));
                           fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + GetOther_2_2 + TownReading.decode("")));
                           this.player.sendPackets(new S_OwnCharStatus(this.player));
                           fightPc.sendPackets(new S_OwnCharStatus(fightPc));

                           try {
                              this.player.save();
                              fightPc.save();
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                        }
                        break;
                     }
                     // Faction 3 follows the same steps with ConfigFactionKill_3.
                     case 3: {
                        if (fightpc_1_2 != 3) {
                           int DropItemRnd_01_1 = ConfigFactionKill_3.DropItemRnd_01;
                           int DropItemRnd_02_1 = ConfigFactionKill_3.DropItemRnd_02;
                           int DropItemRnd_03_1 = ConfigFactionKill_3.DropItemRnd_03;
                           int DropItemRnd_04_1 = ConfigFactionKill_3.DropItemRnd_04;
                           int DropItemRnd_05_1 = ConfigFactionKill_3.DropItemRnd_05;
                           int GetOther_1_1 = (int)(this.player.get_other().get_score() * ConfigFactionKill_3.GetScore_1_2 * 0.01);
                           int GetOther_2_1 = (int)(this.player.get_other().get_score() * ConfigFactionKill_3.GetScore_1_1 * 0.01);
                           scoreLoss: if (this.player.get_other().get_score() >= GetOther_1_1 && this.player.get_other().get_score() > 0) {
                              if (this.player.getCampExpNotLose() != 0) {
                                 this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("")));
                                 break scoreLoss;
                              }

                              L1ItemInstance item;
                              if ((item = this.player.getInventory().checkItemX(44165, 1L)) != null) {
                                 this.player.getInventory().removeItem(item, 1L);
                                 this.player.sendPackets(new S_ServerMessage(TownReading.decode("") + item.getName() + L1WilliamCrackSystemMessage.decode("")));
                                 break scoreLoss;
                              }

                              this.player.get_other().set_score(this.player.get_other().get_score() - GetOther_1_1);
                              fightPc.get_other().set_score(fightPc.get_other().get_score() + GetOther_2_1);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + GetOther_1_1 + L1WilliamCrackSystemMessage.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(TownReading.decode("") + GetOther_2_1 + L1WilliamCrackSystemMessage.decode("")));
                              this.player.sendPackets(new S_OwnCharStatus(this.player));
                              fightPc.sendPackets(new S_OwnCharStatus(fightPc));

                              try {
                                 this.player.save();
                                 fightPc.save();
                              } catch (Exception e) {
                                 e.printStackTrace();
                              }
                           }

                           // Drop slots use faction 3's item ids, counts and chances, and
                           // tempItem31 to tempItem35 for the names.
                           if (this.player.getInventory().checkItem(ConfigFactionKill_3.DropItem_01, ConfigFactionKill_3.DropItemCount_01) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_01_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_3.DropItem_01, ConfigFactionKill_3.DropItemCount_01);
                              fightPc.getInventory().storeItem(ConfigFactionKill_3.DropItem_01, ConfigFactionKill_3.DropItemCount_01);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem31.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_3.DropItemCount_01 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem31.getName() + TownReading.decode("") + ConfigFactionKill_3.DropItemCount_01 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_3.DropItem_02, ConfigFactionKill_3.DropItemCount_02) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_02_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_3.DropItem_02, ConfigFactionKill_3.DropItemCount_02);
                              fightPc.getInventory().storeItem(ConfigFactionKill_3.DropItem_02, ConfigFactionKill_3.DropItemCount_02);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem32.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_3.DropItemCount_02 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem32.getName() + TownReading.decode("") + ConfigFactionKill_3.DropItemCount_02 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_3.DropItem_03, ConfigFactionKill_3.DropItemCount_03) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_03_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_3.DropItem_03, ConfigFactionKill_3.DropItemCount_03);
                              fightPc.getInventory().storeItem(ConfigFactionKill_3.DropItem_03, ConfigFactionKill_3.DropItemCount_03);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem33.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_3.DropItemCount_03 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem33.getName() + TownReading.decode("") + ConfigFactionKill_3.DropItemCount_03 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_3.DropItem_04, ConfigFactionKill_3.DropItemCount_04) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_04_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_3.DropItem_04, ConfigFactionKill_3.DropItemCount_04);
                              fightPc.getInventory().storeItem(ConfigFactionKill_3.DropItem_04, ConfigFactionKill_3.DropItemCount_04);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem34.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_3.DropItemCount_04 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem34.getName() + TownReading.decode("") + ConfigFactionKill_3.DropItemCount_04 + L1WilliamCrackSystemMessage.decode("")));
                           }

                           if (this.player.getInventory().checkItem(ConfigFactionKill_3.DropItem_05, ConfigFactionKill_3.DropItemCount_05) && L1PcInstance.RANDOM.nextInt(100) + 1 <= DropItemRnd_05_1) {
                              this.player.getInventory().consumeItem(ConfigFactionKill_3.DropItem_05, ConfigFactionKill_3.DropItemCount_05);
                              fightPc.getInventory().storeItem(ConfigFactionKill_3.DropItem_05, ConfigFactionKill_3.DropItemCount_05);
                              this.player.sendPackets(new S_SystemMessage(TownReading.decode("") + tempItem35.getName() + L1WilliamCrackSystemMessage.decode("") + ConfigFactionKill_3.DropItemCount_05 + TownReading.decode("")));
                              fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + tempItem35.getName() + TownReading.decode("") + ConfigFactionKill_3.DropItemCount_05 + L1WilliamCrackSystemMessage.decode("")));
                           }
                           break;
                        }

                        // Same-faction rates for faction 3.
                        int GetOther_1_2 = (int)(this.player.get_other().get_score() * ConfigFactionKill_3.GetScore_2_2 * 0.01);
                        int GetOther_2_2 = (int)(this.player.get_other().get_score() * ConfigFactionKill_3.GetScore_2_1 * 0.01);
                        scoreLoss: if (this.player.get_other().get_score() >= GetOther_1_2 && this.player.get_other().get_score() > 0) {
                           if (this.player.getCampExpNotLose() != 0) {
                              this.player.sendPackets(new S_ServerMessage(TownReading.decode("")));
                              break scoreLoss;
                           }

                           L1ItemInstance item;
                           if ((item = this.player.getInventory().checkItemX(44165, 1L)) != null) {
                              this.player.getInventory().removeItem(item, 1L);
                              this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("") + item.getName() + TownReading.decode("")));
                              break scoreLoss;
                           }

                           this.player.get_other().set_score(this.player.get_other().get_score() - GetOther_1_2);
                           fightPc.get_other().set_score(fightPc.get_other().get_score() + GetOther_2_2);
                           this.player.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + GetOther_1_2 + TownReading.decode("")));
                           fightPc.sendPackets(new S_SystemMessage(L1WilliamCrackSystemMessage.decode("") + GetOther_2_2 + TownReading.decode("")));
                           this.player.sendPackets(new S_OwnCharStatus(this.player));
                           fightPc.sendPackets(new S_OwnCharStatus(fightPc));

                           try {
                              this.player.save();
                              fightPc.save();
                           } catch (Exception e) {
                              e.printStackTrace();
                           }
                        }
                        break;
                     }
                     // Types above 3 get the kill and death counts but no score or item exchange.
                     default:
                        break;
                     }
                  }
               }
            }
         }
      }

      // On a free-fight map with FREE_FIGHT_SWITCH on, a random drop is the only penalty, and the
      // regular penalties and PK marking in the else branch never run.
      if (ConfigFreeKill.FREE_FIGHT_SWITCH && CheckFightTimeController.getInstance().isFightMap(this.player.getMapId())) {
         // rnd is 0 to 99. Non-negative lawful drops when rnd is below FREE_FIGHT_DROP_CHANCE_A,
         // negative lawful when it is below FREE_FIGHT_DROP_CHANCE_B; lawful -500 with chance B of
         // 40 drops on rnd 0 to 39 and returns on anything higher.
         int rnd = ThreadLocalRandom.current().nextInt(100);
         if ((this.player.getLawful() < 0 || rnd >= ConfigFreeKill.FREE_FIGHT_DROP_CHANCE_A) && (this.player.getLawful() >= 0 || rnd >= ConfigFreeKill.FREE_FIGHT_DROP_CHANCE_B)) {
            return;
         }

         // Drops 1 to FREE_FIGHT_MAX_DROP items; nextInt throws when that setting is 0 or less.
         int count = ThreadLocalRandom.current().nextInt(ConfigFreeKill.FREE_FIGHT_MAX_DROP) + 1;
         this.player.dropItems(count);
      } else {
         // Safe zones, combat zones and maps with the death penalty off end the handling here with
         // no penalty and no PK marking.
         if (isSafePVP) {
            return;
         }

         if (isCombat) {
            return;
         }

         if (!this.player.getMap().isEnabledDeathPenalty()) {
            return;
         }

         // Item and skill loss need lawful below 32767; the camp score, experience and effect
         // steps after this block run at any lawful.
         if (this.player.getLawful() < 32767) {
            boolean isNowWar = false;
            int castleId;
            if ((castleId = L1CastleLocation.getCastleIdByArea(this.player)) > 0) {
               isNowWar = ServerWarExecutor.get().isNowWar(castleId);
            }

            // With Lost_Item_Open, items can drop outside war and, during war, only if
            // Lost_Item_WarOpen is on; with it off, items drop only during war with
            // Lost_Item_WarOpen on.
            if (ConfigOtherSet2.Lost_Item_Open) {
               if (isNowWar) {
                  if (ConfigOtherSet2.Lost_Item_WarOpen) {
                     this.loseItems();
                  }
               } else {
                  this.loseItems();
               }
            } else if (isNowWar) {
               if (ConfigOtherSet2.Lost_Item_WarOpen) {
                  this.loseItems();
               }
            }

            if (ConfigOtherSet2.Lost_Skill_Open) {
               this.loseSkills();
            }
         }

         // These three run for every death that gets this far, war or not, each applying its own
         // protections and war switch.
         this.updateCampScore();
         this.loseExp();
         this.removeWarSkillEffects();
         // War-related deaths stop here, after the penalties but before any PK marking.
         if (isAmSimOrCastleWar) {
            return;
         }

         boolean isTeleport = false;
         // A position inside any war area per checkInAllWarArea also stops here, before PK
         // marking.
         if (L1CastleLocation.checkInAllWarArea(this.player.getX(), this.player.getY(), this.player.getMapId())) {
            isTeleport = true;
         }

         if (isTeleport) {
            return;
         }

         if (fightPc != null) {
            // No PK marking when the two clans are at war with each other, or when the killer
            // stands in a safety or combat zone.
            if (fightPc.getClan() != null && this.player.getClan() != null && WorldWar.get().isWar(fightPc.getClan().getClanName(), this.player.getClan().getClanName())) {
               return;
            }

            if (fightPc.isSafetyZone()) {
               return;
            }

            if (fightPc.isCombatZone()) {
               return;
            }

            // Killing a player with negative lawful or a pink name is not marked as a PK: the pink
            // mark is cleared and run returns.
            if (this.player.getLawful() < 0 || this.player.isPinkName()) {
               this.player.setPinkName(false);
               return;
            }

            // Only a killer below 30000 lawful gets a PK count, and elf-on-elf kills also raise
            // the elf count; isNowPk records whether the count rose, for the punishment step.
            boolean isNowPk = false;
            if (fightPc.getLawful() < 30000) {
               fightPc.set_PKcount(fightPc.get_PKcount() + 1);
               isNowPk = true;
               if (fightPc.isElf() && this.player.isElf()) {
                  fightPc.setPkCountForElf(fightPc.getPkCountForElf() + 1);
               }
            }

            // Every killer reaching here gets the last-PK mark, which is cleared again for one at
            // 32767 lawful; that check reads the lawful before it is lowered below.
            fightPc.setLastPk();
            if (fightPc.getLawful() == 32767) {
               fightPc.setLastPk(null);
            }

            if (fightPc.isElf() && this.player.isElf()) {
               fightPc.setLastPkForElf();
            }

            // The killer's new lawful: any value of 0 or above becomes -10000, a negative value
            // drops by 500, clamped at -32768. So 2000 gives -10000, -9800 gives -10300, and
            // -32500 gives -32768.
            int newLawful = 0;
            if (fightPc.getLawful() >= 0) {
               newLawful = -10000;
            } else if (fightPc.getLawful() < 0) {
               newLawful = fightPc.getLawful() - 500;
            }

            if (newLawful <= -32768) {
               newLawful = -32768;
            }

            fightPc.setLawful(newLawful);
            // The lowered lawful is shown to everyone who can see the killer.
            fightPc.sendPacketsAll(new S_Lawful(fightPc));
            // With ALT_PUNISHMENT, a freshly raised PK count of 5 to 99 sends warning 551 with the
            // count, and 100 or more starts beginHell(true); kills that did not raise the count
            // trigger neither.
            if (ConfigAlt.ALT_PUNISHMENT) {
               if (isNowPk && fightPc.get_PKcount() >= 5 && fightPc.get_PKcount() < 100) {
                  fightPc.sendPackets(new S_BlueMessage(551, String.valueOf(fightPc.get_PKcount()), L1WilliamCrackSystemMessage.decode("")));
                  return;
               }

               if (isNowPk && fightPc.get_PKcount() >= 100) {
                  fightPc.beginHell(true);
               }
            }

         }
      }
   }

   /**
    * Removes the 16 skill effects 9301 to 9316 from the player; run calls it on the penalty path
    * right after loseExp.
    */
   private void removeWarSkillEffects() {
      this.player.removeSkillEffect(9301);
      this.player.removeSkillEffect(9302);
      this.player.removeSkillEffect(9303);
      this.player.removeSkillEffect(9304);
      this.player.removeSkillEffect(9306);
      this.player.removeSkillEffect(9305);
      this.player.removeSkillEffect(9307);
      this.player.removeSkillEffect(9308);
      this.player.removeSkillEffect(9309);
      this.player.removeSkillEffect(9310);
      this.player.removeSkillEffect(9311);
      this.player.removeSkillEffect(9312);
      this.player.removeSkillEffect(9313);
      this.player.removeSkillEffect(9314);
      this.player.removeSkillEffect(9315);
      this.player.removeSkillEffect(9316);
   }

   /**
    * Possible item drop on death. It stops at the first check that applies: itemLossProtect or
    * itemLossImmune, each with a message; one item 44163 or else one item 44061, used up with a
    * message; then a non-zero getItemNotLose. Only after all of these come the lawful gate and the
    * random drop.
    */
   private void loseItems() {
      if (this.player.itemLossProtect) {
         this.player.sendPackets(new S_ServerMessage(TownReading.decode("")));
      } else if (this.player.itemLossImmune) {
         this.player.sendPackets(new S_ServerMessage(L1WilliamCrackSystemMessage.decode("")));
      } else {
         L1ItemInstance item;
         if ((item = this.player.getInventory().checkItemX(44163, 1L)) != null) {
            this.player.getInventory().removeItem(item, 1L);
            this.player.sendPackets(new S_ServerMessage(TownReading.decode("") + item.getName() + L1WilliamCrackSystemMessage.decode("")));
         } else {
            L1ItemInstance item2;
            if ((item2 = this.player.getInventory().checkItemX(44061, 1L)) != null) {
               this.player.getInventory().removeItem(item2, 1L);
               this.player.sendPackets(new S_ServerMessage(TownReading.decode("") + item2.getName() + L1WilliamCrackSystemMessage.decode("")));
            } else {
               // A non-zero getItemNotLose ends without any message.
               if (this.player.getItemNotLose() != 0) {
                  return;
               }

               int lostRate;
               // Only lower lawful passes this gate, and the cast truncates toward zero before the
               // multiply. Lawful 0 gives 32.768 - 65 = -32.232, cast to -32, times 4 = -128, so
               // it goes on. Lawful 31232 gives -1 and then -4, still going on. Lawful 31233 gives
               // -0.999, cast to 0, so it returns. Above 31232 lawful no item is lost.
               if ((lostRate = (int)((this.player.getLawful() + 32768.0D) / 1000.0D - 65.0D) * 4) >= 0) {
                  return;
               }

               lostRate *= -1;
               if (this.player.getLawful() < 0) {
                  lostRate *= 2;
               }

               // Lost_Item_Rnd is a 1 to 100 chance, and a hit drops between 1 and Lost_Item_Count
               // items; a count of 0 or less turns the drop off and keeps nextInt from getting a
               // zero bound.
               int rnd = L1PcInstance.RANDOM.nextInt(100) + 1;
               if (rnd <= ConfigOtherSet2.Lost_Item_Rnd && ConfigOtherSet2.Lost_Item_Count > 0) {
                  int count = L1PcInstance.RANDOM.nextInt(ConfigOtherSet2.Lost_Item_Count) + 1;
                  this.player.dropItems(count);
               }

            }
         }
      }
   }
}
