/*
 * Applies the on-hit bonus of an attribute-enchanted weapon when a player strikes a target, and
 * returns the hit's damage after any change. The constructor records the attacker, the target
 * (also kept as an NPC or player reference when it is one of those), and the enchant kind and
 * level. set_item_power is then called with the base damage. It picks one element by kind, reads
 * that element's chance and strength for the level from the attribute config classes, and rolls
 * once. On success it either rescales the damage (fire, dark) or acts directly on characters:
 * paralysis, HP and MP drain, area damage, extra damage, unequipping items or polymorph. A player
 * who would be affected and holds the configured resistance item loses one of it instead, and any
 * exception is logged while the current damage is still returned.
 */
package com.alvito.server.model;

import com.alvito.config.ConfigAttrDark;
import com.alvito.config.ConfigAttrEarth;
import com.alvito.config.ConfigAttrFire;
import com.alvito.config.ConfigAttrIce;
import com.alvito.config.ConfigAttrLight;
import com.alvito.config.ConfigAttrThund;
import com.alvito.config.ConfigAttrWater;
import com.alvito.config.ConfigAttrWind;
import com.alvito.config.ConfigOtherSet2;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1MonsterInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.serverpackets.S_Paralysis;
import com.alvito.server.serverpackets.S_ServerMessage;
import com.alvito.server.serverpackets.S_SkillSound;
import com.alvito.server.update.AutoUpdateClient;
import com.alvito.server.utils.SystemUtil;
import com.alvito.server.world.World;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Targets and enchant values are set once at construction and nothing in the class changes them
 * afterwards, so every call to set_item_power reads the same state.
 */
public class L1AttackPower{
        private static final Log log = LogFactory.getLog(L1AttackPower.class);
        /**
         * One Random is shared by every instance for all rolls, and java.util.Random may be used
         * from several threads at once.
         */
        private static final Random random = new Random();
        /**
         * weaponAttrEnchantKind is expected to be one of the single-bit element codes switched on
         * in set_item_power, and weaponAttrEnchantLevel to be 1 to 5. Both are stored as given.
         * Another kind matches no element, and another level leaves that element's chance and
         * strength at their defaults.
         */
        public L1AttackPower(final L1PcInstance attacker, final L1Character character, final int weaponAttrEnchantKind,
                        final int weaponAttrEnchantLevel) {
                this._player = attacker;
                this._target = character;
                // At most one of _npcTarget and _playerTarget is set. If the target is neither
                // kind, both stay null and every branch that tests them skips its target-specific
                // work.
                if (this._target instanceof L1NpcInstance) {
                        this._npcTarget = (L1NpcInstance) this._target;
                }
                else if (this._target instanceof L1PcInstance) {
                        this._playerTarget = (L1PcInstance) this._target;
                }
                this._enchantKind = weaponAttrEnchantKind;
                this._enchantLevel = weaponAttrEnchantLevel;
        }

        /**
         * These initializers run before the constructor body even though they appear below it, so
         * the constructor's assignments overwrite them.
         */
        private int _enchantKind = 0;
        private int _enchantLevel = 0;
        private final L1Character _target;
        /**
         * Typed views of _target. set_item_power tests them for null to choose between the player
         * rules (resistance item, client packets) and the NPC rules.
         */
        private L1NpcInstance _npcTarget;
        private L1PcInstance _playerTarget;
        /**
         * The attacking player: every graphic is sent to this player and broadcast from it, and
         * the drain, area damage and light damage name it as their source.
         */
        private final L1PcInstance _player;

