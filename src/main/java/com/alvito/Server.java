/*
 * Brings the whole server up in one fixed sequence on the calling thread: every listed config is
 * loaded by reflection, then the game and login connection factories, then tables, executors,
 * spawns and timers through step(), and last the game port. Any exception other than a config's
 * ConfigErrorException stops the start at that point. Later steps read state that earlier ones
 * filled, so the order matters. The running flag is set only after the port opens, and main then
 * waits on a latch so the process stays alive.
 */
package com.alvito;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.alvito.config.*;
import com.alvito.data.ItemClass;
import com.alvito.data.event.*;
import com.alvito.server.datatables.*;
import com.alvito.server.datatables.lock.*;
import com.alvito.server.datatables.sql.CharMapsTimeTable;
import com.alvito.server.datatables.sql.CharacterQuestTable;
import com.alvito.server.datatables.sql.SpawnBossTable;
import com.alvito.server.EchoServerTimer;
import com.alvito.server.command.GMCommands;
import com.alvito.server.model.L1AttackList;
import com.alvito.server.model.L1CastleLocation;
import com.alvito.server.model.L1HouseLocation;
import com.alvito.server.timecontroller.StartTimer_Npc;
import com.alvito.server.timecontroller.event.GamblingTime;
import com.alvito.server.timecontroller.event.VIPTimer;
import com.alvito.server.timecontroller.pc.*;
import com.alvito.server.timecontroller.server.ServerUseMapTimer;
import com.galvarix.*;

/**
 * The game server's start: loads the configs, opens the game and the login database, loads the tables, creates
 * the executors, spawns the NPCs, starts the timers, opens the game port, then keeps running.
 */
public class Server {

	private static final Log _log = LogFactory.getLog(Server.class);

	/** Every config of com.alvito.config that has a load(), and the event settings of data/event. */
	private static final Class<?>[] CONFIGS = {
			BankSet.class, CampSet.class, ClanSkillDBSet.class, ClanSkillSet.class, ShopXSet.class, StonePowerSet.class,
			Config.class, ConfigAlt.class, ConfigArmorSpecial.class, ConfigAttrDark.class,
			ConfigAttrEarth.class, ConfigAttrFire.class, ConfigAttrIce.class, ConfigAttrLight.class,
			ConfigAttrThund.class, ConfigAttrWater.class, ConfigAttrWind.class, ConfigBad.class,
			ConfigBossCrystal01.class, ConfigBossCrystal02.class, ConfigBossCrystal03.class, ConfigBossCrystal04.class,
			ConfigBossCrystal05.class, ConfigBossCrystal06.class, ConfigBossCrystal07.class, ConfigBossCrystal08.class,
			ConfigBossCrystal09.class, ConfigBossCrystal10.class, ConfigBossCrystal11.class, ConfigBossCrystal12.class,
			ConfigBossCrystal13.class, ConfigBossCrystal14.class, ConfigBossCrystal15.class, ConfigBossCrystal16.class,
			ConfigBossCrystal17.class, ConfigBossCrystal18.class, ConfigBossCrystal19.class, ConfigBossCrystal20.class,
			ConfigBoss_room_A.class, ConfigBoss_room_B.class, ConfigBoss_room_C.class, ConfigBoss_room_D.class,
			ConfigBoss_room_E.class, ConfigBoss_room_F.class, ConfigBoss_room_G.class, ConfigBoss_room_H.class,
			ConfigBoss_room_I.class, ConfigBoss_room_J.class, ConfigBoxMsg.class, ConfigClangame.class,
			ConfigCrack.class, ConfigDayReward01.class, ConfigDayReward02.class, ConfigDayReward03.class,
			ConfigDayReward04.class, ConfigDayReward05.class, ConfigDayReward06.class, ConfigDayReward07.class,
			ConfigDayReward08.class, ConfigDayReward09.class, ConfigDayReward10.class, ConfigDayReward11.class,
			ConfigDayReward12.class, ConfigDayReward13.class, ConfigDayReward14.class, ConfigDayReward15.class,
			ConfigDescs.class, ConfigDoll_Chan.class, ConfigDoubleDmg.class, ConfigDrop.class,
			ConfigDropBox.class, ConfigEggSet.class, ConfigEin.class, ConfigFactionKill_1.class,
			ConfigFactionKill_2.class, ConfigFactionKill_3.class, ConfigFreeKill.class, ConfigGameMap.class,
			ConfigGameMap01.class, ConfigGameMap02.class, ConfigGameMap03.class, ConfigGameMap04.class,
			ConfigGameMap05.class, ConfigGameMap06.class, ConfigGameMap07.class, ConfigGameMap08.class,
			ConfigGameMap09.class, ConfigGameMap10.class, ConfigGameMap11.class, ConfigGameMap12.class,
			ConfigGameMap13.class, ConfigGameMap14.class, ConfigGameMap15.class, ConfigGameMap16.class,
			ConfigGameMap17.class, ConfigGameMap18.class, ConfigGameMap19.class, ConfigGameMap20.class,
			ConfigGameTeleport_01.class, ConfigGameTeleport_02.class, ConfigGameTeleport_03.class, ConfigGameTeleport_04.class,
			ConfigGameTeleport_05.class, ConfigGameTeleport_06.class, ConfigGameTeleport_07.class, ConfigGameTeleport_08.class,
			ConfigGameTeleport_09.class, ConfigGameTeleport_10.class, ConfigGameTeleport_11.class, ConfigGameTeleport_12.class,
			ConfigGameTeleport_13.class, ConfigGameTeleport_14.class, ConfigGameTeleport_15.class, ConfigGameTeleport_16.class,
			ConfigGameTeleport_17.class, ConfigGameTeleport_18.class, ConfigGameTeleport_19.class, ConfigGameTeleport_20.class,
			ConfigKill.class, ConfigMagic_Special.class, ConfigOther.class, ConfigOtherSet.class,
			ConfigOtherSet2.class, ConfigOtherSet3.class, ConfigRate.class, ConfigRecord.class,
			ConfigSQL.class, ConfigScare.class, ConfigSkillElf.class, ConfigSkillIllusion.class,
			ConfigSkillKnight.class, ConfigSkillWizard.class, ConfigSpecialPotion01.class, ConfigSpecialPotion02.class,
			ConfigSpecialPotion03.class, ConfigSpecialPotion04.class, ConfigSpecialPotion05.class, ConfigTurn.class,
			ConfigWeaponArmor.class, ConfigWeaponSpecial.class, Config_Hang_fu.class, Config_Magic_weapon_effects.class,
			zck_Key.class
	};

