package com.alvito.server.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alvito.TestClient;
import com.alvito.TestServer;
import com.alvito.config.ConfigAttrFire;
import com.alvito.config.ConfigAttrThund;
import com.alvito.config.ConfigAttrWind;
import com.alvito.config.ConfigOtherSet2;
import com.alvito.server.clientpackets.OpcodesClient;
import com.alvito.server.model.Instance.L1ItemInstance;
import com.alvito.server.model.Instance.L1NpcInstance;
import com.alvito.server.model.Instance.L1PcInstance;
import com.alvito.server.model.skill.L1SkillUse;
import com.alvito.server.serverpackets.OpcodesServer;
import com.alvito.server.templates.L1User_Power;
import com.alvito.server.utils.L1SpawnUtil;

/**
 * A player's magic on another (L1SkillUse stand-in -> L1Magic -> L1MagicPc), a player's death (PlayerDeathTask),
 * the class's magic level in a chance spell (L1ClassFeature), the auto-hunt walk (Hang_fu -> startAI -> pcMove),
 * a player's attack (C_Attack -> L1Attack stand-in -> L1AttackPower).
 */
class PlayerCombatTest {

	private static final int BOLT = 800020;
	/** A chance skill whose chance is all or nothing against the target's MR (L1MagicPc). */
	private static final int CHANCE_SKILL = 193;
	private static final int HANG_FU = 800007;
	private static final int MONSTER = 800030;
	private static final int WEAPON = 810000;
	private static final int SCORE_PROTECT = 44165;
	private static final int RESIST = 810001;