        /**
         * Takes the damage already computed for this hit and returns it, changed by a fire or dark
         * proc and otherwise as passed in. The other elements apply their effects to characters
         * during the call. Each call makes a fresh roll, so calling it twice for one hit can
         * trigger two procs.
         */
        public int set_item_power(int dmg) {
                try {
                        // A kind of 0 or below means no attribute enchant, so damage passes
                        // straight through. A positive kind that is none of the eight cases below,
                        // such as a combined bit pattern like 3, also matches nothing and returns
                        // dmg untouched.
                        if (this._enchantKind > 0) {
                                // Stays 0 when the level is outside 1 to 5, and the roll below can
                                // still pass with 0.
                                int chance = 0;
                                // The cases are single bit values 1, 2, 4, 8, 16, 32, 64 and 128,
                                // matched exactly, so only one element can apply per call.
                                switch(this._enchantKind){
                                case 1:// 地屬性
                                {
                                        // Paralysis length handed to setSkillEffect, in whatever
                                        // unit setSkillEffect uses.
                                        int 持續時間 = 0;
                                        // Levels 1 to 5 each read their own chance and duration
                                        // from ConfigAttrEarth. Every other element uses the same
                                        // level-to-config pattern.
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrEarth.Attr_Earth1_Rnd;
                                                持續時間 = ConfigAttrEarth.Attr_Earth1_Time;
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrEarth.Attr_Earth2_Rnd;
                                                持續時間 = ConfigAttrEarth.Attr_Earth2_Time;
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrEarth.Attr_Earth3_Rnd;
                                                持續時間 = ConfigAttrEarth.Attr_Earth3_Time;
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrEarth.Attr_Earth4_Rnd;
                                                持續時間 = ConfigAttrEarth.Attr_Earth4_Time;
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrEarth.Attr_Earth5_Rnd;
                                                持續時間 = ConfigAttrEarth.Attr_Earth5_Time;
                                        }
                                        break;
                                        }
                                        // nextInt(1000) yields 0 to 999 and the test is inclusive.
                                        // So a chance of 50 passes on rolls 0 through 50, which is
                                        // 51 of every 1000 hits, and a chance of 999 or more
                                        // always passes.
                                        if (random.nextInt(1000) <= chance) {
                                                // A target that is already frozen gets nothing: no
                                                // graphic, no item use, and no stacking or
                                                // refreshing of the paralysis.
                                                if(!L1WeaponSkill.isFreeze(_target))
                                                {
                                                        // Unlike the other elements, the earth graphic is
                                                        // shown before the resistance-item check, so it
                                                        // plays even when the target's item absorbs the
                                                        // effect.
                                                        this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrEarth.Attr_Earth_Gfx)); // 地精靈彈
                                                        this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrEarth.Attr_Earth_Gfx));
                                                        // Only player targets get the resistance-item rule.
                                                        // An NPC target goes to the else-if branch and
                                                        // cannot resist.
                                                        if (this._playerTarget != null) {
                                                                // 對方持有抵抗道具時消耗一個,效果無效
                                                                final L1ItemInstance item = this._playerTarget
                                                                                .getInventory().checkItemX(
                                                                                                ConfigOtherSet2.AttrReturn, 1L);
                                                                // checkItemX is asked for one unit of
                                                                // ConfigOtherSet2.AttrReturn. When one is found,
                                                                // exactly one is removed per resisted proc.
                                                                if (item != null) {
                                                                        this._playerTarget.getInventory().removeItem(item, 1L);
                                                                        // The notice is the item name placed between two
                                                                        // strings from SystemUtil.Andy and
                                                                        // AutoUpdateClient.Andy. Every element builds the
                                                                        // same notice.
                                                                        this._playerTarget.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                                }
                                                                else {
                                                                        // Both skill effects get the same duration before
                                                                        // the paralysis packet with true is sent to the
                                                                        // target's own client.
                                                                        this._playerTarget.setSkillEffect(4017, 持續時間);
                                                                        this._playerTarget.setSkillEffect(9639, 持續時間);
                                                                        this._playerTarget.sendPackets(new S_Paralysis(
                                                                                        6, true));
                                                                }
                                                        }
                                                        else if (_npcTarget != null){
                                                                // An NPC gets only the first of the two effects plus
                                                                // the paralyzed flag, and no packet is sent to it.
                                                                this._npcTarget.setSkillEffect(4017, 持續時間);
                                                                this._npcTarget.setParalyzed(true);
                                                        }
                                                }
                                        }
                                }
                                break;
                                case 2:// 火屬性
                                {
                                        // Multiplier applied to the whole hit. It stays 0 for a
                                        // level outside 1 to 5.
                                        double dmgHot = 0;
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrFire.Attr_Fire1_Rnd;
                                                dmgHot = ConfigAttrFire.Attr_Fire1_Dmg;
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrFire.Attr_Fire2_Rnd;
                                                dmgHot = ConfigAttrFire.Attr_Fire2_Dmg;
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrFire.Attr_Fire3_Rnd;
                                                dmgHot = ConfigAttrFire.Attr_Fire3_Dmg;
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrFire.Attr_Fire4_Rnd;
                                                dmgHot = ConfigAttrFire.Attr_Fire4_Dmg;
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrFire.Attr_Fire5_Rnd;
                                                dmgHot = ConfigAttrFire.Attr_Fire5_Dmg;
                                        }
                                        break;
                                        }
                                        if (random.nextInt(1000) <= chance) {
                                                // Fire only changes the returned damage, so its proc
                                                // takes effect through the caller's later use of
                                                // dmg.
                                                if (this._playerTarget != null) {
                                                        final L1ItemInstance item = this._playerTarget.getInventory()
                                                                        .checkItemX(ConfigOtherSet2.AttrReturn, 1L);
                                                        // A resisted proc shows no graphic and leaves dmg as
                                                        // it came in.
                                                        if (item != null) {
                                                                this._playerTarget.getInventory().removeItem(item, 1L);
                                                                this._playerTarget.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                        }
                                                        else {
                                                                this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrFire.Attr_Fire_Gfx)); // 火精靈彈
                                                                this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrFire.Attr_Fire_Gfx));
                                                                // The hit is multiplied and truncated toward zero.
                                                                // dmg 100 with dmgHot 1.5 becomes 150, and 75 with
                                                                // 1.3 gives 97.5, which is cut to 97.
                                                                dmg = (int) (dmg * dmgHot);
                                                        }
                                                }
                                                else if (_npcTarget != null){
                                                        this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrFire.Attr_Fire_Gfx)); // 火精靈彈
                                                        this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrFire.Attr_Fire_Gfx));
                                                        dmg = (int) (dmg * dmgHot);
                                                }
                                        }
                                }
                                break;
                                case 4:// 水屬性
                                {
                                        // Both drain amounts are computed from the incoming dmg
                                        // before the roll, including an MP roll that is used only
                                        // if the proc passes.
                                        int drainHp = 0;
                                        int drainMp = 0;
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrWater.Attr_Water1_Rnd;
                                                // HP drained is a fraction of this hit. dmg 200 with
                                                // a ratio of 0.1 gives 20, and the cast truncates,
                                                // so dmg 5 at 0.1 gives 0.
                                                drainHp = (int) (dmg * ConfigAttrWater.Attr_Water1_Hp);
                                                // nextInt needs a positive bound, so MpMax must be
                                                // at least 0. A negative value throws, and the catch
                                                // then returns dmg unchanged.
                                                drainMp = ConfigAttrWater.Attr_Water1_MpMin
                                                                + random.nextInt(ConfigAttrWater.Attr_Water1_MpMax + 1);
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrWater.Attr_Water2_Rnd;
                                                drainHp = (int) (dmg * ConfigAttrWater.Attr_Water2_Hp);
                                                drainMp = ConfigAttrWater.Attr_Water2_MpMin
                                                                + random.nextInt(ConfigAttrWater.Attr_Water2_MpMax + 1);
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrWater.Attr_Water3_Rnd;
                                                drainHp = (int) (dmg * ConfigAttrWater.Attr_Water3_Hp);
                                                drainMp = ConfigAttrWater.Attr_Water3_MpMin
                                                                + random.nextInt(ConfigAttrWater.Attr_Water3_MpMax + 1);
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrWater.Attr_Water4_Rnd;
                                                drainHp = (int) (dmg * ConfigAttrWater.Attr_Water4_Hp);
                                                drainMp = ConfigAttrWater.Attr_Water4_MpMin
                                                                + random.nextInt(ConfigAttrWater.Attr_Water4_MpMax + 1);
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrWater.Attr_Water5_Rnd;
                                                drainHp = (int) (dmg * ConfigAttrWater.Attr_Water5_Hp);
                                                drainMp = ConfigAttrWater.Attr_Water5_MpMin
                                                                + random.nextInt(ConfigAttrWater.Attr_Water5_MpMax + 1);
                                        }
                                        break;
                                        }
                                        // On success the attacker gains drainHp and drainMp and
                                        // the target loses drainMp. The target's HP is not reduced
                                        // here beyond the normal hit.
                                        if (random.nextInt(1000) <= chance) {
                                                if (this._playerTarget != null) {
                                                        final L1ItemInstance item = this._playerTarget
                                                                        .getInventory().checkItemX(ConfigOtherSet2.AttrReturn,
                                                                                        1L);
                                                        // A resisting player keeps its MP, and the attacker
                                                        // gains nothing from this proc.
                                                        if (item != null) {
                                                                this._playerTarget.getInventory().removeItem(item, 1L);
                                                                this._playerTarget.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                        }
                                                        else {
                                                                // 增加自身血量
                                                                this._player.setCurrentHp((short) (this._player.getCurrentHp() + drainHp));
                                                                // 增加地自身魔量
                                                                this._player.setCurrentMp((short) (this._player.getCurrentMp() + drainMp));
                                                                // 扣除對方魔量
                                                                this._playerTarget.setCurrentMp((short) (this._playerTarget
                                                                                .getCurrentMp() - drainMp));
                                                                // The sums above are cast to short before reaching
                                                                // the setters, so a total beyond 32767 wraps to a
                                                                // negative value.
                                                                this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrWater.Attr_Water_Gfx));
                                                                this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrWater.Attr_Water_Gfx));
                                                        }
                                                }
                                                else if (_npcTarget != null){
                                                        // 增加自身血量
                                                        this._player.setCurrentHp((short) (this._player.getCurrentHp() + drainHp));
                                                        // 增加地自身魔量
                                                        this._player.setCurrentMp((short) (this._player.getCurrentMp() + drainMp));
                                                        // 扣除對方魔量
                                                        this._npcTarget.setCurrentMp((short) (this._npcTarget.getCurrentMp() - drainMp));
                                                        // drainMp is subtracted from the NPC as rolled, with
                                                        // no resistance check and without comparing it to
                                                        // the NPC's current MP.
                                                        this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrWater.Attr_Water_Gfx));
                                                        this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrWater.Attr_Water_Gfx));
                                                }
                                        }
                                }
                                break;
                                case 8:// 風屬性
                                {
                                        // Radius passed to getVisibleObjects. It defaults to 1 for
                                        // a level outside 1 to 5.
                                        int DmgRange = 1;
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrWind.Attr_Wind1_Rnd;
                                                DmgRange = ConfigAttrWind.Attr_Wind1_Area;
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrWind.Attr_Wind2_Rnd;
                                                DmgRange = ConfigAttrWind.Attr_Wind2_Area;
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrWind.Attr_Wind3_Rnd;
                                                DmgRange = ConfigAttrWind.Attr_Wind3_Area;
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrWind.Attr_Wind4_Rnd;
                                                DmgRange = ConfigAttrWind.Attr_Wind4_Area;
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrWind.Attr_Wind5_Rnd;
                                                DmgRange = ConfigAttrWind.Attr_Wind5_Area;
                                        }
                                        break;
                                        }
                                        if (random.nextInt(1000) <= chance) {
                                                // Area damage depends on neither dmg nor the level.
                                                // nextInt requires Attr_Wind_AreaDmgMax to be
                                                // positive; a zero or negative bound throws, and the
                                                // catch turns that into an unchanged return.
                                                int AreaDmg = ConfigAttrWind.Attr_Wind_AreaDmgMin + random.nextInt(ConfigAttrWind.Attr_Wind_AreaDmgMax);
                                                // Guards a non-positive minimum: with
                                                // Attr_Wind_AreaDmgMin at -5 and a roll of 2, the
                                                // result of -3 is raised to 1.
                                                if (AreaDmg <= 0) {
                                                        AreaDmg = 1;
                                                }
                                                // The kind of primary target decides the whole
                                                // sweep. Hitting a player damages nearby players
                                                // only, and hitting an NPC damages nearby monsters
                                                // only. The primary target itself is hit only if it
                                                // is among the objects returned.
                                                if (this._playerTarget != null) {
                                                        // The sweep is centred on the attacker, not on the
                                                        // struck target, and uses DmgRange as its range.
                                                        for (final L1Object obj : World.get().getVisibleObjects(this._player, DmgRange)) {
                                                                if (obj instanceof L1PcInstance) {
                                                                        final L1PcInstance pc = (L1PcInstance) obj;
                                                                        // The resistance item is looked up for every player,
                                                                        // but it is only consumed if the player passes the
                                                                        // dead, clan and safety-zone checks below.
                                                                        final L1ItemInstance item = pc.getInventory()
                                                                                        .checkItemX(ConfigOtherSet2.AttrReturn, 1L);
                                                                        if (pc.isDead()) {
                                                                                continue;
                                                                        }
                                                                        // A clan id of 0 never matches here, so two clanless
                                                                        // players are not spared as allies. Only a matching
                                                                        // non-zero id skips the player.
                                                                        if (pc.getClanid() != 0 && pc.getClanid() == this._player.getClanid()) {
                                                                                continue; // 同じ血盟なら对象外
                                                                        }
                                                                        // Players standing in a safety zone of their own map
                                                                        // are skipped.
                                                                        if (pc.getMap().isSafetyZone(pc.getLocation())) {
                                                                                continue;
                                                                        }
                                                                        // Each nearby player checks and spends their own
                                                                        // item, so one absorbed proc does not protect the
                                                                        // others.
                                                                        if (item != null) {
                                                                                pc.getInventory().removeItem(item, 1L);
                                                                                pc.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                                                continue;
                                                                        }
                                                                        // The two false flags go to receiveDamage as given.
                                                                        // Every player hit gets their own graphic on their
                                                                        // own id.
                                                                        pc.receiveDamage(this._player, AreaDmg, false, false);
                                                                        this._player.sendPackets(
                                                                                        new S_SkillSound(pc.getId(), ConfigAttrWind.Attr_Wind_Gfx)); // 風精靈彈
                                                                        this._player.broadcastPacket(
                                                                                        new S_SkillSound(pc.getId(), ConfigAttrWind.Attr_Wind_Gfx)); // 風精靈彈
                                                                }
                                                        }
                                                }
                                                else if (_npcTarget != null){
                                                        // Same centre and radius as the player sweep above.
                                                        for (final L1Object obj : World.get().getVisibleObjects(this._player, DmgRange)) {
                                                                // Only monsters are swept. Other NPC kinds and
                                                                // players in range are left alone, and no clan or
                                                                // safety-zone test applies.
                                                                if (obj instanceof L1MonsterInstance) {
                                                                        final L1MonsterInstance mob = (L1MonsterInstance) obj;
                                                                        if (mob.isDead()) {
                                                                                continue;
                                                                        }
                                                                        // Uses the two-argument NPC overload, passing the
                                                                        // attacker as the source of the damage.
                                                                        mob.receiveDamage(this._player, AreaDmg);
                                                                        this._player.sendPackets(
                                                                                        new S_SkillSound(mob.getId(), ConfigAttrWind.Attr_Wind_Gfx)); // 風精靈彈
                                                                        this._player.broadcastPacket(
                                                                                        new S_SkillSound(mob.getId(), ConfigAttrWind.Attr_Wind_Gfx));
                                                                }
                                                        }
                                                }
                                        }
                                }
                                break;
                                case 16:// 光屬性
                                {
                                        // A level outside 1 to 5 leaves maxDmg at 0, so nextInt(0)
                                        // below throws and the call ends through the catch with
                                        // dmg unchanged.
                                        int minDmg = 0;
                                        int maxDmg = 0;
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrLight.Attr_Light1_Rnd;
                                                minDmg = ConfigAttrLight.Attr_Light1_DmgMin;
                                                maxDmg = ConfigAttrLight.Attr_Light1_DmgMax;
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrLight.Attr_Light2_Rnd;
                                                minDmg = ConfigAttrLight.Attr_Light2_DmgMin;
                                                maxDmg = ConfigAttrLight.Attr_Light2_DmgMax;
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrLight.Attr_Light3_Rnd;
                                                minDmg = ConfigAttrLight.Attr_Light3_DmgMin;
                                                maxDmg = ConfigAttrLight.Attr_Light3_DmgMax;
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrLight.Attr_Light4_Rnd;
                                                minDmg = ConfigAttrLight.Attr_Light4_DmgMin;
                                                maxDmg = ConfigAttrLight.Attr_Light4_DmgMax;
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrLight.Attr_Light5_Rnd;
                                                minDmg = ConfigAttrLight.Attr_Light5_DmgMin;
                                                maxDmg = ConfigAttrLight.Attr_Light5_DmgMax;
                                        }
                                        break;
                                        }
                                        if (random.nextInt(1000) <= chance) {
                                                // The bonus is rolled once per proc and dealt
                                                // through its own damage call instead of being added
                                                // to the returned dmg. maxDmg must be positive for
                                                // nextInt.
                                                final int LightDmg = minDmg + random.nextInt(maxDmg);
                                                if (this._playerTarget != null) {
                                                        final L1ItemInstance item = this._playerTarget
                                                                        .getInventory().checkItemX(ConfigOtherSet2.AttrReturn,
                                                                                        1L);
                                                        // A resisting player takes no light damage and sees
                                                        // no graphic.
                                                        if (item != null) {
                                                                this._playerTarget.getInventory().removeItem(item, 1L);
                                                                this._playerTarget.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                        }
                                                        else {
                                                                // Dealt directly through receiveDamage with the
                                                                // attacker as source, on top of the hit the caller
                                                                // applies with the returned dmg.
                                                                this._playerTarget.receiveDamage(this._player, LightDmg, false, false);
                                                                this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrLight.Attr_Light_Gfx)); // 光精靈彈
                                                                this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrLight.Attr_Light_Gfx));
                                                        }
                                                }
                                                else if (_npcTarget != null){
                                                        // NPC targets take the light damage with no
                                                        // resistance check.
                                                        this._npcTarget.receiveDamage(this._player, LightDmg);
                                                        this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrLight.Attr_Light_Gfx)); // 光精靈彈
                                                        this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrLight.Attr_Light_Gfx));
                                                }
                                        }
                                }
                                break;
                                case 32:// 暗屬性
                                {
                                        // Fraction of the target's maximum HP that is added to the
                                        // hit. It stays 0 outside levels 1 to 5.
                                        double dmgHot = 0;
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrDark.Attr_Dark1_Rnd;
                                                dmgHot = ConfigAttrDark.Attr_Dark1_Dmg;
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrDark.Attr_Dark2_Rnd;
                                                dmgHot = ConfigAttrDark.Attr_Dark2_Dmg;
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrDark.Attr_Dark3_Rnd;
                                                dmgHot = ConfigAttrDark.Attr_Dark3_Dmg;
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrDark.Attr_Dark4_Rnd;
                                                dmgHot = ConfigAttrDark.Attr_Dark4_Dmg;
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrDark.Attr_Dark5_Rnd;
                                                dmgHot = ConfigAttrDark.Attr_Dark5_Dmg;
                                        }
                                        break;
                                        }
                                        if (random.nextInt(1000) <= chance) {
                                                if (this._playerTarget != null) {
                                                        final L1ItemInstance item = this._playerTarget.getInventory()
                                                                        .checkItemX(ConfigOtherSet2.AttrReturn, 1L);
                                                        if (item != null) {
                                                                this._playerTarget.getInventory().removeItem(item, 1L);
                                                                this._playerTarget.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                        }
                                                        else {
                                                                // The compound assignment computes in double and
                                                                // casts back to int. dmg 100 with max HP 500 and
                                                                // dmgHot 0.05 gives 100 + 25.0 = 125, and a max HP
                                                                // of 30 at 0.05 adds 1.5, leaving 101.
                                                                dmg += this._playerTarget.getMaxHp() * dmgHot;
                                                                this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrDark.Attr_Dark_Gfx)); // 暗精靈彈
                                                                this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrDark.Attr_Dark_Gfx));
                                                        }
                                                }
                                                else if (_npcTarget != null){
                                                        // The same max-HP bonus applies to NPCs without any
                                                        // resistance check, so the added damage grows with
                                                        // the monster's maximum HP.
                                                        dmg += this._npcTarget.getMaxHp() * dmgHot;
                                                        this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrDark.Attr_Dark_Gfx)); // 暗精靈彈
                                                        this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                        ConfigAttrDark.Attr_Dark_Gfx));
                                                }
                                        }
                                }
                                break;
                                case 64:// 冰屬性
                                {
                                        // Number of times the unequip step runs. It is 0 outside
                                        // levels 1 to 5, so a passed roll then does nothing.
                                        int DeBuffCount = 0;
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrIce.Attr_Ice1_Rnd;
                                                DeBuffCount = ConfigAttrIce.Attr_Ice1_Count;
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrIce.Attr_Ice2_Rnd;
                                                DeBuffCount = ConfigAttrIce.Attr_Ice2_Count;
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrIce.Attr_Ice3_Rnd;
                                                DeBuffCount = ConfigAttrIce.Attr_Ice3_Count;
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrIce.Attr_Ice4_Rnd;
                                                DeBuffCount = ConfigAttrIce.Attr_Ice4_Count;
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrIce.Attr_Ice5_Rnd;
                                                DeBuffCount = ConfigAttrIce.Attr_Ice5_Count;
                                        }
                                        break;
                                        }
                                        // Ice acts only on player targets, so a passed roll
                                        // against an NPC has no effect.
                                        if (random.nextInt(1000) <= chance) {
                                                final L1PcInstance pc = this._playerTarget;
                                                if (pc != null) {
                                                        final L1ItemInstance item = this._playerTarget
                                                                        .getInventory().checkItemX(ConfigOtherSet2.AttrReturn,
                                                                                        1L);
                                                        if (item != null) {
                                                                this._playerTarget.getInventory().removeItem(item, 1L);
                                                                this._playerTarget.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                        }
                                                        else {
                                                                // Each iteration asks caoPenalty for an item again.
                                                                // Only an equipped item is acted on, and a null or
                                                                // unequipped result just uses up that iteration.
                                                                for (int i = 0; i < DeBuffCount; i++) {
                                                                        final L1ItemInstance castlegate_item = pc
                                                                                        .getInventory().caoPenalty();
                                                                        if (castlegate_item != null) {
                                                                                // setEquipped with false takes the item off. The
                                                                                // graphic is sent once per item removed, so several
                                                                                // removals in one proc show several graphics.
                                                                                if (castlegate_item.isEquipped()) {
                                                                                        // 脱掉装备
                                                                                        pc.getInventory().setEquipped(
                                                                                                        castlegate_item, false);
                                                                                        this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                                                        ConfigAttrIce.Attr_Ice_Gfx)); // 冰精靈彈
                                                                                        this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                                                        ConfigAttrIce.Attr_Ice_Gfx));
                                                                                }
                                                                        }
                                                                }
                                                        }
                                                }
                                        }
                                }
                                break;
                                case 128:// 雷屬性
                                {
                                        // Pool of polymorph ids to pick from. It grows with the
                                        // level up to three entries, and levels 3 to 5 share the
                                        // same pool while differing in chance and time.
                                        int[] polyId = null; // 變身外觀
                                        int time = 0;
                                        switch(this._enchantLevel){
                                        case 1:
                                        {
                                                chance = ConfigAttrThund.Attr_Thund1_Rnd;
                                                polyId = new int[] { 3865 };
                                                time = ConfigAttrThund.Attr_Thund1_Time;
                                        }
                                        break;
                                        case 2:
                                        {
                                                chance = ConfigAttrThund.Attr_Thund2_Rnd;
                                                polyId = new int[] { 3865, 3860 };
                                                time = ConfigAttrThund.Attr_Thund2_Time;
                                        }
                                        break;
                                        case 3:
                                        {
                                                chance = ConfigAttrThund.Attr_Thund3_Rnd;
                                                polyId = new int[] { 3865, 3860, 3872 };
                                                time = ConfigAttrThund.Attr_Thund3_Time;
                                        }
                                        break;
                                        case 4:
                                        {
                                                chance = ConfigAttrThund.Attr_Thund4_Rnd;
                                                polyId = new int[] { 3865, 3860, 3872 };
                                                time = ConfigAttrThund.Attr_Thund4_Time;
                                        }
                                        break;
                                        case 5:
                                        {
                                                chance = ConfigAttrThund.Attr_Thund5_Rnd;
                                                polyId = new int[] { 3865, 3860, 3872 };
                                                time = ConfigAttrThund.Attr_Thund5_Time;
                                        }
                                        break;
                                        }
                                        // Like ice, thunder acts only on player targets.
                                        if (random.nextInt(1000) <= chance) {
                                                final L1PcInstance pc = this._playerTarget;
                                                if (pc != null) {
                                                        final L1ItemInstance item = this._playerTarget
                                                                        .getInventory().checkItemX(ConfigOtherSet2.AttrReturn,
                                                                                        1L);
                                                        // A resisting player keeps their form and sees no
                                                        // graphic.
                                                        if (item != null) {
                                                                this._playerTarget.getInventory().removeItem(item, 1L);
                                                                this._playerTarget.sendPackets(new S_ServerMessage(SystemUtil.Andy("") + item
                                                                                .getName() + AutoUpdateClient.Andy("")));
                                                        }
                                                        else {
                                                                this._player.sendPackets(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrThund.Attr_Thund_Gfx));
                                                                this._player.broadcastPacket(new S_SkillSound(this._target.getId(),
                                                                                ConfigAttrThund.Attr_Thund_Gfx));
                                                                // Picks uniformly from the pool, so at level 2 each
                                                                // of the two ids has even odds.
                                                                final int poly = polyId[random.nextInt(polyId.length)];
                                                                // The chosen id and the level's time go to
                                                                // L1PolyMorph.doPoly together with a final argument
                                                                // of 1, passed as given.
                                                                L1PolyMorph.doPoly(pc, poly, time, 1);
                                                        }
                                                }
                                        }
                                }
                                break;
                                }
                        }
                }
                catch (final Exception e) {
                        // Logs the exception with its stack trace. The method still returns
                        // whatever value dmg held when the failure happened.
                        log.error(e.getLocalizedMessage(), e);
                }
                // Only the fire and dark branches reassign dmg, so for every other kind this is
                // the value passed in.
                return dmg;
        }
}