	/**
	 * Created with a count of one, so a single countDown() releases main; until then main stays
	 * blocked.
	 */
	private static final CountDownLatch _stopped = new CountDownLatch(1);

	/**
	 * Volatile so that isRunning(), called from other threads, sees the write made at the end of
	 * start().
	 */
	private static volatile boolean _running;

	/**
	 * Starts the server and does not return while it runs (the launchers call it with null).
	 */
	public static void main(final String[] args) throws Exception {
		// Returns once every step has run and the port is open; any failure throws out of main
		// before the wait.
		start();
		// Blocks the main thread. await() can throw InterruptedException, which main passes on.
		_stopped.await();
	}

	/**
	 * Runs the start's steps once: configs, databases, tables, executors, spawns and timers, the game port.
	 */
	public static synchronized void start() throws Exception {
		// Because start() is synchronized and checks this flag, a call after a successful start
		// does nothing. After a failed start the flag is still false, so a new call repeats every
		// step from the configs on.
		if (_running) {
			return;
		}
		// Configs come first because the steps below read their static fields: ConfigSQL for both
		// databases and Config for the port. A config whose load fails only logs a warning, so its
		// fields keep their built-in defaults; for example, DB_URL stays the localhost URL if
		// sql.properties cannot be read.
		final int loaded = loadConfigs();
		_log.info("configs: " + loaded + " of " + CONFIGS.length + " loaded");
		// Each setup() opens and closes one test connection, so a database that does not answer
		// throws SQLException here and nothing after this runs.
		DatabaseFactory.setup();
		DatabaseFactoryLogin.setup();
		loadTables();
		// Executors follow the tables because ItemClass.load() walks ItemTable's loaded templates;
		// if it ran earlier it would find none and register no executor.
		loadExecutors();
		startTimers();
		// startPort reports failure by returning false rather than throwing, so the false is
		// turned into an IOException here, and _running then stays false.
		if (!EchoServerTimer.get().startPort(Config.GAME_SERVER_PORT)) {
			throw new IOException("game port " + Config.GAME_SERVER_PORT + " cannot be opened");
		}
		// Set last, so isRunning() is true only once the port is open.
		_running = true;
		_log.info("server started");
	}