	@BeforeAll
	static void start() throws Exception {
		TestServer.sql("INSERT IGNORE INTO skills (skill_id, name, damage_value) VALUES (?, 'model bolt', 20)", BOLT);
		TestServer.sql("INSERT IGNORE INTO skills (skill_id, name, buff_duration, probability_value, probability_dice)"
				+ " VALUES (?, 'model chance', 10, 0, 1)", CHANCE_SKILL);
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, classname) VALUES (?, 'model hang', 'teleport.Hang_fu')",
				HANG_FU);
		TestServer.sql("INSERT IGNORE INTO npc (npcid, name, impl, lvl, hp) VALUES (?, 'model mob', 'L1Monster', 1, 10)",
				MONSTER);
		TestServer.sql("INSERT IGNORE INTO items (item_id, name, type1, type2, use_type, material, dmg_small, dmg_large)"
				+ " VALUES (?, 'model dagger', 4, 1, 1, 9, 1, 1)", WEAPON);
		TestServer.sql("INSERT IGNORE INTO items (item_id, name) VALUES (?, 'model score protect')", SCORE_PROTECT);
		TestServer.sql("INSERT IGNORE INTO items (item_id, name) VALUES (?, 'model resist')", RESIST);
		TestServer.start();
	}

	@Test
	void magicDamagesTheTarget() throws Exception {
		try (TestClient caster = TestClient.enter("caster", 0, 32700, 32700, 4);
				TestClient target = TestClient.enter("target", 0, 32701, 32700, 4)) {
			cast(caster.pc, BOLT, target.pc);
			assertTrue(target.pc.getCurrentHp() < 100);
			assertTrue(target.pc.getCurrentHp() > 0);
		}
	}

	@Test
	void killedPlayerDiesAndTheKillerTurnsPk() throws Exception {
		try (TestClient killer = TestClient.enter("killer", 0, 32710, 32700, 4);
				TestClient victim = TestClient.enter("victim", 0, 32711, 32700, 4)) {
			victim.pc.setLevel(30); // config/kill.properties: KILLLEVEL=30
			victim.pc.setCurrentHp(1);
			// item loss on death is off (Lost_Item_Open), though an item would drop for sure if it were on
			ConfigOtherSet2.Lost_Item_Count = 1;
			ConfigOtherSet2.Lost_Item_Rnd = 100;
			victim.pc.getInventory().storeItem(WEAPON, 1);
			// both in one camp; the victim's score-protect item keeps his camp score, and the rest of the death goes on
			for (final L1PcInstance pc : new L1PcInstance[] { killer.pc, victim.pc }) {
				pc.set_c_power(new L1User_Power());
				pc.get_c_power().set_c1_type(1);
			}
			victim.pc.get_other().set_score(100);
			victim.pc.getInventory().storeItem(SCORE_PROTECT, 1);
			cast(killer.pc, BOLT, victim.pc);
			assertTrue(victim.pc.isDead());
			final byte[] action = victim.next(OpcodesServer.S_OPCODE_DOACTIONGFX);
			assertNotNull(action);
			assertEquals(8, action[5]); // the death action
			waitFor(() -> killer.pc.getLawful() == -10000);
			assertEquals(1, killer.pc.get_PKcount());
			assertEquals(1, killer.pc.get_other().get_killCount());
			assertEquals(1, victim.pc.get_other().get_deathCount());
			assertEquals(1, victim.pc.getInventory().countItems(WEAPON));
			assertEquals(0, victim.pc.getInventory().countItems(SCORE_PROTECT));
			assertEquals(100, victim.pc.get_other().get_score());
		}
	}

	@Test
	void classMagicLevelDecidesAChanceSpell() throws Exception {
		try (TestClient wizard = TestClient.enter("wizard", 734, 32720, 32700, 4);
				TestClient knight = TestClient.enter("knight", 61, 32721, 32700, 4);
				TestClient target = TestClient.enter("mrtarget", 0, 32722, 32700, 4)) {
			wizard.pc.setLevel(40);
			knight.pc.setLevel(40);
			target.pc.addMr(5);
			// INT 0 gives a magic bonus of -2: the wizard's level 40 magic level 10 rolls 8 dice, beating MR 5 (90 %);
			// a knight's level / 10 = 4 rolls 2 (1 %)
			assertTrue(holds(wizard.pc, target.pc) >= 20);
			assertTrue(holds(knight.pc, target.pc) <= 5);
		}
	}

	@Test
	void autoHuntWalksToTheNearestMonster() throws Exception {
		try (TestClient c = TestClient.enter("hunter", 0, 32600, 32600, 0)) {
			L1SpawnUtil.spawnT(MONSTER, 32605, 32600, (short) 0, 0, 0);
			// Config_Hang_fu can't load: its hunting maps are all 0, so on map 0 the item starts the hunt
			final int hangFu = c.pc.getInventory().storeItem(HANG_FU, 1).getId();
			c.send(OpcodesClient.C_OPCODE_USEITEM, hangFu, 0, 0);
			assertNotNull(c.next(OpcodesServer.S_OPCODE_MOVECHARPACKET));
			assertEquals(32601, c.pc.getX());
			assertEquals(32600, c.pc.getY());
			// used again while hunting: the hunt stops
			c.send(OpcodesClient.C_OPCODE_USEITEM, hangFu, 0, 0);
			waitFor(() -> !c.pc.isActived());
		}
	}

	@Test
	void attackDealsTheWeaponsDamageAfterItsElementalPower() throws Exception {
		try (TestClient c = TestClient.enter("attacker", 0, 32730, 32700, 4)) {
			final L1NpcInstance mob = L1SpawnUtil.spawnT(MONSTER, 32731, 32700, (short) 4, 0, 0);
			final L1ItemInstance weapon = c.pc.getInventory().storeItem(WEAPON, 1);
			weapon.setAttrEnchantKind(2); // fire
			weapon.setAttrEnchantLevel(1);
			c.pc.getInventory().setEquipped(weapon, true);
			// ConfigAttrFire can't load (its file name is hidden): set as a file would, a certain x3 fire hit, gfx 100
			ConfigAttrFire.Attr_Fire1_Rnd = 999;
			ConfigAttrFire.Attr_Fire1_Dmg = 3;
			ConfigAttrFire.Attr_Fire_Gfx = 100;
			c.send(OpcodesClient.C_OPCODE_ATTACK, mob.getId());
			assertNotNull(c.next(OpcodesServer.S_OPCODE_DOACTIONGFX));
			final byte[] fire = c.next(OpcodesServer.S_OPCODE_SKILLSOUND);
			assertNotNull(fire);
			assertEquals(100, fire[5] & 0xff);
			// the dagger's 1 damage, tripled by the fire
			waitFor(() -> mob.getCurrentHp() == 7);
		}
	}

	@Test
	void elementalPowerOnPlayersSparesOnlyThoseHoldingTheResistItem() throws Exception {
		try (TestClient c = TestClient.enter("windcaller", 0, 32740, 32700, 4);
				TestClient target = TestClient.enter("windtarget", 0, 32741, 32700, 4);
				TestClient bystander = TestClient.enter("windbystander", 0, 32742, 32700, 4)) {
			final L1ItemInstance weapon = c.pc.getInventory().storeItem(WEAPON, 1);
			weapon.setAttrEnchantKind(8); // wind: 5 damage to each player within 3 tiles
			weapon.setAttrEnchantLevel(1);
			c.pc.getInventory().setEquipped(weapon, true);
			ConfigAttrWind.Attr_Wind1_Rnd = 999;
			ConfigAttrWind.Attr_Wind1_Area = 3;
			ConfigAttrWind.Attr_Wind_AreaDmgMin = 5;
			ConfigAttrWind.Attr_Wind_AreaDmgMax = 1;
			ConfigOtherSet2.AttrReturn = RESIST;
			target.pc.getInventory().storeItem(RESIST, 2);
			final int hp = bystander.pc.getCurrentHp();
			c.send(OpcodesClient.C_OPCODE_ATTACK, target.pc.getId());
			// the target's own resist item spares him; the bystander, holding none, is hit
			waitFor(() -> bystander.pc.getCurrentHp() == hp - 5);
			assertEquals(1, target.pc.getInventory().countItems(RESIST));
			// thunder at level 4 turns a player without the item into one of its forms
			weapon.setAttrEnchantKind(128);
			weapon.setAttrEnchantLevel(4);
			ConfigAttrThund.Attr_Thund4_Rnd = 999;
			ConfigAttrThund.Attr_Thund4_Time = 10;
			c.send(OpcodesClient.C_OPCODE_ATTACK, bystander.pc.getId());
			waitFor(() -> bystander.pc.getTempCharGfx() == 3865 || bystander.pc.getTempCharGfx() == 3860
					|| bystander.pc.getTempCharGfx() == 3872);
		}
	}

	/** Casts the skill 30 times; how often it took hold. */
	private static int holds(final L1PcInstance caster, final L1PcInstance target) {
		int held = 0;
		for (int i = 0; i < 30; i++) {
			cast(caster, CHANCE_SKILL, target);
			if (target.hasSkillEffect(CHANCE_SKILL)) {
				held++;
				target.removeSkillEffect(CHANCE_SKILL);
			}
		}
		return held;
	}

	private static void cast(final L1PcInstance caster, final int skillId, final L1PcInstance target) {
		new L1SkillUse().handleCommands(caster, skillId, target.getId(), target.getX(), target.getY(), 0, 0);
	}

	private static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		assertTrue(TestClient.await(condition));
	}
}