	/**
	 * The core tables, then the first commit's tables (through their readings where they have one), in the order
	 * their data needs: items before the item powers, accounts before the warehouses, names before clans.
	 */
	private static void loadTables() throws Exception {
		step("maps", () -> MapsTable.get().load());
		step("sprites", () -> SprTable.get().load());
		step("polymorphs", () -> PolyTable.get().load());
		step("exp", () -> ExpTable.get().load());
		step("skills", () -> SkillsTable.get().load());
		step("skill evolution", () -> SkillEvolutionTable.get().load());
		step("quests", () -> QuestTable.get().load());
		step("quest maps", () -> QuestMapTable.get().load());
		step("C1 name types", () -> C1_Name_Type_Table.get().load());
		step("clan skill rewards", () -> RewardClanSkillsTable.get().load());
		step("doll powers", () -> DollPowerTable.get().load());
		step("card uses", () -> CardUseTalble.getInstance().load());
		step("character object ids", () -> CharObjidTable.get().load());
		// Item templates load here, and ItemClass.load() in loadExecutors later reads them through
		// getAllTemplates().
		step("items", () -> ItemTable.get().load());
		step("item restrictions", () -> ItemRestrictionsTable.get().load());
		step("shop x", () -> ShopXTable.get().load());
		step("VIP items", () -> ItemVIPTable.get().load());
		step("pet items", () -> PetItemTable.get().load());
		step("stone powers", () -> StonePowerTable.get().load());
		step("magic weapons", () -> ExtraMagicWeaponTable.get().load());
		step("item powers", () -> ItemPowerTable.get().load());
		// A second call on the same ItemPowerTable instance, made after load() has run as its own
		// step.
		step("item power texts", () -> ItemPowerTable.get().loadText());
		step("item power updates", () -> ItemPowerUpdateTable.get().load());
		step("shops", () -> ShopTable.get().load());
		step("cn shops", () -> ShopCnTable.get().load());
		step("drops", () -> DropTable.get().load());
		step("ip bans", () -> IpReading.get().load());
		step("armor sets", () -> ArmorSetTable.get().load());
		step("weapon enchants", () -> EnchantSystem.get().LoadWeaponEnchant());
		step("armor enchants", () -> EnchantSystem.get().LoadArmorEnchant());
		// NpcTable loads its templates here and its executors only later, in loadExecutors, on the
		// same instance.
		step("npcs", () -> NpcTable.get().load());
		step("attack lists", () -> L1AttackList.load());
		step("castle areas", () -> L1CastleLocation.load());
		step("house areas", () -> L1HouseLocation.load());
		step("npc teleports", () -> NpcTeleportTable.get().load());
		step("accounts", () -> AccountReading.get().load());
		step("account banks", () -> AccountBankReading.get().load());
		step("character items", () -> CharItemsReading.get().load());
		step("warehouses", () -> DwarfReading.get().load());
		step("item powers of characters", () -> CharItemPowerReading.get().load());
		step("item blesses", () -> CharItemBlessReading.get().load());
		step("item crystals", () -> CharItemCrystalReading.get().load());
		step("item times of characters", () -> CharItemsTimeReading.get().load());
		step("character others", () -> CharOtherReading.get().load());
		step("VIPs", () -> VIPReading.get().load());
		// Unlike most steps, this one builds a fresh CharacterQuestTable and drops it after
		// load(); the map-time and boss-spawn steps do the same.
		step("character quests", () -> new CharacterQuestTable().load());
		step("character map times", () -> new CharMapsTimeTable().load());
		step("beginner items", () -> BeginnerTable.get().load());
		step("C1 names", () -> C1_Name_Table.get().load());
		step("names", () -> DeNameTable.get().load());
		step("clans", () -> DeClanTable.get().load());
		// Icons load in a separate call on DeClanTable, after the clans themselves.
		step("clan icons", () -> DeClanTable.get().loadIcon());
		step("global chats", () -> DeGlobalChatTable.get().load());
		step("shop chats", () -> DeShopChatTable.get().load());
		step("shop items", () -> DeShopItemTable.get().load());
		step("item teleports", () -> ItemTeleportTable.get().load());
		step("item times", () -> ItemTimeTable.get().load());
		// This step and the other getInstance()-only steps keep no reference to the result; the
		// step counts as loaded once that call returns without throwing.
		step("item ups", () -> ItemUpTable.getInstance());
		step("item updates", () -> ItemUpdateTable.get().load());
		step("special reels", () -> SpecialReelTable.getInstance());
		step("spawn times", () -> SpawnTimeTable.getInstance());
		step("spawns", () -> SpawnTable.get().load());
		step("boss spawns", () -> new SpawnBossTable().load());
		step("system messages", () -> SystemMessage.getInstance());
		step("boss messages", () -> BossSystemMessage.getInstance());
		step("crack messages", () -> CrackSystemMessage.getInstance());
		step("crown rebirth levels", () -> TurnLevelCrown.getInstance());
		step("dragon knight rebirth levels", () -> TurnLevelDragon.getInstance());
		step("dark elf rebirth levels", () -> TurnLevelDarkElf.getInstance());
		step("elf rebirth levels", () -> TurnLevelElf.getInstance());
		step("knight rebirth levels", () -> TurnLevelKnight.getInstance());
		step("wizard rebirth levels", () -> TurnLevelWizard.getInstance());
		step("illusionist rebirth levels", () -> TurnLevelIllusion.getInstance());
		step("game bar", () -> GameBar.getInstance());
		step("monster summons", () -> MobSpawn.getInstance());
		step("item summons", () -> ItemSummon.getInstance());
		step("blends", () -> BlendTable.getInstance());
		step("buffs", () -> WilliamBuff.load());
		step("npc death shares", () -> NpcDieShare.load());
	}

	/**
	 * The executors named by the item and NPC templates' class strings.
	 */
	private static void loadExecutors() throws Exception {
		// Builds one executor per item template that has a class string. A class that cannot be
		// made is logged and skipped, so a bad class string does not fail this step.
		step("item executors", () -> ItemClass.get().load());
		step("npc executors", () -> NpcTable.get().loadExecutors());
		step("gm commands", () -> GMCommands.get().load());
	}

	/**
	 * The spawns, then the timers: regeneration per class, VIP, gambling, map times, NPC work.
	 */
	private static void startTimers() throws Exception {
		// NPC spawns load before any timer starts.
		step("npc spawns", () -> NpcSpawnTable.get().load());
		// One timer object per character class, each started once; the MP step below follows the
		// same list.
		step("hp regeneration", () -> {
			new HprTimerCrown().start();
			new HprTimerKnight().start();
			new HprTimerElf().start();
			new HprTimerWizard().start();
			new HprTimerDarkElf().start();
			new HprTimerDragonKnight().start();
			new HprTimerIllusionist().start();
		});
		step("mp regeneration", () -> {
			new MprTimerCrown().start();
			new MprTimerKnight().start();
			new MprTimerElf().start();
			new MprTimerWizard().start();
			new MprTimerDarkElf().start();
			new MprTimerDragonKnight().start();
			new MprTimerIllusionist().start();
		});
		step("VIP timer", () -> new VIPTimer().start());
		step("gambling timer", () -> new GamblingTime().start());
		step("map time timer", () -> new ServerUseMapTimer().start());
		// A static start() rather than a new instance, unlike the timers above.
		step("npc work timer", () -> StartTimer_Npc.start());
	}

	/** One step of the start. */
	private interface Step {
		/**
		 * Unlike Runnable, run() may throw checked exceptions, so the lambdas can call loaders
		 * that declare them and the exception reaches start().
		 */
		void run() throws Exception;
	}

	/**
	 * Logs the name only after run() returns. A step that throws is not logged here, and its
	 * exception ends the whole start.
	 */
	private static void step(final String name, final Step step) throws Exception {
		step.run();
		_log.info("loaded: " + name);
	}

	public static boolean isRunning() {
		return _running;
	}

	/**
	 * Calls each config's load(); a ConfigErrorException is logged and the start goes on.
	 */
	private static int loadConfigs() throws ReflectiveOperationException {
		// Counts only the configs whose load() returned normally. The caller logs this count
		// against CONFIGS.length, so with two failures the line shows the length minus two.
		int loaded = 0;
		for (final Class<?> config : CONFIGS) {
			try {
				// getMethod finds only a public load(). A listed class without one throws
				// NoSuchMethodException, which is declared and aborts the start. invoke(null)
				// works because load() is static.
				config.getMethod("load").invoke(null);
				loaded++;
				_log.info("config " + config.getSimpleName() + ": loaded");
			} catch (final InvocationTargetException e) {
				if (!(e.getCause() instanceof ConfigErrorException)) {
					// Any other failure, such as a runtime error inside load(), is rethrown still
					// wrapped and stops the start.
					throw e;
				}
				_log.warn("config " + config.getSimpleName() + ": not loaded");
			}
		}
		return loaded;
	}
}
